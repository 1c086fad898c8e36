/*
 * Runs a prepared Room query inside a database transaction and maps every result row to a
 * PlayList, returning the list from call(). The DAO supplies the database through its __db field
 * and the query supplies the SQL and its bound arguments. The query must select the six play_list
 * columns looked up below, or call() throws before reading any row.
 */
package app.video.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.zenlavex.bean.PlayList;
import com.zenlavex.data.RoomDataConverter;
import com.zenlavex.data.dao.PlayListDao_Impl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class PlayListByNameCallable implements Callable {
    public final PlayListDao_Impl dao;
    public final RoomSQLiteQuery statement;

    public PlayListByNameCallable(PlayListDao_Impl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.statement = query;
    }

    @Override
    public Object call() throws Exception {
        // The read runs in a transaction so every row comes from one state of the table; the outer
        // finally always ends the transaction.
        this.dao.__db.beginTransaction();
        try {
            var cursor = DBUtil.query(this.dao.__db, this.statement, false);
            try {
                // Column positions are resolved by name once, before the loop, so the query may
                // list its columns in any order.
                var columnIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                var columnIndexOfNumOfSongs = CursorUtil.getColumnIndexOrThrow(cursor, "numOfSongs");
                var columnIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
                var columnIndexOfAlbumPath = CursorUtil.getColumnIndexOrThrow(cursor, "albumPath");
                var columnIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                var columnIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                // Presized from the row count; with zero rows the loop never runs and an empty
                // list, not null, is returned.
                List<PlayList> result = new ArrayList<>(cursor.getCount());
                while(cursor.moveToNext()) {
                    var item = new PlayList();
                    item.setName(cursor.getString(columnIndexOfName));
                    item.setNumOfSongs(cursor.getInt(columnIndexOfNumOfSongs));
                    // The flag is stored as an integer and any nonzero value reads as true, so 1
                    // gives true and 0 gives false.
                    item.setFavorite(cursor.getInt(columnIndexOfFavorite) != 0);
                    item.setAlbumPath(cursor.getString(columnIndexOfAlbumPath));
                    Long updatedAt;
                    Long createdAt;
                    // getLong returns a primitive, so only this isNull check keeps a SQL NULL as a
                    // null Long rather than a number.
                    if (cursor.isNull(columnIndexOfCreatedAt)) {
                        createdAt = null;
                    } else {
                        createdAt = cursor.getLong(columnIndexOfCreatedAt);
                    }
                    item.setCreatedAt(RoomDataConverter.toDate(createdAt));
                    if (cursor.isNull(columnIndexOfUpdatedAt)) {
                        updatedAt = null;
                    } else {
                        updatedAt = cursor.getLong(columnIndexOfUpdatedAt);
                    }
                    item.setUpdatedAt(RoomDataConverter.toDate(updatedAt));
                    result.add(item);
                }
                // This is reached only after all rows are mapped; if a lookup or read throws,
                // endTransaction runs without it.
                this.dao.__db.setTransactionSuccessful();
                return result;
            } finally {
                // The inner finally closes the cursor before the outer finally ends the
                // transaction.
                cursor.close();
            }
        } finally {
            this.dao.__db.endTransaction();
        }
    }

    // Releases the query once this callable is collected.
    @Override
    public void finalize() {
        this.statement.release();
    }
}
