/*
 * Click handler that takes down the ad shown in a NativeAdActivity and restores the activity's
 * normal screen. Mode 0 or 1 empties the ad frame, hides it, shows the toolbar again and then
 * reports true to the activity's callback if one is set. Both modes run the same steps. Any other
 * mode throws NullPointerException on click.
 */
package app.ads.nativead;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import common.view.ext.ViewExtensions;

public final class ViewResetListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; only 0 and 1 are handled.
     */
    public final int mode;
    /**
     * Held as Object and cast to NativeAdActivity on each click, so passing another type fails
     * with ClassCastException only when clicked, not at construction.
     */
    public final Object owner;

    public ViewResetListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Removing the children detaches the ad views from the frame instead of just
                // hiding them with it.
                FrameLayout adFrame = NativeAdActivity.getAdFrame((NativeAdActivity) this.owner);
                if (adFrame != null) {
                    adFrame.removeAllViews();
                }
                // The frame is fetched again instead of reused, and each fetch has its own null
                // check, so a missing frame skips both the clear and the hide without error.
                FrameLayout adFrame2 = NativeAdActivity.getAdFrame((NativeAdActivity) this.owner);
                if (adFrame2 != null) {
                    ViewExtensions.setGone(adFrame2, true);
                }
                Toolbar toolbar = NativeAdActivity.getToolbar((NativeAdActivity) this.owner);
                if (toolbar != null) {
                    ViewExtensions.setVisible(toolbar, true);
                }
                // The callback runs last, so the views are already reset when onResult(true)
                // fires; with no callback set the click simply ends.
                NativeAdActivity.NativeAdCallback nativeAdCallback = ((NativeAdActivity) this.owner).callback;
                if (nativeAdCallback != null) {
                    nativeAdCallback.onResult(true);
                    return;
                }
                return;
            // Repeats mode 0 step for step, so the two mode values behave identically.
            case 1:
                FrameLayout adFrame3 = NativeAdActivity.getAdFrame((NativeAdActivity) this.owner);
                if (adFrame3 != null) {
                    adFrame3.removeAllViews();
                }
                FrameLayout adFrame4 = NativeAdActivity.getAdFrame((NativeAdActivity) this.owner);
                if (adFrame4 != null) {
                    ViewExtensions.setGone(adFrame4, true);
                }
                Toolbar toolbar2 = NativeAdActivity.getToolbar((NativeAdActivity) this.owner);
                if (toolbar2 != null) {
                    ViewExtensions.setVisible(toolbar2, true);
                }
                NativeAdActivity.NativeAdCallback nativeAdCallback2 = ((NativeAdActivity) this.owner).callback;
                if (nativeAdCallback2 != null) {
                    nativeAdCallback2.onResult(true);
                    return;
                }
                return;
            // throw null raises a NullPointerException for any unhandled mode.
            default:
                throw null;
        }
    }
}
