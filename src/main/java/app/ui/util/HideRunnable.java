package app.ui.util;

import m.i_2;

public final class HideRunnable implements Runnable {

    public final SnackbarCallback host;
    public final void run() {
        // 4 is View.INVISIBLE, so the view is hidden but still takes layout space.
        host.view.setVisibility(4);
        m.m.a.a onShown;
        // onShown is optional, and without it only the view is hidden.
        if ((onShown = host.onShown) != null) {
            i_2 result = (i_2) onShown.a();
        }

    }

    public HideRunnable(SnackbarCallback snackbarCallback) {
            this.host = snackbarCallback;
        }

}
