/*
 * AlertDialog whose content is the inflated loading_dialog layout.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import jna.vision.barcode.R;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingDialog extends AlertDialog {
    public LoadingDialog(Context context) {
        // A theme resource of 0 lets AlertDialog resolve the context's default dialog theme.
        super(context,0);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflated with no parent because the dialog attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
        // the inflated layout becomes the dialog's custom view
        setView(view);
    }
}
