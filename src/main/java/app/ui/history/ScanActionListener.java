/*
 * Click handler for rows of a HistoryAdapter. It passes the row's ScanItem and an integer action
 * code to the adapter's onItemClick callback. The mode picks the code: 0 gives 0, 1 gives 1, 2
 * gives 3, and modes 3, 4 and 5 all give 4. Other modes throw NullPointerException.
 */
package app.ui.history;

import android.view.View;

import app.data.barcode.ScanItem;

public final class ScanActionListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object holder;
    /**
     * Cast to ScanItem only when clicked, so a wrong type surfaces then as ClassCastException.
     */
    public final Object item;

    public ScanActionListener(int mode, Object owner, Object holder, Object item) {
        this.mode = mode;
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ((HistoryAdapter) this.owner).onItemClick.invoke((ScanItem) this.item, 0);
                return;
            case 1:
                ((HistoryAdapter) this.owner).onItemClick.invoke((ScanItem) this.item, 1);
                return;
            // Mode 2 sends code 3, not 2, so mode values and action codes are not the same
            // numbers.
            case 2:
                ((HistoryAdapter) this.owner).onItemClick.invoke((ScanItem) this.item, 3);
                return;
            // Modes 3, 4 and 5 all send code 4, so the callback cannot tell which of them fired.
            case 3:
                ((HistoryAdapter) this.owner).onItemClick.invoke((ScanItem) this.item, 4);
                return;
            case 4:
                ((HistoryAdapter) this.owner).onItemClick.invoke((ScanItem) this.item, 4);
                return;
            case 5:
                ((HistoryAdapter) this.owner).onItemClick.invoke((ScanItem) this.item, 4);
                return;
            default:
                throw null;
        }
    }
}
