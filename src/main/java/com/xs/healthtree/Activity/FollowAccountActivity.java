/*
 * Runs a task screen that asks the user to enter a code. When the screen opens, wxSub fetches a
 * picture, a title and body text and shows them. The user types a code and taps confirm; an
 * analytics event is logged, an empty code is rejected, and nutrientWxCode posts the code. A
 * status of "1" closes the screen. Both requests send the same base fields: sign, a timestamp in
 * seconds, the is_app value, and the stored user id and token.
 */
package com.xs.healthtree.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.CommonBean;
import com.xs.healthtree.Bean.WxSubBean;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.CommonFunction;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.SystemUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class FollowAccountActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.tvRightText)
    TextView tvRightText;
    @BindView(R.id.ivRightIcon)
    ImageView ivRightIcon;

    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvCodeSure)
    TextView tvCodeSure;

    @BindView(R.id.ivBg)
    ImageView ivBg;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContext)
    TextView tvContext;

    /**
     * The content request starts right after binding, so the loading dialog covers the screen
     * until the picture, title and text arrive.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_account);
        ButterKnife.bind(this);
        init();
        wxSub();
    }

    private void init() {
        tvNormalTitle.setText("关注公众号");
    }

    /**
     * Dispatches clicks for the back icon and the confirm text by view id.
     */
    @OnClick({R.id.ivBack, R.id.tvCodeSure})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvCodeSure:
                // The Umeng event is recorded before validation, so it counts every confirm tap,
                // including ones rejected for an empty code.
                MobclickAgent.onEvent(this ,"meirirenwu_ganzhudingyuehao_queren");
                // An empty code shows a toast and returns at once, so no request is made.
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    DialogUtil.showToast(this, "验证码不能为空");
                    return;
                }
                nutrientWxCode();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the typed code with the common authentication fields; each tap of a valid confirm
     * starts a new request and a new loading dialog.
     */
    private void nutrientWxCode() {
        DialogUtil.showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // CommonFunction.getBasePostStr() supplies the is_app field for both requests on this
        // screen.
        params.put("is_app", CommonFunction.getBasePostStr());
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        params.put("code", etCode.getText().toString());
        OkHttpUtils.post()
                .url("https://api.example/api/nutrient/wxCode")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(FollowAccountActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);

                        DialogUtil.dismissLoading();
                        Logger.json(response);
                        CommonBean bean = new Gson().fromJson(response, CommonBean.class);
                        // Success toasts the server message and closes the screen; failure only
                        // toasts, keeping the typed code so the user can edit and resend.
                        if (bean.getStatus().equals("1")) {
                            DialogUtil.showToast(FollowAccountActivity.this, bean.getMsg());
                            finish();
                        } else {
                            DialogUtil.showToast(FollowAccountActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Fetches the display content for this screen; it is called once from onCreate, before any
     * code can be submitted.
     */
    private void wxSub() {
        DialogUtil.showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        OkHttpUtils.post()
                .url("https://api.example/api/Nutrient/wxSub")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(FollowAccountActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);

                        // The loading dialog is dismissed before parsing, whatever the server
                        // returned.
                        DialogUtil.dismissLoading();
                        Logger.json(response);
                        // WxSubBean carries a status and message plus a data object holding the
                        // picture, title and text shown on this screen.
                        WxSubBean bean = new Gson().fromJson(response, WxSubBean.class);
                        if (bean.getStatus().equals("1")) {
                            // Glide is asked to load only a non-null picture; with no picture,
                            // ivBg is left unchanged.
                            if(bean.getData().getPic() != null){
                                Glide.with(FollowAccountActivity.this).load(bean.getData().getPic() == null ? "" : bean.getData().getPic()).into(ivBg);
                            }
                            // Title and text are set even when the picture is missing; a null
                            // value shows as empty text.
                            tvTitle.setText(bean.getData().getTitle());
                            tvContext.setText(bean.getData().getText());
                        } else {
                            DialogUtil.showToast(FollowAccountActivity.this, bean.getMsg());
                        }
                    }
                });
    }
}
