/*
 * Holds the reusable UPDATE that renames a play_list row; the caller binds the new name to the
 * first placeholder and the current name to the second.
 */
package app.video.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.zenlavex.data.dao.PlayListDao_Impl;

public class PlayListRenameStatement extends SharedSQLiteStatement {

    public PlayListRenameStatement(PlayListDao_Impl dao, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE play_list SET name = ? WHERE name = ?";
    }
}
