/*
 * Handles taps on WifiFragment's buttons. Action 0 copies the password box, action 1 shares the
 * network name and password as one line, and action 2 opens the system Wi-Fi settings screen. The
 * obj field must be a WifiFragment, because it is cast on each click.
 */
package app.barcode.result;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import jna.vision.barcode.R;

public final class WifiClickListener implements View.OnClickListener {
    public final int action;
    public final Object obj;

    @Override
    public final void onClick(View view) {
        String str;
        Editable text;
        int i = this.action;
        String str2 = null;
        if (i != 0) {
            if (i == 1) {
                WifiFragment wifiFragment = (WifiFragment) this.obj;
                StringBuilder sb = new StringBuilder();
                // For example, name Home and password abc are shared as "wifi:Home password:abc".
                // A missing box appears as the word null.
                sb.append("wifi:");
                EditText editText = (AppCompatEditText) wifiFragment.findCachedView(R.id.etWifi);
                if (editText == null || (text = editText.getText()) == null) {
                    str = null;
                } else {
                    str = text.toString();
                }
                sb.append(str);
                sb.append(" password:");
                EditText editText2 = (AppCompatEditText) wifiFragment.findCachedView(R.id.etPassword);
                if (!(editText2 == null || (text = editText2.getText()) == null)) {
                    str2 = text.toString();
                }
                sb.append(str2);
                wifiFragment.shareText(sb.toString());
                return;
            } else if (i == 2) {
                WifiFragment wifiFragment2 = (WifiFragment) this.obj;
                // Without an attached activity there is no context to start from, so the click
                // does nothing.
                Context context = wifiFragment2.getActivity();
                if (context != null) {
                    Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                    // FLAG_ACTIVITY_NEW_TASK lets the settings screen be started in its own task
                    // from this context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return;
                }
                return;
            } else {
                throw null;
            }
        } else {
            WifiFragment wifiFragment3 = (WifiFragment) this.obj;
            EditText editText3 = (AppCompatEditText) wifiFragment3.findCachedView(R.id.etPassword);
            if (!(editText3 == null || (text = editText3.getText()) == null)) {
                str2 = text.toString();
            }
            wifiFragment3.copyToClipboard(str2);
        }
    }

    public WifiClickListener(int i, Object obj2) {
        this.action = i;
        this.obj = obj2;
    }
}
