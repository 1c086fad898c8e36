/*
 * Maps every row of a prepared Room query to a Video and returns the resulting list from call().
 * The DAO's database runs the query inside a transaction, which is marked successful only after
 * every row is read. The result must carry all thirteen columns resolved below, among them
 * isFavorite for the favorite flag and folder for the folder. A column lookup that fails throws
 * before any row is read.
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

public class VideoListCallable implements Callable {
    public final VideoDao_Impl dao;
    public final RoomSQLiteQuery statement;

    public VideoListCallable(VideoDao_Impl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.statement = query;
    }

    @Override
    public Object call() throws Exception {
        // Beginning the transaction first means the cursor reads every row from one state of the
        // table.
        this.dao.database.beginTransaction();
        try {
            var cursor = DBUtil.query(this.dao.database, this.statement, false);
            try {
                // Each index is looked up once by column name and reused for every row.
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
                // Uses the row count as the initial capacity; an empty result returns an empty
                // list.
                List<Video> videos = new ArrayList<>(cursor.getCount());
                while(cursor.moveToNext()) {
                    var item = new Video();
                    item.setPath(cursor.getString(columnIndexOfPath));
                    item.setTitle(cursor.getString(columnIndexOfTitle));
                    item.setDisplayName(cursor.getString(columnIndexOfDisplayName));
                    item.setThumbPath(cursor.getString(columnIndexOfThumbPath));
                    item.setFolder(cursor.getString(columnIndexOfFolderName));
                    item.setMimeType(cursor.getString(columnIndexOfMimeType));
                    // Int columns feed width and height; duration, size and lastPlayDate take the
                    // long reads that follow.
                    item.setWidth(cursor.getInt(columnIndexOfWidth));
                    item.setHeight(cursor.getInt(columnIndexOfHeight));
                    item.setDuration(cursor.getLong(columnIndexOfDuration));
                    item.setSize(cursor.getLong(columnIndexOfSize));
                    item.setLastPlayDate(cursor.getLong(columnIndexOfLastPlayDate));
                    // Integer flags become booleans by testing for nonzero: 0 gives false, 1 gives
                    // true.
                    item.setFavorite(cursor.getInt(columnIndexOfFavorite) != 0);
                    item.setEncrypt(cursor.getInt(columnIndexOfEncrypt) != 0);
                    videos.add(item);
                }
                // Reached only after the loop finishes, so an exception mid-loop ends the
                // transaction unmarked.
                this.dao.database.setTransactionSuccessful();
                return videos;
            } finally {
                // The nested finally order closes the cursor first and ends the transaction after
                // it, on success or failure.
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
