/*
 * Removes one play_list row by name: Room takes the DELETE text from createQuery and calls bind
 * with each PlayList to fill its one placeholder.
 */
package app.video.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenlavex.bean.PlayList;
import com.zenlavex.data.dao.PlayListDao_Impl;

public class PlayListDeleteAdapter extends EntityDeletionOrUpdateAdapter {

    public PlayListDeleteAdapter(PlayListDao_Impl dao, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `play_list` WHERE `name` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object o) {
        // A value that is not a PlayList throws ClassCastException here.
        PlayList value = (PlayList) o;
        if (value.getName() == null) {
            // A null name binds NULL, and in SQL `name = NULL` is never true, so no row is
            // deleted.
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.getName());
        }
    }
}
