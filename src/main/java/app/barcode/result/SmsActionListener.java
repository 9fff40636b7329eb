/*
 * Handles clicks on the three buttons of SmsFragment. On each click it reads a field of that
 * fragment afresh and passes the text to the fragment method that the mode selects.
 */
package app.barcode.result;

import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import jna.vision.barcode.R;

public final class SmsActionListener implements View.OnClickListener {
    // 0 = copy phone, 1 = share message, 2 = search phone
    public final int mode;
    /**
     * Must be an SmsFragment. Each working mode casts it on click, so a wrong type fails only when
     * a button is tapped.
     */
    public final Object owner;

    public SmsActionListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Left null when the chosen field is missing or has no text, and forwarded as it is.
        String text = null;
        switch (this.mode) {
            case 0: {
                SmsFragment fragment = (SmsFragment) this.owner;
                AppCompatEditText field = (AppCompatEditText) fragment.findCachedView(R.id.etPhone);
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
                SmsFragment fragment = (SmsFragment) this.owner;
                AppCompatEditText field = (AppCompatEditText) fragment.findCachedView(R.id.etMessage);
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
                SmsFragment fragment = (SmsFragment) this.owner;
                AppCompatEditText field = (AppCompatEditText) fragment.findCachedView(R.id.etPhone);
                if (field != null) {
                    Editable editable = field.getText();
                    if (editable != null) {
                        text = editable.toString();
                    }
                }
                // Search here has no emptiness check, so an empty or null number is passed to
                // searchWeb as it is.
                fragment.searchWeb(text);
                break;
            }
            default:
                // Modes outside 0 to 2 throw a NullPointerException through throw null.
                throw null;
        }
    }
}
