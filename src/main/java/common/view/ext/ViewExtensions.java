package common.view.ext;

import android.view.View;

/** Visibility helpers: the flag says whether to apply the change. */
public final class ViewExtensions {
    private ViewExtensions() {
    }

    /**
     * A false flag changes nothing; it never restores the previous visibility.
     */
    public static void setGone(View view, boolean flag) {
        if (flag) {
            view.setVisibility(View.GONE);
        }
    }

    public static void setVisible(View view, boolean flag) {
        if (flag) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
