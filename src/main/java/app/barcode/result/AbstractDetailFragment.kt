/*
 * Base fragment for showing and editing a scanned or newly created barcode, with helpers that
 * copy, share, search, email and save it. onActivityCreated reads the "barcode_create" flag and
 * the Gson-encoded "barcode_item" from the arguments, fills the shared views, titles the activity
 * from the barcode's valueFormat, and wires the generate and image buttons. Subclasses fill their
 * own fields after calling it and implement readContent. The generate button calls readContent to
 * copy edited text back into barcodeItem before the item is serialized and opened in
 * ImageCodeActivity. saveImage renders the code image into qrBitmap, writes it through the host
 * activity and, on success, stores the item in the repository.
 */
package app.barcode.result

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.vision.barcode.Barcode
import com.google.gson.Gson
import common.view.ext.ViewExtensions
import jna.vision.barcode.App
import jna.vision.barcode.R
import app.ads.nativead.BaseFragmentActivity
import jna.vision.barcode.ui.activities.DetailActivity
import jna.vision.barcode.ui.activities.ImageCodeActivity
import app.ads.nativead.NativeAdActivity
import app.ui.base.BaseFragment
import app.data.barcode.ScanItem
import app.ui.util.SnackbarHelper
import app.ui.util.showSnackbar
import app.ui.util.viewToBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

abstract class AbstractDetailFragment : BaseFragment() {

    /**
     * Exposed as a plain field for Java callers. Filled from the arguments in onActivityCreated
     * and set to an empty Barcode at the end of that call when none was given.
     */
    @JvmField
    var barcodeItem: Barcode? = null
    /**
     * Cache of the rendered code image; saveImage fills it once from barcodeImageContainer and
     * reuses it on later saves.
     */
    var qrBitmap: Bitmap? = null
    /**
     * True when the fragment builds a new code. It is read from the "barcode_create" argument and
     * decides both the generate button label and whether showBarcodeDetail stores the item first.
     */
    var createMode: Boolean = false

    /**
     * Must copy the user's edits into barcodeItem, at least its rawValue; showBarcodeDetail calls
     * it before checking rawValue.
     */
    abstract fun readContent()

    /** The view of this fragment's layout with that id; Java subclasses cache it. */
    open fun findCachedView(id: Int): View? = view?.findViewById(id)
    /**
     * One Gson instance both decodes the "barcode_item" argument and encodes the item passed to
     * ImageCodeActivity, so both sides use the same JSON form.
     */
    val converter: Gson = Gson()
    /**
     * Called with this fragment itself. Nothing opens when barcodeItem is null or its rawValue is
     * null or blank, for example an edit field holding only spaces. In createMode the item is
     * stored before ImageCodeActivity starts.
     */
    private fun showBarcodeDetail(fragment: AbstractDetailFragment) {
        fragment.readContent()
        val barcode = fragment.barcodeItem
        if ((barcode != null)) {
            if (!(barcode.rawValue == null) && !barcode.rawValue.isBlank()) {
                if ((fragment.createMode)) {
                    fragment.saveBarcodeItem(fragment.barcodeItem)
                }
                val item = fragment.barcodeItem
                if ((item != null)) {
                    // The JSON goes under the same "barcode_item" key that onActivityCreated
                    // decodes.
                    val intent = Intent(fragment.activity, ImageCodeActivity::class.java)
                    intent.putExtra(
                        "barcode_item",
                        fragment.converter.toJson(item)
                    )
                    fragment.startActivity(intent)
                }
            }
        }
    }

    /**
     * Shared click handler: index 0 hides the image views, index 1 saves the image, and any other
     * index does nothing. owner must be an AbstractDetailFragment or the cast throws
     * ClassCastException.
     */
    class DetailClickListener(val index: Int, val owner: Any) : View.OnClickListener {
        override fun onClick(view: View) {
            when (index) {
                // If this leaves barcodeImageContainer not VISIBLE, a later saveImage skips
                // rendering it into qrBitmap.
                0 -> {
                    val imageContainer =
                        (owner as AbstractDetailFragment).view
                            ?.findViewById<FrameLayout>(
                                R.id.barcodeImageContainer
                            )
                    if ((imageContainer != null)) {
                        ViewExtensions.setGone(imageContainer, true)
                    }
                    val qrContainer =
                        (owner as AbstractDetailFragment).view
                            ?.findViewById<RelativeLayout>(
                                R.id.qrCodeContainer
                            )
                    if ((qrContainer != null)) {
                        qrContainer.visibility = View.GONE
                    }
                }
                1 -> {
                    val fragment = owner as AbstractDetailFragment
                    val hostActivity = fragment.activity
                    if ((hostActivity != null)) {
                        // Without the permission nothing is saved now; the request uses code 103,
                        // and only a BaseFragmentActivity host can ask.
                        if (ContextCompat.checkSelfPermission(
                                hostActivity, "android.permission.WRITE_EXTERNAL_STORAGE"
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            fragment.saveImage()
                        } else if ((hostActivity is BaseFragmentActivity)) {
                            val baseActivity = hostActivity as BaseFragmentActivity
                            // The permission is checked again on the activity before requesting.
                            // The result for code 103 goes to the activity, and nothing in this
                            // listener retries the save.
                            if (ContextCompat.checkSelfPermission(
                                    baseActivity, "android.permission.WRITE_EXTERNAL_STORAGE"
                                ) != PackageManager.PERMISSION_GRANTED
                            ) {
                                ActivityCompat.requestPermissions(
                                    baseActivity, arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE), 103
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies text to the clipboard with no label and confirms with a snackbar that shows the
     * copied string. A missing activity or null or empty text does nothing.
     */
    fun copyToClipboard(s: String?) {
        val context = activity
        if (context == null || s == null || s.isEmpty()) return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip =
            ClipData.newPlainText(null, s)
        clipboard.setPrimaryClip(clip)
        SnackbarHelper.showSnackbar(
            this.activity, getString(R.string.copied), s
        )
    }

    /**
     * Order matters: the arguments are read before the title and button label, which depend on
     * barcodeItem and createMode. The empty-Barcode fallback comes last, so the title is set only
     * for an item that came from the arguments.
     */
    override fun onActivityCreated(
        savedInstanceState: Bundle?
    ) {
        super.onActivityCreated(savedInstanceState)
        // The banner loads only when scanConfig's detailBanner is enabled and the layout contains
        // adView.
        if ((App.getInstance().scanConfig.settings.detailBanner.enabled)) {
            val builder = AdRequest.Builder()
            val request = builder.build()
            val adView =
                view?.findViewById<AdView>(R.id.adView)
            if ((adView != null)) {
                adView.loadAd(request)
            }
        }
        if ((this.activity is DetailActivity)) {
            val detailActivity = this.activity as DetailActivity
        }
        val hostActivity = this.activity
        var dimen = 0
        if ((hostActivity != null)) {
            dimen =
                hostActivity.resources.getDimensionPixelSize(R.dimen.scanner_rect_width)
        }
        // Missing arguments leave createMode at its current value, which is false by default.
        val args = this.arguments
        if ((args != null)) {
            this.createMode =
                args.getBoolean("barcode_create", false)
        }
        var photo: String? = null
        val data =
            this.arguments?.getString("barcode_item", null)
        // Without "barcode_item" the item stays null here and is replaced by an empty Barcode at
        // the end.
        if ((data != null)) {
            this.barcodeItem = this.converter.fromJson(
                data,
                Barcode::class.java
            )
            photo =
                this.arguments?.getString("barcode_item_photo", null)
            // A non-empty photo path means the image was already saved. The path is shown and the
            // saveQRCode button is hidden, the same state saveImage sets after a save.
            if ((photo != null && !photo.isEmpty())) {
                val item = this.barcodeItem
                if ((item != null)) {
                    val content =
                        this.view?.findViewById<TextView>(R.id.localPhotoUrl)
                    if ((content != null)) {
                        content.setText(photo)
                    }
                    val clearButton =
                        this.view?.findViewById<AppCompatImageView>(R.id.saveQRCode)
                    if ((clearButton != null)) {
                        clearButton.visibility =
                            View.GONE
                    }
                }
            }
        }
        val item = this.barcodeItem
        if ((item != null)) {
            val type = item.valueFormat
            val cont = this.activity
            if ((cont != null)) {
                // Maps valueFormat to a title string. For example, 8 gives R.string.url, and any
                // code not listed, such as 7, falls back to R.string.text.
                val title = when (type) {
                    11 -> R.string.calendar_event
                    1 -> R.string.contact_infor
                    10 -> R.string.geo
                    3 -> R.string.isbn
                    2 -> R.string.email
                    5 -> R.string.product
                    6 -> R.string.sms
                    4 -> R.string.phone
                    8 -> R.string.url
                    9 -> R.string.wifi
                    else -> R.string.text
                }
                cont.setTitle(title)
            }
        }
        if ((this.createMode)) {
            val tv = (this.view?.findViewById<TextView>(R.id.generateButtonTextView))
            if ((tv != null)) {
                tv.setText("Create Code")
            }
        } else {
            val tv2 =
                (this.view?.findViewById<TextView>(R.id.generateButtonTextView))
            if ((tv2 != null)) {
                tv2.setText("View Code")
            }
        }
        val generateButtonContainer =
            this.view?.findViewById<LinearLayout>(R.id.generateButton)
        if ((generateButtonContainer != null)) {
            // The generate button hides the keyboard, then either loads the ad first or opens the
            // detail straight away.
            generateButtonContainer.setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(view: View) {
                    // Hide Keyboard
                    val currentActivity = this@AbstractDetailFragment.activity
                    if ((currentActivity != null)) {
                        // Failures while hiding the keyboard are only logged, so the tap still
                        // goes on to the ad or detail step.
                        try {
                            val focusedView = currentActivity.currentFocus
                            if ((focusedView != null)) {
                                val inputManager =
                                    (currentActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                                inputManager.hideSoftInputFromWindow(
                                    focusedView.windowToken, 0
                                )
                            }
                            currentActivity.window.setSoftInputMode(3)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    val interstitialConfig =
                        App.getInstance().scanConfig.settings.viewCodeNative
                    // The interstitial shows at most once: its callback clears
                    // showInterstitialOnGenerate. It also needs a non-blank value, enabled config
                    // and a BaseFragmentActivity host.
                    if (!(!App.getInstance().showInterstitialOnGenerate)) {
                        // rawValue is read as it stands, before readContent runs. An item whose
                        // stored rawValue is blank therefore skips the ad and goes straight to
                        // showBarcodeDetail.
                        val barcode =
                            this@AbstractDetailFragment.barcodeItem
                        if (!(barcode == null)) {
                            val rawValue = barcode.rawValue
                            if (!(rawValue == null || rawValue.isBlank()) && ((interstitialConfig.enabled))) {
                                var adHost: NativeAdActivity? = null
                                val fragmentActivity =
                                    this@AbstractDetailFragment.activity
                                if (!(fragmentActivity == null) && ((fragmentActivity is BaseFragmentActivity))) {
                                    adHost = fragmentActivity as BaseFragmentActivity
                                }
                                if (adHost != null) {
                                    // The callback opens the detail whatever the ad result, so the
                                    // boolean is not used.
                                    adHost.loadNativeAd(object :
                                        NativeAdActivity.NativeAdCallback {
                                        override fun onResult(z: Boolean) {
                                            this@AbstractDetailFragment.showBarcodeDetail(this@AbstractDetailFragment)
                                            App.getInstance().showInterstitialOnGenerate = false
                                        }
                                    })
                                }
                                // Returns so the detail is not opened twice. When the host is not
                                // a BaseFragmentActivity, nothing opens on this tap.
                                return
                            }
                        }
                    }
                    // Reached when the flag is already cleared, the item or its rawValue is
                    // missing, or the ad config is disabled.
                    showBarcodeDetail(this@AbstractDetailFragment)
                }
            })
        }
        // The view with id clearButton gets the hide action, and the one with id saveQRCode gets
        // the save action.
        val help =
            this.view?.findViewById<AppCompatImageView>(R.id.clearButton)
        if ((help != null)) {
            help.setOnClickListener(DetailClickListener(0, this))
        }
        val clearButton =
            this.view?.findViewById<AppCompatImageView>(R.id.saveQRCode)
        if ((clearButton != null)) {
            clearButton.setOnClickListener(DetailClickListener(1, this))
        }
        // Fallback so subclasses reading barcodeItem after this call have an object to write into.
        // It starts with no rawValue, so the generate button opens nothing until readContent fills
        // one in.
        if ((this.barcodeItem == null)) {
            this.barcodeItem = Barcode()
        }
    }

    /**
     * Runs on the main thread in a GlobalScope coroutine. Only a BaseFragmentActivity host can
     * save; with any other host nothing happens.
     */
    fun saveImage() {
        GlobalScope.launch(Dispatchers.Main) {
            val hostActivity = this@AbstractDetailFragment.activity
            if ((hostActivity != null)) {
                if ((hostActivity is BaseFragmentActivity)) {
                    // The image container is rendered only while it is VISIBLE and only if nothing
                    // is cached yet. If it is hidden and no bitmap was cached, saveBitmap receives
                    // null.
                    if ((this@AbstractDetailFragment.qrBitmap == null)) {
                        val container =
                            this@AbstractDetailFragment.view
                                ?.findViewById<FrameLayout>(
                                    R.id.barcodeImageContainer
                                )
                        if ((container != null && container.visibility == View.VISIBLE)) {
                            val context = this@AbstractDetailFragment
                            val view = context.requireView()
                            context.qrBitmap =
                                view.findViewById<FrameLayout>(R.id.barcodeImageContainer)?.viewToBitmap()
                        }
                    }
                    // saveBitmap returns the stored path. A null or empty path counts as failure
                    // and leaves the screen unchanged.
                    val savedPath = (this@AbstractDetailFragment.activity as BaseFragmentActivity).saveBitmap(
                        this@AbstractDetailFragment.qrBitmap
                    )
                    if ((savedPath != null && !savedPath.isEmpty())) {
                        SnackbarHelper.showSnackbar(
                            this@AbstractDetailFragment.activity,
                            "Saved",
                            "" + savedPath
                        )
                        val item =
                            this@AbstractDetailFragment.barcodeItem
                        // The item is stored only when it has a non-empty rawValue, so an empty
                        // fallback Barcode is not inserted here.
                        if ((item != null)) {
                            val s = item.rawValue
                            if (!(s == null || s.isEmpty())) {
                                val barcode =
                                    this@AbstractDetailFragment.barcodeItem
                                this@AbstractDetailFragment.saveBarcodeItem(barcode)
                            }
                        }
                        val content =
                            this@AbstractDetailFragment.view
                                ?.findViewById<TextView>(
                                    R.id.localPhotoUrl
                                )
                        if ((content != null)) {
                            content.setText(savedPath)
                        }
                        // Hides saveQRCode after a successful save, the same state
                        // onActivityCreated sets when a photo path is passed in.
                        val clearButton =
                            this@AbstractDetailFragment.view
                                ?.findViewById<AppCompatImageView>(
                                    R.id.saveQRCode
                                )
                        if ((clearButton != null)) {
                            clearButton.visibility =
                                View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * The query is appended URL-encoded; a null str searches for an empty text.
     * ActivityNotFoundException is logged when no app handles the link.
     */
    fun searchWeb(str: String?) {
        if ((this.activity == null)) return
        // For example, the text "a b" is sent as the query a%20b.
        val url =
            "https://www.google.com/m/search?q=" + Uri.encode(str.orEmpty())
        val hostActivity = this.activity
        if ((hostActivity == null)) {
            return
        } else {
            try {
                if ((url == null) || (url.length == 0)) {
                    return
                } else if (hostActivity.isFinishing) {
                    return
                } else {
                    var trimmedUrl =
                        url.trim()
                    if (!trimmedUrl.startsWith("https://") && !trimmedUrl.startsWith("http://")) {
                        trimmedUrl = "http://" + trimmedUrl
                    }
                    val intent = Intent("android.intent.action.VIEW")
                    intent.data = Uri.parse(trimmedUrl)
                    hostActivity.startActivity(intent)
                    return
                }
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }


    fun openSearchUrl(url: String, query: String) {
        if ((this.activity == null)) return
        val searchUrl = String.format(url, Uri.encode(query))
        val hostActivity = this.activity
        if ((hostActivity == null)) {
            return
        } else {
            try {
                if (searchUrl.isEmpty()) {
                    return
                } else if (hostActivity.isFinishing) {
                    return
                } else {
                    var trimmedUrl = searchUrl.trim()
                        .toString()
                    if (!trimmedUrl.startsWith("https://") && !trimmedUrl.startsWith("http://")) {
                        trimmedUrl = "http://$trimmedUrl"
                    }
                    val intent = Intent("android.intent.action.VIEW")
                    intent.data = Uri.parse(trimmedUrl)
                    hostActivity.startActivity(intent)
                    return
                }
            } catch (e1: ActivityNotFoundException) {
                e1.printStackTrace()
            }
        }
    }

    /**
     * Opens a chooser titled "Send Email" for a plain-text send with one recipient, a subject and
     * a body. A missing activity does nothing, and null values are passed through as extras.
     */
    fun sendEmail(email: String?, subject: String?, body: String?) {
        val context = activity ?: return
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.data = Uri.parse("mailto:")
        emailIntent.type = "text/plain"
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        emailIntent.putExtra(Intent.EXTRA_TEXT, body)
        context.startActivity(Intent.createChooser(emailIntent, "Send Email"))
    }

    /**
     * Shares text through a chooser with no title. Null or empty text, or no activity, does
     * nothing.
     */
    fun shareText(text: String?) {
        val context = activity
        if ((context == null) || (text == null || text.isEmpty())) return
        if (!(text.isEmpty())) {
            val intent = Intent()
            intent.action = "android.intent.action.SEND"
            intent.putExtra("android.intent.extra.TEXT", text)
            intent.type = "text/plain"
            context.startActivity(Intent.createChooser(intent, null))
            return
        }
    }

    /**
     * Inserts the item into the app repository as a new ScanItem stamped with the current time in
     * milliseconds. A null barcode returns at once. The launch names no dispatcher, so the insert
     * runs on Dispatchers.Default and the caller does not wait for it.
     */
    fun saveBarcodeItem(barcode: Barcode?) {
        if (!(barcode != null)) return
        GlobalScope.launch {
            App.getInstance().getRepository().insert(ScanItem(barcode, "", System.currentTimeMillis()))
        }
    }
}
