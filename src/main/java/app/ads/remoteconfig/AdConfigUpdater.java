/*
 * Applies remote configuration to the app's ad placement settings when a task with a Boolean
 * result completes. The a method receives that task, logs the value of it.l(), and only when that
 * value is true builds one new ScanState per placement from values the held remote config returns
 * for named keys. It assigns each one to one of eight fields of app.scanConfig.settings. The
 * screens that read these settings see the new values only when they next set up their views,
 * because they read the flags during setup.
 */
package app.ads.remoteconfig;

import android.util.Log;

import app.model.scan.ScanConfig;
import app.model.scan.ScanSettings;
import app.model.scan.ScanState;

import j.c.b.d.m.d;
import j.c.b.d.m.i_2;
import j.c.d.v.f;

import java.util.Objects;

import jna.vision.barcode.App;

import kotlin.jvm.internal.Intrinsics;

public final class AdConfigUpdater<TResult> implements d<Boolean> {
    /**
     * Owner of scanConfig; its settings object is changed in place field by field, so any later
     * reader of app.scanConfig sees the new states.
     */
    public final App app;
    /**
     * Source of every flag and count written below; it is only read, and only inside a.
     */
    public final f remoteConfig;

    @Override // j.c.b.d.m.d
    public final void a(i_2<Boolean> it) {
        // Throws if the task passed in is null, before anything is logged.
        Intrinsics.checkNotNullParameter(it, "it");
        StringBuilder sb = new StringBuilder();
        sb.append("getFirebaseRemoteConfig isSuccessful:");
        sb.append(it.l());
        String msg = sb.toString();
        Log.d("ScanDebug", msg);
        // When it.l() is false, nothing beyond the log line above happens and every placement
        // keeps its previous ScanState.
        if (it.l()) {
            ScanConfig scanConfig = this.app.scanConfig;
            f config = this.remoteConfig;
            // Fails with NullPointerException if the app has no scanConfig, before any placement
            // field has been touched.
            Objects.requireNonNull(scanConfig);
            Intrinsics.checkNotNullParameter(config, "remoteConfig");
            ScanSettings scanSettings = scanConfig.settings;
            // Each placement gets a new ScanState instead of an edited one, so code still holding
            // the old object keeps the old values. The first argument comes from b with a flag key
            // and the second from d with a count key, narrowed by an int cast.
            ScanState scanState = new ScanState(config.b("isShowBannerHome"), (int) config.d("ctrBannerHistory"));
            Objects.requireNonNull(scanSettings);
            Intrinsics.checkNotNullParameter(scanState, "<set-?>");
            scanSettings.homeBanner = scanState;
            ScanSettings scanSettings2 = scanConfig.settings;
            ScanState scanState2 = new ScanState(config.b("isShowBannerHistory"), (int) config.d("ctrBannerHistory"));
            Objects.requireNonNull(scanSettings2);
            Intrinsics.checkNotNullParameter(scanState2, "<set-?>");
            scanSettings2.historyBanner = scanState2;
            ScanSettings scanSettings3 = scanConfig.settings;
            ScanState scanState3 = new ScanState(config.b("isShowBannerGenerate"), (int) config.d("ctrBannerHistory"));
            Objects.requireNonNull(scanSettings3);
            Intrinsics.checkNotNullParameter(scanState3, "<set-?>");
            scanSettings3.generateBanner = scanState3;
            ScanSettings scanSettings4 = scanConfig.settings;
            ScanState scanState4 = new ScanState(config.b("isShowBannerMore"), (int) config.d("ctrBannerHistory"));
            Objects.requireNonNull(scanSettings4);
            Intrinsics.checkNotNullParameter(scanState4, "<set-?>");
            scanSettings4.moreBanner = scanState4;
            ScanSettings scanSettings5 = scanConfig.settings;
            // The detail and image-code placements each take their count from a key of their own.
            ScanState scanState5 = new ScanState(config.b("isShowBannerDetail"), (int) config.d("ctrBannerDetail"));
            Objects.requireNonNull(scanSettings5);
            Intrinsics.checkNotNullParameter(scanState5, "<set-?>");
            scanSettings5.detailBanner = scanState5;
            ScanSettings scanSettings6 = scanConfig.settings;
            ScanState scanState6 = new ScanState(config.b("isShowBannerImageCode4"), (int) config.d("ctrBannerImageCode"));
            Objects.requireNonNull(scanSettings6);
            Intrinsics.checkNotNullParameter(scanState6, "<set-?>");
            scanSettings6.imageCodeBanner = scanState6;
            ScanSettings scanSettings7 = scanConfig.settings;
            ScanState scanState7 = new ScanState(config.b("isShowNativeGift"), (int) config.d("ctrBannerGenerate"));
            Objects.requireNonNull(scanSettings7);
            Intrinsics.checkNotNullParameter(scanState7, "<set-?>");
            scanSettings7.giftNative = scanState7;
            ScanSettings scanSettings8 = scanConfig.settings;
            ScanState scanState8 = new ScanState(config.b("isShowNativeViewCode"), (int) config.d("ctrBannerMore"));
            Objects.requireNonNull(scanSettings8);
            Intrinsics.checkNotNullParameter(scanState8, "<set-?>");
            scanSettings8.viewCodeNative = scanState8;
            // Reads back through app after all eight assignments, so the log shows what is now
            // stored rather than the local objects.
            ScanConfig scanConfig2 = this.app.scanConfig;
            Objects.requireNonNull(scanConfig2);
            // Builds one multi-line message for the ScanDebug tag; each entry is a key name, the
            // enabled value, a space and a count.
            StringBuilder sb2 = new StringBuilder();
            sb2.append("adsBanner \n");
            sb2.append(" isShowBannerHome:");
            sb2.append(scanConfig2.settings.homeBanner.enabled);
            sb2.append(' ');
            sb2.append(scanConfig2.settings.homeBanner.count);
            sb2.append("\n");
            sb2.append(" isShowBannerHistory:");
            sb2.append(scanConfig2.settings.historyBanner.enabled);
            sb2.append(' ');
            sb2.append(scanConfig2.settings.homeBanner.count);
            sb2.append("\n");
            sb2.append(" isShowBannerGenerate:");
            sb2.append(scanConfig2.settings.generateBanner.enabled);
            sb2.append(' ');
            sb2.append(scanConfig2.settings.homeBanner.count);
            sb2.append("\n");
            sb2.append(" isShowBannerMore:");
            sb2.append(scanConfig2.settings.moreBanner.enabled);
            sb2.append(' ');
            sb2.append(scanConfig2.settings.homeBanner.count);
            sb2.append("\n");
            sb2.append(" isShowBannerDetail:");
            sb2.append(scanConfig2.settings.detailBanner.enabled);
            sb2.append(' ');
            sb2.append(scanConfig2.settings.detailBanner.count);
            sb2.append("\n ");
            sb2.append("isShowBannerImageCode: ");
            sb2.append(scanConfig2.settings.imageCodeBanner.enabled);
            sb2.append(' ');
            sb2.append(scanConfig2.settings.imageCodeBanner.count);
            sb2.append("\n ");
            sb2.append("isShowNativeGift:");
            sb2.append(scanConfig2.settings.giftNative.enabled);
            sb2.append(' ');
            sb2.append(scanConfig2.settings.giftNative.count);
            sb2.append("\n isShowNativeViewCode:");
            sb2.append(scanConfig2.settings.viewCodeNative.enabled);
            sb2.append(' ');
            sb2.append(scanConfig2.settings.viewCodeNative.count);
            Log.d("ScanDebug", sb2.toString());
        }
    }

    /**
     * Nothing is checked here; a null app or remoteConfig only fails once a runs on a successful
     * task.
     */
    public AdConfigUpdater(App app, f remoteConfig) {
        this.app = app;
        this.remoteConfig = remoteConfig;
    }
}
