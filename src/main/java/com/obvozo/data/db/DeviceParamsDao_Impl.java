/*
 * Stores and reads DeviceParamsDb rows in the SQLite table device_params through Room, matching
 * rows by their mac column. Inserts, updates and deletes each go through an adapter that binds the
 * entity's twelve fields to a prepared statement and run inside a transaction on the shared
 * RoomDatabase. Reads bind their arguments right away but run the query only when the returned
 * RxJava Single or Maybe is subscribed. Each read looks up cursor columns by name and builds
 * DeviceParamsDb objects from them.
 */
package com.obvozo.data.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.obvozo.data.model.db.DeviceParamsDb;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every method shares the single RoomDatabase passed to the constructor, so all writes and queries
 * go to the same database and its transaction state.
 */
public class DeviceParamsDao_Impl implements DeviceParamsDao {
  private final RoomDatabase __db;

  /**
   * Binds all twelve columns into an INSERT OR REPLACE; when a new row conflicts with a uniqueness
   * constraint, SQLite removes the old row and inserts the new one instead of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDeviceParamsDb;

  /**
   * Binds only mac, so deleting a DeviceParamsDb affects whichever row has the same mac, whatever
   * its other fields hold.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDeviceParamsDb;

  /**
   * Binds thirteen parameters: the twelve columns to set, then mac again as the WHERE key.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDeviceParamsDb;

  /**
   * A shared statement is compiled once and handed out through acquire/release, so callers must
   * always return it after use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DeviceParamsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceParamsDb = new EntityInsertionAdapter<DeviceParamsDb>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the parameter indexes used in bind: mac is 1, updated is 3,
        // fanSettings is 12, and so on.
        return "INSERT OR REPLACE INTO `device_params`(`mac`,`ip`,`updated`,`deviceSettings`,`authorizeDeviceParams`,`scheduleParams`,`sleepModeParams`,`screenAutoOffParams`,`childLockParams`,`screenAutoDimParams`,`sensorStatus`,`fanSettings`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceParamsDb value) {
        // A null field is bound as SQL NULL instead of being passed to bindString; every nullable
        // column below follows the same pattern.
        if (value.getMac() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMac());
        }
        if (value.getIp() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIp());
        }
        // updated is a primitive long, so it needs no null check and a row always gets a number,
        // zero at the least.
        stmt.bindLong(3, value.getUpdated());
        if (value.getDeviceSettings() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDeviceSettings());
        }
        if (value.getAuthorizeDeviceParams() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAuthorizeDeviceParams());
        }
        if (value.getScheduleParams() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getScheduleParams());
        }
        if (value.getSleepModeParams() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSleepModeParams());
        }
        if (value.getScreenAutoOffParams() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getScreenAutoOffParams());
        }
        if (value.getChildLockParams() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getChildLockParams());
        }
        if (value.getScreenAutoDimParams() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getScreenAutoDimParams());
        }
        if (value.getSensorStatus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSensorStatus());
        }
        if (value.getFanSettings() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFanSettings());
        }
      }
    };
    this.__deletionAdapterOfDeviceParamsDb = new EntityDeletionOrUpdateAdapter<DeviceParamsDb>(__db) {
      @Override
      public String createQuery() {
        // If mac is null the WHERE clause becomes mac = NULL, which is never true in SQL, so
        // nothing is deleted.
        return "DELETE FROM `device_params` WHERE `mac` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceParamsDb value) {
        if (value.getMac() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMac());
        }
      }
    };
    this.__updateAdapterOfDeviceParamsDb = new EntityDeletionOrUpdateAdapter<DeviceParamsDb>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a constraint violation undoes only this statement and raises an error; a
        // mac that matches no row updates zero rows without error.
        return "UPDATE OR ABORT `device_params` SET `mac` = ?,`ip` = ?,`updated` = ?,`deviceSettings` = ?,`authorizeDeviceParams` = ?,`scheduleParams` = ?,`sleepModeParams` = ?,`screenAutoOffParams` = ?,`childLockParams` = ?,`screenAutoDimParams` = ?,`sensorStatus` = ?,`fanSettings` = ? WHERE `mac` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceParamsDb value) {
        // mac is written back as the first SET value; because the same mac is also the WHERE key,
        // the row's mac never changes through this adapter.
        if (value.getMac() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMac());
        }
        if (value.getIp() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIp());
        }
        stmt.bindLong(3, value.getUpdated());
        if (value.getDeviceSettings() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDeviceSettings());
        }
        if (value.getAuthorizeDeviceParams() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAuthorizeDeviceParams());
        }
        if (value.getScheduleParams() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getScheduleParams());
        }
        if (value.getSleepModeParams() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSleepModeParams());
        }
        if (value.getScreenAutoOffParams() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getScreenAutoOffParams());
        }
        if (value.getChildLockParams() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getChildLockParams());
        }
        if (value.getScreenAutoDimParams() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getScreenAutoDimParams());
        }
        if (value.getSensorStatus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSensorStatus());
        }
        if (value.getFanSettings() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFanSettings());
        }
        // Parameter 13 picks the row to update; a null mac here matches no row, for the same
        // reason as in the delete adapter.
        if (value.getMac() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMac());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, this statement empties the whole table.
        final String _query = "delete FROM device_params";
        return _query;
      }
    };
  }

  @Override
  public void insertOrUpdateDevice(final DeviceParamsDb deviceParamsDb) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeviceParamsDb.insert(deviceParamsDb);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDevice(final DeviceParamsDb deviceParamsDb) {
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, but this method drops that count, so a delete
      // that matched nothing looks the same to the caller as one that did.
      __deletionAdapterOfDeviceParamsDb.handle(deviceParamsDb);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDevice(final DeviceParamsDb deviceParamsDb) {
    __db.beginTransaction();
    try {
      // An update whose mac matches no row changes nothing and raises no error, so it never
      // creates the row; insertOrUpdateDevice does that.
      __updateAdapterOfDeviceParamsDb.handle(deviceParamsDb);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction opens and released in the finally block
    // after it ends, so it goes back to the shared pool even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Single<List<DeviceParamsDb>> getAllDeviceParams() {
    // The query string and its RoomSQLiteQuery are set up when this method is called, not on
    // subscription, so every subscription to the returned Single reuses this one statement.
    final String _sql = "select * FROM device_params";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // fromCallable runs call on each subscription and on the subscribing thread; no scheduler is
    // set here, so the caller has to keep it off the main thread.
    return Single.fromCallable(new Callable<List<DeviceParamsDb>>() {
      @Override
      public List<DeviceParamsDb> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are found once, before the loop; getColumnIndexOrThrow throws
          // IllegalArgumentException if the table lacks a named column, which fails the Single.
          final int _cursorIndexOfMac = _cursor.getColumnIndexOrThrow("mac");
          final int _cursorIndexOfIp = _cursor.getColumnIndexOrThrow("ip");
          final int _cursorIndexOfUpdated = _cursor.getColumnIndexOrThrow("updated");
          final int _cursorIndexOfDeviceSettings = _cursor.getColumnIndexOrThrow("deviceSettings");
          final int _cursorIndexOfAuthorizeDeviceParams = _cursor.getColumnIndexOrThrow("authorizeDeviceParams");
          final int _cursorIndexOfScheduleParams = _cursor.getColumnIndexOrThrow("scheduleParams");
          final int _cursorIndexOfSleepModeParams = _cursor.getColumnIndexOrThrow("sleepModeParams");
          final int _cursorIndexOfScreenAutoOffParams = _cursor.getColumnIndexOrThrow("screenAutoOffParams");
          final int _cursorIndexOfChildLockParams = _cursor.getColumnIndexOrThrow("childLockParams");
          final int _cursorIndexOfScreenAutoDimParams = _cursor.getColumnIndexOrThrow("screenAutoDimParams");
          final int _cursorIndexOfSensorStatus = _cursor.getColumnIndexOrThrow("sensorStatus");
          final int _cursorIndexOfFanSettings = _cursor.getColumnIndexOrThrow("fanSettings");
          // getCount sizes the list up front; an empty table gives an empty list, which the Single
          // emits as a normal value.
          final List<DeviceParamsDb> _result = new ArrayList<DeviceParamsDb>(_cursor.getCount());
          // Each row becomes one DeviceParamsDb; getString returns null for NULL columns, so
          // nullable fields survive the round trip.
          while(_cursor.moveToNext()) {
            final DeviceParamsDb _item;
            final String _tmpMac;
            _tmpMac = _cursor.getString(_cursorIndexOfMac);
            final String _tmpIp;
            _tmpIp = _cursor.getString(_cursorIndexOfIp);
            final long _tmpUpdated;
            // getLong turns a NULL updated into 0.
            _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
            final String _tmpDeviceSettings;
            _tmpDeviceSettings = _cursor.getString(_cursorIndexOfDeviceSettings);
            final String _tmpAuthorizeDeviceParams;
            _tmpAuthorizeDeviceParams = _cursor.getString(_cursorIndexOfAuthorizeDeviceParams);
            final String _tmpScheduleParams;
            _tmpScheduleParams = _cursor.getString(_cursorIndexOfScheduleParams);
            final String _tmpSleepModeParams;
            _tmpSleepModeParams = _cursor.getString(_cursorIndexOfSleepModeParams);
            final String _tmpScreenAutoOffParams;
            _tmpScreenAutoOffParams = _cursor.getString(_cursorIndexOfScreenAutoOffParams);
            final String _tmpChildLockParams;
            _tmpChildLockParams = _cursor.getString(_cursorIndexOfChildLockParams);
            final String _tmpScreenAutoDimParams;
            _tmpScreenAutoDimParams = _cursor.getString(_cursorIndexOfScreenAutoDimParams);
            final String _tmpSensorStatus;
            _tmpSensorStatus = _cursor.getString(_cursorIndexOfSensorStatus);
            final String _tmpFanSettings;
            _tmpFanSettings = _cursor.getString(_cursorIndexOfFanSettings);
            _item = new DeviceParamsDb(_tmpMac,_tmpIp,_tmpUpdated,_tmpDeviceSettings,_tmpAuthorizeDeviceParams,_tmpScheduleParams,_tmpSleepModeParams,_tmpScreenAutoOffParams,_tmpChildLockParams,_tmpScreenAutoDimParams,_tmpSensorStatus,_tmpFanSettings);
            _result.add(_item);
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          // The list holds the rows in whatever order SQLite returns them, since the query has no
          // ORDER BY.
          return _result;
        } finally {
          // The cursor is closed in finally, so a mapping error does not leak it.
          _cursor.close();
        }
      }

      // The pooled query is returned to Room only when this callable is garbage collected, because
      // several subscriptions may still run it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<DeviceParamsDb> getDeviceParams(final String mac) {
    // The argument is bound now, so later changes to the caller's variable do not affect the
    // query.
    final String _sql = "select * FROM device_params WHERE mac = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null mac is bound as NULL, and mac = NULL matches no row, so the Maybe completes empty.
    if (mac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mac);
    }
    return Maybe.fromCallable(new Callable<DeviceParamsDb>() {
      @Override
      public DeviceParamsDb call() throws Exception {
        // The query runs on each subscription against the current table contents, so two
        // subscriptions can see different results.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfMac = _cursor.getColumnIndexOrThrow("mac");
          final int _cursorIndexOfIp = _cursor.getColumnIndexOrThrow("ip");
          final int _cursorIndexOfUpdated = _cursor.getColumnIndexOrThrow("updated");
          final int _cursorIndexOfDeviceSettings = _cursor.getColumnIndexOrThrow("deviceSettings");
          final int _cursorIndexOfAuthorizeDeviceParams = _cursor.getColumnIndexOrThrow("authorizeDeviceParams");
          final int _cursorIndexOfScheduleParams = _cursor.getColumnIndexOrThrow("scheduleParams");
          final int _cursorIndexOfSleepModeParams = _cursor.getColumnIndexOrThrow("sleepModeParams");
          final int _cursorIndexOfScreenAutoOffParams = _cursor.getColumnIndexOrThrow("screenAutoOffParams");
          final int _cursorIndexOfChildLockParams = _cursor.getColumnIndexOrThrow("childLockParams");
          final int _cursorIndexOfScreenAutoDimParams = _cursor.getColumnIndexOrThrow("screenAutoDimParams");
          final int _cursorIndexOfSensorStatus = _cursor.getColumnIndexOrThrow("sensorStatus");
          final int _cursorIndexOfFanSettings = _cursor.getColumnIndexOrThrow("fanSettings");
          final DeviceParamsDb _result;
          // Only the first row is read; if several rows shared a mac, the others would be ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpMac;
            _tmpMac = _cursor.getString(_cursorIndexOfMac);
            final String _tmpIp;
            _tmpIp = _cursor.getString(_cursorIndexOfIp);
            final long _tmpUpdated;
            _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
            final String _tmpDeviceSettings;
            _tmpDeviceSettings = _cursor.getString(_cursorIndexOfDeviceSettings);
            final String _tmpAuthorizeDeviceParams;
            _tmpAuthorizeDeviceParams = _cursor.getString(_cursorIndexOfAuthorizeDeviceParams);
            final String _tmpScheduleParams;
            _tmpScheduleParams = _cursor.getString(_cursorIndexOfScheduleParams);
            final String _tmpSleepModeParams;
            _tmpSleepModeParams = _cursor.getString(_cursorIndexOfSleepModeParams);
            final String _tmpScreenAutoOffParams;
            _tmpScreenAutoOffParams = _cursor.getString(_cursorIndexOfScreenAutoOffParams);
            final String _tmpChildLockParams;
            _tmpChildLockParams = _cursor.getString(_cursorIndexOfChildLockParams);
            final String _tmpScreenAutoDimParams;
            _tmpScreenAutoDimParams = _cursor.getString(_cursorIndexOfScreenAutoDimParams);
            final String _tmpSensorStatus;
            _tmpSensorStatus = _cursor.getString(_cursorIndexOfSensorStatus);
            final String _tmpFanSettings;
            _tmpFanSettings = _cursor.getString(_cursorIndexOfFanSettings);
            _result = new DeviceParamsDb(_tmpMac,_tmpIp,_tmpUpdated,_tmpDeviceSettings,_tmpAuthorizeDeviceParams,_tmpScheduleParams,_tmpSleepModeParams,_tmpScreenAutoOffParams,_tmpChildLockParams,_tmpScreenAutoDimParams,_tmpSensorStatus,_tmpFanSettings);
          } else {
            // Maybe.fromCallable treats a null result as completion with no value, so a missing
            // device completes without error.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in getAllDeviceParams, the statement stays held until this callable is collected, so
      // repeated subscriptions can reuse it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
