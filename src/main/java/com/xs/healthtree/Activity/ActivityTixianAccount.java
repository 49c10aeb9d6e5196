/*
 * Shows the account used for cash-out. onCreate sets the title, wires the back arrow and
 * immediately loads the user's profile with the base request parameters. While the request runs, a
 * loading dialog is shown. A status of 1 puts the WeChat nickname into tvUserName, and any other
 * reply or network error is reported in a toast.
 */
package com.xs.healthtree.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseBeanCallBack;
import com.xs.healthtree.Bean.GetUserBean;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ActivityTixianAccount extends BaseActivity {


    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.tvUserName)
    TextView tvUserName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian_account);
        ButterKnife.bind(this);
        tvNormalTitle.setText("提现账户管理");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        // Runs once per creation, so the nickname is reloaded each time the screen is built rather
        // than being cached.
        getuser();
    }

    /**
     * 获取用户信息
     */
    private void getuser() {
        DialogUtil.showLoading(this);
        // The body is NetHelper's base parameter map. onResponse then parses the raw string itself
        // into GetUserBean with a fresh Gson.
        OkHttpUtils.post().url("https://app-host.example/api/Levels/getuser").params(NetHelper.getBaseParamterMap()).build().execute(new BaseBeanCallBack(GetUserBean.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Both callbacks dismiss the loading dialog shown at the start before showing any
                // toast.
                DialogUtil.dismissLoading();
                DialogUtil.showToast(
                        ActivityTixianAccount.this,
                        "网络错误,请检查你的网络"
                );
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                DialogUtil.dismissLoading();
                Logger.json(response);
                GetUserBean bean = new Gson().fromJson(response, GetUserBean.class);
                // Status is an int here. On 1 the nickname is appended to the fixed label;
                // otherwise the server's msg is shown.
                if (bean.getStatus() == 1) {
                    tvUserName.setText("微信账号：" + bean.getData().getWx_nick());
                } else {
                    DialogUtil.showToast(
                            ActivityTixianAccount.this,
                            bean.getMsg()
                    );
                }
            }
        });
    }

}
