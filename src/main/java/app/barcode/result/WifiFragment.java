/*
 * Shows a Wi-Fi network from a scanned code as editable name, password and type fields, and
 * rebuilds the code's text from them. onActivityCreated takes the network from the barcode item's
 * m and wires WifiClickListener to the copy, share and Wi-Fi buttons; when a network exists, it
 * also fills the fields, the spinner and the content view. readContent builds a WIFI: string from
 * the fields, shows it, updates the network object, and stores both in the item with h set to 9.
 * Views come from findCachedView, whose cache is cleared in onDestroyView.
 */
package app.barcode.result;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;

import java.util.HashMap;

import common.util.text.helpers.StringUtils;

import jna.vision.barcode.R;

public final class WifiFragment extends AbstractDetailFragment {
    /**
     * The network being edited. It is taken from the item in onActivityCreated and created by
     * readContent when still null.
     */
    public j.c.b.d.n.e.a.l_2 wifiData;
    /**
     * Id-to-view cache for findCachedView. It is created on the first lookup and cleared by
     * clearViews.
     */
    public HashMap viewCache3;

    @Override // app.barcode.result.AbstractDetailFragment
    public int getLayoutId() {
        return R.layout.fragment_wifi;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        j.c.b.d.n.e.a item = this.barcodeItem;
        this.wifiData = item != null ? item.m : null;
        ImageView imageView = (AppCompatImageView) findCachedView(R.id.btnCopy);
        int i = 0;
        if (imageView != null) {
            imageView.setOnClickListener(new WifiClickListener(0, this));
        }
        ImageView imageView2 = (AppCompatImageView) findCachedView(R.id.btnShare);
        if (imageView2 != null) {
            imageView2.setOnClickListener(new WifiClickListener(1, this));
        }
        ImageView imageView3 = (AppCompatImageView) findCachedView(R.id.btnWifi);
        if (imageView3 != null) {
            imageView3.setOnClickListener(new WifiClickListener(2, this));
        }
        j.c.b.d.n.e.a.l_2 wifi = this.wifiData;
        // With no stored network, the content view, boxes and spinner keep whatever the layout
        // gives them.
        if (wifi != null) {
            TextView textView = (TextView) findCachedView(R.id.tvContent);
            if (textView != null) {
                j.c.b.d.n.e.a item2 = this.barcodeItem;
                textView.setText(item2 != null ? item2.f : null);
            }
            EditText editText = (AppCompatEditText) findCachedView(R.id.etWifi);
            if (editText != null) {
                editText.setText(wifi.e);
            }
            EditText editText2 = (AppCompatEditText) findCachedView(R.id.etPassword);
            if (editText2 != null) {
                editText2.setText(wifi.f);
            }
            int type = wifi.g;
            Spinner spinner = (AppCompatSpinner) findCachedView(R.id.spinerWifiType);
            if (spinner != null) {
                // type 2 selects the second entry, type 3 the first, anything else the third
                if (type == 2) {
                    i = 1;
                } else if (type != 3) {
                    i = 2;
                }
                spinner.setSelection(i);
            }
        }
    }

    @Override // app.barcode.result.AbstractDetailFragment
    public void readContent() {
        String ssid;
        String content;
        Editable text;
        Editable text2;
        Object selectedItem;
        EditText editText = (AppCompatEditText) findCachedView(R.id.etWifi);
        String password = null;
        if (editText == null || (text2 = editText.getText()) == null) {
            ssid = null;
        } else {
            ssid = text2.toString();
        }
        EditText editText2 = (AppCompatEditText) findCachedView(R.id.etPassword);
        if (!(editText2 == null || (text = editText2.getText()) == null)) {
            password = text.toString();
        }
        AppCompatSpinner appCompatSpinner2 = (AppCompatSpinner) findCachedView(R.id.spinerWifiType);
        // type is the spinner entry's own text, placed after T: without escaping.
        String type = (appCompatSpinner2 == null || (selectedItem = appCompatSpinner2.getSelectedItem()) == null) ? null : selectedItem.toString();
        AppCompatSpinner appCompatSpinner3 = (AppCompatSpinner) findCachedView(R.id.spinerWifiType);
        // Position 2 leaves out the T: part. With the name and password escaped by
        // StringUtils.escapeCodeField, position 1 gives WIFI:S:<name>;T:<entry
        // text>;P:<password>;; and position 2 gives WIFI:S:<name>;P:<password>;;.
        if (appCompatSpinner3.getSelectedItemPosition() != 2) {
            content = "WIFI:S:" + StringUtils.escapeCodeField(ssid) + ";T:" + type + ";P:" + StringUtils.escapeCodeField(password) + ";;";
        } else {
            content = "WIFI:S:" + StringUtils.escapeCodeField(ssid) + ";P:" + StringUtils.escapeCodeField(password) + ";;";
        }
        TextView textView = (TextView) findCachedView(R.id.tvContent);
        if (textView != null) {
            textView.setText(content);
        }
        // The network object is created here only when onActivityCreated found none, and later
        // calls reuse it.
        if (this.wifiData == null) {
            this.wifiData = new j.c.b.d.n.e.a.l_2();
        }
        j.c.b.d.n.e.a.l_2 wifi = this.wifiData;
        if (wifi != null) {
            wifi.e = ssid;
        }
        if (wifi != null) {
            wifi.f = password;
        }
        if (wifi != null) {
            AppCompatSpinner appCompatSpinner4 = (AppCompatSpinner) findCachedView(R.id.spinerWifiType);
            // Position 2 leaves g unchanged, so a previously stored type other than 2 or 3
            // survives.
            if (appCompatSpinner4.getSelectedItemPosition() < 2) {
                AppCompatSpinner appCompatSpinner5 = (AppCompatSpinner) findCachedView(R.id.spinerWifiType);
                // Position 0 (WEP) stores 3 and position 1 (WPA) stores 2.
                wifi.g = 3 - appCompatSpinner5.getSelectedItemPosition();
            }
        }
        // The item gets this network object and the same text in both f and g, with h set to 9.
        j.c.b.d.n.e.a item = this.barcodeItem;
        if (item != null) {
            item.m = this.wifiData;
        }
        if (item != null) {
            item.f = content;
        }
        if (item != null) {
            item.g = content;
        }
        if (item != null) {
            item.h = 9;
        }
    }

    @Override // app.barcode.result.AbstractDetailFragment
    public void clearViews() {
        HashMap hashMap = this.viewCache3;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    @Override // app.barcode.result.AbstractDetailFragment
    public View findCachedView(int i) {
        if (this.viewCache3 == null) {
            this.viewCache3 = new HashMap();
        }
        View view = (View) this.viewCache3.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this.viewCache3.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
