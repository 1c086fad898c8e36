package com.zenlavex.app;

import android.app.Application;
import android.content.Context;

import com.bratelio.android.core.BrateLio;
import com.zenlavex.data.AppDatabase;

/**
 * The application: holds the app context and the executors, and opens the database on first use.
 */
public class App extends Application {

    /**
     * Set in onCreate and null until then; getDatabase passes it on, so the database cannot be
     * opened before the application is created.
     */
    public static Context appContext;
    public static AppExecutors appExecutors;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        appExecutors = new AppExecutors();
        // The app's SDK loads its remote settings, which the rate dialog and AdManager read.
        BrateLio.init(this);
    }

    public static AppDatabase getDatabase() {
        return AppDatabase.getInstance(appContext, appExecutors);
    }

    public static AppExecutors getAppExecutors() {
        return appExecutors;
    }
}
