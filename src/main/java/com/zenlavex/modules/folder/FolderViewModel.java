/*
 * Builds folder play lists from the database in two steps. loadFolderPlayList watches the folder
 * names that match the stored time and size filters. loadFolderVideos turns a list of names into
 * PlayList objects on the disk IO executor. The fragment connects the two by calling
 * loadFolderVideos from its observer of mObservableLists.
 */
package com.zenlavex.modules.folder;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.zenlavex.app.App;
import com.zenlavex.bean.PlayList;
import com.zenlavex.bean.Video;
import com.zenlavex.common.BaseViewModel;
import com.zenlavex.data.AppDatabase;
import com.zenlavex.data.dao.VideoDao;
import com.zenlavex.utils.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

public class FolderViewModel extends BaseViewModel {
    public final AppDatabase database;
    public MediatorLiveData<List<PlayList>> mObservablePlayLists;
    public MediatorLiveData<List<String>> mObservableLists;
    /**
     * Source currently attached to mObservableLists; it is null before the first load.
     */
    public LiveData<List<String>> foldersSource;

    public FolderViewModel() {
        mObservablePlayLists = new MediatorLiveData<>();
        mObservableLists = new MediatorLiveData<>();
        database = App.getDatabase();
    }

    /**
     * Each call replaces the earlier source of mObservableLists, and every emission rebuilds the
     * folder play lists.
     */
    public void loadFolderPlayList() {
        if (foldersSource != null) {
            mObservableLists.removeSource(foldersSource);
        }
        // Filter values are read now, so a changed filter needs another call.
        LiveData<List<String>> folderLiveData = database.videoDao().loadSongsFolder(PreferenceManager.getFilterTime(),
                PreferenceManager.getFilterSize());
        foldersSource = folderLiveData;
        mObservableLists.addSource(folderLiveData, folders -> mObservableLists.postValue(folders));
    }

    public void loadFolderVideos(List<String> folders) {
        // Runs off the main thread, which is why the result is delivered with postValue.
        App.appExecutors.diskIO().execute(() -> {
            List<PlayList> playLists = new ArrayList<>();
            VideoDao videoDao = database.videoDao();
            // Read once per run so every folder in it uses the same filter values.
            long time = PreferenceManager.getFilterTime();
            long size = PreferenceManager.getFilterSize();
            if (folders != null && folders.size() > 0) {
                for (String folder : folders) {
                    PlayList playList = new PlayList();
                    List<Video> videos = videoDao.loadVideosByFolder(folder, time, size);
                    // Folders whose filtered video list is null or empty are dropped; for names a
                    // and b where only b has matching videos, the result holds one play list, b.
                    if (videos != null && videos.size() > 0) {
                        playList.setName(folder);
                        playList.setVideos(videos);
                        playLists.add(playList);
                    }
                }
            }
            // Posted for an empty folder list too, so the list empties and the refresh ends.
            mObservablePlayLists.postValue(playLists);
        });
    }
}
