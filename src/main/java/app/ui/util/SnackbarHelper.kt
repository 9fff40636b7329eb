/*
 * Shows a snackbar pinned to the top of the screen that uses a custom title and message layout in
 * place of the default one. showSnackbar inflates that layout into the snackbar's own view. It
 * stores the title and message views in the shared SnackbarHelper fields, so each call replaces
 * the references from the call before.
 */
package app.ui.util

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.google.android.material.snackbar.Snackbar

import jna.vision.barcode.R

object SnackbarHelper {
    @JvmField
    var titleView: TextView? = null
    @JvmField
    var messageView: TextView? = null

}

fun SnackbarHelper.showSnackbar(
    activity: Activity?,
    title: String?,
    message: String?,
    action: (() -> Unit)? = null
) {
    // Nothing is shown for a null or finishing activity.
    if (activity == null || activity.isFinishing) return

    // The snackbar is anchored to the nav_host_fragment view; if the activity has none, the call
    // returns without showing anything.
    val rootView = activity.findViewById<View>(R.id.nav_host_fragment) ?: return

    val duration = 2000L
    // The 2000 is passed as a custom duration in milliseconds.
    val snackbar = Snackbar.make(rootView, "", duration.toInt())

    val snackbarLayout = snackbar.view as ViewGroup
    activity.resources
    val params = snackbarLayout.layoutParams as FrameLayout.LayoutParams
    params.gravity = Gravity.TOP
    // A transparent background leaves only the custom layout visible.
    snackbarLayout.setBackgroundColor(Color.TRANSPARENT)
    snackbarLayout.layoutParams = params

    // Inflate custom layout
    val customView = LayoutInflater.from(activity)
        .inflate(R.layout.snack_bar_layout, null)

    titleView = customView.findViewById(R.id.tvTitleSnackBar)
    messageView = customView.findViewById(R.id.tvMessageSnackBar)

    titleView?.text = title
    // A null or empty message hides the message view with GONE, so it takes no space and only the
    // title shows.
    if (!message.isNullOrEmpty()) {
        messageView?.visibility = View.VISIBLE
        messageView?.text = message
    } else {
        messageView?.visibility = View.GONE
    }

    snackbarLayout.addView(customView)
    // The layout stays invisible until the callback's onShown makes it visible.
    snackbarLayout.visibility = View.INVISIBLE

    val callback = object : Snackbar.Callback() {
        override fun onShown(sb: Snackbar?) {
            super.onShown(sb)
            snackbarLayout.visibility = View.VISIBLE
        }
    }
    snackbar.addCallback(callback)

    snackbar.show()
}
