/*
 * Robolectric tests for the screen that renders a single code, which receives the code as Gson
 * JSON under "barcode_item". open builds the activity through its whole setup so views and menu
 * exist, and json builds a text code from the raw value and then writes the format argument into
 * field e before serializing. The tests check how format and value length choose between a bitmap
 * and text, the download menu's permission gate with its saved bytes, snackbar and notification,
 * and the edit menu.
 */
package jna.vision.barcode.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;

import jna.vision.barcode.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCodeActivityTest {

    static ImageCodeActivity open(String json) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageCodeActivity.class).putExtra("barcode_item", json);
        // setup drives create, start and resume, so the views are filled and the options menu
        // exists before a test clicks it.
        return Robolectric.buildActivity(ImageCodeActivity.class, intent).setup().get();
    }

    static String json(int format, String raw) {
        Barcode barcode = DetailActivityTest.code(7, raw);
        barcode.e = format;
        return new Gson().toJson(barcode);
    }

    @Test
    public void aQrValueIsDrawnAsABitmapAndALongEanValueAsBarcodeFontText() {
        // Format 256 draws a bitmap into the icon and leaves the text view empty.
        ImageCodeActivity activity = open(json(256, "https://example.org"));
        BitmapDrawable drawable = (BitmapDrawable) ((ImageView) activity.findViewById(R.id.historyIcon)).getDrawable();
        assertNotNull(drawable.getBitmap());
        assertEquals("", ((TextView) activity.findViewById(R.id.historyQRImageText)).getText().toString());

        // A 13 digit value with format 32 gets no bitmap and is shown as text instead; the
        // expected string is compared verbatim.
        activity = open(json(32, "4006381333931"));
        assertNull(((BitmapDrawable) ((ImageView) activity.findViewById(R.id.historyIcon)).getDrawable()).getBitmap());
        assertEquals("4AKGDSL*dddjdb+", ((TextView) activity.findViewById(R.id.historyQRImageText)).getText().toString());

        // A short EAN value is still drawn as a QR code.
        activity = open(json(32, "12345"));
        assertEquals("", ((TextView) activity.findViewById(R.id.historyQRImageText)).getText().toString());
    }

    @Test
    public void downloadSavesThePictureAndPostsANotificationThatOpensTheMainScreen() {
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        // The content resolver is handed a stream for the media URI the save is expected to use,
        // so the written image lands in picture instead of a file.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerOutputStream(android.net.Uri.parse("content://media/external/images/media/1"), picture);
        ImageCodeActivity activity = open(json(256, "hello"));
        shadowOf(activity).clickMenuItem(R.id.menu_download);
        // Without the storage permission the first click only asks for it with request code 103,
        // and no notification is posted.
        assertEquals(103, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertNull(shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0));

        // Once the permission is granted, the same menu item saves the image.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(activity).clickMenuItem(R.id.menu_download);
        ShadowLooper.idleMainLooper();

        // Only the first written byte is compared, enough to show that image bytes reached the
        // registered stream.
        assertEquals((byte) 0xFF, picture.toByteArray()[0]);
        assertEquals("Saved", DetailActivityTest.SnackbarTexts.title());
        // Notification id 0 carries the raw value as its text, and its content intent opens the
        // main screen.
        Notification notification = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("hello", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void editOpensTheDetailScreenWithTheSameCode() {
        String json = json(256, "edit me");
        ImageCodeActivity activity = open(json);
        shadowOf(activity).clickMenuItem(R.id.menu_edit);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
        // The JSON is compared as a string, so the edit intent must pass on exactly the text it
        // received.
        assertEquals(json, started.getStringExtra("barcode_item"));
    }
}
