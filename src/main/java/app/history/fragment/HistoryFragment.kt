package app.history.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.ui.history.HistoryAdapter
import app.utils.MessageHelper
import com.google.android.gms.ads.AdRequest
import i.i.b.e as ViewUtils
import j.c.b.d.a.k_2
import j.c.e.j_2
import jna.vision.barcode.App
import jna.vision.barcode.R
import kotlinx.android.synthetic.main.fragment_history.*

class HistoryFragment : BaseFragment() {

    val stateHelper = j_2()
    val bannerListener = BannerListener()

    lateinit var adapter: HistoryAdapter
    lateinit var viewModel: HistoryViewModel

    override fun getLayoutId() = R.layout.fragment_history


    fun copyToClipboard(s: String?) {
        activity?.run {
            if (!s.isNullOrEmpty()) {
                // Nothing is copied for a null or empty string, and no confirmation message is
                // shown either.
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(null, s)
                clipboard.primaryClip = clip
                MessageHelper.show(activity, getString(R.string.copied), s)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The ViewModel is scoped to this fragment, so it survives configuration changes while the
        // fragment exists.
        viewModel = ViewModelProvider(this).get(HistoryViewModel::class.java)
        adapter = HistoryAdapter(HistoryItemListener(this))
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        recyclerView?.adapter = adapter

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, even if the
        // fragment itself lives on.
        viewModel.histories.observe(viewLifecycleOwner, HistoryObserver(this))
        // An empty query loads the initial list, so history appears before the user types
        // anything.
        viewModel.search("")
        searchView?.queryHint = "Search"
        searchView?.setOnQueryTextListener(HistoryQueryListener(this))


        deleteButton?.setOnClickListener {
            // Without an attached activity no builder is made and the click does nothing.
            val builder = activity?.let { it1 -> AlertDialog.Builder(it1) }

            builder?.setTitle("Warning")
            builder?.setMessage("Do you want to delete all data?")
            builder?.setPositiveButton("ok", DeleteConfirmListener(this@HistoryFragment))
            builder?.setNegativeButton("Cancel", DeleteCancelListener)
            val alertDialog = builder?.create()
            alertDialog?.show()
        }

        // The banner is only shown when ads are enabled in the app config
        if (App.getInstance().configManager.config.ads.showBanner) {
            // The container's visibility follows the config flag, and the ad is only requested
            // when the banner is enabled.
            adContainer?.let { ViewUtils.Y(it, true) }
            val adRequest = AdRequest
                .Builder().build()

            adView?.setAdListener(bannerListener)
            adView?.a(adRequest)
        } else {
            adContainer?.let { ViewUtils.N(it, true) }
        }

    }

    // An inner class, so the failure callback can reach this fragment's adContainer.
    inner class BannerListener : j.c.b.d.a.c() {

        override fun A() {
            Log.d("applog", "banner onAdLoaded ${javaClass.simpleName}")
        }

        override fun t(adError: k_2?) {
            Log.d("applog", "banner onAdFailedToLoad ${javaClass.simpleName}")

            // A failed load hides the container so no empty banner space is left on screen.
            adContainer?.let { ViewUtils.N(it, true) }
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
