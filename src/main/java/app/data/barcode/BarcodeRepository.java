package app.data.barcode;

import android.util.Log;

import m.m.b.j_2;

public final class BarcodeRepository {

    public final BarcodeItemDao dao;

    public BarcodeRepository(BarcodeItemDao barcodeItemDao) {
        j_2.d(barcodeItemDao, "barcodeItemDao");
        dao = barcodeItemDao;
    }

    final public void insert(ScanItem scanItem) {
        j_2.d(scanItem, "item");
        String msg = "BarcodeReposity insert:" + scanItem.barcode.e;
        j_2.d(msg, "msg");
        Log.d("jdoe", msg);
        // insert inside a database transaction
        BarcodeItemDaoImpl daoImpl = (BarcodeItemDaoImpl) dao;
        daoImpl.database.b();
        daoImpl.database.c();
        try {
            daoImpl.insertAdapter.e(scanItem);
            daoImpl.database.l();
        } finally {
            // This always runs, even when the insert throws.
            daoImpl.database.g();
        }
    }
}
