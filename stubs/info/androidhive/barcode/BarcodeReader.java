package info.androidhive.barcode;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.util.ArrayList;
import java.util.List;

import j.c.b.d.i.j.k4;
import j.c.b.d.i.j.r2;

/**
 * Stand-in for the androidhive camera BarcodeReader fragment (a device). There is no camera: on
 * resume it reports a missing camera permission to its listener, or decodes the picture file that
 * the system property "barcode.camera.image" names, as the vision stand-in does, and hands the
 * first code to its listener. Z is the torch flag, a0 the camera source, f0 the listener.
 */
public class BarcodeReader extends Fragment {
    public static final String IMAGE_PROPERTY = "barcode.camera.image";

    public boolean Z;
    public k.a.a.h.a a0;
    public h_2 f0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout preview = new FrameLayout(inflater.getContext());
        preview.setBackgroundColor(0xFF263238);
        return preview;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (f0 != null) {
                f0.e();
            }
            return;
        }
        if (a0 == null) {
            a0 = new k.a.a.h.a();
        }
        String path = System.getProperty(IMAGE_PROPERTY);
        Bitmap picture = path == null ? null : BitmapFactory.decodeFile(path);
        if (picture == null || f0 == null) {
            return;
        }
        Frame frame = new Frame(null);
        frame.c = picture;
        frame.a.a = picture.getWidth();
        frame.a.b = picture.getHeight();
        SparseArray<Barcode> found = new BarcodeDetector(new k4(requireContext(), new r2()), null).detect(frame);
        List<j.c.b.d.n.e.a> barcodes = new ArrayList<>();
        for (int i = 0; i < found.size(); i++) {
            barcodes.add(found.valueAt(i));
        }
        if (!barcodes.isEmpty()) {
            f0.f(barcodes.get(0));
            f0.b(barcodes);
        }
    }

    /** The reader's listener: b all codes of a frame, e camera permission denied, f one code. */
    public interface h_2 {
        void b(List<j.c.b.d.n.e.a> barcodes);

        void e();

        void f(j.c.b.d.n.e.a barcode);
    }
}
