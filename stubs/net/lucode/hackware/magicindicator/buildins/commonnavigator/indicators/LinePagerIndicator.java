// Stand-in for the MagicIndicator library's LinePagerIndicator: a line under the selected title (mode 0: the title's
// width, otherwise its text's width).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode;
    private View title;

    public LinePagerIndicator(Context context) {
        super(context);
        paint.setColor(0xFF000000);
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setColors(int... colors) {
        if (colors.length > 0) {
            paint.setColor(colors[0]);
            invalidate();
        }
    }

    @Override
    public void onSelected(View title) {
        this.title = title;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (title == null) {
            return;
        }
        float left = title.getLeft();
        float right = title.getRight();
        View inner = title instanceof ViewGroup && ((ViewGroup) title).getChildCount() > 0 ? ((ViewGroup) title).getChildAt(0) : title;
        // Any non-zero mode uses the text width in this stub, while in the library mode 2 draws a
        // line of the width given to setLineWidth.
        if (mode != 0 && inner instanceof TextView) {
            TextView tv = (TextView) inner;
            float w = tv.getPaint().measureText(tv.getText().toString());
            float center = (left + right) / 2;
            left = center - w / 2;
            right = center + w / 2;
        }
        // The line height is fixed at 3dp in this stub, while the library's indicator has
        // setLineHeight.
        float h = 3 * getResources().getDisplayMetrics().density;
        canvas.drawRect(left, getHeight() - h, right, getHeight(), paint);
    }
}
