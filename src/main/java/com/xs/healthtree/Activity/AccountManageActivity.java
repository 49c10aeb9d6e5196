/*
 * Lists the signed-in user's cash accounts and lets a DefaultAccountEvent change which one is the
 * default. Each onResume calls AccountGetList, which posts the sign, a timestamp, and the user id
 * and token from shared preferences. On success it rebuilds the RecyclerView adapter from the
 * returned data and toggles the empty-state layout. The activity is registered with the default
 * EventBus from onCreate until onDestroy. Each event posts editdefault and, on status "1", reloads
 * through the same AccountGetList path.
 */
package com.xs.healthtree.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.xs.healthtree.Adapter.AccountManageAdapter;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.AccountGetDetailBean;
import com.xs.healthtree.Bean.CommonBean;
import com.xs.healthtree.Event.DefaultAccountEvent;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.CommonFunction;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.SystemUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AccountManageActivity extends BaseActivity {

    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.rvAccount)
    RecyclerView rvAccount;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    /**
     * Replaced with a new instance on every successful load instead of being updated in place.
     */
    private AccountManageAdapter manageAdapter;
    /**
     * Starts empty and is reassigned to the server's list on each successful load; that same list
     * object is then handed to the new adapter.
     */
    private List<AccountGetDetailBean.DataBean> dataList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manage);
        ButterKnife.bind(this);
        // Registration must come before any DefaultAccountEvent can reach onEvent; it is paired
        // with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        init();
    }

    private void init() {
        tvNormalTitle.setText("账户管理");
    }

    @Override
    protected void onResume() {
        super.onResume();
        AccountGetList();
    }

    private void AccountGetList() {
        // The loading dialog opened here is dismissed in both onError and onResponse.
        DialogUtil.showLoading(AccountManageActivity.this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        // Whole seconds: for example, 1700000123456 ms divided by 1000 gives "1700000123".
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        // The id and token fall back to an empty string when nothing is stored, and the request is
        // still sent.
        params.put("user_id", SharedPreferencesUtils.getParam(AccountManageActivity.this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(AccountManageActivity.this, "token", "").toString());

        OkHttpUtils
                .post()
                .url("https://app.example/api/Account/getlist")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(AccountManageActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        DialogUtil.dismissLoading();
                        Logger.json(response);
                        AccountGetDetailBean bean = new Gson().fromJson(response, AccountGetDetailBean.class);
                        // Only the string status "1" counts as success. Any other status shows the
                        // server message and leaves the displayed list and adapter as they were.
                        if (bean.getStatus().equals("1")) {
                            dataList = bean.getData();
                            // A fresh layout manager and adapter are set on every successful load,
                            // so the rows always come from the latest response.
                            rvAccount.setLayoutManager(new LinearLayoutManager(AccountManageActivity.this));
                            manageAdapter = new AccountManageAdapter(AccountManageActivity.this, dataList);
                            rvAccount.setAdapter(manageAdapter);
                            // With zero accounts, the llNoData view is shown over an empty list;
                            // with one or more, it is hidden.
                            if (dataList.size() == 0) {
                                llNoData.setVisibility(View.VISIBLE);
                            } else {
                                llNoData.setVisibility(View.GONE);
                            }
                        } else {
                            DialogUtil.showToast(AccountManageActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Receives the account chosen as the new default and forwards its id to the server.
     */
    @Subscribe
    public void onEvent(DefaultAccountEvent event) {
        AccountEditDefault(event.getAccount_id());
    }

    private void AccountEditDefault(String id) {
        DialogUtil.showLoading(AccountManageActivity.this);
        // Unlike the list request, this one sends no is_app field but adds account_id.
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(AccountManageActivity.this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(AccountManageActivity.this, "token", "").toString());
        params.put("account_id", id);

        OkHttpUtils
                .post()
                .url("https://app.example/api/Account/editdefault")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(AccountManageActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        DialogUtil.dismissLoading();
                        Logger.json(response);
                        CommonBean bean = new Gson().fromJson(response, CommonBean.class);
                        if (bean.getStatus().equals("1")) {
                            DialogUtil.showToast(AccountManageActivity.this, bean.getMsg());
                            // The old entries are emptied before AccountGetList reloads, so the
                            // default marking shown afterwards comes from the server.
                            dataList.clear();
                            AccountGetList();
                        } else {
                            DialogUtil.showToast(AccountManageActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Back closes the screen. The top-right icon and the add button both open
     * AddCashAccountActivity, and onResume reloads when the user returns.
     */
    @OnClick({R.id.ivBack, R.id.ivRightIcon, R.id.btAddCard})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivRightIcon:
                startActivity(new Intent(AccountManageActivity.this, AddCashAccountActivity.class));
                break;
            case R.id.btAddCard:
                startActivity(new Intent(AccountManageActivity.this, AddCashAccountActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unregistering, later DefaultAccountEvents no longer reach this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
