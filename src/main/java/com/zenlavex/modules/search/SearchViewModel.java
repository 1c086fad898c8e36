/*
 * Runs the search screen's queries and file changes against the app database. Searches return
 * LiveData that is merged into mObservableVideos. Deletes, renames and encrypt marks run on the
 * disk IO executor, and each pairs a DAO call with a matching file operation.
 */
package com.zenlavex.modules.search;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.zenlavex.app.App;
import com.zenlavex.bean.Video;
import com.zenlavex.common.BaseViewModel;
import com.zenlavex.data.AppDatabase;
import com.zenlavex.utils.PreferenceManager;
import com.zenlavex.utils.Utils;

import java.util.List;

public class SearchViewModel extends BaseViewModel {

    public MediatorLiveData<List<Video>> mObservableVideos = new MediatorLiveData<>();
    public LiveData<List<Video>> searchSource;

    public final AppDatabase database;

    public SearchViewModel() {
        database = App.getDatabase();
    }

    /**
     * isPlainFile picks the name the file has on disk: either the stored path as is, or its
     * Utils.getEncryptString form. The row is removed first, then the file.
     */
    public void deleteVideo(Video video, boolean isPlainFile) {
        App.getAppExecutors().diskIO().execute(() -> {
            database.videoDao().delete(video);
            Utils.deleteFile(isPlainFile ? video.getPath() : Utils.getEncryptString(video.getPath()));
        });
    }

    /**
     * Each call replaces the earlier keyword's source, so only the latest search posts to the list.
     */
    public void searchVideos(String keyword) {
        if (searchSource != null) {
            mObservableVideos.removeSource(searchSource);
        }
        // Filter time and size are read at each call, so a changed setting applies from the next
        // search.
        LiveData<List<Video>> videos = database.videoDao().loadVideosBySearch(keyword, PreferenceManager.getFilterTime(), PreferenceManager.getFilterSize());
        searchSource = videos;
        mObservableVideos.addSource(videos, myVideos -> mObservableVideos.postValue(myVideos));
    }

    public void updateVideo(String path) {
        App.getAppExecutors().diskIO().execute(() -> database.videoDao().updateVideo(path));
    }

    public void updateVideoEncrypt(String path, String displayName, boolean toEncrypt) {
        App.getAppExecutors().diskIO().execute(() -> {
            // 标记文件已加密
            database.videoDao().updateVideoEncrypt(path);
            // When encrypting, the file at the plain path gets the encrypted display name.
            // Otherwise the encrypted file gets the plain name.
            Utils.rename(toEncrypt ? path : Utils.getEncryptString(path), toEncrypt ? Utils.getEncryptString(displayName) : displayName);
        });
    }

    public void updateVideo(String title, String path, String displayName, boolean isPlainFile) {
        App.getAppExecutors().diskIO().execute(() -> {
            // 修改视频标题
            String newDisplayName = Utils.titleToDisplayName(title, displayName);
            String newPath = Utils.pathToNewPath(path, newDisplayName);
            database.videoDao().updateVideo(title, newDisplayName, newPath, path);
            Utils.rename(isPlainFile ? path : Utils.getEncryptString(path), isPlainFile ? newDisplayName : Utils.getEncryptString(newDisplayName));
        });
    }
}
