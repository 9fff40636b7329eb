/*
 * Launch screen that shows a loading indicator, hands the Firebase Remote Config instance and the
 * App to AdConfigUpdater, and after one second opens the main activity and finishes itself. The
 * remote config step is not awaited: the timer runs regardless, so the main screen can open before
 * the config update arrives. It also writes the ad-related string resources to the debug log.
 */
package jna.vision.barcode.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.ContentLoadingProgressBar;

import app.ads.remoteconfig.AdConfigUpdater;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;

import jna.vision.barcode.App;
import jna.vision.barcode.R;

import kotlin.jvm.internal.Intrinsics;

public final class SplashActivity extends AppCompatActivity {

    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The view cache is filled inline here rather than through a helper, with the same
        // lookup-on-miss behaviour.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(R.id.loadingView));
        if (view == null) {
            view = findViewById(R.id.loadingView);
            this.viewCache.put(Integer.valueOf(R.id.loadingView), view);
        }
        ContentLoadingProgressBar bar = (ContentLoadingProgressBar) view;
        if (bar != null) {
            bar.show();
        }

        App b = App.getInstance();
        // Any exception from getting the config instance or chaining AdConfigUpdater onto the
        // result of a() is printed and ignored, so the splash still reaches the timer.
        try {
            FirebaseRemoteConfig instance = FirebaseRemoteConfig.getInstance();
            instance.a()
                    .b(
                            new AdConfigUpdater<>(b, instance)
                    );
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Posted to the main looper after 1000 ms; finish() then removes the splash from the back
        // stack, so Back from the main screen does not return here.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                if (Intrinsics.areEqual("jna.vision.barcode", "jna.vision.barcode")) {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                } else {
                    startActivity(new Intent(SplashActivity.this, MainActivityV3.class));
                }
                finish();
            }
        }, 1000L);
        // Builds one debug log line listing the five ad-related string resources, each labelled by
        // name.
        StringBuilder sb = new StringBuilder();
        sb.append("ad_app:");
        sb.append(getString(R.string.ad_app));
        sb.append(" banner_home:");
        sb.append(getString(R.string.banner_home));
        sb.append(" banner_detail:");
        sb.append(getString(R.string.banner_detail));
        sb.append(" banner_image:");
        sb.append(getString(R.string.banner_image));
        sb.append(" native_ad:");
        sb.append(getString(R.string.native_ad));
        String msg = sb.toString();
        String str = "jsmith";
        Log.d(str, msg);
    }
}
