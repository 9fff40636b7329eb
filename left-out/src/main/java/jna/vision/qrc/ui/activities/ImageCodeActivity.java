/*
 * Screen that shows a stored barcode item as an image or as barcode-font text, with an optional
 * banner ad and menu actions to save or edit it. onCreate binds the layout and decodes the
 * barcode_item JSON extra, keeping the raw string in barcodeJson for the edit action. Items of
 * format 3, 5 or 32 whose text is longer than 11 characters are drawn as encoded text in the app's
 * barcode typeface; all others go through BarcodeUtils.createBarcodeBitmap. qrBitmap caches the
 * generated bitmap, and the download action builds one from barcodeImageContainer when none
 * exists.
 */
package jna.vision.qrc.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.e1_2;
import androidx.lifecycle.v0_2;
import androidx.lifecycle.w0_2;

import base.BannerAdListener;
import base.BaseActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import databinding.ActivityImageCodeBinding;

import encoding.BarcodeFontEncoder;

import f3.i_2;

import h6.c_2;

import j4.k_2;

import jna.vision.barcode.R;
import jna.vision.qrc.App;

import model.BarcodeItem;

import o8.e_2;

import utils.BarcodeUtils;

public final class ImageCodeActivity extends BaseActivity {

    public ActivityImageCodeBinding binding;
    public BarcodeItem barcodeItem;
    public Bitmap qrBitmap;
    public String barcodeJson;
    public final e_2 sizeProvider;
    public final BannerAdListener adListener;

    /**
     * sizeProvider is created by a6.a_2.x from a w0_2 bound to this activity. Its value is read
     * through a() only when a bitmap is built, and it is cast to Number there. One
     * BannerAdListener is kept for the banner.
     */
    public ImageCodeActivity() {
        sizeProvider = a6.a_2.x(new w0_2(1, this));
        adListener = new BannerAdListener(0);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(R.layout.activity_image_code, null, false);
        // viewId always names the view being looked up next, so the exception at the end of the
        // method reports whichever required view was absent.
        int viewId = R.id.adContainer;
        RelativeLayout relativeLayout = (RelativeLayout) v0_2.g(inflate, R.id.adContainer);
        if (relativeLayout != null) {
            viewId = R.id.adView;
            AdView adView = (AdView) v0_2.g(inflate, R.id.adView);
            if (adView != null) {
                viewId = R.id.barcodeImageContainer;
                RelativeLayout relativeLayout2 = (RelativeLayout) v0_2.g(inflate, R.id.barcodeImageContainer);
                if (relativeLayout2 != null) {
                    viewId = R.id.historyIcon;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) v0_2.g(inflate, R.id.historyIcon);
                    if (appCompatImageView != null) {
                        viewId = R.id.historyQRImageText;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) v0_2.g(inflate, R.id.historyQRImageText);
                        if (appCompatTextView != null) {
                            // Reached only when all five views exist; any null lookup falls
                            // through to the missing-view exception.
                            this.binding = new ActivityImageCodeBinding((ScrollView) inflate, relativeLayout, adView, relativeLayout2, appCompatImageView, appCompatTextView);
                            setContentView(inflate);
                            e.b_2 actionBar = o();
                            if (actionBar != null) {
                                actionBar.G();
                            }
                            e.b_2 actionBar2 = o();
                            if (actionBar2 != null) {
                                actionBar2.C(true);
                            }
                            Intent intent = getIntent();
                            Bundle extras;
                            // barcodeJson stays null when the intent, bundle or key is missing.
                            // Nothing is drawn then, but the ad block below still runs.
                            this.barcodeJson = (intent == null || (extras = intent.getExtras()) == null) ? null : extras.getString("barcode_item", null);
                            if (barcodeJson != null) {
                                this.barcodeItem = (BarcodeItem) new Gson().fromJson(barcodeJson, BarcodeItem.class);
                                BarcodeItem item = this.barcodeItem;
                                String text;
                                // length is 0 for a missing item or text. Such items, like any
                                // item with a null format, always take the bitmap path.
                                int length = (item == null || (text = item.text) == null) ? 0 : text.length();
                                BarcodeItem item2 = this.barcodeItem;
                                Integer format = item2 != null ? item2.format : null;
                                // Codes of formats 3, 5 and 32 longer than 11 characters are shown as text in the barcode font
                                if ((format == null || format.intValue() != 3) && ((format == null || format.intValue() != 5) && (format == null || format.intValue() != 32)) || length <= 11) {
                                    // Example: format 5 with 13 characters fails both tests and
                                    // goes to the font branch. Format 5 with 8 characters, or
                                    // format 1 of any length, lands here.
                                    ActivityImageCodeBinding imageBinding = this.binding;
                                    y8.f_2.b(imageBinding);
                                    TextView textView = imageBinding.historyQRImageText;
                                    if (textView != null) {
                                        // The text view is cleared so only the bitmap is visible.
                                        textView.setText("");
                                    }
                                    BarcodeItem item3 = this.barcodeItem;
                                    // The call receives 12, the number from sizeProvider, and the
                                    // item text, which may be null. A null result leaves both
                                    // qrBitmap and the image view unchanged.
                                    Bitmap bitmap = BarcodeUtils.createBarcodeBitmap(12, ((Number) sizeProvider.a()).intValue(), item3 != null ? item3.text : null);
                                    if (bitmap != null) {
                                        this.qrBitmap = bitmap;
                                        ActivityImageCodeBinding imageBinding2 = this.binding;
                                        y8.f_2.b(imageBinding2);
                                        AppCompatImageView imageView = imageBinding2.historyIcon;
                                        if (imageView != null) {
                                            imageView.setImageBitmap(bitmap);
                                        }
                                    }
                                } else {
                                    try {
                                        ActivityImageCodeBinding imageBinding3 = this.binding;
                                        y8.f_2.b(imageBinding3);
                                        AppCompatImageView imageView2 = imageBinding3.historyIcon;
                                        if (imageView2 != null) {
                                            // The image is cleared so only the font text shows.
                                            // qrBitmap stays null on this path, so a later
                                            // download builds its bitmap from the container.
                                            imageView2.setImageBitmap(null);
                                        }
                                        BarcodeItem item4 = this.barcodeItem;
                                        BarcodeFontEncoder encoder = new BarcodeFontEncoder(item4 != null ? item4.text : null);
                                        ActivityImageCodeBinding imageBinding4 = this.binding;
                                        y8.f_2.b(imageBinding4);
                                        TextView textView2 = imageBinding4.historyQRImageText;
                                        if (textView2 != null) {
                                            App app = App.instance;
                                            // The typeface comes from the app object's
                                            // barcodeTypeface holder, read through a().
                                            textView2.setTypeface((Typeface) k_2.getApp().barcodeTypeface.a());
                                        }
                                        ActivityImageCodeBinding imageBinding5 = this.binding;
                                        y8.f_2.b(imageBinding5);
                                        TextView textView3 = imageBinding5.historyQRImageText;
                                        if (textView3 != null) {
                                            // The encoder's encodedText, not the raw item text, is
                                            // what the barcode font renders.
                                            textView3.setText(encoder.encodedText);
                                        }
                                    } catch (Exception exception) {
                                        // Any failure while encoding or styling is only printed.
                                        // The screen stays open with whatever was set before the
                                        // failure.
                                        exception.printStackTrace();
                                    }
                                }
                            }
                            App app = App.instance;
                            // The banner container is made visible (0 is View.VISIBLE) and the ad
                            // requested only when the app's adsEnabled flag is set. Otherwise the
                            // container keeps its layout-defined visibility.
                            if (k_2.getApp().adsEnabled) {
                                ActivityImageCodeBinding imageBinding6 = this.binding;
                                y8.f_2.b(imageBinding6);
                                View adContainer = imageBinding6.adContainer;
                                if (adContainer != null) {
                                    adContainer.setVisibility(0);
                                }
                                AdRequest adRequest = new AdRequest(new c_2(17));
                                ActivityImageCodeBinding imageBinding7 = this.binding;
                                y8.f_2.b(imageBinding7);
                                i_2 bannerView = imageBinding7.adView;
                                if (bannerView != null) {
                                    // The listener is set before a() receives the request, so it
                                    // is in place for that first request.
                                    bannerView.setAdListener(this.adListener);
                                }
                                ActivityImageCodeBinding imageBinding8 = this.binding;
                                y8.f_2.b(imageBinding8);
                                i_2 bannerView2 = imageBinding8.adView;
                                if (bannerView2 != null) {
                                    bannerView2.a(adRequest);
                                }
                                return;
                            }
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.image_code_menu, menu);
        return true;
    }

    /**
     * Every item, known or not, returns true, so the base class never sees these selections.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        y8.f_2.e(menuItem, "item");
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.menu_download:
                // No bitmap exists after the font-text path or a null generation result. One is
                // then made from barcodeImageContainer through a6.a_2.y and cached for later
                // saves.
                if (this.qrBitmap == null) {
                    ActivityImageCodeBinding imageBinding = this.binding;
                    y8.f_2.b(imageBinding);
                    this.qrBitmap = a6.a_2.y(imageBinding.barcodeImageContainer);
                }
                saveBitmap(this.qrBitmap, new e1_2(1, this));
                return true;
            case R.id.menu_edit:
                Intent intent = new Intent(this, (Class<?>) DetailActivity.class);
                // The raw JSON string, not the decoded item, goes under the same barcode_item key
                // that DetailActivity decodes. It is null when this screen received no item.
                intent.putExtra("barcode_item", barcodeJson);
                startActivity(intent);
                return true;
            default:
                return true;
        }
    }
}
