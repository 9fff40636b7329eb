/*
 * Abstract Room database whose single DAO accessor yields barcode storage, with a static volatile
 * instance slot that starts null and an empty Companion holder.
 */
package jna.vision.barcode.data;

import app.data.barcode.BarcodeItemDao;

import androidx.room.RoomDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BarcodeRoomDatabase extends RoomDatabase {

    public static volatile BarcodeRoomDatabase instance = null;
    public static final Companion companion = new Companion(null);

    public abstract BarcodeItemDao barcodeDao();

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
