package app.ui.util;

import android.os.Handler;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarCallback extends Snackbar.a {
    @Override
    public void b( Object uncastTransientBottomBar) {
        final Snackbar transientBottomBar = (Snackbar)uncastTransientBottomBar;
        view.setVisibility(View.VISIBLE);
        (new Handler()).postDelayed(new HideRunnable(this), 2000L);
    }

    public final View view;
    public final m.m.a.a onShown;

    public SnackbarCallback(View view, m.m.a.a onShown) {
        super();
        this.view = view;
        this.onShown = onShown;
    }
}
