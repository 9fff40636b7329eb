/*
 * Detail screen for a URL barcode. After the base setup it shows the bookmark's url in an editable
 * field and the raw value as text, and hides the title field. readContent copies the edited url
 * into both the UrlBookmark and barcodeItem.rawValue and sets the format to 8, which the base
 * class titles as a url, so the base generate button encodes what the user typed. UrlClickListener
 * copies, shares or opens the field's current text.
 */
package app.barcode.result

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.gms.vision.barcode.Barcode
import jna.vision.barcode.R

class UrlDetailFragment : AbstractDetailFragment() {

    override fun getLayoutId(): Int =
        R.layout.fragment_url
    /**
     * Bookmark taken from barcodeItem after the base class parses it; readContent creates one when
     * it is absent.
     */
    var urlData: Barcode.UrlBookmark? = null

    /** Views are looked up afresh each time, so there is no cache to clear. */
    override fun clearViews() {}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Must run first: the base call decodes barcodeItem from the arguments, which urlData and
        // the views below read.
        super.onActivityCreated(savedInstanceState)

        urlData =
            barcodeItem?.url

        val copyClipboardButton = view?.findViewById<AppCompatImageView>(R.id.btnCopy)
        copyClipboardButton?.setOnClickListener(UrlClickListener(0, this))

        val shareButton = view?.findViewById<AppCompatImageView>(R.id.btnShare)
        shareButton?.setOnClickListener(UrlClickListener(1, this))

        val openBrowserButton = view?.findViewById<AppCompatImageView>(R.id.btnOpenInBrowser)
        openBrowserButton?.setOnClickListener(UrlClickListener(2, this))

        // The title is filled in but the field is then hidden, and readContent never reads it
        // back.
        val titleTextView = view?.findViewById<AppCompatEditText>(R.id.etTitle)
        if ((titleTextView != null)) {
            titleTextView.setText(urlData?.title)
        }

        view?.findViewById<AppCompatEditText>(R.id.etTitle)?.visibility = View.GONE

        val urlTextView = view?.findViewById<AppCompatEditText>(R.id.etText)
        if ((urlTextView != null)) {
            urlTextView.setText(urlData?.url)
        }

        val content = view?.findViewById<TextView>(R.id.tvContent)
        if ((content != null)) {
            content.setText(barcodeItem?.rawValue)
        }
    }

    /**
     * Example: field text "abc" sets tvContent, bookmark.url and rawValue to "abc" and valueFormat
     * to 8. A missing field gives null for all three, and then showBarcodeDetail opens nothing.
     */
    override fun readContent() {
        val content = view?.findViewById<AppCompatEditText>(R.id.etText)
        val text: String? = content?.text?.toString()

        val messageTextView =
            view?.findViewById<TextView>(R.id.tvContent)
        if ((messageTextView != null)) {
            messageTextView.setText(text)
        }

        if ((urlData == null)) {
            urlData = Barcode.UrlBookmark()
        }

        val bookmark = urlData
        if ((bookmark != null)) {
            bookmark.url = text
        }

        val barcode = barcodeItem
        if ((barcode != null)) {
            barcode.rawValue = text
        }

        if ((barcode != null)) {
            barcode.url = bookmark
        }

        if ((barcode != null)) {
            barcode.valueFormat = 8
        }
    }

    /**
     * Index 0 copies, 1 shares and 2 opens the etText content; any other index does nothing. owner
     * must be a UrlDetailFragment or the cast throws.
     */
    class UrlClickListener(val index: Int, val owner: Any) : View.OnClickListener {
        override fun onClick(view: View) {
            val fragment = owner as UrlDetailFragment
            when (index) {
                0 -> {
                    val editText = fragment.view?.findViewById<AppCompatEditText>(R.id.etText)
                    val message: String? = editText?.text?.toString()
                    fragment.copyToClipboard(message)
                }
                1 -> {
                    val editText = fragment.view?.findViewById<AppCompatEditText>(R.id.etText)
                    val message: String? = editText?.text?.toString()
                    fragment.shareText(message)
                }
                2 -> {
                    val currentText = fragment.view?.findViewById<AppCompatEditText>(R.id.etText)
                        ?.text?.toString()
                    if (currentText.isNullOrEmpty()) return
                    val editText = fragment.view?.findViewById<AppCompatEditText>(R.id.etText)
                    val message: String? = editText?.text?.toString()
                    val hostActivity = fragment.activity
                    val url = message
                    if ((hostActivity == null)) {
                        return
                    } else {
                        try {
                            if (url.isNullOrEmpty()) {
                                return
                            } else if (hostActivity.isFinishing) {
                                return
                            } else {
                                var trimmedUrl = url.trim()
                                    .toString()
                                if (!trimmedUrl.startsWith("https://", true) && !trimmedUrl.startsWith("http://", true)) {
                                    trimmedUrl = "http://$trimmedUrl"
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
            }
        }
    }
}
