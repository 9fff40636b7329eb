/*
 * Base activity that sets up advertising for each subclass. In onCreate it starts the Google
 * Mobile Ads SDK with AdInitLogger as its completion listener. It then sets a request
 * configuration whose test device list is copied from App, and adds a test device to the Facebook
 * ads settings. It also builds bannerListener, whose callbacks only write BarcodeLog debug lines.
 */
package app.ads.nativead;

import android.os.Bundle;
import android.util.Log;

import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import j.c.b.d.a.k_2;

import java.util.ArrayList;
import java.util.List;

import jna.vision.barcode.App;

import app.model.scan.ScanConfig;

import kotlin.jvm.internal.Intrinsics;

public abstract class AdsBaseActivity extends NativeAdActivity {

    public static final int DEFAULT_INDEX = 0;

    public final j.c.b.d.a.c bannerListener;

    public AdsBaseActivity() {
        ScanConfig scanConfig = App.getInstance().scanConfig;

        // Each override logs an event name after the class's simple name and changes no state; t
        // leaves adError out of its message.
        this.bannerListener = new j.c.b.d.a.c() {
            @Override
            public void A() {
                String msg = getClass().getSimpleName() + "banner onAdLoaded " + (String) null;
                Intrinsics.checkNotNullParameter(msg, "msg");
                Log.d("BarcodeLog", msg);
            }

            @Override
            public void G() {
                String msg = getClass().getSimpleName() + "banner onAdOpened " + (String) null;
                Intrinsics.checkNotNullParameter(msg, "msg");
                Log.d("BarcodeLog", msg);
            }

            @Override
            public void j() {
                String msg = getClass().getSimpleName() + "banner onAdClosed " + (String) null;
                Intrinsics.checkNotNullParameter(msg, "msg");
                Log.d("BarcodeLog", msg);
            }

            @Override
            public void o() {
                String msg = getClass().getSimpleName() + "banner onAdClicked " + (String) null;
                Intrinsics.checkNotNullParameter(msg, "msg");
                Log.d("BarcodeLog", msg);
            }

            @Override
            public void t(k_2 adError) {
                String msg = getClass().getSimpleName() + "banner onAdFailedToLoad " + (String) null;
                Intrinsics.checkNotNullParameter(msg, "msg");
                Log.d("BarcodeLog", msg);
            }

            @Override
            public void u() {
                String msg = getClass().getSimpleName() + "banner onAdImpression " + (String) null;
                Intrinsics.checkNotNullParameter(msg, "msg");
                Log.d("BarcodeLog", msg);
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobileAds.initialize(this, AdInitLogger.INSTANCE);
        // Copying into a new list means a null testDevices on App still yields an empty list, so
        // null never reaches the configuration.
        List<String> testDeviceIds = new ArrayList<>();
        List<String> testDevices = App.getInstance().testDevices;
        testDeviceIds.clear();
        if (testDevices != null) {
            testDeviceIds.addAll(testDevices);
        }

        // Only the test device list carries data here; the other arguments are passed as -1 or
        // null.
        MobileAds.setRequestConfiguration(new RequestConfiguration(-1, -1, null, testDeviceIds, null));
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");
    }

}
