/*
 * Shows a non-cancelable full-screen notice with a title, a message, a confirm button, an optional
 * cancel text, a close icon and, optionally, an ad banner. Every constructor chains to the
 * three-argument one, which inflates the layout and binds the views in init. Any setter can
 * therefore be called right after construction. Confirm and close clicks first notify their
 * registered listener and then dismiss. When showAd is set, init posts a signed request, and the
 * returned type picks loadToutiao or loadTencent to fill mBannerContainer; loadToutiao calls
 * itself again on load errors while its counter stays under the cap.
 */
package com.xs.healthtree.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.google.gson.Gson;
import com.xs.healthtree.AppConfig;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseApplication;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.EmptyTypeBean;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.SystemUtil;
import com.xs.healthtree.Utils.ad.AdUtil;
import com.xs.healthtree.Utils.ad.TTAdManagerHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class DialogCommonNoticeSingle extends Dialog {
    @BindView(R.id.ivNew)
    ImageView ivNew;
    @BindView(R.id.ivMoney)
    ImageView ivMoney;
    @BindView(R.id.dia_title)
    TextView diaTitle;
    @BindView(R.id.dia_msg)
    TextView diaMsg;
    @BindView(R.id.dia_msg_scroll)
    ScrollView diaMsgScroll;
    @BindView(R.id.dia_ok)
    TextView diaOk;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.banner_container)
    FrameLayout mBannerContainer;
    @BindView(R.id.rlDialog)
    RelativeLayout rlDialog;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.llAd)
    LinearLayout llAd;
    @BindView(R.id.llAdTitle)
    LinearLayout llAdTitle;

    private Context context;
    private ICommonDialogSingle dialogSingle;
    private ICommonDialogSingle.CloseListener closeListener;
    private String titleTxt;
    private String msgTxt;
    private int titleColor;
    private float msgTextSize;
    private String sureTxt;
    private String cancelTxt;
    /**
     * Recreated on every loadToutiao call, including each retry.
     */
    private TTAdNative mTTAdNative;
    private TTAdDislike mTTAdDislike;
    /**
     * Retry counter for loadToutiao. Starting at 5 and retrying while it is below 10 allows at
     * most five retries after the first failure. The counter is never reset.
     */
    private int askToutiaoTime = 5;
    /**
     * Read only in init, so it must be assigned before init runs, which the three-argument
     * constructor does.
     */
    private boolean showAd;


    public void setDialogSingle(ICommonDialogSingle dialogSingle) {
        this.dialogSingle = dialogSingle;
    }

    public void setCloseListener(ICommonDialogSingle.CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public DialogCommonNoticeSingle(@NonNull Context context) {
        this(context, R.style.DarkFullScreenDialog, false);
    }

    public DialogCommonNoticeSingle(@NonNull Context context, boolean showAd) {
        this(context, R.style.DarkFullScreenDialog, showAd);
    }

    public DialogCommonNoticeSingle(@NonNull Context context, @StyleRes int themeResId, boolean showAd) {
        super(context, themeResId);
        this.context = context;
        this.showAd = showAd;
        init();
    }

    /**
     * Chains to the main constructor first, so the views are already bound when their visibility
     * changes here. ivMoney replaces ivNew, and when fromVideo is true the ad title row and close
     * icon are shown too.
     */
    public DialogCommonNoticeSingle(@NonNull Context context, boolean fromVideo, boolean showAd) {
        this(context, R.style.DarkFullScreenDialog, showAd);
        ivMoney.setVisibility(View.VISIBLE);
        ivNew.setVisibility(View.GONE);
        if (fromVideo) {
            llAdTitle.setVisibility(View.VISIBLE);
            ivClose.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Runs from the constructor after super(), so getWindow() and the theme exist.
     * ButterKnife.bind must come before any access to a bound view below.
     */
    private void init(){
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_common_single_btn, null);
        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // When reached from the constructor these text fields are still null, so the layout's own
        // texts stay until the public setters run.
        if (getTitleTxt() != null && !"".equals(getTitleTxt())) {
            diaTitle.setText(getTitleTxt());
        }
        if (getMsgTxt() != null && !"".equals(getMsgTxt())) {
            diaMsg.setText(getMsgTxt());
        }
        if (getSureTxt() != null && !"".equals(getSureTxt())) {
            diaOk.setText(getSureTxt());
        }
        if (getSureTxt() != null && !"".equals(getSureTxt())) {
            diaOk.setText(getSureTxt());
        }

        Window window = getWindow();
        // -1 is MATCH_PARENT, and the height is the full screen height, so the window covers the
        // screen. rlDialog is then narrowed to 80% of the screen width, for example 864 px on a
        // 1080 px screen.
        window.setLayout(-1, BaseApplication.getScreenHeight());
        window.setWindowAnimations(R.style.DialogBottomAnimation);
        rlDialog.getLayoutParams().width=(int)(BaseApplication.getScreenWidth()*0.8);

        // The listener is called before dismiss, and the dialog closes whether or not a listener
        // is set.
        diaOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogSingle != null) {
                    dialogSingle.onSingleSurePressed();
                }
                dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (closeListener != null) {
                    closeListener.onClickClose();
                }
                dismiss();
            }
        });
        // Cancel only dismisses; no listener is told about it.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The request carries SystemUtil's sign and a Unix timestamp in seconds, and the data type
        // in the response chooses the ad source.
        if (showAd) {
            Map<String, String> params = new HashMap<>();
            params.put("sign", SystemUtil.getSign());
            params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            OkHttpUtils.post().url("https://app-api.example//api/index/tier").params(params).build().execute(new BaseStringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    super.onResponse(response, id);
                    EmptyTypeBean bean = new Gson().fromJson(response, EmptyTypeBean.class);
                    // Only status 1 loads an ad. Types 1 and 2 both use loadToutiao, type 3 uses
                    // loadTencent, and any other type leaves the banner untouched.
                    if (bean.getStatus() == 1) {
                        if (bean.getData().getType() == 1) {//穿山甲
                            loadToutiao();
                        } else if (bean.getData().getType() == 2) {
                            loadToutiao();
                        } else if (bean.getData().getType() == 3) {//腾讯
                            loadTencent();
                        }
                    }
                }
            });
        }
    }

    private void loadTencent(){
        // The banner height is half the screen width, for example 540 px on a 1080 px screen. The
        // cast requires the dialog's context to be a BaseActivity.
        mBannerContainer.getLayoutParams().height=(int)((double)BaseApplication.getScreenWidth()*0.5);
        AdUtil.loadTencentNative((BaseActivity)context,mBannerContainer,AppConfig.TX_DIALOG_NATIVE_CODE);
    }

    private void loadToutiao() {
        // The banner height is 40% of the screen width, for example 432 px on a 1080 px screen.
        mBannerContainer.getLayoutParams().height=(int)((double)BaseApplication.getScreenWidth()*0.4);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        TTAdManagerHolder.get().requestPermissionIfNecessary(context);

        AdUtil.loadToutiaoInteractionAdNative(context, AppConfig.WM_DIALOG_INTERACTION_CODE, mBannerContainer, mTTAdNative, new AdUtil.IAdUtil() {
            @Override
            public void onLoadError(String msg) {
                // Each failure bumps the counter and recurses into loadToutiao, so every retry
                // creates a new mTTAdNative and asks for permission again.
                if (askToutiaoTime < 10) {
                    askToutiaoTime += 1;
                    loadToutiao();
                }
            }

            @Override
            public void onLoadComplete() {
                // The container is made visible only after a successful load.
                mBannerContainer.setVisibility(View.VISIBLE);
            }
        });


    }

    public String getTitleTxt() {
        return titleTxt;
    }

    /**
     * Each setter writes both the field and the bound view, so it takes effect even while the
     * dialog is showing.
     */
    public void setTitleTxt(String titleTxt) {
        this.titleTxt = titleTxt;
        diaTitle.setText(titleTxt);
    }

    public String getMsgTxt() {
        return msgTxt;
    }

    public void setMsgTxt(String msgTxt) {
        this.msgTxt = msgTxt;
        diaMsg.setText(msgTxt);
    }

    public String getSureTxt() {
        return sureTxt;
    }

    public void setSureTxt(String sureTxt) {
        this.sureTxt = sureTxt;
        diaOk.setText(sureTxt);
    }

    public String getCancelTxt() {
        return cancelTxt;
    }

    public void setCancelTxt(String cancelTxt) {
        this.cancelTxt = cancelTxt;
        tvCancel.setText(cancelTxt);
    }

    public void setCancelShow(boolean isShow) {
        if (isShow) {
            tvCancel.setVisibility(View.VISIBLE);
        } else {
            tvCancel.setVisibility(View.GONE);
        }
    }

    public void setCloseShow(boolean isShow) {
        if (isShow) {
            ivClose.setVisibility(View.VISIBLE);
        } else {
            ivClose.setVisibility(View.GONE);
        }
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        diaTitle.setTextColor(titleColor);
    }

    public void setMsgTextSize(float msgTextSize) {
        this.msgTextSize = msgTextSize;
        // The size is applied in raw pixels, not sp.
        diaMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX, msgTextSize);
    }
}
