/*
 * Turns the result of a prepared Room query into a list of Video objects, one per row, returned
 * from call(). The read runs in a transaction on the DAO's database so all rows share one table
 * state. Every one of the thirteen columns resolved below must be in the result, including
 * isFavorite and folder. Otherwise call() throws and the transaction ends without success.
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

public class VideoFolderCallable implements Callable {
    public final VideoDao_Impl dao;
    public final RoomSQLiteQuery statement;

    public VideoFolderCallable(VideoDao_Impl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.statement = query;
    }

    @Override
    public Object call() throws Exception {
        // The outer try ensures endTransaction runs on every path after this point.
        this.dao.database.beginTransaction();
        try {
            var cursor = DBUtil.query(this.dao.database, this.statement, false);
            try {
                // Resolving indices by name before the loop means a column absent from the query
                // fails once here rather than inside the loop.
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
                // The capacity comes from the row count; with no rows the loop is skipped and an
                // empty list is returned.
                List<Video> videos = new ArrayList<>(cursor.getCount());
                while(cursor.moveToNext()) {
                    var item = new Video();
                    // Text columns go straight to the setters; the numeric columns further down
                    // use getInt or getLong by field width.
                    item.setPath(cursor.getString(columnIndexOfPath));
                    item.setTitle(cursor.getString(columnIndexOfTitle));
                    item.setDisplayName(cursor.getString(columnIndexOfDisplayName));
                    item.setThumbPath(cursor.getString(columnIndexOfThumbPath));
                    item.setFolder(cursor.getString(columnIndexOfFolderName));
                    item.setMimeType(cursor.getString(columnIndexOfMimeType));
                    item.setWidth(cursor.getInt(columnIndexOfWidth));
                    item.setHeight(cursor.getInt(columnIndexOfHeight));
                    item.setDuration(cursor.getLong(columnIndexOfDuration));
                    item.setSize(cursor.getLong(columnIndexOfSize));
                    item.setLastPlayDate(cursor.getLong(columnIndexOfLastPlayDate));
                    // Only zero maps to false, so any stored nonzero value, such as 1, marks the
                    // video as favorite or encrypted.
                    item.setFavorite(cursor.getInt(columnIndexOfFavorite) != 0);
                    item.setEncrypt(cursor.getInt(columnIndexOfEncrypt) != 0);
                    videos.add(item);
                }
                // Marked only after the loop, so any row that fails to map leaves the transaction
                // unmarked when it ends.
                this.dao.database.setTransactionSuccessful();
                return videos;
            } finally {
                // Closing the cursor in the inner finally happens before the transaction ends in
                // the outer one.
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
