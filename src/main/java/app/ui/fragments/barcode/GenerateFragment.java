/*
 * Shows the list of barcode kinds the user can create, with an optional banner ad below it.
 * onActivityCreated gives the RecyclerView a GenerateAdapter, and clicking a row opens
 * DetailActivity in create mode. It then either loads the banner or hides its container, depending
 * on the app's scan config. All view lookups go through findCachedView, which keeps findViewById
 * results in viewCache. onDestroyView empties that cache so a rebuilt view hierarchy is not served
 * old views.
 */
package app.ui.fragments.barcode;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.HashMap;

import app.ui.base.BaseFragment;
import app.ui.history.GenerateAdapter;

import jna.vision.barcode.App;
import jna.vision.barcode.R;
import jna.vision.barcode.ui.activities.DetailActivity;

import kotlin.Unit;
import common.view.ext.ViewExtensions;

public final class GenerateFragment extends BaseFragment {
    /**
     * Created lazily on the first lookup and holds views of the current root view only; it is
     * emptied, not dropped, in clearViews.
     */
    public HashMap<Integer, View> viewCache;

    /**
     * Set on the banner before loading. Only a load failure changes the UI, by collapsing the ad
     * container so the empty slot takes no space; every other callback just logs.
     */
    public final AdListener adListener = new AdListener() {
        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            Log.d("applog", "banner onAdFailedToLoad " + getClass().getSimpleName());
            // findCachedView yields null once the view is gone, so a callback arriving after the
            // view is destroyed does nothing here.
            RelativeLayout adContainer = (RelativeLayout) findCachedView(R.id.adContainer);
            if (adContainer != null) {
                ViewExtensions.setGone(adContainer, true);
            }
        }

        @Override
        public void A() {
            Log.d("applog", "banner onAdLoaded " + getClass().getSimpleName());
        }

        @Override
        public void G() {
            Log.d("applog", "banner onAdOpened " + getClass().getSimpleName());
        }

        @Override
        public void j() {
            Log.d("applog", "banner onAdClosed " + getClass().getSimpleName());
        }

        @Override
        public void o() {
            Log.d("applog", "banner onAdClicked " + getClass().getSimpleName());
        }

        @Override
        public void u() {
            Log.d("applog", "banner onAdImpression " + getClass().getSimpleName());
        }
    };

    // Looks up views of the fragment's root view once and keeps them by id
    public View findCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(viewId);
        if (view == null) {
            // Before onCreateView or after onDestroyView there is no root view; nothing is cached
            // in that case, so a later call tries again.
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(viewId);
            // A null result is stored too, but a null from get counts as a miss, so an id missing
            // from the layout is searched again on every call.
            viewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_generate;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        RecyclerView itemList = (RecyclerView) findCachedView(R.id.recyclerView);
        if (itemList != null) {
            // The adapter reports a zero-based row, and the detail screen gets it shifted by one:
            // the first row sends item type 1, the third sends 3.
            itemList.setAdapter(new GenerateAdapter(position -> {
                Intent intent = new Intent(getActivity(), DetailActivity.class);
                intent.putExtra("barcode_item_type", position + 1);
                intent.putExtra("barcode_create", true);
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    // Started from the hosting activity with request code 102; nothing happens if
                    // the fragment is already detached.
                    activity.startActivityForResult(intent, 102);
                }
                return Unit.INSTANCE;
            }));
        }
        // The config flag alone decides whether the banner is shown and requested or its container
        // is hidden.
        if (App.getInstance().scanConfig.settings.generateBanner.enabled) {
            RelativeLayout adContainer = (RelativeLayout) findCachedView(R.id.adContainer);
            if (adContainer != null) {
                ViewExtensions.setVisible(adContainer, true);
            }
            AdRequest adRequest = new AdRequest.Builder()
                .build();
            AdView adView = (AdView) findCachedView(R.id.adView);
            if (adView != null) {
                // The listener must be attached before loadAd so that a failed load reaches
                // onAdFailedToLoad and hides the container.
                adView.setAdListener(adListener);
            }
            BaseAdView bannerView = (AdView) findCachedView(R.id.adView);
            if (bannerView != null) {
                bannerView.loadAd(adRequest);
            }
        } else {
            RelativeLayout adContainer = (RelativeLayout) findCachedView(R.id.adContainer);
            if (adContainer != null) {
                ViewExtensions.setGone(adContainer, true);
            }
        }
    }

    @Override
    public void clearViews() {
        // Reads the field once so the null check and clear act on the same map.
        HashMap<Integer, View> cache = viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        // Runs after the superclass tears down the view, so later lookups start from an empty
        // cache.
        super.onDestroyView();
        clearViews();
    }
}
