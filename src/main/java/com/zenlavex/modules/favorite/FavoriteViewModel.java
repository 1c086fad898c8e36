/*
 * Supplies favorite videos from the app database, filtered by the stored time and size
 * preferences, and runs the favorite update off the main thread. Queries come back as LiveData
 * that is forwarded into mObservableVideos for the fragment.
 */
package com.zenlavex.modules.favorite;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.zenlavex.app.App;
import com.zenlavex.bean.Video;
import com.zenlavex.common.BaseViewModel;
import com.zenlavex.data.AppDatabase;
import com.zenlavex.utils.PreferenceManager;

import java.util.List;

public class FavoriteViewModel extends BaseViewModel {
    public final AppDatabase database;
    public MediatorLiveData<List<Video>> mObservableVideos;

    public FavoriteViewModel() {
        mObservableVideos = new MediatorLiveData<>();
        database = App.getDatabase();
    }

    public void loadVideosByFavorite() {
        // Filter values are read at call time, so a changed filter takes effect on the next call.
        LiveData<List<Video>> videoLiveData = database.videoDao().loadVideosByFavorite(true,
                PreferenceManager.getFilterTime(), PreferenceManager.getFilterSize());
        mObservableVideos.addSource(videoLiveData, videos -> mObservableVideos.postValue(videos));
    }

    public void updateVideo(String videoPath) {
        // Runs on the disk IO executor; the screen learns of the change only through the query
        // LiveData, not from this call.
        App.appExecutors.diskIO().execute(() -> database.videoDao().updateVideo(videoPath));
    }
}
