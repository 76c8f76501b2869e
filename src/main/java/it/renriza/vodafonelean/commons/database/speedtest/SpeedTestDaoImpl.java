/*
 * Stores speed-test records in the speed_test table of a RoomDatabase and reads them back. save
 * writes any number of LocalSpeedTest objects in one transaction, binding eight fields into the
 * insert statement held by the insertion adapter. getAll runs SELECT * and rebuilds one
 * LocalSpeedTest from each row. The location is stored as text through DatabaseTypeConverter, and
 * the result type is stored as its constant name through the two private switch helpers, so the
 * write and read mappings must stay mirror images. Nullable id, throughput and ping fields become
 * SQL NULL on write and come back as null on read.
 */
package it.renriza.vodafonelean.commons.database.speedtest;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import it.renriza.vodafonelean.commons.database.DatabaseTypeConverter;
import it.renriza.vodafonelean.commons.database.entity.LocalSpeedTest;
import it.renriza.vodafonelean.ho_for_home.util.HoForHomeLocation;
import it.renriza.vodafonelean.ho_for_home.util.HoForHomeSpeedTestResultType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves SpeedTestRepository over one database and reuses a single insertion adapter for every
 * save call.
 */
public final class SpeedTestDaoImpl implements SpeedTestRepository {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<LocalSpeedTest> __insertionAdapterOfLocalSpeedTest;

    /**
     * The same converter instance turns the location into text in bind and back into a
     * HoForHomeLocation in getAll.
     */
    private final DatabaseTypeConverter __locationConverter = new DatabaseTypeConverter();

    /**
     * The database passed in must be the one that holds the speed_test table, since both
     * statements are prepared against it.
     */
    public SpeedTestDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLocalSpeedTest = new EntityInsertionAdapter<LocalSpeedTest>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes placeholder indexes 1 to 8 in bind(). Adding or
                // reordering a column means renumbering every bind below.
                return "INSERT OR ABORT INTO `speed_test` (`id`,`test_location`,`downlink_throughput`,`uplink_throughput`,`ping_min`,`http_ping_min`,`icmp_ping_min`,`value`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LocalSpeedTest value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                final String _tmp;
                // Whatever text the converter returns for the location is bound as is; a null
                // result is stored as NULL.
                _tmp = __locationConverter.toDbString(value.getTestLocation());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                if (value.getDownlinkThroughput() == null) {
                    stmt.bindNull(3);
                } else {
                    // The Integer throughput is widened to long for binding; getAll reads it back
                    // with getInt, which fits because it started as an int.
                    stmt.bindLong(3, value.getDownlinkThroughput());
                }
                if (value.getUplinkThroughput() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getUplinkThroughput());
                }
                if (value.getPingMin() == null) {
                    stmt.bindNull(5);
                } else {
                    // The three ping values are stored as doubles and read back with getDouble.
                    stmt.bindDouble(5, value.getPingMin());
                }
                if (value.getHttpPingMin() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindDouble(6, value.getHttpPingMin());
                }
                if (value.getIcmpPingMin() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindDouble(7, value.getIcmpPingMin());
                }
                final String _tmp_1;
                // If the result type has no case in the helper, this throws
                // IllegalArgumentException inside insert, so save never marks its transaction
                // successful and nothing from that call is kept.
                _tmp_1 = __SpeedTestResultType_enumToString(value.getSpeedTestValue());
                if (_tmp_1 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_1);
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<LocalSpeedTest>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `speed_test` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LocalSpeedTest value) {
                stmt.bindString(1, value.getId());
            }
        };
    }

    /**
     * Maps each of the five constants to text spelled exactly like it, and null to null. A
     * constant added to the enum without a case here reaches default and throws.
     */
    private String __SpeedTestResultType_enumToString(final HoForHomeSpeedTestResultType _value) {
        if (_value == null) {
            return null;
        } else {
            switch (_value) {
                case KO:
                    return "KO";
                case BAD:
                    return "BAD";
                case GOOD:
                    return "GOOD";
                case EXCELLENT:
                    return "EXCELLENT";
                case SUPER:
                    return "SUPER";
                default:
                    throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
            }
        }
    }

    /**
     * Inverse of the enum-to-text helper; matching is exact and case-sensitive, so stored text
     * "good" throws IllegalArgumentException, which escapes getAll after its finally block has
     * closed the cursor.
     */
    private HoForHomeSpeedTestResultType __SpeedTestResultType_stringToEnum(final String _value) {
        if (_value == null) {
            return null;
        } else {
            switch (_value) {
                case "KO":
                    return HoForHomeSpeedTestResultType.KO;
                case "BAD":
                    return HoForHomeSpeedTestResultType.BAD;
                case "GOOD":
                    return HoForHomeSpeedTestResultType.GOOD;
                case "EXCELLENT":
                    return HoForHomeSpeedTestResultType.EXCELLENT;
                case "SUPER":
                    return HoForHomeSpeedTestResultType.SUPER;
                default:
                    throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
            }
        }
    }

    /**
     * Lists the converter classes this accessor depends on; the list is empty.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void save(final LocalSpeedTest... items) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // With INSERT OR ABORT a failing row throws. Because all items share one transaction,
            // save(a, b) where b fails rolls back a as well.
            this.__insertionAdapterOfLocalSpeedTest.insert(items);
            // setTransactionSuccessful is reached only if insert returns without throwing. endTransaction runs
            // in the finally block on both paths.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<LocalSpeedTest> getAll() {
        final String _sql = "SELECT * FROM speed_test";
        // The query has no placeholders, so zero bind arguments are reserved.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        // The cursor and the pooled statement are both held until the finally block frees them.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are looked up by name once before the loop, so the order of columns in
            // SELECT * does not matter; a missing column throws here before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTestLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "test_location");
            final int _cursorIndexOfDownlinkThroughput = CursorUtil.getColumnIndexOrThrow(_cursor, "downlink_throughput");
            final int _cursorIndexOfUplinkThroughput = CursorUtil.getColumnIndexOrThrow(_cursor, "uplink_throughput");
            final int _cursorIndexOfPingMin = CursorUtil.getColumnIndexOrThrow(_cursor, "ping_min");
            final int _cursorIndexOfHttpPingMin = CursorUtil.getColumnIndexOrThrow(_cursor, "http_ping_min");
            final int _cursorIndexOfIcmpPingMin = CursorUtil.getColumnIndexOrThrow(_cursor, "icmp_ping_min");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            // Sized to the row count up front; an empty table gives an empty list, never null.
            final List<LocalSpeedTest> _result = new ArrayList<LocalSpeedTest>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpTestLocation;
                if (_cursor.isNull(_cursorIndexOfTestLocation)) {
                    _tmpTestLocation = null;
                } else {
                    _tmpTestLocation = _cursor.getString(_cursorIndexOfTestLocation);
                }
                final HoForHomeLocation _tmpTestLocation_1;
                // The converter receives null when the test_location column is NULL.
                _tmpTestLocation_1 = __locationConverter.fromDbString(_tmpTestLocation);
                final Integer _tmpDownlinkThroughput;
                if (_cursor.isNull(_cursorIndexOfDownlinkThroughput)) {
                    _tmpDownlinkThroughput = null;
                } else {
                    _tmpDownlinkThroughput = _cursor.getInt(_cursorIndexOfDownlinkThroughput);
                }
                final Integer _tmpUplinkThroughput;
                if (_cursor.isNull(_cursorIndexOfUplinkThroughput)) {
                    _tmpUplinkThroughput = null;
                } else {
                    _tmpUplinkThroughput = _cursor.getInt(_cursorIndexOfUplinkThroughput);
                }
                final Double _tmpPingMin;
                if (_cursor.isNull(_cursorIndexOfPingMin)) {
                    _tmpPingMin = null;
                } else {
                    _tmpPingMin = _cursor.getDouble(_cursorIndexOfPingMin);
                }
                final Double _tmpHttpPingMin;
                if (_cursor.isNull(_cursorIndexOfHttpPingMin)) {
                    _tmpHttpPingMin = null;
                } else {
                    _tmpHttpPingMin = _cursor.getDouble(_cursorIndexOfHttpPingMin);
                }
                final Double _tmpIcmpPingMin;
                if (_cursor.isNull(_cursorIndexOfIcmpPingMin)) {
                    _tmpIcmpPingMin = null;
                } else {
                    _tmpIcmpPingMin = _cursor.getDouble(_cursorIndexOfIcmpPingMin);
                }
                final HoForHomeSpeedTestResultType _tmpValue;
                final String _tmp;
                // Unlike the other columns, value is read without an isNull check; the helper maps
                // a null string to a null result type.
                _tmp = _cursor.getString(_cursorIndexOfValue);
                _tmpValue = __SpeedTestResultType_stringToEnum(_tmp);
                _result.add(new LocalSpeedTest(_tmpId,_tmpTestLocation_1,_tmpDownlinkThroughput,_tmpUplinkThroughput,_tmpPingMin,_tmpHttpPingMin,_tmpIcmpPingMin,_tmpValue));
            }
            return _result;
        } finally {
            // Runs whether the loop ends normally or throws: the cursor is closed and the
            // statement is returned to its pool.
            _cursor.close();
            _statement.release();
        }
    }
}
