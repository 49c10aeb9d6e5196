/*
 * A tab view made of a text label and an accent view inside a RelativeLayout container, styled
 * from XML attributes and changeable from code. Every constructor inflates the layout and binds
 * the three views first; only the attribute-set constructors then apply the CustomerFragmentTab
 * styleable, so attributes override the layout's defaults. The setters work directly on the bound
 * views.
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

public class CustomerFragmentTab extends CustomerFrameLayout {

    private Context context;

    @BindView(R.id.cdt_ll)
    RelativeLayout cdtLl;
    @BindView(R.id.cdt_txt)
    TextView cdtTxt;
    @BindView(R.id.cdt_view)
    View cdtView;

    /**
     * Field initializers run after the superclass constructor and before the constructor body, so
     * resources are available here; getDimension gives the value in pixels.
     */
    private float defTxtSize = getResources().getDimension(R.dimen.y30);

    public CustomerFragmentTab(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CustomerFragmentTab(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
        initXml(attrs);
    }

    public CustomerFragmentTab(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
        initXml(attrs);
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.customer_fragment_tab, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Only attributes present in XML are applied, so absent ones keep the inflated layout's
     * values, and tp must be recycled after use. The width fallback is the label's layout width;
     * -1 is never used as an id because hasValue is checked first.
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
            // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the TextView from
            // scaling the size a second time.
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
     * Takes a colour resource id, not a colour value, and resolves it to a state list so
     * state-dependent colours apply.
     */
    public void setTxtColor(int color) {
        ColorStateList csl = getResources().getColorStateList(color);
        cdtTxt.setTextColor(csl);
    }

    public void setViewBg(int resourse) {
        cdtView.setBackgroundResource(resourse);
    }

    public void setViewWidth(int width) {
        cdtView.getLayoutParams().width = width;
    }

    public void setAllWidth(int width) {
        cdtLl.getLayoutParams().width = width;
    }

    public void setAllBg(int resourse) {
        cdtLl.setBackgroundResource(resourse);
    }

    /**
     * The new params copy only width and height from the old ones, so other margins and
     * RelativeLayout rules on cdtLl are dropped; a marginLeft of 24.7f becomes 24 px.
     */
    public void setMarginLeft(float marginLeft) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(cdtLl.getLayoutParams());
        lp.setMargins((int) marginLeft, 0, 0, 0);
        cdtLl.setLayoutParams(lp);
    }
}
