/*
 * Lets Room delete Video entities one row per entity, matching each row by its path column, which
 * is the only value bound.
 */
package app.video.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenlavex.bean.Video;
import com.zenlavex.data.dao.VideoDao_Impl;

public class VideoDeleteAdapter extends EntityDeletionOrUpdateAdapter<Video> {

  public VideoDeleteAdapter(VideoDao_Impl impl, RoomDatabase database) {
    super(database);
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, Video value) {
    // A null path binds SQL NULL, and because `path` = NULL is never true in SQL, such an entity
    // deletes no row.
    if (value.getPath() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getPath());
    }
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `video` WHERE `path` = ?";
  }
}
