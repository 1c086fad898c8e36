/*
 * Room creation callback. When the database is first created, it obtains the AppDatabase from the
 * stored context and executors. It then hands a LoadedFlagPoster to the disk IO executor, so the
 * created flag is posted off the calling thread.
 */
package app.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.zenlavex.app.AppExecutors;
import com.zenlavex.data.AppDatabase;

public final class DatabaseCreateCallback extends RoomDatabase.Callback {
    public final Context context;
    public final AppExecutors executors;

    public DatabaseCreateCallback(Context context, AppExecutors appExecutors) {
        this.context = context;
        this.executors = appExecutors;
    }

    @Override // androidx.room.RoomDatabase.Callback
    public void onCreate(@NonNull SupportSQLiteDatabase database) {
        final AppDatabase appDatabase = AppDatabase.getInstance(this.context, this.executors);
        // Room runs onCreate only when the database file is created, not on later opens.
        this.executors.diskIO().execute(new LoadedFlagPoster(appDatabase));
    }
}
