/*
 * Provides one selectable row of the guide menu: a radio button that carries the page title, and a
 * check box that mirrors its checked and hover state. The children are looked up in
 * onFinishInflate, so the inflated layout must contain both ids. When the row becomes checked, it
 * reports its page to the registered listener. The activity uses that report to keep a single row
 * selected.
 */
package com.lorretra.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.lorretra.guide.GuideConstant.ITEM;

public class GuideItemView extends LinearLayout {
    ITEM item;
    RadioButton cbItem;
    CheckBox cbPoint;

    public interface OnItemCheckedListener {
        void onChecked(ITEM item);
    }

    OnItemCheckedListener listener;

    public GuideItemView(Context context) {
        super(context);
    }

    public GuideItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public GuideItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    /**
     * Needs onFinishInflate to have run first, because it writes the title into cbItem.
     */
    public void setItem(ITEM item) {
        this.item = item;
        cbItem.setText(cbItem.getContext().getString(item.getTitleStrID()));
    }

    private void initView() {
        cbItem = findViewById(R.id.cb_item);
        cbPoint = findViewById(R.id.cb_btn);

        cbItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a change to checked is reported. When the activity unchecks the other rows,
                // nothing is reported, so no callback loop arises.
                if (isChecked) {
                    if (listener != null && item != null) {
                        listener.onChecked(item);
                    }
                }
                // Follows the radio button in both directions, so the side check box always shows
                // the same state.
                cbPoint.setChecked(isChecked);
            }

        });
        cbItem.setOnHoverListener(new OnHoverListener() {

            @Override
            public boolean onHover(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_HOVER_ENTER:
                        cbPoint.setHovered(true);
                        break;
                    case MotionEvent.ACTION_HOVER_EXIT:
                        cbPoint.setHovered(false);
                        break;
                }
                // Returning false leaves the hover event unconsumed, so the radio button's own
                // hover handling still runs.
                return false;
            }
        });

    }

    public void setChecked(boolean checked) {
        cbItem.setChecked(checked);
    }

    public ITEM getItem() {
        return item;
    }

    public void setOnItemCheckedListener(OnItemCheckedListener listener) {
        this.listener = listener;
    }
}
