/*
 * Lets a subclass offer choosing a gallery image, cropping it, and reading a barcode from it. A
 * click on btnSelect calls pickImageWithPermission, which asks for READ_EXTERNAL_STORAGE with code
 * 101 when it is missing; onRequestPermissionsResult opens the picker once the permission is
 * granted. onActivityResult handles picker results under code 100 by calling startCrop, which
 * starts uCrop under code 69, and handles code 69 by passing the cropped URI to
 * processDecodeBarcodeFromImage. The first barcode found goes to openBarcodeDetail, which opens
 * DetailActivity with the barcode as JSON and saves it in the background through InsertBarcodeJob.
 * Subclasses supply findCachedView.
 */
package app.ui.fragments.barcode;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.gson.Gson;
import com.yalantis.ucrop.UCropActivity;

import j.c.b.d.i.j.k4;
import j.c.b.d.i.j.r2;

import java.io.File;
import java.util.Objects;

import app.ui.base.BaseFragment;

import jna.vision.barcode.R;
import jna.vision.barcode.ui.activities.DetailActivity;

import kotlinx.coroutines.GlobalScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public abstract class ImagePickerFragment extends BaseFragment {

    /**
     * Turns the detected Barcode into the JSON string that openBarcodeDetail passes to
     * DetailActivity.
     */
    public Gson barcodeParser = new Gson();

    public final void pickImageWithPermission() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // With the permission already held, the picker opens at once; otherwise the request
            // below is sent and the picker waits for onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED) {
                launchImagePicker();
            } else {
                FragmentActivity currentActivity = getActivity();
                // The activity is read again and the permission checked again, so the request is
                // sent only when an activity still exists and the permission is still missing.
                if (currentActivity != null && ContextCompat.checkSelfPermission(
                        currentActivity,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 101 is the only case handled in onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(
                            currentActivity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            101
                    );
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Button btnSelect = (Button) findCachedView(R.id.btnSelect);
        if (btnSelect != null) {
            btnSelect.setOnClickListener(view -> pickImageWithPermission());
        }
    }

    public abstract View findCachedView(int viewId);

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 101:
                // An empty grantResults, as for an interrupted request, counts as a denial and
                // shows the toast.
                if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    launchImagePicker();
                } else {
                    Toast.makeText(
                            getActivity(), R.string.you_should_enable_read_storage_to_pick_file,
                            Toast.LENGTH_LONG
                    ).show();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or crop ends here for both request codes, without any toast.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 100: {
                // Null data or a null data URI both show the cannot-retrieve toast.
                Uri selectImageUrl = data != null ? data.getData() : null;
                if (selectImageUrl != null) {
                    Log.d("applog", "startCrop:" + selectImageUrl.getPath());
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        String destinationFileName = "crop_image.jpeg";
                        FragmentActivity currentActivity = getActivity();
                        // The crop output goes to a fixed file name in the app's external files
                        // directory, so each crop overwrites the last one. If that directory is
                        // unavailable, new File(null, name) falls back to the bare relative name.
                        Uri destinationUri = Uri.fromFile(new File(
                                currentActivity != null ? currentActivity.getExternalFilesDir(null) : null,
                                destinationFileName));
                        startCrop(selectImageUrl, destinationUri, activity);
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            }
            case 69: {
                // A successful crop result without an intent is ignored quietly.
                if (data == null) return;
                // Read back under the same key startCrop used for the destination URI.
                Uri selectedImg = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                if (selectedImg != null) {
                    processDecodeBarcodeFromImage(selectedImg);
                } else {
                    Toast.makeText(
                            getActivity(), R.string.toast_cannot_retrieve_cropped_image,
                            Toast.LENGTH_SHORT
                    ).show();
                }
                break;
            }
        }
    }

    /**
     * Builds the uCrop launch intent. The output is JPEG at quality 90, with the bottom controls
     * shown and free-style cropping off. The intent uses request code 69, which onActivityResult
     * matches.
     */
    private void startCrop(Uri source, Uri destination, FragmentActivity activity) {
        Intent cropIntent = new Intent();
        Bundle uriBundle = new Bundle();
        uriBundle.putParcelable("com.yalantis.ucrop.InputUri", source);
        uriBundle.putParcelable("com.yalantis.ucrop.OutputUri", destination);
        Bundle options = new Bundle();
        options.putString("com.yalantis.ucrop.CompressionFormatName", Bitmap.CompressFormat.JPEG.name());
        options.putInt("com.yalantis.ucrop.CompressionQuality", 90);
        options.putBoolean("com.yalantis.ucrop.HideBottomControls", false);
        options.putBoolean("com.yalantis.ucrop.FreeStyleCrop", false);
        cropIntent.setClass(activity, UCropActivity.class);
        // Both the URI bundle and the options bundle are attached to the intent.
        cropIntent.putExtras(uriBundle);
        cropIntent.putExtras(options);
        activity.startActivityForResult(cropIntent, 69);
    }

    public final void launchImagePicker() {
        // Only openable content is offered, and the MIME extra narrows the broad image type to
        // JPEG and PNG.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Wrapped in a chooser with the select-picture title; code 100 routes the result to
            // the crop step.
            activity.startActivityForResult(
                    Intent.createChooser(
                            intent,
                            getString(R.string.label_select_picture)
                    ),
                    100
            );
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    private void processDecodeBarcodeFromImage(Uri selectedImg) {
        // Outside the try block, so a detached fragment throws NullPointerException here instead
        // of showing a toast.
        Activity activity = Objects.requireNonNull(getActivity());

        Log.d("applog", "processDecodeBarcodeFromImage selectedImg:" + selectedImg.getPath());

        try {
            // A read failure throws and is caught below, showing the cant_detect toast.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(
                    activity.getContentResolver(),
                    selectedImg
            );

            // An image with no width or height skips detection and shows cant_get_image.
            if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                // Each side is scaled to 30% and truncated: 1000x800 becomes 300x240. A side under
                // 4 pixels, such as width 3 (0.9 becomes 0), gives a zero size that
                // createScaledBitmap rejects with an exception, which ends in the cant_detect
                // toast.
                Bitmap outBitmap = Bitmap.createScaledBitmap(
                        bitmap, (int) (bitmap.getWidth() * 0.3),
                        (int) (bitmap.getHeight() * 0.3), true
                );
                r2 options = new r2();
                options.e = 0;
                k4 gmsDetector = new k4(
                        activity,
                        options
                );
                BarcodeDetector safeDetector =
                        new BarcodeDetector(gmsDetector, null);
                // If this check fails, the user sees cant_set_up_detector and no frame is built or
                // decoded.
                if (!safeDetector.b()) {
                    Toast.makeText(
                            activity,
                            R.string.cant_set_up_detector,
                            Toast.LENGTH_SHORT
                    ).show();
                } else {
                    Frame imageFrame =
                            new Frame(null);
                    // The frame gets the scaled bitmap and that bitmap's size, not the original's.
                    int width = outBitmap.getWidth();
                    int height = outBitmap.getHeight();
                    imageFrame.c = outBitmap;
                    imageFrame.a.a = width;
                    imageFrame.a.b = height;
                    SparseArray<Barcode> barcodes = safeDetector.detect(imageFrame);

                    // Only the entry at index 0 is used; any further barcodes in the image are
                    // ignored.
                    if (barcodes.size() > 0) {
                        Barcode thisCode = barcodes.valueAt(0);
                        openBarcodeDetail(thisCode);
                        // Returning here skips the not-detected toast below.
                        return;
                    }

                    Toast.makeText(
                            activity,
                            R.string.cant_detect,
                            Toast.LENGTH_SHORT
                    ).show();
                }
            } else {
                Toast.makeText(
                        activity,
                        R.string.cant_get_image,
                        Toast.LENGTH_SHORT
                ).show();
            }
        } catch (Exception e) {
            // Any failure in reading, scaling or detecting ends in the same cant_detect toast
            // after the stack trace is printed.
            e.printStackTrace();
            Toast.makeText(
                    activity,
                    R.string.cant_detect,
                    Toast.LENGTH_SHORT
            ).show();
        }
    }

    public final void openBarcodeDetail(Barcode barcode) {
        // The Barcode travels to DetailActivity as a JSON string under barcode_item, flagged as
        // coming from a scan.
        String barcodeItem = barcodeParser.toJson(barcode);
        Intent intent = new Intent(getActivity(), DetailActivity.class);
        intent.putExtra("barcode_item", barcodeItem);
        intent.putExtra("is_from_scan_fragment", true);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.startActivityForResult(intent, 102);
        }
        // The history insert is launched even when no activity was available to open the detail
        // screen. Because it runs on GlobalScope, it is not cancelled when the fragment goes away.
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InsertBarcodeJob(barcode, null));
    }
}
