package jna.vision.barcode.data;

import app.data.barcode.BarcodeItemDao;

import i.s.g_2;

import m.m.b.f;

public abstract class BarcodeRoomDatabase extends g_2 {

    /**
     * Starts null; volatile, so a value one thread writes here is seen by all others.
     */
    public static volatile BarcodeRoomDatabase instance = null;
    public static final Companion companion = new Companion(null);

    public abstract BarcodeItemDao barcodeDao();

    public static final class Companion {
        /**
         * The argument is ignored.
         */
        public Companion(f marker) {
        }
    }
}
