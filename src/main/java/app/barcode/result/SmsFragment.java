/*
 * Shows and edits the SMS number and message of one barcode item. onActivityCreated attaches
 * SmsActionListener to three buttons and fills etPhone, etMessage and tvContent from the item and
 * its smsResult. readContent rebuilds an smsto: string from both fields, shows it, and writes it,
 * the fields and the link to smsData back to the item. smsData is the same object as the item's
 * smsResult, and views come from findCachedView's map, which onDestroy clears.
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


public final class SmsFragment extends AbstractDetailFragment {
    /**
     * Null until onActivityCreated, and afterwards too if the item has no smsResult, until
     * readContent creates one.
     */
    public j.c.b.d.n.e.a.SmsResult smsData;
    public HashMap viewCache9;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        j.c.b.d.n.e.a item = this.barcodeItem;
        // Shares the object with item.smsResult, so readContent's writes of number and message
        // reach the item.
        this.smsData = item != null ? item.smsResult : null;
        ImageView copyButton = (AppCompatImageView) this.findCachedView(jna.vision.barcode.R.id.btnCopy);
        if (copyButton != null) {
            copyButton.setOnClickListener(new SmsActionListener(0, this));
        }
        ImageView shareButton = (AppCompatImageView) this.findCachedView(jna.vision.barcode.R.id.btnShare);
        if (shareButton != null) {
            shareButton.setOnClickListener(new SmsActionListener(1, this));
        }
        ImageView searchButton = (AppCompatImageView) this.findCachedView(jna.vision.barcode.R.id.btnSearch);
        if (searchButton != null) {
            searchButton.setOnClickListener(new SmsActionListener(2, this));
        }
        EditText phoneField = (AppCompatEditText) this.findCachedView(jna.vision.barcode.R.id.etPhone);
        if (phoneField != null) {
            j.c.b.d.n.e.a.SmsResult sms = this.smsData;
            phoneField.setText(sms != null ? sms.number : null);
        }
        EditText messageField = (AppCompatEditText) this.findCachedView(jna.vision.barcode.R.id.etMessage);
        if (messageField != null) {
            j.c.b.d.n.e.a.SmsResult sms = this.smsData;
            messageField.setText(sms != null ? sms.message : null);
        }
        TextView contentView = (TextView) this.findCachedView(jna.vision.barcode.R.id.tvContent);
        if (contentView != null) {
            j.c.b.d.n.e.a current = this.barcodeItem;
            contentView.setText(current != null ? current.f : null);
        }
    }

    @Override
    public int getLayoutId() {
        return jna.vision.barcode.R.layout.fragment_sms;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.clearViews();
    }

    @Override
    public void clearViews() {
        HashMap cache = this.viewCache9;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void readContent() {
        AppCompatEditText phoneField = (AppCompatEditText) this.findCachedView(jna.vision.barcode.R.id.etPhone);
        String shownContent = null;
        Editable phoneText;
        String phone;
        if (phoneField != null && (phoneText = phoneField.getText()) != null) {
            phone = phoneText.toString();
        } else {
            phone = null;
        }
        AppCompatEditText messageField = (AppCompatEditText) this.findCachedView(jna.vision.barcode.R.id.etMessage);
        Editable messageText;
        String message;
        if (messageField != null && (messageText = messageField.getText()) != null) {
            message = messageText.toString();
        } else {
            message = null;
        }
        // Example: number 5550100 and message hi give smsto:5550100:hi.
        String content = "smsto:" + phone + ":" + message;
        TextView contentView = (TextView) this.findCachedView(jna.vision.barcode.R.id.tvContent);
        if (contentView != null) {
            contentView.setText(content);
        }

        if (this.smsData == null) {
            // Creating it here ensures that readContent always has an object to store the number
            // and message in.
            this.smsData = new j.c.b.d.n.e.a.SmsResult();
        }

        j.c.b.d.n.e.a.SmsResult sms = this.smsData;
        if (sms != null) {
            sms.number = phone;
        }
        if (sms != null) {
            sms.message = message;
        }

        j.c.b.d.n.e.a item = this.barcodeItem;
        // item.f is read back from tvContent rather than taken from content. If tvContent is
        // missing, item.f becomes null.
        if (item != null) {
            TextView shownView = (TextView) this.findCachedView(jna.vision.barcode.R.id.tvContent);
            if (shownView != null) {
                CharSequence shownText = shownView.getText();
                if (shownText != null) {
                    shownContent = shownText.toString();
                }
            }
            item.f = shownContent;
        }

        j.c.b.d.n.e.a dataItem = this.barcodeItem;
        if (dataItem != null) {
            // Example: 5550100 and hi give 5550100, then a newline, then hi.
            dataItem.g = phone + "\n" + message;
        }

        j.c.b.d.n.e.a typeItem = this.barcodeItem;
        if (typeItem != null) {
            typeItem.smsResult = this.smsData;
        }
        if (typeItem != null) {
            // h is set only after smsResult is linked. Each write is skipped when there is no
            // item.
            typeItem.h = 6;
        }
    }

    @Override
    public View findCachedView(int id) {
        if (this.viewCache9 == null) {
            this.viewCache9 = new HashMap<>();
        }
        // Ids missing from the layout store null and are looked up again on every call, while
        // found views are reused.
        View view = (View) this.viewCache9.get(id);
        if (view == null) {
            View root = getView();
            // Returns null without caching while the fragment has no view.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache9.put(id, view);
        }
        return view;
    }
}
