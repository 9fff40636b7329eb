/*
 * Loads the file at the path in the "image" extra into the screen's image view; without that extra
 * the view keeps what the layout gives it.
 */
package jna.vision.barcode.ui.activities.recorder;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import jna.vision.barcode.R;

/** Shows the picture whose file path is the extra "image" (a saved screenshot). */
public final class ImageDetailActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_detail);
        String path = getIntent().getStringExtra("image");
        if (path != null) {
            ImageView image = findViewById(R.id.image);
            // decodeFile gives null for a missing or undecodable file, which leaves the view
            // empty.
            image.setImageBitmap(BitmapFactory.decodeFile(path));
        }
    }
}
