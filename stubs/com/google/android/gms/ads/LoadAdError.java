package com.google.android.gms.ads;

/** Stand-in for the ads library's LoadAdError. */
public class LoadAdError extends j.c.b.d.a.k_2 {
    /** The code an ad server gives when it has no ad to fill the request. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** What the stand-in ad server answers every request with: it has no ad for this app. */
    static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }
}
