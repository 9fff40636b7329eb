package app.data.barcode;

import i.s.g_2;
import i.s.l_2;

public final class BarcodeItemDaoImpl implements BarcodeItemDao {
    public BarcodeItemDaoImpl(final g_2 database) {
        this.database = database;
        this.insertAdapter = new i.s.b_2(database) {
            @Override
            public String b() {
                // nullif(?, 0) binds NULL for an id of 0, so new items never share id 0; any other
                // id goes through REPLACE.
                return "INSERT OR REPLACE INTO `barcode_table` (`id`,`text`,`raw`,`time`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void d(final i.u.a.f.f statement, final Object item) {
                final ScanItem value = (ScanItem) item;
                statement.e.bindLong(1, value.id);
                // The barcode is stored as JSON in the text column, and a null barcode is stored
                // as NULL.
                final String _tmp = converters.barcodeItemTokString(value.barcode);
                if (_tmp == null) {
                    statement.e.bindNull(2);
                } else {
                    statement.e.bindString(2, _tmp);
                }
                if (value.raw == null) {
                    statement.e.bindNull(3);
                } else {
                    statement.e.bindString(3, value.raw);
                }
                statement.e.bindLong(4, value.time);
            }
        };
        this.deleteAdapter = new l_2(database) {
            @Override
            public String b() {
                // This clears every row because there is no WHERE clause.
                return "delete from barcode_table";
            }
        };
    }

    public final BarcodeConverters converters = new BarcodeConverters();

    public final g_2 database;

    public final i.s.b_2<ScanItem> insertAdapter;

    public final l_2 deleteAdapter;

}
