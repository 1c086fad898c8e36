package com.zenlavex.modules.history;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.zenlavex.app.App;
import com.zenlavex.bean.Video;
import com.zenlavex.common.BaseViewModel;
import com.zenlavex.data.AppDatabase;
import com.zenlavex.utils.PreferenceManager;

import java.util.List;

/**
 * Played videos for HistoryFragment. The filters are read on each load, so a change applies from
 * the next start.
 */
public class HistoryViewModel extends BaseViewModel {
    public final AppDatabase database;
    public MediatorLiveData<List<Video>> mObservableVideos;

    public HistoryViewModel() {
        mObservableVideos = new MediatorLiveData<>();
        database = App.getDatabase();
    }

    /**
     * Played videos, newest first, under the current size and time filters. Each call adds
     * another source to the mediator, as FavoriteViewModel does.
     */
    public void loadVideosByPlayDate() {
        LiveData<List<Video>> videoLiveData = database.videoDao().loadVideosByPlayDate(
                PreferenceManager.getFilterTime(), PreferenceManager.getFilterSize());
        // postValue delivers on the main thread; if several lists arrive before delivery, only the
        // last is shown.
        mObservableVideos.addSource(videoLiveData, videos -> mObservableVideos.postValue(videos));
    }
}
