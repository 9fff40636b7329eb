package com.google.android.gms.ads;

import android.content.Context;

import j.c.b.d.a.s.k_2;

/**
 * Stand-in for the ads library's native AdLoader. No ad server is reached: a load answers, on the
 * main thread, as a server that has no ad for this app, through the listener's failure call.
 */
public class AdLoader {
    private final j.c.b.d.a.c listener;

    private AdLoader(j.c.b.d.a.c listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (listener != null) {
            LoadAdError.answerNoFill(listener);
        }
    }

    public static class Builder {
        private j.c.b.d.a.c listener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(k_2.a onLoaded) {
            return this;
        }

        public Builder withAdListener(j.c.b.d.a.c listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }
}
