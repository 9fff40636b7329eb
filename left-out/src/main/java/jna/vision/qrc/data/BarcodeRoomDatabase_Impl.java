/*
 * Concrete database that fills in the base class's hooks. e builds the open helper from the given
 * configuration. d reports one tracked table, "barcode_table". f and g return empty collections,
 * and h maps BarcodeDao to an empty list. barcodeDao lazily builds one DAO per database and shares
 * it across threads.
 */
package jna.vision.qrc.data;

import converters.Converters;

import dao.BarcodeDao;

import e2.f_2;

import h1.e0_2;
import h1.n_2;

import i1.a_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import l1.d_2;

import w1.k_2;

public final class BarcodeRoomDatabase_Impl extends BarcodeRoomDatabase {
    public static final int ZERO;
    public volatile BarcodeDao _barcodeDao;

    static {
        ZERO = 0;
    }

    @Override
    public d_2 e(h1.d_2 config) {
        // The callback gets a k_2 bound to this database and two fixed strings. The builder then
        // carries the config's b and c values with that callback into config.a's factory, and the
        // factory returns the helper.
        final e0_2 _openCallback = new e0_2(config, new k_2(this, 1, 1), "cf1d7e4a93b749f026615cf5167d6fcc", "a2f8251f20c0ef10ba51294811fa3080");
        final l1.b_2 builder = new l1.b_2();
        builder.a = config.b;
        builder.b = config.c;
        builder.c = _openCallback;
        final l1.b_2 configuration = builder.a();
        final d_2 _helper = config.a.f(configuration);
        return _helper;
    }

    @Override
    public n_2 d() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Both maps are empty, so no shadow tables or views are tracked; only barcode_table is
        // named.
        return new n_2(this, _shadowTablesMap, _viewTables, "barcode_table");
    }

    @Override
    public List<a_2> f() {
        return Arrays.asList();
    }

    @Override
    public Set g() {
        final Set _autoMigrationSpecs = new HashSet<>();
        return _autoMigrationSpecs;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> h() {
        final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(BarcodeDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public BarcodeDao barcodeDao() {
        // Double-checked locking: once the field is set, the volatile read lets callers skip the
        // lock. The second null check inside the lock stops two threads from each building a DAO.
        if (_barcodeDao != null) {
            return _barcodeDao;
        } else {
            synchronized(this) {
                if(_barcodeDao == null) {
                    final BarcodeDao dao = new BarcodeDao();
                    // Every dependency is assigned before the volatile write below publishes the
                    // DAO, so a caller on the fast path never gets a half-built one.
                    dao.converters = new Converters();
                    dao.database = this;
                    dao.insertionAdapter = new e2.b_2(dao, this, 7);
                    dao.deletionAdapter = new f_2(dao, this, 1);
                    _barcodeDao = dao;
                }
                return _barcodeDao;
            }
        }
    }
}
