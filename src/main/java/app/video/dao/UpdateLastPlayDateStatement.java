/*
 * Supplies a reusable UPDATE for lastPlayDate: callers bind the new date at position 1 and the
 * path of the row to change at position 2.
 */
package app.video.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.zenlavex.data.dao.VideoDao_Impl;

public class UpdateLastPlayDateStatement extends SharedSQLiteStatement {
  public UpdateLastPlayDateStatement(VideoDao_Impl impl, RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "UPDATE video SET lastPlayDate = ? WHERE path = ?";
  }
}
