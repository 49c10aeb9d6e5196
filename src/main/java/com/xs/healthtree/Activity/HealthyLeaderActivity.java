/*
 * Shows the ambassador page. onCreate first sets up an empty friend list behind a RecyclerView
 * adapter, then makes one signed post to the amd endpoint with a timestamp, and the user id and
 * token from shared preferences. On success it fills the background, title, rule text, invite code
 * and code image, a sentence with the invite count, and appends the friends to the list. The copy
 * button puts the most recently received code on the clipboard.
 */
package com.xs.healthtree.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Layout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.xs.healthtree.Adapter.HealthyLeaderAdapter;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.HealthyLeaderBean;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.CommonFunction;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.SystemUtil;
import com.xs.healthtree.View.RecyclerViewNoScroll;
import com.xs.healthtree.View.RxTextTool;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class HealthyLeaderActivity extends BaseActivity {


    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.tvInviteNum)
    TextView tvInviteNum;
    @BindView(R.id.rvFriends)
    RecyclerViewNoScroll rvFriends;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.tvMyCode)
    TextView tvMyCode;
    @BindView(R.id.ivCode)
    ImageView ivCode;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivBg)
    ImageView ivBg;

    /**
     * One list object is handed to the adapter in init and later filled in the callback, so it
     * must exist before the adapter is built.
     */
    private List<HealthyLeaderBean.DataBean.ListBean> friendList;
    private HealthyLeaderAdapter adapter;

    /**
     * Starts as "", so tapping copy before the reply arrives puts empty text on the clipboard.
     */
    private String myCode = "";
    private ClipboardManager myClipboard;
    private ClipData myClip;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthy_leader);
        ButterKnife.bind(this);
        // init must run first, because the network callback writes into friendList and adapter.
        init();
        getHealthyNet();
    }

    private void init() {
        tvNormalTitle.setText("广多多大使");
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        friendList = new ArrayList<>();
        rvFriends.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HealthyLeaderAdapter(this, friendList);
        rvFriends.setAdapter(adapter);
    }

    @OnClick({R.id.ivBack, R.id.tvCopy})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvCopy:
                // Reads myCode at tap time, so the copy always uses the latest code received.
                myClip = ClipData.newPlainText("text", myCode);
                myClipboard.setPrimaryClip(myClip);
                DialogUtil.showToast(HealthyLeaderActivity.this, "复制成功");
                break;
        }
    }


    private void getHealthyNet() {
        // The loading dialog is dismissed in both onError and onResponse, so each outcome closes
        // it.
        DialogUtil.showLoading(this);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("sign", SystemUtil.getSign());
        // Timestamp in whole seconds: 12345 ms becomes "12".
        paramsMap.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        paramsMap.put("is_app", CommonFunction.getBasePostStr());
        // Both user_id and token fall back to "" when nothing is saved.
        paramsMap.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        paramsMap.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        OkHttpUtils
                .post()
                .url("https://app-backend.example/api/Nutrient/amd")
                .params(paramsMap)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(HealthyLeaderActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        DialogUtil.dismissLoading();
                        // The user may have left the screen before the reply; a closed screen loads no image.
                        if (isDestroyed()) return;
                        Logger.json(response);
                        HealthyLeaderBean bean = new Gson().fromJson(response, HealthyLeaderBean.class);
                        // Status is compared as the string "1"; any other status shows the
                        // server's msg as a toast.
                        if (bean.getStatus().equals("1")) {
                            if (bean.getData().getPic()!=null){
                                Glide.with(HealthyLeaderActivity.this).load(bean.getData().getPic()==null?"":bean.getData().getPic()).into(ivBg);
                            }
                            tvTitle.setText(bean.getData().getTitle());
                            tvRule.setText(bean.getData().getText());
                            myCode = bean.getData().getCode();
                            tvMyCode.setText(bean.getData().getCode());
                            Glide.with(HealthyLeaderActivity.this).load(bean.getData().getImg()).into(ivCode);
                            // Builds a centered bold sentence from the list size, with the number
                            // in green. Three friends give "已成功邀请 3 位好友".
                            RxTextTool.getBuilder("")
                                    .setBold()
                                    .setAlign(Layout.Alignment.ALIGN_CENTER)
                                    .append("已成功邀请").setForegroundColor(Color.parseColor("#1A1A1A"))
                                    .append(" "+bean.getData().getList().size()+" ").setForegroundColor(Color.parseColor("#24BE4E"))
                                    .append("位好友").setForegroundColor(Color.parseColor("#1A1A1A"))
                                    .into(tvInviteNum);
                            // Appends rather than replaces. The fetch runs only once per onCreate,
                            // so the list starts empty.
                            friendList.addAll(bean.getData().getList());
                            adapter.setData(friendList);
                        } else {
                            DialogUtil.showToast(HealthyLeaderActivity.this, bean.getMsg());
                        }

                    }
                });
    }
}
