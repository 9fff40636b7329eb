/*
 * Shows and edits a product barcode's text. onActivityCreated binds the copy, share and four
 * search buttons, attaches a length counter to the etText box, and fills etText from barcodeItem.g
 * and tvContent from barcodeItem.f. readContent later copies the box text back into both f and g.
 * The copy and share listeners read the box directly, so they see edits before readContent runs.
 * View lookups use a lazily built id-to-view cache that clearViews empties on destroy.
 */
package app.barcode.result;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.model.scan.Country;

import java.util.HashMap;
import java.util.List;

import jna.vision.barcode.App;
import jna.vision.barcode.R;

public class SearchFragmentAlt extends AbstractDetailFragment {
    /**
     * Lazily created map from view id to the view found for it; see findCachedView.
     */
    public HashMap viewCache10;

    @Override
    public View findCachedView(int i) {
        if (this.viewCache10 == null) {
            this.viewCache10 = new HashMap();
        }
        View view = (View) this.viewCache10.get(Integer.valueOf(i));
        // A stored null counts as a miss and is looked up again. With no view yet, null is
        // returned and nothing is cached.
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache10.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void readContent() {
        String content;
        AppCompatEditText appCompatEditText = (AppCompatEditText) findCachedView(R.id.etText);
        if (appCompatEditText != null) {
            Editable text = appCompatEditText.getText();
            // A missing box or Editable yields null, which is then written to tvContent and to
            // both f and g.
            content = text != null ? text.toString() : null;
        } else {
            content = null;
        }
        TextView textView = (TextView) findCachedView(R.id.tvContent);
        if (textView != null) {
            textView.setText(content);
        }
        j.c.b.d.n.e.a barcodeItem = this.barcodeItem;
        if (barcodeItem != null) {
            barcodeItem.f = content;
        }
        if (barcodeItem != null) {
            barcodeItem.g = content;
        }
        if (barcodeItem != null) {
            // h is set to 5, while the contact screen sets 1.
            barcodeItem.h = 5;
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        AppCompatImageView appCompatImageView = (AppCompatImageView) findCachedView(R.id.btnCopy);
        if (appCompatImageView != null) {
            appCompatImageView.setOnClickListener(new ProductClickListener(0, this));
        }
        AppCompatImageView appCompatImageView2 = (AppCompatImageView) findCachedView(R.id.btnShare);
        if (appCompatImageView2 != null) {
            appCompatImageView2.setOnClickListener(new ProductClickListener(1, this));
        }
        // The watcher is attached before the box is filled below, so the setText later in this
        // method already fires it and shows the initial length.
        AppCompatEditText appCompatEditText = (AppCompatEditText) findCachedView(R.id.etText);
        if (appCompatEditText != null) {
            appCompatEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    AppCompatEditText editText = (AppCompatEditText) findCachedView(R.id.etText);
                    if (editText != null) {
                        // Shows the current length as the field's error text, so typing abc shows
                        // 3; a null Editable shows the word null.
                        editText.setError(new StringBuilder("").append(editable != null ? Integer.valueOf(editable.length()) : null).toString());
                    }

                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }
            });
        }
        AppCompatEditText appCompatEditText2 = (AppCompatEditText) findCachedView(R.id.etText);
        if (appCompatEditText2 != null) {
            j.c.b.d.n.e.a barcodeItem = this.barcodeItem;
            // etText starts from g while tvContent starts from f. readContent keeps the two equal,
            // but a loaded item may hold different values.
            appCompatEditText2.setText(barcodeItem != null ? barcodeItem.g : null);
        }
        TextView textView = (TextView) findCachedView(R.id.tvContent);
        if (textView != null) {
            j.c.b.d.n.e.a barcodeItem2 = this.barcodeItem;
            textView.setText(barcodeItem2 != null ? barcodeItem2.f : null);
        }
        j.c.b.d.n.e.a barcodeItem3 = this.barcodeItem;
        String rawValue = barcodeItem3 != null ? barcodeItem3.f : null;
        // Needs a non-null, all-digit value of at least three characters. For 4006381333931 the
        // prefix is 400, while 12 or 12a skip the country lookup entirely.
        if (rawValue != null && TextUtils.isDigitsOnly(rawValue) && rawValue.length() >= 3) {
            CharSequence prefix = rawValue.subSequence(0, 3);
            List<Country> allObjs = App.getInstance().countries;
            // The country list may be null, in which case the loop is skipped.
            if (allObjs != null) {
                // the three-digit prefix is read for every entry but not used further
                for (Country country : allObjs) {
                    String treeDigits = prefix.toString();
                }
            }
        }
        AppCompatTextView appCompatTextView = (AppCompatTextView) findCachedView(R.id.searchWeb);
        if (appCompatTextView != null) {
            // The four search rows share one listener class, told apart only by the indices 0 to 3
            // and given this fragment as owner.
            appCompatTextView.setOnClickListener(new SearchEngineFragmentClickListener(0, this));
        }
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) findCachedView(R.id.searchAmazon);
        if (appCompatTextView2 != null) {
            appCompatTextView2.setOnClickListener(new SearchEngineFragmentClickListener(1, this));
        }
        AppCompatTextView appCompatTextView3 = (AppCompatTextView) findCachedView(R.id.searchEbay);
        if (appCompatTextView3 != null) {
            appCompatTextView3.setOnClickListener(new SearchEngineFragmentClickListener(2, this));
        }
        AppCompatTextView appCompatTextView4 = (AppCompatTextView) findCachedView(R.id.searchOpenFood);
        if (appCompatTextView4 != null) {
            appCompatTextView4.setOnClickListener(new SearchEngineFragmentClickListener(3, this));
        }
    }

    @Override
    public void clearViews() {
        HashMap hashMap = this.viewCache10;
        if (hashMap != null) {
            // Clearing only drops the references; the next lookup searches the view hierarchy
            // again.
            hashMap.clear();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_product;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the cached views are dropped along with the fragment.
        clearViews();
    }
}
