/*
 * Handles taps on TextFragment's buttons and reads the fragment's etText box at click time. Action
 * 0 copies the box text, action 1 shares it, and action 2 runs a web search with it.
 */
package app.barcode.result;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import jna.vision.barcode.R;

public final class TextClickListener implements View.OnClickListener {
    public final int action;
    public final Object owner;

    @Override
    public final void onClick(View view) {
        int i = this.action;
        String str = null;
        Editable text;
        // empty starts at 1 and drops to 0 only for non-null, non-empty text. For example, an
        // empty box leaves it at 1, and the search click then does nothing.
        int empty = 1;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    EditText editText = (AppCompatEditText) ((TextFragment) this.owner).findCachedView(R.id.etText);
                    String content = (editText == null || (text = editText.getText()) == null) ? null : text.toString();
                    if (content != null && content.length() != 0) {
                        empty = 0;
                    }
                    // search only when the field holds some text
                    if (empty == 0) {
                        TextFragment textFragment = (TextFragment) this.owner;
                        EditText editText2 = (AppCompatEditText) textFragment.findCachedView(R.id.etText);
                        if (!(editText2 == null || (text = editText2.getText()) == null)) {
                            str = text.toString();
                        }
                        textFragment.searchWeb(str);
                        return;
                    }
                    return;
                }
                throw null;
            }
            // Share and copy still act when the box or its text is missing, passing null instead
            // of skipping as search does.
            TextFragment textFragment2 = (TextFragment) this.owner;
            EditText editText3 = (AppCompatEditText) textFragment2.findCachedView(R.id.etText);
            if (!(editText3 == null || (text = editText3.getText()) == null)) {
                str = text.toString();
            }
            textFragment2.shareText(str);
            return;
        }
        TextFragment textFragment3 = (TextFragment) this.owner;
        EditText editText4 = (AppCompatEditText) textFragment3.findCachedView(R.id.etText);
        if (!(editText4 == null || (text = editText4.getText()) == null)) {
            str = text.toString();
        }
        textFragment3.copyToClipboard(str);
    }

    /**
     * The owner must be a TextFragment, because it is cast on every click. TextFragment passes 0
     * for copy, 1 for share and 2 for search.
     */
    public TextClickListener(int i, Object obj) {
        this.action = i;
        this.owner = obj;
    }
}
