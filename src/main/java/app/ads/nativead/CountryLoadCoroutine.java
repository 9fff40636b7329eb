package app.ads.nativead;

import android.content.res.AssetManager;

import g.a.t;

import java.util.List;
import java.util.Objects;

import app.model.scan.Country;
import app.ui.util.BarcodeBitmapGenerator;
import app.ui.util.CoroutinesKt;

import jna.vision.barcode.App;
import jna.vision.barcode.ui.activities.MainActivity;

import m.i_2;
import m.m.a.p;
import m.m.b.j_2;

/**
 * Coroutine body that loads the barcode-prefix and flag country lists from assets and stores the
 * prefix list in App.countries.
 */
@m.k.j.a.e(
        c = "jna.vision.barcode.ui.activities.MainActivity$loadCountriesFromAssests$1",
        f = "MainActivity.kt",
        l = {},
        m = "invokeSuspend"
)
public final class CountryLoadCoroutine extends m.k.j.a.h_2 implements p<t, m.k.d<? super i_2>, Object> {

    public final MainActivity activity;

    // Both a and c create a fresh instance bound to the same activity. c then runs it at once with
    // Unit.
    @Override
    public final m.k.d<i_2> a(Object value, m.k.d<?> completion) {
        j_2.d(completion, "completion");
        return (m.k.d<i_2>) (m.k.d) new CountryLoadCoroutine(activity, completion);
    }

    @Override
    public final Object c(Object value, Object completion) {
        m.k.d continuation = (m.k.d) completion;
        j_2.d(continuation, "completion");
        CountryLoadCoroutine coroutine = new CountryLoadCoroutine(activity, continuation);
        i_2 unit = i_2.a;
        coroutine.f(unit);
        return unit;
    }

    // Has no suspension points, so both asset files are read and parsed in one run on whichever
    // dispatcher launched it. Read or parse failures propagate as exceptions.
    @Override
    public final Object f(Object result) {
        CoroutinesKt.throwOnFailure(result);
        j.c.e.j_2 gson = new j.c.e.j_2();
        AssetManager assets = this.activity.getAssets();
        j_2.c(assets, "assets");
        List countryFlagListRoot = (List) gson.d(BarcodeBitmapGenerator.readAsset(assets, "country-by-flag.json"), new CountryFlagListType().type);
        AssetManager prefixAssets = this.activity.getAssets();
        j_2.c(prefixAssets, "assets");
        List countries = (List) gson.d(BarcodeBitmapGenerator.readAsset(prefixAssets, "country-by-barcode-prefix.json"), new BarcodePrefixListType().type);

        // Every prefix entry is checked against every flag entry, so 100 prefixes and 250 flags
        // make 25,000 passes. A null entry in either list throws.
        for (Country c : (List<Country>) countries) {
            for (Country cc : (List<Country>) countryFlagListRoot) {
                Objects.requireNonNull(c);
                Objects.requireNonNull(cc);
                if (j_2.a(null, null)) {
                    c.flag = cc.flag;
                }
            }
        }

        // App.countries receives the prefix list, not the flag list.
        App.getInstance().countries = countries;
        return i_2.a;
    }

    public CountryLoadCoroutine(MainActivity activity, m.k.d completion) {
        super(2, completion);
        this.activity = activity;
    }
}
