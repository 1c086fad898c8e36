/*
 * Declares play_list access for Room: replace-on-conflict inserts, delete by entity, lookups by
 * name, and updates of song count or name keyed by name.
 */
package com.zenlavex.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.zenlavex.bean.PlayList;

import java.util.List;

@Dao
public interface PlayListDao {
    /**
     * REPLACE removes any row with a clashing key before inserting, so inserting an existing
     * playlist overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertPlayList(PlayList playList);

    @Delete
    void delete(PlayList playList);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertPlayLists(List<PlayList> playLists);

    @Transaction
    @Query("SELECT * from play_list WHERE name=:name")
    PlayList loadPlayList(String name);

    @Transaction
    @Query("SELECT * from play_list")
    LiveData<List<PlayList>> loadPlayLists();

    @Transaction
    @Query("SELECT * from play_list WHERE name=:name")
    LiveData<List<PlayList>> loadPlayLists(String name);

    /**
     * The two updatePlayList overloads differ only by parameter types: (int, String) sets the song
     * count and (String, String) renames.
     */
    @Query("UPDATE play_list SET numOfSongs = :numOfSongs WHERE name = :name")
    void updatePlayList(int numOfSongs, String name);

    /**
     * This renames every row whose name equals oldName, and the new name comes first.
     */
    @Query("UPDATE play_list SET name = :newName WHERE name = :oldName")
    void updatePlayList(String newName, String oldName);

}
