/*
 * Room open-helper delegate for the video and play_list schema. It creates and drops both tables
 * and forwards create and open events to the database's registered callbacks. After a migration,
 * it checks that each table matches the expected columns. Room calls createAllTables for a new
 * file, then onCreate, while onOpen runs on every open and attaches the database before any
 * callback runs.
 */
package app.database;

import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.zenlavex.data.AppDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class VideoDatabaseOpenHelper extends RoomOpenHelper.Delegate {
    public final AppDatabase_Impl database;

    /**
     * The version is handed to the Room delegate base class as this schema's version number.
     */
    public VideoDatabaseOpenHelper(AppDatabase_Impl impl, int version) {
        super(version);
        this.database = impl;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // path is the primary key, so two rows cannot share a file path; the INTEGER columns are
        // NOT NULL, while the text fields may hold null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `video` (`path` TEXT NOT NULL, `title` TEXT, `displayName` TEXT, `thumbPath` TEXT, `folder` TEXT, `mimeType` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `size` INTEGER NOT NULL, `lastPlayDate` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `encrypt` INTEGER NOT NULL, PRIMARY KEY(`path`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `play_list` (`name` TEXT NOT NULL, `numOfSongs` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `albumPath` TEXT, `createdAt` INTEGER, `updatedAt` INTEGER, PRIMARY KEY(`name`))");
        // Room's master table stores the schema identity hash that Room checks on open, and INSERT
        // OR REPLACE on the fixed id keeps it to a single row.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4de3af6800d1c6d15c67fddfe81afe08')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // Only the two data tables are dropped; room_master_table stays in place.
        db.execSQL("DROP TABLE IF EXISTS `video`");
        db.execSQL("DROP TABLE IF EXISTS `play_list`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        // Callbacks run in list order; a null list means none are registered, and the loop is
        // skipped.
        if (this.database.getCallbacks() != null) {
            int count = this.database.getCallbacks().size();
            for (int i = 0; i < count; i++) {
                this.database.getCallbacks().get(i).onCreate(db);
            }
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // The database is attached and invalidation tracking is started before any callback's
        // onOpen, so callbacks can already query through it.
        this.database.setDatabase(db);
        this.database.internalInitInvalidationTracker(db);
        if (this.database.getCallbacks() != null) {
            int count = this.database.getCallbacks().size();
            for (int i = 0; i < count; i++) {
                this.database.getCallbacks().get(i).onOpen(db);
            }
        }
    }

    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
        // FTS sync triggers are cleared before migration runs; onPostMigrate adds nothing
        // afterwards.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public void validateMigration(SupportSQLiteDatabase db) {
        // Each entry is Column(name, type, notNull, primaryKeyPosition): position 1 marks path as
        // the sole primary-key column, and 0 marks a non-key column.
        HashMap hashMap = new HashMap(13);
        hashMap.put("path", new TableInfo.Column("path", "TEXT", true, 1));
        hashMap.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        hashMap.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0));
        hashMap.put("thumbPath", new TableInfo.Column("thumbPath", "TEXT", false, 0));
        hashMap.put("folder", new TableInfo.Column("folder", "TEXT", false, 0));
        hashMap.put("mimeType", new TableInfo.Column("mimeType", "TEXT", false, 0));
        hashMap.put("width", new TableInfo.Column("width", "INTEGER", true, 0));
        hashMap.put("height", new TableInfo.Column("height", "INTEGER", true, 0));
        hashMap.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
        hashMap.put("size", new TableInfo.Column("size", "INTEGER", true, 0));
        hashMap.put("lastPlayDate", new TableInfo.Column("lastPlayDate", "INTEGER", true, 0));
        hashMap.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0));
        hashMap.put("encrypt", new TableInfo.Column("encrypt", "INTEGER", true, 0));
        HashSet foreignKeys = new HashSet(0);
        HashSet indices = new HashSet(0);
        TableInfo expected = new TableInfo("video", hashMap, foreignKeys, indices);
        // Reads the live table's schema; any difference in columns, nullability, key, foreign keys
        // or indices makes equals fail.
        TableInfo localTableInfo = TableInfo.read(db, "video");
        if (!expected.equals(localTableInfo)) {
            // Stops the migration with both schemas in the message; for example, a missing encrypt
            // column shows under Expected but not under Found.
            throw new IllegalStateException("Migration didn't properly handle video(com.zenlavex.bean.Video).\n Expected:\n" + expected + "\n Found:\n" + localTableInfo);
        }
        // The same check repeats for play_list, whose name column is the primary key and whose
        // timestamps may be null.
        hashMap = new HashMap(6);
        hashMap.put("name", new TableInfo.Column("name", "TEXT", true, 1));
        hashMap.put("numOfSongs", new TableInfo.Column("numOfSongs", "INTEGER", true, 0));
        hashMap.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0));
        hashMap.put("albumPath", new TableInfo.Column("albumPath", "TEXT", false, 0));
        hashMap.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0));
        hashMap.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0));
        foreignKeys = new HashSet(0);
        indices = new HashSet(0);
        expected = new TableInfo("play_list", hashMap, foreignKeys, indices);
        localTableInfo = TableInfo.read(db, "play_list");
        if (!expected.equals(localTableInfo)) {
            throw new IllegalStateException("Migration didn't properly handle play_list(com.zenlavex.bean.PlayList).\n Expected:\n" + expected + "\n Found:\n" + localTableInfo);
        }
    }
}
