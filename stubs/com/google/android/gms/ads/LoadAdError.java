package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the ads library's LoadAdError. */
public class LoadAdError extends j.c.b.d.a.k_2 {
    /** The code an ad server gives when it has no ad to fill the request. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /**
     * What the stand-in ad server answers every request with, on the main thread: it has no ad for
     * this app, so the listener gets its failure call.
     */
    static void answerNoFill(j.c.b.d.a.c listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.t(new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads")));
    }
}
