/*
 * Handles clicks on the copy, share and search buttons of PhoneFragment. The mode chooses which
 * fragment method receives the current text of the etPhone field. Every click rereads the field,
 * so edits made after the screen opened are used.
 */
package app.barcode.result;

import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import jna.vision.barcode.R;

public final class PhoneActionListener implements View.OnClickListener {
    // 0 = copy, 1 = share, 2 = search
    public final int mode;
    /**
     * Must be a PhoneFragment. Modes 0 to 2 cast it on each click, so a wrong type fails only when
     * a button is tapped.
     */
    public final Object owner;

    public PhoneActionListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Null when etPhone is missing or its text is null. Copy and share forward it without a
        // check.
        String text = null;
        switch (this.mode) {
            case 0: {
                PhoneFragment fragment = (PhoneFragment) this.owner;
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
                PhoneFragment fragment = (PhoneFragment) this.owner;
                AppCompatEditText field = (AppCompatEditText) fragment.findCachedView(R.id.etPhone);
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
                AppCompatEditText checkField = (AppCompatEditText) ((PhoneFragment) this.owner).findCachedView(R.id.etPhone);
                Editable checkText;
                String current;
                if (checkField != null && (checkText = checkField.getText()) != null) {
                    current = checkText.toString();
                } else {
                    current = null;
                }
                // A null or empty number makes search return without calling searchWeb. For
                // example, clearing the field and tapping search does nothing.
                if (current != null && current.length() != 0) {
                    PhoneFragment fragment = (PhoneFragment) this.owner;
                    AppCompatEditText field = (AppCompatEditText) fragment.findCachedView(R.id.etPhone);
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
                // Any mode outside 0 to 2 throws a NullPointerException, because null is thrown.
                throw null;
        }
    }
}
