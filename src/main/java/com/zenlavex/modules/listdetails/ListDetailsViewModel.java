/*
 * Holds the folder's video list as LiveData: loadVideosByFolder runs the DAO query with the saved
 * time and size filters and feeds its results into a mediator that the activity observes.
 */
package com.zenlavex.modules.listdetails;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.zenlavex.app.App;
import com.zenlavex.bean.Video;
import com.zenlavex.common.BaseViewModel;
import com.zenlavex.data.AppDatabase;
import com.zenlavex.utils.PreferenceManager;

import java.util.List;

public class ListDetailsViewModel extends BaseViewModel {
    public final AppDatabase database;
    public MediatorLiveData<List<Video>> mObservableVideos;

    public ListDetailsViewModel() {
        mObservableVideos = new MediatorLiveData<>();
        database = App.getDatabase();
    }

    /**
     * The folder's videos under the current size and time filters.
     */
    public void loadVideosByFolder(String folder) {
        LiveData<List<Video>> videoLiveData = database.videoDao().loadVideosByFolderData(folder,
                PreferenceManager.getFilterTime(), PreferenceManager.getFilterSize());
        // postValue hands each result to the main thread; each call adds one more source to the
        // mediator.
        mObservableVideos.addSource(videoLiveData, videos -> mObservableVideos.postValue(videos));
    }
}
