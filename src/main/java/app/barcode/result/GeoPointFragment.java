/*
 * Shows and edits a geo point. onActivityCreated fills the latitude and longitude fields and the
 * content label from barcodeItem and wires the copy, share and map buttons. readContent later
 * reads the fields back and writes the rebuilt geo: text, the coordinates and the parsed point
 * into barcodeItem. The geoPoint field carries the point between the two calls: it is loaded from
 * barcodeItem.o, updated by readContent and stored back into barcodeItem.o. Every view is found
 * through findCachedView, whose map is emptied in onDestroyView.
 */
package app.barcode.result;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import java.util.HashMap;

import kotlin.text.StringsKt;
import jna.vision.barcode.R;

public final class GeoPointFragment extends AbstractDetailFragment {
    public j.c.b.d.n.e.a.g_2 geoPoint;
    /**
     * Maps a view id to the view found for it; it is created on the first lookup and emptied by
     * clearViews.
     */
    public HashMap viewCache12;

    /** Builds "latitude,longitude" from the two input fields. */
    public static final String getCoordinates(GeoPointFragment fragment) {
        // A missing field or text appends "null" through StringBuilder. For example, 48.1 and 11.5
        // give "48.1,11.5".
        StringBuilder builder = new StringBuilder().append("");
        AppCompatEditText latitudeView = (AppCompatEditText) fragment.findCachedView(R.id.etLatitude);
        String lng = null;
        Editable latitudeText;
        String lat;
        if (latitudeView != null && (latitudeText = latitudeView.getText()) != null) {
            lat = latitudeText.toString();
        } else {
            lat = null;
        }
        StringBuilder withLatitude = builder.append(lat).append(",");
        AppCompatEditText longitudeView = (AppCompatEditText) fragment.findCachedView(R.id.etLongitude);
        if (longitudeView != null) {
            Editable longitudeText = longitudeView.getText();
            if (longitudeText != null) {
                lng = longitudeText.toString();
            }
        }
        return withLatitude.append(lng).toString();
    }

    /**
     * Returns the view with this id under getView() and caches it. It returns null without caching
     * while there is no view hierarchy. A null lookup result is stored, but because the stored
     * value is null it is looked up again on the next call.
     */
    @Override
    public View findCachedView(int id) {
        if (this.viewCache12 == null) {
            this.viewCache12 = new HashMap<>();
        }
        View view = (View) this.viewCache12.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this.viewCache12.put(id, view);
        }
        return view;
    }

    /**
     * For example, fields 48.1 and 11.5 give content "geo:48.1,11.5", g "48.1,11.5", point e 48.1
     * and f 11.5, and h 10. Text that does not parse as a number leaves null in e or f instead of
     * throwing.
     */
    @Override
    public void readContent() {
        AppCompatEditText latitudeView = (AppCompatEditText) findCachedView(R.id.etLatitude);
        Double noValue = null;
        Editable latitudeText;
        String lat;
        if (latitudeView != null && (latitudeText = latitudeView.getText()) != null) {
            lat = latitudeText.toString();
        } else {
            lat = null;
        }
        AppCompatEditText longitudeView = (AppCompatEditText) findCachedView(R.id.etLongitude);
        Editable longitudeText;
        String lng;
        if (longitudeView != null && (longitudeText = longitudeView.getText()) != null) {
            lng = longitudeText.toString();
        } else {
            lng = null;
        }
        String content = "geo:" + lat + "," + lng;
        TextView contentView = (TextView) findCachedView(R.id.tvContent);
        if (contentView != null) {
            contentView.setText(content);
        }
        // Creates a point when barcodeItem had none, so the parsed values have an object to go
        // into.
        if (this.geoPoint == null) {
            this.geoPoint = new j.c.b.d.n.e.a.g_2();
        }

        try {
            j.c.b.d.n.e.a.g_2 point = this.geoPoint;
            if (point != null) {
                point.e = lat != null ? StringsKt.toDoubleOrNull(lat) : null;
            }
            j.c.b.d.n.e.a.g_2 samePoint = this.geoPoint;
            if (samePoint != null) {
                samePoint.f = lng != null ? StringsKt.toDoubleOrNull(lng) : noValue;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When barcodeItem is null nothing is written, and the parsed point stays only in
        // geoPoint.
        j.c.b.d.n.e.a barcode = this.barcodeItem;
        if (barcode != null) {
            // HistoryItemListener copies f for h values 1 and 9 to 12, so a geo item copies this
            // "geo:" text.
            barcode.f = content;
        }
        if (barcode != null) {
            barcode.g = lat + "," + lng;
        }

        j.c.b.d.n.e.a sameBarcode = this.barcodeItem;
        if (sameBarcode != null) {
            sameBarcode.o = this.geoPoint;
        }
        // 10 marks the barcode value as a geo point
        if (sameBarcode != null) {
            sameBarcode.h = 10;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        j.c.b.d.n.e.a barcode = this.barcodeItem;
        String noText = null;
        // geoPoint starts as the barcode's own o object, so readContent later updates that same
        // object in place.
        this.geoPoint = barcode != null ? barcode.o : null;
        ImageView copyButton = (AppCompatImageView) this.findCachedView(R.id.btnCopy);
        if (copyButton != null) {
            // Indices 0, 1 and 2 select copy, share and open map in ButtonClickListener.
            copyButton.setOnClickListener(new ButtonClickListener(0, this));
        }

        ImageView shareButton = (AppCompatImageView) this.findCachedView(R.id.btnShare);
        if (shareButton != null) {
            shareButton.setOnClickListener(new ButtonClickListener(1, this));
        }

        ImageView mapButton = (AppCompatImageView) this.findCachedView(R.id.btnOpenMap);
        if (mapButton != null) {
            mapButton.setOnClickListener(new ButtonClickListener(2, this));
        }

        EditText latitudeView = (AppCompatEditText) this.findCachedView(R.id.etLatitude);
        if (latitudeView != null) {
            j.c.b.d.n.e.a.g_2 point = this.geoPoint;
            // A null point leaves the field empty; otherwise e is shown through String.valueOf.
            latitudeView.setText(point != null ? String.valueOf(point.e) : null);
        }
        EditText longitudeView = (AppCompatEditText) this.findCachedView(R.id.etLongitude);
        if (longitudeView != null) {
            j.c.b.d.n.e.a.g_2 point = this.geoPoint;
            longitudeView.setText(point != null ? String.valueOf(point.f) : null);
        }
        TextView contentView = (TextView) this.findCachedView(R.id.tvContent);
        if (contentView != null) {
            j.c.b.d.n.e.a current = this.barcodeItem;
            // The label shows the barcode's f, the same text readContent writes there.
            contentView.setText(current != null ? current.f : noText);
        }
    }

    @Override
    public void clearViews() {
        // Drops every cached view so that lookups after a new view is created do not return views
        // from the destroyed hierarchy.
        HashMap cache = this.viewCache12;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_geo_point;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This runs after super.onDestroyView(), so nothing is cached from the old hierarchy.
        clearViews();
    }
}
