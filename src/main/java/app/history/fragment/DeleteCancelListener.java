/*
 * Dialog button listener that only dismisses the dialog; the single INSTANCE built in the static
 * block serves every use.
 */
package app.history.fragment;

import android.content.DialogInterface;

public final class DeleteCancelListener implements DialogInterface.OnClickListener {
    public static final DeleteCancelListener INSTANCE;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public DeleteCancelListener() {
    }

    static {
        INSTANCE = new DeleteCancelListener();
    }
}
