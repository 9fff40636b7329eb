/*
 * Routes the copy and share buttons of the product screen by index: 0 copies and 1 shares the text
 * currently in the owner's etText box. The text is read at click time, so unsaved edits are
 * included. The owner must be a SearchFragmentAlt, since both branches cast it.
 */
package app.barcode.result;

import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import jna.vision.barcode.R;

public final class ProductClickListener implements View.OnClickListener {
    public final int index;
    public final Object owner;

    public ProductClickListener(int index, Object owner) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        String str = null;
        if (this.index != 0) {
            if (this.index != 1) {
                // Only indices 0 and 1 are handled; any other value throws.
                throw null;
            }
            SearchFragmentAlt fragment = (SearchFragmentAlt) this.owner;
            // A missing box or Editable leaves str null, and that null is still passed on.
            AppCompatEditText editText = (AppCompatEditText) fragment.findCachedView(R.id.etText);
            if (editText != null) {
                Editable text = editText.getText();
                if (text != null) {
                    str = text.toString();
                }
            }
            fragment.shareText(str);
            return;
        }
        SearchFragmentAlt fragment = (SearchFragmentAlt) this.owner;
        AppCompatEditText editText = (AppCompatEditText) fragment.findCachedView(R.id.etText);
        if (editText != null) {
            Editable text = editText.getText();
            if (text != null) {
                str = text.toString();
            }
        }
        fragment.copyToClipboard(str);
    }
}
