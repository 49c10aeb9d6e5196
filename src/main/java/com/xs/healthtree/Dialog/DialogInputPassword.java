/*
 * Asks for a transaction password in a fixed-width, non-cancelable dialog and hands the typed text
 * to an IDialogInput listener. Cancel calls clickCancel and dismisses. Sure shows a toast and
 * keeps the dialog open on empty input; otherwise it calls clickSure with the text and dismisses.
 * The forget link opens ActivityModifyMarketPassword through the hosting BaseActivity without
 * closing the dialog.
 */
package com.xs.healthtree.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xs.healthtree.Activity.ActivityModifyMarketPassword;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;

public class DialogInputPassword extends Dialog {
    @BindView(R.id.tvForget)
    TextView tvForget;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.edPwd)
    EditText edPwd;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnSure)
    Button btnSure;
    private Context context;
    private IDialogInput iDialogInput;

    public DialogInputPassword(@NonNull Context context) {
        super(context, R.style.DarkFullScreenDialog);
        this.context = context;
        init();
    }

    public void setIDialogInput(IDialogInput iDialogInput) {
        this.iDialogInput = iDialogInput;
    }

    private void init() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_input_password, null);
        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // The width comes from the x550 dimension resource rather than the screen width, and the
        // height wraps the content.
        float dialogWidth = context.getResources().getDimension(R.dimen.x550);

        Window window = getWindow();
        window.setLayout((int) dialogWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.DialogBottomAnimation);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iDialogInput != null) {
                    iDialogInput.clickCancel();
                }
                dismiss();
            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either test alone catches empty input. Text made only of spaces passes both
                // checks and is sent on.
                if (TextUtils.isEmpty(edPwd.getText()) || "".equals(edPwd.getText().toString())) {
                    DialogUtil.showToast(context, "请输入交易密码");
                } else {
                    if (iDialogInput != null) {
                        iDialogInput.clickSure(edPwd.getText().toString());
                    }
                    // Dismiss happens only on this branch, so empty input leaves the dialog open
                    // for another try.
                    dismiss();
                }


            }
        });
        // The cast requires the dialog's context to be a BaseActivity; otherwise the click throws
        // a ClassCastException.
        tvForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity) context).redirectTo(ActivityModifyMarketPassword.class);
            }
        });
    }

    public interface IDialogInput {
        void clickCancel();

        void clickSure(String pwd);
    }

    /**
     * This overload takes a String, so a call with a String argument resolves here and sets
     * tvTitle rather than the Dialog's window title.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setEditHint(String hintInfo) {
        edPwd.setHint(hintInfo);
    }
}
