/*
 * Room database with two tables, device and device_params, each keyed by the text column mac.
 * createOpenHelper builds a RoomOpenHelper delegate that creates the tables, checks the on-disk
 * schema against the expected shape after a migration, and passes the opened database to the
 * invalidation tracker and then to registered callbacks. The DAO accessors build one
 * DeviceDao_Impl and one DeviceParamsDao_Impl on first use and reuse them. clearAllTables empties
 * both tables in one transaction and then compacts the file.
 */
package com.obvozo.data.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached DAO instances are volatile so that a thread taking the unlocked fast path in deviceDao
   * or deviceParamsDao sees a fully built object published by another thread.
   */
  private volatile DeviceDao _deviceDao;

  private volatile DeviceParamsDao _deviceParamsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 given to the delegate is the schema version; the first hash string passed after the
    // delegate must equal the identity hash that createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types, NOT NULL flags and the mac primary key here must agree with the TableInfo
        // entries built in validateMigration, or opening a migrated database throws.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `device` (`mac` TEXT NOT NULL, `ip` TEXT, `title` TEXT, `number` INTEGER, `hidden` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `bssid` TEXT, PRIMARY KEY(`mac`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `device_params` (`mac` TEXT NOT NULL, `ip` TEXT NOT NULL, `updated` INTEGER NOT NULL, `deviceSettings` TEXT, `authorizeDeviceParams` TEXT, `scheduleParams` TEXT, `sleepModeParams` TEXT, `screenAutoOffParams` TEXT, `childLockParams` TEXT, `screenAutoDimParams` TEXT, `sensorStatus` TEXT, `fanSettings` TEXT, PRIMARY KEY(`mac`))");
        // The single row uses the fixed id 42 with INSERT OR REPLACE, so re-running creation
        // overwrites that row rather than adding a second one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f1308e1b5e216af5ac42c29fc2523591\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped; room_master_table stays and its row is
        // overwritten the next time createAllTables runs.
        _db.execSQL("DROP TABLE IF EXISTS `device`");
        _db.execSQL("DROP TABLE IF EXISTS `device_params`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference and invalidation tracker are set up before any user callback
        // runs, so a callback's onOpen sees them already initialized.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Expected shape of device: the third Column argument marks NOT NULL and the fourth is the
        // position in the primary key, 1 for mac and 0 for every other column.
        final HashMap<String, TableInfo.Column> _columnsDevice = new HashMap<String, TableInfo.Column>(7);
        _columnsDevice.put("mac", new TableInfo.Column("mac", "TEXT", true, 1));
        _columnsDevice.put("ip", new TableInfo.Column("ip", "TEXT", false, 0));
        _columnsDevice.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsDevice.put("number", new TableInfo.Column("number", "INTEGER", false, 0));
        _columnsDevice.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0));
        _columnsDevice.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0));
        _columnsDevice.put("bssid", new TableInfo.Column("bssid", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDevice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDevice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDevice = new TableInfo("device", _columnsDevice, _foreignKeysDevice, _indicesDevice);
        // TableInfo.read takes the real schema from the open file; any difference in a column
        // name, type, nullability or key position makes equals fail, and the open aborts with both
        // shapes in the message.
        final TableInfo _existingDevice = TableInfo.read(_db, "device");
        if (! _infoDevice.equals(_existingDevice)) {
          throw new IllegalStateException("Migration didn't properly handle device(com.obvozo.data.model.db.DeviceDb).\n"
                  + " Expected:\n" + _infoDevice + "\n"
                  + " Found:\n" + _existingDevice);
        }
        // Same check for device_params: mac and ip are NOT NULL text, updated is NOT NULL integer,
        // and the other nine columns are nullable text, twelve in all.
        final HashMap<String, TableInfo.Column> _columnsDeviceParams = new HashMap<String, TableInfo.Column>(12);
        _columnsDeviceParams.put("mac", new TableInfo.Column("mac", "TEXT", true, 1));
        _columnsDeviceParams.put("ip", new TableInfo.Column("ip", "TEXT", true, 0));
        _columnsDeviceParams.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0));
        _columnsDeviceParams.put("deviceSettings", new TableInfo.Column("deviceSettings", "TEXT", false, 0));
        _columnsDeviceParams.put("authorizeDeviceParams", new TableInfo.Column("authorizeDeviceParams", "TEXT", false, 0));
        _columnsDeviceParams.put("scheduleParams", new TableInfo.Column("scheduleParams", "TEXT", false, 0));
        _columnsDeviceParams.put("sleepModeParams", new TableInfo.Column("sleepModeParams", "TEXT", false, 0));
        _columnsDeviceParams.put("screenAutoOffParams", new TableInfo.Column("screenAutoOffParams", "TEXT", false, 0));
        _columnsDeviceParams.put("childLockParams", new TableInfo.Column("childLockParams", "TEXT", false, 0));
        _columnsDeviceParams.put("screenAutoDimParams", new TableInfo.Column("screenAutoDimParams", "TEXT", false, 0));
        _columnsDeviceParams.put("sensorStatus", new TableInfo.Column("sensorStatus", "TEXT", false, 0));
        _columnsDeviceParams.put("fanSettings", new TableInfo.Column("fanSettings", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceParams = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceParams = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceParams = new TableInfo("device_params", _columnsDeviceParams, _foreignKeysDeviceParams, _indicesDeviceParams);
        final TableInfo _existingDeviceParams = TableInfo.read(_db, "device_params");
        if (! _infoDeviceParams.equals(_existingDeviceParams)) {
          throw new IllegalStateException("Migration didn't properly handle device_params(com.obvozo.data.model.db.DeviceParamsDb).\n"
                  + " Expected:\n" + _infoDeviceParams + "\n"
                  + " Found:\n" + _existingDeviceParams);
        }
      }
    }, "f1308e1b5e216af5ac42c29fc2523591", "fef545f799c10188b096c7907f9d1121");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Names the tables whose writes the tracker watches; a table left out here would never notify
    // observers when it changes.
    return new InvalidationTracker(this, "device","device_params");
  }

  @Override
  public void clearAllTables() {
    // Fails fast on the main thread, because the deletes, checkpoint and VACUUM below all block on
    // disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `device`");
      _db.execSQL("DELETE FROM `device_params`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction ends, a full WAL checkpoint writes the deletions into the main file;
      // VACUUM then shrinks the file, but only when no outer transaction is still open, since
      // SQLite refuses to vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DeviceDao deviceDao() {
    // Double-checked lazy initialization: once the DAO exists the fast path skips the lock, and
    // the second null check inside the lock stops two racing threads from each building one.
    if (_deviceDao != null) {
      return _deviceDao;
    } else {
      synchronized(this) {
        if(_deviceDao == null) {
          _deviceDao = new DeviceDao_Impl(this);
        }
        return _deviceDao;
      }
    }
  }

  @Override
  public DeviceParamsDao deviceParamsDao() {
    // Same pattern as deviceDao, locking on the same database object.
    if (_deviceParamsDao != null) {
      return _deviceParamsDao;
    } else {
      synchronized(this) {
        if(_deviceParamsDao == null) {
          _deviceParamsDao = new DeviceParamsDao_Impl(this);
        }
        return _deviceParamsDao;
      }
    }
  }
}
