/*
 * Shows plain text from a scanned code in one editable box and writes edits back to the barcode
 * item. onActivityCreated attaches TextClickListener to the copy, share and search buttons, fills
 * the box from the item's g and fills the content view from its f. readContent copies the box text
 * into the content view and into both f and g, and sets h to 7. Views come from findCachedView,
 * whose cache is emptied in onDestroyView.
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

import jna.vision.barcode.R;

public class TextFragment extends AbstractDetailFragment {
    /**
     * Id-to-view cache for findCachedView. It is created on the first lookup and cleared by
     * clearViews.
     */
    public HashMap viewCache2;

    @Override // app.barcode.result.AbstractDetailFragment
    public int getLayoutId() {
        return R.layout.fragment_text;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        ImageView imageView = (AppCompatImageView) findCachedView(R.id.btnCopy);
        if (imageView != null) {
            imageView.setOnClickListener(new TextClickListener(0, this));
        }
        ImageView imageView2 = (AppCompatImageView) findCachedView(R.id.btnShare);
        if (imageView2 != null) {
            imageView2.setOnClickListener(new TextClickListener(1, this));
        }
        ImageView imageView3 = (AppCompatImageView) findCachedView(R.id.btnSearch);
        if (imageView3 != null) {
            imageView3.setOnClickListener(new TextClickListener(2, this));
        }
        EditText editText = (AppCompatEditText) findCachedView(R.id.etText);
        if (editText != null) {
            j.c.b.d.n.e.a item = this.barcodeItem;
            // The box starts from g while the content view shows f; after readContent the two hold
            // the same text.
            editText.setText(item != null ? item.g : null);
        }
        TextView textView = (TextView) findCachedView(jna.vision.barcode.R.id.tvContent);
        if (textView != null) {
            j.c.b.d.n.e.a item = this.barcodeItem;
            textView.setText(item != null ? item.f : null);
        }
    }

    @Override // app.barcode.result.AbstractDetailFragment
    public void readContent() {
        String str;
        Editable text;
        // A missing box or text gives null, and that null is written to the content view and the
        // item as it is.
        EditText editText = (AppCompatEditText) findCachedView(R.id.etText);
        if (editText == null || (text = editText.getText()) == null) {
            str = null;
        } else {
            str = text.toString();
        }
        TextView textView = (TextView) findCachedView(jna.vision.barcode.R.id.tvContent);
        if (textView != null) {
            textView.setText(str);
        }
        j.c.b.d.n.e.a item = this.barcodeItem;
        if (item != null) {
            item.f = str;
        }
        if (item != null) {
            item.g = str;
        }
        if (item != null) {
            item.h = 7;
        }
    }

    @Override // app.barcode.result.AbstractDetailFragment
    public void clearViews() {
        HashMap hashMap = this.viewCache2;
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
        if (this.viewCache2 == null) {
            this.viewCache2 = new HashMap();
        }
        View view = (View) this.viewCache2.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this.viewCache2.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
