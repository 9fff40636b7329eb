/*
 * Edits a scanned contact. onActivityCreated fills the input boxes from the contact object in
 * barcodeItem.q and binds the copy, share and email buttons. readContent reads the boxes back,
 * builds a MECARD string and stores both the string and the updated contact on barcodeItem.
 * contactInfo is the same object reference as barcodeItem.q, so readContent changes that object in
 * place before writing it back. All view lookups go through findCachedView, whose map is emptied
 * by clearViews, which onDestroy calls.
 */
package app.barcode.result;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import java.util.HashMap;

import common.util.text.helpers.StringUtils;

import jna.vision.barcode.R;

public final class ContactResultFragment extends AbstractDetailFragment {
    /**
     * Null until onActivityCreated copies barcodeItem.q, and it can stay null if the item holds
     * none; readContent creates one when it is still null.
     */
    public j.c.b.d.n.e.a.d contactInfo;
    /**
     * Maps a view id to the view found for it, and is created lazily on the first lookup.
     */
    public HashMap viewCache11;

    @Override
    public View findCachedView(int i) {
        if (this.viewCache11 == null) {
            this.viewCache11 = new HashMap();
        }
        View view = (View) this.viewCache11.get(Integer.valueOf(i));
        // A stored null counts as a miss, so an id that is not found in the layout is searched
        // again on each call.
        if (view == null) {
            View view2 = getView();
            // Before the view exists, or after it is gone, this returns null without caching
            // anything, which is why the callers here null-check every result.
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            // Entries stay until clearViews runs, so later calls return this same view object for
            // the id.
            this.viewCache11.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void readContent() {
        StringBuilder sb = new StringBuilder();
        AppCompatEditText appCompatEditText = (AppCompatEditText) findCachedView(R.id.etFirstName);
        // Appending an Editable copies its text, but a missing view appends the word null. For
        // example, first name Ann and last name Lee give "Ann Lee", and two empty boxes give a
        // single space.
        StringBuilder nameBuilder = sb.append(appCompatEditText != null ? appCompatEditText.getText() : null).append(" ");
        AppCompatEditText appCompatEditText2 = (AppCompatEditText) findCachedView(R.id.etLastName);
        String fullName = nameBuilder.append(appCompatEditText2 != null ? appCompatEditText2.getText() : null).toString();
        AppCompatEditText appCompatEditText3 = (AppCompatEditText) findCachedView(R.id.etOrganization);
        Editable text3 = appCompatEditText3 != null ? appCompatEditText3.getText() : null;
        String organization = text3 != null ? text3.toString() : null;
        AppCompatEditText appCompatEditText4 = (AppCompatEditText) findCachedView(R.id.etPhone);
        Editable text4 = appCompatEditText4 != null ? appCompatEditText4.getText() : null;
        String phone = text4 != null ? text4.toString() : null;
        AppCompatEditText appCompatEditText5 = (AppCompatEditText) findCachedView(R.id.etUrl);
        Editable text5 = appCompatEditText5 != null ? appCompatEditText5.getText() : null;
        String url = text5 != null ? text5.toString() : null;
        AppCompatEditText appCompatEditText6 = (AppCompatEditText) findCachedView(R.id.etEmail);
        Editable text6 = appCompatEditText6 != null ? appCompatEditText6.getText() : null;
        String email = text6 != null ? text6.toString() : null;
        AppCompatEditText appCompatEditText7 = (AppCompatEditText) findCachedView(R.id.etAddress);
        Editable text7 = appCompatEditText7 != null ? appCompatEditText7.getText() : null;
        String address = text7 != null ? text7.toString() : null;
        AppCompatEditText appCompatEditText8 = (AppCompatEditText) findCachedView(R.id.etTitle);
        Editable text8 = appCompatEditText8 != null ? appCompatEditText8.getText() : null;
        String title = text8 != null ? text8.toString() : null;

        // Values are appended with their reserved characters escaped. An empty box gives "TEL:;",
        // while a missing view gives "TEL:null;". The record ends with ";;".
        StringBuilder mecard = new StringBuilder("MECARD:");
        mecard.append("N:");
        mecard.append(StringUtils.escapeCodeField(fullName));
        mecard.append(";");
        mecard.append("ORG:");
        mecard.append(StringUtils.escapeCodeField(organization));
        mecard.append(";");
        mecard.append("TEL:");
        mecard.append(StringUtils.escapeCodeField(phone));
        mecard.append(";");
        mecard.append("URL:");
        mecard.append(StringUtils.escapeCodeField(url));
        mecard.append(";");
        mecard.append("EMAIL:");
        mecard.append(StringUtils.escapeCodeField(email));
        mecard.append(";");
        mecard.append("ADR:");
        mecard.append(StringUtils.escapeCodeField(address));
        mecard.append(";");
        // The etTitle text is written under the NOTE key.
        mecard.append("NOTE:");
        mecard.append(StringUtils.escapeCodeField(title));
        mecard.append(";;");
        // With first name Ann, last name Lee, phone 555 and the other boxes empty, content is
        // MECARD:N:Ann Lee;ORG:;TEL:555;URL:;EMAIL:;ADR:;NOTE:;;
        String content = mecard.toString();
        TextView textView = (TextView) findCachedView(R.id.tvContent);
        if (textView != null) {
            textView.setText(content);
        }
        // When barcodeItem.q supplied no contact object, a fresh one is created here so the fields
        // below have somewhere to go.
        if (this.contactInfo == null) {
            this.contactInfo = new j.c.b.d.n.e.a.d();
        }
        if (this.contactInfo.e == null) {
            this.contactInfo.e = new j.c.b.d.n.e.a.h_2();
        }
        // Title and organization are overwritten on every call, even with an empty string or null.
        j.c.b.d.n.e.a.d contact = this.contactInfo;
        if (contact != null) {
            contact.g = title;
        }
        // e is created above when missing, so first and last names are always saved.
        if (!(contact == null || contact.e == null)) {
            j.c.b.d.n.e.a.h_2 name = contact.e;
            AppCompatEditText appCompatEditText9 = (AppCompatEditText) findCachedView(R.id.etFirstName);
            Editable text9 = appCompatEditText9 != null ? appCompatEditText9.getText() : null;
            name.h = text9 != null ? text9.toString() : null;
        }
        j.c.b.d.n.e.a.d contact2 = this.contactInfo;
        if (!(contact2 == null || contact2.e == null)) {
            j.c.b.d.n.e.a.h_2 name2 = contact2.e;
            AppCompatEditText appCompatEditText10 = (AppCompatEditText) findCachedView(R.id.etLastName);
            Editable text10 = appCompatEditText10 != null ? appCompatEditText10.getText() : null;
            name2.j_3 = text10 != null ? text10.toString() : null;
        }
        j.c.b.d.n.e.a.d contact3 = this.contactInfo;
        if (contact3 != null) {
            contact3.f = organization;
        }
        // Phone, URL, email and address replace their arrays only when the box is non-empty. An
        // empty box leaves whatever array the contact already held, so clearing a box does not
        // remove a stored entry.
        boolean addressEmpty = true;
        if (!(phone == null || phone.length() == 0)) {
            j.c.b.d.n.e.a.d contact4 = this.contactInfo;
            if (contact4 != null) {
                // The new one-element array replaces the whole stored array and drops any later
                // entries; the i_2 is built from 1 and the phone text.
                contact4.h = new j.c.b.d.n.e.a.i_2[]{new j.c.b.d.n.e.a.i_2(1, phone)};
            }
        }
        if (!(url == null || url.length() == 0)) {
            j.c.b.d.n.e.a.d contact5 = this.contactInfo;
            if (contact5 != null) {
                contact5.j_3 = new String[]{url};
            }
        }
        if (!(email == null || email.length() == 0)) {
            // Only f is set on the new entry, so g and h, which the email button passes on, are
            // not set here.
            j.c.b.d.n.e.a.f emailEntry = new j.c.b.d.n.e.a.f();
            emailEntry.f = email;
            j.c.b.d.n.e.a.d contact6 = this.contactInfo;
            if (contact6 != null) {
                contact6.i = new j.c.b.d.n.e.a.f[]{emailEntry};
            }
        }
        // addressEmpty ends false only when the etAddress text is non-empty; a null from a missing
        // view keeps it true.
        if (address != null && address.length() != 0) {
            addressEmpty = false;
        }
        if (!addressEmpty) {
            j.c.b.d.n.e.a.a_2 addressEntry = new j.c.b.d.n.e.a.a_2();
            // The address is stored as the first and only line of the first entry, which is where
            // onActivityCreated reads it back.
            addressEntry.f = new String[]{address};
            j.c.b.d.n.e.a.d contact7 = this.contactInfo;
            if (contact7 != null) {
                contact7.k = new j.c.b.d.n.e.a.a_2[]{addressEntry};
            }
        }
        // After this, barcodeItem carries the contact in q and its MECARD in f and g.
        j.c.b.d.n.e.a barcodeItem = this.barcodeItem;
        // When barcodeItem is null nothing is saved, and the edits live only in contactInfo.
        if (barcodeItem != null) {
            barcodeItem.f = content;
        }
        if (barcodeItem != null) {
            barcodeItem.g = content;
        }
        if (barcodeItem != null) {
            barcodeItem.q = this.contactInfo;
        }
        if (barcodeItem != null) {
            // h is set to 1 here, while the product screen sets 5.
            barcodeItem.h = 1;
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // May be null here. Every read below guards against that, and readContent later creates a
        // contact if needed.
        this.contactInfo = this.barcodeItem != null ? this.barcodeItem.q : null;
        AppCompatImageView appCompatImageView = (AppCompatImageView) findCachedView(R.id.btnCopy);
        if (appCompatImageView != null) {
            // Indices 0, 1 and 2 select copy, share and email inside ContactClickListener, which
            // casts the fragment passed as owner back to this class.
            appCompatImageView.setOnClickListener(new ContactClickListener(0, this));
        }
        AppCompatImageView appCompatImageView2 = (AppCompatImageView) findCachedView(R.id.btnShare);
        if (appCompatImageView2 != null) {
            appCompatImageView2.setOnClickListener(new ContactClickListener(1, this));
        }
        AppCompatImageView appCompatImageView3 = (AppCompatImageView) findCachedView(R.id.btnEmail);
        if (appCompatImageView3 != null) {
            appCompatImageView3.setOnClickListener(new ContactClickListener(2, this));
        }
        AppCompatEditText appCompatEditText = (AppCompatEditText) findCachedView(R.id.etTitle);
        if (appCompatEditText != null) {
            j.c.b.d.n.e.a.d contact = this.contactInfo;
            appCompatEditText.setText(contact != null ? contact.g : null);
        }
        AppCompatEditText appCompatEditText2 = (AppCompatEditText) findCachedView(R.id.etFirstName);
        if (appCompatEditText2 != null) {
            j.c.b.d.n.e.a.d contact2 = this.contactInfo;
            appCompatEditText2.setText((contact2 == null || contact2.e == null) ? null : contact2.e.h);
        }
        AppCompatEditText appCompatEditText3 = (AppCompatEditText) findCachedView(R.id.etLastName);
        if (appCompatEditText3 != null) {
            j.c.b.d.n.e.a.d contact3 = this.contactInfo;
            appCompatEditText3.setText((contact3 == null || contact3.e == null) ? null : contact3.e.j_3);
        }
        // The email, phone, URL and address boxes are filled only when the matching array has at
        // least one element, and only that first element is shown. Otherwise the box is left
        // untouched.
        j.c.b.d.n.e.a.d contact4 = this.contactInfo;
        j.c.b.d.n.e.a.f[] emails = contact4 != null ? contact4.i : null;
        boolean noEmails = emails == null || emails.length == 0;
        if (!noEmails) {
            AppCompatEditText appCompatEditText4 = (AppCompatEditText) findCachedView(R.id.etEmail);
            if (appCompatEditText4 != null) {
                j.c.b.d.n.e.a.d contact5 = this.contactInfo;
                appCompatEditText4.setText((contact5 == null || contact5.i == null || contact5.i[0] == null) ? null : contact5.i[0].f);
            }
        }
        j.c.b.d.n.e.a.d contact6 = this.contactInfo;
        j.c.b.d.n.e.a.i_2[] phones = contact6 != null ? contact6.h : null;
        boolean noPhones = phones == null || phones.length == 0;

        if (!noPhones) {
            AppCompatEditText appCompatEditText5 = (AppCompatEditText) findCachedView(R.id.etPhone);
            if (appCompatEditText5 != null) {
                j.c.b.d.n.e.a.d contact7 = this.contactInfo;
                appCompatEditText5.setText((contact7 == null || contact7.h == null || contact7.h[0] == null) ? null : contact7.h[0].f);
            }
        }
        j.c.b.d.n.e.a.d contact8 = this.contactInfo;
        String[] urls = contact8 != null ? contact8.j_3 : null;
        boolean noUrls = urls == null || urls.length == 0;
        if (!noUrls) {
            AppCompatEditText appCompatEditText6 = (AppCompatEditText) findCachedView(R.id.etUrl);
            if (appCompatEditText6 != null) {
                j.c.b.d.n.e.a.d contact9 = this.contactInfo;
                String url = null;
                if (!(contact9 == null || contact9.j_3 == null)) {
                    url = contact9.j_3[0];
                }
                appCompatEditText6.setText(url);
            }
        }
        j.c.b.d.n.e.a.d contact10 = this.contactInfo;
        j.c.b.d.n.e.a.a_2[] addresses = contact10 != null ? contact10.k : null;
        boolean noAddresses = addresses == null || addresses.length == 0;
        if (!noAddresses) {
            j.c.b.d.n.e.a.d contact11 = this.contactInfo;
            j.c.b.d.n.e.a.a_2[] addresses2 = contact11 != null ? contact11.k : null;
            // The address needs two levels: the first entry of k, then the first line in that
            // entry's f array. An entry with an empty f array leaves the box untouched.
            String[] addressLines = (addresses2 != null && addresses2[0] != null) ? addresses2[0].f : null;
            boolean noAddressLines = addressLines == null || addressLines.length == 0;
            if (!noAddressLines) {
                AppCompatEditText appCompatEditText7 = (AppCompatEditText) findCachedView(R.id.etAddress);
                if (appCompatEditText7 != null) {
                    j.c.b.d.n.e.a.d contact12 = this.contactInfo;
                    String address = null;
                    if (!(contact12 == null || contact12.k == null || contact12.k[0] == null || contact12.k[0].f == null)) {
                        address = contact12.k[0].f[0];
                    }
                    appCompatEditText7.setText(address);
                }
            }
        }
        AppCompatEditText appCompatEditText8 = (AppCompatEditText) findCachedView(R.id.etOrganization);
        if (appCompatEditText8 != null) {
            j.c.b.d.n.e.a.d contact13 = this.contactInfo;
            appCompatEditText8.setText(contact13 != null ? contact13.f : null);
        }
        TextView textView = (TextView) findCachedView(R.id.tvContent);
        if (textView != null) {
            j.c.b.d.n.e.a barcodeItem = this.barcodeItem;
            // tvContent shows the saved f string, not a MECARD rebuilt from the boxes, until
            // readContent runs.
            textView.setText(barcodeItem != null ? barcodeItem.f : null);
        }
    }

    @Override
    public void clearViews() {
        HashMap hashMap = this.viewCache11;
        if (hashMap != null) {
            // This only empties the cache and leaves the views themselves alone; the next lookup
            // searches the view hierarchy again.
            hashMap.clear();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contact_info;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and drops the cached view references when the fragment is
        // destroyed.
        clearViews();
    }
}
