/*
 * Drives MyActivity through clicks, drags, mouse hover and the More button, and checks that the
 * six rows, the description, the guide image and the margins stay in step. Every selection check
 * goes through checkedIndex, which also asserts that each row's radio button and dot agree and
 * that at most one row is checked. setUp idles the main looper once so that work posted during
 * startup has run before any test reads the views.
 */
package com.lorretra.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorretra.guide.GuideConstant.ITEM;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {
    MyActivity activity;
    LinearLayout llItems;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        llItems = activity.findViewById(R.id.ll_item);
    }

    /**
     * Each row in ll_item carries its own cb_item and cb_btn, so these ids are looked up per child
     * rather than on the activity.
     */
    RadioButton item(int i) {
        return llItems.getChildAt(i).findViewById(R.id.cb_item);
    }

    CheckBox dot(int i) {
        return llItems.getChildAt(i).findViewById(R.id.cb_btn);
    }

    /**
     * Returns -1 when no row is checked; a second checked row fails the test instead of being
     * returned.
     */
    int checkedIndex() {
        int checked = -1;
        for (int i = 0; i < llItems.getChildCount(); i++) {
            assertEquals(item(i).isChecked(), dot(i).isChecked());
            if (item(i).isChecked()) {
                assertEquals("one item checked", -1, checked);
                checked = i;
            }
        }
        return checked;
    }

    String description() {
        return ((TextView) activity.findViewById(R.id.tv_description)).getText().toString();
    }

    int imageResId() {
        // Uses Robolectric's shadow to read the resource the current drawable was created from, so
        // the page image can be compared by resource id.
        return shadowOf(((ImageView) activity.findViewById(R.id.iv_guide)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Sends a down and an up 50 ms apart at the same x with no move events between, so only the
     * vertical distance from fromY to toY varies.
     */
    void drag(float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void opensOnBaseWithItemsInOrder() {
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        ITEM[] items = ITEM.values();
        assertEquals(6, llItems.getChildCount());
        // Row i must show the title of the i-th ITEM constant, so ITEM's declaration order is the
        // order on screen.
        for (int i = 0; i < items.length; i++) {
            assertEquals(activity.getString(items[i].getTitleStrID()), item(i).getText().toString());
        }
        assertEquals(0, checkedIndex());
        assertEquals(activity.getString(R.string.guide_item_01_description), description());
        assertEquals(R.drawable.img_guide1, imageResId());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_more).getVisibility());
        View blueLine = activity.findViewById(R.id.blue_line);
        assertTrue(llItems.getHeight() > 0);
        // The blue line is expected to match the list's laid-out height; the check just before it
        // rules out both heights being zero.
        assertEquals(llItems.getHeight(), blueLine.getHeight());
    }

    @Test
    public void tappingAnItemSwitchesThePage() {
        View image = activity.findViewById(R.id.iv_guide);
        View title = activity.findViewById(R.id.ll_title);
        // The two margins come from resources and must differ, or the later margin checks could
        // not tell the pages apart.
        int shortMargin = activity.getResources().getDimensionPixelSize(R.dimen.guide_img_margin_left_short);
        int margin = activity.getResources().getDimensionPixelSize(R.dimen.guide_img_margin_left);
        assertTrue(shortMargin != margin);

        // Clicking the KEY row checks it, shows item 3's text and image, moves the image and title
        // to the short margin and starts an animation on both.
        item(ITEM.KEY.ordinal()).performClick();
        assertEquals(ITEM.KEY.ordinal(), checkedIndex());
        assertEquals(activity.getString(R.string.guide_item_03_description), description());
        assertEquals(R.drawable.img_guide3, imageResId());
        assertEquals(shortMargin, ((RelativeLayout.LayoutParams) image.getLayoutParams()).leftMargin);
        assertEquals(shortMargin, ((RelativeLayout.LayoutParams) title.getLayoutParams()).leftMargin);
        assertEquals(View.GONE, activity.findViewById(R.id.btn_more).getVisibility());
        assertNotNull(image.getAnimation());
        assertNotNull(title.getAnimation());

        // The MORE row restores the normal margin and shows btn_more.
        item(ITEM.MORE.ordinal()).performClick();
        assertEquals(ITEM.MORE.ordinal(), checkedIndex());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_more).getVisibility());
        assertEquals(margin, ((RelativeLayout.LayoutParams) image.getLayoutParams()).leftMargin);
        assertEquals(margin, ((RelativeLayout.LayoutParams) title.getLayoutParams()).leftMargin);
    }

    @Test
    public void verticalDragsMoveOnePageWithoutWrapping() {
        // A 40-pixel upward drag leaves the page unchanged, while a 100-pixel drag moves one row
        // down the list.
        drag(300, 260);
        assertEquals(0, checkedIndex());
        drag(300, 200);
        assertEquals(1, checkedIndex());
        assertEquals(activity.getString(R.string.guide_item_02_description), description());
        drag(200, 300);
        assertEquals(0, checkedIndex());
        // Dragging down at row 0 stays on row 0, and dragging up at row 5 stays on row 5, so
        // paging never wraps.
        drag(200, 300);
        assertEquals(0, checkedIndex());

        item(5).performClick();
        drag(300, 200);
        assertEquals(5, checkedIndex());
    }

    @Test
    public void hoverMarksTheDot() {
        // The mouse source gives the event a pointer class, which View needs before it routes a
        // generic event as hover. Entering row 2's button must mark only that row's dot.
        MotionEvent enter = MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_ENTER, 5, 5, 0);
        enter.setSource(InputDevice.SOURCE_MOUSE);
        item(2).dispatchGenericMotionEvent(enter);
        assertTrue(dot(2).isHovered());
        assertFalse(dot(1).isHovered());
        MotionEvent exit = MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_EXIT, 5, 5, 0);
        exit.setSource(InputDevice.SOURCE_MOUSE);
        item(2).dispatchGenericMotionEvent(exit);
        assertFalse(dot(2).isHovered());
    }

    @Test
    public void moreSendsTheAddressToTheHost() throws Exception {
        try (ServerSocket host = new ServerSocket(21505, 1, InetAddress.getByName("127.0.0.1"))) {
            host.setSoTimeout(10000);
            item(ITEM.MORE.ordinal()).performClick();
            activity.findViewById(R.id.btn_more).performClick();
            ByteArrayOutputStream received = new ByteArrayOutputStream();
            try (Socket socket = host.accept(); InputStream in = socket.getInputStream()) {
                // Reads until the app closes its end, so the whole stream of one connection counts
                // as one message.
                in.transferTo(received);
            }
            // The prefix openHostBrowser- is followed directly by the more_info_url string, with
            // no separator or line end.
            assertEquals("openHostBrowser-" + activity.getString(R.string.more_info_url), received.toString());
        }
    }
}
