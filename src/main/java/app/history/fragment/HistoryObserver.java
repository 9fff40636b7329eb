/*
 * Observer for the history list: each change copies the list into a new ArrayList, logs its size
 * and submits it to the fragment's adapter.
 */
package app.history.fragment;

import android.util.Log;

import androidx.lifecycle.Observer;

import app.ui.history.HistoryAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryObserver<T> implements Observer {
    public final HistoryFragment fragment;

    @Override
    public void onChanged(Object data) {
        // A null value would fail at addAll.
        List list = (List) data;
        ArrayList newData = new ArrayList<>();
        newData.addAll(list);
        Log.d("scanlog", "getAllDatas:" + newData.size());
        HistoryAdapter adapter = fragment.adapter;
        // The adapter must be assigned before any change arrives; otherwise this throws.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // Hands the new list to the adapter's list differ
        adapter.submitList(newData);
    }

    public HistoryObserver(HistoryFragment fragment) {
        this.fragment = fragment;
    }
}
