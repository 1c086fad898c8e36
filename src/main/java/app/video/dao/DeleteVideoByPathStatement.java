/*
 * Supplies Room with a reusable DELETE statement that removes every video row whose path equals
 * the one value bound at position 1.
 */
package app.video.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.zenlavex.data.dao.VideoDao_Impl;

public class DeleteVideoByPathStatement extends SharedSQLiteStatement {
  public DeleteVideoByPathStatement(VideoDao_Impl impl, RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM video Where path=?";
  }
}
