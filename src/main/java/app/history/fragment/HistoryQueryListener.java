/*
 * Sends each change of the search text to the view model. Null or empty text becomes "", which
 * HistoryViewModel turns into "%%", matching every row.
 */
package app.history.fragment;

import android.util.Log;

import androidx.appcompat.widget.SearchView;

public final class HistoryQueryListener implements SearchView.OnQueryTextListener {
    public final HistoryFragment fragment;

    public HistoryQueryListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        Log.d("scanlog", "new text:" + newText);
        if (newText == null || newText.length() == 0) {
            fragment.getViewModel().setQuery("");
        } else {
            fragment.getViewModel().setQuery(newText);
        }
        // Returning false keeps SearchView's default handling.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }
}
