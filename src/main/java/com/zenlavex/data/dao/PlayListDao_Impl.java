/*
 * Implements PlayListDao against the Room database passed to the constructor. Writes go through
 * adapters and shared statements built once in the constructor. Each write runs in its own
 * transaction, which commits only if setTransactionSuccessful runs before endTransaction.
 * loadPlayList maps the first matching row by hand, turning the favorite integer into a boolean
 * and passing both timestamp columns through RoomDataConverter. The LiveData loaders give a bound
 * query to a callable and register it with the invalidation tracker on play_list, so observers
 * rerun it after each change to that table.
 */
package com.zenlavex.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.video.dao.PlayListByNameCallable;
import app.video.dao.PlayListDeleteAdapter;
import app.video.dao.PlayListInsertAdapter;
import app.video.dao.PlayListQueryCallable;
import app.video.dao.PlayListRenameStatement;
import app.video.dao.PlayListUpdateSongCountStatement;

import com.zenlavex.bean.PlayList;
import com.zenlavex.data.RoomDataConverter;

import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlayListDao_Impl implements PlayListDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfPlayList;

  public final EntityDeletionOrUpdateAdapter __deletionAdapterOfPlayList;

  // Song-count UPDATE, acquired and released around each call so the compiled statement is reused.
  public final SharedSQLiteStatement __preparedStmtOfUpdatePlayList;

  // Rename UPDATE; the _1 suffix only separates it from the song-count statement.
  public final SharedSQLiteStatement __preparedStmtOfUpdatePlayList_1;

  public PlayListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlayList = new PlayListInsertAdapter(this, __db);
    this.__deletionAdapterOfPlayList = new PlayListDeleteAdapter(this, __db);
    this.__preparedStmtOfUpdatePlayList = new PlayListUpdateSongCountStatement(this, __db);
    this.__preparedStmtOfUpdatePlayList_1 = new PlayListRenameStatement(this, __db);
  }

  @Override
  public void delete(PlayList playList) {
    // Blocking calls are rejected while a suspending transaction is active on this database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPlayList.handle(playList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPlayList(PlayList playList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlayList.insert(playList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPlayLists(List<PlayList> playLists) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlayList.insert(playLists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public PlayList loadPlayList(String name) {
    final String _sql = "SELECT * from play_list WHERE name=?";
    // Takes a pooled query with one bind slot, which is released in the inner finally after the
    // cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds SQL NULL, and name = NULL matches no row, so the method then returns null.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    // The read runs in a transaction, as the interface's @Transaction asks.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false);
      try {
        // getColumnIndexOrThrow throws if a column is absent, so a schema mismatch fails loudly
        // instead of reading the wrong column.
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfNumOfSongs = CursorUtil.getColumnIndexOrThrow(_cursor, "numOfSongs");
        final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
        final int _cursorIndexOfAlbumPath = CursorUtil.getColumnIndexOrThrow(_cursor, "albumPath");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
        final PlayList _result;
        // Only the first row is mapped, so extra rows with the same name are ignored, and an empty
        // result gives null.
        if (_cursor.moveToFirst()) {
          _result = new PlayList();
          _result.setName(_cursor.getString(_cursorIndexOfName));
          _result.setNumOfSongs(_cursor.getInt(_cursorIndexOfNumOfSongs));
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfFavorite);
          // favorite is stored as an integer: any nonzero value, such as 1, becomes true, and 0
          // becomes false.
          _result.setFavorite(_tmp != 0);
          _result.setAlbumPath(_cursor.getString(_cursorIndexOfAlbumPath));
          final Date _tmp_1;
          final Long _tmp_2;
          // NULL must be checked before getLong, which cannot report it; passing null keeps toDate
          // returning a null Date.
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedAt);
          }
          _tmp_1 = RoomDataConverter.toDate(_tmp_2);
          _result.setCreatedAt(_tmp_1);
          final Date _tmp_3;
          final Long _tmp_4;
          if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getLong(_cursorIndexOfUpdatedAt);
          }
          _tmp_3 = RoomDataConverter.toDate(_tmp_4);
          _result.setUpdatedAt(_tmp_3);
        } else {
          _result = null;
        }
        // The transaction is marked successful before returning, so the finally blocks close the
        // cursor, release the statement, and then commit.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<PlayList>> loadPlayLists() {
    final String _sql = "SELECT * from play_list";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // true makes the query run inside a transaction; from here the callable owns _statement and
    // reruns it after each play_list change while the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"play_list"}, true, new PlayListQueryCallable(this, _statement));
  }

  @Override
  public void updatePlayList(int numOfSongs, String name) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released in finally even if the update throws, so the next call can
    // acquire it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePlayList.acquire();
    int _argIndex = 1;
    // Values bind in SQL order: the count goes to slot 1 and the name to slot 2.
    _stmt.bindLong(_argIndex, numOfSongs);
    _argIndex = 2;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    // Binding happens before the transaction begins; only the execute step runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePlayList.release(_stmt);
    }
  }

  @Override
  public LiveData<List<PlayList>> loadPlayLists(String name) {
    final String _sql = "SELECT * from play_list WHERE name=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"play_list"}, true, new PlayListByNameCallable(this, _statement));
  }

  @Override
  public void updatePlayList(String newName, String oldName) {
    __db.assertNotSuspendingTransaction();
    // Slot 1 takes the new name and slot 2 the old one, matching SET name = ? WHERE name = ?.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePlayList_1.acquire();
    int _argIndex = 1;
    if (newName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newName);
    }
    _argIndex = 2;
    if (oldName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, oldName);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePlayList_1.release(_stmt);
    }
  }
}
