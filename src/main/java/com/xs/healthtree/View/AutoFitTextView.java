/*
 * Keeps single-line text inside the view's width by shrinking its pixel size. The size set at
 * construction is the ceiling. Every text change and every width change measures again from that
 * ceiling with a copy of the current paint, so the text can also grow back after it gets shorter.
 */
package com.xs.healthtree.View;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * TextView that shrinks its text size (down to a third of the original) until the text fits
 * on one line of its width.
 */
public class AutoFitTextView extends AppCompatTextView {
    /**
     * Text size in pixels, read once after construction. Later setTextSize calls from refitText do
     * not change it.
     */
    private float maxTextSize;
    private final Paint testPaint = new Paint();

    public AutoFitTextView(Context context) {
        super(context);
        maxTextSize = getTextSize();
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
    }

    public AutoFitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxTextSize = getTextSize();
    }

    private void refitText(int width) {
        int available = width - getPaddingLeft() - getPaddingRight();
        // This check also covers the onTextChanged call made while the super constructor runs,
        // before maxTextSize and testPaint are assigned. It also covers a view that is not laid
        // out yet and has width 0.
        if (maxTextSize <= 0 || available <= 0) {
            return;
        }
        String text = getText().toString();
        float size = maxTextSize;
        testPaint.set(getPaint());
        testPaint.setTextSize(size);
        // Steps down 1 px at a time. With a 42 px ceiling it stops at 14 px, a third of the
        // ceiling, even if the text still doesn't fit.
        while (size > maxTextSize / 3 && testPaint.measureText(text) > available) {
            size -= 1;
            testPaint.setTextSize(size);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refitText(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            refitText(w);
        }
    }
}
