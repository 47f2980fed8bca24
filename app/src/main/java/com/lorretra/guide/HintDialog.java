/*
 * Shows a short status message as a non-cancelable window at one of three vertical positions; the
 * loading type adds a spinning icon. Each show call first builds the content and window geometry
 * in setDialogStyle, then shows the window. If the timeout is not negative, it also starts a
 * one-shot countdown whose finish calls the caller's listener and then dismisses the dialog. A
 * negative timeout leaves the dialog up until it is dismissed elsewhere.
 */
package com.lorretra.guide;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class HintDialog extends Dialog {

    /**
     * Hint types. Only DIALOG_LOADING changes the content (it starts the rotation); the other
     * types differ only in the message passed with them.
     */
    public static final int DIALOG_INFO = 0;
    public static final int DIALOG_LOADING = 1;
    public static final int DIALOG_SUCCESS = 2;
    public static final int DIALOG_ERROR = 3;

    /**
     * Position types. Any value other than DIALOG_CENTER or DIALOG_BOTTOM is laid out like
     * DIALOG_TOP.
     */
    public static final int DIALOG_TOP = 4;
    public static final int DIALOG_CENTER = 5;
    public static final int DIALOG_BOTTOM = 6;
    /**
     * Chooses between the two fixed window widths in setDialogStyle.
     */
    private boolean isLoginActivity = false;


    public HintDialog(Context context) {
        super(context, R.style.XYSDKHintDialogTransparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * set layout style
     *
     * @param hintType   hint type
     * @param dialogType dialog position type
     * @param msg        tip content
     */
    private void setDialogStyle(int hintType, int dialogType, String msg) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.xysdk_hint_dialog, null);
        LinearLayout llMessageBar = contentView.findViewById(R.id.xysdk_dialog_view);
        ImageView imageView = contentView.findViewById(R.id.xysdk_img);
        TextView tvStatus = contentView.findViewById(R.id.xysdk_tipTextView);


        if (hintType == DIALOG_LOADING) {
            //loading
            Animation rotate = AnimationUtils.loadAnimation(getContext(), R.anim.xysdk_loading_animation);
            imageView.startAnimation(rotate);
        }
        tvStatus.setText(msg);

        // Back presses and outside touches cannot close the dialog, so only the timeout or an
        // explicit dismiss removes it.
        setCancelable(false);
        setContentView(llMessageBar, new LinearLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT
                , WindowManager.LayoutParams.MATCH_PARENT));

        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Top-left gravity makes attributes.x and attributes.y absolute offsets from the top-left
        // corner, which the centring below relies on.
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        if (isLoginActivity) {
            attributes.width = 408;
        } else {
            attributes.width = 360;
        }
        attributes.height = 50;

        int screenWidth = outMetrics.widthPixels;
        // Centres the window horizontally. For example, on a 1920-pixel-wide screen with width
        // 360, x = 960 - 180 = 780.
        attributes.x = screenWidth / 2 - attributes.width / 2;
        attributes.y = 70;
        // The default top edge sits 70 pixels down. CENTER moves the top edge, not the middle, to
        // half the screen height: a 1080-pixel-high screen gives y = 540. BOTTOM sets it to the
        // full height.
        if (dialogType == DIALOG_CENTER) {
            attributes.y = outMetrics.heightPixels / 2;
            tvStatus.setTextColor(Color.WHITE);
        } else if (dialogType == DIALOG_BOTTOM) {
            tvStatus.setTextColor(Color.WHITE);
            attributes.y = outMetrics.heightPixels;
        }
        window.setAttributes(attributes);
    }

    private void showDialogInternal(int hintType, int dialogType, String msg, final long timeout, final HintCallbackListener hintCallbackListener) {
        setDialogStyle(hintType, dialogType, msg);
        show();
        // A negative timeout means no automatic dismiss; showDialog passes -1 to get this.
        if (timeout < 0) {
            return;
        }
        // The interval equals the total time and onTick is empty, so the timer is used only for
        // its finish callback.
        new TimerCount(timeout, timeout, new HintCallbackListener() {
            @Override
            public void onHintFinished() {
                // The caller's listener runs before dismiss, and it is called without a null
                // check. A non-negative timeout therefore needs a non-null listener.
                hintCallbackListener.onHintFinished();
                dismiss();
            }
        }).start();
    }

    /**
     * show dialog
     */
    public void showDialog(int hintType, int dialogType, String msg) {
        showDialogInternal(hintType, dialogType, msg, -1, null);
    }

    public void showDialogTimeout(int hintType, String msg, long timeout, final HintCallbackListener hintCallbackListener) {
        // Always places the dialog at the top. The timeout is in milliseconds, as CountDownTimer
        // takes it.
        showDialogInternal(hintType, DIALOG_TOP, msg, timeout, hintCallbackListener);
    }

    /**
     * Adapts CountDownTimer's finish event to a HintCallbackListener.
     */
    class TimerCount extends CountDownTimer {
        private HintCallbackListener hintCallbackListener;

        public TimerCount(long millisInFuture, long countDownInterval, HintCallbackListener hintCallbackListener) {
            super(millisInFuture, countDownInterval);
            this.hintCallbackListener = hintCallbackListener;
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            hintCallbackListener.onHintFinished();
        }
    }
}
