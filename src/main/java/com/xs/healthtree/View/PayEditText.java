/*
 * Six-digit entry display with no text field of its own. Digits come from outside through add and
 * remove, which keep the typed digits in a StringBuilder and mirror its length as dots in six
 * boxes. Reaching six digits hands the whole string to the listener once, and the digits are not
 * cleared afterwards.
 */
package com.xs.healthtree.View;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 支付密码框: six boxes that show a dot per entered digit; the sixth digit reports the password.
 */
public class PayEditText extends LinearLayout {
    private static final int COUNT = 6;
    /**
     * The digits typed so far. Its length is also the number of filled boxes.
     */
    private final StringBuilder password = new StringBuilder();
    private final TextView[] boxes = new TextView[COUNT];
    private OnInputFinishedListener onInputFinishedListener;

    public interface OnInputFinishedListener {
        void onInputFinished(String password);
    }

    public PayEditText(Context context) {
        this(context, null);
    }

    public PayEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.parseColor("#CCCCCC"));
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < COUNT; i++) {
            boxes[i] = new TextView(context);
            boxes[i].setGravity(Gravity.CENTER);
            boxes[i].setTextColor(Color.BLACK);
            boxes[i].setTextSize(20);
            boxes[i].setBackgroundColor(Color.WHITE);
            LayoutParams lp = new LayoutParams(0, height, 1);
            lp.setMargins(1, 1, 1, 1);
            addView(boxes[i], lp);
        }
    }

    public void setOnInputFinishedListener(OnInputFinishedListener onInputFinishedListener) {
        this.onInputFinishedListener = onInputFinishedListener;
    }

    public void add(String value) {
        // Input past six digits is ignored, so the finish callback cannot fire twice without a
        // remove in between.
        if (password.length() >= COUNT) {
            return;
        }
        password.append(value);
        // Marks the box of the digit just added, at index length - 1, assuming one character per
        // call.
        boxes[password.length() - 1].setText("●");
        if (password.length() == COUNT && onInputFinishedListener != null) {
            onInputFinishedListener.onInputFinished(password.toString());
        }
    }

    public void remove() {
        if (password.length() > 0) {
            password.deleteCharAt(password.length() - 1);
            // After the delete, length is the index of the last filled box. For example, 4 digits
            // become 3 and box 3 is emptied.
            boxes[password.length()].setText("");
        }
    }
}
