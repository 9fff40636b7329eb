/*
 * Base activity that gathers the handles a screen-capture subclass needs. onCreate fills the
 * projection manager, notification service, default display and screen density before any subclass
 * code can use them. The projection and captureDisplay fields start null and are left for
 * subclasses to set. The permission result either hands control to the subclass or closes the
 * activity.
 */
package app.capture.screen

import android.app.NotificationManager
import android.content.pm.PackageManager
import android.hardware.display.VirtualDisplay
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import android.view.Display
import jna.vision.barcode.ui.activities.recorder.ScreenCaptureActivity
import app.ads.nativead.BaseFragmentActivity

abstract class CaptureBaseActivity : BaseFragmentActivity() {

    lateinit var projectionManager: MediaProjectionManager
    @JvmField var projection: MediaProjection? = null
    @JvmField var captureDisplay: VirtualDisplay? = null
    lateinit var notificationService: NotificationManager
    @JvmField var densityDpi = 0
    @JvmField var defaultDisplay: Display? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        projectionManager = getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        notificationService = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val metrics = resources.displayMetrics
        defaultDisplay = windowManager.defaultDisplay
        densityDpi = metrics.densityDpi
    }

    @JvmField val captureRequestCode = 100
    /**
     * Only request code 101 with a first result of PERMISSION_GRANTED calls onPermissionGranted;
     * any other code, an empty result or a denial finishes the activity. The cast requires the
     * running instance to be a ScreenCaptureActivity.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == 101 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) (this as ScreenCaptureActivity).onPermissionGranted()
        else finish()
    }
}
