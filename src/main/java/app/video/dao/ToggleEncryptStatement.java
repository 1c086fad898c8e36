/*
 * Supplies a reusable UPDATE that flips the encrypt flag of rows whose path equals the bound
 * value, so a stored 1 becomes 0 and 0 becomes 1.
 */
package app.video.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.zenlavex.data.dao.VideoDao_Impl;

public class ToggleEncryptStatement extends SharedSQLiteStatement {
  public ToggleEncryptStatement(VideoDao_Impl impl, RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "UPDATE video SET encrypt = NOT encrypt WHERE path = ?";
  }
}
