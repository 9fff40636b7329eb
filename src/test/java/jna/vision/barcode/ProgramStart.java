package jna.vision.barcode;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import jna.vision.barcode.ui.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The program's start (README): launches SplashActivity under Robolectric, lets its one-second
 * delay pass, follows the activity it starts, reports which activity is then on screen and writes
 * a PNG of it to target/start.png. Not part of the test run; run it with -Dtest=ProgramStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProgramStart {
    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Robolectric only records started activities, so the next screen is built by hand from
        // the recorded intent, extras included.
        Activity onScreen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        ShadowLooper.idleMainLooper();

        View root = onScreen.getWindow().getDecorView();
        // The w360dp-h640dp-xhdpi qualifiers give 720 by 1280 pixels, since xhdpi is twice the dp
        // size; NATIVE graphics mode makes draw paint real pixels.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File png = new File("target/start.png");
        // FileOutputStream throws if the target directory does not exist; the path is relative to
        // the working directory.
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("On screen: " + onScreen.getClass().getName() + " (splash finished: " + splash.isFinishing() + ")");
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
