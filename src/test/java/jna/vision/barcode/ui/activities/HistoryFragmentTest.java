/*
 * Robolectric tests for the history tab: each test writes scan items through the app repository
 * off the test thread, opens the main screen on position 1, then waits for the list to show an
 * expected row count before reading or tapping rows. Because the insert and the list update arrive
 * asynchronously, rows polls while idling the main looper and only then measures and lays out the
 * list so child views exist. contents reads the content text of every attached row, and tap clicks
 * one control in a row and idles so the click's follow-up work runs.
 */
package jna.vision.barcode.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.data.barcode.ScanItem;
import app.history.fragment.HistoryFragment;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import jna.vision.barcode.App;
import jna.vision.barcode.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HistoryFragmentTest {

    static void insert(int valueFormat, String raw, String display, long time) throws Exception {
        Barcode barcode = DetailActivityTest.code(valueFormat, raw);
        barcode.g = display;
        // The insert goes through inBackground rather than the test thread; the time argument
        // orders the rows newest first and feeds the relative time text.
        app.history.fragment.HistoryViewModelTest.inBackground(
                () -> App.getInstance().getRepository().insert(new ScanItem(barcode, "", time)));
    }

    static MainActivity openHistory() {
        MainActivity activity = MainActivityTest.startMain();
        // Position 1 is the history tab, the same result path MainActivityTest checks.
        activity.onActivityResult(102, android.app.Activity.RESULT_OK, new Intent().putExtra("open_position", 1));
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The rows on screen, once the list has caught up with the database. */
    static RecyclerView rows(MainActivity activity, int expected) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Polls at most 200 times with 10 ms sleeps, about two seconds, idling each turn so
        // updates posted back to the main thread reach the adapter; it stops as soon as the count
        // matches, and the assertEquals below reports a count that never arrived.
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() != expected; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // Measuring after the wait makes the attached children reflect the final data, not an
        // earlier partial list.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(expected, list.getAdapter().getItemCount());
        return list;
    }

    static List<String> contents(RecyclerView list) {
        List<String> contents = new ArrayList<>();
        // Only attached children are read, not every adapter position, so this covers the rows
        // that fit the 1920 pixel layout.
        for (int i = 0; i < list.getChildCount(); i++) {
            contents.add(((android.widget.TextView) list.getChildAt(i).findViewById(R.id.historyContent)).getText().toString());
        }
        return contents;
    }

    static void tap(RecyclerView list, int row, int id) {
        list.getChildAt(row).findViewById(id).performClick();
        // Idling lets clipboard writes, launches and dialogs triggered by the click finish before
        // the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void rowsShowNewestFirstWithTitleContentAndTime() throws Exception {
        // The URL item is five minutes older than the geo item, so it is second on screen and its
        // time reads "5 minutes ago".
        insert(8, "https://example.org", "example.org", System.currentTimeMillis() - 5 * 60_000);
        insert(10, "geo:1,2", "1,2", System.currentTimeMillis());
        RecyclerView list = rows(openHistory(), 2);

        // The content text differs by type: the geo row shows its raw "geo:1,2" while the URL row
        // shows its display text "example.org".
        assertEquals(List.of("geo:1,2", "example.org"), contents(list));
        View url = list.getChildAt(1);
        assertEquals("URL", ((android.widget.TextView) url.findViewById(R.id.historyTitle)).getText().toString());
        assertEquals("5 minutes ago", ((android.widget.TextView) url.findViewById(R.id.historyTime)).getText().toString());
    }

    @Test
    public void typingFiltersWithSpacesMatchingAnythingBetweenWords() throws Exception {
        // Times 1 and 2 only fix the order; both rows are plain text items.
        insert(7, "red fast car", "red fast car", 1);
        insert(7, "blue car", "blue car", 2);
        MainActivity activity = openHistory();
        rows(activity, 2);
        ((SearchView) activity.findViewById(R.id.searchView)).setQuery("red car", false);
        assertEquals(List.of("red fast car"), contents(rows(activity, 1)));
        ((SearchView) activity.findViewById(R.id.searchView)).setQuery("", false);
        rows(activity, 2);
    }

    @Test
    public void deleteAllAsksFirstThenEmptiesTheHistory() throws Exception {
        insert(7, "one", "one", 1);
        MainActivity activity = openHistory();
        rows(activity, 1);
        activity.findViewById(R.id.deleteButton).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button closes the dialog and leaves the row in place.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        rows(activity, 1);

        activity.findViewById(R.id.deleteButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        rows(activity, 0);
    }

    @Test
    public void rowControlsCopyOpenSearchAndShowTheCode() throws Exception {
        insert(10, "geo:1,2", "1,2", 1);
        insert(7, "note", "note text", 2);
        MainActivity activity = openHistory();
        RecyclerView list = rows(activity, 2);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

        // Row 0 is the newer note item, so its copy puts its display text "note text" on the
        // clipboard, while the geo row copies its raw value.
        tap(list, 0, R.id.historyCopy);
        assertEquals("note text", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        tap(list, 1, R.id.historyCopy);
        assertEquals("geo:1,2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Earlier taps may have queued starts, so the queue is emptied before each launch is
        // checked.
        shadowOf(activity).clearNextStartedActivities();
        tap(list, 0, R.id.histotyItem);
        org.robolectric.shadows.ShadowActivity.IntentForResult detail = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(102, detail.requestCode);
        assertEquals(DetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        // The extra is parsed back with Gson and one field is compared with the raw value passed
        // to insert.
        assertEquals("note", new Gson().fromJson(detail.intent.getStringExtra("barcode_item"), Barcode.class).f);

        shadowOf(activity).clearNextStartedActivities();
        tap(list, 0, R.id.historySearch);
        // The search uses the display text "note text", with its space encoded as %20 in the
        // query.
        assertEquals("https://www.google.com/m/search?q=note%20text", shadowOf(activity).getNextStartedActivity().getData().toString());

        // All three controls of a row open the code image screen.
        for (int control : new int[]{R.id.historyView, R.id.historyIcon, R.id.historyQRImageText}) {
            tap(list, 0, control);
            assertEquals(ImageCodeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
