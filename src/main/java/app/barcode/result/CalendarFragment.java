/*
 * Shows a calendar event from a scanned code as editable fields and rebuilds the code's text from
 * them. onActivityCreated takes the event from the barcode item's p, attaches
 * CalendarClickListener to the copy and share buttons, and fills the seven edit boxes and the
 * content view. readContent, the AbstractDetailFragment override, reads the boxes back into that
 * same event object and writes the built text into the item. Every view lookup goes through
 * findCachedView, whose id-to-view map is emptied in onDestroyView so a later layout never gets
 * views from an earlier one.
 */
package app.barcode.result;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import java.util.HashMap;

import jna.vision.barcode.R;

// Calendar Fragment
public final class CalendarFragment extends AbstractDetailFragment {
    /**
     * The event being edited. It is taken from the item in onActivityCreated and created by
     * readContent when still null, so later reads keep filling the same object.
     */
    public j.c.b.d.n.e.a.c eventData;
    /**
     * Id-to-view cache for findCachedView. It is created on the first lookup and cleared by
     * clearViews.
     */
    public HashMap viewCache5;

    @Override // app.barcode.result.AbstractDetailFragment
    public int getLayoutId() {
        return R.layout.fragment_calendar_event;
    }

    @Override // app.barcode.result.AbstractDetailFragment
    public void readContent() {
        // The fields go back into eventData, created when the code had none, and make the
        // content: a calendar event text, one property a line.
        if (this.eventData == null) {
            this.eventData = new j.c.b.d.n.e.a.c();
        }
        j.c.b.d.n.e.a.c event = this.eventData;
        event.e = fieldText(R.id.etSummary);
        event.f = fieldText(R.id.etDescription);
        event.g = fieldText(R.id.etLocation);
        event.h = fieldText(R.id.etOrganizer);
        event.i = fieldText(R.id.etStatus);
        // Start and end each sit in their own object, created here when missing so that its l
        // field can be set.
        if (event.j_3 == null) {
            event.j_3 = new j.c.b.d.n.e.a.b_2();
        }
        event.j_3.l = fieldText(R.id.etStart);
        if (event.k == null) {
            event.k = new j.c.b.d.n.e.a.b_2();
        }
        event.k.l = fieldText(R.id.etEnd);
        // A missing box yields null, which string concatenation writes as the word null, for
        // example DTEND:null. An empty box yields an empty value such as DTEND:.
        String content = "BEGIN:VEVENT\nSUMMARY:" + event.e + "\nDESCRIPTION:" + event.f + "\nLOCATION:" + event.g
                + "\nORGANIZER:" + event.h + "\nDTSTART:" + event.j_3.l + "\nDTEND:" + event.k.l
                + "\nSTATUS:" + event.i + "\nEND:VEVENT";
        TextView textView = (TextView) findCachedView(R.id.tvContent);
        if (textView != null) {
            textView.setText(content);
        }
        // The item gets the event object and the same text in both f and g, with h set to 11.
        // TextFragment sets h to 7 and WifiFragment to 9 at the same step.
        j.c.b.d.n.e.a item = this.barcodeItem;
        if (item != null) {
            item.p = event;
            item.f = content;
            item.g = content;
            item.h = 11;
        }
    }

    /** The text of the edit box with that id; null when the box is missing. */
    private String fieldText(int id) {
        EditText editText = (AppCompatEditText) findCachedView(id);
        Editable text = editText != null ? editText.getText() : null;
        return text != null ? text.toString() : null;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        j.c.b.d.n.e.a item = this.barcodeItem;
        // The event is read from the item before the boxes are filled, so the boxes show the
        // stored event. With no item or no event, each box is given null.
        this.eventData = item != null ? item.p : null;
        ImageView imageView = (AppCompatImageView) findCachedView(R.id.btnCopy);
        if (imageView != null) {
            imageView.setOnClickListener(new CalendarClickListener(0, this));
        }
        ImageView imageView2 = (AppCompatImageView) findCachedView(R.id.btnShare);
        if (imageView2 != null) {
            imageView2.setOnClickListener(new CalendarClickListener(1, this));
        }
        EditText editText = (AppCompatEditText) findCachedView(R.id.etSummary);
        if (editText != null) {
            j.c.b.d.n.e.a.c event = this.eventData;
            editText.setText(event != null ? event.e : null);
        }
        EditText editText2 = (AppCompatEditText) findCachedView(R.id.etDescription);
        if (editText2 != null) {
            j.c.b.d.n.e.a.c event2 = this.eventData;
            editText2.setText(event2 != null ? event2.f : null);
        }
        EditText editText3 = (AppCompatEditText) findCachedView(R.id.etLocation);
        if (editText3 != null) {
            j.c.b.d.n.e.a.c event3 = this.eventData;
            editText3.setText(event3 != null ? event3.g : null);
        }
        EditText editText4 = (AppCompatEditText) findCachedView(R.id.etOrganizer);
        if (editText4 != null) {
            j.c.b.d.n.e.a.c event4 = this.eventData;
            editText4.setText(event4 != null ? event4.h : null);
        }
        EditText editText5 = (AppCompatEditText) findCachedView(R.id.etStatus);
        if (editText5 != null) {
            j.c.b.d.n.e.a.c event5 = this.eventData;
            editText5.setText(event5 != null ? event5.i : null);
        }
        EditText editText6 = (AppCompatEditText) findCachedView(R.id.etStart);
        if (editText6 != null) {
            j.c.b.d.n.e.a.c event6 = this.eventData;
            j.c.b.d.n.e.a.b_2 start;
            // Start and end are one level deeper, so both the event and its start (or end) object
            // must exist to show a value.
            editText6.setText((event6 == null || (start = event6.j_3) == null) ? null : start.l);
        }
        EditText editText7 = (AppCompatEditText) findCachedView(R.id.etEnd);
        if (editText7 != null) {
            j.c.b.d.n.e.a.c event7 = this.eventData;
            j.c.b.d.n.e.a.b_2 end;
            editText7.setText((event7 == null || (end = event7.k) == null) ? null : end.l);
        }
        TextView textView = (TextView) findCachedView(jna.vision.barcode.R.id.tvContent);
        if (textView != null) {
            j.c.b.d.n.e.a item2 = this.barcodeItem;
            // The content view shows the item's stored f text, not text rebuilt from the boxes;
            // readContent replaces it with rebuilt text.
            textView.setText(item2 != null ? item2.f : null);
        }
    }

    @Override // app.barcode.result.AbstractDetailFragment
    public void clearViews() {
        HashMap hashMap = this.viewCache5;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache here stops views of the destroyed layout from being returned after
        // the view is created again.
        clearViews();
    }

    @Override // app.barcode.result.AbstractDetailFragment
    public View findCachedView(int i) {
        if (this.viewCache5 == null) {
            this.viewCache5 = new HashMap();
        }
        View view = (View) this.viewCache5.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        // A null search result is stored too. A stored null reads as a miss, so the layout is
        // searched again on the next call for that id.
        this.viewCache5.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
