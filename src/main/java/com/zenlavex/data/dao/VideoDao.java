/*
 * Declares video-table access for Room: inserts, deletes by entity, list or path, filtered reads,
 * and in-place updates keyed by path. Most list queries drop encrypted rows and keep only rows at
 * or above the given duration and size. Several return LiveData, so callers see fresh results
 * after the video table changes.
 */
package com.zenlavex.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.zenlavex.bean.Video;

import java.util.List;

@Dao
public interface VideoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertVideo(Video video);

    @Delete
    void delete(Video video);

    @Query("DELETE FROM video Where path=:path")
    void delete(String path);

    @Delete
    void delete(List<Video> videos);

    /**
     * IGNORE skips rows whose key already exists, unlike insertVideo's REPLACE, so a batch leaves
     * existing rows' favorite and play-date values untouched.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertVideos(List<Video> videos);

    @Transaction
    @Query("SELECT * from video Where encrypt=:encrypt AND duration >=:duration AND size >=:size")
    LiveData<List<Video>> loadVideos(boolean encrypt, long duration, long size);

    /**
     * Counts rows at this path whose width is 0: for example 1 when such a row exists, and 0 when
     * the path is absent or its width is set.
     */
    @Query("SELECT count(*) FROM video Where path = :path AND width =0")
    int loadVideoByPath(String path);

    @Query("SELECT * FROM video limit 1")
    Video loadVideoFirst();

    /**
     * The search text is wrapped in % by SQL concatenation, so "cat" matches any title containing
     * cat; % or _ typed in the search also act as wildcards.
     */
    @Transaction
    @Query("SELECT * FROM video Where encrypt =0 AND title like '%'||:search || '%' AND duration >=:duration AND size >=:size")
    LiveData<List<Video>> loadVideosBySearch(String search, long duration, long size);

    @Transaction
    @Query("SELECT * FROM video Where isFavorite = :isFavorite AND encrypt =0 AND duration >=:duration AND size >=:size")
    LiveData<List<Video>> loadVideosByFavorite(boolean isFavorite, long duration, long size);

    @Transaction
    @Query("SELECT * FROM video Where folder=:folder AND encrypt =0 AND duration >=:duration AND size >=:size")
    LiveData<List<Video>> loadVideosByFolderData(String folder, long duration, long size);

    @Transaction
    @Query("SELECT * FROM video Where folder=:folder AND encrypt =0 AND duration >=:duration AND size >=:size")
    List<Video> loadVideosByFolder(String folder, long duration, long size);

    /**
     * Room expands :paths into one bind per element, and an empty list matches nothing.
     */
    @Transaction
    @Query("SELECT * FROM video Where path IN(:paths)")
    List<Video> loadVideosByPath(List<String> paths);

    @Transaction
    @Query("SELECT DISTINCT folder FROM video Where encrypt=0 AND duration >=:duration AND size >=:size")
    LiveData<List<String>> loadSongsFolder(long duration, long size);

    /**
     * limit 0,100 means offset 0 and at most 100 rows, newest play date first, and rows with
     * lastPlayDate 0 are left out.
     */
    @Transaction
    @Query("SELECT * FROM video Where lastPlayDate>0 AND encrypt =0 AND duration >=:duration AND size >=:size ORDER BY lastPlayDate DESC limit 0,100")
    LiveData<List<Video>> loadVideosByPlayDate(long duration, long size);

    /**
     * The flip happens in SQL: NOT 1 gives 0 and NOT 0 gives 1, so two calls restore the original
     * value.
     */
    @Query("UPDATE video SET isFavorite = NOT isFavorite WHERE path = :path")
    void updateVideo(String path);

    @Query("UPDATE video SET encrypt = NOT encrypt WHERE path = :path")
    void updateVideoEncrypt(String path);

    @Query("UPDATE video SET lastPlayDate = :lastPlayDate WHERE path = :path")
    void updateVideo(long lastPlayDate, String path);

    @Query("UPDATE video SET duration = :duration ,width=:width, height=:height WHERE path = :path")
    void updateVideo(long duration, int width, int height, String path);

    /**
     * This changes the path itself, which every other update matches on, so later calls must pass
     * newPath.
     */
    @Query("UPDATE video SET title = :title ,displayName=:displayName, path=:newPath WHERE path = :path")
    void updateVideo(String title, String displayName, String newPath, String path);
}
