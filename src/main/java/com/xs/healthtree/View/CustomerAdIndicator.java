/*
 * A FrameLayout that inflates an indicator layout and lets code resize and restyle the indicator
 * view inside it and widen its container. init runs in both constructors before any setter can be
 * called, because the setters use the fields that ButterKnife fills in there.
 */
package com.xs.healthtree.View;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xs.healthtree.R;

public class CustomerAdIndicator extends FrameLayout {

    @BindView(R.id.vIndicator)
    View vIndicator;
    @BindView(R.id.rlvIndicator)
    RelativeLayout rlvIndicator;

    private Context context;

    public CustomerAdIndicator(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CustomerAdIndicator(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.view_main_indicator, this, true);
        ButterKnife.bind(this, this);
    }

    /**
     * vIndicator's parent must be a RelativeLayout or the cast throws ClassCastException; setting
     * the params back makes the new size take effect.
     */
    public void setWH(int width, int height) {
        RelativeLayout.LayoutParams lm = (RelativeLayout.LayoutParams) vIndicator.getLayoutParams();
        lm.width = width;
        lm.height = height;
        vIndicator.setLayoutParams(lm);
    }

    /**
     * Mutates the existing params without setLayoutParams, so the width only shows when the view
     * is next laid out.
     */
    public void setParentW(int width){
        rlvIndicator.getLayoutParams().width = width;
    }

    public void setBackGround(int resource) {
        vIndicator.setBackground(getResources().getDrawable(resource));
    }

}
