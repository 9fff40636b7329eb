/*
 * Drives DetailActivity under Robolectric for each code value format. A code goes in as Gson JSON
 * in the "barcode_item" extra, or a type goes in with the create flag, and the tests check which
 * result fragment is shown, which fields are filled, what readContent builds from typed fields and
 * what the buttons and menu start. History checks read the real database through the repository's
 * DAO and poll, because rows are stored in the background.
 */
package jna.vision.barcode.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.barcode.result.AbstractDetailFragment;
import app.data.barcode.ScanItem;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.TimeUnit;

import jna.vision.barcode.App;
import jna.vision.barcode.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * Native graphics mode makes saved pictures real encoded bytes, which the save test inspects.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailActivityTest {

    /**
     * Builds a minimal code: the raw text is copied into f and g, the value format goes into h,
     * and e is set to 256 here. Callers add the nested objects a format needs.
     */
    public static Barcode code(int valueFormat, String raw) {
        Barcode barcode = new Barcode();
        barcode.e = 256;
        barcode.f = raw;
        barcode.g = raw;
        barcode.h = valueFormat;
        return barcode;
    }

    /** Opens the detail screen as HistoryItemListener and ImagePickerFragment do: the code as JSON. */
    public static DetailActivity open(j.c.b.d.n.e.a barcode) {
        // Gson turns the code into JSON, and setup runs the activity through to resumed, so the
        // result fragment can be looked up as soon as this returns.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("barcode_item", new Gson().toJson(barcode));
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    static AbstractDetailFragment fragment(DetailActivity activity) {
        // The result fragment is the one hosted in nav_host_fragment; the cast fails if another
        // kind of fragment sits there.
        return (AbstractDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    static String text(DetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Setting text runs no looper, so anything the screen posts in response waits for the next
     * idle.
     */
    static void type(DetailActivity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    static void click(DetailActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click runs whatever the click posted to the main looper before the test
        // checks.
        ShadowLooper.idleMainLooper();
    }

    static Intent chooserTarget(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share actions are wrapped in a chooser; the intent that does the work is its
        // EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void eachValueFormatShowsTheCodesFields() {
        Barcode contact = code(1, "MECARD:N:Ann Lee;;");
        // The nested objects are filled by hand here; each asserted edit text must show the value
        // set for it, and tvContent keeps the raw MECARD text.
        contact.q = new j.c.b.d.n.e.a.d();
        contact.q.e = new j.c.b.d.n.e.a.h_2();
        contact.q.e.h = "Ann";
        contact.q.e.j_3 = "Lee";
        contact.q.f = "ACME";
        contact.q.h = new j.c.b.d.n.e.a.i_2[]{new j.c.b.d.n.e.a.i_2(1, "555-1234")};
        DetailActivity activity = open(contact);
        assertTrue(fragment(activity) instanceof app.barcode.result.ContactResultFragment);
        assertEquals("Ann", text(activity, R.id.etFirstName));
        assertEquals("Lee", text(activity, R.id.etLastName));
        assertEquals("ACME", text(activity, R.id.etOrganization));
        assertEquals("555-1234", text(activity, R.id.etPhone));
        assertEquals("MECARD:N:Ann Lee;;", text(activity, R.id.tvContent));
        assertEquals("Contact info", activity.getTitle().toString());

        Barcode email = code(2, "mailto:a@b.org");
        email.emailInfo = new j.c.b.d.n.e.a.f();
        email.emailInfo.f = "a@b.org";
        email.emailInfo.g = "Hi";
        activity = open(email);
        assertEquals("a@b.org", text(activity, R.id.etEmail));
        assertEquals("Hi", text(activity, R.id.etSubject));

        Barcode sms = code(6, "smsto:555:hello");
        sms.smsResult = new j.c.b.d.n.e.a.SmsResult();
        sms.smsResult.number = "555";
        sms.smsResult.message = "hello";
        activity = open(sms);
        assertEquals("555", text(activity, R.id.etPhone));
        assertEquals("hello", text(activity, R.id.etMessage));

        Barcode wifi = code(9, "WIFI:S:Home;T:WPA;P:pw;;");
        wifi.m = new j.c.b.d.n.e.a.l_2();
        wifi.m.e = "Home";
        wifi.m.f = "pw";
        wifi.m.g = 2;
        activity = open(wifi);
        assertEquals("Home", text(activity, R.id.etWifi));
        // With 2 in wifi.m.g the spinner must show WPA; the read-back test checks the same pairing
        // from the other side.
        assertEquals("WPA", ((Spinner) activity.findViewById(R.id.spinerWifiType)).getSelectedItem());

        Barcode geo = code(10, "geo:48.85,2.35");
        geo.o = new j.c.b.d.n.e.a.g_2();
        geo.o.e = 48.85;
        geo.o.f = 2.35;
        activity = open(geo);
        assertEquals("48.85", text(activity, R.id.etLatitude));
        // Coordinates are doubles shown in their plain decimal form.
        assertEquals("2.35", text(activity, R.id.etLongitude));

        Barcode event = code(11, "BEGIN:VEVENT");
        event.p = new j.c.b.d.n.e.a.c();
        event.p.e = "Party";
        event.p.j_3 = new j.c.b.d.n.e.a.b_2();
        event.p.j_3.l = "20261224T180000";
        activity = open(event);
        assertEquals("Party", text(activity, R.id.etSummary));
        assertEquals("20261224T180000", text(activity, R.id.etStart));

        Barcode url = code(8, "https://example.org");
        url.url = new Barcode.UrlBookmark();
        url.url.url = "https://example.org";
        activity = open(url);
        assertEquals("https://example.org", text(activity, R.id.etText));
        // A URL code fills the same etText field as plain text, and the title becomes URL.
        assertEquals("URL", activity.getTitle().toString());

        activity = open(code(7, "plain words"));
        assertEquals("plain words", text(activity, R.id.etText));
        activity = open(code(5, "4006381333931"));
        assertEquals("4006381333931", text(activity, R.id.etText));
        activity = open(code(3, "9780306406157"));
        // Format 3 is the one checked here through tvContent rather than etText.
        assertEquals("9780306406157", text(activity, R.id.tvContent));
    }

    @Test
    public void readBackBuildsTheContentOfEachFormat() {
        DetailActivity activity = open(code(9, ""));
        type(activity, R.id.etWifi, "Home");
        type(activity, R.id.etPassword, "pw");
        ((Spinner) activity.findViewById(R.id.spinerWifiType)).setSelection(1);
        // Spinner position 1 with a name and password gives a T:WPA part and stores 2 in wifi.m.g.
        fragment(activity).readContent();
        assertEquals("WIFI:S:Home;T:WPA;P:pw;;", text(activity, R.id.tvContent));
        assertEquals(2, fragment(activity).barcodeItem.m.g);
        ((Spinner) activity.findViewById(R.id.spinerWifiType)).setSelection(2);
        // Position 2 drops the T: part entirely and keeps S: and P:.
        fragment(activity).readContent();
        assertEquals("WIFI:S:Home;P:pw;;", text(activity, R.id.tvContent));
        type(activity, R.id.etWifi, "Cafe;Bar");
        // A semicolon in the name is backslash-escaped in the content, as escapeCodeField does,
        // while the stored name keeps it plain.
        fragment(activity).readContent();
        assertEquals("WIFI:S:Cafe\\;Bar;P:pw;;", text(activity, R.id.tvContent));
        assertEquals("Cafe;Bar", fragment(activity).barcodeItem.m.e);

        activity = open(code(1, ""));
        type(activity, R.id.etFirstName, "Ann");
        type(activity, R.id.etLastName, "Lee");
        type(activity, R.id.etPhone, "555");
        type(activity, R.id.etEmail, "a@b.org");
        fragment(activity).readContent();
        // Every MECARD field is written even when empty, in the order N, ORG, TEL, URL, EMAIL,
        // ADR, NOTE, and N joins the first and last name with a space.
        assertEquals("MECARD:N:Ann Lee;ORG:;TEL:555;URL:;EMAIL:a@b.org;ADR:;NOTE:;;", text(activity, R.id.tvContent));
        assertEquals("555", fragment(activity).barcodeItem.q.h[0].f);

        activity = open(code(6, ""));
        type(activity, R.id.etPhone, "555");
        type(activity, R.id.etMessage, "hi");
        fragment(activity).readContent();
        // Each simple format builds its content from a prefix and the typed fields:
        // smsto:number:message here, then tel:, mailto: and geo:latitude,longitude.
        assertEquals("smsto:555:hi", fragment(activity).barcodeItem.f);

        activity = open(code(4, ""));
        type(activity, R.id.etPhone, "123");
        fragment(activity).readContent();
        assertEquals("tel:123", fragment(activity).barcodeItem.f);

        activity = open(code(2, ""));
        type(activity, R.id.etEmail, "x@y.org");
        fragment(activity).readContent();
        assertEquals("mailto:x@y.org", fragment(activity).barcodeItem.f);

        activity = open(code(10, ""));
        type(activity, R.id.etLatitude, "1.5");
        type(activity, R.id.etLongitude, "2.5");
        fragment(activity).readContent();
        assertEquals("geo:1.5,2.5", fragment(activity).barcodeItem.f);
        // The longitude is also parsed into a double on the stored code and compared with no
        // tolerance.
        assertEquals(2.5, fragment(activity).barcodeItem.o.f, 0);
    }

    @Test
    public void viewCodeOpensTheCodeImageAndNothingForAnEmptyCode() {
        DetailActivity activity = open(code(7, ""));
        type(activity, R.id.etText, "");
        // An empty text makes the button start nothing.
        click(activity, R.id.generateButton);
        assertNull(shadowOf(activity).getNextStartedActivity());

        type(activity, R.id.etText, "hello");
        click(activity, R.id.generateButton);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageCodeActivity.class.getName(), started.getComponent().getClassName());
        // The opened image screen gets the edited code as JSON, not the one the screen was opened
        // with.
        assertEquals("hello", new Gson().fromJson(started.getStringExtra("barcode_item"), Barcode.class).f);
    }

    /** Opens the detail screen as the Generate tab does: a type in create mode. */
    static DetailActivity create(int type) {
        // No code is passed; the type and the create flag alone make the screen show an empty form
        // of that format.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("barcode_item_type", type).putExtra("barcode_create", true);
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    /** Taps the View / Create code button and returns the code the opened ImageCodeActivity got. */
    static Barcode createCode(DetailActivity activity) {
        click(activity, R.id.generateButton);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageCodeActivity.class.getName(), started.getComponent().getClassName());
        // Returns the code the image screen received, so callers can check its content without a
        // history read.
        return new Gson().fromJson(started.getStringExtra("barcode_item"), Barcode.class);
    }

    @Test
    public void createModeAddsTheCodeToHistory() throws Exception {
        DetailActivity activity = create(4);
        assertEquals("Phone", activity.getTitle().toString());
        // Create mode titles the screen by its format and labels the button Create Code; creating
        // also stores one history row with the built content and format.
        assertEquals("Create Code", text(activity, R.id.generateButtonTextView));
        type(activity, R.id.etPhone, "0123");
        createCode(activity);
        List<ScanItem> history = HistoryRows.all();
        assertEquals(1, history.size());
        assertEquals("tel:0123", history.get(0).barcode.f);
        assertEquals(4, history.get(0).barcode.h);
    }

    @Test
    public void createCodeForContactIsbnAndCalendarAndAWepWifiReopensAsWep() throws Exception {
        DetailActivity activity = create(1);
        type(activity, R.id.etFirstName, "Ann");
        type(activity, R.id.etPhone, "555");
        // With only a first name, the N field keeps the separating space, giving "Ann" followed by
        // a space.
        assertEquals("MECARD:N:Ann ;ORG:;TEL:555;URL:;EMAIL:;ADR:;NOTE:;;", createCode(activity).f);

        activity = create(3);
        type(activity, R.id.etText, "9780306406157");
        Barcode isbn = createCode(activity);
        assertEquals("9780306406157", isbn.f);
        assertEquals(3, isbn.h);

        activity = create(11);
        type(activity, R.id.etSummary, "Party");
        type(activity, R.id.etStart, "20261224T180000");
        Barcode event = createCode(activity);
        // The event content puts each VEVENT field on its own line, empty ones included, and the
        // summary Party is also found in the stored event.
        assertEquals("BEGIN:VEVENT\nSUMMARY:Party\nDESCRIPTION:\nLOCATION:\nORGANIZER:\nDTSTART:20261224T180000\nDTEND:"
                + "\nSTATUS:\nEND:VEVENT", event.f);
        assertEquals("Party", event.p.e);
        assertEquals(11, event.h);

        activity = create(9);
        type(activity, R.id.etWifi, "Home");
        ((Spinner) activity.findViewById(R.id.spinerWifiType)).setSelection(0);
        // Spinner position 0 is saved and must reopen as WEP after the round trip through history.
        createCode(activity);
        // Four codes were created in this test, so the read waits for four rows; only their sorted
        // formats are compared, not their order.
        List<ScanItem> history = HistoryRows.all(4);
        assertEquals(List.of(1, 3, 9, 11), history.stream().map(row -> row.barcode.h).sorted().collect(java.util.stream.Collectors.toList()));
        j.c.b.d.n.e.a wifi = history.stream().filter(row -> row.barcode.h == 9).findFirst().get().barcode;
        activity = open(wifi);
        assertEquals("WEP", ((Spinner) activity.findViewById(R.id.spinerWifiType)).getSelectedItem());
        // The contact created first must reopen with its first name taken from the stored row.
        activity = open(history.stream().filter(row -> row.barcode.h == 1).findFirst().get().barcode);
        assertEquals("Ann", text(activity, R.id.etFirstName));
    }

    @Test
    public void isbnOfTheWrongLengthShowsItsError() {
        DetailActivity activity = open(code(3, "123"));
        type(activity, R.id.etText, "123");
        fragment(activity).readContent();
        // Read-back of an ISBN shorter than 13 digits puts this error on the text input layout;
        // with 13 digits the value reaches tvContent.
        assertEquals("ISBN must have 13 numbers", ((TextInputLayout) activity.findViewById(R.id.tiText)).getError().toString());

        type(activity, R.id.etText, "9780306406157");
        fragment(activity).readContent();
        assertEquals("9780306406157", text(activity, R.id.tvContent));
    }

    @Test
    public void copyShareAndSearchButtons() {
        DetailActivity activity = open(code(7, "some text"));
        click(activity, R.id.btnCopy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the text on the clipboard and shows it as the snackbar message.
        assertEquals("some text", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("some text", SnackbarTexts.message());

        click(activity, R.id.btnShare);
        Intent share = chooserTarget(shadowOf(activity).getNextStartedActivity());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("some text", share.getStringExtra(Intent.EXTRA_TEXT));

        click(activity, R.id.btnSearch);
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, search.getAction());
        // Search opens a VIEW intent for a web search with the text URL-encoded, the space
        // becoming %20.
        assertEquals("https://www.google.com/m/search?q=some%20text", search.getData().toString());

        activity = open(code(5, "4006381333931"));
        // A product number code gets a shopping search built from the raw value.
        click(activity, R.id.searchEbay);
        assertEquals("https://www.ebay.com/sch/i.html?_nkw=4006381333931", shadowOf(activity).getNextStartedActivity().getData().toString());
        // Typing a shortened number sets an error on the field at once, with no readContent call.
        type(activity, R.id.etText, "40063");
        assertEquals("5", ((EditText) activity.findViewById(R.id.etText)).getError().toString());

        activity = open(code(3, "9780306406157"));
        click(activity, R.id.searchOpenFood);
        // An ISBN code's searchOpenFood button opens a link whose search_terms carry the ISBN.
        assertTrue(shadowOf(activity).getNextStartedActivity().getData().toString().contains("search_terms=9780306406157"));
    }

    @Test
    public void saveImageWithPermissionWritesAPictureAndAddsTheCode() throws Exception {
        java.io.ByteArrayOutputStream picture = new java.io.ByteArrayOutputStream();
        // The content resolver gets a stream for the URI the image is expected to be inserted
        // under, so whatever the screen writes can be read back below.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerOutputStream(android.net.Uri.parse("content://media/external/images/media/1"), picture);
        DetailActivity activity = open(code(7, "saved text"));
        click(activity, R.id.saveQRCode);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Without the permission, the save button only asks for it, with request code 103.
        assertEquals(103, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The grant arrives through the result callback, as the system would deliver it; idling
        // then lets the save finish.
        activity.onRequestPermissionsResult(103, request.requestedPermissions, new int[]{0});
        ShadowLooper.idleMainLooper();

        // The shown location is the path part of the inserted content URI.
        assertEquals("/external/images/media/1", text(activity, R.id.localPhotoUrl));
        assertEquals((byte) 0xFF, picture.toByteArray()[0]);
        // The stream must begin with these two bytes, which shows real picture bytes, not an empty
        // stream, reached the resolver.
        assertEquals((byte) 0xD8, picture.toByteArray()[1]);
        assertEquals("Saved", SnackbarTexts.title());
        assertEquals(View.GONE, activity.findViewById(R.id.saveQRCode).getVisibility());
        // Saving hides the save button, shows a Saved snackbar and stores the code in history.
        assertEquals("saved text", HistoryRows.all().get(0).barcode.f);
    }

    @Test
    public void detailMenuReturnsTheTabAndUpGoesBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("barcode_item", new Gson().toJson(code(7, "x"))).putExtra("is_from_scan_fragment", true);
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        shadowOf(activity).clickMenuItem(R.id.menu_detail);
        // Opened from the scan page, the menu item finishes with RESULT_OK (-1) and open_position
        // 1; opened otherwise, it returns open_position 0.
        assertTrue(activity.isFinishing());
        assertEquals(-1, shadowOf(activity).getResultCode());
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("open_position", -1));

        activity = open(code(7, "x"));
        shadowOf(activity).clickMenuItem(R.id.menu_detail);
        assertEquals(0, shadowOf(activity).getResultIntent().getIntExtra("open_position", -1));

        activity = open(code(7, "x"));
        shadowOf(activity).clickMenuItem(android.R.id.home);
        // The toolbar's home item finishes the screen.
        assertTrue(activity.isFinishing());
    }

    /** The history rows, read back through the program's repository. */
    static final class HistoryRows {
        static List<ScanItem> all() throws Exception {
            return all(1);
        }

        /** The rows once at least count of them are stored (inserts run in the background). */
        static List<ScanItem> all(int count) throws Exception {
            // Polls for up to 100 rounds of 20 ms, about two seconds, idling the main looper each
            // round so work the screen posted can run.
            for (int i = 0; i < 100; i++) {
                ShadowLooper.idleMainLooper();
                List<ScanItem> rows = read();
                if (rows.size() >= count) {
                    return rows;
                }
                Thread.sleep(20);
            }
            // After the last round the rows are returned anyway, so the caller's own assertion
            // reports a short history.
            return read();
        }

        @SuppressWarnings("unchecked")
        static List<ScanItem> read() throws Exception {
            // Reads the table directly through the DAO implementation, newest id first, with a
            // query that binds no arguments.
            app.data.barcode.BarcodeItemDaoImpl dao = (app.data.barcode.BarcodeItemDaoImpl) App.getInstance().getRepository().dao;
            androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("select * from barcode_table order by id DESC", 0);
            // The query runs on a fresh single-thread executor because Room refuses queries on the
            // main thread, and get waits for the list.
            return java.util.concurrent.Executors.newSingleThreadExecutor()
                    .submit(() -> (List<ScanItem>) new app.data.barcode.BarcodeListCallable(dao, query).call()).get();
        }
    }

    /** The texts of the last snackbar the program showed. */
    static final class SnackbarTexts {
        static String title() {
            // SnackbarHelper keeps the views of the last snackbar in static fields, and these
            // helpers read those fields.
            return app.ui.util.SnackbarHelper.titleView.getText().toString();
        }

        static String message() {
            return app.ui.util.SnackbarHelper.messageView.getText().toString();
        }
    }
}
