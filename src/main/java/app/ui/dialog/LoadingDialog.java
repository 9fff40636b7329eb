package app.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import i.b.c.g_2;

import jna.vision.barcode.R;

import m.m.b.j_2;

/**
 * The layout is inflated with a null parent, so layout params on its root element are not applied.
 */
public final class LoadingDialog extends g_2 {
    public LoadingDialog(Context context) {
        super(context,0);
        j_2.d(context, "context");
        View view = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
        // the inflated layout becomes the dialog's custom view
        g.G = view;
    }
}
