/*
 * Shows a fixed-size message dialog with a close icon and a positive button, and reports which was
 * pressed. Each button first dismisses the dialog and then calls the optional IDialogComingSoon
 * listener. The dialog cannot be closed by back or by touching outside, so those two buttons are
 * the only way out.
 */
package com.xs.healthtree.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xs.healthtree.Base.BaseApplication;
import com.xs.healthtree.R;

/**
 * 敬请期待提示框
 */

public class DialogComingSoon extends Dialog {

    private Context context;

    @BindView(R.id.rlDialog)
    RelativeLayout rlDialog;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvMsg)
    TextView tvMsg;
    @BindView(R.id.tvPositive)
    TextView tvPositive;

    /**
     * May stay null; then both buttons only dismiss.
     */
    private IDialogComingSoon iDialogComingSoon;

    public void setiDialogComingSoon(IDialogComingSoon iDialogComingSoon) {
        this.iDialogComingSoon = iDialogComingSoon;
    }

    public DialogComingSoon(@NonNull Context context) {
        // Uses the DarkFullScreenDialog theme by default.
        this(context, R.style.DarkFullScreenDialog);
    }

    public DialogComingSoon(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        init();
    }

    private void init() {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_coming_soon, null);
        setContentView(layout);
        // Must follow setContentView, because the @BindView fields used below and in setTvMsg are
        // null until bound.
        ButterKnife.bind(this, layout);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // 80% of the screen width
        getWindow().setLayout((int)(BaseApplication.getScreenWidth() * .80), ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setWindowAnimations(R.style.DialogBottomAnimation);

        // The root view is also set to 80% of the screen width, e.g. 864 px on a 1080 px screen,
        // to match the window.
        rlDialog.getLayoutParams().width = (int)(BaseApplication.getScreenWidth() * .80);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)ivClose.getLayoutParams();
        // A negative left margin of the x40 dimension shifts the close icon left of its laid-out
        // position.
        layoutParams.leftMargin = -(int)context.getResources().getDimension(R.dimen.x40);
        ivClose.setLayoutParams(layoutParams);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing comes before the callback, so the listener runs with the dialog
                // already closed.
                dismiss();
                if (iDialogComingSoon != null) {
                    iDialogComingSoon.clickClose();
                }
            }
        });

        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (iDialogComingSoon != null) {
                    iDialogComingSoon.clickPositiveBtn();
                }
            }
        });

    }

    /**
     * Can be called any time after construction because the views are bound in the constructor.
     */
    public void setTvMsg(String msg) {
        tvMsg.setText(msg);
    }

    public void setGravity(int gravity) {
        tvMsg.setGravity(gravity);
    }
}
