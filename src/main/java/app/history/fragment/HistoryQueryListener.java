package app.history.fragment;

import android.util.Log;

import androidx.appcompat.widget.SearchView;

public final class HistoryQueryListener implements SearchView.l_2 {
    public final HistoryFragment fragment;

    public HistoryQueryListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean a(String newText) {
        Log.d("scanlog", "new text:" + newText);
        if (newText == null || newText.length() == 0) {
            HistoryFragment.getViewModel(fragment).setQuery("");
        } else {
            HistoryFragment.getViewModel(fragment).setQuery(newText);
        }
        return false;
    }

    @Override
    public boolean b(String query) {
        // Submitting does nothing beyond what typing already did.
        return false;
    }
}
