/*
 * Function that returns its argument cast to LiveData. HistoryViewModel passes the shared INSTANCE
 * to switchMap, which flattens searchResults.
 */
package app.history.fragment;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

public final class LiveDataIdentity<I, O> implements Function {
    public static final LiveDataIdentity INSTANCE;

    @Override
    public Object apply(Object it) {
        return (LiveData) it;
    }

    public LiveDataIdentity() {
    }

    static {
        INSTANCE = new LiveDataIdentity<>();
    }
}
