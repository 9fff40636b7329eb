/*
 * Shows one scanned barcode's details. onCreate reads intent extras, either a Gson-encoded item or
 * a bare type code, picks a matching fragment through createFragment and shows it. The
 * is_from_scan_fragment flag read there later decides the menu icon, and also the open_position
 * sent back when the detail menu item finishes the activity. Permission grants and activity
 * results are passed on to whichever fragment sits in nav_host_fragment.
 */
package jna.vision.barcode.ui.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.ads.nativead.BaseFragmentActivity;
import app.barcode.result.AbstractDetailFragment;
import app.barcode.result.CalendarFragment;
import app.barcode.result.ContactResultFragment;
import app.barcode.result.EmailFragment;
import app.barcode.result.GeoPointFragment;
import app.barcode.result.PhoneFragment;
import app.barcode.result.SearchFragment;
import app.barcode.result.SearchFragmentAlt;
import app.barcode.result.SmsFragment;
import app.barcode.result.TextFragment;
import app.barcode.result.UrlDetailFragment;
import app.barcode.result.WifiFragment;

import androidx.core.graphics.drawable.DrawableCompat;

import com.google.gson.Gson;

import java.util.HashMap;

import jna.vision.barcode.App;
import jna.vision.barcode.R;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.app.ActionBar;

public final class DetailActivity extends BaseFragmentActivity {
    public j.c.b.d.n.e.a barcodeItem;
    /**
     * Null when the intent has no extras; the menu code treats null like false.
     */
    public Boolean isFromScan;
    /**
     * Last code passed to createFragment, written only there.
     */
    public int itemType;
    /**
     * Lazily created map from view id to looked-up view; see findCachedView.
     */
    public HashMap viewCache;

    public final Gson gson = new Gson();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        Toolbar toolbar = (Toolbar) findCachedView(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
            // -1 is 0xFFFFFFFF, opaque white, used for the title and for every tinted icon in this
            // activity.
            toolbar.setTitleTextColor(-1);
        }
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
            Toolbar toolbar2 = (Toolbar) findCachedView(R.id.toolbar);
            if (toolbar2 != null) {
                Drawable navigationIcon = toolbar2.getNavigationIcon();
                if (navigationIcon != null) {
                    Intrinsics.checkNotNullParameter(navigationIcon, "$this$applyTintColorOnDrawable");
                    // mutate() gives this icon its own state, so the white tint does not spread to
                    // other users of the same drawable resource.
                    Drawable tinted = DrawableCompat.wrap(navigationIcon).mutate();
                    Intrinsics.checkNotNullExpressionValue(tinted, "DrawableCompat.wrap(this).mutate()");
                    tinted.setTint(-1);
                }
            }
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        Intent intent = getIntent();
        Boolean bool = null;
        Bundle extras = intent != null ? intent.getExtras() : null;
        if (extras != null) {
            // A missing key reads as false, but with no extras at all the flag stays null.
            bool = Boolean.valueOf(extras.getBoolean("is_from_scan_fragment", false));
        }
        this.isFromScan = bool;
        Intent intent2 = getIntent();
        Bundle extras2;
        String string = (intent2 == null || (extras2 = intent2.getExtras()) == null) ? null : extras2.getString("barcode_item", null);
        Intent intent3 = getIntent();
        Bundle extras3 = intent3 != null ? intent3.getExtras() : null;
        Integer typeExtra = null;
        if (extras3 != null) {
            // A missing type key defaults to 7, which createFragment maps to TextFragment and the
            // title switch maps to the text string.
            typeExtra = Integer.valueOf(extras3.getInt("barcode_item_type", 7));
        }
        if (string != null) {
            // A malformed JSON string makes Gson's fromJson throw, so onCreate fails rather than
            // showing an empty item.
            this.barcodeItem = (j.c.b.d.n.e.a) this.gson.fromJson(string, j.c.b.d.n.e.a.class);
        }
        j.c.b.d.n.e.a barcodeItem2 = this.barcodeItem;
        // A decoded item takes precedence over the type extra: its h field picks the fragment and
        // no title is set here. Example: with barcode_item present and barcode_item_type=4, the
        // fragment still comes from h.
        if (barcodeItem2 != null) {
            Intrinsics.checkNotNull(barcodeItem2);
            Fragment createFragment = createFragment(barcodeItem2.h);
            Intent intent4 = getIntent();
            Bundle extras4 = intent4 != null ? intent4.getExtras() : null;
            showFragment(createFragment, extras4);
        } else if (typeExtra != null) {
            int intValue = typeExtra.intValue();
            Fragment createFragment2 = createFragment(intValue);
            Intent intent5 = getIntent();
            Bundle extras5 = intent5 != null ? intent5.getExtras() : null;
            showFragment(createFragment2, extras5);
            int titleRes;
            // Titles mirror createFragment's cases; 7 and any unlisted code fall to the text
            // title, e.g. 12 shows TextFragment under R.string.text.
            switch (intValue) {
                case 1:
                    titleRes = R.string.contact_infor;
                    break;
                case 2:
                    titleRes = R.string.email;
                    break;
                case 3:
                    titleRes = R.string.isbn;
                    break;
                case 4:
                    titleRes = R.string.phone;
                    break;
                case 5:
                    titleRes = R.string.product;
                    break;
                case 6:
                    titleRes = R.string.sms;
                    break;
                case 8:
                    titleRes = R.string.url;
                    break;
                case 9:
                    titleRes = R.string.wifi;
                    break;
                case 10:
                    titleRes = R.string.geo;
                    break;
                case 11:
                    titleRes = R.string.calendar_event;
                    break;
                default:
                    titleRes = R.string.text;
                    break;
            }
            setTitle(titleRes);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (menu != null) {
            getMenuInflater().inflate(R.menu.detail_menu, menu);
            // Null or false isFromScan shows the camera icon and TRUE shows history; the same test
            // picks open_position in onOptionsItemSelected.
            int iconRes = !Intrinsics.areEqual(this.isFromScan, Boolean.TRUE) ? R.drawable.ic_linked_camera : R.drawable.ic_history;
            Drawable icon = AppCompatResources.getDrawable(this, iconRes);
            if (icon != null) {
                Intrinsics.checkNotNullParameter(icon, "$this$applyTintColorOnDrawable");
                Drawable tinted = DrawableCompat.wrap(icon).mutate();
                Intrinsics.checkNotNullExpressionValue(tinted, "DrawableCompat.wrap(this).mutate()");
                tinted.setTint(-1);
            }
            MenuItem findItem = menu.findItem(R.id.menu_detail);
            if (findItem != null) {
                findItem.setIcon(icon);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        int itemId = menuItem.getItemId();
        // android.R.id.home is the Up button.
        if (itemId != android.R.id.home) {
            if (itemId != R.id.menu_ad) {
                if (itemId == R.id.menu_detail) {
                    Intent intent = new Intent();
                    // From scan the result carries open_position 1, otherwise 0, returned with
                    // RESULT_OK before the activity finishes.
                    if (!Intrinsics.areEqual(this.isFromScan, Boolean.TRUE)) {
                        intent.putExtra("open_position", 0);
                    } else {
                        intent.putExtra("open_position", 1);
                    }
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } else if (App.getInstance().scanConfig.settings.giftNative.enabled) {
                loadNativeAd(null);
            }
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
        // Every branch, including the handled ones, still falls through to the superclass handler
        // and returns its answer.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPermissionGranted() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // Only fragments extending AbstractDetailFragment save an image; any other fragment
        // ignores the grant.
        if (fragment != null && (fragment instanceof AbstractDetailFragment)) {
            ((AbstractDetailFragment) fragment).saveImage();
        }
    }

    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // A null lookup is stored but not honoured: get returns null again, so a missing view is
        // searched for on every call.
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    // Picks the detail fragment for a barcode value format; unknown formats show plain text.
    public final Fragment createFragment(int type) {
        // itemType keeps the requested code even when it is unknown, e.g. 12 is stored although
        // TextFragment is returned.
        this.itemType = type;
        if (type == 1) {
            return new ContactResultFragment();
        }
        if (type == 2) {
            return new EmailFragment();
        }
        if (type == 3) {
            return new SearchFragment();
        }
        if (type == 4) {
            return new PhoneFragment();
        }
        if (type != 10) {
            if (type == 11) {
                return new CalendarFragment();
            }
            switch (type) {
                case 5:
                    return new SearchFragmentAlt();
                case 6:
                    return new SmsFragment();
                case 7:
                    return new TextFragment();
                case 8:
                    return new UrlDetailFragment();
                case 9:
                    return new WifiFragment();
            }
        } else {
            return new GeoPointFragment();
        }
        return new TextFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        if (fragment != null) {
            // Passes the result to the fragment in nav_host_fragment, so that fragment sees
            // results delivered to this activity.
            fragment.onActivityResult(requestCode, resultCode, intent);
        }
    }
}
