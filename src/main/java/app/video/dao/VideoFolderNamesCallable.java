package app.video.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.zenlavex.data.dao.VideoDao_Impl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Collects the first column of each result row as a string. The query's first selected column must
 * be the folder.
 */
public class VideoFolderNamesCallable implements Callable {
    public final VideoDao_Impl dao;
    public final RoomSQLiteQuery statement;

    /**
     * Keeps the query by reference so it can be used for repeated calls.
     */
    public VideoFolderNamesCallable(VideoDao_Impl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.statement = query;
    }

    /**
     * Returns a List of String as Object, since the class implements raw Callable.
     */
    @Override
    public Object call() throws Exception {
        // The transaction gives one consistent snapshot of the rows. An empty result returns an
        // empty list, never null.
        this.dao.database.beginTransaction();
        try {
            var cursor = DBUtil.query(this.dao.database, this.statement, false);
            try {
                // Presized to the row count. The list holds one entry per row, in query order.
                List<String> folders = new ArrayList<>(cursor.getCount());
                while(cursor.moveToNext()) {
                    // Index 0 is used instead of a name lookup, so column order matters here. A
                    // NULL value adds a null entry.
                    folders.add(cursor.getString(0));
                }
                // Reached only when every row is read. An exception skips it and endTransaction
                // rolls back.
                this.dao.database.setTransactionSuccessful();
                return folders;
            } finally {
                // Closing in finally frees the cursor even when reading throws.
                cursor.close();
            }
        } finally {
            this.dao.database.endTransaction();
        }
    }

    // Releases the query once this callable is collected.
    @Override
    public void finalize() {
        // The query is released at collection, so a caller must not release it after call.
        this.statement.release();
    }
}
