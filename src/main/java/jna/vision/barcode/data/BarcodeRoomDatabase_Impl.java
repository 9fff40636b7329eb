/*
 * Implements the barcode Room database. createOpenHelper wires a RoomOpenHelper delegate that
 * creates, drops, opens and validates the single barcode_table, then hands it to the configured
 * SQLite helper factory. The invalidation tracker watches that same table, so observers learn of
 * writes to it. clearAllTables empties the table off the main thread, and barcodeDao lazily builds
 * one shared DAO bound to this database.
 */
package jna.vision.barcode.data;

import android.content.Context;

import app.data.barcode.BarcodeItemDao;
import app.data.barcode.BarcodeItemDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class BarcodeRoomDatabase_Impl extends BarcodeRoomDatabase {

    public volatile BarcodeItemDao barcodeDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate's schema version is 1, and the first hash passed after it equals the
        // identity_hash written into room_master_table when tables are created.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `barcode_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text` TEXT NOT NULL, `raw` TEXT NOT NULL, `time` INTEGER NOT NULL)");
                SupportSQLiteDatabase frameworkDb = db;
                // Row 42 of room_master_table records the identity hash, which Room reads on later
                // opens to tell whether the on-disk schema matches this code.
                frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                frameworkDb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cf1d7e4a93b749f026615cf5167d6fcc')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `barcode_table`");
                // Callbacks are only null-checked here and in onCreate; none of their methods is
                // invoked.
                List<RoomDatabase.Callback> list = BarcodeRoomDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(BarcodeRoomDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                List<RoomDatabase.Callback> list = BarcodeRoomDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(BarcodeRoomDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
                // The database is stored and the invalidation tracker initialised before user
                // callbacks run, so a callback that queries finds both ready.
                BarcodeRoomDatabase_Impl.this.mDatabase = db;
                BarcodeRoomDatabase_Impl.this.internalInitInvalidationTracker(db);
                List<RoomDatabase.Callback> list = BarcodeRoomDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        BarcodeRoomDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected layout: four NOT NULL columns, with id as the only primary-key column
                // (position 1) and no foreign keys or indices.
                HashMap hashMap = new HashMap(4);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
                hashMap.put("raw", new TableInfo.Column("raw", "TEXT", true, 0, null, 1));
                hashMap.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo expected = new TableInfo("barcode_table", hashMap, hashSet, hashSet2);
                TableInfo found = TableInfo.read(db, "barcode_table");
                // Any difference, such as a missing column or changed type, returns a failed
                // result carrying both layouts for the error message instead of opening the
                // database.
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "barcode_table(jna.vision.barcode.data.BarcodeItem).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "cf1d7e4a93b749f026615cf5167d6fcc", "f2803a885cfb5ffff4b3d112123e21c2");
        Context context = configuration.context;
        String name = configuration.name;
        // A null context throws IllegalArgumentException instead of building a helper.
        if (context != null) {
            // The configured helper factory is expected to be the framework one.
            SupportSQLiteOpenHelper.Factory factory = configuration.sqliteOpenHelperFactory;
            return factory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build());
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are mapped; only barcode_table is tracked for change
        // notifications.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "barcode_table");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, since the delete, checkpoint and VACUUM block on
        // disk I/O.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `barcode_table`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // The checkpoint and VACUUM sit in finally, so they run even if the delete failed;
            // VACUUM is skipped while an outer transaction is still open, since SQLite cannot
            // VACUUM inside a transaction.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public BarcodeItemDao barcodeDao() {
        BarcodeItemDao barcodeItemDao;
        // Double-checked locking: the volatile field gives a lock-free fast path, and the second
        // null check inside the lock keeps two racing threads from creating two DAOs.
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
