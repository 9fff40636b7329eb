package app.history.fragment;

import android.util.Log;

import i.p.t;
import i.r.b.v;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import m.m.b.j_2;

/**
 * Receives each new history list and hands a copy to the adapter's differ.
 */
public final class HistoryObserver<T> implements t {
    public final HistoryFragment fragment;

    @Override
    public void a(Object data) {
        List list = (List) data;
        ArrayList newData = new ArrayList<>();
        newData.addAll(list);
        Log.d("scanlog", "getAllDatas:" + newData.size());
        v adapter = fragment.adapter;
        if (adapter == null) {
            j_2.h("adapter");
            throw null;
        }
        // Hands the new list to the adapter's list differ
        i.r.b.e differ = adapter.g;
        // Every submission raises the counter and passes its value to the background diff, even
        // when the list is unchanged.
        int generation = ++differ.g;
        List current = differ.e;
        if (newData != current) {
            List previous = differ.f;
            // The first list needs no diff. It is stored directly, a read-only view is published,
            // and the whole range is reported at once.
            if (current == null) {
                differ.e = newData;
                differ.f = Collections.unmodifiableList(newData);
                differ.a.c(0, newData.size());
                differ.a(previous, null);
            } else {
                // Later lists are compared off the main thread against the current one.
                differ.b.a.execute(new i.r.b.d(differ, current, newData, generation, null));
            }
        }
    }

    public HistoryObserver(HistoryFragment fragment) {
        this.fragment = fragment;
    }
}
