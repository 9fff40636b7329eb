package com.google.android.gms.vision.barcode;

/**
 * Stand-in for the vision library's Barcode (not served by any registry): the barcode result
 * j.c.b.d.n.e.a under its real name, with the properties its Kotlin callers read.
 */
public class Barcode extends j.c.b.d.n.e.a {

    public String getRawValue() {
        return f;
    }

    public void setRawValue(String value) {
        f = value;
    }

    public int getValueFormat() {
        return h;
    }

    public void setValueFormat(int value) {
        h = value;
    }

    /** URL bookmark: title, url. */
    public static class UrlBookmark {
        public String title;
        public String url;
    }
}
