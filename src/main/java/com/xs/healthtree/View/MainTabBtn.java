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

    private float defImgWidth = getResources().getDimension(R.dimen.x25); //默认图片宽
    private float defImgHeight =getResources().getDimension(R.dimen.x25);//默认图片高
    private float defImgWidthRight = getResources().getDimension(R.dimen.x35); //右边图片默认宽
    private float defImgMarginTop = getResources().getDimension(R.dimen.y10);//右边图片默认距中图margin
    private float defImgHeightRight =getResources().getDimension(R.dimen.x35);//右边图片默认高
    private float defTxtSize = getResources().getDimension(R.dimen.y25);//默认字体大小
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
        LayoutInflater.from(context).inflate(R.layout.customer_main_tab, this, true);
        ButterKnife.bind(this, this);
    }

    // 读取 Main_Tab_Btn 样式属性（按属性下标）
    private void initXml(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Main_Tab_Btn);
        if (typedArray.hasValue(0)) {
            mainTabImg.setImageResource(typedArray.getResourceId(0, 0));
        }
        if (typedArray.hasValue(9)) {
            mainTabTxt.setText(typedArray.getText(9));
        }

        if (typedArray.hasValue(10)) {
            mainTabBig.setText(typedArray.getText(10));
        }

        if (typedArray.hasValue(16)) {
            mainTabSmall.setText(typedArray.getText(16));
        }

        if (typedArray.hasValue(14)) {
            double mSize = typedArray.getDimension(14, defTxtSize);
            mainTabTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(14, defTxtSize));
        }
        if (typedArray.hasValue(11)) {
            mainTabTxt.setTextColor(typedArray.getColorStateList(11));
        }
        // mainTabImg width
        if (typedArray.hasValue(7)) {
            mainTabImg.getLayoutParams().width = (int) typedArray.getDimension(7, defImgWidth);
        }else {
            mainTabImg.getLayoutParams().width = (int) defImgWidth;
        }
         //mainTabImg height
        if (typedArray.hasValue(1)) {
            mainTabImg.getLayoutParams().height = (int) typedArray.getDimension(1, defImgHeight);
        }else {
            mainTabImg.getLayoutParams().height=(int) defImgHeight;
        }
        // mainTabImgRight width
        if (typedArray.hasValue(8)) {
            mainTabImgRight.getLayoutParams().width = (int) typedArray.getDimension(8, defImgWidthRight);
        }else {
            mainTabImgRight.getLayoutParams().width = (int) defImgWidthRight;
        }
        // mainTabImgRight margin 默认距中图margin
        if (typedArray.hasValue(5)) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(mainTabImgRight.getLayoutParams());
            lp.setMargins((int)typedArray.getDimension(5,mainTabImg.getLayoutParams().width),(int)defImgMarginTop,0,0);
            mainTabImgRight.setLayoutParams(lp);
        }else {
            int right = (int) (mainTabImg.getLayoutParams().width - mainTabImgRight.getLayoutParams().width/2);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(mainTabImgRight.getLayoutParams());
            lp.setMargins(right,(int)defImgMarginTop,0,0);
            mainTabImgRight.setLayoutParams(lp);
        }

        //mainTabImgRight height
        if (typedArray.hasValue(2)) {
            mainTabImgRight.getLayoutParams().height = (int) typedArray.getDimension(2, defImgHeightRight);
        }else {
            mainTabImgRight.getLayoutParams().height=(int) defImgHeightRight;
        }

        if (typedArray.hasValue(3)) {
            mainTabImgRight.setBackgroundResource(typedArray.getResourceId(3, 0));
        }
        if (typedArray.hasValue(13)) {
            mainTabImgRight.setText(typedArray.getText(13));
        }
        if (typedArray.hasValue(15)) {
            double mSize = typedArray.getDimension(15, defTxtSize);
            mainTabImgRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(15, defTxtSizeRight));
        }
        if (typedArray.hasValue(12)) {
            mainTabImgRight.setTextColor(typedArray.getColor(12, Color.parseColor("#000000")));
        }
        if (typedArray.hasValue(6)) {
            boolean visiable = typedArray.getBoolean(6, false);
            if (visiable) {
                mainTabImgRight.setVisibility(View.VISIBLE);
            } else {
                mainTabImgRight.setVisibility(View.GONE);
            }
        }
        if (typedArray.hasValue(4)) {
            boolean animition = typedArray.getBoolean(4, false);
            if (animition) {
                showRightImgAnimition();
            } else {
                mainTabImgRight.clearAnimation();
            }
        }
        typedArray.recycle();
    }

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
    public void setRightTextSize(float r_textSize) {
        mainTabImgRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, r_textSize);
    }
    public void setRightWidth(int r_width) {
        mainTabImgRight.getLayoutParams().width = r_width;
    }
    public void setRightHeight(int r_height) {
        mainTabImgRight.getLayoutParams().height = r_height;
    }
    public void setRightMargin(int r_leftMargin) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(mainTabImgRight.getLayoutParams());
        lp.setMargins(r_leftMargin,(int)defImgMarginTop,0,0);
        mainTabImgRight.setLayoutParams(lp);
    }
    public void showAnimation(boolean r_animition) {
        if (r_animition) {
            showRightImgAnimition();
        } else {
            mainTabImgRight.clearAnimation();
        }
    }

    private void showRightImgAnimition() {
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation animation = new ScaleAnimation(0.9f, 1.2f, 0.9f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        set.setFillAfter(false);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.addAnimation(animation);
        set.setDuration(1000);
        mainTabImgRight.startAnimation(set);
    }
}
