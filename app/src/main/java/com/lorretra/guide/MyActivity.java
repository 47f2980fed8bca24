/*
 * Drives a landscape guide screen: one selectable row per enum page, plus an image, a title area
 * and a description that change to match the checked page. Selection flows one way. A row becomes
 * checked (by touch, by the initial setup, or by a vertical swipe through doScroll) and calls
 * onChecked. onChecked unchecks every other row, records currentItem and redraws the detail area
 * in setViewByItem. itemViews keeps the rows in enum order, and doScroll relies on that order. The
 * more button appears only on the MORE page and asks a local socket service to open a link.
 */
package com.lorretra.guide;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorretra.guide.GuideConstant.ITEM;

import java.util.LinkedList;
import java.util.List;

public class MyActivity extends Activity implements View.OnClickListener, GuideItemView.OnItemCheckedListener {

    TextView tvDescription;
    ImageView ivGuide;
    LinearLayout llItems,llTitle,btnMore;
    View blueLine;
    ITEM currentItem;
    /**
     * Rows in the order they were added, which is the enum's declaration order; doScroll treats
     * positions in this list as page order.
     */
    List<GuideItemView> itemViews = new LinkedList<>();

    /**
     * Swipe state: the y where the current press went down, and whether a press is in progress.
     */
    float moveStartY = 0;
    boolean onMove = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my);
        initView();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    private void initView() {
        tvDescription = findViewById(R.id.tv_description);
        ivGuide = findViewById(R.id.iv_guide);
        llItems = findViewById(R.id.ll_item);
        llTitle = findViewById(R.id.ll_title);
        btnMore = findViewById(R.id.btn_more);
        blueLine = findViewById(R.id.blue_line);
        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SocketUtils.openHostUrl(getString(R.string.more_info_url));
            }
        });


        // Waits until the row container has been measured, then gives the blue line the same
        // height. The listener removes itself, so this runs only once.
        llItems.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        llItems.getViewTreeObserver().removeOnPreDrawListener(this);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) blueLine.getLayoutParams();
                        params.height = llItems.getHeight();
                        blueLine.setLayoutParams(params);
                        // Returning false cancels this draw pass, so the line appears with its new
                        // height on the next pass.
                        return false;
                    }
                });

        for (ITEM item : ITEM.values()) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            GuideItemView itemView = (GuideItemView) getLayoutInflater().inflate(R.layout.item_guide_select, null);
            itemView.setItem(item);
            itemView.setOnItemCheckedListener(this);
            // The listener is already set, so checking the first row calls onChecked at once.
            // itemViews is still empty at that point, so nothing is unchecked and the detail area
            // is filled for the first page. Later rows get a top margin instead.
            if (itemViews.size() == 0) {
                itemView.setChecked(true);
            } else {
                params.topMargin = getResources().getDimensionPixelSize(R.dimen.item_margin_top);
            }
            itemViews.add(itemView);
            llItems.addView(itemView,params);
        }
        // Repeats what onChecked already stored for the first row; get(0) needs at least one enum
        // constant.
        currentItem = itemViews.get(0).getItem();
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Sees every touch before any child does and never consumes it, so a swipe anywhere can change
     * the page while taps still reach the rows.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onMove = true;
                moveStartY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                if (onMove) {
                    // Positive when the finger moved up, and the distance must exceed 70 pixels.
                    // For example, down at y=400 and up at y=300 gives move=100, so
                    // doScroll(false) selects the next row; moving down selects the previous row.
                    float move = moveStartY - event.getY();
                    if (Math.abs(move) > 70) {
                        doScroll(move <= 0);
                    }
                    onMove = false;
                }

                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    public void doScroll(boolean isUp) {
        // Finds currentItem's position, then steps back one row for isUp or forward otherwise; a
        // step past either end does nothing. If currentItem is not found, index stays -1, so a
        // forward step selects the first row.
        int index = -1;
        for (int i = 0; i < itemViews.size(); i++) {
            if (currentItem == itemViews.get(i).getItem()) {
                index = i;
                break;
            }
        }
        index = index + (isUp ? -1:1);
        if (index >= 0 && index < itemViews.size()) {
            // Checking the row calls back into onChecked, which completes the switch.
            itemViews.get(index).setChecked(true);
        }
    }

    @Override
    public void onChecked(ITEM item) {
        // Unchecks every other row so that only one stays selected. These unchecks do not call
        // back here, because rows report only checks.
        for (GuideItemView itemView:itemViews) {
            if (itemView.getItem() != item) {
                itemView.setChecked(false);
            }
        }
        currentItem = item;
        setViewByItem(item);
    }

    public void setViewByItem(ITEM item) {

        if (item == ITEM.MORE) {
            btnMore.setVisibility(View.VISIBLE);
        } else {
            btnMore.setVisibility(View.GONE);
        }
        // KEY uses the shorter left margin. The same margin goes to both the image and the title
        // area, so they stay aligned.
        int res = R.dimen.guide_img_margin_left;

        if (item == ITEM.KEY) {
            res = R.dimen.guide_img_margin_left_short;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivGuide.getLayoutParams();
        params.leftMargin = getResources().getDimensionPixelSize(res);
        ivGuide.setLayoutParams(params);
        RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) llTitle.getLayoutParams();
        titleLayoutParams.leftMargin = getResources().getDimensionPixelSize(res);
        llTitle.setLayoutParams(titleLayoutParams);
        // Loads the page's image and description. On every page change it replays the entry
        // animations: the normal one on the title, the slow one on the image.
        ivGuide.setImageDrawable(getDrawable(item.getImgID()));
        tvDescription.setText(getString(item.getDescriptionID()));
        Animation imgAnimation = AnimationUtils.loadAnimation(this,R.anim.img_in_animation);
        Animation imgAnimationSlow  = AnimationUtils.loadAnimation(this,R.anim.img_in_animation_slow);
        llTitle.startAnimation(imgAnimation);
        ivGuide.startAnimation(imgAnimationSlow);
    }
}
