/*
 * Saves, lists and clears CustomEvent rows in the custom_events table. Each public method puts its
 * database work in a Callable and hands it to a w0.f_2 helper together with the shared __db and
 * the caller's Continuation, then returns whatever that helper returns. Writes go through
 * CustomEventInsert, which binds five columns per event, and through CustomEventDeleteAll, which
 * supplies the statement that empties the table. Reads turn cursor rows back into CustomEvent
 * objects. AnalyticsSource is stored as its constant name in the source column and converted by
 * the paired stringToEnum and enumToString helpers.
 */
package app.fentetec.dao;

import a1.n_2;

import android.database.Cursor;

import androidx.room.r_2;
import androidx.room.s_2;

import analytics.events.AnalyticsSource;

import app.tracking.CustomEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import w0.l_2;
import w0.m_2;

import y0.b_2;

public final class CustomEventDaoImpl implements CustomEventDao {
  public final r_2 __db;

  /**
   * Both statement holders are built once from the same __db in the constructor and reused by
   * every call on this DAO.
   */
  public final CustomEventInsert __insertionAdapterOfCustomEvent;

  public final CustomEventDaoImpl.CustomEventDeleteAll __preparedStmtOfDeleteAllEvents;

  public CustomEventDaoImpl(final r_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomEvent = new CustomEventInsert(__db);
    this.__preparedStmtOfDeleteAllEvents = new CustomEventDaoImpl.CustomEventDeleteAll(__db);
  }

  @Override
  public Object insertEvents(final List<CustomEvent> events,
      final Continuation<? super Unit> $completion) {
    return w0.f_2.b(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // e() runs before the try, D() runs only after h(events) returns normally, and i() runs in
        // finally, so a failure partway through the list skips D() but still reaches i().
        __db.e();
        try {
          __insertionAdapterOfCustomEvent.h(events);
          __db.D();
          return Unit.a;
        } finally {
          __db.i();
        }
      }
    }, $completion);
  }

  @Override
  public Object removeAllEvents(final Continuation<? super List<CustomEvent>> $completion) {
    // Hands s_2.d a lambda that passes the continuation to fetchAllDefault, which runs the
    // interface's DefaultImpls.removeAllEvents on this DAO, so the steps of this operation live in
    // the interface, not in this class.
    return s_2.d(__db,q -> fetchAllDefault(q),
        $completion);
  }

  private Object fetchAllDefault(final Continuation continuation) {
      return CustomEventDao.DefaultImpls.removeAllEvents(this, continuation);
  }

  @Override
  public Object getAllEvents(final Continuation<? super List<CustomEvent>> $completion) {
    // A new statement is built on every call. Ascending date order means events dated 300, 100 and
    // 200 come back as 100, 200, 300, while events with equal dates have no set order among
    // themselves.
    final l_2 _statement = l_2.f("SELECT * FROM custom_events ORDER BY date ASC", 0);
    return w0.f_2.a(__db, false, y0.c_2.a(), new Callable<List<CustomEvent>>() {
      @Override
      public List<CustomEvent> call() throws Exception {
        final Cursor _cursor = y0.c_2.c(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop, so the column order that
          // SELECT * produces does not matter.
          final int _cursorIndexOfId = b_2.e(_cursor, "id");
          final int _cursorIndexOfDate = b_2.e(_cursor, "date");
          final int _cursorIndexOfName = b_2.e(_cursor, "name");
          final int _cursorIndexOfSource = b_2.e(_cursor, "source");
          final int _cursorIndexOfVars = b_2.e(_cursor, "vars");
          final List<CustomEvent> _result = new ArrayList<CustomEvent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CustomEvent _item;
            final UUID _tmpEventId;
            // A NULL id gives a null UUID; otherwise the blob that CustomEventInsert wrote with
            // y0.g_2.b is read back through y0.g_2.a.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpEventId = null;
            } else {
              _tmpEventId = y0.g_2.a(_cursor.getBlob(_cursorIndexOfId));
            }
            final long _tmpDate;
            // The date is read with no null check into a primitive long.
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final AnalyticsSource _tmpSource;
            final String _tmp;
            // The source text is read with no null check. The converter returns null for null and
            // throws IllegalArgumentException for any unlisted text, which ends the whole read
            // after the finally block has run.
            _tmp = _cursor.getString(_cursorIndexOfSource);
            _tmpSource = __AnalyticsSource_stringToEnum(CustomEventDaoImpl.this, _tmp);
            final String _tmpVars;
            if (_cursor.isNull(_cursorIndexOfVars)) {
              _tmpVars = null;
            } else {
              _tmpVars = _cursor.getString(_cursorIndexOfVars);
            }
            _item = new CustomEvent(_tmpEventId,_tmpDate,_tmpName,_tmpSource,_tmpVars);
            _result.add(_item);
          }
          return _result;
        } finally {
          // These run on both the success path and the exception path, so the cursor is closed and
          // p() is called on the statement either way.
          _cursor.close();
          _statement.p();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAllEvents(final Continuation<? super Unit> $completion) {
    return w0.f_2.b(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is taken from the holder before e() and passed back with f(_stmt) in
        // finally, after i(), so the holder gets it back even when u() throws.
        final n_2 _stmt = __preparedStmtOfDeleteAllEvents.a();
        __db.e();
        try {
          _stmt.u();
          __db.D();
          return Unit.a;
        } finally {
          __db.i();
          __preparedStmtOfDeleteAllEvents.f(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Matches the stored text exactly and case-sensitively against eight constant names: "SOURCE_GA"
   * gives SOURCE_GA, null gives null, and "source_ga" or any other text throws
   * IllegalArgumentException.
   */
  public static AnalyticsSource __AnalyticsSource_stringToEnum(final CustomEventDaoImpl dao,
      final String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "SOURCE_GA": {
        return AnalyticsSource.SOURCE_GA;
      }
      case "SOURCE_AMPLITUDE": {
        return AnalyticsSource.SOURCE_AMPLITUDE;
      }
      case "SOURCE_ADOBE": {
        return AnalyticsSource.SOURCE_ADOBE;
      }
      case "SOURCE_LOCALYTICS": {
        return AnalyticsSource.SOURCE_LOCALYTICS;
      }
      case "SOURCE_MIXPANEL": {
        return AnalyticsSource.SOURCE_MIXPANEL;
      }
      case "SOURCE_FLURRY": {
        return AnalyticsSource.SOURCE_FLURRY;
      }
      case "SOURCE_TAPLYTICS": {
        return AnalyticsSource.SOURCE_TAPLYTICS;
      }
      case "SOURCE_ST_MOBILE": {
        return AnalyticsSource.SOURCE_ST_MOBILE;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  /**
   * Called only with a non-null source, because a switch on null throws NullPointerException. A
   * constant added to AnalyticsSource without a case here goes to default and throws, and its text
   * also needs a case in stringToEnum or the row cannot be read back.
   */
  private String __AnalyticsSource_enumToString(final AnalyticsSource _value) {
    switch (_value) {
      case SOURCE_GA: {
        return "SOURCE_GA";
      }
      case SOURCE_AMPLITUDE: {
        return "SOURCE_AMPLITUDE";
      }
      case SOURCE_ADOBE: {
        return "SOURCE_ADOBE";
      }
      case SOURCE_LOCALYTICS: {
        return "SOURCE_LOCALYTICS";
      }
      case SOURCE_MIXPANEL: {
        return "SOURCE_MIXPANEL";
      }
      case SOURCE_FLURRY: {
        return "SOURCE_FLURRY";
      }
      case SOURCE_TAPLYTICS: {
        return "SOURCE_TAPLYTICS";
      }
      case SOURCE_ST_MOBILE: {
        return "SOURCE_ST_MOBILE";
      }
      default: {
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  /**
   * An inner class rather than a static one because g calls the outer instance's enumToString.
   * With OR REPLACE, a row that breaks a uniqueness constraint replaces the existing row instead
   * of failing the insert.
   */
  final class CustomEventInsert extends w0.g_2 {
    CustomEventInsert(final r_2 database) {
      super(database);
    }

    @Override
    public String d() {
      return "INSERT OR REPLACE INTO `custom_events` (`id`,`date`,`name`,`source`,`vars`) VALUES (?,?,?,?,?)";
    }

    @Override
    public void g(final n_2 stmt, final Object entity) {
      final CustomEvent value = (CustomEvent) entity;
      // Placeholder indices start at 1 and follow the column order of the SQL in d. Each nullable
      // field takes the n0 branch at its own index, so positions 1 to 5 always match the column
      // list.
      if (value.eventId == null) {
        stmt.n0(1);
      } else {
        stmt.M(1, y0.g_2.b(value.eventId));
      }
      stmt.H(2, value.date);
      if (value.name == null) {
        stmt.n0(3);
      } else {
        stmt.r(3, value.name);
      }
      if (value.source == null) {
        stmt.n0(4);
      } else {
        final String _tmp;
        _tmp = __AnalyticsSource_enumToString(value.source);
        stmt.r(4, _tmp);
      }
      if (value.vars == null) {
        stmt.n0(5);
      } else {
        stmt.r(5, value.vars);
      }
    }
  }

  /**
   * Static because it needs only the database passed to its constructor. Its statement has no
   * WHERE clause, so every row of custom_events is removed.
   */
  public static final class CustomEventDeleteAll extends m_2 {
    public CustomEventDeleteAll(final r_2 database) {
      super(database);
    }
    @Override
    public String d() {
      final String _query = "DELETE FROM custom_events";
      return _query;
    }
  }
}
