/*
 * Shows a view when the snackbar appears, then schedules HideRunnable to hide it 2000 ms later and
 * fire the onShown callback.
 */
package app.ui.util;

import android.os.Handler;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.functions.Function0;

public final class SnackbarCallback extends Snackbar.Callback {
    @Override
    public void onShown(Snackbar uncastTransientBottomBar) {
        final Snackbar transientBottomBar = (Snackbar)uncastTransientBottomBar;
        // new Handler() binds to the calling thread's looper, so the delayed hide runs on that
        // same thread.
        view.setVisibility(View.VISIBLE);
        (new Handler()).postDelayed(new HideRunnable(this), 2000L);
    }

    public final View view;
    public final Function0 onShown;

    public SnackbarCallback(View view, Function0 onShown) {
        super();
        this.view = view;
        this.onShown = onShown;
    }
}
