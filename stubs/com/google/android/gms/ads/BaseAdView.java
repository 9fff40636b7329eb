package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the ads library's banner view. No ad server is reached: a load answers, on the main
 * thread, as a server that has no ad for this app, through the listener's failure call.
 */
public class BaseAdView extends FrameLayout {
    private j.c.b.d.a.c listener;

    public BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(j.c.b.d.a.c listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (listener != null) {
            LoadAdError.answerNoFill(listener);
        }
    }

    /** loadAd under its shortened name. */
    public void a(AdRequest request) {
        loadAd(request);
    }
}
