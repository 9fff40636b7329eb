/*
 * Dialog button handler that closes the dialog and then finishes MainActivity, ending that screen;
 * the button index is ignored.
 */
package app.ads.nativead;

import android.content.DialogInterface;

import jna.vision.barcode.ui.activities.MainActivity;

public final class DismissAndFinishListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int it) {
        dialog.dismiss();
        activity.finish();
    }

    public DismissAndFinishListener(MainActivity activity) {
        this.activity = activity;
    }

}
