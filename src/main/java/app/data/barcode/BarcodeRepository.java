/*
 * Writes scan records through the DAO, logging each one at debug level and wrapping the insert in
 * a Room transaction.
 */
package app.data.barcode;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class BarcodeRepository {

    public final BarcodeItemDao dao;

    public BarcodeRepository(BarcodeItemDao barcodeItemDao) {
        Intrinsics.checkNotNullParameter(barcodeItemDao, "barcodeItemDao");
        dao = barcodeItemDao;
    }

    final public void insert(ScanItem scanItem) {
        Intrinsics.checkNotNullParameter(scanItem, "item");
        // Reading barcode.e relies on barcode being non-null, which the ScanItem constructor
        // enforces.
        String msg = "BarcodeReposity insert:" + scanItem.barcode.e;
        Intrinsics.checkNotNullParameter(msg, "msg");
        Log.d("jdoe", msg);
        // insert inside a database transaction
        BarcodeItemDaoImpl daoImpl = (BarcodeItemDaoImpl) dao;
        // Throws on the main thread, so insert must be called from a background thread.
        daoImpl.database.assertNotMainThread();
        daoImpl.database.beginTransaction();
        try {
            daoImpl.insertAdapter.insert(scanItem);
            // Skipped if insert throws, so endTransaction then rolls the write back.
            daoImpl.database.setTransactionSuccessful();
        } finally {
            daoImpl.database.endTransaction();
        }
    }
}
