/*
 * Concrete Room database behind AppDatabase. It builds the SQLite open helper, registers the video
 * and play_list tables for change tracking, wipes both tables on request, and lazily creates one
 * DAO of each kind. createOpenHelper wraps a VideoDatabaseOpenHelper for version 1 in a
 * RoomOpenHelper and hands that to the configured helper factory. The DAOs receive this database
 * and run all their statements and LiveData queries through it.
 */
package com.zenlavex.data;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.VideoDatabaseOpenHelper;

import com.zenlavex.data.dao.PlayListDao;
import com.zenlavex.data.dao.PlayListDao_Impl;
import com.zenlavex.data.dao.VideoDao;
import com.zenlavex.data.dao.VideoDao_Impl;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  public volatile VideoDao _videoDao;

  public volatile PlayListDao _playListDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed here is the same version declared on AppDatabase.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new VideoDatabaseOpenHelper(this, 1), "4de3af6800d1c6d15c67fddfe81afe08", "b5435e0778f791daaccea6d30a5293e6");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The schema delegate (app.database.VideoDatabaseOpenHelper) lives in another package, so it
  // reaches RoomDatabase's protected open-time members through these three.
  public List<Callback> getCallbacks() {
    return mCallbacks;
  }

  public void setDatabase(SupportSQLiteDatabase db) {
    mDatabase = db;
  }

  @Override
  public void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
    super.internalInitInvalidationTracker(db);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only the tables named here trigger LiveData refreshes, so "video" and "play_list" cover both
    // entities; both maps are empty because no shadow tables or views exist.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "video","play_list");
  }

  @Override
  public void clearAllTables() {
    // Running on the main thread is refused, because deleting and vacuuming whole tables can block
    // for a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `video`");
      _db.execSQL("DELETE FROM `play_list`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction ends, even on failure, to flush the write-ahead
      // log. VACUUM is skipped while an outer transaction is still open, because SQLite cannot
      // vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public VideoDao videoDao() {
    // Double-checked lazy creation: the volatile field lets later calls skip the lock, and the
    // second null check under the lock stops two threads from each building a VideoDao_Impl.
    if (_videoDao != null) {
      return _videoDao;
    } else {
      synchronized(this) {
        if(_videoDao == null) {
          _videoDao = new VideoDao_Impl(this);
        }
        return _videoDao;
      }
    }
  }

  @Override
  public PlayListDao playListDao() {
    // Same lazy pattern as videoDao, and it locks on this same database object.
    if (_playListDao != null) {
      return _playListDao;
    } else {
      synchronized(this) {
        if(_playListDao == null) {
          _playListDao = new PlayListDao_Impl(this);
        }
        return _playListDao;
      }
    }
  }
}
