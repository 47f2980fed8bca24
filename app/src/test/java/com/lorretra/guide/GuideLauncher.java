/*
 * Runs the activity's whole lifecycle in one call and lets the paused main looper catch up. It
 * then reads the laid-out decor view twice: once as pixels and once through MyActivity's itemViews
 * list and the description view.
 */
package com.lorretra.guide;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: Robolectric, this app's Android host here, launches MyActivity as Android's launcher
 * does on a landscape screen, draws its window into target/guide-screen.png and prints the checked
 * item's title and the description shown. README's start command runs it; the test run leaves it
 * out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w720dp-h400dp-land")
public class GuideLauncher {
    @Test
    public void start() throws Exception {
        MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        // Lets the first pre-draw and the page's entry animations run to their end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View window = activity.getWindow().getDecorView();
        // Width and height come from the last layout pass, so they are nonzero only because the
        // looper was idled first; createBitmap rejects a zero size.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The relative path resolves against the JVM's working directory, and the target folder
        // must already exist or opening the stream fails.
        try (FileOutputStream out = new FileOutputStream("target/guide-screen.png")) {
            // Quality 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Every checked row is printed, so two titles or none would show a broken selection; the
        // loop does not stop at the first match.
        for (GuideItemView itemView : activity.itemViews) {
            if (itemView.cbItem.isChecked()) {
                System.out.println(itemView.cbItem.getText());
            }
        }
        System.out.println(((TextView) activity.findViewById(R.id.tv_description)).getText());
    }
}
