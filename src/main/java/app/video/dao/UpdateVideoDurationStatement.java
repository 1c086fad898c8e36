/*
 * Supplies a reusable UPDATE that writes duration, width and height (positions 1 to 3) into rows
 * whose path equals the value bound at position 4.
 */
package app.video.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.zenlavex.data.dao.VideoDao_Impl;

public class UpdateVideoDurationStatement extends SharedSQLiteStatement {
  public UpdateVideoDurationStatement(VideoDao_Impl impl, RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "UPDATE video SET duration = ? ,width=?, height=? WHERE path = ?";
  }
}
