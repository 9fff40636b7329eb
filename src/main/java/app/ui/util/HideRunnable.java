package app.ui.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HideRunnable implements Runnable {

    public final SnackbarCallback host;
    public final void run() {
        // 4 is View.INVISIBLE, so the view is hidden but still takes layout space.
        host.view.setVisibility(4);
        Function0 onShown;
        // onShown is optional, and without it only the view is hidden.
        if ((onShown = host.onShown) != null) {
            Unit result = (Unit) onShown.invoke();
        }

    }

    public HideRunnable(SnackbarCallback snackbarCallback) {
            this.host = snackbarCallback;
        }

}
