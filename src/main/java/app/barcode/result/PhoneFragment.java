/*
 * Shows and edits the phone data of one barcode item. onActivityCreated attaches
 * PhoneActionListener to the copy, share and search buttons and fills etPhone and tvContent from
 * the item. readContent builds a tel: string from the field and writes it and the bare number back
 * to the item. phoneData shares its object with the item's phoneInfo, and every view comes through
 * findCachedView's map, which onDestroy clears.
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


public final class PhoneFragment extends AbstractDetailFragment {
    /**
     * Null until onActivityCreated, and afterwards too if the item has no phoneInfo, until
     * readContent creates one.
     */
    public j.c.b.d.n.e.a.i_2 phoneData;
    public HashMap viewCache8;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        j.c.b.d.n.e.a item = this.barcodeItem;
        // The same object as item.phoneInfo, so readContent's write to phoneData.f also changes
        // the item's data.
        this.phoneData = item != null ? item.phoneInfo : null;
        ImageView copyButton = (AppCompatImageView) this.findCachedView(jna.vision.barcode.R.id.btnCopy);
        if (copyButton != null) {
            copyButton.setOnClickListener(new PhoneActionListener(0, this));
        }
        ImageView shareButton = (AppCompatImageView) this.findCachedView(jna.vision.barcode.R.id.btnShare);
        if (shareButton != null) {
            shareButton.setOnClickListener(new PhoneActionListener(1, this));
        }
        ImageView searchButton = (AppCompatImageView) this.findCachedView(jna.vision.barcode.R.id.btnSearch);
        if (searchButton != null) {
            searchButton.setOnClickListener(new PhoneActionListener(2, this));
        }
        EditText phoneField = (AppCompatEditText) this.findCachedView(jna.vision.barcode.R.id.etPhone);
        if (phoneField != null) {
            j.c.b.d.n.e.a.i_2 info = this.phoneData;
            phoneField.setText(info != null ? info.f : null);
        }
        TextView contentView = (TextView) this.findCachedView(jna.vision.barcode.R.id.tvContent);
        if (contentView != null) {
            j.c.b.d.n.e.a current = this.barcodeItem;
            contentView.setText(current != null ? current.f : null);
        }
    }

    @Override
    public int getLayoutId() {
        return jna.vision.barcode.R.layout.fragment_phone;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.clearViews();
    }

    @Override
    public void clearViews() {
        HashMap cache = this.viewCache8;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void readContent() {
        AppCompatEditText phoneField = (AppCompatEditText) this.findCachedView(jna.vision.barcode.R.id.etPhone);
        Editable phoneText;
        String phone;
        if (phoneField != null && (phoneText = phoneField.getText()) != null) {
            phone = phoneText.toString();
        } else {
            phone = null;
        }
        // Example: 5550100 gives tel:5550100, which is shown in tvContent and stored as item.f,
        // while item.g keeps the bare number.
        String content = "tel:" + phone;
        TextView contentView = (TextView) this.findCachedView(jna.vision.barcode.R.id.tvContent);
        if (contentView != null) {
            contentView.setText(content);
        }

        // Creating phoneData here means that, after readContent, an item that arrived without
        // phoneInfo gets a non-null one.
        if (this.phoneData == null) {
            this.phoneData = new j.c.b.d.n.e.a.i_2();
        }

        j.c.b.d.n.e.a.i_2 info = this.phoneData;
        if (info != null) {
            info.f = phone;
        }

        j.c.b.d.n.e.a item = this.barcodeItem;
        if (item != null) {
            item.f = content;
        }
        if (item != null) {
            item.g = phone;
        }
        if (item != null) {
            item.phoneInfo = info;
        }
        if (item != null) {
            // h is set last, after f, g and phoneInfo. All four writes are skipped when there is
            // no item.
            item.h = 4;
        }
    }

    @Override
    public View findCachedView(int id) {
        if (this.viewCache8 == null) {
            this.viewCache8 = new HashMap<>();
        }
        // A missing id stores null, which reads back as null, so it is searched again on each
        // call. Only views that were found are reused.
        View view = (View) this.viewCache8.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache8.put(id, view);
        }
        return view;
    }
}
