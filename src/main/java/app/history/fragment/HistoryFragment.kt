/*
 * Fragment that shows a searchable history list: it attaches a HistoryAdapter to the RecyclerView,
 * feeds it from HistoryViewModel.results, and offers copying to the clipboard and a delete-all
 * confirmation. All setup runs in onActivityCreated, and every lookup goes through view?., so each
 * step silently does nothing when the view is null. A banner is requested only when historyBanner
 * is enabled in the scan config, and BannerListener hides its container when its t override runs.
 */
package app.history.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseFragment
import app.ui.history.HistoryAdapter
import app.ui.util.SnackbarHelper
import app.ui.util.showSnackbar
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.gson.Gson
import common.view.ext.ViewExtensions as ViewUtils
import j.c.b.d.a.k_2
import jna.vision.barcode.App
import jna.vision.barcode.R

class HistoryFragment : BaseFragment() {

    @JvmField
    val stateHelper = Gson()
    /**
     * One listener instance, created with the fragment and reused for the banner.
     */
    val bannerListener = BannerListener()

    /**
     * Both lateinit properties are assigned in onActivityCreated; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: HistoryAdapter
    lateinit var viewModel: HistoryViewModel

    override fun getLayoutId() = R.layout.fragment_history

    /** Views are looked up afresh each time, so there is no cache to clear. */
    override fun clearViews() {}


    /**
     * Does nothing when the fragment is detached or the text is null or empty; the snackbar
     * repeats the copied text.
     */
    fun copyToClipboard(s: String?) {
        activity?.run {
            if (!s.isNullOrEmpty()) {
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(null, s)
                clipboard.primaryClip = clip
                SnackbarHelper.showSnackbar(activity, getString(R.string.copied), s)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, so the same ViewModel is returned after configuration changes.
        viewModel = ViewModelProvider(this).get(HistoryViewModel::class.java)
        adapter = HistoryAdapter(HistoryItemListener(this))
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager = LinearLayoutManager(activity)
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter = adapter

        // Observing through viewLifecycleOwner ends delivery when the view is destroyed;
        // setQuery("") comes after this, giving results an initial empty query.
        viewModel.results.observe(viewLifecycleOwner, HistoryObserver<Any>(this))
        viewModel.setQuery("")
        view?.findViewById<SearchView>(R.id.searchView)?.queryHint = "Search"
        view?.findViewById<SearchView>(R.id.searchView)?.setOnQueryTextListener(HistoryQueryListener(this))


        // The dialog is built only when an activity is attached; the positive button goes to
        // DeleteConfirmListener and Cancel uses the shared DeleteCancelListener.INSTANCE.
        view?.findViewById<View>(R.id.deleteButton)?.setOnClickListener {
            val builder = activity?.let { it1 -> AlertDialog.Builder(it1) }

            builder?.setTitle("Warning")
            builder?.setMessage("Do you want to delete all data?")
            builder?.setPositiveButton("ok", DeleteConfirmListener(this@HistoryFragment))
            builder?.setNegativeButton("Cancel", DeleteCancelListener.INSTANCE)
            val alertDialog = builder?.create()
            alertDialog?.show()
        }

        // The banner is only shown when ads are enabled in the app config
        if (App.getInstance().scanConfig.settings.historyBanner.enabled) {
            view?.findViewById<RelativeLayout>(R.id.adContainer)?.let { ViewUtils.setVisible(it, true) }
            val adRequest = AdRequest
                .Builder().build()

            // The listener is set before a(adRequest) is called, so it is already in place for any
            // callback that follows the request.
            view?.findViewById<AdView>(R.id.adView)?.setAdListener(bannerListener)
            view?.findViewById<AdView>(R.id.adView)?.a(adRequest)
        } else {
            // With banners disabled, the container is hidden and no request is made.
            view?.findViewById<RelativeLayout>(R.id.adContainer)?.let { ViewUtils.setGone(it, true) }
        }

    }

    /**
     * An inner class so it can reach the fragment's view; javaClass here is BannerListener, so
     * every log line names the listener and not the fragment.
     */
    inner class BannerListener : j.c.b.d.a.c() {

        override fun A() {
            Log.d("applog", "banner onAdLoaded ${javaClass.simpleName}")
        }

        override fun t(adError: k_2?) {
            Log.d("applog", "banner onAdFailedToLoad ${javaClass.simpleName}")

            // If the fragment's view is gone by then, nothing is hidden.
            view?.findViewById<RelativeLayout>(R.id.adContainer)?.let { ViewUtils.setGone(it, true) }
        }

        override fun G() {
            Log.d("applog", "banner onAdOpened ${javaClass.simpleName}")
        }

        override fun u() {
            Log.d("applog", "banner onAdImpression ${javaClass.simpleName}")
        }

        override fun o() {
            Log.d("applog", "banner onAdClicked ${javaClass.simpleName}")
        }

        override fun j() {
            Log.d("applog", "banner onAdClosed ${javaClass.simpleName}")
        }

    }


}
