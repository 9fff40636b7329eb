/*
 * Takes one screenshot through a MediaProjection. onCreate sizes an ImageReader to the default
 * display and attaches a listener. Once storage permission is granted, startCapture either asks
 * the user for capture consent or mirrors the screen into the reader's surface. The first frame
 * starts a CaptureTask, which stops sharing, copies the pixels into a bitmap off the main thread,
 * crops the row padding and saves the result. The saved path then drives a toast, an
 * ImageDetailActivity launch and a notification. screenWidth, screenHeight and imageReader are set
 * in onCreate and read by the virtual display and the task, while projection and captureDisplay
 * are inherited.
 */
package jna.vision.barcode.ui.activities.recorder;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.capture.screen.CaptureBaseActivity;
import app.capture.screen.ProjectionStartRunnable;
import app.ui.util.ImageSaver;

import kotlin.jvm.internal.Intrinsics;

import java.nio.ByteBuffer;
import java.util.Objects;

public final class ScreenCaptureActivity extends CaptureBaseActivity {

    /**
     * Each frame the reader reports starts a fresh CaptureTask on the reader that delivered it.
     */
    public final class ImageAvailableListener implements ImageReader.OnImageAvailableListener {
        public final ScreenCaptureActivity activity;

        public ImageAvailableListener(ScreenCaptureActivity screenCaptureActivity) {
            super();
            Intrinsics.checkNotNullParameter(screenCaptureActivity, "screenCaptureActivity");
            activity = screenCaptureActivity;
        }

        @Override
        public final void onImageAvailable(ImageReader imageReader) {
            Intrinsics.checkNotNullParameter(imageReader, "imageReader");
            // execute runs onPreExecute on this thread before returning, so sharing stops and this
            // listener is detached before any background work begins.
            new CaptureTask(activity).execute(new ImageReader[]{imageReader});
        }
    }

    public final class CaptureTask extends AsyncTask {
        public final ScreenCaptureActivity activity;

        @Override
        public final Object doInBackground(Object[] objectArray) {
            ImageReader[] imageReaders = (ImageReader[]) objectArray;
            Intrinsics.checkNotNullParameter(imageReaders, "imageReaders");
            // Only the first reader passed in is read.
            ImageReader reader = imageReaders[0];
            String path = null;
            try {
                // When no frame is ready, acquireLatestImage yields null and the check throws. The
                // catch below absorbs that, path stays null and no notification follows.
                Image image = reader.acquireLatestImage();
                Intrinsics.checkNotNullExpressionValue(image, "imageReader.acquireLatestImage()");
                Image.Plane[] planes = image.getPlanes();
                // Plane 0 supplies the buffer, strides and pixel layout used for the whole copy.
                ByteBuffer buffer = planes[0].getBuffer();
                int pixelStride = planes[0].getPixelStride();
                int rowStride = planes[0].getRowStride();
                int w = screenWidth;
                // Rows may carry padding, so the bitmap width covers the whole row stride.
                int rowPadding = rowStride - pixelStride * w;
                float rowPaddingFloat = rowPadding;
                // Widening the row to the full stride in pixels makes copyPixelsFromBuffer consume
                // every padded byte. For example, w = 1080, pixelStride 4 and rowStride 4352 give
                // a padding of 32 bytes, so width = 1080 + 32 / 4 = 1088; those 8 padding columns
                // are cut off again before the bitmap is saved.
                int width = (int) (w + rowPaddingFloat / pixelStride);
                int height = screenHeight;
                String msg = "width:" + width + ";height:" + height + ";w:" + w;

                Intrinsics.checkNotNullParameter(msg, "msg");
                Log.e("devtrace", msg);
                // The bitmap may be wider than the screen, since its width includes the padded
                // columns.
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.copyPixelsFromBuffer(buffer);
                // The image is closed here on success; closing the reader below releases it
                // when anything earlier throws.
                image.close();
                // Only the first w columns are kept, so the saved image matches the screen size.
                // The path returned by ImageSaver becomes the task result.
                path = ImageSaver.saveBitmap(Bitmap.createBitmap(bitmap, 0, 0, w, height));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // One capture yields one screenshot, so the reader and its buffers are freed.
                reader.close();
            }
            // Null here means the capture or the save failed.
            return path;
        }

        public CaptureTask(ScreenCaptureActivity screenCaptureActivity) {
            super();
            Intrinsics.checkNotNullParameter(screenCaptureActivity, "screenCaptureActivity");
            activity = screenCaptureActivity;
        }

        @Override
        public final void onPostExecute(Object object) {
            String imagePath = (String) object;
            super.onPostExecute(imagePath);
            // A null path skips the toast, the viewer and the notification.
            if (imagePath != null) {
                showScreenshotNotification(ScreenCaptureActivity.this, imagePath);
            }
        }

        @Override
        public final void onPreExecute() {
            // This releases the virtual display and stops the projection before the frame is
            // decoded, so only one screenshot is taken per capture.
            activity.stopScreenSharing();
            super.onPreExecute();
        }
    }

    public static final int DEFAULT_FLAG = 0;
    /**
     * Screen size in pixels, read once in onCreate; it sizes the reader, the virtual display and
     * the bitmap crop.
     */
    public int screenWidth;
    public int screenHeight;
    public ImageReader imageReader;

    /**
     * Shows a toast, opens ImageDetailActivity on the saved file straight away and posts a
     * notification that reopens the same screen. Any exception, including a missing
     * notificationService, is printed and swallowed.
     */
    public static final void showScreenshotNotification(ScreenCaptureActivity activity, String imagePath) {
        Objects.requireNonNull(activity);
        try {
            Toast.makeText(activity, "Saved image to " + imagePath, Toast.LENGTH_SHORT).show();
            // The decoded file serves as both the large icon and the expanded picture.
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            Intent intent1 = new Intent(activity, ImageDetailActivity.class);
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent1.putExtra("image", imagePath);
            String msg = "showNotification: " + imagePath;

            Intrinsics.checkNotNullParameter(msg, "msg");
            Log.e("devtrace", msg);
            activity.startActivity(intent1);
            // FLAG_UPDATE_CURRENT with request code 0 makes the pending intent carry the latest
            // image path each time.
            PendingIntent pendingIntent1 = PendingIntent.getActivity(activity, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(activity, "");
            notifyBuilder.setSmallIcon(jna.vision.barcode.R.drawable.ic_qr_code);
            notifyBuilder.setContentTitle(("Screenshot captured"));
            notifyBuilder.setContentText(("Tab to view screenshot."));
            notifyBuilder.setLargeIcon(bitmap);
            notifyBuilder.setContentIntent(pendingIntent1);
            notifyBuilder.setAutoCancel(true);
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            notifyBuilder.setStyle(bigPictureStyle);
            bigPictureStyle.bigLargeIcon(bitmap);
            bigPictureStyle.bigPicture(bitmap);
            bigPictureStyle.setBigContentTitle(("Screenshot captured"));

            NotificationManager notificationManager = activity.notificationService;
            Intrinsics.checkNotNull(notificationManager);
            // Notification id 123 is cancelled and then reused, so a new screenshot replaces the
            // previous notification.
            notificationManager.cancel(123);
            // From API 26 a notification needs a channel, so the builder's empty channel id is
            // replaced and the channel is registered before notify.
            if (Build.VERSION.SDK_INT >= 26) {
                notifyBuilder.setChannelId("ai_channel_01");
                NotificationChannel channel = new NotificationChannel("ai_channel_01", "aiTouch", NotificationManager.IMPORTANCE_DEFAULT);
                channel.setDescription("");
                NotificationManager notificationManager1 = activity.notificationService;
                Intrinsics.checkNotNull(notificationManager1);
                notificationManager1.createNotificationChannel(channel);
            }
            NotificationManager notificationManager2 = activity.notificationService;
            Intrinsics.checkNotNull(notificationManager2);
            notificationManager2.notify(123, notifyBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires both projection and imageReader to be non-null, which means it is only reached
     * after consent and onCreate. The display has the screen's size and density and renders into
     * the reader's surface.
     */
    public final VirtualDisplay createVirtualDisplay() {
        MediaProjection mediaProjection = projection;
        Intrinsics.checkNotNull(mediaProjection);
        int w = screenWidth;
        int h = screenHeight;
        int dpi = densityDpi;
        ImageReader reader = imageReader;
        Intrinsics.checkNotNull(reader);
        return mediaProjection.createVirtualDisplay("ScreenSharingDemo", w, h, dpi, 16, reader.getSurface(), null, null);
    }

    /**
     * Without a projection, the system consent screen is launched and its answer arrives in
     * onActivityResult under captureRequestCode. With a projection already present, mirroring
     * begins immediately.
     */
    public final void startCapture() {
        if (projection == null) {
            MediaProjectionManager mediaProjectionManager = projectionManager;
            Intrinsics.checkNotNull(mediaProjectionManager);
            startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), captureRequestCode);
            return;
        }
        captureDisplay = createVirtualDisplay();
    }

    /**
     * With no virtual display this returns early, leaving projection and the listener untouched.
     * Otherwise the display is released, the projection is stopped and cleared, and the reader
     * stops reporting frames.
     */
    public final void stopScreenSharing() {
        Log.e("tag", "stopScreenSharing");
        VirtualDisplay virtualDisplay = captureDisplay;
        if (virtualDisplay == null) {
            return;
        }

        Intrinsics.checkNotNull(virtualDisplay);
        virtualDisplay.release();
        MediaProjection mediaProjection = projection;
        if (mediaProjection != null) {
            if (mediaProjection != null) {
                mediaProjection.stop();
            }
            projection = null;
        }
        ImageReader imageReader1 = imageReader;
        if (imageReader1 != null) {
            imageReader1.setOnImageAvailableListener(null, null);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for any other request ends the activity at once.
        if (requestCode != captureRequestCode) {
            finish();
            return;
        }
        // Any result other than RESULT_OK means the user denied capture.
        if (resultCode != RESULT_OK) {
            stopScreenSharing();
        } else {
            // new Handler() binds to the current thread's looper, so the runnable receives the
            // consent result and data there 500 ms later, after this activity has already been
            // finished below.
            new Handler().postDelayed(new ProjectionStartRunnable(this, resultCode, data), 500);
        }
        // The activity closes in both branches, so the work continues only through the posted
        // runnable and the reader listener.
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Point point = new Point();
        Display display = defaultDisplay;
        Intrinsics.checkNotNull(display);
        // getSize gives the display size in pixels, which the reader and all later crops use.
        display.getSize(point);
        int c = point.x;
        screenWidth = point.x;
        screenHeight = point.y;
        // The reader can hold at most two images at once, and a null handler makes the listener
        // fire on this thread's looper.
        ImageReader reader = ImageReader.newInstance(c, point.y, 1, 2);
        ImageAvailableListener imageAvailableListener = new ImageAvailableListener(this);
        reader.setOnImageAvailableListener(imageAvailableListener, null);
        imageReader = reader;
        // Capture waits until storage is writable. Without permission, request 101 is issued and
        // startCapture runs later from onPermissionGranted.
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 101);
            return;
        }
        startCapture();
    }

    /** The storage permission (request 101) was granted: the capture starts. */
    @Override
    public void onPermissionGranted() {
        startCapture();
    }

    @Override
    public final void onDestroy() {
        // No capture teardown happens here; release takes place in stopScreenSharing.
        super.onDestroy();
    }
}
