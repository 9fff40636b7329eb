package com.google.android.gms.ads;

import j.c.b.d.a.k_2;

/** Stand-in for the ads library's AdListener under its real name; the shortened calls land here. */
public abstract class AdListener extends j.c.b.d.a.c {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }

    @Override
    public void A() {
        onAdLoaded();
    }

    @Override
    public void G() {
        onAdOpened();
    }

    @Override
    public void j() {
        onAdClosed();
    }

    @Override
    public void o() {
        onAdClicked();
    }

    @Override
    public void t(k_2 error) {
        onAdFailedToLoad((LoadAdError) error);
    }

    @Override
    public void u() {
        onAdImpression();
    }
}
