/*
 * Click handler with the same four search actions as SearchEngineClickListener, but bound to a
 * SearchFragmentAlt. On click it reads the fragment's etText field and calls openSearchUrl with
 * the typed text and a template chosen by mode: 0 Google, 1 Amazon, 2 eBay, 3 Open Food Facts. A
 * null field or null text makes the click a no-op, and an unknown mode throws
 * NullPointerException.
 */
package app.barcode.result;

import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import jna.vision.barcode.R;

public final class SearchEngineFragmentClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor and read on each click to pick the template.
     */
    public final int mode;
    /**
     * Cast to SearchFragmentAlt on every click, so an owner of another type fails only at click
     * time with ClassCastException.
     */
    public final Object owner;

    public SearchEngineFragmentClickListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // findCachedView is called on each click, not once, so edits made after the
                // listener was created are picked up.
                AppCompatEditText googleField = (AppCompatEditText) ((SearchFragmentAlt) this.owner).findCachedView(R.id.etText);
                if (googleField != null) {
                    Editable googleText = googleField.getText();
                    if (googleText != null) {
                        String googleQuery = googleText.toString();
                        // Text that is present but empty still reaches openSearchUrl; only null
                        // stops the call.
                        if (googleQuery != null) {
                            ((SearchFragmentAlt) this.owner).openSearchUrl("https://www.google.com/m/search?q=%s", googleQuery);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Identical to mode 0 except that the Amazon template is passed.
            case 1:
                AppCompatEditText amazonField = (AppCompatEditText) ((SearchFragmentAlt) this.owner).findCachedView(R.id.etText);
                if (amazonField != null) {
                    Editable amazonText = amazonField.getText();
                    if (amazonText != null) {
                        String amazonQuery = amazonText.toString();
                        if (amazonQuery != null) {
                            ((SearchFragmentAlt) this.owner).openSearchUrl("https://www.amazon.com/search/s?k=%s", amazonQuery);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Identical flow with the eBay template, whose %s slot is the _nkw value.
            case 2:
                AppCompatEditText ebayField = (AppCompatEditText) ((SearchFragmentAlt) this.owner).findCachedView(R.id.etText);
                if (ebayField != null) {
                    Editable ebayText = ebayField.getText();
                    if (ebayText != null) {
                        String ebayQuery = ebayText.toString();
                        if (ebayQuery != null) {
                            ((SearchFragmentAlt) this.owner).openSearchUrl("https://www.ebay.com/sch/i.html?_nkw=%s", ebayQuery);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // The Open Food Facts template also carries the fixed search_simple=1 and
            // action=process parameters beside the query slot.
            case 3:
                AppCompatEditText foodField = (AppCompatEditText) ((SearchFragmentAlt) this.owner).findCachedView(R.id.etText);
                if (foodField != null) {
                    Editable foodText = foodField.getText();
                    if (foodText != null) {
                        String foodQuery = foodText.toString();
                        if (foodQuery != null) {
                            ((SearchFragmentAlt) this.owner).openSearchUrl("https://world.openfoodfacts.org/cgi/search.pl?search_terms=%s&search_simple=1&action=process", foodQuery);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // throw null turns an unexpected mode into a NullPointerException on click.
            default:
                throw null;
        }
    }
}
