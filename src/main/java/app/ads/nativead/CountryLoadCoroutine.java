/*
 * Loads country data from two bundled JSON assets for MainActivity and publishes the merged list
 * on App. invokeSuspend parses the barcode-prefix list and the flag list with Gson. It copies each
 * flag's flagBase64 onto the prefix entries whose country name matches, then assigns the prefix
 * list to App.getInstance().countries. There are no suspension points, so calling invoke runs the
 * whole load on the calling thread before it returns.
 */
package app.ads.nativead;

import android.content.res.AssetManager;

import com.google.gson.Gson;

import java.util.List;
import java.util.Objects;

import app.model.scan.Country;
import app.ui.util.BarcodeBitmapGenerator;

import jna.vision.barcode.App;
import jna.vision.barcode.ui.activities.MainActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
        c = "jna.vision.barcode.ui.activities.MainActivity$loadCountriesFromAssests$1",
        f = "MainActivity.kt",
        l = {},
        m = "invokeSuspend"
)
public final class CountryLoadCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final MainActivity activity;

    // create and invoke each build a new instance for this activity; invoke runs it at once with
    // Unit.
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return (Continuation<Unit>) (Continuation) new CountryLoadCoroutine(activity, completion);
    }

    @Override
    public final Object invoke(CoroutineScope value, Continuation<? super Unit> completion) {
        Continuation continuation = (Continuation) completion;
        Intrinsics.checkNotNullParameter(continuation, "completion");
        CountryLoadCoroutine coroutine = new CountryLoadCoroutine(activity, continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Gson gson = new Gson();
        AssetManager assets = this.activity.getAssets();
        Intrinsics.checkNotNullExpressionValue(assets, "assets");
        // CountryFlagListType and BarcodePrefixListType carry the same List of Country type; each
        // token supplies the Type that Gson needs for its fromJson call.
        List countryFlagListRoot = gson.fromJson(BarcodeBitmapGenerator.readAsset(assets, "country-by-flag.json"), new CountryFlagListType().getType());
        AssetManager prefixAssets = this.activity.getAssets();
        Intrinsics.checkNotNullExpressionValue(prefixAssets, "assets");
        List countries = gson.fromJson(BarcodeBitmapGenerator.readAsset(prefixAssets, "country-by-barcode-prefix.json"), new BarcodePrefixListType().getType());

        // Every prefix entry is compared with every flag entry, so 150 prefix entries against 250
        // flags make 37,500 comparisons. When several flag entries share a name, the last one's
        // flag wins.
        for (Country c : (List<Country>) countries) {
            for (Country cc : (List<Country>) countryFlagListRoot) {
                // A null element in either list throws NullPointerException here and aborts the
                // load before App is updated.
                Objects.requireNonNull(c);
                Objects.requireNonNull(cc);
                // areEqual is null-safe, so two entries that both have a null country name also
                // count as a match.
                if (Intrinsics.areEqual(c.country, cc.country)) {
                    c.flagBase64 = cc.flagBase64;
                }
            }
        }

        App.getInstance().countries = countries;
        return Unit.INSTANCE;
    }

    public CountryLoadCoroutine(MainActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }
}
