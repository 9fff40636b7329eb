/*
 * Hosts the four bottom-navigation screens (scan, history, generate, more) and keeps the chosen
 * tab index in the "user" preferences under "position", so onCreate reopens the last saved tab.
 * selectTab is the single place that switches screens: it records position, highlights the
 * matching navigation item and shows a new fragment through the base activity. Permission and
 * activity results are first forwarded to the fragment in nav_host_fragment, then this class
 * handles its own request codes. onCreate also launches the country-loading coroutine when App has
 * no configJob yet.
 */
package jna.vision.barcode.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ads.nativead.BaseFragmentActivity;
import app.ads.nativead.BottomNavListener;
import app.ads.nativead.CountryLoadCoroutine;
import app.ads.nativead.DismissAndFinishListener;
import app.ads.nativead.DismissListener;
import app.ui.base.BaseFragment;
import app.history.fragment.HistoryFragment;
import app.ui.fragments.barcode.GenerateFragment;
import app.ui.fragments.barcode.MoreFragment;
import app.ui.fragments.barcode.ScanFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import common.util.text.helpers.StringUtils;

import java.util.HashMap;

import jna.vision.barcode.App;
import jna.vision.barcode.R;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class MainActivity extends BaseFragmentActivity {

    public HashMap viewCache;

    /**
     * Index last passed to selectTab; it is written to preferences after a tab change that arrives
     * as the result of request 102.
     */
    public int position;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] strArr, int[] iArr) {
        // The fragment in the nav host is given the result explicitly before the overlay check
        // below.
        super.onRequestPermissionsResult(requestCode, strArr, iArr);
        Fragment findFragmentById = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        if (findFragmentById != null) {
            findFragmentById.onRequestPermissionsResult(requestCode, strArr, iArr);
        }
        int i = Build.VERSION.SDK_INT;
        // For request 88 on API 23 and later, the system overlay settings screen for this package
        // is opened unless drawing over other apps is already allowed; that screen reports back
        // with the same code 88.
        if (i >= 23 && requestCode == 88) {
            Context context = this;
            boolean z = true;
            if (i < 23) {
                z = false;
            } else {
                if (Settings.canDrawOverlays(context)) {
                    z = false;
                }
            }
            if (z
                    && i >= 23
                    && !Settings.canDrawOverlays(context)) {
                startActivityForResult(
                        new Intent(
                                "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                                Uri.parse(
                                        StringUtils.newBuilder("package:")
                                                .append(getPackageName())
                                                .toString()
                                )
                        ),
                        88
                );
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Bundle bundle;
        super.onActivityResult(requestCode, resultCode, intent);
        Fragment findFragmentById = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        if (findFragmentById != null) {
            findFragmentById.onActivityResult(requestCode, resultCode, intent);
        }
        // Only an OK result of request 102 that has extras switches the tab; a missing
        // "open_position" gives 0, the scan tab. The index is then committed synchronously, so the
        // next launch restores it.
        if (resultCode == RESULT_OK && requestCode == 102 && intent != null && (bundle = intent.getExtras()) != null) {
            selectTab(bundle.getInt("open_position", 0));
            int i = this.position;
            SharedPreferences.Editor edit = getSharedPreferences("user", 0).edit();
            edit.putInt("position", i);
            edit.commit();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        Window window = getWindow();
        if (window != null) {
            // FLAG_FULLSCREEN is set before super.onCreate so it applies before the window
            // is decorated.
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        // Restores the saved tab, 0 when nothing was saved, before the navigation listener is
        // attached.
        selectTab(getSharedPreferences("user", 0).getInt("position", 0));
        BottomNavigationView bottomNavigationView = (BottomNavigationView) findCachedView(R.id.bottomNavigationView);
        if (bottomNavigationView != null) {
            bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavListener(this));
        }
        // The job handle lives on the App singleton, so recreating this activity does not launch
        // the coroutine again within the same process.
        if (App.getInstance().configJob == null) {
            App.getInstance().configJob = BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CountryLoadCoroutine(this, null));
        }
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager() != null) {
            FragmentManager p = getSupportFragmentManager();
            // only the root screen is left: ask before leaving
            if (p.getBackStackEntryCount() <= 1) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Warning");
                builder.setMessage("Do you want to exit?");
                DismissListener dialogCancelListener = DismissListener.INSTANCE;
                builder.setNegativeButton("Cancel", dialogCancelListener);
                DismissAndFinishListener exitConfirmListener = new DismissAndFinishListener(this);
                builder.setPositiveButton("OK", exitConfirmListener);
                builder.create().show();
                return;
            }
        }
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Maps 0..3 to scan, history, generate and more, building a new fragment on each call; values
     * outside 0..3 return without changing the shown screen.
     */
    public final void selectTab(int i) {
        BottomNavigationView bottomNavigationView;
        BaseFragment component;
        this.position = i;
        if (i == 0) {
            bottomNavigationView = (BottomNavigationView) findCachedView(R.id.bottomNavigationView);
            if (bottomNavigationView != null) {
                bottomNavigationView.setSelectedItemId(R.id.navigation_scan);
            }
            component = new ScanFragment();
        } else if (i == 1) {
            bottomNavigationView = (BottomNavigationView) findCachedView(R.id.bottomNavigationView);
            if (bottomNavigationView != null) {
                bottomNavigationView.setSelectedItemId(R.id.navigation_history);
            }
            component = new HistoryFragment();
        } else if (i == 2) {
            bottomNavigationView = (BottomNavigationView) findCachedView(R.id.bottomNavigationView);
            if (bottomNavigationView != null) {
                bottomNavigationView.setSelectedItemId(R.id.navigation_generate);
            }
            component = new GenerateFragment();
        } else if (i != 3) {
            return;
        } else {
            bottomNavigationView = (BottomNavigationView) findCachedView(R.id.bottomNavigationView);
            if (bottomNavigationView != null) {
                bottomNavigationView.setSelectedItemId(R.id.navigation_more);
            }
            component = new MoreFragment();
        }
        BaseFragmentActivity.showFragmentDefault$default(this, component, null, 2, null);
    }

    /**
     * Same caching lookup as in the other activities: a null result is stored but is still looked
     * up again on each call.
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
