/*
 * Handles history row actions for HistoryFragment. The Integer selects 0 to open DetailActivity, 1
 * to copy the item's text, 3 to search its g text on the web and 4 to open ImageCodeActivity;
 * other values do nothing. Both activity launches pass the barcode serialized by
 * stateHelper.toJson under "barcode_item" and the ScanItem's raw field under "barcode_item_photo".
 */
package app.history.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app.data.barcode.ScanItem;

import jna.vision.barcode.ui.activities.DetailActivity;
import jna.vision.barcode.ui.activities.ImageCodeActivity;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.text.StringsKt;

public final class HistoryItemListener extends FunctionReferenceImpl implements Function2 {
    @Override
    public Object invoke(Object p1, Object p2) {
        // Untyped entry point: the arguments must be a ScanItem and a non-null Integer, or the
        // casts or the unboxing throw.
        return invoke((ScanItem) p1, (Integer) p2);
    }

    public Unit invoke(ScanItem p1, Integer p2) {
        int action = p2.intValue();
        HistoryFragment fragment = (HistoryFragment) this.receiver;
        j.c.b.d.n.e.a barcode = p1.barcode;
        if (action == 0) {
            Intent detailIntent = new Intent(fragment.getActivity(), DetailActivity.class);
            detailIntent.putExtra("barcode_item", fragment.stateHelper.toJson(barcode));
            detailIntent.putExtra("barcode_item_photo", p1.raw);
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                // Started from the activity, so the result with request code 102 goes to that
                // activity's onActivityResult.
                activity.startActivityForResult(detailIntent, 102);
            }
        } else if (action == 1) {
            String text;
            // h values 1 and 9 to 12 copy f, and all others copy g. GeoPointFragment sets h to 10,
            // so a geo item copies its "geo:lat,lng" text.
            switch (barcode.h) {
                case 1:
                    text = barcode.f;
                    break;
                case 9:
                case 10:
                case 11:
                case 12:
                    text = barcode.f;
                    break;
                default:
                    text = barcode.g;
            }

            fragment.copyToClipboard(text);
        } else if (action == 3) {
            if (fragment.getActivity() != null) {
                // g is URL-encoded first, so "a b" becomes "a%20b" in the query.
                String searchUrl = String.format("https://www.google.com/m/search?q=%s", Uri.encode(p1.barcode.g));
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    try {
                        if (searchUrl.length() != 0 && !activity.isFinishing()) {
                            String trimmed = StringsKt.trim(searchUrl).toString();
                            String url = !StringsKt.startsWith(trimmed, "https://", false) && !StringsKt.startsWith(trimmed, "http://", false)
                                    ? "http://" + trimmed : trimmed;
                            Intent viewIntent = new Intent("android.intent.action.VIEW");
                            viewIntent.setData(Uri.parse(url));
                            activity.startActivity(viewIntent);
                        }
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (action == 4) {
            Intent imageIntent = new Intent(fragment.getActivity(), ImageCodeActivity.class);
            imageIntent.putExtra("barcode_item", fragment.stateHelper.toJson(barcode));
            imageIntent.putExtra("barcode_item_photo", p1.raw);
            fragment.startActivity(imageIntent);
        }
        return Unit.INSTANCE;
    }

    public HistoryItemListener(HistoryFragment receiver) {
        // Arity 2 with the fragment as the bound receiver, which invoke reads back and casts to
        // HistoryFragment.
        super(2, receiver, HistoryFragment.class, "onItemClick", "onItemClick(Ljna/vision/barcode/data/BarcodeItem;I)V", 0);
    }
}
