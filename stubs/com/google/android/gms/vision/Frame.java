package com.google.android.gms.vision;

import android.graphics.Bitmap;

/** Stand-in for the vision library's Frame: a the size, c the picture. */
public class Frame {
    public final Metadata a = new Metadata();
    public Bitmap c;

    public Frame(Object unused) {
    }

    /** The frame's width (a) and height (b). */
    public static class Metadata {
        public int a;
        public int b;
    }
}
