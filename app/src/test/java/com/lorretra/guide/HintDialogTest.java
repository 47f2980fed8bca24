/*
 * Checks HintDialog's placement, text colour, animation and lifetime against a MyActivity built
 * fresh for each test. setUp reads the screen size once so that expected window coordinates can be
 * computed from it. The helpers show a dialog with fixed text and find its text view by id.
 */
package com.lorretra.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HintDialogTest {
    MyActivity activity;
    DisplayMetrics screen = new DisplayMetrics();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        activity.getWindowManager().getDefaultDisplay().getMetrics(screen);
    }

    HintDialog show(int hintType, int position) {
        HintDialog dialog = new HintDialog(activity);
        dialog.showDialog(hintType, position, "Saving");
        return dialog;
    }

    TextView text(HintDialog dialog) {
        return dialog.findViewById(R.id.xysdk_tipTextView);
    }

    @Test
    public void showsAStayingBarWherePlaced() {
        HintDialog center = show(HintDialog.DIALOG_INFO, HintDialog.DIALOG_CENTER);
        assertTrue(center.isShowing());
        assertEquals("Saving", text(center).getText().toString());
        assertEquals(Color.WHITE, text(center).getCurrentTextColor());
        WindowManager.LayoutParams attributes = center.getWindow().getAttributes();
        // y is half the screen height, for example 960 on a 1920-pixel-high screen.
        assertEquals(screen.heightPixels / 2, attributes.y);
        // x is half the screen width less 180, which is half the asserted 360-pixel width, so a
        // 1080-pixel-wide screen gives 540 - 180 = 360.
        assertEquals(screen.widthPixels / 2 - 180, attributes.x);
        assertEquals(360, attributes.width);
        assertEquals(50, attributes.height);
        assertNull(center.findViewById(R.id.xysdk_img).getAnimation());
        // A back press is expected not to close this dialog, so isShowing stays true.
        center.onBackPressed();
        assertTrue(center.isShowing());

        // A second dialog opens while the first still shows. Bottom placement puts y at the full
        // screen height, and the loading type starts an animation on the image.
        HintDialog bottom = show(HintDialog.DIALOG_LOADING, HintDialog.DIALOG_BOTTOM);
        assertEquals(screen.heightPixels, bottom.getWindow().getAttributes().y);
        assertEquals(Color.WHITE, text(bottom).getCurrentTextColor());
        assertNotNull(bottom.findViewById(R.id.xysdk_img).getAnimation());
    }

    @Test
    public void timedHintCallsBackThenCloses() {
        int[] finished = {0};
        HintDialog dialog = new HintDialog(activity);
        dialog.showDialogTimeout(HintDialog.DIALOG_INFO, "Saved", 1000, new HintCallbackListener() {
            @Override
            public void onHintFinished() {
                finished[0]++;
            }
        });
        // The timed form is expected to sit at y 70 and to use a text colour other than white.
        assertEquals(70, dialog.getWindow().getAttributes().y);
        assertTrue(Color.WHITE != text(dialog).getCurrentTextColor());
        // After 900 ms the 1000 ms timeout has not yet passed, so the listener has not run and the
        // dialog still shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(0, finished[0]);
        assertTrue(dialog.isShowing());
        // 200 ms more makes 1100 ms, past the timeout, so the listener has run exactly once and
        // the dialog has closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, finished[0]);
        assertFalse(dialog.isShowing());
    }
}
