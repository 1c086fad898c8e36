/*
 * Gives the settings screen database access for a single write, run on the disk IO executor.
 */
package com.zenlavex.modules.setting;

import com.zenlavex.app.App;
import com.zenlavex.bean.Video;
import com.zenlavex.common.BaseViewModel;
import com.zenlavex.data.AppDatabase;

public class SettingViewModel extends BaseViewModel {

    public final AppDatabase database;

    public SettingViewModel() {
        database = App.getDatabase();
    }

    public void insertFilterVideo() {
        App.getAppExecutors().diskIO().execute(() -> {
            // Inserts a Video row whose only set field is the path "filter".
            Video filterVideo = new Video();
            filterVideo.setPath("filter");
            database.videoDao().insertVideo(filterVideo);
        });
    }
}
