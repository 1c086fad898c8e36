/*
 * Runs a caller-supplied Room query over the video table and builds a list of Video objects from
 * its rows, packaged as a Callable so the work can be handed to whatever runs it. The constructor
 * stores the DAO, whose database field gives the connection, and the prepared query; call() opens
 * a transaction, reads the cursor, and closes both in nested finally blocks. The query object
 * stays with the callable and is released only in finalize, so call() can be invoked more than
 * once until then.
 */
package app.video.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.zenlavex.bean.Video;
import com.zenlavex.data.dao.VideoDao_Impl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class VideoPlayDateCallable implements Callable<List<Video>> {

  public VideoPlayDateCallable(VideoDao_Impl dao, RoomSQLiteQuery _statement) {
   this.dao = dao;
   this.query = _statement;
  }

  /**
   * Releases the held query when the callable is collected; after that the query must not be run
   * again.
   */
  @Override
public void finalize() {
    query.release();
  }

  // Runs the query inside a transaction and maps every row to a Video.
  @Override
public List<Video> call() throws Exception {
    // Wrapping the read in a transaction makes all rows come from one consistent view of the
    // database.
    dao.database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(dao.database, query, false);
      try {
        // getColumnIndexOrThrow throws if a column is missing, so the supplied query has to select
        // all thirteen video columns.
        final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
        final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbPath");
        final int _cursorIndexOfFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "folder");
        final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
        final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
        final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
        final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
        final int _cursorIndexOfLastPlayDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPlayDate");
        final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
        final int _cursorIndexOfEncrypt = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypt");
        // The list is sized from the cursor's row count, and an empty result yields an empty list
        // rather than null.
        final List<Video> _result = new ArrayList<Video>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final Video _item;
          _item = new Video();
          final String _tmpPath;
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
          _item.setPath(_tmpPath);
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          _item.setTitle(_tmpTitle);
          final String _tmpDisplayName;
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
          _item.setDisplayName(_tmpDisplayName);
          final String _tmpThumbPath;
          _tmpThumbPath = _cursor.getString(_cursorIndexOfThumbPath);
          _item.setThumbPath(_tmpThumbPath);
          final String _tmpFolder;
          _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
          _item.setFolder(_tmpFolder);
          final String _tmpMimeType;
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
          _item.setMimeType(_tmpMimeType);
          final int _tmpWidth;
          _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
          _item.setWidth(_tmpWidth);
          final int _tmpHeight;
          _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
          _item.setHeight(_tmpHeight);
          final long _tmpDuration;
          _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
          _item.setDuration(_tmpDuration);
          final long _tmpSize;
          _tmpSize = _cursor.getLong(_cursorIndexOfSize);
          _item.setSize(_tmpSize);
          final long _tmpLastPlayDate;
          _tmpLastPlayDate = _cursor.getLong(_cursorIndexOfLastPlayDate);
          _item.setLastPlayDate(_tmpLastPlayDate);
          final boolean _tmpIsFavorite;
          final int _tmp;
          // Flags come back as integers and any non-zero value counts as true, so 1 gives true and
          // 0 gives false.
          _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
          _tmpIsFavorite = _tmp != 0;
          _item.setFavorite(_tmpIsFavorite);
          final boolean _tmpEncrypt;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfEncrypt);
          _tmpEncrypt = _tmp_1 != 0;
          _item.setEncrypt(_tmpEncrypt);
          _result.add(_item);
        }
        // Reached only after every row is mapped; an exception skips it, and endTransaction then
        // rolls the transaction back.
        dao.database.setTransactionSuccessful();
        return _result;
      } finally {
        // The inner finally closes the cursor before the outer one ends the transaction, whichever
        // way the block exits.
        _cursor.close();
      }
    } finally {
      dao.database.endTransaction();
    }
  }

  /**
   * Supplies the database used for both the transaction and the cursor.
   */
  public final VideoDao_Impl dao;

  /**
   * Run exactly as given; this class binds no arguments to it.
   */
  public final RoomSQLiteQuery query;
}
