/*
 * Writes a PlayList as one play_list row: createQuery gives the INSERT OR REPLACE text and bind
 * fills its six placeholders from the object. With REPLACE, a row that breaks a uniqueness
 * constraint is deleted and the new row written in its place.
 */
package app.video.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenlavex.bean.PlayList;
import com.zenlavex.data.RoomDataConverter;
import com.zenlavex.data.dao.PlayListDao_Impl;

public class PlayListInsertAdapter extends EntityInsertionAdapter {

    public PlayListInsertAdapter(PlayListDao_Impl dao, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `play_list`(`name`,`numOfSongs`,`favorite`,`albumPath`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object o) {
        // The placeholder numbers must follow the column list: 1 name, 2 numOfSongs, 3 favorite, 4
        // albumPath, 5 createdAt, 6 updatedAt.
        PlayList value = (PlayList) o;
        if (value.getName() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.getName());
        }
        statement.bindLong(2, value.getNumOfSongs());
        // SQLite has no boolean type, so true is stored as 1 and false as 0, matching the != 0
        // test used when rows are read back.
        int favorite;
        if (value.isFavorite()) {
            favorite = 1;
        } else {
            favorite = 0;
        }
        statement.bindLong(3, favorite);
        if (value.getAlbumPath() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, value.getAlbumPath());
        }
        // A null timestamp from the converter binds NULL; the variable is then reused for the
        // second date.
        Long timestamp = RoomDataConverter.toTimestamp(value.getCreatedAt());
        if (timestamp == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, timestamp.longValue());
        }
        timestamp = RoomDataConverter.toTimestamp(value.getUpdatedAt());
        if (timestamp == null) {
            statement.bindNull(6);
        } else {
            statement.bindLong(6, timestamp.longValue());
        }
    }
}
