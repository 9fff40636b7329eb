/*
 * Shows and edits the plain text of one barcode item, which readContent validates by length.
 * onActivityCreated attaches IsbnActionListener to the copy, share and search buttons, and
 * SearchEngineClickListener with modes 0 to 3 to four search text views. It then fills etText from
 * item.g and tvContent from item.f. readContent writes the text back to the item only when it
 * passes the length rule. Views come from findCachedView's map, which onDestroy clears.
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
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

public final class SearchFragment extends AbstractDetailFragment {
    /**
     * An id-to-view map that findCachedView builds lazily and clearViews empties.
     */
    public HashMap viewCache7;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ImageView copyButton = (AppCompatImageView) this.findCachedView(jna.vision.barcode.R.id.btnCopy);
        if (copyButton != null) {
            // The buttons use IsbnActionListener, which casts its owner to this class.
            copyButton.setOnClickListener(new IsbnActionListener(0, this));
        }
        ImageView shareButton = (AppCompatImageView) this.findCachedView(jna.vision.barcode.R.id.btnShare);
        if (shareButton != null) {
            shareButton.setOnClickListener(new IsbnActionListener(1, this));
        }
        ImageView searchButton = (AppCompatImageView) this.findCachedView(jna.vision.barcode.R.id.btnSearch);
        if (searchButton != null) {
            searchButton.setOnClickListener(new IsbnActionListener(2, this));
        }
        EditText textField = (AppCompatEditText) this.findCachedView(jna.vision.barcode.R.id.etText);
        if (textField != null) {
            j.c.b.d.n.e.a item = this.barcodeItem;
            textField.setText(item != null ? item.g : null);
        }
        TextView contentView = (TextView) this.findCachedView(jna.vision.barcode.R.id.tvContent);
        if (contentView != null) {
            j.c.b.d.n.e.a item = this.barcodeItem;
            contentView.setText(item != null ? item.f : null);
        }
        // Each search view gets its own SearchEngineClickListener mode, 0 to 3 in the order below.
        // The views are optional and are skipped when absent from the layout.
        TextView searchWebView = (AppCompatTextView) this.findCachedView(jna.vision.barcode.R.id.searchWeb);
        if (searchWebView != null) {
            searchWebView.setOnClickListener(new SearchEngineClickListener(0, this));
        }
        TextView searchAmazonView = (AppCompatTextView) this.findCachedView(jna.vision.barcode.R.id.searchAmazon);
        if (searchAmazonView != null) {
            searchAmazonView.setOnClickListener(new SearchEngineClickListener(1, this));
        }
        TextView searchEbayView = (AppCompatTextView) this.findCachedView(jna.vision.barcode.R.id.searchEbay);
        if (searchEbayView != null) {
            searchEbayView.setOnClickListener(new SearchEngineClickListener(2, this));
        }
        TextView searchOpenFoodView = (AppCompatTextView) this.findCachedView(jna.vision.barcode.R.id.searchOpenFood);
        if (searchOpenFoodView != null) {
            searchOpenFoodView.setOnClickListener(new SearchEngineClickListener(3, this));
        }
    }

    @Override
    public int getLayoutId() {
        return jna.vision.barcode.R.layout.fragment_isbn;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.clearViews();
    }

    @Override
    public void clearViews() {
        HashMap cache = this.viewCache7;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void readContent() {
        AppCompatEditText textField = (AppCompatEditText) this.findCachedView(jna.vision.barcode.R.id.etText);
        Editable editable;
        String text;
        if (textField != null && (editable = textField.getText()) != null) {
            text = editable.toString();
        } else {
            text = null;
        }

        // Only the length is checked. Any 13-character text is shown as content and clears the error
        // on tiText, and anything else sets it. Null text changes nothing.
        if (text != null) {
            // Example: 9780306406157 has 13 characters and is accepted, while 978-0306406157 has
            // 14 because of the hyphen and is rejected.
            if (text.length() == 13) {
                TextView contentView = (TextView) this.findCachedView(jna.vision.barcode.R.id.tvContent);
                if (contentView != null) {
                    contentView.setText(text);
                }
                ((TextInputLayout) this.findCachedView(jna.vision.barcode.R.id.tiText)).setError(null);
                j.c.b.d.n.e.a barcodeItem = this.barcodeItem;
                if (barcodeItem != null) {
                    // f and g both get the raw text and h becomes 3. With no item, only the view
                    // and the error change.
                    barcodeItem.f = text;
                    barcodeItem.g = text;
                    barcodeItem.h = 3;
                }
            } else {
                TextInputLayout layout = (TextInputLayout) this.findCachedView(jna.vision.barcode.R.id.tiText);
                // On a wrong length, the item and tvContent keep their earlier values.
                layout.setError("ISBN must have 13 numbers");
            }
        }
    }

    @Override
    public View findCachedView(int id) {
        if (this.viewCache7 == null) {
            this.viewCache7 = new HashMap<>();
        }
        // A null stored for a missing id reads back as null, so such ids are looked up again on
        // each call.
        View view = (View) this.viewCache7.get(id);
        if (view == null) {
            View root = getView();
            // When there is no view yet, or no longer one, this returns null without caching.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache7.put(id, view);
        }
        return view;
    }
}
