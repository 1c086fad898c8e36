/*
 * Supplies a reusable UPDATE that flips the isFavorite flag of rows whose path equals the bound
 * value, so a stored 1 becomes 0 and 0 becomes 1.
 */
package app.video.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.zenlavex.data.dao.VideoDao_Impl;

public class ToggleFavoriteStatement extends SharedSQLiteStatement {
  public ToggleFavoriteStatement(VideoDao_Impl impl, RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "UPDATE video SET isFavorite = NOT isFavorite WHERE path = ?";
  }
}
