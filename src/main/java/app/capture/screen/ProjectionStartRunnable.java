package app.capture.screen;

import android.content.Intent;
import android.media.projection.MediaProjection;

import jna.vision.barcode.ui.activities.recorder.ScreenCaptureActivity;

/** Takes the media projection that the capture consent granted and starts the capture. */
public final class ProjectionStartRunnable implements Runnable {
    public final ScreenCaptureActivity activity;
    public final int resultCode;
    public final Intent data;

    public ProjectionStartRunnable(ScreenCaptureActivity activity, int resultCode, Intent data) {
        this.activity = activity;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public void run() {
        // startCapture runs even when no projection is returned, so it must cope with a null
        // projection.
        activity.projection = activity.projectionManager.getMediaProjection(resultCode, data);
        // Android 14 and later refuse a capture whose projection has no callback; when the
        // projection stops, the capture is released.
        if (activity.projection != null) {
            // A null handler runs onStop on the looper of the thread that registers the callback.
            activity.projection.registerCallback(new MediaProjection.Callback() {
                @Override
                public void onStop() {
                    activity.stopScreenSharing();
                }
            }, null);
        }
        activity.startCapture();
    }
}
