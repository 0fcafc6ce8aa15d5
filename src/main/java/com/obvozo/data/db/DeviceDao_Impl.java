/*
 * Room DAO for the device table that maps each row to and from a DeviceDb. Write SQL lives in
 * adapters and shared statements that the constructor prepares once and each call reuses. Every
 * write method runs its single statement inside a transaction on the owning RoomDatabase and ends
 * that transaction in a finally block. The read methods return an RxJava Single whose callable
 * runs the query and converts cursor rows only when the Single is subscribed, on the subscribing
 * thread.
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

import com.obvozo.data.model.db.DeviceDb;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class DeviceDao_Impl implements DeviceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfDeviceDb;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDeviceDb;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDeviceDb;

  /**
   * Shared statements compile their SQL once; acquire hands out the cached statement, or a fresh
   * one while it is in use, and release gives it back, so each method below releases in a finally
   * block.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateIpAddressByMac;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTitleByMac;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DeviceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE makes insertOrUpdateDevice an upsert: a DeviceDb whose mac already has a
    // row replaces that whole row instead of failing.
    this.__insertionAdapterOfDeviceDb = new EntityInsertionAdapter<DeviceDb>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `device`(`mac`,`ip`,`title`,`number`,`hidden`,`updated`,`bssid`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceDb value) {
        // Bind indexes follow the column order in createQuery; mac is NOT NULL in the table, so a
        // null mac makes the statement fail.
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
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        // number is a nullable Integer, so null is stored as SQL NULL rather than as 0.
        if (value.getNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getNumber());
        }
        final int _tmp;
        // hidden is stored as 1 for true and 0 for false; both readers below treat any nonzero
        // value as true.
        _tmp = value.getHidden() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.getUpdated());
        if (value.getBssid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBssid());
        }
      }
    };
    // Deletion matches on mac alone, so the other fields of the passed DeviceDb are ignored, and a
    // mac with no row deletes nothing.
    this.__deletionAdapterOfDeviceDb = new EntityDeletionOrUpdateAdapter<DeviceDb>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `device` WHERE `mac` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceDb value) {
        if (value.getMac() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMac());
        }
      }
    };
    // Rewrites every column of the row whose mac equals the object's mac; under OR ABORT a
    // constraint failure stops this statement and throws.
    this.__updateAdapterOfDeviceDb = new EntityDeletionOrUpdateAdapter<DeviceDb>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `device` SET `mac` = ?,`ip` = ?,`title` = ?,`number` = ?,`hidden` = ?,`updated` = ?,`bssid` = ? WHERE `mac` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceDb value) {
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
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getNumber());
        }
        final int _tmp;
        _tmp = value.getHidden() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.getUpdated());
        if (value.getBssid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBssid());
        }
        // mac is bound twice, at index 1 for SET and index 8 for the WHERE key, so the row keeps
        // its key; an unknown mac updates zero rows without error.
        if (value.getMac() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMac());
        }
      }
    };
    this.__preparedStmtOfUpdateIpAddressByMac = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE device SET ip = ? WHERE mac = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTitleByMac = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE device SET title = ? WHERE mac = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete FROM device";
        return _query;
      }
    };
  }

  @Override
  public void insertOrUpdateDevice(DeviceDb deviceDb) {
    // setTransactionSuccessful is reached only if the adapter did not throw, so a failed insert is
    // rolled back when endTransaction runs.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeviceDb.insert(deviceDb);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDevice(DeviceDb deviceDb) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfDeviceDb.handle(deviceDb);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDevice(DeviceDb deviceDb) {
    __db.beginTransaction();
    try {
      __updateAdapterOfDeviceDb.handle(deviceDb);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateIpAddressByMac(String mac, String ip) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIpAddressByMac.acquire();
    __db.beginTransaction();
    try {
      // Arguments are bound in SQL order, ip first and then mac. A null mac makes the WHERE clause
      // compare against NULL, which is never true in SQL, so no row changes; a null ip clears the
      // stored address.
      int _argIndex = 1;
      if (ip == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, ip);
      }
      _argIndex = 2;
      if (mac == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, mac);
      }
      // The count of changed rows is discarded, so updating a mac that has no row passes silently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction ends, even on failure, so the next caller
      // can reuse it.
      __preparedStmtOfUpdateIpAddressByMac.release(_stmt);
    }
  }

  @Override
  public void updateTitleByMac(String mac, String title) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTitleByMac.acquire();
    __db.beginTransaction();
    try {
      // Same binding order as updateIpAddressByMac: title first, then mac as the WHERE key.
      int _argIndex = 1;
      if (title == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, title);
      }
      _argIndex = 2;
      if (mac == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, mac);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTitleByMac.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    // Empties only the device table and leaves device_params alone, unlike
    // AppDatabase_Impl.clearAllTables, which empties both.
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
  public Single<List<DeviceDb>> getAllDevices() {
    // The query is taken from Room's pool when the Single is built, not when it is subscribed;
    // every subscription reruns the same statement and re-reads the table.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from device", 0);
    return Single.fromCallable(new Callable<List<DeviceDb>>() {
      @Override
      public List<DeviceDb> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow
          // fails the Single if a column is missing.
          final int _cursorIndexOfMac = _cursor.getColumnIndexOrThrow("mac");
          final int _cursorIndexOfIp = _cursor.getColumnIndexOrThrow("ip");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
          final int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("hidden");
          final int _cursorIndexOfUpdated = _cursor.getColumnIndexOrThrow("updated");
          final int _cursorIndexOfBssid = _cursor.getColumnIndexOrThrow("bssid");
          // The list is presized from the row count; an empty table yields an empty list, not an
          // error.
          final List<DeviceDb> _result = new ArrayList<DeviceDb>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DeviceDb _item;
            final String _tmpMac;
            _tmpMac = _cursor.getString(_cursorIndexOfMac);
            final String _tmpIp;
            _tmpIp = _cursor.getString(_cursorIndexOfIp);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final Integer _tmpNumber;
            // isNull is checked before getInt so that a NULL number stays null instead of becoming
            // a number.
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
            }
            final boolean _tmpHidden;
            _tmpHidden = _cursor.getInt(_cursorIndexOfHidden) != 0;
            final long _tmpUpdated;
            _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
            final String _tmpBssid;
            _tmpBssid = _cursor.getString(_cursorIndexOfBssid);
            _item = new DeviceDb(_tmpMac,_tmpIp,_tmpTitle,_tmpNumber,_tmpHidden,_tmpUpdated,_tmpBssid);
            _result.add(_item);
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query goes back to Room only when this callable object is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<DeviceDb> getDevice(String mac) {
    // mac is bound once, here, when the Single is created; every later subscription reruns the
    // query with that same mac.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * FROM device WHERE mac = ?", 1);
    int _argIndex = 1;
    if (mac == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mac);
    }
    return Single.fromCallable(new Callable<DeviceDb>() {
      @Override
      public DeviceDb call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfMac = _cursor.getColumnIndexOrThrow("mac");
          final int _cursorIndexOfIp = _cursor.getColumnIndexOrThrow("ip");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
          final int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("hidden");
          final int _cursorIndexOfUpdated = _cursor.getColumnIndexOrThrow("updated");
          final int _cursorIndexOfBssid = _cursor.getColumnIndexOrThrow("bssid");
          final DeviceDb _result;
          // Only the first row is read; mac is the primary key, so at most one row can match.
          if(_cursor.moveToFirst()) {
            final String _tmpMac;
            _tmpMac = _cursor.getString(_cursorIndexOfMac);
            final String _tmpIp;
            _tmpIp = _cursor.getString(_cursorIndexOfIp);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final Integer _tmpNumber;
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getInt(_cursorIndexOfNumber);
            }
            final boolean _tmpHidden;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHidden);
            _tmpHidden = _tmp != 0;
            final long _tmpUpdated;
            _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
            final String _tmpBssid;
            _tmpBssid = _cursor.getString(_cursorIndexOfBssid);
            _result = new DeviceDb(_tmpMac,_tmpIp,_tmpTitle,_tmpNumber,_tmpHidden,_tmpUpdated,_tmpBssid);
          } else {
            _result = null;
          }
          // When no row matches, the Single fails with EmptyResultSetException rather than
          // emitting null, which a Single cannot emit.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
