package com.google.android.gms.ads.initialization;

/** Stand-in for the ads library's initialization listener. */
public interface OnInitializationCompleteListener {
    void a(InitializationStatus status);
}
