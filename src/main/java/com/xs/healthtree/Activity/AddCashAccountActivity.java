/*
 * Collects an account holder name and an account number, checks that neither is empty, and posts
 * them with type "1" and the signed session fields to the account-add endpoint. A loading dialog
 * covers the request. If the status is "1", the server message is shown as a toast and the screen
 * closes. Any other status shows the message and keeps the form open for another try. Network
 * errors show a toast and are logged.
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

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.AccountAddBean;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.SystemUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * description:新增支付宝账户
 */

public class AddCashAccountActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.etAccountName)
    EditText etAccountName;
    @BindView(R.id.etAccount)
    EditText etAccount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_cash_account);
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        tvNormalTitle.setText("新增提现账户");
    }

    /**
     * Builds the request from the two text fields as typed; it is only called from the btAdd
     * branch after both fields pass the empty check.
     */
    private void AccountAdd(){
        DialogUtil.showLoading(this);
        Map<String,String> params = new HashMap<>();
        params.put("sign",SystemUtil.getSign());
        // Whole seconds since the epoch, the same format as the sign and timestamp pair on other
        // requests.
        params.put("timestamp",String.valueOf(System.currentTimeMillis()/1000));
        // user_id and token come from shared preferences and default to an empty string if they
        // were never stored.
        params.put("user_id",SharedPreferencesUtils.getParam(this,"id","").toString());
        params.put("token",SharedPreferencesUtils.getParam(this,"token","").toString());
        params.put("account",etAccount.getText().toString());
        params.put("account_name",etAccountName.getText().toString());
        params.put("type","1");      //1 表示支付宝
        OkHttpUtils.post().url("https://app-api.example/api/Account/add")
                .params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUtil.dismissLoading();
                DialogUtil.showToast(AddCashAccountActivity.this,"网络错误,请检查你的网络");
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                DialogUtil.dismissLoading();
                Logger.json(response);
                AccountAddBean bean = new Gson().fromJson(response,AccountAddBean.class);
                // The status is compared as the string "1"; any other value, such as "0", shows
                // the message and leaves the screen open.
                if (bean.getStatus().equals("1")){
                    DialogUtil.showToast(AddCashAccountActivity.this,bean.getMsg());
                    AddCashAccountActivity.this.finish();
                }else {
                    DialogUtil.showToast(AddCashAccountActivity.this,bean.getMsg());
                }
            }
        });
    }


    /**
     * Only ivBack and btAdd have cases below, so clicks on any other bound view do nothing.
     */
    @OnClick({R.id.ivBack,2131297514,R.id.btAdd})
    public void clickView(View v){
        switch (v.getId()){
            case R.id.ivBack:
                finish();
                break;
            case R.id.btAdd:
                String name = etAccountName.getText().toString();
                String account = etAccount.getText().toString();
                // The name is checked first, so when both fields are empty only the name prompt
                // appears.
                if (TextUtils.isEmpty(name)){
                    ToastUtils.showShort("您还未输入支付宝姓名");
                }else if(TextUtils.isEmpty(account)){
                    ToastUtils.showShort("您还未输入支付宝账户");
                }else {
                    // A field holding only spaces still passes, because TextUtils.isEmpty checks
                    // only for null or zero length.
                    AccountAdd();
                }
                break;
        }
    }
}
