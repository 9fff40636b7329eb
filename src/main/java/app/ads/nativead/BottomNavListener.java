/*
 * Handles bottom navigation taps for MainActivity. Each of four menu items maps to a tab index
 * kept in activity.position (scan 0, history 1, generate 2, more 3), and a new fragment is shown
 * only when that index changes. After every tap, including reselection and unknown ids, the
 * current index is written under the key position in the user preferences file.
 */
package app.ads.nativead;

import android.content.SharedPreferences;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.history.fragment.HistoryFragment;
import app.ui.base.BaseFragment;
import app.ui.fragments.barcode.GenerateFragment;
import app.ui.fragments.barcode.MoreFragment;
import app.ui.fragments.barcode.ScanFragment;

import jna.vision.barcode.R;
import jna.vision.barcode.ui.activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    public final MainActivity activity;

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Each case breaks out of this labeled block, so every path falls through to the
        // preference save below.
        label79: {
            BaseFragment fragment;
            switch(item.getItemId()) {
                case R.id.navigation_generate:
                    // Reselecting the current tab leaves the existing fragment in place instead of
                    // rebuilding it.
                    if (this.activity.position != 2) {
                        this.activity.position = 2;
                        fragment = new GenerateFragment();
                        BaseFragmentActivity.showFragmentDefault$default(this.activity, fragment, null, 2, null);
                    }
                    break label79;
                case R.id.navigation_history:
                    if (this.activity.position != 1) {
                        this.activity.position = 1;
                        fragment = new HistoryFragment();
                        BaseFragmentActivity.showFragmentDefault$default(this.activity, fragment, null, 2, null);
                    }
                    break label79;
                case R.id.navigation_more:
                    if (this.activity.position != 3) {
                        this.activity.position = 3;
                        fragment = new MoreFragment();
                        BaseFragmentActivity.showFragmentDefault$default(this.activity, fragment, null, 2, null);
                    }
                    break label79;
                case R.id.navigation_scan:
                    if (this.activity.position != 0) {
                        this.activity.position = 0;
                        fragment = new ScanFragment();
                        BaseFragmentActivity.showFragmentDefault$default(this.activity, fragment, null, 2, null);
                    }
                    break label79;
                default:
                    break label79;
            }
        }

        MainActivity mainActivity = this.activity;
        int position = mainActivity.position;
        if (mainActivity != null) {
            // Mode 0 keeps the file private to the app; commit writes synchronously and blocks
            // until the value is stored.
            SharedPreferences.Editor editor = mainActivity.getSharedPreferences("user", 0).edit();
            editor.putInt("position", position);
            editor.commit();
        }

        // Returning true tells the view to show the tapped item as selected, even when nothing
        // changed.
        return true;
    }

    public BottomNavListener(MainActivity activity) {
        this.activity = activity;
    }

}
