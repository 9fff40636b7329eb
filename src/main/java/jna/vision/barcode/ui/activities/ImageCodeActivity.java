/*
 * Displays one saved scan passed in as JSON under the "barcode_item" extra, either as a generated
 * QR bitmap or as text shown in the App's qrTypeface, and lets the user save that image, edit the
 * item or go back. onCreate parses the JSON into barcodeItem, keeps the raw string in barcodeText
 * for the edit screen, and fills barcodeBitmap only on the QR path. onPermissionGranted later
 * saves barcodeBitmap, first rendering the image container when it is still null, then shows a
 * snackbar and posts a notification. Views are looked up through findCachedView, and an optional
 * banner is loaded into the ad container, which is hidden when the banner is disabled or fails to
 * load.
 */
package jna.vision.barcode.ui.activities;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.ads.nativead.BaseFragmentActivity;

import app.barcode.core.utils.NotifierContext;
import app.ui.util.BarcodeBitmapGenerator;
import app.ui.util.QrTextEncoder;
import app.ui.util.SnackbarHelper;
import app.ui.util.SnackbarHelperKt;
import app.ui.util.ViewBitmapKt;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;

import common.util.text.helpers.StringUtils;

import java.util.HashMap;

import jna.vision.barcode.App;
import jna.vision.barcode.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import common.view.ext.ViewExtensions;

public final class ImageCodeActivity extends BaseFragmentActivity {

    /**
     * Per-instance cache of view lookups keyed by resource id, created lazily by findCachedView.
     */
    public HashMap viewCache;

    /**
     * Pixel size of the generated QR image, computed by ImageSizeProvider on the first getValue
     * call, which happens in onCreate after resources are available, not at construction.
     */
    public final Lazy<Integer> imageSize = LazyKt.lazy((Function0<Integer>) new ImageSizeProvider());
    /**
     * Parsed form of barcodeText; stays null when the launching intent carries no "barcode_item"
     * extra.
     */
    public j.c.b.d.n.e.a barcodeItem;
    /**
     * Raw JSON from the launching intent, forwarded unchanged to DetailActivity when the user
     * picks edit.
     */
    public String barcodeText;
    /**
     * Image written on save; onCreate sets it only on the QR path, otherwise the first save fills
     * it from the rendered container.
     */
    public Bitmap barcodeBitmap;
    public final BannerAdListener bannerAdListener = new BannerAdListener();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_code);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
        }
        ActionBar actionBar1 = getSupportActionBar();
        if (actionBar1 != null) {
            actionBar1.setDisplayHomeAsUpEnabled(true);
        }
        Intent intent = getIntent();
        Bundle extras;
        // Any missing link (no intent, no extras, no key) leaves barcodeText null, which skips all
        // barcode display below but still sets up the banner.
        this.barcodeText = (intent == null || (extras = intent.getExtras()) == null) ? null : extras.getString("barcode_item", null);
        if (barcodeText != null) {
            this.barcodeItem = new Gson().fromJson(this.barcodeText, j.c.b.d.n.e.a.class);
            // Starts as QR_CODE; format then only chooses which of the two display paths runs,
            // because the EAN-13 path never encodes a bitmap with it.
            BarcodeFormat format = BarcodeFormat.QR_CODE;
            String str;
            // codes longer than 11 characters with format 3, 5 or 32 are shown as EAN-13 text
            if (((this.barcodeItem == null || (str = barcodeItem.f) == null) ? 0 : str.length()) > 11) {
                Integer num = null;
                j.c.b.d.n.e.a barcodeItem = this.barcodeItem;
                if (barcodeItem != null) {
                    num = barcodeItem.e;
                }
                if ((num != null && num.intValue() == 3) || (num != null && num.intValue() == 5) || (num != null && num.intValue() == 32)) {
                    format = BarcodeFormat.EAN_13;
                }
            }
            // QR path: the overlay text is cleared so only the bitmap shows, then the item's f
            // value is encoded at imageSize pixels.
            if (format == BarcodeFormat.QR_CODE) {
                TextView textView = (AppCompatTextView) findCachedView(R.id.historyQRImageText);
                if (textView != null) {
                    textView.setText("");
                }
                BarcodeFormat barcodeFormat = format;
                int intValue = this.imageSize.getValue().intValue();
                j.c.b.d.n.e.a barcodeItem2 = this.barcodeItem;
                Bitmap generate = BarcodeBitmapGenerator.encodeBitmap(barcodeFormat, intValue, barcodeItem2 != null ? barcodeItem2.f : null);
                // When encoding yields null, barcodeBitmap stays null and the image view keeps its
                // layout default; a later save then captures the container instead.
                if (generate != null) {
                    this.barcodeBitmap = generate;
                    AppCompatImageView imageView = (AppCompatImageView) findCachedView(R.id.historyIcon);
                    if (imageView != null) {
                        imageView.setImageBitmap(generate);
                    }
                }
            } else {
                // EAN-13 path: the image is cleared and the value is shown as the text produced by
                // QrTextEncoder in the App's qrTypeface, so barcodeBitmap stays null here.
                try {
                    AppCompatImageView imageView2 = (AppCompatImageView) findCachedView(R.id.historyIcon);
                    if (imageView2 != null) {
                        imageView2.setImageBitmap(null);
                    }
                    j.c.b.d.n.e.a barcodeItem3 = this.barcodeItem;
                    QrTextEncoder qrTextEncoder = new QrTextEncoder(barcodeItem3 != null ? barcodeItem3.f : null);
                    TextView textView2 = (AppCompatTextView) findCachedView(R.id.historyQRImageText);
                    if (textView2 != null) {
                        textView2.setTypeface((Typeface) App.getInstance().qrTypeface.getValue());
                    }
                    TextView textView3 = (AppCompatTextView) findCachedView(R.id.historyQRImageText);
                    if (textView3 != null) {
                        textView3.setText(qrTextEncoder.mqrText);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Banner visibility follows the imageCodeBanner flag in the App's scan config: when it is
        // on, the container is shown and an ad is requested, otherwise the container is hidden.
        if (App.getInstance().scanConfig.settings.imageCodeBanner.enabled) {
            RelativeLayout relativeLayout = (RelativeLayout) findCachedView(R.id.adContainer);
            if (relativeLayout != null) {
                ViewExtensions.setVisible(relativeLayout, true);
            }
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest build = builder.build();
            AdView adView = (AdView) findCachedView(R.id.adView);
            if (adView != null) {
                // The listener is attached before loadAd, so a failure on this load can still hide
                // the container.
                adView.setAdListener(this.bannerAdListener);
            }
            BaseAdView adView2 = (AdView) findCachedView(R.id.adView);
            if (adView2 != null) {
                adView2.loadAd(build);
            }
        } else {
            RelativeLayout relativeLayout2 = (RelativeLayout) findCachedView(R.id.adContainer);
            if (relativeLayout2 != null) {
                ViewExtensions.setGone(relativeLayout2, true);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.image_code_menu, menu);
        return true;
    }

    /**
     * Every branch returns true, so the menu event is always reported as handled, including
     * unknown ids.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_download:
                // Saving needs the write-storage permission: when it is granted the save runs at
                // once, otherwise a request with code 103 is made and nothing is saved now.
                if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    onPermissionGranted();
                } else if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(
                            this,
                            new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                            103
                    );
                }
                return true;
            case R.id.menu_edit:
                Intent intent = new Intent(this, DetailActivity.class);
                // Passes the original JSON rather than barcodeItem, so the detail screen parses
                // the same data this screen did.
                intent.putExtra("barcode_item", this.barcodeText);
                startActivity(intent);
                return true;
            case android.R.id.home:
                // Up in the action bar behaves like Back.
                getOnBackPressedDispatcher().onBackPressed();
                return true;
            default:
                return true;
        }
    }

    @Override
    public void onPermissionGranted() {
        // On the EAN-13 path no bitmap was generated, so the visible container (image plus
        // typeface text) is captured once and the result is reused on later saves.
        if (this.barcodeBitmap == null) {
            this.barcodeBitmap = ViewBitmapKt.viewToBitmap(
                    (RelativeLayout) findCachedView(R.id.barcodeImageContainer)
            );
        }
        Bitmap bitmap = this.barcodeBitmap;
        if (bitmap != null) {
            String saveBitmap = saveBitmap(bitmap);
            // A null or empty path from saveBitmap counts as failure: no snackbar and no
            // notification.
            if (saveBitmap != null && saveBitmap.length() != 0) {
                SnackbarHelperKt.showSnackbar(SnackbarHelper.INSTANCE, this, "Saved", StringUtils.concat("", saveBitmap), null);
                NotifierContext notifierContext = new NotifierContext(this);
                j.c.b.d.n.e.a barcodeItem2 = this.barcodeItem;
                String content;
                if (barcodeItem2 != null) {
                    content = barcodeItem2.g;
                } else {
                    content = null;
                }
                Bitmap largeIcon = this.barcodeBitmap;
                // posts a notification that opens the main screen
                Intent intent = new Intent(notifierContext.context, MainActivity.class);
                // With FLAG_UPDATE_CURRENT, repeated saves
                // refresh the existing pending intent.
                PendingIntent pendingIntent = TaskStackBuilder.create(notifierContext.context).addParentStack(MainActivity.class)
                        .addNextIntent(intent).getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
                // Notification channels exist from API 26; creating one again with the same id
                // does not add a second channel, so repeated saves are harmless.
                if (Build.VERSION.SDK_INT >= 26) {
                    NotificationChannel channel = new NotificationChannel("QRCode_Notification", "QRCode_Notification", NotificationManager.IMPORTANCE_DEFAULT);
                    ((NotificationManager) notifierContext.notificationManager.getValue()).createNotificationChannel(channel);
                }
                NotificationCompat.Builder builder = new NotificationCompat.Builder(notifierContext.context, "QRCode_Notification");
                builder.setContentTitle("QRCode Scanner");
                builder.setContentText(content);
                builder.setTicker(content);
                builder.setSmallIcon(R.drawable.ic_push_small);
                builder.setLargeIcon(largeIcon);
                builder.setContentIntent(pendingIntent);
                builder.setAutoCancel(true);
                // Default sound, vibration and lights.
                builder.setDefaults(NotificationCompat.DEFAULT_ALL);
                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                bigTextStyle.bigText(content);
                builder.setStyle(bigTextStyle);
                // The notification is posted with the fixed id 0, so each save replaces the
                // previous notification instead of adding another.
                Notification notification = builder.build();
                ((NotificationManager) notifierContext.notificationManager.getValue()).notify(0, notification);
            }
        }
    }

    /**
     * Returns the view for the id, looking it up once and caching it; a null result is cached too,
     * but a cached null reads as a miss, so it is looked up again on every call.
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

    /**
     * Logs each banner event; only a load failure changes the UI, hiding the ad container so no
     * empty space is left.
     */
    public final class BannerAdListener extends AdListener {
        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            StringUtils.logClassMessage(BannerAdListener.class, new StringBuilder(), "banner onAdFailedToLoad ", "msg", "jsmith");
            RelativeLayout relativeLayout = (RelativeLayout) ImageCodeActivity.this.findCachedView(R.id.adContainer);
            if (relativeLayout != null) {
                ViewExtensions.setGone(relativeLayout, true);
            }
        }

        @Override
        public void onAdClicked() {
            StringUtils.logClassMessage(BannerAdListener.class, new StringBuilder(), "banner onAdClicked ", "msg", "jsmith");
        }

        @Override
        public void onAdClosed() {
            StringUtils.logClassMessage(BannerAdListener.class, new StringBuilder(), "banner onAdClosed ", "msg", "jsmith");
        }

        @Override
        public void onAdImpression() {
            StringUtils.logClassMessage(BannerAdListener.class, new StringBuilder(), "banner onAdImpression ", "msg", "jsmith");
        }

        @Override
        public void onAdLoaded() {
            StringUtils.logClassMessage(BannerAdListener.class, new StringBuilder(), "banner onAdLoaded ", "msg", "jsmith");
        }

        @Override
        public void onAdOpened() {
            StringUtils.logClassMessage(BannerAdListener.class, new StringBuilder(), "banner onAdOpened ", "msg", "jsmith");
        }
    }

    /**
     * Supplies imageSize: the image_code_size dimension in pixels, or 320 when getResources
     * returns null.
     */
    private final class ImageSizeProvider extends Lambda<Integer> implements Function0<Integer> {
        ImageSizeProvider() {
            super(0);
        }

        @Override
        public Integer invoke() {
            Resources resources = ImageCodeActivity.this.getResources();
            return resources != null ? Integer.valueOf(resources.getDimensionPixelSize(R.dimen.image_code_size)) : Integer.valueOf(320);
        }

    }

    public ImageCodeActivity() {
    }
}
