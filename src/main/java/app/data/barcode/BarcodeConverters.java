package app.data.barcode;

import j.c.e.j_2;

public final class BarcodeConverters {

    public final j_2 gson = new j_2();

    public final j.c.b.d.n.e.a stringToBarcodeItem(String value) {
        // An empty string is treated like null and is never parsed.
        return value == null || value.length() == 0 ? null : gson.c(value, j.c.b.d.n.e.a.class);
    }

    public final String barcodeItemTokString(j.c.b.d.n.e.a value) {
        return value != null ? gson.h(value) : null;
    }
}
