/*
 * Runs a prepared Room query in a transaction on the DAO's database and maps each returned row to
 * a Video, returning the list from call(). The query must select all thirteen columns looked up
 * below; the favorite flag is read from the column isFavorite and the folder from the column
 * folder. A missing column throws before any row is read, and the transaction then ends without
 * being marked successful.
 */
package app.video.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.zenlavex.bean.Video;
import com.zenlavex.data.dao.VideoDao_Impl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class VideoFavoriteCallable implements Callable {
    public final VideoDao_Impl dao;
    public final RoomSQLiteQuery statement;

    public VideoFavoriteCallable(VideoDao_Impl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.statement = query;
    }

    @Override
    public Object call() throws Exception {
        // Opening the transaction before the query keeps all rows from one state of the table.
        this.dao.database.beginTransaction();
        try {
            var cursor = DBUtil.query(this.dao.database, this.statement, false);
            try {
                // Indices are found by name once, so the row loop does not depend on the column
                // order of the query.
                var columnIndexOfPath = CursorUtil.getColumnIndexOrThrow(cursor, "path");
                var columnIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                var columnIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
                var columnIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(cursor, "thumbPath");
                var columnIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(cursor, "folder");
                var columnIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(cursor, "mimeType");
                var columnIndexOfWidth = CursorUtil.getColumnIndexOrThrow(cursor, "width");
                var columnIndexOfHeight = CursorUtil.getColumnIndexOrThrow(cursor, "height");
                var columnIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                var columnIndexOfSize = CursorUtil.getColumnIndexOrThrow(cursor, "size");
                var columnIndexOfLastPlayDate = CursorUtil.getColumnIndexOrThrow(cursor, "lastPlayDate");
                var columnIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
                var columnIndexOfEncrypt = CursorUtil.getColumnIndexOrThrow(cursor, "encrypt");
                // Sized from the row count; zero rows give an empty list, not null.
                List<Video> videos = new ArrayList<>(cursor.getCount());
                while(cursor.moveToNext()) {
                    var item = new Video();
                    item.setPath(cursor.getString(columnIndexOfPath));
                    item.setTitle(cursor.getString(columnIndexOfTitle));
                    item.setDisplayName(cursor.getString(columnIndexOfDisplayName));
                    item.setThumbPath(cursor.getString(columnIndexOfThumbPath));
                    item.setFolder(cursor.getString(columnIndexOfFolderName));
                    item.setMimeType(cursor.getString(columnIndexOfMimeType));
                    // Width and height are read as int; duration, size and lastPlayDate are read
                    // as long.
                    item.setWidth(cursor.getInt(columnIndexOfWidth));
                    item.setHeight(cursor.getInt(columnIndexOfHeight));
                    item.setDuration(cursor.getLong(columnIndexOfDuration));
                    item.setSize(cursor.getLong(columnIndexOfSize));
                    item.setLastPlayDate(cursor.getLong(columnIndexOfLastPlayDate));
                    // Both flags are stored as integers: nonzero reads as true, so 1 gives true
                    // and 0 gives false.
                    item.setFavorite(cursor.getInt(columnIndexOfFavorite) != 0);
                    item.setEncrypt(cursor.getInt(columnIndexOfEncrypt) != 0);
                    videos.add(item);
                }
                // Reached only when every row is mapped; if a read throws, the outer finally ends
                // the transaction without this mark.
                this.dao.database.setTransactionSuccessful();
                return videos;
            } finally {
                // The cursor closes here, inside the transaction, before the outer finally ends
                // it.
                cursor.close();
            }
        } finally {
            this.dao.database.endTransaction();
        }
    }

    // Releases the query once this callable is collected.
    @Override
    public void finalize() {
        this.statement.release();
    }
}
