/*
 * Holds the reusable UPDATE that sets numOfSongs for the play_list row whose name matches; the
 * count binds first, the name second.
 */
package app.video.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.zenlavex.data.dao.PlayListDao_Impl;

public class PlayListUpdateSongCountStatement extends SharedSQLiteStatement {

    public PlayListUpdateSongCountStatement(PlayListDao_Impl dao, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE play_list SET numOfSongs = ? WHERE name = ?";
    }
}
