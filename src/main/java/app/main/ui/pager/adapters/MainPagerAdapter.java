/*
 * Maps four pager positions to new fragments and to titles read from string resources, from the
 * scan page at position 0 to the more page at position 3. The title array fixes the page count, so
 * getItem and TITLES must keep the same order.
 */
package app.main.ui.pager.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.history.fragment.HistoryFragment;
import app.ui.fragments.barcode.GenerateFragment;
import app.ui.fragments.barcode.MoreFragment;
import app.ui.fragments.barcode.ScanFragment;

import jna.vision.barcode.R;

/** The four tabs of MainActivityV3: scan, history, generate and more, with their titles. */
public final class MainPagerAdapter extends FragmentPagerAdapter {
    private static final int[] TITLES = {R.string.scan, R.string.history, R.string.generate, R.string.more};

    private final Context context;

    public MainPagerAdapter(Context context, FragmentManager fragmentManager) {
        // Only the page on screen is moved to resumed; the pages kept beside it stop at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new ScanFragment();
            case 1:
                return new HistoryFragment();
            case 2:
                return new GenerateFragment();
            default:
                return new MoreFragment();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0 to 3 throws here, while getItem sends any such position to the more
        // page.
        return context.getString(TITLES[position]);
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }
}
