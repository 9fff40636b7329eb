package j.c.b.d.m;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the tasks library's Task, under its shortened name: a task that is already complete.
 * l() tells whether it succeeded; b(listener) hands it to the listener on the main thread.
 */
public class i_2<T> {
    private final boolean successful;
    private final T result;

    public i_2(boolean successful, T result) {
        this.successful = successful;
        this.result = result;
    }

    public boolean l() {
        return successful;
    }

    public i_2<T> b(final d<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(this));
        return this;
    }
}
