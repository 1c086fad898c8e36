/*
 * Runs the queries and writes on the video table against a Room database. Every adapter and shared
 * statement is built once in the constructor and reused by the methods. Writes run their adapter
 * or shared statement inside a transaction; one-shot reads run a RoomSQLiteQuery and free it when
 * done. The LiveData reads hand their bound query to a callable that Room's invalidation tracker
 * runs again after each change to the video table, and the blocking list reads reuse
 * VideoListCallable through queryVideos.
 */
package com.zenlavex.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.video.dao.DeleteVideoByPathStatement;
import app.video.dao.ToggleEncryptStatement;
import app.video.dao.ToggleFavoriteStatement;
import app.video.dao.UpdateLastPlayDateStatement;
import app.video.dao.UpdateVideoDurationStatement;
import app.video.dao.UpdateVideoTitleStatement;
import app.video.dao.VideoDeleteAdapter;
import app.video.dao.VideoFavoriteCallable;
import app.video.dao.VideoFolderCallable;
import app.video.dao.VideoFolderNamesCallable;
import app.video.dao.VideoInsertIgnoreAdapter;
import app.video.dao.VideoInsertReplaceAdapter;
import app.video.dao.VideoListCallable;
import app.video.dao.VideoPlayDateCallable;
import app.video.dao.VideoSearchCallable;

import com.zenlavex.bean.Video;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoDao_Impl implements VideoDao {
  // Each adapter, statement and callable helper is given this same database along with this DAO.
  public final RoomDatabase database;

  public final EntityInsertionAdapter<Video> __insertionAdapterOfVideo;

  public final EntityInsertionAdapter<Video> __insertionAdapterOfVideo_1;

  public final EntityDeletionOrUpdateAdapter<Video> __deletionAdapterOfVideo;

  // A SharedSQLiteStatement keeps one compiled statement that it hands out through acquire;
  // executeUpdate pairs each acquire with a release.
  public final SharedSQLiteStatement __preparedStmtOfDelete;

  public final SharedSQLiteStatement __preparedStmtOfUpdateVideo;

  public final SharedSQLiteStatement __preparedStmtOfUpdateVideoEncrypt;

  public final SharedSQLiteStatement __preparedStmtOfUpdateVideo_1;

  public final SharedSQLiteStatement __preparedStmtOfUpdateVideo_2;

  public final SharedSQLiteStatement __preparedStmtOfUpdateVideo_3;

  // SQL is compiled later, when each shared statement is first acquired, not in this constructor.
  public VideoDao_Impl(RoomDatabase database) {
    this.database = database;
    this.__insertionAdapterOfVideo = new VideoInsertReplaceAdapter(this, database);
    this.__insertionAdapterOfVideo_1 = new VideoInsertIgnoreAdapter(this, database);
    this.__deletionAdapterOfVideo = new VideoDeleteAdapter(this, database);
    this.__preparedStmtOfDelete = new DeleteVideoByPathStatement(this, database);
    this.__preparedStmtOfUpdateVideo = new ToggleFavoriteStatement(this, database);
    this.__preparedStmtOfUpdateVideoEncrypt = new ToggleEncryptStatement(this, database);
    this.__preparedStmtOfUpdateVideo_1 = new UpdateLastPlayDateStatement(this, database);
    this.__preparedStmtOfUpdateVideo_2 = new UpdateVideoDurationStatement(this, database);
    this.__preparedStmtOfUpdateVideo_3 = new UpdateVideoTitleStatement(this, database);
  }

  @Override
  public void insertVideo(Video video) {
    // Room rejects a blocking call inside a suspending transaction, so this check comes before the
    // transaction opens.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // REPLACE: a video already stored under this path is overwritten.
      __insertionAdapterOfVideo.insert(video);
      // Without this mark endTransaction rolls the insert back; an exception thrown by insert
      // skips the mark and so undoes the write.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(Video video) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __deletionAdapterOfVideo.handle(video);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(String path) {
    database.assertNotSuspendingTransaction();
    // Whatever happens in executeUpdate, the statement is handed back to its owner afterwards.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    bindString(_stmt, 1, path);
    executeUpdate(__preparedStmtOfDelete, _stmt);
  }

  @Override
  public void delete(List<Video> videos) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // One transaction for the whole list, so either every row goes or none does.
      __deletionAdapterOfVideo.handleMultiple(videos);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertVideos(List<Video> videos) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // IGNORE: rows already stored keep their favourite, encrypt and play date values.
      __insertionAdapterOfVideo_1.insert(videos);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LiveData<List<Video>> loadVideos(boolean encrypt, long duration, long size) {
    // With encrypt false, duration 60000 and size 1024, only unencrypted rows with at least that
    // duration and size come back; passing 0 for both keeps every row in that encrypt state.
    final String _sql = "SELECT * from video Where encrypt=? AND duration >=? AND size >=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // SQLite has no boolean type, so true and false bind as 1 and 0, the values Room stores in
    // boolean columns.
    _statement.bindLong(1, encrypt ? 1 : 0);
    _statement.bindLong(2, duration);
    _statement.bindLong(3, size);
    // Each LiveData query owns its callable, which re-runs the bound statement whenever video
    // changes.
    return database.getInvalidationTracker().createLiveData(new String[]{"video"}, true, new VideoListCallable(this, _statement));
  }

  @Override
  public int loadVideoByPath(String path) {
    // Since path is the key, the count is 0 or 1: it is 1 only for a stored path whose width is
    // still 0, and 0 for a path that is stored with a width or not stored at all.
    final String _sql = "SELECT count(*) FROM video Where path = ? AND width =0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    bindString(_statement, 1, path);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false);
    try {
      // count(*) always yields one row, so the 0 fallback only guards against an empty cursor.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      // Close the cursor first; after release the query goes back to Room's pool and must not be
      // touched again.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Video loadVideoFirst() {
    // With no ORDER BY, SQLite picks which row comes first, so the chosen video can differ from
    // one call to the next.
    final String _sql = "SELECT * FROM video limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // An empty table gives null.
    final List<Video> _result = queryVideos(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public LiveData<List<Video>> loadVideosBySearch(String search, long duration, long size) {
    // The term is wrapped as '%'||?||'%', so a search for "cat" matches any title containing cat,
    // ignoring ASCII case as SQLite's LIKE does; a % or _ in the term acts as a wildcard.
    final String _sql = "SELECT * FROM video Where encrypt =0 AND title like '%'||? || '%' AND duration >=? AND size >=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    bindString(_statement, 1, search);
    _statement.bindLong(2, duration);
    _statement.bindLong(3, size);
    return database.getInvalidationTracker().createLiveData(new String[]{"video"}, true, new VideoSearchCallable(this, _statement));
  }

  @Override
  public LiveData<List<Video>> loadVideosByFavorite(boolean isFavorite, long duration, long size) {
    final String _sql = "SELECT * FROM video Where isFavorite = ? AND encrypt =0 AND duration >=? AND size >=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindLong(1, isFavorite ? 1 : 0);
    _statement.bindLong(2, duration);
    _statement.bindLong(3, size);
    return database.getInvalidationTracker().createLiveData(new String[]{"video"}, true, new VideoFavoriteCallable(this, _statement));
  }

  // Same SQL as loadVideosByFolder, but observed: this one re-queries on every change to the video
  // table, the other returns a single blocking snapshot.
  @Override
  public LiveData<List<Video>> loadVideosByFolderData(String folder, long duration, long size) {
    final String _sql = "SELECT * FROM video Where folder=? AND encrypt =0 AND duration >=? AND size >=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    bindString(_statement, 1, folder);
    _statement.bindLong(2, duration);
    _statement.bindLong(3, size);
    return database.getInvalidationTracker().createLiveData(new String[]{"video"}, true, new VideoFolderCallable(this, _statement));
  }

  @Override
  public List<Video> loadVideosByFolder(String folder, long duration, long size) {
    final String _sql = "SELECT * FROM video Where folder=? AND encrypt =0 AND duration >=? AND size >=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // A null folder binds NULL, which never equals a folder value, so the list comes back empty.
    bindString(_statement, 1, folder);
    _statement.bindLong(2, duration);
    _statement.bindLong(3, size);
    return queryVideos(_statement);
  }

  @Override
  public List<Video> loadVideosByPath(List<String> paths) {
    // One placeholder per path, e.g. two paths give "IN(?,?)".
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM video Where path IN(");
    // An empty list gives "IN()" with no arguments, which SQLite accepts and which matches no
    // rows.
    final int _inputSize = paths.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    // Placeholders are numbered from 1, so the n-th path binds to index n.
    int _argIndex = 1;
    for (String _item : paths) {
      bindString(_statement, _argIndex, _item);
      _argIndex++;
    }
    return queryVideos(_statement);
  }

  @Override
  public LiveData<List<String>> loadSongsFolder(long duration, long size) {
    // DISTINCT gives each folder once; three videos in one folder and one in another give two
    // names, in no set order.
    final String _sql = "SELECT DISTINCT folder FROM video Where encrypt=0 AND duration >=? AND size >=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, duration);
    _statement.bindLong(2, size);
    return database.getInvalidationTracker().createLiveData(new String[]{"video"}, true, new VideoFolderNamesCallable(this, _statement));
  }

  @Override
  public LiveData<List<Video>> loadVideosByPlayDate(long duration, long size) {
    // "limit 0,100" skips no rows and keeps at most 100, so only the 100 most recently played
    // videos are returned, newest first.
    final String _sql = "SELECT * FROM video Where lastPlayDate>0 AND encrypt =0 AND duration >=? AND size >=? ORDER BY lastPlayDate DESC limit 0,100";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, duration);
    _statement.bindLong(2, size);
    return database.getInvalidationTracker().createLiveData(new String[]{"video"}, true, new VideoPlayDateCallable(this, _statement));
  }

  @Override
  public void updateVideo(String path) {
    database.assertNotSuspendingTransaction();
    // Only the path is bound; what this update changes is set by the SQL of the shared statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVideo.acquire();
    bindString(_stmt, 1, path);
    executeUpdate(__preparedStmtOfUpdateVideo, _stmt);
  }

  @Override
  public void updateVideoEncrypt(String path) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVideoEncrypt.acquire();
    bindString(_stmt, 1, path);
    executeUpdate(__preparedStmtOfUpdateVideoEncrypt, _stmt);
  }

  @Override
  public void updateVideo(long lastPlayDate, String path) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVideo_1.acquire();
    // Binding order follows the statement: play date first, then the path.
    _stmt.bindLong(1, lastPlayDate);
    bindString(_stmt, 2, path);
    executeUpdate(__preparedStmtOfUpdateVideo_1, _stmt);
  }

  @Override
  public void updateVideo(long duration, int width, int height, String path) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVideo_2.acquire();
    // Duration and both dimensions change in one statement, so a reader never sees the new width
    // with the old duration.
    _stmt.bindLong(1, duration);
    _stmt.bindLong(2, width);
    _stmt.bindLong(3, height);
    bindString(_stmt, 4, path);
    executeUpdate(__preparedStmtOfUpdateVideo_2, _stmt);
  }

  @Override
  public void updateVideo(String title, String displayName, String newPath, String path) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVideo_3.acquire();
    // Binding order follows the statement: title, displayName, new path, then the old path.
    bindString(_stmt, 1, title);
    bindString(_stmt, 2, displayName);
    // After this the row is found only under newPath; a Video object still holding the old path no
    // longer matches it.
    bindString(_stmt, 3, newPath);
    bindString(_stmt, 4, path);
    executeUpdate(__preparedStmtOfUpdateVideo_3, _stmt);
  }

  // A null value binds NULL, which "= ?" never matches.
  private static void bindString(SupportSQLiteProgram _stmt, int _argIndex, String value) {
    // Android's SQLite bindString throws on a null value, so null takes this branch.
    if (value == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, value);
    }
  }

  // Runs a bound shared statement in a transaction and hands it back to its owner afterwards.
  private void executeUpdate(SharedSQLiteStatement owner, SupportSQLiteStatement _stmt) {
    // No assertNotSuspendingTransaction here, because every caller makes that check before
    // acquiring the statement.
    database.beginTransaction();
    try {
      // The count of changed rows is dropped, so a path that matches nothing passes without any
      // signal.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Released after endTransaction, so the statement goes back even when the update throws;
      // without the release the shared statement stays marked in use, and the next acquire
      // compiles a new one.
      owner.release(_stmt);
    }
  }

  // The @Transaction list queries: the live queries' own mapping, in one transaction; the
  // callable releases the statement once it is collected.
  @SuppressWarnings("unchecked")
  private List<Video> queryVideos(RoomSQLiteQuery _statement) {
    // Blocks the calling thread until the list is read, while the LiveData queries run the same
    // kind of callable on a Room background executor.
    database.assertNotSuspendingTransaction();
    try {
      // Runtime exceptions pass through unchanged and checked ones are wrapped, so callers never
      // have to handle a checked exception.
      return (List<Video>) new VideoListCallable(this, _statement).call();
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }
}
