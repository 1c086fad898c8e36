/*
 * Reads play_list rows into PlayList objects: call() opens a transaction on the DAO's database,
 * runs the stored query and maps each row. The query must return the name, numOfSongs, favorite,
 * albumPath, createdAt and updatedAt columns. A missing column makes call() throw before any row
 * is mapped, and the transaction then ends without success.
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

public class PlayListQueryCallable implements Callable {
    public final PlayListDao_Impl dao;
    public final RoomSQLiteQuery statement;

    public PlayListQueryCallable(PlayListDao_Impl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.statement = query;
    }

    @Override
    public Object call() throws Exception {
        this.dao.__db.beginTransaction();
        try {
            // Rows are read inside the transaction, so the list reflects one state of the table.
            var cursor = DBUtil.query(this.dao.__db, this.statement, false);
            try {
                // Looking columns up by name before the loop avoids a lookup on every row.
                var columnIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                var columnIndexOfNumOfSongs = CursorUtil.getColumnIndexOrThrow(cursor, "numOfSongs");
                var columnIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
                var columnIndexOfAlbumPath = CursorUtil.getColumnIndexOrThrow(cursor, "albumPath");
                var columnIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                var columnIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                // The initial capacity is the row count; a query with no rows yields an empty
                // list.
                List<PlayList> result = new ArrayList<>(cursor.getCount());
                while(cursor.moveToNext()) {
                    var item = new PlayList();
                    item.setName(cursor.getString(columnIndexOfName));
                    item.setNumOfSongs(cursor.getInt(columnIndexOfNumOfSongs));
                    // Only zero reads as false; 1, or any other nonzero value, reads as true.
                    item.setFavorite(cursor.getInt(columnIndexOfFavorite) != 0);
                    item.setAlbumPath(cursor.getString(columnIndexOfAlbumPath));
                    Long updatedAt;
                    Long createdAt;
                    // Both dates go through the same step: a NULL column becomes a null Long, any
                    // other value its long, and that value is passed to RoomDataConverter.toDate.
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
                // Called after the loop so the transaction succeeds only when every row was
                // mapped.
                this.dao.__db.setTransactionSuccessful();
                return result;
            } finally {
                // The nested finally blocks close the cursor first and then end the transaction,
                // even when reading throws.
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
