package app.history.fragment;

import androidx.lifecycle.LiveData;

/**
 * Identity switch function. It returns the inner LiveData unchanged, and any other input fails
 * with ClassCastException.
 */
public final class LiveDataIdentity<I, O> implements i.c.a.c.a {
    public static final LiveDataIdentity INSTANCE;

    @Override
    public Object a(Object it) {
        return (LiveData) it;
    }

    public LiveDataIdentity() {
    }

    static {
        INSTANCE = new LiveDataIdentity<>();
    }
}
