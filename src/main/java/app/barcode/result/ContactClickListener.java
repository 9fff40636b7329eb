/*
 * Handles the three action buttons of the contact result screen, picking the action by the index
 * it was built with: 0 copies and 1 shares the fragment's barcodeItem.f text, and 2 starts an
 * email from the fragment's contact data. One class serves all three buttons, so the owner is held
 * as an Object and cast back to ContactResultFragment on each click.
 */
package app.barcode.result;

import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import jna.vision.barcode.R;

public final class ContactClickListener implements View.OnClickListener {
    public final int index;
    public final Object owner;

    public ContactClickListener(int index, Object owner) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        String emailAddress;
        String str = null;
        // The index must be 0, 1 or 2; any other value throws instead of acting.
        if (this.index != 0) {
            if (this.index != 1) {
                if (this.index != 2) {
                    throw null;
                }
                ContactResultFragment fragment = (ContactResultFragment) this.owner;
                j.c.b.d.n.e.a.d contact = fragment.contactInfo;
                j.c.b.d.n.e.a.f[] emails = contact != null ? contact.i : null;
                // Nothing happens unless contactInfo already holds at least one entry in i. The
                // address passed to sendEmail is the live etEmail text, while g and h come from
                // the first stored entry.
                if (!(emails == null || emails.length == 0)) {
                    j.c.b.d.n.e.a.f email = (contact != null && contact.i != null) ? contact.i[0] : null;
                    AppCompatEditText appCompatEditText = (AppCompatEditText) fragment.findCachedView(R.id.etEmail);
                    if (appCompatEditText != null) {
                        Editable text = appCompatEditText.getText();
                        emailAddress = text != null ? text.toString() : null;
                    } else {
                        emailAddress = null;
                    }
                    fragment.sendEmail(emailAddress, email != null ? email.g : null, email != null ? email.h : null);
                    return;
                }
                return;
            }
            ContactResultFragment fragment2 = (ContactResultFragment) this.owner;
            j.c.b.d.n.e.a barcodeItem = fragment2.barcodeItem;
            fragment2.shareText(barcodeItem != null ? barcodeItem.f : null);
            return;
        }
        ContactResultFragment fragment3 = (ContactResultFragment) this.owner;
        j.c.b.d.n.e.a barcodeItem2 = fragment3.barcodeItem;
        if (barcodeItem2 != null) {
            str = barcodeItem2.f;
        }
        fragment3.copyToClipboard(str);
    }
}
