/*
 * Keeps device data in the device table, where each row holds device_id, token and
 * notifications_enabled. Every method takes a Kotlin Continuation and returns Object. Writes pass
 * true to w0.f_2.b and run their statement between __db.e() and __db.i(), reaching __db.D() only
 * when the statement returns normally. Reads pass false to w0.f_2.a and close their cursor in
 * finally. The single-column reads take the first row the query yields, and the two updates have
 * no WHERE clause, so they change every row. The statement helpers are built once in the
 * constructor; each call takes a statement with a() and hands it back with f().
 */
package app.fentetec.dao;

import a1.n_2;

import android.database.Cursor;

import androidx.room.r_2;
import androidx.room.s_2;

import app.tracking.DeviceData;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import w0.l_2;
import w0.m_2;

import y0.b_2;

public final class DeviceDaoImpl implements DeviceDao {
  /**
   * One database handle shared by this DAO and by all four statement helpers.
   */
  public final r_2 __db;

  /**
   * Reused by every replaceDevice call to build and bind the insert for one DeviceData.
   */
  public final DeviceInsert __insertionAdapterOfDeviceData;

  public final DeviceDeleteAll __preparedStmtOfDeleteDevice;

  /**
   * Used only by updateToken.
   */
  public final DeviceTokenUpdate __preparedStmtOfUpdateToken;

  /**
   * Used only by updateStatus, and despite its name it sets the notifications_enabled column.
   */
  public final DeviceNotificationsUpdate __preparedStmtOfUpdateStatus;

  public DeviceDaoImpl(final r_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceData = new DeviceInsert(__db);
    this.__preparedStmtOfDeleteDevice = new DeviceDeleteAll(__db);
    this.__preparedStmtOfUpdateToken = new DeviceTokenUpdate(__db);
    this.__preparedStmtOfUpdateStatus = new DeviceNotificationsUpdate(__db);
  }

  @Override
  public Object replaceDevice(final DeviceData deviceData, final Continuation<? super Unit> $completion) {
    return w0.f_2.b(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // e() before the insert and i() in finally, so a failed insert skips D() but still reaches
        // i().
        __db.e();
        try {
          // Binds a single entity through DeviceInsert.g, using INSERT OR REPLACE: a row that
          // clashes on a unique or primary key is replaced rather than rejected.
          __insertionAdapterOfDeviceData.i(deviceData);
          __db.D();
          return Unit.a;
        } finally {
          __db.i();
        }
      }
    }, $completion);
  }

  @Override
  public Object getToken(final Continuation<? super String> $completion) {
    // Reads the device_id column, not the token column. An empty table and a NULL device_id both
    // give null, so callers can't tell the two apart.
    final l_2 _statement = l_2.f("SELECT device_id FROM device LIMIT 1", 0);
    return w0.f_2.a(__db, false, y0.c_2.a(), new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = y0.c_2.c(__db, _statement, false, null);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.p();
        }
      }
    }, $completion);
  }

  @Override
  public Object getRowCount(final Continuation<? super Integer> $completion) {
    // Returns notifications_enabled from the first row, not a count of rows. For example, an empty
    // table gives 0, the same as a row that stores 0.
    final l_2 _statement = l_2.f("SELECT notifications_enabled FROM device LIMIT 1", 0);
    return w0.f_2.a(__db, false, y0.c_2.a(), new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = y0.c_2.c(__db, _statement, false, null);
        try {
          final int _result;
          if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.p();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteDevice(final Continuation<? super Unit> $completion) {
    return w0.f_2.b(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is taken before e() and handed back with f() after i() in finally, so it
        // goes back whether or not u() throws.
        final n_2 _stmt = __preparedStmtOfDeleteDevice.a();
        __db.e();
        try {
          // DeviceDeleteAll has no WHERE clause, so this clears every device row.
          _stmt.u();
          __db.D();
          return Unit.a;
        } finally {
          __db.i();
          __preparedStmtOfDeleteDevice.f(_stmt);
        }
      }
    }, $completion);
  }

  private Object insertDeviceDefault(final DeviceData deviceData,
      final Continuation continuation) {
      // Passes this DAO as the receiver so that DeviceDaoDefaults.createOrReplaceDevice can call
      // the other methods here.
      return DeviceDao.DeviceDaoDefaults.createOrReplaceDevice(this, deviceData, continuation);
  }

  @Override
  public Object insertDevice(final DeviceData deviceData, final Continuation<? super Unit> $completion) {
    // Runs insertDeviceDefault through s_2.d, which supplies its own Continuation as q; deviceData
    // is captured from this call.
    return s_2.d(__db,q -> insertDeviceDefault(deviceData, q), $completion);
  }

  @Override
  public Object findDeviceByToken(final String token, final Continuation<? super DeviceData> $completion) {
    // Under LIKE the token acts as a pattern matched against device_id, so % and _ are wildcards:
    // "ab%" matches any device_id starting with "ab". SQLite's LIKE also ignores ASCII case by
    // default.
    final l_2 _statement = l_2.f("SELECT * FROM device WHERE device_id LIKE ?", 1);
    int _argIndex = 1;
    if (token == null) {
      // A null token binds NULL. In SQL, LIKE NULL is never true, so no row matches and the method
      // returns null.
      _statement.n0(_argIndex);
    } else {
      _statement.r(_argIndex, token);
    }
    return w0.f_2.a(__db, false, y0.c_2.a(), new Callable<DeviceData>() {
      @Override
      public DeviceData call() throws Exception {
        final Cursor _cursor = y0.c_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDeviceId = b_2.e(_cursor, "device_id");
          final int _cursorIndexOfToken = b_2.e(_cursor, "token");
          final int _cursorIndexOfNotificationsEnabled = b_2.e(_cursor, "notifications_enabled");
          final DeviceData _result;
          // Only the first matching row is turned into DeviceData; when several rows match, the
          // rest are dropped.
          if (_cursor.moveToFirst()) {
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final String _tmpToken;
            if (_cursor.isNull(_cursorIndexOfToken)) {
              _tmpToken = null;
            } else {
              _tmpToken = _cursor.getString(_cursorIndexOfToken);
            }
            final int _tmpNotificationsEnabled;
            // notifications_enabled is read with getInt and no NULL check, unlike the two string
            // columns.
            _tmpNotificationsEnabled = _cursor.getInt(_cursorIndexOfNotificationsEnabled);
            _result = new DeviceData(_tmpDeviceId,_tmpToken,_tmpNotificationsEnabled);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.p();
        }
      }
    }, $completion);
  }

  public static final class DeviceInsert extends w0.g_2 {
    public DeviceInsert(final r_2 database) {
      super(database);
    }

    @Override
    public String d() {
      // Binds device_id, token and notifications_enabled to placeholders 1, 2 and 3, in the order
      // g() uses.
      return "INSERT OR REPLACE INTO `device` (`device_id`,`token`,`notifications_enabled`) VALUES (?,?,?)";
    }

    @Override
    public void g(final n_2 stmt, final Object entity) {
      final DeviceData value = (DeviceData) entity;
      if (value.deviceId == null) {
        stmt.n0(1);
      } else {
        stmt.r(1, value.deviceId);
      }
      if (value.token == null) {
        stmt.n0(2);
      } else {
        stmt.r(2, value.token);
      }
      stmt.H(3, value.notificationsEnabled);
    }
  }

  @Override
  public Object updateStatus(final int status, final Continuation<? super Unit> $completion) {
    return w0.f_2.b(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final n_2 _stmt = __preparedStmtOfUpdateStatus.a();
        // The status goes into the only placeholder before e(). With no WHERE clause, every row
        // gets this value.
        _stmt.H(1, status);
        __db.e();
        try {
          _stmt.u();
          __db.D();
          return Unit.a;
        } finally {
          __db.i();
          __preparedStmtOfUpdateStatus.f(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateToken(final String token, final Continuation<? super Unit> $completion) {
    return w0.f_2.b(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final n_2 _stmt = __preparedStmtOfUpdateToken.a();
        int _argIndex = 1;
        if (token == null) {
          // A null token binds NULL, which clears token in every row because DeviceTokenUpdate has
          // no WHERE clause.
          _stmt.n0(_argIndex);
        } else {
          _stmt.r(_argIndex, token);
        }
        __db.e();
        try {
          _stmt.u();
          __db.D();
          return Unit.a;
        } finally {
          __db.i();
          // Handing the statement back sits in finally after i(), so a throwing u() doesn't keep
          // it out.
          __preparedStmtOfUpdateToken.f(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getLastToken(final Continuation<? super String> $completion) {
    // Reads the token column of the first row the query yields; an empty table and a NULL token
    // both give null.
    final l_2 _statement = l_2.f("SELECT token FROM device LIMIT 1", 0);
    return w0.f_2.a(__db, false, y0.c_2.a(), new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = y0.c_2.c(__db, _statement, false, null);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.p();
        }
      }
    }, $completion);
  }

  public static final class DeviceDeleteAll extends m_2 {
    public DeviceDeleteAll(final r_2 database) {
      super(database);
    }
    @Override
    public String d() {
      // No WHERE clause, so every row in device is deleted.
      final String _query = "DELETE from device";
      return _query;
    }
  }

  public static final class DeviceTokenUpdate extends m_2 {
    public DeviceTokenUpdate(final r_2 database) {
      super(database);
    }

    @Override
    public String d() {
      // With no WHERE clause, every row's token is set to the single bound value.
      final String _query = "UPDATE device SET token=?";
      return _query;
    }
  }

  public static final class DeviceNotificationsUpdate extends m_2 {
    public DeviceNotificationsUpdate(final r_2 database) {
      super(database);
    }

    @Override
    public String d() {
      // Bound by updateStatus with one int, applied to every row.
      final String _query = "UPDATE device SET notifications_enabled=?";
      return _query;
    }
  }
}
