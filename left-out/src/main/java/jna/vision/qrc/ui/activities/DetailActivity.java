/*
 * Screen that shows one barcode item in a detail fragment chosen by its type. onCreate binds the
 * layout, styles the toolbar, then reads three intent extras: a JSON BarcodeItem, a scan-origin
 * flag and a fallback type. A decoded item's own type wins; the fallback type is used only when no
 * item is decoded, and then it also sets the title. The scan-origin flag picks both the menu icon
 * and the open_position value returned when that menu entry is tapped. Activity results are passed
 * on to the fragment in nav_host_fragment.
 */
package jna.vision.qrc.ui.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.t_2;
import androidx.lifecycle.v0_2;

import b0.b_2;

import base.BaseActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.gson.Gson;

import databinding.ActivityDetailBinding;

import f3.d_2;

import fragments.BaseDetailFragment;
import fragments.CalendarEventFragment;
import fragments.ContactFragment;
import fragments.EmailFragment;
import fragments.GeoFragment;
import fragments.IsbnFragment;
import fragments.PhoneFragment;
import fragments.ProductFragment;
import fragments.SmsFragment;
import fragments.TextFragment;
import fragments.UrlFragment;
import fragments.WifiFragment;

import h6.c_2;

import j4.k_2;

import jna.vision.barcode.R;
import jna.vision.qrc.App;

import model.BarcodeItem;

import utils.BarcodeUtils;

import y8.f_2;

public final class DetailActivity extends BaseActivity {

    public ActivityDetailBinding binding;
    public BarcodeItem barcodeItem;
    public int currentType;
    public final Gson gson = new Gson();
    public Boolean isFromScanFragment;

    /**
     * After the base call, each result is handed to the fragment currently held in
     * nav_host_fragment, looked up through N.o().A. When no fragment is there, the result goes no
     * further.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        t_2 fragment = N.o().A(R.id.nav_host_fragment);
        if (fragment != null) {
            fragment.F(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(R.layout.activity_detail, null, false);
        // viewId always names the view being looked up next. If any required view is absent, the
        // exception at the end of the method reports that view's resource name.
        int viewId = R.id.ad_frame;
        FrameLayout frameLayout = (FrameLayout) v0_2.g(inflate, R.id.ad_frame);
        if (frameLayout != null) {
            viewId = R.id.nav_host_fragment;
            FrameLayout frameLayout2 = (FrameLayout) v0_2.g(inflate, R.id.nav_host_fragment);
            if (frameLayout2 != null) {
                viewId = R.id.toolbar;
                Toolbar toolbar = (Toolbar) v0_2.g(inflate, R.id.toolbar);
                if (toolbar != null) {
                    // Reached only when all three required views exist; any null lookup falls
                    // through to the missing-view exception instead.
                    this.binding = new ActivityDetailBinding((RelativeLayout) inflate, frameLayout, frameLayout2, toolbar);
                    setContentView(inflate);
                    ActivityDetailBinding activityBinding = this.binding;
                    f_2.b(activityBinding);
                    Toolbar toolbar2 = (Toolbar) activityBinding.toolbar;
                    if (toolbar2 != null) {
                        q(toolbar2);
                        toolbar2.setBackgroundColor(b_2.a(this, R.color.colorPrimary));
                        // -1 is the colour int 0xFFFFFFFF, opaque white, so the title is drawn
                        // white on the primary colour.
                        toolbar2.setTitleTextColor(-1);
                    }
                    e.b_2 actionBar = o();
                    if (actionBar != null) {
                        actionBar.C(true);
                        actionBar.E(true);
                        ActivityDetailBinding activityBinding2 = this.binding;
                        f_2.b(activityBinding2);
                        Toolbar toolbar3 = (Toolbar) activityBinding2.toolbar;
                        if (toolbar3 != null) {
                            Drawable navigationIcon = toolbar3.getNavigationIcon();
                            if (navigationIcon != null) {
                                // mutate() detaches this drawable's state from the shared
                                // resource, so the change f0.a_2.g makes with -1 stays on this
                                // icon alone.
                                Drawable mutate = navigationIcon.mutate();
                                f_2.d(mutate, "mutate(...)");
                                f0.a_2.g(mutate, -1);
                            }
                        }
                    }
                    e.b_2 actionBar2 = o();
                    if (actionBar2 != null) {
                        actionBar2.C(true);
                    }
                    Intent intent = getIntent();
                    Bundle scanExtras;
                    // Each extra read yields null when the intent or its bundle is missing. When
                    // the bundle exists but lacks the key, the defaults apply: false for the flag
                    // and 7 for the type.
                    this.isFromScanFragment = (intent == null || (scanExtras = intent.getExtras()) == null) ? null : Boolean.valueOf(scanExtras.getBoolean("is_from_scan_fragment", false));
                    Intent intent2 = getIntent();
                    Bundle itemExtras;
                    String string = (intent2 == null || (itemExtras = intent2.getExtras()) == null) ? null : itemExtras.getString("barcode_item", null);
                    Intent intent3 = getIntent();
                    Bundle typeExtras;
                    // Example: an extras bundle without barcode_item_type gives 7, which
                    // fragmentForType maps to TextFragment.
                    Integer itemType = (intent3 == null || (typeExtras = intent3.getExtras()) == null) ? null : Integer.valueOf(typeExtras.getInt("barcode_item_type", 7));
                    if (string != null) {
                        this.barcodeItem = (BarcodeItem) this.gson.fromJson(string, BarcodeItem.class);
                    }
                    // A decoded item takes priority: its type picks the fragment, and the whole
                    // extras bundle, or null, is passed to showFragment with it.
                    BarcodeItem item = this.barcodeItem;
                    if (item != null) {
                        int type = item.type;
                        BaseDetailFragment fragmentForType = fragmentForType(type);
                        Intent argsIntent = getIntent();
                        showFragment(fragmentForType, argsIntent != null ? argsIntent.getExtras() : null);
                    } else if (itemType != null) {
                        int intValue = itemType.intValue();
                        BaseDetailFragment fragmentForType2 = fragmentForType(intValue);
                        Intent argsIntent2 = getIntent();
                        showFragment(fragmentForType2, argsIntent2 != null ? argsIntent2.getExtras() : null);
                        setTitle(BarcodeUtils.titleResForType(intValue));
                    }
                    return;
                }
            }
        }
        // Reached only when a required view is absent; viewId still holds the ID whose lookup
        // failed.
        String resourceName = inflate.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates detail_menu and gives menu_detail a history icon when f_2.a matches
     * isFromScanFragment with Boolean.TRUE, and the camera icon otherwise. It returns true even
     * for a null menu, in which case nothing is inflated.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (menu != null) {
            getMenuInflater().inflate(R.menu.detail_menu, menu);
            int iconRes = f_2.a(this.isFromScanFragment, Boolean.TRUE) ? R.drawable.ic_history : R.drawable.ic_linked_camera;
            Drawable drawable = BarcodeUtils.getDrawable(this, iconRes);
            // getDrawable may return null; the change is then skipped and menu_detail receives a
            // null icon.
            if (drawable != null) {
                Drawable mutate = drawable.mutate();
                f_2.d(mutate, "mutate(...)");
                f0.a_2.g(mutate, -1);
            }
            MenuItem findItem = menu.findItem(R.id.menu_detail);
            if (findItem != null) {
                findItem.setIcon(drawable);
            }
        }
        return true;
    }

    /**
     * Three items are handled. home goes back, and menu_ad shows a loading dialog and starts a
     * native ad load. menu_detail finishes with result code -1 (RESULT_OK) and an open_position
     * extra. Every path, handled or not, still returns the base class's result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        f_2.e(menuItem, "item");
        int itemId = menuItem.getItemId();
        if (itemId != android.R.id.home) {
            if (itemId != R.id.menu_ad) {
                if (itemId == R.id.menu_detail) {
                    Intent intent = new Intent();
                    // open_position is 1 when this screen came from the scan fragment and 0
                    // otherwise; the caller reads it from the result intent set below.
                    if (f_2.a(this.isFromScanFragment, Boolean.TRUE)) {
                        intent.putExtra("open_position", 1);
                    } else {
                        intent.putExtra("open_position", 0);
                    }
                    setResult(-1, intent);
                    finish();
                }
            } else {
                Dialog currentDialog = this.loadingDialog;
                // Show the loading dialog unless one is already visible
                if ((!isFinishing() && currentDialog == null) || (currentDialog != null && !currentDialog.isShowing())) {
                    // isLoading is raised before the dialog is built. The finally block dismisses
                    // the dialog whenever isLoading is false by then, so it covers both a normal
                    // show and a thrown exception.
                    isLoading = true;
                    try {
                        i8.a_2 dialog = new i8.a_2(this, 0);
                        // The loading_dialog layout is inflated without a parent and stored in the
                        // dialog's A.C field before show().
                        dialog.A.C = LayoutInflater.from(this).inflate(R.layout.loading_dialog, null);
                        this.loadingDialog = dialog;
                        dialog.show();
                    } catch (Exception exception) {
                        // A dialog that cannot be shown does not stop the ad request
                    } finally {
                        if (!isLoading) {
                            dismissLoadingDialog();
                        }
                    }
                }
                App app = App.instance;
                // The ad unit string is read from the app object, not from this activity, using
                // the native_ad resource.
                String string = k_2.getApp().getString(R.string.native_ad);
                f_2.d(string, "getString(...)");
                // Both callbacks are registered on the builder before a() builds the loader. The
                // request built with c_2(17) is then passed to that loader. All of this runs
                // whether or not the dialog was shown.
                d_2 adLoaderBuilder = new d_2(this, string);
                adLoaderBuilder.b(new g6.a_2(14, this));
                adLoaderBuilder.c(new com.google.ads.mediation.d_2(this));
                adLoaderBuilder.a().a(new AdRequest(new c_2(17)));
            }
        } else {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Types 1 to 11 each map to their own fragment, and the type is stored in currentType. Any
     * other value, such as 0 or 12, is still stored as is but falls back to TextFragment, the same
     * fragment as type 7.
     */
    public final BaseDetailFragment fragmentForType(int type) {
        switch (type) {
            case 1:
                this.currentType = 1;
                return new ContactFragment();
            case 2:
                this.currentType = 2;
                return new EmailFragment();
            case 3:
                this.currentType = 3;
                return new IsbnFragment();
            case 4:
                this.currentType = 4;
                return new PhoneFragment();
            case 5:
                this.currentType = 5;
                return new ProductFragment();
            case 6:
                this.currentType = 6;
                return new SmsFragment();
            case 7:
                this.currentType = 7;
                return new TextFragment();
            case 8:
                this.currentType = 8;
                return new UrlFragment();
            case 9:
                this.currentType = 9;
                return new WifiFragment();
            case 10:
                this.currentType = 10;
                return new GeoFragment();
            case 11:
                this.currentType = 11;
                return new CalendarEventFragment();
            default:
                this.currentType = type;
                return new TextFragment();
        }
    }
}
