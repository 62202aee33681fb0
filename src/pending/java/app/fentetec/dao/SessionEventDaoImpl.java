/*
 * Saves, lists and clears SessionEvent rows in the session_events table. Each public method wraps
 * its database work in a Callable and hands it to a w0.f_2 helper together with the shared __db
 * and the caller's Continuation. SessionEventInsert binds eight columns per event,
 * SessionEventDeleteAll supplies the statement that empties the table, and getSessionEvents
 * rebuilds events from a cursor ordered by date. SessionEventCode is stored as its constant name
 * in the code column, and the two conversion helpers must list the same six names for stored rows
 * to read back.
 */
package app.fentetec.dao;

import a1.n_2;

import android.database.Cursor;

import androidx.room.r_2;
import androidx.room.s_2;

import app.tracking.SessionEvent;
import app.tracking.SessionEventCode;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import w0.l_2;
import w0.m_2;

import y0.b_2;

public final class SessionEventDaoImpl implements SessionEventDao {
  public final r_2 __db;

  /**
   * Built once in the constructor from the same __db as the delete holder and reused by every
   * insert on this DAO.
   */
  public final SessionEventInsert __insertionAdapterOfSessionEvent;

  public final SessionEventDeleteAll __preparedStmtOfDeleteSessionEvents;

  public SessionEventDaoImpl(final r_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfSessionEvent = new SessionEventInsert(__db);
    this.__preparedStmtOfDeleteSessionEvents = new SessionEventDeleteAll(__db);
  }

  @Override
  public Object insertSessionEvents(final List<SessionEvent> sessionEvents,
      final Continuation<? super Unit> $completion) {
    return w0.f_2.b(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // D() is reached only if h(sessionEvents) returns normally, while i() in finally runs on
        // every path, so an exception on any event in the list skips D().
        __db.e();
        try {
          __insertionAdapterOfSessionEvent.h(sessionEvents);
          __db.D();
          return Unit.a;
        } finally {
          __db.i();
        }
      }
    }, $completion);
  }

  /**
   * Forwards to the interface's DefaultImpls.removeAllEvents with this DAO, so this class holds no
   * query of its own for removal.
   */
  private Object fetchAllDefault(final Continuation continuation) {
    return SessionEventDao.DefaultImpls.removeAllEvents(this, continuation);
  }

  @Override
  public Object removeAllEvents(final Continuation<? super List<SessionEvent>> $completion) {
    // s_2.d receives the shared __db and a lambda that routes its continuation into
    // fetchAllDefault.
    return s_2.d(__db,q -> fetchAllDefault(q),
        $completion);
  }

  @Override
  public Object getSessionEvents(final Continuation<? super List<SessionEvent>> $completion) {
    // Ascending date order means events dated 50, 10 and 30 come back as 10, 30, 50; events with
    // equal dates have no set order.
    final l_2 _statement = l_2.f("SELECT * FROM session_events ORDER BY date ASC", 0);
    return w0.f_2.a(__db, false, y0.c_2.a(), new Callable<List<SessionEvent>>() {
      @Override
      public List<SessionEvent> call() throws Exception {
        final Cursor _cursor = y0.c_2.c(__db, _statement, false, null);
        try {
          // All eight positions are resolved by column name once, before iterating, so the result
          // does not depend on the column order that SELECT * produces.
          final int _cursorIndexOfId = b_2.e(_cursor, "id");
          final int _cursorIndexOfDate = b_2.e(_cursor, "date");
          final int _cursorIndexOfCode = b_2.e(_cursor, "code");
          final int _cursorIndexOfSessionHash = b_2.e(_cursor, "session_hash");
          final int _cursorIndexOfNotificationId = b_2.e(_cursor, "notification_id");
          final int _cursorIndexOfNotificationAction = b_2.e(_cursor, "notification_action");
          final int _cursorIndexOfMessageId = b_2.e(_cursor, "message_id");
          final int _cursorIndexOfValue = b_2.e(_cursor, "value");
          // The list is sized in advance from the row count of the cursor.
          final List<SessionEvent> _result = new ArrayList<SessionEvent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SessionEvent _item;
            final UUID _tmpEventId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpEventId = null;
            } else {
              // The id blob is read back through y0.g_2.a, the counterpart of the y0.g_2.b call
              // that SessionEventInsert uses when writing.
              _tmpEventId = y0.g_2.a(_cursor.getBlob(_cursorIndexOfId));
            }
            final long _tmpDate;
            // Read with no null check into a primitive long.
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            final SessionEventCode _tmpCode;
            final String _tmp;
            // The code is read with no null check. The converter gives null for null and throws
            // IllegalArgumentException for unlisted text, which stops the read; the finally block
            // still closes the cursor.
            _tmp = _cursor.getString(_cursorIndexOfCode);
            _tmpCode = __SessionEventCode_stringToEnum(SessionEventDaoImpl.this, _tmp);
            final String _tmpSessionHash;
            if (_cursor.isNull(_cursorIndexOfSessionHash)) {
              _tmpSessionHash = null;
            } else {
              _tmpSessionHash = _cursor.getString(_cursorIndexOfSessionHash);
            }
            final String _tmpNotificationId;
            if (_cursor.isNull(_cursorIndexOfNotificationId)) {
              _tmpNotificationId = null;
            } else {
              _tmpNotificationId = _cursor.getString(_cursorIndexOfNotificationId);
            }
            final String _tmpNotificationAction;
            if (_cursor.isNull(_cursorIndexOfNotificationAction)) {
              _tmpNotificationAction = null;
            } else {
              _tmpNotificationAction = _cursor.getString(_cursorIndexOfNotificationAction);
            }
            final String _tmpMessageId;
            if (_cursor.isNull(_cursorIndexOfMessageId)) {
              _tmpMessageId = null;
            } else {
              _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
            }
            // Boxed Long, so a NULL value column stays null instead of becoming 0.
            final Long _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getLong(_cursorIndexOfValue);
            }
            // Constructor arguments follow the same column order as the insert statement.
            _item = new SessionEvent(_tmpEventId,_tmpDate,_tmpCode,_tmpSessionHash,_tmpNotificationId,_tmpNotificationAction,_tmpMessageId,_tmpValue);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Both cleanup steps run whether mapping finishes or throws.
          _cursor.close();
          _statement.p();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteSessionEvents(final Continuation<? super Unit> $completion) {
    return w0.f_2.b(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Taken from the holder before e() and returned with f(_stmt) in finally, after i(), so
        // the holder regains it even if u() throws.
        final n_2 _stmt = __preparedStmtOfDeleteSessionEvents.a();
        __db.e();
        try {
          _stmt.u();
          __db.D();
          return Unit.a;
        } finally {
          __db.i();
          __preparedStmtOfDeleteSessionEvents.f(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Exact, case-sensitive match on six names: "APP_OPEN" gives APP_OPEN, null gives null, and
   * "app_open" or any unlisted text throws IllegalArgumentException.
   */
  public static SessionEventCode __SessionEventCode_stringToEnum(final SessionEventDaoImpl dao,
      final String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "APP_OPEN": {
        return SessionEventCode.APP_OPEN;
      }
      case "SESSION_END": {
        return SessionEventCode.SESSION_END;
      }
      case "MESSAGE_DETAIL_VIEW": {
        return SessionEventCode.MESSAGE_DETAIL_VIEW;
      }
      case "MESSAGE_IN_APP_TAP": {
        return SessionEventCode.MESSAGE_IN_APP_TAP;
      }
      case "MESSAGE_STREAM_VIEW": {
        return SessionEventCode.MESSAGE_STREAM_VIEW;
      }
      case "MESSAGE_IN_APP_NOTIFICATION_VIEW": {
        return SessionEventCode.MESSAGE_IN_APP_NOTIFICATION_VIEW;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  /**
   * Reached only with a non-null code, since a switch on null throws NullPointerException. A new
   * SessionEventCode constant goes to default and throws until it has a case here, and it also
   * needs one in stringToEnum for its rows to read back.
   */
  private String __SessionEventCode_enumToString(final SessionEventCode _value) {
    switch (_value) {
      case APP_OPEN: {
        return "APP_OPEN";
      }
      case SESSION_END: {
        return "SESSION_END";
      }
      case MESSAGE_DETAIL_VIEW: {
        return "MESSAGE_DETAIL_VIEW";
      }
      case MESSAGE_IN_APP_TAP: {
        return "MESSAGE_IN_APP_TAP";
      }
      case MESSAGE_STREAM_VIEW: {
        return "MESSAGE_STREAM_VIEW";
      }
      case MESSAGE_IN_APP_NOTIFICATION_VIEW: {
        return "MESSAGE_IN_APP_NOTIFICATION_VIEW";
      }
      default: {
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  /**
   * An inner class because g uses the outer instance's enumToString. Under OR REPLACE, a row that
   * breaks a uniqueness constraint replaces the old row instead of failing the insert.
   */
  final class SessionEventInsert extends w0.g_2 {
    SessionEventInsert(final r_2 database) {
      super(database);
    }

    @Override
    public String d() {
      return "INSERT OR REPLACE INTO `session_events` (`id`,`date`,`code`,`session_hash`,`notification_id`,`notification_action`,`message_id`,`value`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public void g(final n_2 stmt, final Object entity) {
      final SessionEvent value = (SessionEvent) entity;
      // Indices 1 to 8 follow the column list of the SQL in d, and every nullable field binds its
      // n0 branch at its own index so later positions never shift.
      if (value.eventId == null) {
        stmt.n0(1);
      } else {
        stmt.M(1, y0.g_2.b(value.eventId));
      }
      // Bound with no null branch, matching the primitive long that reads produce for date.
      stmt.H(2, value.date);
      if (value.code == null) {
        stmt.n0(3);
      } else {
        final String _tmp;
        _tmp = __SessionEventCode_enumToString(value.code);
        stmt.r(3, _tmp);
      }
      if (value.sessionHash == null) {
        stmt.n0(4);
      } else {
        stmt.r(4, value.sessionHash);
      }
      if (value.notificationId == null) {
        stmt.n0(5);
      } else {
        stmt.r(5, value.notificationId);
      }
      if (value.notificationAction == null) {
        stmt.n0(6);
      } else {
        stmt.r(6, value.notificationAction);
      }
      if (value.messageId == null) {
        stmt.n0(7);
      } else {
        stmt.r(7, value.messageId);
      }
      // A null value binds through n0, so a later read yields null rather than zero.
      if (value.value == null) {
        stmt.n0(8);
      } else {
        stmt.H(8, value.value);
      }
    }
  }

  /**
   * Static because only the constructor's database is needed. Its statement has no WHERE clause,
   * so every session_events row is removed.
   */
  public static final class SessionEventDeleteAll extends m_2 {
    public SessionEventDeleteAll(final r_2 database) {
      super(database);
    }
    @Override
    public String d() {
      final String _query = "DELETE FROM session_events";
      return _query;
    }
  }
}
