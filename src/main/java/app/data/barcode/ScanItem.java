/*
 * Holds one saved scan: the barcode object, its raw text and a time value, plus an id that matches
 * the database row.
 */
package app.data.barcode;

import kotlin.jvm.internal.Intrinsics;

public final class ScanItem {

    public ScanItem(j.c.b.d.n.e.a barcode, String raw, long time) {
        Intrinsics.checkNotNullParameter(barcode, "barcode");
        Intrinsics.checkNotNullParameter(raw, "raw");
        this.barcode = barcode;
        this.raw = raw;
        this.time = time;
    }

    /**
     * Stays 0 until read back from a row; 0 is stored as NULL on insert.
     */
    public int id;

    public final j.c.b.d.n.e.a barcode;

    public final String raw;

    public final long time;
}
