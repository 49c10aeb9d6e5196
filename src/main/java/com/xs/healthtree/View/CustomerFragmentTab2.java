/*
 * A second tab view with the same label, accent view and container roles, built from the
 * customer_fragment_tab2 layout with the ids tvTitle, vSpan and rlAll. It reads the
 * CustomerFragmentTab styleable, so XML uses the same cdt_ attribute names as the first tab. The
 * constructors inflate and bind before reading attributes, and the setters change the bound views
 * afterwards.
 */
package com.xs.healthtree.View;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xs.healthtree.R;

public class CustomerFragmentTab2 extends CustomerFrameLayout {

    private Context context;

    @BindView(R.id.tvTitle)
    TextView cdtTxt;
    @BindView(R.id.vSpan)
    View cdtView;
    @BindView(R.id.rlAll)
    RelativeLayout rlAll;

    /**
     * Runs once CustomerFrameLayout's constructor has returned, before init; the pixel value is
     * only the fallback for an unparsable cdt_txtSize.
     */
    private float defTxtSize = getResources().getDimension(R.dimen.y30);

    public CustomerFragmentTab2(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CustomerFragmentTab2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
        initXml(attrs);
    }

    public CustomerFragmentTab2(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
        initXml(attrs);
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.customer_fragment_tab2, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Each attribute is applied only when set, so the tvTitle and vSpan styling from the layout
     * stays otherwise; a missing cdt_viewWidth keeps vSpan's own width, and the label width is
     * only the getDimension fallback.
     */
    private void initXml(AttributeSet attrs) {
        TypedArray tp = context.obtainStyledAttributes(attrs, R.styleable.CustomerFragmentTab);
        if (tp.hasValue(R.styleable.CustomerFragmentTab_cdt_viewWidth)) {
            cdtView.getLayoutParams().width = (int) tp.getDimension(R.styleable.CustomerFragmentTab_cdt_viewWidth, cdtTxt.getLayoutParams().width);
        }
        if (tp.hasValue(R.styleable.CustomerFragmentTab_cdt_txtColor)) {
            cdtTxt.setTextColor(tp.getColorStateList(R.styleable.CustomerFragmentTab_cdt_txtColor));
        }
        if (tp.hasValue(R.styleable.CustomerFragmentTab_cdt_txtBg)) {
            cdtTxt.setBackgroundResource(tp.getResourceId(R.styleable.CustomerFragmentTab_cdt_txtBg, -1));
        }
        if (tp.hasValue(R.styleable.CustomerFragmentTab_cdt_txtInfo)) {
            cdtTxt.setText(tp.getText(R.styleable.CustomerFragmentTab_cdt_txtInfo));
        }
        if (tp.hasValue(R.styleable.CustomerFragmentTab_cdt_txtSize)) {
            // The dimension is already in pixels, hence COMPLEX_UNIT_PX rather than the default sp
            // unit.
            cdtTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, tp.getDimension(R.styleable.CustomerFragmentTab_cdt_txtSize, defTxtSize));
        }
        if (tp.hasValue(R.styleable.CustomerFragmentTab_cdt_viewBg)) {
            cdtView.setBackgroundResource(tp.getResourceId(R.styleable.CustomerFragmentTab_cdt_viewBg, -1));
        }
        tp.recycle();
    }

    public void setTextInfo(String textInfo) {
        cdtTxt.setText(textInfo);
    }

    public void setTxtSize(float txtSize) {
        cdtTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);
    }

    /**
     * color must be a colour resource id; a raw ARGB value would fail the resource lookup with an
     * exception.
     */
    public void setTxtColor(int color) {
        ColorStateList csl = getResources().getColorStateList(color);
        cdtTxt.setTextColor(csl);
    }

    public void setViewBg(int resourse) {
        cdtView.setBackgroundResource(resourse);
    }

    /**
     * Changes the width in place without a layout request, so it appears on the next layout pass.
     */
    public void setViewWidth(int width) {
        cdtView.getLayoutParams().width = width;
    }

    public void setAllWidth(int width) {
        rlAll.getLayoutParams().width = width;
    }

    public void setAllBg(int resourse) {
        rlAll.setBackgroundResource(resourse);
    }

    /**
     * Building params from the old ones keeps width and height only; existing rules and the other
     * three margins on rlAll are reset, and the float is truncated, so 10.9f gives 10 px.
     */
    public void setMarginLeft(float marginLeft) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(rlAll.getLayoutParams());
        lp.setMargins((int) marginLeft, 0, 0, 0);
        rlAll.setLayoutParams(lp);
    }
}
