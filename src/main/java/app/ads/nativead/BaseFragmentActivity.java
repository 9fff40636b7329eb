/*
 * Base activity for screens that swap fragments into the nav_host_fragment container. It extends
 * AdsBaseActivity, so ad setup runs first in onCreate. It also creates the Firebase Analytics
 * instance on creation and saves bitmaps as JPEG images to the shared Pictures location. A granted
 * result for permission request code 103 is forwarded to the overridable onPermissionGranted hook.
 */
package app.ads.nativead;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Objects;

import jna.vision.barcode.R;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseFragmentActivity extends AdsBaseActivity {

    public final void showFragment(Fragment fragment,
                                   Bundle arguments) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        if (arguments != null) {
            fragment.setArguments(arguments);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // replace removes whatever fragment the container held. The transaction is not added to
        // the back stack, so Back does not return to the previous fragment, and commit schedules
        // the change instead of running it at once.
        fragmentManager.beginTransaction().replace(R.id.nav_host_fragment, fragment).commit();
    }

    /**
     * mask and unused are ignored, so a caller such as BottomNavListener that passes 2 gets the
     * same result as it would with any other value.
     */
    public static void showFragmentDefault$default(BaseFragmentActivity activity, Fragment fragment, Bundle arguments, int mask, Object unused) {
        // always shows the fragment without arguments
        activity.showFragment(fragment, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned instance is not kept; the call is made only for its side effect of creating
        // the shared analytics instance.
        FirebaseAnalytics.getInstance(this);
        String msg = "VersionCode: jna.vision.barcode 14 1.0.11";
        Intrinsics.checkNotNullParameter(msg, "msg");
        Log.e("BarcodeLog", msg);
    }

    /**
     * Empty by default; subclasses override it to go on once permission request 103 is granted.
     */
    public void onPermissionGranted() {
    }

    /**
     * Returns null for a null bitmap. On API 29 and later the image is inserted through MediaStore
     * and the result is the content URI's path, not a file path. Older versions write straight to
     * the public Pictures directory and return the file path. Exceptions are printed and null is
     * returned, so a non-null result means the image was written.
     */
    public final String saveBitmap(Bitmap bitmap) {
        String path = null;
        if (bitmap == null) {
            return null;
        }
        try {
            Calendar calendar = Calendar.getInstance();
            // The name has one-second resolution, so two saves in the same second get the same
            // display name; on the pre-29 path the second write replaces the first file.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
            Intrinsics.checkNotNullExpressionValue(calendar, "calendar");
            String timestamp = format.format(calendar.getTime());
            OutputStream stream;
            if (Build.VERSION.SDK_INT >= 29) {
                ContentResolver resolver = this.getContentResolver();
                ContentValues values = new ContentValues();
                values.put("_display_name", timestamp + ".jpg");
                values.put("mime_type", "image/jpeg");
                values.put("relative_path", Environment.DIRECTORY_PICTURES);
                Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // When insert returns null the stream stays null, compress then throws, and the
                // catch turns the result into null.
                stream = imageUri != null ? resolver.openOutputStream(imageUri) : null;
                if (imageUri != null) {
                    path = imageUri.getPath();
                }
            } else {
                String picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
                Intrinsics.checkNotNullExpressionValue(picturesDir, "Environment.getExternalS…              .toString()");
                File file = new File(picturesDir, timestamp + ".jpg");
                stream = new FileOutputStream(file);
                path = file.getPath();
            }

            // Quality 100 is the highest JPEG setting, trading larger files for the least
            // compression loss.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            Objects.requireNonNull(stream);
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
            path = null;
        }

        Log.d("BarcodeLog", "url:" + path);
        return path;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as when the request is interrupted, is skipped. Only the first
        // permission's result is checked, so a request for several permissions depends on its
        // first entry alone.
        if (requestCode == 103 && grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            this.onPermissionGranted();
        }

    }
}
