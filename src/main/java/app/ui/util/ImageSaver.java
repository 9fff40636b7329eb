package app.ui.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageSaver {

    /**
     * Saves the bitmap as a JPEG under external storage.
     *
     * @param bm the bitmap to save
     * @return the path of the written file, or null on failure
     */
    public static final String saveBitmap( Bitmap bm) {
        String file_path = Environment.getExternalStorageDirectory()
                .toString() + "/aiTouch/images";
        File dir = new File(file_path);
        // The mkdirs result is unchecked, so a failure surfaces when the stream opens and the
        // method returns null.
        if (!dir.exists())
            dir.mkdirs();
        String mImageName = file_path + "/p_" + System.currentTimeMillis() + ".jpg";
        File file = null;
        FileOutputStream fOut = null;
        try {
            file = new File(mImageName);
            fOut = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fOut);

            // The path is returned before close runs, and close errors are only logged.
            return mImageName;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
