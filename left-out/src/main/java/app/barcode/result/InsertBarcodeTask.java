/*
 * Coroutine body that stores one scanned item: it wraps the barcode field in a new ScanItem, with
 * an empty string and the current time in milliseconds, and inserts it through the repository from
 * App.getInstance().
 */
package app.barcode.result;

import g.a.t;

import app.data.barcode.ScanItem;
import app.ui.util.CoroutinesKt;

import jna.vision.barcode.App;

import m.m.a.p;

@m.k.j.a.e(
        c = "jna.vision.barcode.ui.fragments.detail.AbstractDetailFragment$insertBarcode$1",
        f = "AbstractDetailFragment.kt",
        l = {},
        m = "invokeSuspend"
)
public final class InsertBarcodeTask extends m.k.j.a.h_2 implements p<t, m.k.d<? super m.i_2>, Object> {
    // Set once by the constructor; create passes it on to each new task.
    public final j.c.b.d.n.e.a barcode;

    @Override
    public final Object c(t scope, m.k.d<? super m.i_2> completion) {
        j.c.b.d.n.e.a item = barcode;
        completion.getContext();
        m.i_2 unit = m.i_2.a;
        CoroutinesKt.throwOnFailure(unit);
        // The timestamp is taken when the task runs.
        App.getInstance().getRepository().insert(new ScanItem(item, "", System.currentTimeMillis()));
        return unit;
    }

    public InsertBarcodeTask(j.c.b.d.n.e.a barcodeItem, m.k.d completion) {
        super(2, completion);
        this.barcode = barcodeItem;
    }

    @Override
    public final m.k.d<m.i_2> a(Object value, m.k.d<?> completion) {
        // Builds a fresh task for the given completion with the same barcode; the value argument
        // is ignored.
        return (m.k.d<m.i_2>) (m.k.d) new InsertBarcodeTask(barcode, completion);
    }

    @Override
    public final Object f(Object result) {
        CoroutinesKt.throwOnFailure(result);
        App.getInstance().getRepository().insert(new ScanItem(this.barcode, "", System.currentTimeMillis()));
        return m.i_2.a;
    }
}
