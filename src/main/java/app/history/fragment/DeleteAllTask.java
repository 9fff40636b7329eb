/*
 * Coroutine body that deletes through the history view model's DAO. It takes the shared delete
 * statement from deleteAdapter and runs it inside one database transaction. It then ends the
 * transaction and releases the statement. DeleteConfirmListener launches it on Dispatchers.IO in
 * the view model's scope, which matters because assertNotMainThread fails on the main thread.
 */
package app.history.fragment;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.barcode.BarcodeItemDaoImpl;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Runs the DAO's delete statement inside one transaction. invoke() and invokeSuspend() do the
 * same work.
 */
@DebugMetadata(
        c = "jna.vision.barcode.ui.fragments.history.HistoryViewModel$deleteAll$1",
        f = "HistoryViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class DeleteAllTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Its repository's dao is cast to BarcodeItemDaoImpl, so it must be that class.
    public final HistoryViewModel viewModel;

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        HistoryViewModel model = viewModel;
        completion.getContext();
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        BarcodeItemDaoImpl barcodeItemDaoImpl = (BarcodeItemDaoImpl) model.repository.dao;
        // Throws when called on the main thread, before any statement is acquired.
        barcodeItemDaoImpl.database.assertNotMainThread();
        SupportSQLiteStatement acquire = barcodeItemDaoImpl.deleteAdapter.acquire();
        // setTransactionSuccessful is reached only if the delete returns, so a failing delete is
        // rolled back when the transaction ends.
        barcodeItemDaoImpl.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            barcodeItemDaoImpl.database.setTransactionSuccessful();
        } catch (Throwable e) {
            barcodeItemDaoImpl.database.endTransaction();
            barcodeItemDaoImpl.deleteAdapter.release(acquire);
            throw e;
        }
        barcodeItemDaoImpl.database.endTransaction();
        // Release the shared statement once the transaction has ended
        SharedSQLiteStatement statement = barcodeItemDaoImpl.deleteAdapter;
        statement.release(acquire);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows the exception if result carries a failure, before the database is touched.
        ResultKt.throwOnFailure(result);
        BarcodeItemDaoImpl barcodeItemDaoImpl = (BarcodeItemDaoImpl) this.viewModel.repository.dao;
        barcodeItemDaoImpl.database.assertNotMainThread();
        SupportSQLiteStatement acquire = barcodeItemDaoImpl.deleteAdapter.acquire();
        barcodeItemDaoImpl.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            barcodeItemDaoImpl.database.setTransactionSuccessful();
        } catch (Throwable e) {
            barcodeItemDaoImpl.database.endTransaction();
            barcodeItemDaoImpl.deleteAdapter.release(acquire);
            throw e;
        }
        barcodeItemDaoImpl.database.endTransaction();
        // Release the shared statement once the transaction has ended
        SharedSQLiteStatement statement = barcodeItemDaoImpl.deleteAdapter;
        statement.release(acquire);
        return Unit.INSTANCE;
    }

    public DeleteAllTask(HistoryViewModel viewModel, Continuation completion) {
        // Arity 2 matches the scope and continuation parameters.
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each start gets a fresh task for its continuation, sharing the same view model.
        return (Continuation<Unit>) (Continuation) new DeleteAllTask(viewModel, completion);
    }
}
