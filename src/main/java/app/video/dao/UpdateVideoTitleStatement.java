/*
 * Supplies a reusable UPDATE that writes title, displayName and a new path (positions 1 to 3) into
 * rows whose current path equals position 4.
 */
package app.video.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.zenlavex.data.dao.VideoDao_Impl;

public class UpdateVideoTitleStatement extends SharedSQLiteStatement {
  public UpdateVideoTitleStatement(VideoDao_Impl impl, RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "UPDATE video SET title = ? ,displayName=?, path=? WHERE path = ?";
  }
}
