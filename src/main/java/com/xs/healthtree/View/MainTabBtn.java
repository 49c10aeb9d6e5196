/*
 * A tab button widget that inflates an icon, a label, two more text views and a small badge
 * ("mark") text view into itself, then styles them from Main_Tab_Btn XML attributes. Every
 * constructor runs init() first, so the ButterKnife-bound views exist before initXml(attrs) sizes
 * and places them; the one-argument constructor skips XML styling. After construction, the public
 * setters change the badge's text, background, size, margin, visibility and breathing animation.
 * Sizes read from attributes are raw pixels, and missing icon and badge sizes fall back to the
 * dimension resources held in the def fields.
 */
package com.xs.healthtree.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xs.healthtree.R;

public class MainTabBtn extends CustomerFrameLayout {

    /**
     * Set before init() in every constructor, because init() inflates through it.
     */
    private Context context;

    @BindView(R.id.main_tab_img)
    ImageView mainTabImg;
    @BindView(R.id.main_tab_txt)
    TextView mainTabTxt;
    @BindView(R.id.main_tab_big)
    TextView mainTabBig;
    @BindView(R.id.main_tab_small)
    TextView mainTabSmall;
    @BindView(R.id.main_tab_img_right)
    TextView mainTabImgRight;

    /**
     * Read from dimension resources in pixels; field initialisers run after the super constructor
     * returns and before the constructor body, so they are ready when initXml runs.
     */
    private float defImgWidth = getResources().getDimension(R.dimen.x25); //默认图片宽
    private float defImgHeight =getResources().getDimension(R.dimen.x25);//默认图片高
    private float defImgWidthRight = getResources().getDimension(R.dimen.x35); //右边图片默认宽
    /**
     * Always used as the badge's top margin, while its left margin is computed in initXml or
     * passed to setRightMargin.
     */
    private float defImgMarginTop = getResources().getDimension(R.dimen.y10);//右边图片默认距中图margin
    private float defImgHeightRight =getResources().getDimension(R.dimen.x35);//右边图片默认高
    private float defTxtSize = getResources().getDimension(R.dimen.y25);//默认字体大小
    /**
     * Fallback for the badge text size only; the label uses defTxtSize.
     */
    private float defTxtSizeRight = getResources().getDimension(R.dimen.y16);//默认字体大小

    public MainTabBtn(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public MainTabBtn(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
        initXml(attrs);
    }

    public MainTabBtn(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
        initXml(attrs);
    }

    private void init() {
        // Attaches the layout's children directly to this view; the bind on the next line looks
        // them up, so the order cannot be swapped.
        LayoutInflater.from(context).inflate(R.layout.customer_main_tab, this, true);
        // Fills the @BindView fields through MainTabBtn_ViewBinding, which throws if an id is
        // missing or a view has the wrong type.
        ButterKnife.bind(this, this);
    }

    // 读取 Main_Tab_Btn 样式属性
    private void initXml(AttributeSet attrs) {
        // getDimension on this array returns pixels, which is why every text size below is applied
        // with COMPLEX_UNIT_PX.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Main_Tab_Btn);
        if (typedArray.hasValue(R.styleable.Main_Tab_Btn_mtb_a_icon)) {
            mainTabImg.setImageResource(typedArray.getResourceId(R.styleable.Main_Tab_Btn_mtb_a_icon, 0));
        }
        if (typedArray.hasValue(R.styleable.Main_Tab_Btn_mtb_j_text)) {
            mainTabTxt.setText(typedArray.getText(R.styleable.Main_Tab_Btn_mtb_j_text));
        }

        if (typedArray.hasValue(R.styleable.Main_Tab_Btn_mtb_k_bigText)) {
            mainTabBig.setText(typedArray.getText(R.styleable.Main_Tab_Btn_mtb_k_bigText));
        }

        if (typedArray.hasValue(R.styleable.Main_Tab_Btn_mtb_q_smallText)) {
            mainTabSmall.setText(typedArray.getText(R.styleable.Main_Tab_Btn_mtb_q_smallText));
        }

        // The defTxtSize fallback is never reached because hasValue was checked; without the
        // attribute the label keeps its layout size.
        if (typedArray.hasValue(R.styleable.Main_Tab_Btn_mtb_o_textSize)) {
            mainTabTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(R.styleable.Main_Tab_Btn_mtb_o_textSize, defTxtSize));
        }
        if (typedArray.hasValue(R.styleable.Main_Tab_Btn_mtb_l_textColor)) {
            // A color state list, unlike the single color used for the badge text, lets the label
            // change color with view state.
            mainTabTxt.setTextColor(typedArray.getColorStateList(R.styleable.Main_Tab_Btn_mtb_l_textColor));
        }
        // mainTabImg width
        if (typedArray.hasValue(R.styleable.Main_Tab_Btn_mtb_h_iconWidth)) {
            // Icon and badge sizes are always written, from the attribute or the default, and the
            // (int) cast drops fractions, e.g. 24.6 px becomes 24.
            mainTabImg.getLayoutParams().width = (int) typedArray.getDimension(R.styleable.Main_Tab_Btn_mtb_h_iconWidth, defImgWidth);
        }else {
            mainTabImg.getLayoutParams().width = (int) defImgWidth;
        }
         //mainTabImg height
        if (typedArray.hasValue(R.styleable.Main_Tab_Btn_mtb_b_iconHeight)) {
            mainTabImg.getLayoutParams().height = (int) typedArray.getDimension(R.styleable.Main_Tab_Btn_mtb_b_iconHeight, defImgHeight);
        }else {
            mainTabImg.getLayoutParams().height=(int) defImgHeight;
        }
        // mainTabImgRight width
        if (typedArray.hasValue(R.styleable.Main_Tab_Btn_mtb_i_markWidth)) {
            // Must be set before the margin block below, which copies these params and, by
            // default, halves this width.
            mainTabImgRight.getLayoutParams().width = (int) typedArray.getDimension(R.styleable.Main_Tab_Btn_mtb_i_markWidth, defImgWidthRight);
        }else {
            mainTabImgRight.getLayoutParams().width = (int) defImgWidthRight;
        }
        // mainTabImgRight margin 默认距中图margin
        if (typedArray.hasValue(R.styleable.Main_Tab_Btn_mtb_f_markMargin)) {
            // Fresh RelativeLayout params copy the current width and height; if the value cannot
            // be read, the icon width is the fallback margin.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(mainTabImgRight.getLayoutParams());
            lp.setMargins((int)typedArray.getDimension(R.styleable.Main_Tab_Btn_mtb_f_markMargin,mainTabImg.getLayoutParams().width),(int)defImgMarginTop,0,0);
            mainTabImgRight.setLayoutParams(lp);
        }else {
            // Left margin is the icon width minus half the badge width, e.g. a 50 px icon and a 30
            // px badge give 50 - 15 = 35; integer division makes a 31 px badge give 35 too.
            int right = (int) (mainTabImg.getLayoutParams().width - mainTabImgRight.getLayoutParams().width/2);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(mainTabImgRight.getLayoutParams());
            lp.setMargins(right,(int)defImgMarginTop,0,0);
            mainTabImgRight.setLayoutParams(lp);
        }

        //mainTabImgRight height
        if (typedArray.hasValue(R.styleable.Main_Tab_Btn_mtb_c_markHeight)) {
            // Runs after setLayoutParams above, so getLayoutParams returns the new params and the
            // height lands on them.
            mainTabImgRight.getLayoutParams().height = (int) typedArray.getDimension(R.styleable.Main_Tab_Btn_mtb_c_markHeight, defImgHeightRight);
        }else {
            mainTabImgRight.getLayoutParams().height=(int) defImgHeightRight;
        }

        if (typedArray.hasValue(R.styleable.Main_Tab_Btn_mtb_d_markBg)) {
            mainTabImgRight.setBackgroundResource(typedArray.getResourceId(R.styleable.Main_Tab_Btn_mtb_d_markBg, 0));
        }
        if (typedArray.hasValue(R.styleable.Main_Tab_Btn_mtb_n_markText)) {
            mainTabImgRight.setText(typedArray.getText(R.styleable.Main_Tab_Btn_mtb_n_markText));
        }
        if (typedArray.hasValue(R.styleable.Main_Tab_Btn_mtb_p_markTextSize)) {
            mainTabImgRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(R.styleable.Main_Tab_Btn_mtb_p_markTextSize, defTxtSizeRight));
        }
        if (typedArray.hasValue(R.styleable.Main_Tab_Btn_mtb_m_markTextColor)) {
            // The black fallback is never reached since hasValue was checked; this single color
            // ignores view state.
            mainTabImgRight.setTextColor(typedArray.getColor(R.styleable.Main_Tab_Btn_mtb_m_markTextColor, Color.parseColor("#000000")));
        }
        // Without the attribute the badge keeps its layout visibility; false means GONE, so it
        // takes no space.
        if (typedArray.hasValue(R.styleable.Main_Tab_Btn_mtb_g_markVisible)) {
            boolean visiable = typedArray.getBoolean(R.styleable.Main_Tab_Btn_mtb_g_markVisible, false);
            if (visiable) {
                mainTabImgRight.setVisibility(View.VISIBLE);
            } else {
                mainTabImgRight.setVisibility(View.GONE);
            }
        }
        // True starts the breathing animation when the view is built; false clears any animation
        // already on the badge.
        if (typedArray.hasValue(R.styleable.Main_Tab_Btn_mtb_e_markBreath)) {
            boolean animition = typedArray.getBoolean(R.styleable.Main_Tab_Btn_mtb_e_markBreath, false);
            if (animition) {
                showRightImgAnimition();
            } else {
                mainTabImgRight.clearAnimation();
            }
        }
        // No attribute is read after this, as the array is handed back for reuse.
        typedArray.recycle();
    }

    /**
     * A null text is shown as an empty label.
     */
    public void setTabText(String textInfo) {
        if (textInfo == null) {
            mainTabTxt.setText("");
        }else {
            mainTabTxt.setText(textInfo);
        }
    }
    public void setRightText(String r_textInfo) {
        mainTabImgRight.setText(r_textInfo);
    }
    public void setRightDrawable(int r_drawable) {
        mainTabImgRight.setBackgroundResource(r_drawable);
    }
    public void setRightVisible(boolean r_visibility) {
        mainTabImgRight.setVisibility(r_visibility ? VISIBLE : GONE);
    }
    /**
     * Pixels, like the XML attribute, not scaled sp.
     */
    public void setRightTextSize(float r_textSize) {
        mainTabImgRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, r_textSize);
    }
    /**
     * Width and height setters write pixel values into the badge's current layout params object.
     */
    public void setRightWidth(int r_width) {
        mainTabImgRight.getLayoutParams().width = r_width;
    }
    public void setRightHeight(int r_height) {
        mainTabImgRight.getLayoutParams().height = r_height;
    }
    /**
     * Only the left margin is taken; the top stays defImgMarginTop, right and bottom are zero, and
     * the new params copy the current width and height.
     */
    public void setRightMargin(int r_leftMargin) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(mainTabImgRight.getLayoutParams());
        lp.setMargins(r_leftMargin,(int)defImgMarginTop,0,0);
        mainTabImgRight.setLayoutParams(lp);
    }
    /**
     * Same switch as the mtb_e_markBreath attribute, for use after construction.
     */
    public void showAnimation(boolean r_animition) {
        if (r_animition) {
            showRightImgAnimition();
        } else {
            mainTabImgRight.clearAnimation();
        }
    }

    private void showRightImgAnimition() {
        // The set shares its interpolator with the scale, so each swing eases in and out.
        AnimationSet set = new AnimationSet(true);
        // Scales between 90% and 120% of the badge's size, pivoting on its centre at half its own
        // width and height.
        ScaleAnimation animation = new ScaleAnimation(0.9f, 1.2f, 0.9f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Each swing lasts one second; REVERSE with INFINITE makes it grow then shrink until
        // clearAnimation is called.
        animation.setDuration(1000);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        // With fillAfter false, the badge returns to its laid-out size once the animation is
        // cleared.
        set.setFillAfter(false);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.addAnimation(animation);
        set.setDuration(1000);
        mainTabImgRight.startAnimation(set);
    }
}
