/*
 * Implements the Room database with one table, speed_test, at schema version 1. createOpenHelper
 * wires a RoomOpenHelper delegate that creates, drops, validates and opens that table and forwards
 * these lifecycle events to registered callbacks, then hands the delegate to the configured SQLite
 * open-helper factory. The invalidation tracker watches only this table, and clearAllTables
 * empties only this table. The repository object is created lazily and shared, guarded by a
 * volatile field and a lock.
 */
package it.renriza.vodafonelean.commons.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import it.renriza.vodafonelean.commons.database.speedtest.SpeedTestDaoImpl;
import it.renriza.vodafonelean.commons.database.speedtest.SpeedTestRepository;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HoMobileDatabase_Impl extends HoMobileDatabase {
  // This field is written under the lock in getConsentDao; volatile lets the unlocked first read
  // see a fully published instance.
  private volatile SpeedTestRepository speedTestDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version, and the first hash string passed after the delegate is the same
    // one createAllTables stores in room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and nullability here must match the TableInfo built in onValidateSchema, or
        // validation reports a mismatch.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `speed_test` (`id` TEXT NOT NULL, `test_location` TEXT, `downlink_throughput` INTEGER, `uplink_throughput` INTEGER, `ping_min` REAL, `http_ping_min` REAL, `icmp_ping_min` REAL, `value` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id 42 keeps a single row, which INSERT OR REPLACE overwrites rather than
        // duplicates.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ea228673fd9da041b2bc0daee8a7ae33')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the table, and all its rows, before the callbacks run.
        _db.execSQL("DROP TABLE IF EXISTS `speed_test`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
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
        // mDatabase is set before the invalidation tracker and the callbacks, so they all see the open
        // database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column takes a name, a type, a not-null flag, a primary-key position (1 for id, 0
        // otherwise), a default value and a trailing flag, which is 1 for every column here; only
        // id is not null.
        final HashMap<String, TableInfo.Column> _columnsSpeedTest = new HashMap<String, TableInfo.Column>(8);
        _columnsSpeedTest.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsSpeedTest.put("test_location", new TableInfo.Column("test_location", "TEXT", false, 0, null, 1));
        _columnsSpeedTest.put("downlink_throughput", new TableInfo.Column("downlink_throughput", "INTEGER", false, 0, null, 1));
        _columnsSpeedTest.put("uplink_throughput", new TableInfo.Column("uplink_throughput", "INTEGER", false, 0, null, 1));
        _columnsSpeedTest.put("ping_min", new TableInfo.Column("ping_min", "REAL", false, 0, null, 1));
        _columnsSpeedTest.put("http_ping_min", new TableInfo.Column("http_ping_min", "REAL", false, 0, null, 1));
        _columnsSpeedTest.put("icmp_ping_min", new TableInfo.Column("icmp_ping_min", "REAL", false, 0, null, 1));
        _columnsSpeedTest.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSpeedTest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSpeedTest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSpeedTest = new TableInfo("speed_test", _columnsSpeedTest, _foreignKeysSpeedTest, _indicesSpeedTest);
        // TableInfo.read inspects the actual table on disk, so an extra, missing or retyped column
        // makes equals fail.
        final TableInfo _existingSpeedTest = TableInfo.read(_db, "speed_test");
        if (! _infoSpeedTest.equals(_existingSpeedTest)) {
          // The message carries both table descriptions, so a schema mismatch shows the expected
          // and found schemas side by side.
          return new RoomOpenHelper.ValidationResult(false, "speed_test(it.renriza.vodafonelean.commons.database.entity.LocalSpeedTest).\n"
                  + " Expected:\n" + _infoSpeedTest + "\n"
                  + " Found:\n" + _existingSpeedTest);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "ea228673fd9da041b2bc0daee8a7ae33", "ebd31c44ba2ad476bfe1f5509967dd44");
    // The factory from the configuration decides the concrete helper; only the database name and
    // this callback are set on it.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Fails fast when called on the main thread, since the delete and the vacuum both block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `speed_test`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in finally, so the checkpoint happens even if the delete throws; the cursor is
      // closed at once because only the query's side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped if an outer transaction is
      // still open after endTransaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // speed_test is the only table watched; there are no shadow tables and no views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "speed_test");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the type converter classes the repository implementation needs, keyed by the
    // SpeedTestRepository class.
    _typeConvertersMap.put(SpeedTestRepository.class, SpeedTestDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations, which matches the empty spec set in getRequiredAutoMigrationSpecs().
    return Arrays.asList();
  }

  @Override
  public SpeedTestRepository getConsentDao() {
    // This is double-checked locking: the fast path skips the lock once the field is set, and the
    // second null check inside the lock stops two threads from each creating an instance.
    if (speedTestDao != null) {
      return speedTestDao;
    } else {
      synchronized(this) {
        if(speedTestDao == null) {
          speedTestDao = new SpeedTestDaoImpl(this);
        }
        return speedTestDao;
      }
    }
  }
}
