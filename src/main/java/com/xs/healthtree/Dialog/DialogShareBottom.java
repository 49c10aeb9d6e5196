/*
 * Shows a full-width share sheet anchored to the bottom with views bound by ButterKnife. Tapping
 * llWx or llCircle calls the matching IDialogShareBottom method, if one is set, and then
 * dismisses. Back presses and outside taps also close the sheet without notifying anything.
 */
package com.xs.healthtree.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xs.healthtree.R;

public class DialogShareBottom extends Dialog {
    private Context context;
    private IDialogShareBottom iDialogShareBottom;
    @BindView(R.id.llWx)
    LinearLayout llWx;
    @BindView(R.id.llCircle)
    LinearLayout llCircle;
    @BindView(R.id.llShare)
    LinearLayout llShare;


    public void setiDialogShareBottom(IDialogShareBottom iDialogShareBottom) {
        this.iDialogShareBottom = iDialogShareBottom;
    }

    public DialogShareBottom(@NonNull Context context) {
        this(context, R.style.DarkFullScreenDialog);
    }

    public DialogShareBottom(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
        init();
    }

    private void init() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_share_bottom, null);
        setContentView(rootView);
        // Binding must come before the listeners below are attached to the bound views.
        ButterKnife.bind(this, rootView);
        Window dialogWin = getWindow();
        dialogWin.setGravity(Gravity.BOTTOM);
        dialogWin.setWindowAnimations(R.style.DialogBottomAnimation);
        dialogWin.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // The callback runs before dismiss, so it still sees the dialog showing.
        llWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iDialogShareBottom != null)
                    iDialogShareBottom.shareWXFriend();
                // Dismisses even when no callback is set, so the tap always closes the sheet.
                dismiss();
            }
        });
        llCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iDialogShareBottom != null)
                    iDialogShareBottom.shareWXCircle();
                dismiss();
            }
        });
    }


}
