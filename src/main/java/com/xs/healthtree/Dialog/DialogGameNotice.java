/*
 * Shows a non-cancelable game notice with a message, a positive button and a close icon in a
 * full-screen window, with the card narrowed to 80% of the screen width. The close icon and the
 * positive button both dismiss first, then call the matching IDialogGame method if a listener is
 * set. They are the only ways to close the dialog, since the back key and outside taps are
 * disabled. setTvMsg works right after construction because init binds the views in the
 * constructor.
 */
package com.xs.healthtree.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xs.healthtree.Base.BaseApplication;
import com.xs.healthtree.R;

public class DialogGameNotice extends Dialog {
    @BindView(R.id.tvMsg)
    TextView tvMsg;
    @BindView(R.id.rlDialog)
    RelativeLayout rlDialog;
    @BindView(R.id.tvPositive)
    TextView tvPositive;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    private Context context;
    private IDialogGame iDialogGame;

    public void setiDialogGame(IDialogGame iDialogGame) {
        this.iDialogGame = iDialogGame;
    }

    public DialogGameNotice(@NonNull Context context) {
        this(context, R.style.DarkFullScreenDialog);
    }

    public DialogGameNotice(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        init();
    }


    private void init() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_game_notice, null);
        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        // -1 is MATCH_PARENT, and with the full screen height the window covers the whole screen
        // around the card.
        window.setLayout(-1, BaseApplication.getScreenHeight());
        window.setWindowAnimations(R.style.DialogBottomAnimation);

        rlDialog.getLayoutParams().width = (int) (BaseApplication.getScreenWidth() * 0.8);

        // The cast requires ivClose's parent in the layout to be a RelativeLayout. The negative
        // left margin, the size of the x40 dimension, moves the icon left of its laid-out
        // position.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivClose.getLayoutParams();
        layoutParams.leftMargin = -(int) context.getResources().getDimension(R.dimen.x40);
        ivClose.setLayoutParams(layoutParams);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing dismisses even with no listener, which matters because this dialog
                // cannot be cancelled any other way.
                dismiss();
                if (iDialogGame != null) {
                    iDialogGame.clickClose();
                }
            }
        });
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (iDialogGame != null) {
                    iDialogGame.clickPositiveBtn();
                }
            }
        });
    }

    public void setTvMsg(String msg) {
        tvMsg.setText(msg);
    }
}
