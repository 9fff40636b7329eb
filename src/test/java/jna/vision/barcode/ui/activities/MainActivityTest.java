/*
 * Robolectric tests for the splash and main screens: the splash's one second delay and launch, ad
 * flags read from a properties file into the scan settings, bottom navigation with the tab
 * position kept in the "user" preferences, tab switches driven by a detail result, the exit dialog
 * on back, and a single load of the country list. startMain builds a fully set-up main activity;
 * shown idles the main looper and then returns the fragment in the nav host. The @After step
 * clears the config file system property so a path set by one test does not reach later ones.
 */
package jna.vision.barcode.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.history.fragment.HistoryFragment;
import app.model.scan.ScanSettings;
import app.ui.fragments.barcode.GenerateFragment;
import app.ui.fragments.barcode.MoreFragment;
import app.ui.fragments.barcode.ScanFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.io.FileWriter;
import java.util.concurrent.TimeUnit;

import jna.vision.barcode.App;
import jna.vision.barcode.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void noRemoteConfig() {
        // Clearing the property keeps the file path set in the remote flag test from reaching any
        // test that runs later in the same JVM.
        System.clearProperty(j.c.d.v.f.FILE_PROPERTY);
    }

    static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static Fragment shown(MainActivity activity) {
        // Idling first commits any pending navigation before the nav host is read.
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    @Test
    public void theSplashShowsItsBarAndOpensTheMainScreenAfterOneSecond() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Before the clock moves, the loading view is visible and nothing has been started.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.loadingView).getVisibility());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        // Advancing the looper clock by one second fires the delayed launch of the main screen.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void remoteAdFlagsLandInTheScanSettingsAndAFailedFetchKeepsTheDefaults() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // With no file property set, the defaults stay: all three flags enabled and a detail count
        // of 0.
        ShadowLooper.idleMainLooper();
        ScanSettings settings = App.getInstance().scanConfig.settings;
        assertTrue(settings.homeBanner.enabled && settings.giftNative.enabled && settings.viewCodeNative.enabled);
        assertEquals(0, settings.detailBanner.count);

        File config = File.createTempFile("remote", ".properties");
        try (FileWriter out = new FileWriter(config)) {
            // isShowBannerHome=false disables the home banner, isShowBannerDetail=true and
            // ctrBannerDetail=4 set the detail banner, isShowNativeGift=true with
            // ctrBannerGenerate=2 sets the gift native, and viewCodeNative, absent from the file,
            // is expected to end up false.
            out.write("isShowBannerHome=false\nisShowBannerDetail=true\nctrBannerDetail=4\nisShowNativeGift=true\nctrBannerGenerate=2\n");
        }
        System.setProperty(j.c.d.v.f.FILE_PROPERTY, config.getPath());
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper();

        // settings was read before the second splash, so these checks show its fields are updated
        // in place, not replaced by a new object.
        assertFalse(settings.homeBanner.enabled);
        assertTrue(settings.detailBanner.enabled);
        assertEquals(4, settings.detailBanner.count);
        assertTrue(settings.giftNative.enabled);
        assertEquals(2, settings.giftNative.count);
        assertFalse(settings.viewCodeNative.enabled);
    }

    @Test
    public void theTabsFollowTheNavigationAndThePositionSurvivesARestart() {
        MainActivity activity = startMain();
        assertTrue(shown(activity) instanceof ScanFragment);
        BottomNavigationView navigation = activity.findViewById(R.id.bottomNavigationView);

        navigation.setSelectedItemId(R.id.navigation_generate);
        assertTrue(shown(activity) instanceof GenerateFragment);
        navigation.setSelectedItemId(R.id.navigation_more);
        assertTrue(shown(activity) instanceof MoreFragment);
        navigation.setSelectedItemId(R.id.navigation_history);
        assertTrue(shown(activity) instanceof HistoryFragment);
        // History is position 1, stored under "position" in the "user" preferences.
        assertEquals(1, activity.getSharedPreferences("user", 0).getInt("position", -1));

        // A fresh activity reads the saved position, so it opens on history with that item
        // selected.
        MainActivity restarted = startMain();
        assertTrue(shown(restarted) instanceof HistoryFragment);
        assertEquals(R.id.navigation_history, ((BottomNavigationView) restarted.findViewById(R.id.bottomNavigationView)).getSelectedItemId());
    }

    @Test
    public void aDetailResultSelectsItsTab() {
        MainActivity activity = startMain();
        // An OK result selects the tab it names and stores that position.
        activity.onActivityResult(102, Activity.RESULT_OK, new Intent().putExtra("open_position", 1));
        assertTrue(shown(activity) instanceof HistoryFragment);
        assertEquals(1, activity.getSharedPreferences("user", 0).getInt("position", -1));

        // A canceled result is ignored, so history stays shown even though the extra names
        // position 0.
        activity.onActivityResult(102, Activity.RESULT_CANCELED, new Intent().putExtra("open_position", 0));
        assertTrue(shown(activity) instanceof HistoryFragment);
    }

    @Test
    public void backOnTheRootAsksBeforeLeaving() {
        MainActivity activity = startMain();
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to exit?", ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button only closes the dialog; the activity keeps running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theCountryListsLoadOnceAtTheFirstStart() throws Exception {
        startMain();
        App app = App.getInstance();
        // The first start stores a job in configJob.
        kotlinx.coroutines.Job job = app.configJob;
        assertNotNull(job);
        // The country list loads in the background, so this polls up to about two seconds for it
        // to appear.
        for (int i = 0; i < 200 && app.countries == null; i++) {
            Thread.sleep(10);
        }
        // Five countries are expected, with "Vietnam" at index 4.
        assertEquals(5, app.countries.size());
        assertEquals("Vietnam", ((app.model.scan.Country) app.countries.get(4)).country);
        // each prefix country takes the flag of the flag entry with its name
        assertEquals(5, ((java.util.List<app.model.scan.Country>) app.countries).stream().map(country -> country.flagBase64).filter(flag -> flag.startsWith("iVBOR")).distinct().count());

        // A second start reuses the stored job instead of starting a new load.
        startMain();
        assertSame(job, app.configJob);
    }
}
