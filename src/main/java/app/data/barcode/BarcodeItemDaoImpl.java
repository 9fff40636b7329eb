/*
 * Builds the Room statements for barcode_table, an insert-or-replace adapter and a delete-all
 * statement, both bound to the given database. The insert adapter turns the barcode field into
 * JSON through the shared converters before binding it. BarcodeRepository runs insertAdapter
 * inside a transaction.
 */
package app.data.barcode;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class BarcodeItemDaoImpl implements BarcodeItemDao {
    public BarcodeItemDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<ScanItem>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) binds NULL instead of an id of 0, so an item whose id was never set
                // is not stored under id 0; with OR REPLACE, a row with a matching nonzero id is
                // overwritten.
                return "INSERT OR REPLACE INTO `barcode_table` (`id`,`text`,`raw`,`time`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final ScanItem item) {
                final ScanItem value = (ScanItem) item;
                // The int id widens to long; 0 here becomes NULL through the query's nullif.
                statement.bindLong(1, value.id);
                final String _tmp = converters.barcodeItemTokString(value.barcode);
                // The converter returns null only for a null barcode, which then stores SQL NULL
                // in text.
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                if (value.raw == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.raw);
                }
                statement.bindLong(4, value.time);
            }
        };
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "delete from barcode_table";
            }
        };
    }

    /**
     * BarcodeListCallable reads the text column back through this same converter, so both
     * directions share one JSON format.
     */
    public final BarcodeConverters converters = new BarcodeConverters();

    public final RoomDatabase database;

    public final EntityInsertionAdapter<ScanItem> insertAdapter;

    public final SharedSQLiteStatement deleteAdapter;

}
