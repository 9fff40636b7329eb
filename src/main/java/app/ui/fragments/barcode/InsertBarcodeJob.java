/*
 * Wraps one barcode in a coroutine body that writes it to the app repository as a ScanItem.
 * Launching it calls invoke, which builds a fresh copy through create, bound to the given
 * continuation, and runs invokeSuspend. That body first rethrows any failed result, then inserts
 * the item and returns Unit without suspending.
 */
package app.ui.fragments.barcode;

import com.google.android.gms.vision.barcode.Barcode;

import app.data.barcode.ScanItem;

import jna.vision.barcode.App;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

// Saves a scanned barcode to the history in the background
@DebugMetadata(
   c = "jna.vision.barcode.ui.fragments.home.SelectImageFragment$insert$1",
   f = "SelectImageFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class InsertBarcodeJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Barcode barcode;

    public InsertBarcodeJob(Barcode barcode, Continuation completion) {
        super(2, completion);
        this.barcode = barcode;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The timestamp is taken when the job runs, not when the barcode was detected, and the
        // second ScanItem argument is always an empty string.
        App.getInstance().getRepository().insert(new ScanItem(barcode, "", System.currentTimeMillis()));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each create returns a new job carrying the same barcode, so the job that was launched is
        // never run with a continuation other than its own.
        return (Continuation<Unit>) (Continuation) new InsertBarcodeJob(barcode, completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((InsertBarcodeJob) (Continuation) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }
}
