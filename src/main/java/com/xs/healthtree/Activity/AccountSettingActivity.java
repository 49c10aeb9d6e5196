/*
 * Shows the account settings screen and keeps its labels in line with the server's user profile.
 * onCreate inflates and binds the views, registers with EventBus, fills in the version and cache
 * size, and asks the server once whether the real-name row should appear. Every onResume reloads
 * the profile and turns its fields into set/unset labels, a masked phone number and the visibility
 * of the ad-coin row. The profile load also fills the shared openId field, which clickView and
 * bindWx read to choose between the withdrawal-account screen and WeChat authorization. A WeChat
 * result comes back as a BindWxEvent, and a successful bind reloads the profile; the EventBus
 * registration in onCreate is paired with the unregister in onDestroy.
 */
package com.xs.healthtree.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;
import com.vallavan.lib.leto.MgcAccountManager;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.analytics.MobclickAgent;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseApplication;
import com.xs.healthtree.Base.BaseBeanCallBack;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.EmptyBean;
import com.xs.healthtree.Bean.GetCodeBean;
import com.xs.healthtree.Bean.GetUserBean;
import com.xs.healthtree.Bean.IsShowMineTradeBean;
import com.xs.healthtree.Event.BindWxEvent;
import com.xs.healthtree.Event.ExitLoginEvent;
import com.xs.healthtree.Event.JumpMainEvent;
import com.xs.healthtree.Event.RefreshSelfInvateCountEvent;
import com.xs.healthtree.Event.RefreshSelfNoticeEvent;
import com.xs.healthtree.IntentKeys;
import com.xs.healthtree.Net.Constant;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.SharedPreferencedKey;
import com.xs.healthtree.Utils.CommonFunction;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.MyDataCleanManager;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.SystemUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AccountSettingActivity extends BaseActivity {
    /**
     * ButterKnife.bind in onCreate fills these fields, so they are null before it runs, and each
     * id has to exist in activity_account_setting for binding to succeed.
     */
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivRightIcon)
    ImageView ivRightIcon;
    @BindView(R.id.tvRightText)
    TextView tvRightText;
    @BindView(R.id.rlBindPhone)
    RelativeLayout rlBindPhone;
    @BindView(R.id.rlAddAddress)
    RelativeLayout rlAddAddress;
    @BindView(R.id.rlFeedback)
    RelativeLayout rlFeedback;
    @BindView(R.id.btExit)
    Button btExit;
    @BindView(R.id.tvNowAccount)
    TextView tvNowAccount;
    @BindView(R.id.rlBind)
    RelativeLayout rlBind;
    @BindView(R.id.tvWxFlag)
    TextView tvWxFlag;
    @BindView(R.id.tvPasswordFlag)
    TextView tvPasswordFlag;
    @BindView(R.id.rlPassword)
    RelativeLayout rlPassword;
    @BindView(R.id.rlCleanCache)
    RelativeLayout rlCleanCache;
    @BindView(R.id.tvCache)
    TextView tvCache;
    @BindView(R.id.rlTrueName)
    RelativeLayout rlTrueName;
    @BindView(R.id.tvTrueNameFlag)
    TextView tvTrueNameFlag;
    @BindView(R.id.rlAccount)
    RelativeLayout rlAccount;
    @BindView(R.id.tvAccountFlag)
    TextView tvAccountFlag;
    @BindView(R.id.tvAddressFlag)
    TextView tvAddressFlag;
    @BindView(R.id.rlAdCoin)
    RelativeLayout rlAdCoin;
    /**
     * Separator view that is always shown or hidden together with rlAdCoin by the profile load.
     */
    @BindView(R.id.vAdCoin)
    View vAdCoin;
    @BindView(R.id.rlTixianMoney)
    RelativeLayout rlTixianMoney;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the ids up in the
        // inflated view tree.
        setContentView(R.layout.activity_account_setting);
        ButterKnife.bind(this);
        // Registering before any network call starts means a BindWxEvent or JumpMainEvent posted
        // while this screen exists reaches it; onDestroy undoes this.
        EventBus.getDefault().register(this);
        init();
    }

    private void init() {
        // AppUtils returns the version name, so a version name of 1.2.3 displays as v1.2.3.
        tvVersion.setText("v" + AppUtils.getAppVersionName());
        tvNormalTitle.setText("账户设置");
        initTrade();
        // Reading the cache size can throw; catching it lets the screen still open, with the label
        // keeping whatever the layout gives it.
        try {
            tvCache.setText(MyDataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The profile loads here rather than in onCreate so the labels refresh when the user
        // returns from the bind-phone, password, address or real-name screens.
        getuser();
    }

    private void initTrade() {
        // Runs once per screen creation, and only an explicit positive answer shows the real-name
        // row.
        OkHttpUtils.get().url("https://api.app-server.example/api/index/isShow")
                .params(NetHelper.getBaseParamterMap()).build().execute(
                new BaseBeanCallBack(IsShowMineTradeBean.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.showToast(AccountSettingActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onBeanResponse(Object gsonBean, int id) {
                        super.onBeanResponse(gsonBean, id);
                        IsShowMineTradeBean bean = (IsShowMineTradeBean) gsonBean;
                        // If status is not 1 or data is null, nothing changes and the row keeps
                        // its layout visibility.
                        if (bean.getStatus() == 1) {
                            if (bean.getData() == null) {
                                return;
                            }

                            // The comparison is on the string, so a data status of "1" shows the
                            // row, while "0", "2" or null hide it.
                            if (bean.getData().getStatus() != null && "1".equals(bean.getData().getStatus())) {
                                rlTrueName.setVisibility(View.VISIBLE);

                            } else {
                                rlTrueName.setVisibility(View.GONE);

                            }
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The base callback runs first, then the raw reply is logged as JSON.
                        super.onResponse(response, id);
                        Logger.json(response);
                    }
                });
    }

    /**
     * Null until the first profile load finishes; null, an empty string and "0" all count as no
     * linked WeChat account in getuser, clickView and bindWx.
     */
    private String openId;

    private void getuser() {
        DialogUtil.showLoading(this);
        NetHelper.loadGetUser(new NetHelper.IGetUser() {
            @Override
            public void onSuccess(GetUserBean bean) {
                // A status other than 1 leaves every label unchanged and shows the server message
                // instead.
                if (bean.getStatus() == 1) {

                    // Ad coins are compared as text, so null, "", "0", "0.0" and "0.00" hide the
                    // row, while a value such as "0.5" or "0.000" shows it.
                    if (bean.getData().getAdcoin() == null || "".equals(bean.getData().getAdcoin())
                            || "0".equals(bean.getData().getAdcoin())
                            || "0.0".equals(bean.getData().getAdcoin())
                            || "0.00".equals(bean.getData().getAdcoin())) {
                        rlAdCoin.setVisibility(View.GONE);
                        vAdCoin.setVisibility(View.GONE);
                    } else {
                        rlAdCoin.setVisibility(View.VISIBLE);
                        vAdCoin.setVisibility(View.VISIBLE);
                    }

                    String phone = bean.getData().getMobile();
                    openId = bean.getData().getOpenid();

                    // The same openId test drives two labels, because the withdrawal account
                    // counts as set exactly when WeChat is linked.
                    if (openId == null || "".equals(openId) || "0".equals(openId)) {
                        tvWxFlag.setText("未绑定");
                        tvAccountFlag.setText("未设置");
                    } else {
                        tvWxFlag.setText("已绑定");
                        tvAccountFlag.setText("已设置");
                    }

                    // Masks the middle digits: "13812345678" becomes "138****5678", since
                    // substring(7) keeps the last four of an 11-digit number; a longer value keeps
                    // everything from index 7 on, and a shorter one shows the unset label.
                    if (phone.length() >= 11) {
                        tvNowAccount.setText(phone.substring(0, 3) + "****" + phone.substring(7, phone.length()));
                    } else {
                        tvNowAccount.setText("未设置");
                    }

                    // Only the exact string "0" means unset here and in the two checks below; any
                    // other value, including null, shows the set label.
                    if ("0".equals(bean.getData().getIs_pay())) {
                        tvPasswordFlag.setText("未设置");
                    } else {
                        tvPasswordFlag.setText("已设置");
                    }

                    if ("0".equals(bean.getData().getIs_address())) {
                        tvAddressFlag.setText("未设置");
                    } else {
                        tvAddressFlag.setText("已设置");
                    }

                    if ("0".equals(bean.getData().getIs_real())) {
                        tvTrueNameFlag.setText("未设置");
                    } else {
                        tvTrueNameFlag.setText("已设置");
                    }

                } else {
                    DialogUtil.showToast(AccountSettingActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(String err) {
                DialogUtil.showToast(AccountSettingActivity.this, "网络错误,请检查你的网络");
            }
        });
    }

    private void logout() {
        DialogUtil.showLoading(this);
        // Tells the server about the logout; the exit branch of clickView does its local clean-up
        // right after calling this, without waiting for the reply.
        OkHttpUtils.post().url("https://api.app-server.example/api/index/logout")
                .params(NetHelper.getBaseParamterMap()).build().execute(
                new BaseBeanCallBack(GetCodeBean.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.showToast(AccountSettingActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onBeanResponse(Object gsonBean, int id) {
                        super.onBeanResponse(gsonBean, id);

                    }
                });
    }

    /**
     * One handler serves every listed id; each id must exist in the layout, and the switch below
     * picks the action.
     */
    @OnClick({R.id.btExit, R.id.ivBack, R.id.rlAbout, R.id.rlAccount, R.id.rlAdBeanOrder
            , R.id.rlAddAddress, R.id.rlBind, R.id.rlBindPhone
            , R.id.rlCleanCache, R.id.rlFeedback, R.id.rlHelp
            , R.id.rlModify, R.id.rlModifyMarketPwd, R.id.rlOrder
            , R.id.rlPassword, R.id.rlProductCoin, R.id.rlSelfAd
            , R.id.rlSelfExchangeAdBean, R.id.rlTixian, R.id.rlAdCoin, R.id.rlTixianMoney, R.id.rlTrueName
    })
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.rlAdCoin:
                redirectTo(AdCoinRecordActivity.class);
                break;
            // Logging out clears local state, notifies other parts of the app, then leaves this
            // screen.
            case R.id.btExit:
                logout();
                DialogUtil.showToast(AccountSettingActivity.this, "注销成功");
                SharedPreferencesUtils.setParam(AccountSettingActivity.this, "id", "");
                SharedPreferencesUtils.setParam(AccountSettingActivity.this, "token", "");
                SharedPreferencesUtils.setParam(AccountSettingActivity.this, IntentKeys.MAIN_SHOW_OPEN_TIMES, 0);
                SharedPreferencesUtils.setParam(AccountSettingActivity.this, IntentKeys.MAIN_SHOW_OPEN_TIMES_BEAN, "");
                // Keep these values across clearing the preferences
                String loginTel = (String) SharedPreferencesUtils.getParam(this, SharedPreferencedKey.sp_save_phone, "");
                String loginPwd = (String) SharedPreferencesUtils.getParam(this, SharedPreferencedKey.sp_save_pwd, "");
                int adVideoCount = (int) SharedPreferencesUtils.getParam(this, SharedPreferencedKey.sp_unlogin_ad_video_count, 0);
                int rewardVideoCount = (int) SharedPreferencesUtils.getParam(this, SharedPreferencedKey.sp_unlogin_reward_video_count, 0);
                String adMsg = (String) SharedPreferencesUtils.getParam(this, SharedPreferencedKey.sp_unlogin_ad_video_msg, "");
                String rewardMsg = (String) SharedPreferencesUtils.getParam(this, SharedPreferencedKey.sp_unlogin_reward_video_msg, "");
                SharedPreferencesUtils.clear(this);
                SharedPreferencesUtils.setParam(this, SharedPreferencedKey.sp_save_phone, loginTel);
                SharedPreferencesUtils.setParam(this, SharedPreferencedKey.sp_save_pwd, loginPwd);
                SharedPreferencesUtils.setParam(this, SharedPreferencedKey.sp_unlogin_ad_video_count, adVideoCount);
                SharedPreferencesUtils.setParam(this, SharedPreferencedKey.sp_unlogin_reward_video_count, rewardVideoCount);
                SharedPreferencesUtils.setParam(this, SharedPreferencedKey.sp_unlogin_ad_video_msg, adMsg);
                SharedPreferencesUtils.setParam(this, SharedPreferencedKey.sp_unlogin_reward_video_msg, rewardMsg);
                // The first-launch flag is set to 1 after the wipe, so it survives into the
                // logged-out state.
                SharedPreferencesUtils.setParam(this, SharedPreferencedKey.sp_first_launch, 1);
                // Drops the push alias, clears the launcher badge count and signs out of the game
                // account manager.
                JPushInterface.deleteAlias(this, 0);
                ShortcutBadger.removeCount(AccountSettingActivity.this);
                MgcAccountManager.exitAccount(this, null);
                // These events let other screens that show login state, notices or invite counts
                // refresh.
                EventBus.getDefault().post(new ExitLoginEvent());
                EventBus.getDefault().post(new RefreshSelfNoticeEvent());
                EventBus.getDefault().post(new RefreshSelfInvateCountEvent());
                back();
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlAbout:
                redirectTo(AboutMeActivity.class);
                break;
            case R.id.rlModify:
                redirectTo(ActivityModifyPassword.class);
                break;
            case R.id.rlModifyMarketPwd:
                redirectTo(ActivityModifyMarketPassword.class);
                break;
            case R.id.rlHelp:
                redirectTo(HelpActivity.class);
                break;
            case R.id.rlTixianMoney:
                redirectTo(ActivityTixianMoney.class);
                break;
            case R.id.rlCleanCache:
                // All four tracked rows report the same analytics event id, and only the name
                // parameter tells them apart.
                HashMap<String, String> map = new HashMap<>();
                map.put("name", "清理缓存");
                MobclickAgent.onEvent(this, "wode_btn_zhanghushezhi", map);
                // After clearing, the size is read again so the label shows what is left.
                MyDataCleanManager.clearAllCache(AccountSettingActivity.this);
                try {
                    tvCache.setText(MyDataCleanManager.getTotalCacheSize(AccountSettingActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DialogUtil.showToast(AccountSettingActivity.this, "清除缓存成功");
                break;
            case R.id.rlFeedback:
                HashMap<String, String> m1ap = new HashMap<>();
                m1ap.put("name", "意见反馈");
                MobclickAgent.onEvent(this, "wode_btn_zhanghushezhi", m1ap);
                startActivity(new Intent(AccountSettingActivity.this, FeedbackActivity.class));
                break;
            case R.id.rlAddAddress:
                HashMap<String, String> ma2p = new HashMap<>();
                ma2p.put("name", "收货地址");
                MobclickAgent.onEvent(this, "wode_btn_zhanghushezhi", ma2p);
                startActivity(new Intent(AccountSettingActivity.this, ManageReceiveAddressActivity.class));
                break;
            case R.id.rlBind:
                HashMap<String, String> ma3p = new HashMap<>();
                ma3p.put("name", "微信绑定");
                MobclickAgent.onEvent(this, "wode_btn_zhanghushezhi", ma3p);
                bindWx();
                break;
            case R.id.rlBindPhone:
                // The unset label is three characters long, so it opens the bind screen, while an
                // 11-character masked number has more than three, so the click does nothing.
                if (TextUtils.isEmpty(tvNowAccount.getText()) || tvNowAccount.getText().length() <= 3) {
                    redirect2Bind();
                }
                break;
            case R.id.rlSelfExchangeAdBean:
                redirectTo(ActivityAdBeanExchange.class);
                break;
            case R.id.rlPassword:
                startActivity(new Intent(AccountSettingActivity.this, PersonSureActivity.class));
                break;
            case R.id.rlAccount:
                // With a linked WeChat account the withdrawal-account screen opens; otherwise the
                // click starts WeChat authorization first.
                if (openId != null && !"".equals(openId) && !"0".equals(openId)) {
                    startActivity(new Intent(AccountSettingActivity.this, ActivityTixianAccount.class));
                } else {
                    bindWx();
                }
                break;
            case R.id.rlTixian:
                redirectTo(ActivityTixianMini.class);
                break;
            case R.id.rlProductCoin:
                redirectTo(ActivityProductCoinRecord.class);
                break;
            case R.id.rlTrueName:
                // The real-name screen opens only while the label does not read as set; once it
                // does, the click is ignored.
                if (tvTrueNameFlag.getText().toString().equals("已设置")) {
                } else {
                    startActivity(new Intent(AccountSettingActivity.this, TrueNameActivity.class));
                }
                break;
            case R.id.rlSelfAd:
                redirectTo(SelfAdActivity.class);
                break;
            case R.id.rlAdBeanOrder:
                // Both order rows open the same order list and differ only in the ORDER_TYPE
                // extra: 2 here, 1 for rlOrder.
                Bundle bAdBean = new Bundle();
                bAdBean.putInt(IntentKeys.ORDER_TYPE, 2);
                redirectTo(MyOrderActivity.class, false, bAdBean);
                break;
            case R.id.rlOrder:
                Bundle b = new Bundle();
                b.putInt(IntentKeys.ORDER_TYPE, 1);
                redirectTo(MyOrderActivity.class, false, b);
                break;
        }
    }

    /**
     * Does nothing when openId already holds a linked account. The JUMP_TYPE assignment comes
     * before the install check, so it is set even when WeChat is missing.
     */
    private void bindWx() {
        if (openId == null || "".equals(openId) || "0".equals(openId)) {
            Constant.JUMP_TYPE = "bindWx";
            if (!BaseApplication.mWxApi.isWXAppInstalled()) {
                DialogUtil.showToast(AccountSettingActivity.this, "您还未安装微信客户端");
            } else {
                final SendAuth.Req reqWx = new SendAuth.Req();
                // snsapi_userinfo is the WeChat OAuth scope that requests the user's profile info;
                // the state value is sent along with the request.
                reqWx.scope = "snsapi_userinfo";
                reqWx.state = "jiankangshu";
                // The result arrives asynchronously outside this method and reaches this screen as
                // the BindWxEvent handled by onEvent.
                BaseApplication.mWxApi.sendReq(reqWx);
            }
        }
    }

    private void redirect2Bind() {
        startActivity(new Intent(AccountSettingActivity.this, BindPhoneActivity.class));
    }

    @Subscribe
    public void onEvent(BindWxEvent event) {
        try {
            CommonFunction.bindWx(this, event.getResponse(), new CommonFunction.IBindWx() {
                @Override
                public void onSuccess() {
                    getuser();
                }

                @Override
                public void onErr(String err) {

                }
            });
        } catch (Exception e1) {
            // Any exception thrown while starting the bind call is reported as a generic load
            // failure.
            DialogUtil.showToast(AccountSettingActivity.this, "加载数据失败！");
        }
    }

    @Subscribe
    public void onEvent(JumpMainEvent event) {
        back();
    }

    /**
     * Posts a WeChat authorization code with the signature, user id and token, then reloads the
     * profile when the reply status is 1.
     */
    private void bindWx(String code) {
        DialogUtil.showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        // The timestamp is in whole seconds: 12345678 ms becomes "12345".
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The id and token come from preferences; once logout has cleared them, they are sent as
        // empty strings.
        params.put("user_id", SharedPreferencesUtils.getParam(AccountSettingActivity.this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(AccountSettingActivity.this, "token", "").toString());
        params.put("code", code);
        OkHttpUtils.post().url("https://api.app-server.example//api/index/binding")
                .params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUtil.dismissLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);

                // The whole reply is parsed into EmptyBean, and only its status and msg are used;
                // the loading dialog closes whether or not the bind succeeded.
                EmptyBean bean = new Gson().fromJson(response, EmptyBean.class);
                DialogUtil.dismissLoading();

                if (bean.getStatus() == 1) {
                    getuser();
                } else {
                    DialogUtil.showToast(AccountSettingActivity.this, bean.getMsg());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in onCreate, so a destroyed screen no longer receives events.
        EventBus.getDefault().unregister(this);
    }
}
