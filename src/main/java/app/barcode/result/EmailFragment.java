/*
 * Shows and edits the e-mail data of one barcode item. onActivityCreated wires the three action
 * buttons to EmailActionListener and fills the email, subject, body and content views from the
 * item; readContent writes the edited fields back. emailData is the same object as the item's
 * emailInfo, so writes to it change the item too. Every view access goes through findCachedView,
 * whose id-to-view map lives until onDestroy clears it.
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


public final class EmailFragment extends AbstractDetailFragment {
    /**
     * Read by EmailActionListener as well as by this class. It is null until onActivityCreated,
     * and stays null afterwards if the item has no emailInfo, until readContent creates one.
     */
    public j.c.b.d.n.e.a.f emailData;
    public HashMap viewCache6;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        j.c.b.d.n.e.a item = this.barcodeItem;
        // Assigns the reference, so later writes through emailData are seen through
        // barcodeItem.emailInfo.
        this.emailData = item != null ? item.emailInfo : null;
        ImageView copyButton = (AppCompatImageView) this.findCachedView(jna.vision.barcode.R.id.btnCopy);
        if (copyButton != null) {
            copyButton.setOnClickListener(new EmailActionListener(0, this));
        }
        ImageView shareButton = (AppCompatImageView) this.findCachedView(jna.vision.barcode.R.id.btnShare);
        if (shareButton != null) {
            shareButton.setOnClickListener(new EmailActionListener(1, this));
        }
        ImageView emailButton = (AppCompatImageView) this.findCachedView(jna.vision.barcode.R.id.btnEmail);
        if (emailButton != null) {
            emailButton.setOnClickListener(new EmailActionListener(2, this));
        }
        EditText emailField = (AppCompatEditText) this.findCachedView(jna.vision.barcode.R.id.etEmail);
        if (emailField != null) {
            j.c.b.d.n.e.a.f info = this.emailData;
            emailField.setText(info != null ? info.f : null);
        }
        EditText subjectField = (AppCompatEditText) this.findCachedView(jna.vision.barcode.R.id.etSubject);
        if (subjectField != null) {
            j.c.b.d.n.e.a.f info = this.emailData;
            subjectField.setText(info != null ? info.g : null);
        }
        EditText bodyField = (AppCompatEditText) this.findCachedView(jna.vision.barcode.R.id.etBody);
        if (bodyField != null) {
            j.c.b.d.n.e.a.f info = this.emailData;
            bodyField.setText(info != null ? info.h : null);
        }
        TextView contentView = (TextView) this.findCachedView(jna.vision.barcode.R.id.tvContent);
        if (contentView != null) {
            j.c.b.d.n.e.a current = this.barcodeItem;
            contentView.setText(current != null ? current.f : null);
        }
    }

    @Override
    public int getLayoutId() {
        return jna.vision.barcode.R.layout.fragment_email;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing after super.onDestroy drops the cached views, so none of them outlive the
        // fragment's layout.
        this.clearViews();
    }

    @Override
    public void clearViews() {
        HashMap cache = this.viewCache6;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void readContent() {
        AppCompatEditText emailField = (AppCompatEditText) this.findCachedView(jna.vision.barcode.R.id.etEmail);
        String body = null;
        Editable emailText;
        String email;
        if (emailField != null && (emailText = emailField.getText()) != null) {
            email = emailText.toString();
        } else {
            email = null;
        }
        String content = "mailto:" + email;
        TextView contentView = (TextView) this.findCachedView(jna.vision.barcode.R.id.tvContent);
        if (contentView != null) {
            contentView.setText(content);
        }

        // Created here so that an item that arrived without emailInfo still gets one. From this
        // point on, info is not null.
        if (this.emailData == null) {
            this.emailData = new j.c.b.d.n.e.a.f();
        }

        j.c.b.d.n.e.a.f info = this.emailData;
        if (info != null) {
            info.f = email;
        }
        if (info != null) {
            AppCompatEditText subjectField = (AppCompatEditText) this.findCachedView(jna.vision.barcode.R.id.etSubject);
            Editable subjectText;
            String subject;
            if (subjectField != null && (subjectText = subjectField.getText()) != null) {
                subject = subjectText.toString();
            } else {
                subject = null;
            }
            info.g = subject;
        }

        j.c.b.d.n.e.a.f bodyInfo = this.emailData;
        if (bodyInfo != null) {
            AppCompatEditText bodyField = (AppCompatEditText) this.findCachedView(jna.vision.barcode.R.id.etBody);
            if (bodyField != null) {
                Editable bodyText = bodyField.getText();
                if (bodyText != null) {
                    body = bodyText.toString();
                }
            }
            bodyInfo.h = body;
        }

        // Stores the email in item.g and the mailto string in item.f, links emailData as emailInfo
        // and sets h to 2. Each write is skipped when there is no item.
        j.c.b.d.n.e.a item = this.barcodeItem;
        if (item != null) {
            item.g = email;
        }
        if (item != null) {
            item.f = content;
        }
        if (item != null) {
            item.emailInfo = this.emailData;
        }
        if (item != null) {
            item.h = 2;
        }
    }

    @Override
    public View findCachedView(int id) {
        if (this.viewCache6 == null) {
            this.viewCache6 = new HashMap<>();
        }
        // The id is boxed to an Integer key. A null stored for an id missing from the layout reads
        // back as null, so that id is looked up again on every call.
        View view = (View) this.viewCache6.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                // Before the view exists, or after it is gone, the lookup returns null and caches
                // nothing, so callers must handle null.
                return null;
            }
            view = root.findViewById(id);
            this.viewCache6.put(id, view);
        }
        return view;
    }
}
