/*
 * Handles the three buttons of GeoPointFragment. Index 0 copies the "latitude,longitude" text from
 * getCoordinates, and index 1 shares it. Index 2 opens the point in a map app through a VIEW
 * intent with a geo: URI. The target is cast to GeoPointFragment on each click, so it must be one.
 */
package app.barcode.result;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import jna.vision.barcode.R;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * GeoPointFragment.onActivityCreated passes 0 for copy, 1 for share and 2 for the map button.
     */
    public final int index;
    public final Object target;

    @Override
    public final void onClick(View it) {
        int action = this.index;
        if (action != 0) {
            if (action != 1) {
                String lng = null;
                if (action != 2) {
                    // Any index other than 0, 1 or 2 ends here with a NullPointerException.
                    throw null;
                }
                GeoPointFragment fragment = (GeoPointFragment) this.target;
                AppCompatEditText latitudeView = (AppCompatEditText) fragment.findCachedView(R.id.etLatitude);
                Editable latitudeText;
                String lat;
                if (latitudeView != null && (latitudeText = latitudeView.getText()) != null) {
                    lat = latitudeText.toString();
                } else {
                    lat = null;
                }
                AppCompatEditText longitudeView = (AppCompatEditText) ((GeoPointFragment) this.target).findCachedView(R.id.etLongitude);
                if (longitudeView != null) {
                    Editable longitudeText = longitudeView.getText();
                    if (longitudeText != null) {
                        lng = longitudeText.toString();
                    }
                }

                // The map opens only when both fields hold some text; the text is not checked to
                // be a number.
                if (lat != null && lat.length() != 0 && lng != null && lng.length() != 0) {
                    // For example, 48.1 and 11.5 give geo:48.1,11.5?q=48.1,11.5().
                    Intent geoIntent = new Intent("android.intent.action.VIEW",
                            Uri.parse("geo:" + lat + "," + lng + "?q=" + lat + "," + lng + "()"));
                    Activity activity = fragment.getActivity();
                    // Nothing happens when getActivity() returns null.
                    if (activity != null) {
                        activity.startActivity(geoIntent);
                    }
                }
                return;
            }
            GeoPointFragment fragment = (GeoPointFragment) this.target;
            fragment.shareText(GeoPointFragment.getCoordinates(fragment));
            return;
        }
        GeoPointFragment fragment = (GeoPointFragment) this.target;
        fragment.copyToClipboard(GeoPointFragment.getCoordinates(fragment));
    }

    public ButtonClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }
}
