package j.c.b.d.i.j;

import android.content.Context;

/** Stand-in for the vision library's native barcode detector: holds its options. */
public class k4 {
    public final r2 options;

    public k4(Context context, r2 options) {
        this.options = options;
    }
}
