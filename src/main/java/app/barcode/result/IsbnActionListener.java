/*
 * Handles clicks on the copy, share and search buttons that SearchFragment wires up. On every
 * click it reads the fragment's etText field and passes the text to one fragment method chosen by
 * mode. Nothing is kept between clicks, so the current field content is always used.
 */
package app.barcode.result;

import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import jna.vision.barcode.R;

public final class IsbnActionListener implements View.OnClickListener {
    // 0 = copy, 1 = share, 2 = search
    public final int mode;
    /**
     * Must be a SearchFragment. Each working mode casts it on click.
     */
    public final Object owner;

    public IsbnActionListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Stays null when etText is missing or has no text. Copy and share pass that null on
        // without a check.
        String text = null;
        switch (this.mode) {
            case 0: {
                SearchFragment fragment = (SearchFragment) this.owner;
                AppCompatEditText field = (AppCompatEditText) fragment.findCachedView(R.id.etText);
                if (field != null) {
                    Editable editable = field.getText();
                    if (editable != null) {
                        text = editable.toString();
                    }
                }
                fragment.copyToClipboard(text);
                break;
            }
            case 1: {
                SearchFragment fragment = (SearchFragment) this.owner;
                AppCompatEditText field = (AppCompatEditText) fragment.findCachedView(R.id.etText);
                if (field != null) {
                    Editable editable = field.getText();
                    if (editable != null) {
                        text = editable.toString();
                    }
                }
                fragment.shareText(text);
                break;
            }
            case 2: {
                AppCompatEditText checkField = (AppCompatEditText) ((SearchFragment) this.owner).findCachedView(R.id.etText);
                Editable checkText;
                String current;
                if (checkField != null && (checkText = checkField.getText()) != null) {
                    current = checkText.toString();
                } else {
                    current = null;
                }
                // Search runs only for non-empty text. An empty or missing field makes the click a
                // no-op, and otherwise the field is read a second time to get the value passed on.
                if (current != null && current.length() != 0) {
                    SearchFragment fragment = (SearchFragment) this.owner;
                    AppCompatEditText field = (AppCompatEditText) fragment.findCachedView(R.id.etText);
                    if (field != null) {
                        Editable editable = field.getText();
                        if (editable != null) {
                            text = editable.toString();
                        }
                    }
                    fragment.searchWeb(text);
                }
                break;
            }
            default:
                // Modes other than 0 to 2 end in a NullPointerException from throwing null.
                throw null;
        }
    }
}
