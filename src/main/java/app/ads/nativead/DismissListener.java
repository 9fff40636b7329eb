/*
 * Stateless dialog button handler that only dismisses the dialog, whatever button was pressed; the
 * single INSTANCE is shared.
 */
package app.ads.nativead;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
    public static final DismissListener INSTANCE = new DismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int it) {
        dialog.dismiss();
    }
}
