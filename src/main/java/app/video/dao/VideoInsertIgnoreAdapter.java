/*
 * Lets Room insert Video entities into the video table, skipping any entity whose row would break
 * a table constraint instead of failing the whole insert. bind fills the thirteen placeholders of
 * createQuery in the same column order, so adding or moving a column means changing both together.
 */
package app.video.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenlavex.bean.Video;
import com.zenlavex.data.dao.VideoDao_Impl;

public class VideoInsertIgnoreAdapter extends EntityInsertionAdapter<Video> {

  public VideoInsertIgnoreAdapter(VideoDao_Impl impl, RoomDatabase database) {
    super(database);
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, Video value) {
    // Each string field binds SQL NULL when it is absent; the remaining fields go through bindLong
    // with no null check.
    if (value.getPath() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getPath());
    }
    if (value.getTitle() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getTitle());
    }
    if (value.getDisplayName() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getDisplayName());
    }
    if (value.getThumbPath() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getThumbPath());
    }
    if (value.getFolder() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getFolder());
    }
    if (value.getMimeType() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getMimeType());
    }
    stmt.bindLong(7, value.getWidth());
    stmt.bindLong(8, value.getHeight());
    stmt.bindLong(9, value.getDuration());
    stmt.bindLong(10, value.getSize());
    stmt.bindLong(11, value.getLastPlayDate());
    // Flags are stored as 1 or 0, which the read side turns back into booleans by testing for
    // non-zero.
    stmt.bindLong(12, value.isFavorite() ? 1 : 0);
    stmt.bindLong(13, value.isEncrypt() ? 1 : 0);
  }

  @Override
  public String createQuery() {
    // OR IGNORE leaves an existing conflicting row untouched and drops the new one.
    return "INSERT OR IGNORE INTO `video`(`path`,`title`,`displayName`,`thumbPath`,`folder`,`mimeType`,`width`,`height`,`duration`,`size`,`lastPlayDate`,`isFavorite`,`encrypt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }
}
