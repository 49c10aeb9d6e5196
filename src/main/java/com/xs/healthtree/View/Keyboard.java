/*
 * Key pad built from a string array at runtime. setKeyboardKeys replaces any earlier keys and
 * starts a new equal-height row every third key. Each key gets a third of its row, and its click
 * reports the key's index and text to the single listener.
 */
package com.xs.healthtree.View;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数字键盘: the given keys in rows of three; a tap reports the key's position and text.
 */
public class Keyboard extends LinearLayout {
    private OnClickKeyboardListener listener;

    public interface OnClickKeyboardListener {
        void onKeyClick(int position, String value);
    }

    public Keyboard(Context context) {
        this(context, null);
    }

    public Keyboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Keyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#DDDDDD"));
    }

    public void setOnClickKeyboardListener(OnClickKeyboardListener listener) {
        this.listener = listener;
    }

    public void setKeyboardKeys(final String[] keys) {
        removeAllViews();
        // Row height of 52 dp, converted to pixels.
        int height = (int) (52 * getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(getContext());
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, height));
            }
            // Copied to a final local so that each click handler keeps its own index instead of
            // the loop's last one.
            final int position = i;
            TextView key = new TextView(getContext());
            key.setGravity(Gravity.CENTER);
            key.setTextSize(20);
            key.setTextColor(Color.BLACK);
            key.setBackgroundColor(Color.WHITE);
            key.setText(keys[i]);
            key.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onKeyClick(position, keys[position]);
                    }
                }
            });
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            // 1 px margins let the grey background show through as grid lines between the white
            // keys.
            lp.setMargins(1, 1, 1, 1);
            row.addView(key, lp);
        }
        if (row != null) {
            // Pads a short last row with empty cells so its keys still take a third of the width
            // each. With 10 keys, the fourth row holds one key and two blanks.
            for (int i = row.getChildCount(); i < 3; i++) {
                row.addView(new View(getContext()), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
        }
    }
}
