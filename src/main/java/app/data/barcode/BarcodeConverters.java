/*
 * Turns j.c.b.d.n.e.a values into JSON text and back with one shared Gson instance.
 */
package app.data.barcode;

import com.google.gson.Gson;

public final class BarcodeConverters {

    public final Gson gson = new Gson();

    public final j.c.b.d.n.e.a stringToBarcodeItem(String value) {
        // Null or empty text maps to null without calling Gson.
        return value == null || value.length() == 0 ? null : gson.fromJson(value, j.c.b.d.n.e.a.class);
    }

    public final String barcodeItemTokString(j.c.b.d.n.e.a value) {
        return value != null ? gson.toJson(value) : null;
    }
}
