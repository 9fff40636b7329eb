/*
 * Robolectric tests that drive the Generate and More tabs by handing the main screen a result that
 * selects a tab, then clicking its views and checking the intents it starts. Each test calls
 * openTab first: it builds the activity, commits the tab switch and empties the queue of started
 * activities, so later reads see only what the test's own clicks launched. rate fakes a release on
 * the smile rating at a chosen star, and chosen takes the next started chooser and returns the
 * intent it wraps.
 */
package jna.vision.barcode.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hsalf.smilerating.SmileRating;

import jna.vision.barcode.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GenerateAndMoreTest {

    static MainActivity openTab(int position) {
        MainActivity activity = MainActivityTest.startMain();
        // Request code 102 with RESULT_OK and an "open_position" extra is the same route a detail
        // result takes to switch tabs; in these tests 2 reaches the generate list and 3 the more
        // page.
        activity.onActivityResult(102, android.app.Activity.RESULT_OK, new Intent().putExtra("open_position", position));
        // Idling commits the fragment switch before any view is looked up by id.
        ShadowLooper.idleMainLooper();
        // Without this clear, activities started during startup would be returned first by
        // getNextStartedActivity and break the assertions that follow a click.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    @Test
    public void aGenerateRowOpensCreateModeOfItsType() {
        MainActivity activity = openTab(2);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // A RecyclerView attaches no children until it is measured and laid out, so getChildAt(3)
        // would be null without this fixed 1080 by 1920 pass.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(11, list.getAdapter().getItemCount());

        // The row at index 3 is expected to launch create mode for item type 4, for result with
        // the same request code 102 used for tab results.
        list.getChildAt(3).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(102, started.requestCode);
        assertEquals(4, started.intent.getIntExtra("barcode_item_type", 0));
        assertTrue(started.intent.getBooleanExtra("barcode_create", false));
    }

    static void rate(MainActivity activity, int stars) {
        SmileRating rating = activity.findViewById(R.id.smile_rating);
        // A 500 pixel wide layout makes each star a 100 pixel band, so stars * 100 - 50 is the
        // middle of that band: 1 star taps x = 50, 4 stars x = 350.
        rating.layout(0, 0, 500, 100);
        long now = SystemClock.uptimeMillis();
        // Only the release event is sent; idling then runs whatever it posted to the main thread
        // before the test checks for intents or dialogs.
        rating.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, stars * 100 - 50, 50, 0));
        ShadowLooper.idleMainLooper();
    }

    static Intent chosen(MainActivity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Asserting ACTION_CHOOSER first makes a plain launch fail here instead of returning a
        // null extra.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void lowRatingsSendFeedbackAndHighOnesOfferTheStorePage() {
        MainActivity activity = openTab(3);
        // Ratings of 1 and 2 both lead to a feedback mail chooser.
        rate(activity, 1);
        Intent feedback = chosen(activity);
        assertEquals(Intent.ACTION_SEND, feedback.getAction());
        assertEquals("Feedback-Barcode Scanner", feedback.getStringExtra(Intent.EXTRA_SUBJECT));
        rate(activity, 2);
        assertEquals(Intent.ACTION_SEND, chosen(activity).getAction());

        // A rating of 4 shows a dialog instead of a chooser, and only its positive button opens
        // the store page.
        rate(activity, 4);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Thank you! Would you rate us on the store?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("https://play.google.com/store/apps/details?id=jna.vision.barcode", shadowOf(activity).getNextStartedActivity().getData().toString());
    }

    @Test
    public void shareFeedbackAndPrivacyButtons() {
        MainActivity activity = openTab(3);
        activity.findViewById(R.id.btnShareApp).performClick();
        // The shared text is the app name, one space, then the store link.
        assertEquals("Barcode Scanner https://play.google.com/store/apps/details?id=jna.vision.barcode", chosen(activity).getStringExtra(Intent.EXTRA_TEXT));
        activity.findViewById(R.id.btnFeedback).performClick();
        assertEquals("feedback@mail.example", chosen(activity).getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        activity.findViewById(R.id.btnPrivacyPolicy).performClick();
        // The privacy link is started directly, not through a chooser, so it is read without
        // chosen.
        assertEquals("https://policy.example/home", shadowOf(activity).getNextStartedActivity().getData().toString());
    }
}
