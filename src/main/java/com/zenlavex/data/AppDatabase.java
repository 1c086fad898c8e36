/*
 * Builds and hands out the single Room database named "video-db", which holds the video and
 * play_list tables and stores Date columns through RoomDataConverter. getInstance creates it once
 * with double-checked locking and attaches DatabaseCreateCallback. It then checks whether the
 * database file already exists on disk and, if it does, posts true to databaseCreated so observers
 * of getDatabaseCreated learn the store is ready.
 */
package com.zenlavex.data;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import app.database.DatabaseCreateCallback;

import com.zenlavex.app.AppExecutors;
import com.zenlavex.bean.PlayList;
import com.zenlavex.bean.Video;
import com.zenlavex.data.dao.PlayListDao;
import com.zenlavex.data.dao.VideoDao;

@Database(
        entities = {Video.class, PlayList.class},
        version = 1)
@TypeConverters(RoomDataConverter.class)
public abstract class AppDatabase extends RoomDatabase {

    // Set once by getInstance under the class lock and shared by every caller afterwards; volatile
    // so the lock-free read sees the database only once it is fully built.
    public static volatile AppDatabase INSTANCE;

    public abstract VideoDao videoDao();

    public abstract PlayListDao playListDao();

    public static AppDatabase getInstance(final Context context, final AppExecutors executors) {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    // The application context outlives any single screen, so the shared singleton
                    // does not hold a shorter-lived context.
                    Context appContext = context.getApplicationContext();
                    INSTANCE = Room.databaseBuilder(appContext, AppDatabase.class, "video-db")
                            // add data from the DatabaseCreateCallback
                            .addCallback(new DatabaseCreateCallback(appContext, executors))
                            .build();

                    // build() alone does not create the file, so when the file is not yet on disk
                    // nothing is posted here.
                    INSTANCE.checkDatabaseCreated(context.getApplicationContext());
                }
            }
        }
        return INSTANCE;
    }

    public final MutableLiveData<Boolean> databaseCreated = new MutableLiveData<>();

    public final void checkDatabaseCreated(Context context) {
        // This must use the same "video-db" name passed to the builder; a different name would
        // check the wrong file.
        final boolean databaseCreated = context.getDatabasePath("video-db").exists();

        if (databaseCreated) {
            // postValue can be called off the main thread, and only true is ever posted, never
            // false.
            this.databaseCreated.postValue(true);
        }
    }

    public LiveData<Boolean> getDatabaseCreated() {
        return databaseCreated;
    }
}
