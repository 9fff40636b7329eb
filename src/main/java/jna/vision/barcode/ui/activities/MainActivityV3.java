/*
 * Alternative home screen that shows the main pages in a ViewPager driven by MainPagerAdapter,
 * with a TabLayout linked to the pager and one icon set per tab, plus an optional home banner. The
 * tabs are created by setupWithViewPager from the adapter's pages, so the icon loop has to run
 * after that call.
 */
package jna.vision.barcode.ui.activities;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.ads.nativead.BaseFragmentActivity;
import app.main.ui.pager.adapters.MainPagerAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;

import jna.vision.barcode.App;
import jna.vision.barcode.R;

public final class MainActivityV3 extends BaseFragmentActivity {

    public HashMap viewCache;
    /**
     * Icons are assigned by tab index, so the adapter must supply at most four pages; a fifth tab
     * would index past the end of this array.
     */
    public final Integer[] tabIcons = new Integer[]{R.drawable.ic_qr_code, R.drawable.ic_history, R.drawable.ic_launch, R.drawable.ic_more};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainv3);

        FragmentManager p = getSupportFragmentManager();
        MainPagerAdapter adapter = new MainPagerAdapter(this, p);
        View findViewById = findViewById(R.id.view_pager);
        ViewPager viewPager = (ViewPager) findViewById;
        viewPager.setAdapter(adapter);
        View findViewById2 = findViewById(R.id.tabs);
        TabLayout tabLayout = (TabLayout) findViewById2;
        tabLayout.setupWithViewPager(viewPager);
        int tabCount = tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                int intValue = this.tabIcons[i];
                tabAt.setIcon(intValue);
            }
        }
        // The banner loads only when the homeBanner flag in the App's scan config is on, using the
        // bannerListener from the base activity; when the flag is off, the ad view is left as laid
        // out.
        if (App.getInstance().scanConfig.settings.homeBanner.enabled) {
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest build = builder.build();
            AdView adView = (AdView) findCachedView(R.id.adView);
            if (adView != null) {
                adView.setAdListener(this.bannerListener);
            }
            BaseAdView adView2 = (AdView) findCachedView(R.id.adView);
            if (adView2 != null) {
                adView2.loadAd(build);
            }
        }
    }

    /**
     * Caches view lookups by id; here it is used only for adView, while the pager and tabs are
     * looked up directly.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
