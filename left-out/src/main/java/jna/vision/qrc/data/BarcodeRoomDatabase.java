/*
 * Abstract database whose subclass supplies the barcode DAO; a volatile static field holds one
 * shared instance.
 */
package jna.vision.qrc.data;

import dao.BarcodeDao;

import h1.b0_2;

import j4.m_2;

public abstract class BarcodeRoomDatabase extends b0_2 {
    public static final m_2 versionRange = new m_2(18, 0);
    public static volatile BarcodeRoomDatabase instance;

    public abstract BarcodeDao barcodeDao();
}
