/*
 * Robolectric tests that drive the scan tab of MainActivity through its two ways of reading a
 * code: the camera reader, whose picture file the test names through the
 * BarcodeReader.IMAGE_PROPERTY system property, and a gallery picture sent through the chooser and
 * the crop screen. picture() writes the PNG each path reads, and scanTab() finds the tab's
 * fragment. openedCode() drains the main looper, checks that DetailActivity was started for result
 * 102, and returns the scanned text from the Gson-serialized barcode extra. The tests also check
 * request codes 101 for storage permission, 100 for the chooser and 69 for the crop, the failure
 * toasts, and the first history row.
 */
package jna.vision.barcode.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import app.ui.fragments.barcode.ScanFragment;
import app.ui.util.BarcodeBitmapGenerator;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.yalantis.ucrop.UCropActivity;

import info.androidhive.barcode.BarcodeReader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import jna.vision.barcode.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics mode gives bitmaps real pixels, so the PNGs written by picture() and decoded
 * later hold an actual QR code.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanFragmentTest {

    @After
    public void noCameraPicture() {
        // System properties outlive a single test in the same JVM, so the picture path set by the
        // camera test is cleared here after every test.
        System.clearProperty(BarcodeReader.IMAGE_PROPERTY);
    }

    /** A PNG file of a QR code holding text, or of a blank picture when text is null. */
    static File picture(String text) throws Exception {
        // 600 is the pixel size passed to the generator; the null case is a 600×600 ARGB_8888
        // bitmap that starts fully transparent and so holds no code.
        Bitmap bitmap = text != null
                ? BarcodeBitmapGenerator.encodeBitmap(BarcodeFormat.QR_CODE, 600, text)
                : Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        // A temporary file gives a real path that both the system property and Uri.fromFile can
        // name.
        File file = File.createTempFile("code", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality hint, so every module keeps its exact color
            // for the decoder.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static ScanFragment scanTab(MainActivity activity) {
        // The cast fails with ClassCastException if the shown tab is not the scan tab.
        return (ScanFragment) MainActivityTest.shown(activity);
    }

    static String openedCode(Activity activity) {
        // Posted main-thread work runs first, so a detail screen started from a posted callback is
        // already recorded.
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Reading the next started activity also consumes it, so null means nothing new was
        // started since the last read.
        if (started == null) {
            return null;
        }
        assertEquals(102, started.requestCode);
        assertEquals(DetailActivity.class.getName(), started.intent.getComponent().getClassName());
        // The detail screen gets the barcode as JSON in barcode_item; its field f is the raw text,
        // which the stub Barcode's getRawValue also returns.
        return new Gson().fromJson(started.intent.getStringExtra("barcode_item"), Barcode.class).f;
    }

    @Test
    public void aCameraScanOpensOneDetailScreenUntilTheTabResumesAndAddsTheCodeToHistory() throws Exception {
        // Granted before setup, so the permission is already held when the tab is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        System.setProperty(BarcodeReader.IMAGE_PROPERTY, picture("camera code").getPath());
        java.util.List<ShadowMediaPlayer> players = new java.util.ArrayList<>();
        // Returning media info for any source lets the shadow player prepare and start without a
        // real sound file; each created player's shadow is collected so its state can be checked.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

        assertEquals("camera code", openedCode(controller.get()));
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // 256 is the value the BarcodeDetector stub gives for ZXing's QR_CODE format.
        assertEquals(256, DetailActivityTest.HistoryRows.all().get(0).barcode.e);
        assertEquals("camera code", DetailActivityTest.HistoryRows.all().get(0).barcode.f);

        ScanFragment scan = scanTab(controller.get());
        // A scan reported while the first detail screen is still pending must start nothing.
        scan.f(new Barcode());
        assertNull(openedCode(controller.get()));

        // Only after the activity pauses and resumes does the same camera picture open a second
        // detail screen.
        controller.pause().resume();
        assertEquals("camera code", openedCode(controller.get()));
    }

    @Test
    public void theFlashButtonSwitchesTheTorchAndItsIcon() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity activity = MainActivityTest.startMain();
        BarcodeReader reader = scanTab(activity).barcodeReader;
        ImageView flash = activity.findViewById(R.id.flashButton);

        // The first click turns on torch mode and shows the flash-off icon; the second click
        // returns to off and the flash-on icon.
        flash.performClick();
        assertTrue(reader.Z);
        assertEquals("torch", reader.a0.flashMode);
        assertEquals(R.drawable.ic_flash_off, shadowOf(flash.getDrawable()).getCreatedFromResId());

        flash.performClick();
        assertEquals("off", reader.a0.flashMode);
        assertEquals(R.drawable.ic_flash_on, shadowOf(flash.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aRefusedCameraShowsItsMessage() {
        // No camera permission is granted in this test, so starting the activity shows the refusal
        // toast.
        MainActivityTest.startMain();
        assertEquals("Camera permission denied!", ShadowToast.getTextOfLatestToast());
    }

    /**
     * MediaStore's getBitmap as the framework has it: Robolectric's own returns a blank picture
     * when it draws for real.
     */
    @Implements(MediaStore.Images.Media.class)
    public static class FrameworkGetBitmap {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // The picture is decoded from the uri's stream with BitmapFactory, so the pixels
            // written by picture() reach the detector.
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    @Test
    @Config(shadows = FrameworkGetBitmap.class)
    public void aPictureGoesThroughTheChooserAndTheCropToTheDetailScreen() throws Exception {
        MainActivity activity = MainActivityTest.startMain();
        activity.findViewById(R.id.addImageButton).performClick();
        // The first click only asks for storage permission, with request code 101; clearing the
        // started activities means the next read finds only what the grant starts.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(101, request.requestCode);
        shadowOf(activity).clearNextStartedActivities();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // 0 is PackageManager.PERMISSION_GRANTED, given for the first requested permission.
        scanTab(activity).onRequestPermissionsResult(101, request.requestedPermissions, new int[]{0});
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(100, chooser.requestCode);
        assertEquals("image/*", ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        // Answering request 100 with the file's uri makes the tab start the crop screen with
        // request code 69.
        activity.onActivityResult(100, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("picture code"))));
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(69, crop.requestCode);
        // The stub crop screen copies the picture to its output uri and sets RESULT_OK with that
        // uri, and this result is then fed back to the activity.
        UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());

        activity.onActivityResult(69, Activity.RESULT_OK, shadowOf(cropScreen).getResultIntent());
        assertEquals("picture code", openedCode(activity));
        assertEquals("picture code", DetailActivityTest.HistoryRows.all().get(0).barcode.f);
    }

    @Test
    @Config(shadows = FrameworkGetBitmap.class)
    public void noPictureNoCropOrNoCodeEachShowTheirMessage() throws Exception {
        MainActivity activity = MainActivityTest.startMain();
        // An intent with no data uri leaves no picture to read.
        activity.onActivityResult(100, Activity.RESULT_OK, new Intent());
        assertEquals("Cannot retrieve the selected picture", ShadowToast.getTextOfLatestToast());

        // A crop result without the OutputUri extra gives its own message.
        activity.onActivityResult(69, Activity.RESULT_OK, new Intent());
        assertEquals("Cannot retrieve the cropped picture", ShadowToast.getTextOfLatestToast());

        // The blank picture crops fine, but detection finds no code, so no detail screen opens.
        activity.onActivityResult(69, Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", Uri.fromFile(picture(null))));
        assertEquals("Can't detect a barcode in this picture", ShadowToast.getTextOfLatestToast());
        assertNull(openedCode(activity));
    }
}
