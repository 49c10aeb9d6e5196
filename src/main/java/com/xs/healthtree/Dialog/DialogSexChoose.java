/*
 * Shows a full-width bottom sheet for choosing between two labels, passing "男" or "女" to
 * IChooseSex.setText. Views are looked up in findViews and wired in setListener during
 * construction. Choosing a label does not dismiss the dialog; only the cancel view, a back press
 * or an outside tap close it.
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
import android.widget.TextView;

import com.xs.healthtree.R;

public class DialogSexChoose extends Dialog implements View.OnClickListener {
    private View rootView;
    private TextView dc_male, dc_female, dc_cancel;
    /**
     * Optional; with no callback set, the two choices do nothing.
     */
    private IChooseSex chooseSex;
    private Context context;

    public void setChooseSex(IChooseSex chooseSex) {
        this.chooseSex = chooseSex;
    }

    public DialogSexChoose(@NonNull Context context) {
        this(context, R.style.DarkFullScreenDialog);
    }

    public DialogSexChoose(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
        init();
    }

    private void init() {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_choose_sex, null);
        setContentView(rootView);
        Window dialogWin = getWindow();
        dialogWin.setGravity(Gravity.BOTTOM);
        dialogWin.setWindowAnimations(R.style.DialogBottomAnimation);
        WindowManager.LayoutParams lp = dialogWin.getAttributes();
        lp.alpha = 9f;
        dialogWin.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Must follow setContentView because it searches rootView; it also attaches the listeners.
        findViews();
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    private void findViews() {
        dc_male = (TextView) rootView.findViewById(R.id.dc_male);
        dc_female = (TextView) rootView.findViewById(R.id.dc_female);
        dc_cancel = (TextView) rootView.findViewById(R.id.dc_cancel);
        setListener();
    }

    private void setListener() {
        dc_male.setOnClickListener(this);
        dc_female.setOnClickListener(this);
        dc_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Cancel only dismisses and notifies no callback.
            case R.id.dc_cancel:
                dismiss();
                break;
            case R.id.dc_male:
                // The dialog stays open after a choice, so the callback must dismiss it if needed.
                if (chooseSex != null)
                    chooseSex.setText("男");
                break;
            case R.id.dc_female:
                if (chooseSex != null)
                    chooseSex.setText("女");
                break;
        }
    }
}
