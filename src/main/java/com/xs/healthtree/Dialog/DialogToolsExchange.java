/*
 * Shows a centered dialog where the user types a code and presses one of two buttons. The
 * constructor inflates the layout, binds the views and wires every click handler, so the dialog is
 * ready as soon as it returns. Both buttons run the same blank check. When the check passes, the
 * typed text goes to the listener set with setiDialogToolsExchange, through clickBtn1 or
 * clickBtn2. The close icon only dismisses and does not notify the listener.
 */
package com.xs.healthtree.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xs.healthtree.Base.BaseApplication;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.View.ClearEditText;

public class DialogToolsExchange extends Dialog{

    private Context context;
    @BindView(R.id.ivClose)
     ImageView ivClose;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.edCode)
    ClearEditText edCode;
    @BindView(R.id.tvBtn1)
    TextView tvBtn1;
    @BindView(R.id.tvBtn2)
    TextView tvBtn2;
    /**
     * Optional; while it is null the buttons still validate the input, but the text goes nowhere.
     */
    private IDialogToolsExchange iDialogToolsExchange;

    public void setiDialogToolsExchange(IDialogToolsExchange iDialogToolsExchange) {

        this.iDialogToolsExchange=iDialogToolsExchange;

    }

    public DialogToolsExchange(@NonNull Context context) {
        super(context, R.style.DarkFullScreenDialog);
        this.context=context;
        init();
    }

    private void init() {
        View view= LayoutInflater.from(context).inflate(R.layout.dialog_tools_exchange,null);
        setContentView(view);
        // The bound fields stay null until this call, so it must run before any of the listener
        // setup below.
        ButterKnife.bind(this,view);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window=getWindow();
        // Width is 80% of the screen width, cast down to int; for example, 1080 px gives 864.
        // Height follows the content.
        window.setLayout((int)(BaseApplication.getScreenWidth()*0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.DialogBottomAnimation);


        tvBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // isEmpty catches null or empty text, and the trimmed check catches
                // whitespace-only input such as "   ". Either case shows a prompt toast instead of
                // calling back.
                if ((TextUtils.isEmpty(edCode.getText()))||
                        ("".equals(edCode.getText().toString().trim()))){

                    DialogUtil.showToast(context,"请输入兑换码");
                }else{

                    if (iDialogToolsExchange!=null){

                        // The untrimmed text is passed on, so leading or trailing spaces reach the
                        // listener.
                        iDialogToolsExchange.clickBtn1(edCode.getText().toString());
                    }
                }
            }
        });
        tvBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((TextUtils.isEmpty(edCode.getText()))||
                        ("".equals(edCode.getText().toString().trim()))){

                    DialogUtil.showToast(context,"请输入兑换码");
                }else{

                    if (iDialogToolsExchange!=null){

                        iDialogToolsExchange.clickBtn2(edCode.getText().toString());
                    }
                }

            }

        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });


    }
    /**
     * Replaces the title text. It can be called any time after construction, because the views are
     * bound in the constructor.
     */
    public void setMsg(String msg){

        tvTitle.setText(msg);
    }
}
