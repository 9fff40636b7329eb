package jna.vision.barcode.data;

import android.content.Context;

import app.data.barcode.BarcodeItemDao;
import app.data.barcode.BarcodeItemDaoImpl;

import i.s.f;
import i.s.g_2;
import i.s.h_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class BarcodeRoomDatabase_Impl extends BarcodeRoomDatabase {

    public volatile BarcodeItemDao barcodeDao;

    @Override
    public i.u.a.c f(i.s.a configuration) {
        // Schema version 1. The hash passed below must equal the one written into
        // room_master_table at creation.
        h_2 openHelper = new h_2(configuration, new h_2.a(1) {
            @Override
            public void a(i.u.a.b_2 db) {
                ((i.u.a.f.a) db).e.execSQL("CREATE TABLE IF NOT EXISTS `barcode_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text` TEXT NOT NULL, `raw` TEXT NOT NULL, `time` INTEGER NOT NULL)");
                i.u.a.f.a frameworkDb = (i.u.a.f.a) db;
                frameworkDb.e.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This identity hash must stay identical to the first hash string passed to the
                // helper below.
                frameworkDb.e.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cf1d7e4a93b749f026615cf5167d6fcc')");
            }

            // Drops the barcode table, so all stored items are lost.
            @Override
            public void b(i.u.a.b_2 db) {
                ((i.u.a.f.a) db).e.execSQL("DROP TABLE IF EXISTS `barcode_table`");
                List<g_2.b_2> list = BarcodeRoomDatabase_Impl.this.h;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(BarcodeRoomDatabase_Impl.this.h.get(i));
                    }
                }
            }

            @Override
            public void c(i.u.a.b_2 db) {
                List<g_2.b_2> list = BarcodeRoomDatabase_Impl.this.h;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(BarcodeRoomDatabase_Impl.this.h.get(i));
                    }
                }
            }

            // The database is stored before i and the callbacks run, so both can already reach it.
            @Override
            public void d(i.u.a.b_2 db) {
                BarcodeRoomDatabase_Impl.this.a_4 = db;
                BarcodeRoomDatabase_Impl.this.i(db);
                List<g_2.b_2> list = BarcodeRoomDatabase_Impl.this.h;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        BarcodeRoomDatabase_Impl.this.h.get(i).a(db);
                    }
                }
            }

            @Override
            public void e(i.u.a.b_2 db) {
            }

            @Override
            public void f(i.u.a.b_2 db) {
                i.s.o.b_2.a(db);
            }

            // Checks that the on-disk table matches the schema. There are four columns, no foreign
            // keys and no indices. A mismatch returns false with both the expected and the found
            // layout in the message.
            @Override
            public h_2.b_2 g(i.u.a.b_2 db) {
                HashMap hashMap = new HashMap(4);
                // Keep these entries column for column in step with the CREATE statement in a.
                hashMap.put("id", new i.s.o.c.a("id", "INTEGER", true, 1, null, 1));
                hashMap.put("text", new i.s.o.c.a("text", "TEXT", true, 0, null, 1));
                hashMap.put("raw", new i.s.o.c.a("raw", "TEXT", true, 0, null, 1));
                hashMap.put("time", new i.s.o.c.a("time", "INTEGER", true, 0, null, 1));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                i.s.o.c expected = new i.s.o.c("barcode_table", hashMap, hashSet, hashSet2);
                i.s.o.c found = i.s.o.c.a(db, "barcode_table");
                if (!expected.equals(found)) {
                    return new h_2.b_2(false, "barcode_table(jna.vision.barcode.data.BarcodeItem).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new h_2.b_2(true, null);
            }
        }, "cf1d7e4a93b749f026615cf5167d6fcc", "f2803a885cfb5ffff4b3d112123e21c2");
        Context context = configuration.b;
        String str = configuration.c;
        // A null context always ends in IllegalArgumentException; no helper is built without one.
        if (context != null) {
            // The configured helper factory is expected to be the framework one.
            i.u.a.f.d factory = (i.u.a.f.d) configuration.a;
            return new i.u.a.f.c(context, str, openHelper);
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public f e() {
        // barcode_table is the only table listed; both maps are empty.
        return new f(this, new HashMap(0), new HashMap(0), "barcode_table");
    }

    /**
     * Lazily creates a single DAO per database. The volatile field plus the second null check
     * under the lock stop two threads from each building one.
     */
    @Override
    public BarcodeItemDao barcodeDao() {
        BarcodeItemDao barcodeItemDao;
        if (this.barcodeDao != null) {
            return this.barcodeDao;
        }
        synchronized (this) {
            if (this.barcodeDao == null) {
                this.barcodeDao = new BarcodeItemDaoImpl(this);
            }
            barcodeItemDao = this.barcodeDao;
        }
        return barcodeItemDao;
    }
}
