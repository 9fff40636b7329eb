package com.google.android.gms.ads;

/** Stand-in for the ads library's AdRequest; `a` is its builder under the shortened name. */
public class AdRequest {
    public AdRequest(a builder) {
    }

    public static class a {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }

    public static class Builder extends a {
    }
}
