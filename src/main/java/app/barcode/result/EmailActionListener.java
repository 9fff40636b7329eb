/*
 * Handles clicks on the three action buttons of EmailFragment, with the action fixed by the mode
 * given at construction. Each click reads the current text straight from the fragment's cached
 * edit fields, so any edits made after the screen opened are used, and hands that text to a method
 * of the fragment. Sending also depends on the fragment's emailData, which the fragment sets in
 * onActivityCreated and readContent.
 */
package app.barcode.result;

import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import jna.vision.barcode.R;

public final class EmailActionListener implements View.OnClickListener {
    // 0 = copy, 1 = share, 2 = send e-mail
    public final int mode;
    /**
     * Must be an EmailFragment. Modes 0 to 2 cast it on each click, so a wrong type fails with a
     * ClassCastException only when a button is tapped.
     */
    public final Object owner;

    public EmailActionListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Shared by all branches and left null when a field or its text is missing. Copy, share
        // and the body of a send can therefore receive null.
        String text = null;
        switch (this.mode) {
            case 0: {
                EmailFragment fragment = (EmailFragment) this.owner;
                AppCompatEditText field = (AppCompatEditText) fragment.findCachedView(R.id.etEmail);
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
                EmailFragment fragment = (EmailFragment) this.owner;
                AppCompatEditText field = (AppCompatEditText) fragment.findCachedView(R.id.etEmail);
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
                // The guard reads field f of the saved emailData, not the live etEmail text. If
                // emailData is null, or its f is null or empty, the click does nothing, even when
                // the field holds text.
                j.c.b.d.n.e.a.f info = ((EmailFragment) this.owner).emailData;
                String savedEmail;
                if (info != null) {
                    savedEmail = info.f;
                } else {
                    savedEmail = null;
                }
                if (savedEmail != null && savedEmail.length() != 0) {
                    EmailFragment fragment = (EmailFragment) this.owner;
                    AppCompatEditText emailField = (AppCompatEditText) fragment.findCachedView(R.id.etEmail);
                    Editable emailText;
                    String email;
                    if (emailField != null && (emailText = emailField.getText()) != null) {
                        email = emailText.toString();
                    } else {
                        email = null;
                    }
                    AppCompatEditText subjectField = (AppCompatEditText) ((EmailFragment) this.owner).findCachedView(R.id.etSubject);
                    Editable subjectText;
                    String subject;
                    if (subjectField != null && (subjectText = subjectField.getText()) != null) {
                        subject = subjectText.toString();
                    } else {
                        subject = null;
                    }
                    AppCompatEditText bodyField = (AppCompatEditText) ((EmailFragment) this.owner).findCachedView(R.id.etBody);
                    if (bodyField != null) {
                        Editable bodyText = bodyField.getText();
                        if (bodyText != null) {
                            text = bodyText.toString();
                        }
                    }
                    // Here text holds the body from etBody, while email and subject are read live
                    // from their own fields.
                    fragment.sendEmail(email, subject, text);
                }
                break;
            }
            default:
                // Any mode outside 0 to 2 ends here, and throwing null raises a
                // NullPointerException.
                throw null;
        }
    }
}
