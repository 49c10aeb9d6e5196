/*
 * Bottom popup that shows dialog_detail as a full-width, wrap-height sheet with a dimmed
 * background, bottom animation and outside touch enabled; initViews binds nothing, so the layout
 * shows as inflated.
 */
package com.xs.healthtree.Dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.xs.healthtree.R;
import com.zyyoona7.lib.BaseCustomPopup;

public class demoPopup extends BaseCustomPopup {
    private Context context;
    private String response;
    private String num = "1";

    public demoPopup(Context context) {
        super(context);
        this.context = context;
        this.response = response;
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.dialog_detail);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDimEnable(true);
        setAnimationStyle(R.style.DialogBottomAnimation);
        setFocusAndOutsideEnable(true);
    }

    @Override
    protected void initViews(View view) {
    }

    /**
     * Multiplies dp by screen density, adds 0.5 and truncates, which rounds to the nearest pixel.
     */
    public int dp2px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
