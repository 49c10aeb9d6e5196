/*
 * Shows a cancelable dialog with a message, a positive button and a close icon, sized to 80% of
 * the screen width with a 5:6 card. The constructor builds everything in init, so setTvMsg and
 * showClose work right after construction. The positive button dismisses and then calls the
 * optional IDialogFirstAdBean listener. The close icon, the back key and taps outside only
 * dismiss.
 */
package com.xs.healthtree.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xs.healthtree.Base.BaseApplication;
import com.xs.healthtree.R;

public class DialogFirstAdBean extends Dialog {
    private Context context;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvMsg)
    TextView tvMsg;
    @BindView(R.id.rlDialog)
    RelativeLayout rlDialog;
    @BindView(R.id.tvPositive)
    TextView tvPositive;
    private IDialogFirstAdBean iDialogFirstAdBean;

    public void setiDialogFirstAdBean(IDialogFirstAdBean iDialogFirstAdBean) {
        this.iDialogFirstAdBean = iDialogFirstAdBean;
    }

    public DialogFirstAdBean(@NonNull Context context) {
        this(context, R.style.DarkFullScreenDialog);
    }

    public DialogFirstAdBean(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        init();
    }

    private void init() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_first_adbean, null);
        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // The window is 80% of the screen width, with a height that wraps the card.
        window.setLayout((int) (BaseApplication.getScreenWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.DialogBottomAnimation);

        rlDialog.getLayoutParams().width = (int) (BaseApplication.getScreenWidth() * 0.8);
        // The height is 6/5 of the width. On a 1080 px screen, 1080 * 0.8 = 864 px wide, and 864 *
        // 6 / 5 = 1036.8, truncated to 1036 px tall.
        rlDialog.getLayoutParams().height = (int) (BaseApplication.getScreenWidth() * 0.8 * 6 / 5);

        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismiss comes before the callback. With a null listener the button only closes
                // the dialog.
                dismiss();
                if (iDialogFirstAdBean != null) {
                    iDialogFirstAdBean.clickPositiveBtn();
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void showClose(boolean showClose) {
        if (showClose) {
            ivClose.setVisibility(View.VISIBLE);
        } else {
            ivClose.setVisibility(View.GONE);
        }
    }

    public void setTvMsg(String msg) {
        tvMsg.setText(msg);
    }

    /**
     * Reports only the positive button; closing by the icon, the back key or an outside tap is not
     * reported.
     */
    public interface IDialogFirstAdBean {
        void clickPositiveBtn();
    }
}
