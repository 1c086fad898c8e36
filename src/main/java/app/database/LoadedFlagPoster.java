/*
 * Runnable that, when run on an executor, posts true to the given database's databaseCreated
 * value.
 */
package app.database;

import com.zenlavex.data.AppDatabase;

public final class LoadedFlagPoster implements Runnable {
    private final AppDatabase database;

    public LoadedFlagPoster(AppDatabase appDatabase) {
        this.database = appDatabase;
    }

    @Override
    public final void run() {
        this.database.databaseCreated.postValue(true);
    }
}
