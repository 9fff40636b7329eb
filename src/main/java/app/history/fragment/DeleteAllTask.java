package app.history.fragment;

import g.a.t;

import app.data.barcode.BarcodeItemDaoImpl;
import app.ui.util.CoroutinesKt;

import i.s.l_2;

import m.i_2;
import m.m.a.p;

/**
 * Runs the DAO's delete statement inside one transaction. c() and f() do the same work.
 */
@m.k.j.a.e(
        c = "jna.vision.barcode.ui.fragments.history.HistoryViewModel$deleteAll$1",
        f = "HistoryViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class DeleteAllTask extends m.k.j.a.h_2 implements p<t, m.k.d<? super i_2>, Object> {
    public final HistoryViewModel viewModel;

    @Override
    public final Object c(t scope, m.k.d<? super i_2> completion) {
        HistoryViewModel model = viewModel;
        completion.getContext();
        i_2 unit = i_2.a;
        CoroutinesKt.throwOnFailure(unit);
        BarcodeItemDaoImpl barcodeItemDaoImpl = (BarcodeItemDaoImpl) model.repository.dao;
        barcodeItemDaoImpl.database.b();
        i.u.a.f.f acquire = barcodeItemDaoImpl.deleteAdapter.a();
        barcodeItemDaoImpl.database.c();
        try {
            // The statement is obtained before the transaction starts, so every exit below must
            // both end the transaction and hand the statement back.
            acquire.a();
            barcodeItemDaoImpl.database.l();
        } catch (Throwable e) {
            // On failure the transaction is ended and the statement returned before rethrowing, so
            // the next delete can acquire it again.
            barcodeItemDaoImpl.database.g();
            barcodeItemDaoImpl.deleteAdapter.c(acquire);
            throw e;
        }
        barcodeItemDaoImpl.database.g();
        // Release the shared statement once the transaction has ended
        l_2 statement = barcodeItemDaoImpl.deleteAdapter;
        // Only the shared cached statement is marked free. A separately acquired one is left
        // alone.
        if (acquire == statement.c) {
            statement.a.set(false);
        }
        return unit;
    }

    @Override
    public final Object f(Object result) {
        CoroutinesKt.throwOnFailure(result);
        BarcodeItemDaoImpl barcodeItemDaoImpl = (BarcodeItemDaoImpl) this.viewModel.repository.dao;
        barcodeItemDaoImpl.database.b();
        i.u.a.f.f acquire = barcodeItemDaoImpl.deleteAdapter.a();
        barcodeItemDaoImpl.database.c();
        try {
            acquire.a();
            barcodeItemDaoImpl.database.l();
        } catch (Throwable e) {
            barcodeItemDaoImpl.database.g();
            barcodeItemDaoImpl.deleteAdapter.c(acquire);
            throw e;
        }
        barcodeItemDaoImpl.database.g();
        // Release the shared statement once the transaction has ended
        l_2 statement = barcodeItemDaoImpl.deleteAdapter;
        if (acquire == statement.c) {
            statement.a.set(false);
        }
        return i_2.a;
    }

    public DeleteAllTask(HistoryViewModel viewModel, m.k.d completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final m.k.d<i_2> a(Object value, m.k.d<?> completion) {
        // Each completion gets a new task bound to the same view model.
        return (m.k.d<i_2>) (m.k.d) new DeleteAllTask(viewModel, completion);
    }
}
