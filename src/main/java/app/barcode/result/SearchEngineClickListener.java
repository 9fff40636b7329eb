/*
 * Click handler for a SearchFragment's search buttons. It reads the current text of the fragment's
 * etText field and passes it to openSearchUrl with a URL template for one of four services: 0
 * Google, 1 Amazon, 2 eBay, 3 Open Food Facts. Each template has a single %s slot for the query.
 * If the field or its text is null the click does nothing, and any other mode throws
 * NullPointerException.
 */
package app.barcode.result;

import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import jna.vision.barcode.R;

public final class SearchEngineClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so one instance always opens the same service.
     */
    public final int mode;
    /**
     * Must be a SearchFragment, because every branch casts it before the lookup.
     */
    public final Object owner;

    public SearchEngineClickListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // The field is looked up on every click, so the text read is what is typed now,
                // not what was there when the listener was made; a null lookup ends the click
                // silently.
                AppCompatEditText googleField = (AppCompatEditText) ((SearchFragment) this.owner).findCachedView(R.id.etText);
                if (googleField != null) {
                    Editable googleText = googleField.getText();
                    if (googleText != null) {
                        String googleQuery = googleText.toString();
                        // An empty field gives an empty but non-null string, which passes this
                        // check and is still passed on as the query.
                        if (googleQuery != null) {
                            ((SearchFragment) this.owner).openSearchUrl("https://www.google.com/m/search?q=%s", googleQuery);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Same steps as mode 0; only the Amazon template differs.
            case 1:
                AppCompatEditText amazonField = (AppCompatEditText) ((SearchFragment) this.owner).findCachedView(R.id.etText);
                if (amazonField != null) {
                    Editable amazonText = amazonField.getText();
                    if (amazonText != null) {
                        String amazonQuery = amazonText.toString();
                        if (amazonQuery != null) {
                            ((SearchFragment) this.owner).openSearchUrl("https://www.amazon.com/search/s?k=%s", amazonQuery);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Same steps again, with the eBay template putting the query in the _nkw parameter.
            case 2:
                AppCompatEditText ebayField = (AppCompatEditText) ((SearchFragment) this.owner).findCachedView(R.id.etText);
                if (ebayField != null) {
                    Editable ebayText = ebayField.getText();
                    if (ebayText != null) {
                        String ebayQuery = ebayText.toString();
                        if (ebayQuery != null) {
                            ((SearchFragment) this.owner).openSearchUrl("https://www.ebay.com/sch/i.html?_nkw=%s", ebayQuery);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // The Open Food Facts template puts the query in search_terms and also fixes
            // search_simple=1 and action=process.
            case 3:
                AppCompatEditText foodField = (AppCompatEditText) ((SearchFragment) this.owner).findCachedView(R.id.etText);
                if (foodField != null) {
                    Editable foodText = foodField.getText();
                    if (foodText != null) {
                        String foodQuery = foodText.toString();
                        if (foodQuery != null) {
                            ((SearchFragment) this.owner).openSearchUrl("https://world.openfoodfacts.org/cgi/search.pl?search_terms=%s&search_simple=1&action=process", foodQuery);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Modes outside 0 to 3 throw NullPointerException through throw null.
            default:
                throw null;
        }
    }
}
