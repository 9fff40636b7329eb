/*
 * Handles clicks on the scan screen's two buttons, with the action chosen by an integer code: 0
 * starts the owning ScanFragment's image pick flow, and 1 toggles the reader's torch and swaps the
 * flash button icon. Any other code throws when the button is clicked.
 */
package app.ui.fragments.barcode;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import info.androidhive.barcode.BarcodeReader;

import jna.vision.barcode.R;

public final class ScanClickListener implements View.OnClickListener {
    /**
     * Only 0 and 1 are handled; any other value reaches throw null on click.
     */
    public final int action;

    public final Object owner;

    public ScanClickListener(int action, Object fragment) {
        this.action = action;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        if (action != 0) {
            if (action != 1) {
                throw null;
            }
            // Stays null until ScanFragment.onActivityCreated finds the child reader, and until
            // then a flash click does nothing.
            BarcodeReader reader = ((ScanFragment) this.owner).barcodeReader;
            if (reader != null) {
                // Toggle the torch and update the button icon
                reader.Z = !reader.Z;
                // Z has already been flipped, so the mode string and the icon below both follow
                // the new value: true sends "torch" and shows ic_flash_off, false sends "off" and
                // shows ic_flash_on.
                k.a.a.h.a camera = reader.a0;
                // When a0 is null only the flag and the icon change, and the next click flips the
                // flag back from its toggled value.
                if (camera != null) {
                    camera.c(reader.Z ? "torch" : "off");
                }
                if (reader.Z) {
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ((ScanFragment) this.owner).findCachedView(R.id.flashButton);
                    if (appCompatImageView != null) {
                        appCompatImageView.setImageResource(R.drawable.ic_flash_off);
                        return;
                    }
                    return;
                }
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ((ScanFragment) this.owner).findCachedView(R.id.flashButton);
                if (appCompatImageView2 != null) {
                    appCompatImageView2.setImageResource(R.drawable.ic_flash_on);
                    return;
                }
                return;
            }
            return;
        }
        ((ScanFragment) this.owner).pickImageWithPermission();
    }
}
