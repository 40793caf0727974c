/*
 * Stand-in for KProgressHUD (not served by any registry here): the members the app calls, as a
 * plain dialog that shows the label while work goes on. It may be dismissed from any thread.
 */
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KProgressHUD {

    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Dialog mDialog;
    private final TextView mLabel;
    private final Handler mMainThread = new Handler(Looper.getMainLooper());

    private KProgressHUD(Context context) {
        mDialog = new Dialog(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(48, 48, 48, 48);
        content.addView(new ProgressBar(context));
        mLabel = new TextView(context);
        content.addView(mLabel);
        mDialog.setContentView(content);
    }

    /**
     * The style argument is ignored; the dialog always shows a standard ProgressBar.
     */
    public static KProgressHUD create(Context context, Style style) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setLabel(String label) {
        mLabel.setText(label);
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        mDialog.setCancelable(cancellable);
        return this;
    }

    /**
     * Ignored here, unlike KProgressHUD, where it sets the spinner's speed.
     */
    public KProgressHUD setAnimationSpeed(int speed) {
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        if (mDialog.getWindow() != null) mDialog.getWindow().setDimAmount(dimAmount);
        return this;
    }

    public KProgressHUD show() {
        mDialog.show();
        return this;
    }


    public void dismiss() {
        mMainThread.post(() -> {
            if (mDialog.isShowing()) mDialog.dismiss();
        });
    }
}
