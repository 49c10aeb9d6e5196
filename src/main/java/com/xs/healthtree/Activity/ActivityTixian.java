/*
 * Links the user's account to one of several mini-program sources before cash-out, with the source
 * chosen by the "from" string in the launch bundle. onCreate reads that string and picks the
 * title, link label and icon, or closes the screen if the bundle is missing. Tapping tvGo asks
 * getapp for the mini program's id, using a type code chosen from "from", and then launches that
 * WeChat mini program. While the activity lives it is registered on EventBus. Its three handlers
 * each parse a WalkBean from the event's response, store the openid, post it to a source-specific
 * endpoint, and on status "1" move on to the next screen.
 */
package com.xs.healthtree.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.xs.healthtree.IntentKeys;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.CommonBean;
import com.xs.healthtree.Bean.GetAppBean;
import com.xs.healthtree.Bean.WalkBean;
import com.xs.healthtree.Event.DzdzEvent;
import com.xs.healthtree.Event.GddEvent;
import com.xs.healthtree.Event.WalkEvent;
import com.xs.healthtree.Net.Constant;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.CommonFunction;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.GsonUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.SystemUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActivityTixian extends BaseActivity {


    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvContract)
    TextView tvContract;
    @BindView(R.id.tvGo)
    TextView tvGo;
    /**
     * Set once in onCreate. Every later branch (request type, mini-program path, navigation after
     * success) is chosen by comparing this value to dzdz, ddz, ddz_ad, ddz_money or gdd. It stays
     * null when the bundle lacks the key, and then none of those branches match.
     */
    private String from;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian);
        ButterKnife.bind(this);
        Bundle b = getIntent().getBundleExtra(IntentKeys.BUNDLE);
        // Registration happens before the bundle check, so the unregister in onDestroy is paired
        // with it on every path, including the early finish() below.
        EventBus.getDefault().register(this);
        if (b != null) {
            from = b.getString("from");
            // The values ddz, ddz_ad and ddz_money share one look and differ only in where the
            // WalkEvent handler navigates afterwards. An unrecognised value keeps the layout's
            // default title, label and icon.
            if ("dzdz".equals(from)) {
                tvNormalTitle.setText("多走多赚提现");
                tvContract.setText("关联多走多赚");
                Glide.with(this).load(R.mipmap.ic_jbz).into(ivIcon);
            } else if ("ddz".equals(from) || "ddz_ad".equals(from) || "ddz_money".equals(from)) {
                tvNormalTitle.setText("多多走提现");
                tvContract.setText("关联多多走");
                Glide.with(this).load(R.mipmap.ic_ddz).into(ivIcon);
            } else if ("gdd".equals(from)) {
                tvNormalTitle.setText("广多多小程序提现");
                tvContract.setText("关联广多多");
                Glide.with(this).load(R.drawable.ic_gdd).into(ivIcon);
            }

        } else {
            // Without the bundle there is no source to act on, so the screen closes right after
            // the toast.
            DialogUtil.showToast(
                    this,
                    "加载失败！"
            );
            finish();
        }
    }

    @OnClick({R.id.ivBack, R.id.tvGo})
    public void onViewClicked(View view) {
        // Only the back arrow and tvGo are wired by @OnClick, so no other id can reach this
        // switch.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvGo:
                getApp();
                break;
        }
    }

    /**
     * 跳转到小程序
     */
    private void contractMini(String appId) {
        // Null and empty ids are both rejected with a toast before any WeChat request is built.
        if (appId == null || "".equals(appId)) {
            DialogUtil.showToast(
                    this,
                    "未查找到正确的小程序地址"
            );
        } else {
            IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            // Opens the released build of the mini program whose original id came from getapp, at
            // its authorize page. The path differs only for gdd, e.g. from = gdd sends
            // pages/index/app_authorize.
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = appId; // 填小程序原始id
            req.path = "pages/app_authorize/app_authorize";////拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            if ("gdd".equals(from)) {
                req.path = "pages/index/app_authorize";
            }
            api.sendReq(req);
        }
    }

    /**
     * 获取小程序appid
     */
    private void getApp() {
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The type code, Constant.JUMP_TYPE and the analytics event are all chosen from the same
        // source. A "from" value outside these branches sends no type and leaves JUMP_TYPE
        // unchanged. JUMP_TYPE is static state, so the value set here outlives this screen.
        if ("dzdz".equals(from)) {
            params.put("type", "2");//type: 多多走:1   多走多赚:2  广多多:3
            Constant.JUMP_TYPE = "dzdz";
            MobclickAgent.onEvent(this, "wode_btn_duozouduozhuan_guanlian");
        } else if ("ddz".equals(from) || "ddz_ad".equals(from) || "ddz_money".equals(from)) {
            MobclickAgent.onEvent(this, "wode_btn_duoduozoutixian_bangdingduodozou");
            Constant.JUMP_TYPE = "ddz";
            params.put("type", "1");//type: 多多走:1   多走多赚:2  广多多:3
        } else if ("gdd".equals(from)) {
            Constant.JUMP_TYPE = "gdd";
            params.put("type", "3");//type: 多多走:1   多走多赚:2  广多多:3
        }
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        OkHttpUtils.post().url("https://app-host.example/api/wechat/getapp").params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUtil.showToast(
                        ActivityTixian.this,
                        "网络错误,请检查你的网络"
                );
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                super.onResponse(response, id);
                Logger.json(response);
                // Status is compared as the string "1". On success, data.app_id is handed to
                // contractMini; otherwise the server's msg is shown.
                GetAppBean bean = new Gson().fromJson(response, GetAppBean.class);
                if (bean.getStatus().equals("1")) {
                    contractMini(
                            bean.getData().getApp_id()
                    );
                } else {
                    DialogUtil.showToast(
                            ActivityTixian.this,
                            bean.getMsg()
                    );
                }
            }
        });
    }

    @Subscribe
    public void onEvent(GddEvent event) {
        // The event's response string is parsed as a WalkBean. Its user_id is sent as uid and its
        // openid as openid.
        WalkBean bean = GsonUtil.getGson().fromJson(event.getResponse(), WalkBean.class);
        // Each source saves its openid under its own key (gdd_openid, dzdz_openid, ddz_openid), so
        // linking one source does not overwrite another.
        SharedPreferencesUtils.setParam(this, "gdd_openid", bean.getOpenid());
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        params.put("uid", bean.getUser_id());
        params.put("openid", bean.getOpenid());
        OkHttpUtils.post().url("https://app-host.example//api/nutrient/healthUpload").params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUtil.dismissLoading();
                DialogUtil.showToast(
                        ActivityTixian.this,
                        "网络错误,请检查你的网络"
                );
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                Logger.json(response);
                CommonBean bean = GsonUtil.getGson().fromJson(response, CommonBean.class);
                // On success the detail screen is always opened with from = gdd, whatever this
                // screen's own "from" was. finish() then removes this screen from the back stack.
                if (bean.getStatus().equals("1")) {
                    Bundle b = new Bundle();
                    b.putString("from", "gdd");
                    Intent intent = new Intent(ActivityTixian.this, ActivityTixianDetail.class);
                    intent.putExtra(IntentKeys.BUNDLE, b);
                    startActivity(intent);
                    finish();
                } else {
                    DialogUtil.showToast(
                            ActivityTixian.this,
                            bean.getMsg()
                    );
                }
            }
        });
    }


    /**
     * 多走多赚提交
     */
    @Subscribe
    public void onEvent(DzdzEvent event) {
        // Here the bean's user_id is sent as tday_id. Unlike the WalkEvent handler, no loading
        // dialog is shown around this request.
        WalkBean bean = GsonUtil.getGson().fromJson(event.getResponse(), WalkBean.class);
        SharedPreferencesUtils.setParam(this, "dzdz_openid", bean.getOpenid());
        Map<String, String> params = new HashMap<String, String>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        params.put("tday_id", bean.getUser_id());
        params.put("openid", bean.getOpenid());
        OkHttpUtils.post().url("https://app-host.example/api/nutrient/healthTday").params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUtil.showToast(
                        ActivityTixian.this,
                        "网络错误,请检查你的网络"
                );
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                Logger.json(response);
                CommonBean bean = GsonUtil.getGson().fromJson(response, CommonBean.class);
                if (bean.getStatus().equals("1")) {
                    // On success, "dzdz" opens the detail screen as "dzdz" and "ddz_ad" redirects.
                    // Any other "from" value does nothing further.
                    if ("dzdz".equals(from)) {
                        Bundle b = new Bundle();
                        b.putString("from", "dzdz");
                        Intent intent = new Intent(ActivityTixian.this, ActivityTixianDetail.class);
                        intent.putExtra(IntentKeys.BUNDLE, b);
                        startActivity(intent);
                        finish();
                    } else if ("ddz_ad".equals(from)) {
                        redirectTo(ActivityTixianAd.class);
                    }
                } else {
                    DialogUtil.showToast(
                            ActivityTixian.this,
                            bean.getMsg()
                    );
                }
            }
        });
    }

    /**
     * 多多走提交
     */
    @Subscribe
    public void onEvent(WalkEvent event) {
        WalkBean bean = GsonUtil.getGson().fromJson(event.getResponse(), WalkBean.class);
        SharedPreferencesUtils.setParam(this, "ddz_openid", bean.getOpenid());
        // Only this handler shows a loading dialog before posting. Both callbacks dismiss it
        // before showing anything else.
        DialogUtil.showLoading(this);
        Map<String, String> params = new HashMap<String, String>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        // The same user_id field from WalkBean is sent under the key run_id for this source.
        params.put("run_id", bean.getUser_id());
        params.put("openid", bean.getOpenid());
        OkHttpUtils.post().url("https://app-host.example/api/nutrient/healthRun").params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUtil.dismissLoading();
                DialogUtil.showToast(
                        ActivityTixian.this,
                        "网络错误,请检查你的网络"
                );
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                DialogUtil.dismissLoading();
                Logger.json(response);
                CommonBean bean = GsonUtil.getGson().fromJson(response, CommonBean.class);
                // Writing "1".equals tolerates a null status, which then takes the failure branch
                // instead of throwing.
                if ("1".equals(bean.getStatus())) {
                    if ("ddz".equals(from)) {
                        Bundle b = new Bundle();
                        b.putString("from", "ddz");
                        Intent intent = new Intent(ActivityTixian.this, ActivityTixianDetail.class);
                        intent.putExtra(IntentKeys.BUNDLE, b);
                        startActivity(intent);
                    } else if ("ddz_ad".equals(from)) {
                        redirectTo(ActivityTixianAd.class);
                    } else if ("ddz_money".equals(from)) {
                        redirectTo(ActivityTixianMoney.class);
                    }
                    // back() runs after whichever branch matched, and also when "from" matched
                    // none of them, so it is called on every successful reply.
                    back();
                } else {
                    DialogUtil.showToast(
                            ActivityTixian.this,
                            bean.getMsg()
                    );
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the three @Subscribe handlers from receiving events after the
        // activity is gone.
        EventBus.getDefault().unregister(this);
    }
}
