/*
 * Posted by SnackbarCallback to hide its view after a delay and then invoke the optional onShown
 * callback.
 */
package app.ui.util;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class HideRunnable implements Runnable {

    public final SnackbarCallback host;
    public final void run() {
        // INVISIBLE hides the view but keeps its layout space.
        host.view.setVisibility(View.INVISIBLE);
        Function0 onShown;
        // onShown may be null; the local copy reads the field once.
        if ((onShown = host.onShown) != null) {
            onShown.invoke();
        }

    }

    public HideRunnable(SnackbarCallback snackbarCallback) {
            this.host = snackbarCallback;
        }

}
