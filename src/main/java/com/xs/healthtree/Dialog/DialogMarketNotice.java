/*
 * Shows a fixed-width notice dialog that cannot be cancelled, whose title, messages, buttons and
 * optional count picker the caller sets up through setters after construction. The constructor
 * runs init, which inflates the layout, binds views with ButterKnife and wires every listener, so
 * the setters work as soon as the object exists. Button taps go to whichever of the two callback
 * interfaces is set, and the exchange callback also gets the count parsed from edCount. The minus
 * and plus handlers share currentCount with setCount, and each tap re-reads it from the edit text
 * so that typed values count too.
 */
package com.xs.healthtree.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.View.roundimage.RoundedImageView;

public class DialogMarketNotice extends Dialog {
    @BindView(R.id.ivBg)
    RoundedImageView ivBg;
    @BindView(R.id.ivTitle)
    ImageView ivTitle;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvMsg)
    TextView tvMsg;
    @BindView(R.id.tvMsg2)
    TextView tvMsg2;
    @BindView(R.id.btn1)
    Button btn1;
    @BindView(R.id.btn2)
    Button btn2;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.svMsg)
    ScrollView svMsg;
    @BindView(R.id.llExchange)
    LinearLayout llExchange;
    @BindView(R.id.edCount)
    EditText edCount;
    @BindView(R.id.tvMin)
    TextView tvMin;
    @BindView(R.id.tvPlus)
    TextView tvPlus;
    private Context context;
    /**
     * Pixel value of the x550 dimension, used for both the window width and, halved, the
     * background image height; if x550 resolves to 550px the window is 550px wide and ivBg 275px
     * tall.
     */
    private float dialogWidth;
    /**
     * Both callbacks are optional and independent: if both are set, each button tap notifies both.
     */
    private IDialogMarket iDialogMarket;
    private IDialogMarketExchange iDialogMarketExchange;

    public void setiDialogMarket(IDialogMarket iDialogMarket) {
        this.iDialogMarket = iDialogMarket;
    }

    public void setiDialogMarketExchange(IDialogMarketExchange iDialogMarketExchange) {
        this.iDialogMarketExchange = iDialogMarketExchange;
    }

    public DialogMarketNotice(@NonNull Context context) {
        super(context, R.style.DarkFullScreenDialog);
        this.context = context;
        init();
    }

    private void init() {
        // Inflated with a null parent, so the root's own XML layout params are not applied; the
        // window size set below decides the dialog's size.
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_market, null);
        setContentView(rootView);
        // Binding must happen before any bound field is touched below, or those fields are still
        // null.
        ButterKnife.bind(this, rootView);
        dialogWidth = context.getResources().getDimension(R.dimen.x550);
        // The height is written straight into the existing layout params before the first layout
        // pass, so no extra layout request is needed.
        ivBg.getLayoutParams().height = (int) (dialogWidth * 0.5);
        // Back presses and outside taps cannot dismiss this dialog; within this class only the
        // ivClose handler calls dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        dialogWindow.setLayout((int) dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setWindowAnimations(R.style.DialogBottomAnimation);
        // The button does not dismiss the dialog, so a callback that wants it closed must call
        // dismiss itself.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iDialogMarket != null) {
                    iDialogMarket.clickBtn1();
                }
                if (iDialogMarketExchange != null) {
                    // The null check supplies 1 only when there is no Editable; otherwise the
                    // current text is parsed, e.g. "3" gives exchange(3).
                    iDialogMarketExchange.exchange(edCount.getText() != null ? Integer.valueOf(edCount.getText().toString()) : 1);
                }
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iDialogMarket != null) {
                    iDialogMarket.clickBtn2();
                }
                if (iDialogMarketExchange != null) {
                    // Both buttons pass the same parsed count, so the exchange callback cannot
                    // tell which button was tapped.
                    iDialogMarketExchange.exchange(edCount.getText() != null ? Integer.valueOf(edCount.getText().toString()) : 1);
                }
            }
        });
        // Close notifies clickClose and always dismisses; the exchange callback gets no call here.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iDialogMarket != null) {
                    iDialogMarket.clickClose();
                }
                dismiss();
            }
        });
        tvMin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read from the text rather than trusting the field, so a typed "5" followed by a
                // minus tap gives 4.
                currentCount = Integer.parseInt(edCount.getText().toString().trim());
                // At 1 the count stays 1 and a toast says it must be at least 1; setCount still
                // runs and rewrites "1".
                if (currentCount > 1){
                    currentCount--;
                }else {
                    DialogUtil.showToast(context,"交易数量至少1个");
                }
                setCount();
            }
        });
        tvPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentCount = Integer.parseInt(edCount.getText().toString().trim());
                // Upper bound of 99: a tap at 98 gives 99, and the next tap keeps 99 and shows the
                // limit toast.
                if (currentCount >= 99){
                    DialogUtil.showToast(context, "交易数量不能超过99个");
                }else {
                    currentCount++;
                }
                setCount();
            }
        });
        // Keeps the text non-empty and non-zero by resetting it to "1" whenever either happens.
        edCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // empty or zero input falls back to a count of 1
                if(edCount.getText() == null || "".equals(edCount.getText().toString())){
                    // setText inside afterTextChanged fires this watcher again; the nested call
                    // sees "1", passes both checks and stops.
                    edCount.setText("1");
                    DialogUtil.showToast(context, "请输入有效的交易数量");
                }
                // Also runs after the empty-text branch, but then reads the new "1"; input such as
                // "00" parses to 0 and is reset to "1" here.
                if (Integer.parseInt(edCount.getText().toString().trim()) == 0){
                    edCount.setText("1");
                    DialogUtil.showToast(context, "请输入有效的交易数量");
                }
            }
        });
    }

    /**
     * Field initializers run before the constructor body, so the value is already 1 when init
     * runs; every tap overwrites it from the text.
     */
    private int currentCount = 1;

    /**
     * Writes the count back to the edit text, which also fires the watcher. The range toast
     * appears only when the text was already out of range, e.g. "150" plus gives a limit toast and
     * then this one.
     */
    private void setCount() {
        edCount.setText(""+currentCount);
        if(currentCount < 1 || currentCount > 99){
            DialogUtil.showToast(context,"交易数量选择错误！");
        }
    }

    /**
     * Makes tvMsg2 visible in the same call, so the second message appears only once a caller sets
     * it.
     */
    public void setMsg2(String msg2) {
        tvMsg2.setVisibility(View.VISIBLE);
        tvMsg2.setText(msg2);
    }

    public void setMsg1(String msg1) {
        tvMsg.setText(msg1);
    }

    public void setMsg1TextColor(int msg1Color) {
        tvMsg.setTextColor(msg1Color);
    }

    /**
     * The size is taken in pixels, not sp, so pass a value such as one from getDimension.
     */
    public void setMsg1TextSize(float sizePx) {
        tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
    }

    public void setMsgGravity(int gravity) {
        tvMsg.setGravity(gravity);
    }

    public void setBtn1Txt(String btnTxt) {
        btn1.setText(btnTxt);
    }

    public void setBtn2Txt(String btnTxt) {
        btn2.setText(btnTxt);
    }

    /**
     * One-way visibility changes; no method here shows the buttons again.
     */
    public void setBtn1Gone() {
        btn1.setVisibility(View.GONE);
    }

    public void setBtn2Gone() {
        btn2.setVisibility(View.GONE);
    }

    /**
     * Nothing in this class hides the close icon again after this call.
     */
    public void setCloseVisible(){
        ivClose.setVisibility(View.VISIBLE);
    }

    /**
     * An overload taking String, so a String argument updates tvTitle instead of the window title
     * set by Dialog.setTitle(CharSequence).
     */
    public void setTitle(String titleTxt) {
        tvTitle.setText(titleTxt);
    }

    public void setTitleIconVisible() {
        ivTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the count picker whose value both buttons pass to the exchange callback.
     */
    public void setExchangeViewVisible(){
        llExchange.setVisibility(View.VISIBLE);
    }
}
