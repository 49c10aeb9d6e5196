/*
 * Shows the signed-in user's shipping addresses and lets the user delete one or mark one as the
 * default. The list is fetched from the server on every resume. Delete and default requests start
 * from EventBus events, and each reloads the list once the server reports success. All three
 * requests send the same signature, timestamp in seconds, stored user id and token, and each shows
 * a loading dialog that its callbacks dismiss. EventBus registration happens in onCreate and is
 * undone in onDestroy.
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
import com.umeng.analytics.MobclickAgent;
import com.xs.healthtree.Adapter.ManageReceiveAddressAdapter;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.EditAddressBean;
import com.xs.healthtree.Bean.GetAddressList;
import com.xs.healthtree.Event.DefaultAddressEvent;
import com.xs.healthtree.Event.DeleteAddressEvent;
import com.xs.healthtree.R;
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

public class ManageReceiveAddressActivity extends BaseActivity {
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.rvAddress)
    RecyclerView rvAddress;
    @BindView(R.id.llHaveData)
    LinearLayout llHaveData;
    @BindView(R.id.llEmptyData)
    LinearLayout llEmptyData;
    /**
     * Rebuilt on every successful list load rather than updated in place.
     */
    private ManageReceiveAddressAdapter addressAdapter;
    /**
     * Replaced by the list from each successful load. The adapter is given this same list object.
     */
    private List<GetAddressList.DataBean> dataList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_receive_address);
        ButterKnife.bind(this);
        // Registered here so delete and default events are delivered for as long as the activity
        // exists.
        EventBus.getDefault().register(this);
        init();
    }

    private void init() {
        tvNormalTitle.setText("收货地址管理");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate means the list also refreshes when the user returns
        // from the add-address screen.
        getlist();
    }

    /**
     * EventBus chooses between the two onEvent methods by the event's class, so a delete event and
     * a default event carrying the same id take different paths.
     */
    @Subscribe
    public void onEvent(DeleteAddressEvent deleteAddressEvent) {
        deleteAddress(deleteAddressEvent.getAddress_id());
    }

    @Subscribe
    public void onEvent(DefaultAddressEvent deleteAddressEvent) {
        editdefault(deleteAddressEvent.getAddress_id());
    }

    /**
     * Asks the server to make the address with this id the default. On success, the list is
     * reloaded so the adapter shows the server's new choice.
     */
    private void editdefault(String id) {
        DialogUtil.showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        // The timestamp is in whole seconds, so 12345678 ms becomes "12345".
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // A missing id or token is sent as an empty string rather than left out.
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        params.put("address_id", id);
        OkHttpUtils.post().url("https://app.server.example/api/Addresses/editdefault")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(ManageReceiveAddressActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        DialogUtil.dismissLoading();
                        Logger.json(response);
                        EditAddressBean bean = new Gson().fromJson(response, EditAddressBean.class);
                        // Status "1" means success. Any other status shows the server's message
                        // and leaves the list unchanged.
                        if (bean.getStatus().equals("1")) {
                            // The list is emptied first, and getlist then replaces the field with
                            // the list the server returns.
                            dataList.clear();
                            getlist();
                        } else {
                            DialogUtil.showToast(ManageReceiveAddressActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Removes the address with this id on the server. It uses the same parameters and response
     * handling as editdefault.
     */
    private void deleteAddress(String id) {
        DialogUtil.showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        params.put("address_id", id);
        OkHttpUtils.post().url("https://app.server.example/api/Addresses/delete")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(ManageReceiveAddressActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        DialogUtil.dismissLoading();
                        Logger.json(response);
                        EditAddressBean bean = new Gson().fromJson(response, EditAddressBean.class);
                        if (bean.getStatus().equals("1")) {
                            dataList.clear();
                            getlist();
                        } else {
                            DialogUtil.showToast(ManageReceiveAddressActivity.this, bean.getMsg());
                        }
                    }
                });
    }


    /**
     * 获取用户收货地址列表
     */
    private void getlist() {
        DialogUtil.showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        OkHttpUtils.post().url("https://app.server.example/api/Addresses/getlist")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(ManageReceiveAddressActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        DialogUtil.dismissLoading();
                        Logger.json(response);
                        GetAddressList bean = new Gson().fromJson(response, GetAddressList.class);
                        if (bean.getStatus().equals("1")) {
                            dataList = bean.getData();
                            // An empty list shows the empty-state layout and hides the list
                            // layout; a non-empty list does the reverse.
                            if (dataList.size() == 0) {
                                llEmptyData.setVisibility(View.VISIBLE);
                                llHaveData.setVisibility(View.GONE);
                            } else {
                                llEmptyData.setVisibility(View.GONE);
                                llHaveData.setVisibility(View.VISIBLE);
                            }
                            // The layout manager and adapter are set anew on each load, so the
                            // RecyclerView always shows the list just received.
                            rvAddress.setLayoutManager(new LinearLayoutManager(ManageReceiveAddressActivity.this));
                            addressAdapter = new ManageReceiveAddressAdapter(ManageReceiveAddressActivity.this, dataList);
                            rvAddress.setAdapter(addressAdapter);
                        } else {
                            DialogUtil.showToast(ManageReceiveAddressActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * One handler serves the back button and both add-address controls, telling them apart by view
     * id.
     */
    @OnClick({R.id.ivBack, R.id.btAdd, R.id.rlAddAddress})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                this.finish();
                break;
            case R.id.btAdd:
                // Only the btAdd path records this analytics event; rlAddAddress opens the same
                // screen without it.
                MobclickAgent.onEvent(this, "wode_btn_shouhuodizhi_xinzeng");
                startActivity(new Intent(this, AddReceiveAddressActivity.class));
                break;
            case R.id.rlAddAddress:
                startActivity(new Intent(this, AddReceiveAddressActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate. Without it, EventBus would keep delivering
        // events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
