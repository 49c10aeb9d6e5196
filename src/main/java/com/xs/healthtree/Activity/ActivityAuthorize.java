/*
 * Handles a deep link that asks the user to authorize a web page. onCreate reads the link's 'form'
 * query value into openUrl and calls load. load shows a login prompt if the user is logged out;
 * otherwise it posts openUrl to the authorize endpoint, whose callback stores the returned
 * redirectUrl. tvBtn opens redirectUrl with an ACTION_VIEW intent, or starts login with request
 * code 100 if needed, and the isAuthorized flag then makes onResume leave the page. A LoginEvent
 * runs load again, and doBack returns through the activity stack or starts StartActivity when the
 * stack is empty.
 */
package com.xs.healthtree.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xs.healthtree.AppConfig;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseBeanCallBack;
import com.xs.healthtree.Bean.EmptyStrDataBean;
import com.xs.healthtree.Dialog.DialogCommonNotice;
import com.xs.healthtree.Dialog.ICommonDialog;
import com.xs.healthtree.Event.LoginEvent;
import com.xs.healthtree.Event.LoginOutTimeEvent;
import com.xs.healthtree.Net.Constant3;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.ActivityManager;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.StatusBarUtil;
import com.xs.healthtree.Utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功      能: 授权 控制页面
 */
public class ActivityAuthorize extends BaseActivity {

    @BindView(R.id.tvNotice)
    TextView tvNotice;
    @BindView(R.id.tvBtn)
    TextView tvBtn;
    @BindView(R.id.tvBtn2)
    TextView tvBtn2;

    private String openUrl;//待打开的网址
    private String redirectUrl;//重定向后的网址
    private boolean isAuthorized;//已授权

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorize);
        ButterKnife.bind(this);
        {
            // On API 21 and up the layout draws under a transparent status bar; older versions
            // rely on StatusBarUtil for the same effect.
            if (Build.VERSION.SDK_INT >= 21) {
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                View decorView = getWindow().getDecorView();
                decorView.setSystemUiVisibility(option);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                StatusBarUtil.setTransparentForImageViewInFragment(this, null);
                StatusBarUtil.setLightMode(this);
            }
        }
        // Without URI data nothing is loaded and openUrl stays null, but both buttons are still
        // wired below.
        Uri data = getIntent().getData();
        if (data != null) {
            try {
                String url = data.toString();
                Log.i(AppConfig.LOG_TAG + "scheme_URL", url);
                openUrl = data.getQueryParameter("form");
                load();
            } catch (Exception e) {
                // Any failure while reading the link or starting the load leaves the page through
                // doBack.
                doBack();
            }
        }

        tvBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doBack();
            }
        });

        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppConfig.isLogin()) {
                    // redirectUrl is set only by load's callback, and Uri.parse of null throws, so
                    // a click before a good response ends in the failure toast in redirect2Web.
                    redirect2Web();
                } else {
                    redirectToForResult(ActivityLogin.class, 100);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set only once the browser intent has started, so returning from it closes
        // this page.
        if (isAuthorized) {
            doBack();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        doBack();
    }

    private void doBack() {
        // When ActivityManager holds other activities the page just goes back; otherwise
        // StartActivity opens so the app does not close outright.
        if (ActivityManager.getActivityStack().size() > 0) {
            back();
        } else {
            redirectTo(StartActivity.class, true);
        }
    }

    private void load() {
        if (!AppConfig.isLogin()) {
            DialogCommonNotice dialog = new DialogCommonNotice(this);
            // Both cancel paths are off, so the user must choose login or cancel, and cancel
            // leaves the page.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setMsgTxt("您还未登录，该操作需要登录进行");
            dialog.setICommonDialog(new ICommonDialog() {
                @Override
                public void onSurePressed() {
                    redirectToForResult(ActivityLogin.class, 100);
                }

                @Override
                public void onCancelPressed() {
                    doBack();
                }
            });
            // Showing a dialog on a finishing activity is skipped.
            if (!isFinishing()) {
                dialog.show();
            }
        } else {
            DialogUtil.showLoading(this);
            Map<String, String> params = NetHelper.getBaseParamterMap();
            // The page address is sent under the key htm_url, alongside the base parameters from
            // NetHelper.
            params.put("htm_url", openUrl);
            OkHttpUtils.post().url(Constant3.MAIN_GET_AUTHORIZE).
                    params(params).build().execute(
                    new BaseBeanCallBack(EmptyStrDataBean.class) {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                        }

                        @Override
                        public void onBeanResponse(Object gsonBean, int id) {
                            super.onBeanResponse(gsonBean, id);
                            EmptyStrDataBean bean = (EmptyStrDataBean) gsonBean;
                            // A URL is kept only for status 1 with non-empty data; status 1 with
                            // "" shows the server message instead, leaving redirectUrl unset.
                            if (bean.getStatus() == 1 && bean.getData() != null && !"".equals(bean.getData())) {
                                redirectUrl = bean.getData();
                                Log.i(AppConfig.LOG_TAG + "scheme_URL_JUMP", redirectUrl);
                            } else {
                                ToastUtil.show(bean.getMsg());
                            }
                        }
                    });
        }
    }

    private void redirect2Web() {
        try {
            Uri uri = Uri.parse(redirectUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            // Reached only if startActivity did not throw, e.g. when some app can handle the URI.
            isAuthorized = true;
        } catch (Exception e) {
            ToastUtil.show("加载失败！");
        }
    }

    @Subscribe
    public void onEvent(LoginOutTimeEvent event) {
        // Unlike load's prompt, this one can be dismissed, and cancel keeps the user on the page.
        DialogCommonNotice dialog = new DialogCommonNotice(this);
        dialog.setMsgTxt("您还未登录，该操作需要登录进行");
        dialog.setICommonDialog(new ICommonDialog() {
            @Override
            public void onSurePressed() {
                redirectToForResult(ActivityLogin.class, 100);
            }

            @Override
            public void onCancelPressed() {
            }
        });
        if (!isFinishing()) {
            dialog.show();
        }
    }

    @Subscribe
    public void onEvent(LoginEvent event) {
        // After a login the authorize request is retried with the same openUrl.
        load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops delivery of login events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
