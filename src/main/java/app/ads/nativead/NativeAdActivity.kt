/*
 * Base activity that fetches one native ad with the Google Mobile Ads AdLoader, shows a
 * LoadingDialog while waiting, fills an inflated UnifiedNativeAdView and places it in the ad_frame
 * container. loadNativeAd stores the caller's callback, opens the dialog, then registers two
 * listeners: one receives the ad object and binds its fields, and the other's overrides report to
 * the callback, show the frame or close the dialog. The dialog and the loading flag are shared
 * with dismissDialog. nativeAd holds the current ad so that a later arrival and onDestroy can call
 * a() on it.
 */
package app.ads.nativead

import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.ui.dialog.LoadingDialog
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import common.view.ext.ViewExtensions as ViewUtils
import j.c.b.d.a.s.k_2
import jna.vision.barcode.App
import jna.vision.barcode.R

abstract class NativeAdActivity : AppCompatActivity() {
    /**
     * Set true just before a dialog is built and cleared only by dismissDialog, so the finally
     * block below can tell whether a dismissal happened while the dialog was being created.
     */
    private var loading = false
    private var dialog: LoadingDialog? = null

    /**
     * Looked up once on first access and then cached; null when the content view has no view with
     * that id.
     */
    private val adFrame: FrameLayout? by lazy { findViewById<FrameLayout>(R.id.ad_frame) }
    private val toolbar: Toolbar? by lazy { findViewById<Toolbar>(R.id.toolbar) }
    /**
     * Public field for Java callers; each loadNativeAd call overwrites it, even with null.
     */
    @JvmField
    var callback: NativeAdCallback? = null

    interface NativeAdCallback {
        fun onResult(result: Boolean);
    }

    /**
     * Every call builds a new AdLoader and request, so calling twice starts two loads that share
     * the same dialog and callback fields.
     */
    fun loadNativeAd(callback: NativeAdCallback?) {
        this.callback = callback

        // Show a loading dialog while the native ad is being fetched
        if ((!isFinishing && dialog == null) || (dialog != null && !dialog!!.isShowing)) {
            // Reached when no dialog exists and the activity is not finishing, or when an existing
            // dialog is no longer showing.
            loading = true
            try {
                val loadingDialog = LoadingDialog(this)
                dialog = loadingDialog
                loadingDialog.show()
            } catch (ignore: Exception) {
            } finally {
                // Only true if dismissDialog ran during construction or show; in that case the new
                // dialog is closed at once. If the constructor throws, loading stays true and
                // nothing is dismissed.
                if (!loading) {
                    dismissDialog()
                }
            }
        }

        // The ad unit id comes from the native_ad string resource, read through the App instance
        // rather than this activity.
        val builder = AdLoader.Builder(this, App.getInstance().getString(R.string.native_ad))
        builder.forUnifiedNativeAd(object : k_2.a {
            override fun e(unifiedNativeAd: k_2) {
                Log.d("applog", "native ad forUnifiedNativeAd:" )
                // An ad that arrives while the activity is finishing or being recreated gets a()
                // and is not bound or kept.
                if (isFinishing || isChangingConfigurations) {
                    unifiedNativeAd.a()
                    return
                }
                // The previously held ad gets a() before it is replaced, so at most one ad is
                // referenced at a time.
                if (nativeAd != null) {
                    nativeAd!!.a()
                }
                nativeAd = unifiedNativeAd
                // Inflated with no parent; it is attached to adFrame only after all fields are
                // bound.
                val adView = layoutInflater.inflate(R.layout.ad_unified, null) as UnifiedNativeAdView
                val adCallToClose = adView.findViewById<View>(R.id.ad_call_to_close)
                if (adCallToClose != null) {
                    // Both close views get a ViewResetListener tied to this activity, told apart
                    // by 0 for ad_call_to_close and 1 for nativeAdCloseBtn; either view may be
                    // missing from the layout.
                    adCallToClose.setOnClickListener(ViewResetListener(0, this@NativeAdActivity))
                }
                val closeBtn = adView.findViewById<View>(R.id.nativeAdCloseBtn)
                closeBtn?.setOnClickListener(ViewResetListener(1, this@NativeAdActivity))
                adView.mediaView = adView.findViewById(R.id.ad_media)
                adView.headlineView = adView.findViewById(R.id.ad_headline)
                adView.bodyView = adView.findViewById(R.id.ad_body)
                adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
                adView.iconView = adView.findViewById(R.id.ad_app_icon)
                adView.priceView = adView.findViewById(R.id.ad_price)
                adView.starRatingView = adView.findViewById(R.id.ad_stars)
                adView.storeView = adView.findViewById(R.id.ad_store)
                adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
                (adView.headlineView as TextView).text = unifiedNativeAd.e()
                adView.mediaView.setMediaContent(unifiedNativeAd.mediaContent)
                // Optional fields share one rule: a null value makes the view INVISIBLE so it
                // keeps its space, otherwise it is filled and made VISIBLE. Only the icon uses
                // GONE and gives up its space.
                if (unifiedNativeAd.c() == null) {
                    adView.bodyView.visibility = View.INVISIBLE
                } else {
                    adView.bodyView.visibility = View.VISIBLE
                    (adView.bodyView as TextView).text = unifiedNativeAd.c()
                }
                if (unifiedNativeAd.d() == null) {
                    adView.callToActionView.visibility = View.INVISIBLE
                } else {
                    adView.callToActionView.visibility = View.VISIBLE
                    (adView.callToActionView as Button).text = unifiedNativeAd.d()
                }
                if (unifiedNativeAd.icon == null) {
                    adView.iconView.visibility = View.GONE
                } else {
                    (adView.iconView as ImageView).setImageDrawable(unifiedNativeAd.icon.drawable)
                    adView.iconView.visibility = View.VISIBLE
                }
                if (unifiedNativeAd.f() == null) {
                    adView.priceView.visibility = View.INVISIBLE
                } else {
                    adView.priceView.visibility = View.VISIBLE
                    (adView.priceView as TextView).text = unifiedNativeAd.f()
                }
                if (unifiedNativeAd.h() == null) {
                    adView.storeView.visibility = View.INVISIBLE
                } else {
                    adView.storeView.visibility = View.VISIBLE
                    (adView.storeView as TextView).text = unifiedNativeAd.h()
                }
                if (unifiedNativeAd.g() == null) {
                    adView.starRatingView.visibility = View.INVISIBLE
                } else {
                    (adView.starRatingView as RatingBar).rating = unifiedNativeAd.g().toFloat()
                    adView.starRatingView.visibility = View.VISIBLE
                }
                if (unifiedNativeAd.b() == null) {
                    adView.advertiserView.visibility = View.INVISIBLE
                } else {
                    (adView.advertiserView as TextView).text = unifiedNativeAd.b()
                    adView.advertiserView.visibility = View.VISIBLE
                }
                // Called after every asset view is registered and filled.
                adView.setNativeAd(unifiedNativeAd)
                val vc = unifiedNativeAd.i()
                if (vc.a()) {
                    vc.b(EmptyAdCallback())
                }
                // Clearing first keeps a single ad view in the frame after repeated loads; if the
                // frame is absent, the ad is bound but never shown.
                adFrame?.removeAllViews()
                adFrame?.addView(adView)
            }
        })
        builder.withAdListener(object : j.c.b.d.a.c() {
            // Failure path: the callback gets false, the dialog closes and the error's c, a and b
            // fields go into both a toast and a log line.
            override fun t(loadAdError: j.c.b.d.a.k_2) {
                if (callback != null) {
                    callback!!.onResult(false)
                }
                dismissDialog()
                val error = "\n           domain: ${loadAdError.c}, code: ${loadAdError.a}, message: ${loadAdError.b}\n          \""
                Toast.makeText(this@NativeAdActivity, "Failed to load native ad with error $error", Toast.LENGTH_SHORT).show()

                Log.d("applog", "native ad onAdFailedToLoad:$error")
            }

            // Reports true to the callback without touching the dialog or the frame.
            override fun j() {
                if (callback != null) {
                    callback!!.onResult(true)
                }
            }

            // Shows the frame, hides the toolbar and closes the dialog, but does not notify the
            // callback.
            override fun A() {
                Log.d("applog", "native ad onAdLoaded:" )
                adFrame?.let { ViewUtils.setVisible(it, true) }
                toolbar?.let { ViewUtils.setGone(it, true) }
                dismissDialog()
            }
        })
        val adLoader = builder.build()
        var adRequest = AdRequest.Builder().build()
        adLoader.loadAd(adRequest)
    }

    /**
     * Does nothing when there is no dialog. Otherwise it clears loading and dismisses only while
     * the activity is alive and the dialog is showing, then always drops the reference so the next
     * load builds a fresh dialog.
     */
    fun dismissDialog() {
        if (dialog != null) {
            loading = false
            if (!isFinishing && dialog!!.isShowing) {
                dialog?.dismiss()
            }
            dialog = null
        }
    }

    /**
     * Latest ad received by the listener; replaced on each arrival and released in onDestroy.
     */
    var nativeAd: k_2? = null

    companion object {
        /**
         * Static accessors give Java code the private lazy views; the first call performs the
         * lookup.
         */
        @JvmStatic
        fun getAdFrame(activity: NativeAdActivity): FrameLayout? = activity.adFrame

        @JvmStatic
        fun getToolbar(activity: NativeAdActivity): Toolbar? = activity.toolbar
    }

    override fun onDestroy() {
        // Runs before super.onDestroy so the held ad gets a() while the activity is still valid.
        if (nativeAd != null) nativeAd!!.a()
        super.onDestroy()
    }
}
