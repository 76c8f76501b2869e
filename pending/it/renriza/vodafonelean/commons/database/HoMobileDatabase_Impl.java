package it.renriza.vodafonelean.commons.database;

import androidx.room.a0;
import androidx.room.h0;
import androidx.room.q0;
import androidx.room.x0.f_2;

import f.s.a.g_2;
import f.s.a.h_2;

import it.renriza.vodafonelean.commons.database.speedtest.SpeedTestDaoImpl;
import it.renriza.vodafonelean.commons.database.speedtest.SpeedTestRepository;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database with a single table, speed_test.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HoMobileDatabase_Impl extends HoMobileDatabase {
  // volatile, so the double-checked creation in getConsentDao hands other threads a fully built
  // DAO.
  private volatile SpeedTestRepository speedTestDao;

  @Override
  protected h_2 f(a0 configuration) {
    final q0 _openCallback = new q0(configuration, new q0.a(3) {
      @Override
      public void a(g_2 _db) {
        // id is the TEXT NOT NULL primary key. Every other column accepts null.
        _db.k("CREATE TABLE IF NOT EXISTS `speed_test` (`id` TEXT NOT NULL, `test_location` TEXT, `downlink_throughput` INTEGER, `uplink_throughput` INTEGER, `ping_min` REAL, `http_ping_min` REAL, `icmp_ping_min` REAL, `value` TEXT, PRIMARY KEY(`id`))");
        _db.k("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first hash passed to the callback below. Change both together
        // with the schema.
        _db.k("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ea228673fd9da041b2bc0daee8a7ae33')");
      }

      @Override
      public void b(g_2 _db) {
        // Drops the table, and all its rows, before the f_4 callbacks run.
        _db.k("DROP TABLE IF EXISTS `speed_test`");
        if (f_4 != null) {
          for (int _i = 0, _size = f_4.size(); _i < _size; _i++) {
            f_4.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(g_2 _db) {
        if (f_4 != null) {
          for (int _i = 0, _size = f_4.size(); _i < _size; _i++) {
            f_4.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(g_2 _db) {
        // a_4 is set before r and the f_4 callbacks, so they all see the open database.
        a_4 = _db;
        r(_db);
        if (f_4 != null) {
          for (int _i = 0, _size = f_4.size(); _i < _size; _i++) {
            f_4.get(_i).c(_db);
          }
        }
      }

      @Override
      public void f(g_2 db) {
        androidx.room.x0.c.a(db);
      }

      @Override
      protected q0.b g(g_2 _db) {
        // These entries must mirror the CREATE TABLE statement: same names, types and nullability,
        // with only id marked as the key.
        final HashMap<String, f_2.a> _columnsSpeedTest = new HashMap<String, f_2.a>(8);
        _columnsSpeedTest.put("id", new f_2.a("id", "TEXT", true, 1, null, 1));
        _columnsSpeedTest.put("test_location", new f_2.a("test_location", "TEXT", false, 0, null, 1));
        _columnsSpeedTest.put("downlink_throughput", new f_2.a("downlink_throughput", "INTEGER", false, 0, null, 1));
        _columnsSpeedTest.put("uplink_throughput", new f_2.a("uplink_throughput", "INTEGER", false, 0, null, 1));
        _columnsSpeedTest.put("ping_min", new f_2.a("ping_min", "REAL", false, 0, null, 1));
        _columnsSpeedTest.put("http_ping_min", new f_2.a("http_ping_min", "REAL", false, 0, null, 1));
        _columnsSpeedTest.put("icmp_ping_min", new f_2.a("icmp_ping_min", "REAL", false, 0, null, 1));
        _columnsSpeedTest.put("value", new f_2.a("value", "TEXT", false, 0, null, 1));
        // There are no foreign keys or indices. Adding one to the table means adding it here too.
        final HashSet<f_2.b> _foreignKeysSpeedTest = new HashSet<f_2.b>(0);
        final HashSet<f_2.d> _indicesSpeedTest = new HashSet<f_2.d>(0);
        final f_2 _infoSpeedTest = new f_2("speed_test", _columnsSpeedTest, _foreignKeysSpeedTest, _indicesSpeedTest);
        final f_2 _existingSpeedTest = f_2.a(_db, "speed_test");
        // Any difference, such as a column added to the statement but not here, returns false with
        // the expected and found descriptions.
        if (! _infoSpeedTest.equals(_existingSpeedTest)) {
          return new q0.b(false, "speed_test(it.renriza.vodafonelean.commons.database.entity.LocalSpeedTest).\n"
                  + " Expected:\n" + _infoSpeedTest + "\n"
                  + " Found:\n" + _existingSpeedTest);
        }
        return new q0.b(true, null);
      }

      @Override
      public void e(g_2 _db) {
      }
    }, "ea228673fd9da041b2bc0daee8a7ae33", "ebd31c44ba2ad476bfe1f5509967dd44");
    final h_2.b.a _sqliteConfigBuilder = h_2.b.a(configuration.b);
    _sqliteConfigBuilder.c(configuration.c);
    _sqliteConfigBuilder.b(_openCallback);
    final h_2.b _sqliteConfig = _sqliteConfigBuilder.a();
    final h_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected h0 e() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // speed_test is the only tracked table. The maps are empty because there are no views or
    // shadow tables.
    return new h0(this, _shadowTablesMap, _viewTables, "speed_test");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> m() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The converters SpeedTestDaoImpl needs are registered under the repository type.
    _typeConvertersMap.put(SpeedTestRepository.class, SpeedTestDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends androidx.room.w0.a>> l() {
    final HashSet<Class<? extends androidx.room.w0.a>> _autoMigrationSpecsSet = new HashSet<Class<? extends androidx.room.w0.a>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<androidx.room.w0.b> h(
      Map<Class<? extends androidx.room.w0.a>, androidx.room.w0.a> autoMigrationSpecsMap) {
    // No auto-migrations, which matches the empty spec set in l().
    return Arrays.asList();
  }

  // Despite its name, this returns the speed-test DAO, created at most once.
  @Override
  public SpeedTestRepository getConsentDao() {
    if (speedTestDao != null) {
      return speedTestDao;
    } else {
      synchronized(this) {
        // The second check inside the lock stops two threads that both saw null from each creating
        // an instance.
        if(speedTestDao == null) {
          speedTestDao = new SpeedTestDaoImpl(this);
        }
        return speedTestDao;
      }
    }
  }
}
