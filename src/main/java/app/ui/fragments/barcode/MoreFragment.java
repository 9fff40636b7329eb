/*
 * Runs the More screen: a smile rating bar, share, feedback and privacy rows, and an optional
 * banner ad. When the host activity is created it attaches listeners to views found through
 * findCachedView, which keeps lookups by id in viewCache until clearViews empties it. A rating of
 * 3 to 5 shows a dialog whose OK button opens the store page; any other rating opens a feedback
 * email chooser. The banner loads only when moreBanner.enabled is set in the app's scan settings,
 * and a failed load hides the ad container.
 */
package app.ui.fragments.barcode;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.ui.base.BaseFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.hsalf.smilerating.SmileRating;

import j.c.b.d.a.k_2;

import java.util.HashMap;

import jna.vision.barcode.App;
import jna.vision.barcode.R;

import kotlin.jvm.internal.Intrinsics;
import common.view.ext.ViewExtensions;
import common.util.text.helpers.StringUtils;
import androidx.fragment.app.FragmentActivity;

public final class MoreFragment extends BaseFragment {
    /**
     * Maps a view id to the View found under getView() and is created lazily on the first lookup.
     * A null from findViewById is stored too, but get then returns null, so that id is searched
     * again next time.
     */
    public HashMap viewCache;

    /**
     * Each callback only writes its own line to ScanDebug, except t, which also hides the ad
     * container so no empty space remains.
     */
    public final j.c.b.d.a.c adListener = new j.c.b.d.a.c() {
        @Override
        public void u() {
            StringUtils.logClassMessage(getClass(), new StringBuilder(), "banner onAdImpression ", "msg", "ScanDebug");
        }

        @Override
        public void A() {
            StringUtils.logClassMessage(getClass(), new StringBuilder(), "banner onAdLoaded ", "msg", "ScanDebug");
        }

        @Override
        public void G() {
            StringUtils.logClassMessage(getClass(), new StringBuilder(), "banner onAdOpened ", "msg", "ScanDebug");
        }

        @Override
        public void o() {
            StringUtils.logClassMessage(getClass(), new StringBuilder(), "banner onAdClicked ", "msg", "ScanDebug");
        }

        @Override
        public void j() {
            StringUtils.logClassMessage(getClass(), new StringBuilder(), "banner onAdClosed ", "msg", "ScanDebug");
        }

        @Override
        public void t(k_2 error) {
            StringUtils.logClassMessage(getClass(), new StringBuilder(), "banner onAdFailedToLoad ", "msg", "ScanDebug");
            // The lookup runs at callback time; if the view has already been destroyed and the
            // cache is empty, getView() is null and nothing is hidden.
            RelativeLayout relativeLayout = (RelativeLayout) findCachedView(R.id.adContainer);
            if (relativeLayout != null) {
                ViewExtensions.setGone(relativeLayout, true);
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each optional view is null-checked before wiring, so a layout without it skips that
        // feature instead of crashing.
        SmileRating smileRating = (SmileRating) findCachedView(R.id.smile_rating);
        if (smileRating != null) {
            smileRating.setOnRatingSelectedListener(new SmileRating.e() {
                @Override
                public final void a(int rating, boolean reselected) {
                    MoreFragment fragment = MoreFragment.this;
                    // Nothing happens when getActivity() is null, so a rating picked at that point is
                    // dropped.
                    if (fragment.getActivity() != null) {
                        Activity activity;
                        Intent intent;
                        // Ratings 1 and 2 and any value outside 1 to 5 each build the same email
                        // intent in their own branch and then join at the subject line below; for
                        // example, 2 goes to the else branch, gets the subject and opens the
                        // chooser.
                        if (rating != 1) {
                            if (rating != 2) {
                                // Good ratings lead to the store, everything else to feedback mail
                                if (rating == 3 || rating == 4 || rating == 5) {
                                    fragment.showRatingDialog();
                                    return;
                                }
                                activity = fragment.getActivity();
                                Intrinsics.checkNotNull(activity);
                                Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
                                Intrinsics.checkNotNullParameter(activity, "activity");
                                intent = new Intent("android.intent.action.SEND");
                                intent.setData(Uri.parse("mailto:"));
                                intent.setType("text/plain");
                                intent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@mail.example"});
                            } else {
                                activity = fragment.getActivity();
                                Intrinsics.checkNotNull(activity);
                                Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
                                Intrinsics.checkNotNullParameter(activity, "activity");
                                intent = new Intent("android.intent.action.SEND");
                                intent.setData(Uri.parse("mailto:"));
                                intent.setType("text/plain");
                                intent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@mail.example"});
                            }
                        } else {
                            activity = fragment.getActivity();
                            Intrinsics.checkNotNull(activity);
                            Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
                            Intrinsics.checkNotNullParameter(activity, "activity");
                            intent = new Intent("android.intent.action.SEND");
                            intent.setData(Uri.parse("mailto:"));
                            intent.setType("text/plain");
                            intent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@mail.example"});
                        }
                        // Reached from all three email branches; the 3 to 5 path has already
                        // returned, so no email is started for it.
                        intent.putExtra("android.intent.extra.SUBJECT", "Feedback-Barcode Scanner");
                        activity.startActivity(Intent.createChooser(intent, "Send Email"));
                    }
                }
            });
        }
        LinearLayout linearLayout = (LinearLayout) findCachedView(R.id.btnShareApp);
        if (linearLayout != null) {
            // Codes 0, 1 and 2 select the share, feedback and privacy branches of
            // MoreClickListener.
            linearLayout.setOnClickListener(new MoreClickListener(0, this));
        }
        LinearLayout linearLayout2 = (LinearLayout) findCachedView(R.id.btnFeedback);
        if (linearLayout2 != null) {
            linearLayout2.setOnClickListener(new MoreClickListener(1, this));
        }
        ((LinearLayout) findCachedView(R.id.btnPrivacyPolicy)).setOnClickListener(new MoreClickListener(2, this));
        // The flag is read once at this point. A remote update that arrives later does not affect
        // this screen until onActivityCreated runs again.
        if (App.getInstance().scanConfig.settings.moreBanner.enabled) {
            RelativeLayout relativeLayout = (RelativeLayout) findCachedView(R.id.adContainer);
            if (relativeLayout != null) {
                ViewExtensions.setVisible(relativeLayout, true);
            }
            // The listener is attached before the request is passed to the ad view, so events from
            // this load reach adListener.
            AdRequest adRequest = new AdRequest(new AdRequest.a());
            AdView adView = (AdView) findCachedView(R.id.adView);
            if (adView != null) {
                adView.setAdListener(this.adListener);
            }
            AdView adView2 = (AdView) findCachedView(R.id.adView);
            if (adView2 != null) {
                adView2.a(adRequest);
                return;
            }
            return;
        }
        // With the flag off the container is hidden, so the screen leaves no blank ad slot.
        RelativeLayout relativeLayout2 = (RelativeLayout) findCachedView(R.id.adContainer);
        if (relativeLayout2 != null) {
            ViewExtensions.setGone(relativeLayout2, true);
        }
    }

    /**
     * Only shows the dialog when getActivity() is non-null. OK opens the store page; Cancel just dismisses.
     */
    public final void showRatingDialog() {
        if (getActivity() != null) {
            FragmentActivity hostActivity = getActivity();
            Intrinsics.checkNotNull(hostActivity);
            // The dialog is built on the host activity; Cancel reuses the shared DismissListener.
            new AlertDialog.Builder(hostActivity).setTitle(R.string.rating).setMessage(R.string.rating_message).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    // The activity is read again at click time, and checkNotNull throws if the
                    // fragment was detached while the dialog stayed open.
                    Activity activity = MoreFragment.this.getActivity();
                    Intrinsics.checkNotNull(activity);
                    Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
                    Intrinsics.checkNotNullParameter(activity, "activity");
                    String url = "https://play.google.com/store/apps/details?id=jna.vision.barcode";
                    Intrinsics.checkNotNullParameter(url, "url");
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=jna.vision.barcode"));
                        activity.startActivity(intent);
                    }
                }
            }).setNegativeButton(R.string.cancel, DismissListener.INSTANCE).show();
        }
    }

    @Override
    public void onDestroyView() {
        // BaseFragment.onDestroyView already calls clearViews, so this second call only clears an
        // empty map.
        super.onDestroyView();
        clearViews();
    }

    /**
     * Returns the cached view for the id when there is one; otherwise it searches the current root
     * view and caches the result.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (view != null) {
            return view;
        }
        View rootView = getView();
        // Before onCreateView or after onDestroyView there is no root, and returning null without
        // caching lets a later call succeed.
        if (rootView == null) {
            return null;
        }
        View findViewById = rootView.findViewById(viewId);
        this.viewCache.put(Integer.valueOf(viewId), findViewById);
        return findViewById;
    }

    @Override // app.ui.base.BaseFragment
    public void clearViews() {
        // Must run when the view is destroyed; without it the cache would hand out views of the
        // old hierarchy after a new view is created.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override // app.ui.base.BaseFragment
    public int getLayoutId() {
        // The layout must contain every id that onActivityCreated looks up; btnPrivacyPolicy is
        // used without a null check.
        return R.layout.frg_more;
    }
}
