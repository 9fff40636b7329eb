/*
 * Serves as the completion listener that AdsBaseActivity passes to MobileAds.initialize. It writes
 * one BarcodeLog debug line for each entry of the map taken from the status, giving the key and
 * then the two values read from that entry. The class holds no state, so the single INSTANCE is
 * shared.
 */
package app.ads.nativead;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class AdInitLogger implements OnInitializationCompleteListener {

    public static final AdInitLogger INSTANCE = new AdInitLogger();

    @Override
    public final void a(InitializationStatus it) {
        Intrinsics.checkNotNullExpressionValue(it, "it");
        Map<String, j.c.b.d.a.u.a> statusMap = it.a();
        for (String adapterName : statusMap.keySet()) {
            j.c.b.d.a.u.a adapterStatus = statusMap.get(adapterName);
            StringBuilder builder = new StringBuilder().append("Adapter name: ").append(adapterName).append(", Description: ");
            // Latency stays null when the map value is null, so a missing entry logs null for both
            // Description and Latency instead of throwing.
            Integer latency = null;
            builder.append(adapterStatus != null ? adapterStatus.c0() : null).append(", Latency: ");
            if (adapterStatus != null) {
                latency = adapterStatus.e0();
            }
            String msg = builder.append(latency).toString();
            Intrinsics.checkNotNullParameter(msg, "msg");
            Log.d("BarcodeLog", msg);
        }
    }
}
