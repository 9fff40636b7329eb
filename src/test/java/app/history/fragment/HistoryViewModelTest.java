/*
 * Checks HistoryViewModel against the real history database: rows go in through the App repository
 * on a worker thread, a query string is set, and the LiveData results are collected on
 * Robolectric's main looper. The asserted lists assume each test starts with an empty history.
 */
package app.history.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.data.barcode.ScanItem;

import com.google.android.gms.vision.barcode.Barcode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import jna.vision.barcode.App;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HistoryViewModelTest {

    /** Runs work off the main thread, as the program's coroutines do (Room refuses the main thread). */
    public static void inBackground(Runnable work) throws Exception {
        // get blocks until the work ends, so rows are stored before the test goes on; an exception
        // in the work comes back wrapped in an ExecutionException.
        Executors.newSingleThreadExecutor().submit(work).get();
    }

    /**
     * The raw text goes into both f and g, and time becomes the row's stored time, which the first
     * test reads back.
     */
    static void insert(String raw, int valueFormat, long time) throws Exception {
        Barcode barcode = new Barcode();
        barcode.e = 256;
        barcode.f = raw;
        barcode.g = raw;
        barcode.h = valueFormat;
        inBackground(() -> App.getInstance().getRepository().insert(new ScanItem(barcode, "", time)));
    }

    /** The next value the live query delivers on the main looper. */
    static List<ScanItem> await(LiveData<List<ScanItem>> live) throws Exception {
        List<List<ScanItem>> seen = new ArrayList<>();
        Observer<List<ScanItem>> observer = seen::add;
        live.observeForever(observer);
        // Polls for up to about two seconds, 200 rounds of 10 ms, idling the main looper each
        // round so the LiveData can dispatch to the observer.
        for (int i = 0; i < 200 && seen.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        live.removeObserver(observer);
        assertTrue("the live query delivered no rows", !seen.isEmpty());
        // Only the latest delivered list counts, in case the observer saw an earlier one.
        return seen.get(seen.size() - 1);
    }

    static List<String> raws(List<ScanItem> items) {
        List<String> raws = new ArrayList<>();
        for (ScanItem item : items) {
            raws.add(item.barcode.f);
        }
        return raws;
    }

    @Test
    public void insertedCodesComeBackNewestFirstWithTheirFields() throws Exception {
        insert("https://example.org", 8, 1000L);
        insert("hello", 7, 2000L);
        HistoryViewModel model = new HistoryViewModel();
        model.setQuery("");

        List<ScanItem> items = await(model.results);

        // The row inserted second, with time 2000, is expected before the one with time 1000.
        assertEquals(List.of("hello", "https://example.org"), raws(items));
        ScanItem url = items.get(1);
        assertEquals(8, url.barcode.h);
        assertEquals(256, url.barcode.e);
        assertEquals(1000L, url.time);
        assertTrue(url.id > 0);
    }

    @Test
    public void spacesInTheQueryMatchAnythingBetweenWordsAndEveryWordIsNeeded() throws Exception {
        insert("red fast car", 7, 1L);
        insert("red bike", 7, 2L);
        insert("blue car", 7, 3L);
        HistoryViewModel model = new HistoryViewModel();
        // "red car" keeps only "red fast car": "red bike" lacks car and "blue car" lacks red.
        model.setQuery("red car");

        assertEquals(List.of("red fast car"), raws(await(model.results)));
    }

    @Test
    public void deleteAllTaskEmptiesTheHistory() throws Exception {
        insert("one", 7, 1L);
        insert("two", 7, 2L);
        HistoryViewModel model = new HistoryViewModel();
        // The delete task runs directly with a null continuation, off the main thread, before any
        // query is observed, so the live query starts on the emptied table.
        inBackground(() -> new DeleteAllTask(model, null).invokeSuspend(Unit.INSTANCE));
        model.setQuery("");

        assertTrue(await(model.results).isEmpty());
    }
}
