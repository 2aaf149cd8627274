/*
 * Launches the app with native graphics, waits for the grid's rows and then a fixed further spell,
 * and writes a PNG of the whole window. It calls neither serve() nor offline() and asserts
 * nothing, so it passes whatever the screen shows and exists only to produce the picture.
 */
package com.kimganteng.walljson;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start in Robolectric, its host here (not one of the suite's tests): MainActivity from
 * Android's launcher intent, with configUrl from the string config_url; its window is drawn to
 * target/start.png once the grid has rows and their images.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppHarness {

    @Test
    public void drawStartScreen() throws Exception {
        final MainActivity activity = start();
        grid(activity);
        // A condition that never holds runs all 100 rounds: about 5 s of real time and 1 s of
        // looper time.
        waitFor(() -> false); // lets Glide put the images in
        final View window = activity.getWindow().getDecorView();
        // 360x640 dp at the xhdpi density of 2 gives a window of up to 720x1280 pixels.
        final Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or the stream throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so Android ignores the quality of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("StartApp: drew the window to target/start.png");
    }
}
