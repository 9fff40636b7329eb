/*
 * Exercises the ad placements and the screen capture under Robolectric. No ad loads here, so the
 * ad requests in these tests end on their failure path once the main looper runs, and each test
 * checks what the screen shows before and after that. Ad switches are fields of the shared App
 * scanConfig settings and are changed directly. The capture tests follow the storage permission, a
 * consent result carrying a projection token, and then a frame that is saved as a file, announced
 * and opened.
 */
package jna.vision.barcode.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import app.barcode.result.AbstractDetailFragment;
import app.ui.dialog.LoadingDialog;
import app.ui.fragments.barcode.GenerateFragment;
import app.ui.fragments.barcode.ScanFragment;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jna.vision.barcode.App;
import jna.vision.barcode.R;
import jna.vision.barcode.ui.activities.recorder.ScreenCaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.ads.nativead.ViewResetListener;

@RunWith(RobolectricTestRunner.class)
public class AdsAndCaptureTest {

    /**
     * A plain text code, value format 7, as the JSON that the screens read from the "barcode_item"
     * extra.
     */
    static final String CODE = new Gson().toJson(DetailActivityTest.code(7, "ad code"));

    /** The code image screen just created, before the main looper has run anything it posted. */
    static ImageCodeActivity imageCode() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageCodeActivity.class).putExtra("barcode_item", CODE);
        // Only create runs and nothing posted has run yet, so callers see the state before any ad
        // result arrives.
        return Robolectric.buildActivity(ImageCodeActivity.class, intent).create().get();
    }

    @Test
    public void aBannerThatIsOnIsAskedForAndHiddenWhenTheServerHasNoAd() {
        ImageCodeActivity activity = imageCode();
        View container = activity.findViewById(R.id.adContainer);
        assertEquals(View.VISIBLE, container.getVisibility());
        // Idling delivers the failed banner load, which hides the container.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void aBannerThatIsOffIsHiddenWithoutAsking() {
        // Switched off before the screens are built; the image screen's container is already gone
        // straight after create, with no looper run.
        App.getInstance().scanConfig.settings.imageCodeBanner.enabled = false;
        App.getInstance().scanConfig.settings.historyBanner.enabled = false;
        assertEquals(View.GONE, imageCode().findViewById(R.id.adContainer).getVisibility());

        MainActivity main = MainActivityTest.startMain();
        // A result with open_position 1 is replayed into the main screen; after idling, its ad
        // container must still be gone because the history banner is off.
        main.onActivityResult(102, Activity.RESULT_OK, new Intent().putExtra("open_position", 1));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, main.findViewById(R.id.adContainer).getVisibility());
    }

    @Test
    public void theGiftMenuAsksForTheNativeAdAndReportsItsFailure() {
        DetailActivity activity = DetailActivityTest.open(DetailActivityTest.code(7, "gift"));
        shadowOf(activity).clickMenuItem(R.id.menu_ad);
        // The menu opens a LoadingDialog at once, and the dialog stays up until the ad result
        // comes.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());

        ShadowLooper.idleMainLooper();
        assertFalse(loading.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to load native ad"));

        App.getInstance().scanConfig.settings.giftNative.enabled = false;
        // Clearing the shadow's last dialog means a null below proves that the disabled switch
        // showed nothing new.
        ShadowDialog.reset();
        shadowOf(activity).clickMenuItem(R.id.menu_ad);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void viewCodeAsksForTheNativeAdOnceAndOpensTheImageEitherWay() {
        DetailActivity activity = DetailActivityTest.open(DetailActivityTest.code(7, "view me"));
        activity.findViewById(R.id.generateButton).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        // No activity starts while the native ad is still pending.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ShadowLooper.idleMainLooper();
        assertEquals(ImageCodeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // After the first attempt the shared flag is cleared, so the second click below skips the
        // dialog and opens the image screen right away.
        assertFalse(App.getInstance().showInterstitialOnGenerate);

        ShadowDialog.reset();
        DetailActivityTest.click(activity, R.id.generateButton);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(ImageCodeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCloseButtonClearsTheAdAndBringsTheToolbarBack() {
        DetailActivity activity = DetailActivityTest.open(DetailActivityTest.code(7, "x"));
        List<Boolean> results = new ArrayList<>();
        // The callback hears false when the load fails.
        activity.loadNativeAd(results::add);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(false), results);

        FrameLayout frame = activity.findViewById(R.id.ad_frame);
        // Puts the screen in the state a shown native ad leaves: the frame visible with a child
        // view and the toolbar hidden.
        frame.setVisibility(View.VISIBLE);
        frame.addView(new View(activity));
        activity.findViewById(R.id.toolbar).setVisibility(View.GONE);
        // The close click empties and hides the frame, shows the toolbar again and reports true to
        // the callback given to loadNativeAd.
        new ViewResetListener(1, activity).onClick(frame);

        assertEquals(0, frame.getChildCount());
        assertEquals(View.GONE, frame.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar).getVisibility());
        assertEquals(List.of(false, true), results);
    }

    @Test
    public void mainActivityV3ShowsFourTabsOfTheFourPages() {
        // setup runs the activity through to resumed before the tab checks.
        MainActivityV3 activity = Robolectric.buildActivity(MainActivityV3.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Scan", tabs.getTabAt(0).getText().toString());
        assertEquals("More", tabs.getTabAt(3).getText().toString());
        assertTrue(tabs.getTabAt(2).getIcon() != null);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Idling lets the pager add its first fragments.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof ScanFragment);
        pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        // After moving to page 2, the generate page must be among the added fragments; the pages
        // beside it may be there too.
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof GenerateFragment));
    }

    @Test
    public void screenCaptureAsksForStorageThenForConsentAndMirrorsTheScreen() {
        ScreenCaptureActivity activity = Robolectric.buildActivity(ScreenCaptureActivity.class).setup().get();
        // Setup asks for storage with request code 101; clearing started activities means the next
        // check sees only what the permission result starts.
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(activity).clearNextStartedActivities();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 0 in the results array is PackageManager.PERMISSION_GRANTED, so the screen goes on to
        // ask for capture consent with request code 100.
        activity.onRequestPermissionsResult(101, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
        org.robolectric.shadows.ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(100, consent.requestCode);

        // The consent screen answers as Android's does: the projection token as a binder extra.
        android.os.Bundle token = new android.os.Bundle();
        token.putBinder(android.media.projection.MediaProjectionManager.EXTRA_MEDIA_PROJECTION, new ProjectionToken());
        activity.onActivityResult(100, Activity.RESULT_OK, new Intent().putExtras(token));
        // The screen finishes once consent arrives; idling 500 ms lets the projection start, which
        // sets projection and creates the capture display checked below.
        assertTrue(activity.isFinishing());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertNotNull(activity.projection);
        android.util.DisplayMetrics screen = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        android.view.Display mirror = activity.captureDisplay.getDisplay();
        assertEquals(screen.widthPixels, mirror.getWidth());
        // The capture display must match the whole screen at its pixel size.
        assertEquals(screen.heightPixels, mirror.getHeight());
    }

    /** The system's projection token, granting video as the consent screen does. */
    static final class ProjectionToken extends android.media.projection.IMediaProjection.Stub {
        /**
         * getMediaProjection takes this binder as a valid token that may project video; every
         * other call does nothing or gives a neutral value such as null or -1.
         */
        public void start(android.media.projection.IMediaProjectionCallback callback) {}
        public void stop() {}
        public boolean canProjectAudio() { return false; }
        public boolean canProjectVideo() { return true; }
        public boolean canProjectSecureVideo() { return false; }
        public int applyVirtualDisplayFlags(int flags) { return flags; }
        public void registerCallback(android.media.projection.IMediaProjectionCallback callback) {}
        public void unregisterCallback(android.media.projection.IMediaProjectionCallback callback) {}
        public android.app.ActivityOptions.LaunchCookie getLaunchCookie() { return null; }
        public int getTaskId() { return -1; }
        public void setLaunchCookie(android.app.ActivityOptions.LaunchCookie cookie) {}
        public void setTaskId(int taskId) {}
        public boolean isValid() { return true; }
        public void notifyVirtualDisplayCreated(int displayId) {}
    }

    /**
     * Native graphics mode makes the bitmap really compress to a file and decode back.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aCapturedFrameIsSavedAsAJpegShownAndNotified() {
        // Storage is granted before setup this time, so the test can go straight to saving.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ScreenCaptureActivity activity = Robolectric.buildActivity(ScreenCaptureActivity.class).setup().get();
        shadowOf(activity).clearNextStartedActivities();
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        frame.eraseColor(0xFF1565C0);
        // The frame is saved through ImageSaver, whose returned path must name a .jpg file.
        String path = app.ui.util.ImageSaver.saveBitmap(frame);
        assertTrue(path.endsWith(".jpg"));

        // Announcing the path shows a toast with it, starts ImageDetailActivity with the path as
        // the "image" extra and posts notification 123 with the title "Screenshot captured".
        ScreenCaptureActivity.showScreenshotNotification(activity, path);
        assertEquals("Saved image to " + path, ShadowToast.getTextOfLatestToast());
        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(path, shown.getStringExtra("image"));
        android.app.Notification notification = shadowOf(activity.notificationService).getNotification(123);
        assertEquals("Screenshot captured", notification.extras.getString(android.app.Notification.EXTRA_TITLE));

        // Opening the detail screen with that same intent decodes the saved file; a width of 40
        // shows that the file holds the 40 by 30 frame.
        jna.vision.barcode.ui.activities.recorder.ImageDetailActivity detail =
                Robolectric.buildActivity(jna.vision.barcode.ui.activities.recorder.ImageDetailActivity.class, shown).setup().get();
        android.graphics.drawable.BitmapDrawable picture = (android.graphics.drawable.BitmapDrawable)
                ((android.widget.ImageView) detail.findViewById(R.id.image)).getDrawable();
        assertEquals(40, picture.getBitmap().getWidth());
    }
}
