/*
 * Stateless button listener that only dismisses its dialog; the single INSTANCE is shared by every
 * dialog that uses it.
 */
package app.ui.fragments.barcode;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
    public static final DismissListener INSTANCE = new DismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
