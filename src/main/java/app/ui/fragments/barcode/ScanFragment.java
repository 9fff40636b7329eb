/*
 * Runs the live scan screen: it hosts a child BarcodeReader fragment, stores itself in that
 * reader, wires the image-pick and flash buttons, and loads a banner when homeBanner.enabled is
 * set. A detection arriving in f is handled only while scanning is open; handling closes the flag,
 * plays the beep.mp3 asset and calls openBarcodeDetail with the result. View lookups go through
 * findCachedView, whose cache is emptied when the view is destroyed.
 */
package app.ui.fragments.barcode;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import info.androidhive.barcode.BarcodeReader;

import j.c.b.d.a.k_2;

import java.util.HashMap;
import java.util.List;

import jna.vision.barcode.App;
import jna.vision.barcode.R;
import common.view.ext.ViewExtensions;
import common.util.text.helpers.StringUtils;
import androidx.fragment.app.FragmentActivity;
import com.google.android.gms.vision.barcode.Barcode;

public final class ScanFragment extends ImagePickerFragment implements BarcodeReader.h_2 {
    /**
     * Set in onActivityCreated from the child fragment manager; if no child with barcode_fragment
     * exists it stays null, and flash clicks and the beep are then skipped.
     */
    public BarcodeReader barcodeReader;

    /**
     * Maps a view id to the view found under getView(); it is filled lazily and emptied by
     * clearViews.
     */
    public HashMap viewCache;

    /**
     * Each callback only logs, except t, which hides the ad view itself; this screen has no
     * separate container to hide.
     */
    public final j.c.b.d.a.c adListener = new j.c.b.d.a.c() {
        @Override
        public void u() {
            StringUtils.logClassMessage(getClass(), new StringBuilder(), "banner onAdImpression ", "msg", "ScanDebug");
        }

        @Override
        public void A() {
            StringUtils.logClassMessage(getClass(), new StringBuilder(), "banner onAdLoaded ", "msg", "ScanDebug");
        }

        @Override
        public void G() {
            StringUtils.logClassMessage(getClass(), new StringBuilder(), "banner onAdOpened ", "msg", "ScanDebug");
        }

        @Override
        public void o() {
            StringUtils.logClassMessage(getClass(), new StringBuilder(), "banner onAdClicked ", "msg", "ScanDebug");
        }

        @Override
        public void j() {
            StringUtils.logClassMessage(getClass(), new StringBuilder(), "banner onAdClosed ", "msg", "ScanDebug");
        }

        @Override
        public void t(k_2 error) {
            StringUtils.logClassMessage(getClass(), new StringBuilder(), "banner onAdFailedToLoad ", "msg", "ScanDebug");
            AdView adView = (AdView) findCachedView(R.id.adView);
            if (adView != null) {
                ViewExtensions.setGone(adView, true);
            }
        }
    };

    /**
     * Gate for detections: onResume opens it; onPause and the first accepted code close it, so one
     * scan opens one detail screen.
     */
    public boolean scanning;

    @Override // app.ui.base.BaseFragment
    public void clearViews() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    /**
     * Serves the cached view when present; before the view exists or after it is destroyed it
     * returns null without caching, so a later call can still find the view.
     */
    @Override
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (view != null) {
            return view;
        }
        View rootView = getView();
        if (rootView == null) {
            return null;
        }
        View findViewById = rootView.findViewById(viewId);
        this.viewCache.put(Integer.valueOf(viewId), findViewById);
        return findViewById;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Looked up after the activity is created, so the child fragment declared in the layout is
        // already attached.
        BarcodeReader reader = (BarcodeReader) getChildFragmentManager().findFragmentById(R.id.barcode_fragment);
        this.barcodeReader = reader;
        if (reader != null) {
            reader.f0 = this;
        }
        AppCompatImageView appCompatImageView = (AppCompatImageView) findCachedView(R.id.addImageButton);
        if (appCompatImageView != null) {
            // Codes 0 and 1 select the image-pick and flash branches of ScanClickListener.
            appCompatImageView.setOnClickListener(new ScanClickListener(0, this));
        }
        AppCompatImageView appCompatImageView2 = (AppCompatImageView) findCachedView(R.id.flashButton);
        if (appCompatImageView2 != null) {
            appCompatImageView2.setOnClickListener(new ScanClickListener(1, this));
        }
        // The flag is read once per onActivityCreated, so a later remote update only affects this
        // screen the next time it is set up.
        if (App.getInstance().scanConfig.settings.homeBanner.enabled) {
            AdView adView = (AdView) findCachedView(R.id.adView);
            if (adView != null) {
                ViewExtensions.setVisible(adView, true);
            }
            // The listener is attached before the request is passed to the ad view, so events from
            // this load reach adListener.
            AdRequest adRequest = new AdRequest(new AdRequest.a());
            AdView adView2 = (AdView) findCachedView(R.id.adView);
            if (adView2 != null) {
                adView2.setAdListener(this.adListener);
            }
            AdView adView3 = (AdView) findCachedView(R.id.adView);
            if (adView3 != null) {
                adView3.a(adRequest);
                return;
            }
            return;
        }
        // With the flag off the ad view is hidden instead of loading.
        AdView adView4 = (AdView) findCachedView(R.id.adView);
        if (adView4 != null) {
            ViewExtensions.setGone(adView4, true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.scanning = false;
    }

    @Override // app.ui.base.BaseFragment
    public int getLayoutId() {
        return R.layout.fragment_scan;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.scanning = true;
    }

    @Override // info.androidhive.barcode.BarcodeReader.h_2
    public void b(List<j.c.b.d.n.e.a> list) {
    }

    @Override // info.androidhive.barcode.BarcodeReader.h_2
    public void e() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The toast is shown only while the fragment is attached to an activity.
            Toast.makeText(activity, "Camera permission denied!", Toast.LENGTH_LONG).show();
        }
    }

    @Override // info.androidhive.barcode.BarcodeReader.h_2
    public void f(j.c.b.d.n.e.a barcode) {
        // A null barcode is ignored without closing the gate, so a later real detection still
        // counts.
        if (this.scanning && barcode != null) {
            // Cleared before the sound and navigation, so further detections that arrive meanwhile
            // are dropped until onResume runs.
            this.scanning = false;
            Fragment fragment = this.barcodeReader;
            if (fragment != null) {
                // A new player is created for each beep and frees itself on completion or on
                // failure.
                MediaPlayer mediaPlayer = new MediaPlayer();
                try {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = new MediaPlayer();
                    }
                    // The asset is opened through the reader fragment's activity; if that activity
                    // is null, the resulting NullPointerException is caught below and the player
                    // is released.
                    AssetFileDescriptor openFd = fragment.getActivity().getAssets().openFd("beep.mp3");
                    mediaPlayer.setDataSource(openFd.getFileDescriptor(), openFd.getStartOffset(), openFd.getLength());
                    openFd.close();
                    mediaPlayer.prepare();
                    mediaPlayer.setVolume(1.0f, 1.0f);
                    // Releasing on completion keeps a finished beep from holding its player.
                    mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mediaPlayer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                    mediaPlayer.release();
                }
            }
            // Runs even when there is no reader or the beep failed; the cast needs the reader to
            // deliver Barcode instances, or it throws ClassCastException.
            openBarcodeDetail((Barcode) barcode);
        }
    }
}
