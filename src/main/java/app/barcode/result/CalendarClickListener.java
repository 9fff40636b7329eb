/*
 * Handles taps on the calendar screen's buttons for one CalendarFragment. Action 0 copies the f
 * text of the fragment's barcode item and action 1 shares it; when the fragment has no item, null
 * is passed instead.
 */
package app.barcode.result;

import android.view.View;

// Calendar click listener handling the copy and share actions

public final class CalendarClickListener implements View.OnClickListener {
    public final int action;
    public final Object owner;

    @Override
    public final void onClick(View view) {
        int i = this.action;
        String str = null;
        if (i != 0) {
            if (i == 1) {
                CalendarFragment calendarFragment = (CalendarFragment) this.owner;
                j.c.b.d.n.e.a item = calendarFragment.barcodeItem;
                if (item != null) {
                    str = item.f;
                }
                calendarFragment.shareText(str);
            } else {
                throw null;
            }
        } else {
            CalendarFragment calendarFragment2 = (CalendarFragment) this.owner;
            j.c.b.d.n.e.a item2 = calendarFragment2.barcodeItem;
            if (item2 != null) {
                str = item2.f;
            }
            calendarFragment2.copyToClipboard(str);
        }
    }

    /**
     * The owner is cast to CalendarFragment on every click, so it must be one. CalendarFragment
     * passes itself, with 0 for its copy button and 1 for its share button.
     */
    public CalendarClickListener(int i, Object obj) {
        this.action = i;
        this.owner = obj;
    }
}
