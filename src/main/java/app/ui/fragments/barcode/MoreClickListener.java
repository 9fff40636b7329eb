/*
 * Handles clicks on the three action rows of the More screen, with the action chosen by an integer
 * code. Code 0 shares a text with the app's store page through a chooser, code 1 opens a feedback
 * email chooser, and code 2 opens the policy page in a viewer. Each branch casts the owner to
 * MoreFragment and does nothing while the fragment has no activity.
 */
package app.ui.fragments.barcode;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import jna.vision.barcode.App;
import jna.vision.barcode.R;

import kotlin.jvm.internal.Intrinsics;
import common.util.text.helpers.StringUtils;

public final class MoreClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; only 0, 1 and 2 are handled, and any other value throws when
     * the view is clicked.
     */
    public final int action;

    /**
     * Stored as Object and cast to MoreFragment on every click, so any other type fails with
     * ClassCastException at click time, not at construction.
     */
    public final Object owner;

    public MoreClickListener(int action, Object fragment) {
        this.action = action;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        if (action != 0) {
            if (action != 1) {
                if (action != 2) {
                    // throw null raises a NullPointerException, so an unknown code is caught here
                    // and not silently ignored.
                    throw null;
                }
                // Each branch does nothing when getActivity() is null.
                if (((MoreFragment) this.owner).getActivity() != null) {
                    Activity activity = ((MoreFragment) this.owner).getActivity();
                    Intrinsics.checkNotNull(activity);
                    Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
                    Intrinsics.checkNotNullParameter(activity, "activity");
                    String url = "https://policy.example/home";
                    Intrinsics.checkNotNullParameter(url, "url");
                    // The url is a non-empty constant, so this check passes and the view intent is
                    // always started.
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse("https://policy.example/home"));
                        activity.startActivity(intent);
                    }
                }
            } else if (((MoreFragment) this.owner).getActivity() != null) {
                Activity activity = ((MoreFragment) this.owner).getActivity();
                Intrinsics.checkNotNull(activity);
                Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
                Intrinsics.checkNotNullParameter(activity, "activity");
                String[] recipients = {"feedback@mail.example"};
                Intent intent2 = new Intent("android.intent.action.SEND");
                intent2.setData(Uri.parse("mailto:"));
                intent2.setType("text/plain");
                intent2.putExtra("android.intent.extra.EMAIL", recipients);
                intent2.putExtra("android.intent.extra.SUBJECT", "Feedback-Barcode Scanner");
                // The chooser makes the user pick the mail app on each click instead of a default.
                activity.startActivity(Intent.createChooser(intent2, "Send Email"));
            }
        } else if (((MoreFragment) this.owner).getActivity() != null) {
            Activity activity = ((MoreFragment) this.owner).getActivity();
            Intrinsics.checkNotNull(activity);
            Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
            Intrinsics.checkNotNullParameter(activity, "activity");
            StringBuilder builder = StringUtils.newBuilder("");
            // The message is the localized tools_app string followed by a space and the store
            // link, read through the App singleton rather than the activity.
            builder.append(App.getInstance().getString(R.string.tools_app));
            builder.append(" https://play.google.com/store/apps/details?id=jna.vision.barcode");
            String message = builder.toString();
            Intrinsics.checkNotNullParameter(message, "message");
            Intent intent3 = new Intent("android.intent.action.SEND");
            intent3.setType("text/plain");
            intent3.putExtra("android.intent.extra.TEXT", message);
            // Sent as plain text through a chooser titled Share App, so any app accepting text can
            // receive it.
            activity.startActivity(Intent.createChooser(intent3, "Share App"));
        }
    }
}
