/*
 * Screen for selling fruit: it loads the user's sell terms from the server, shows them, and
 * submits a sell order. On creation it posts a signed request, parses the reply into a
 * TransactionsSellBean and stores it in dataBean. The reply fills the account, price and limit
 * labels and the input hints. Clicks are routed through onViewClicked: back closes the screen,
 * tvAll copies the loaded maximum into the quantity field, and tvSend submits both fields once
 * neither is empty. dataBean is written by the load callback and read by the tvAll click, so that
 * click does nothing until a reply has been parsed.
 */
package com.xs.healthtree.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.CommonBean;
import com.xs.healthtree.Bean.TransactionsSellBean;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.SystemUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class SellFruitActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivRightIcon)
    ImageView ivRightIcon;
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.tvRightText)
    TextView tvRightText;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.etSum)
    EditText etSum;
    @BindView(R.id.etPrice)
    EditText etPrice;
    @BindView(R.id.tvSend)
    TextView tvSend;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvMyFruit)
    TextView tvMyFruit;
    @BindView(R.id.tvContext)
    TextView tvContext;
    @BindView(R.id.tvAll)
    TextView tvAll;
    /**
     * Last parsed sell-info reply; null until the first response arrives, and stored even when the
     * status is not "1", so readers must also check getData().
     */
    private TransactionsSellBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_fruit);
        // Must follow setContentView so the @BindView fields resolve against the inflated layout;
        // before this they are null and the title line would throw.
        ButterKnife.bind(this);
        tvNormalTitle.setText("出让白果");
        // Loading starts at creation, so labels and hints keep their layout defaults until the
        // response arrives.
        TransactionsSell();
    }

    private void TransactionsSell() {
        // Both callbacks dismiss this dialog, so a failed or successful request always closes it.
        DialogUtil.showLoading(this);
        Map<String, String> params = new HashMap<String, String>();
        params.put("sign", SystemUtil.getSign());
        // Seconds, not milliseconds: 1700000000123 ms becomes "1700000000".
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // Missing preferences fall back to "", so a signed-out user sends empty id and token
        // rather than failing locally.
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());

        OkHttpUtils.post()
                .url("https://app-server.example/api/Transactions/sell")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(SellFruitActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The base callback's handling runs before this screen parses the body.
                        super.onResponse(response, id);
                        DialogUtil.dismissLoading();
                        Logger.json(response);
                        TransactionsSellBean bean = new Gson().fromJson(response, TransactionsSellBean.class);
                        // Saved before the status check, so a failed reply still replaces earlier
                        // data.
                        dataBean = bean;
                        // Only status "1" counts as success; any other status shows the server's
                        // message and leaves the fields untouched.
                        if (bean.getStatus().equals("1")) {
                            // Shown as name followed by the Alipay account in parentheses.
                            tvAccount.setText(bean.getData().getTrue_name() + "(" + bean.getData().getAlipay() + ")");
                            tvPrice.setText("今日白果兑换价:¥" + bean.getData().getFruit_price());
                            tvMyFruit.setText("最多出让:" + bean.getData().getMax_num() + "个");
                            // The minimums appear only as hints; the send path below checks just
                            // that the fields are non-empty.
                            etSum.setHint("不得低于" + bean.getData().getMin_num() + "个");
                            etPrice.setHint("不得低于" + bean.getData().getMin_price() + "元/个");
                            tvContext.setText(bean.getData().getExplain());
                        } else {
                            DialogUtil.showToast(SellFruitActivity.this, bean.getMsg());
                        }
                    }
                });
    }


    @OnClick({R.id.ivBack, R.id.tvAll, R.id.tvSend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvAll:
                // sell info may not be loaded yet
                if (dataBean != null && dataBean.getData() != null) {
                    // Fills the quantity field with the maximum the server allows.
                    etSum.setText(dataBean.getData().getMax_num());
                }
                break;
            case R.id.tvSend:
                // Only emptiness is checked, so text made of spaces passes and is sent as typed.
                if (etSum.getText().toString().equals("") || etPrice.getText().toString().equals("")) {
                    DialogUtil.showToast(this, "请完整输入信息");
                } else {
                    TransactionsSelladd();
                }
                break;
        }
    }

    private void TransactionsSelladd() {
        DialogUtil.showLoading(this);
        Map<String, String> params = new HashMap<String, String>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        // Both values go to the server as raw field text, with no numeric parsing here.
        params.put("sell_num", etSum.getText().toString());
        params.put("sell_price", etPrice.getText().toString());

        OkHttpUtils.post()
                .url("https://app-server.example/api/Transactions/selladd")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(SellFruitActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        DialogUtil.dismissLoading();
                        Logger.json(response);
                        CommonBean bean = new Gson().fromJson(response, CommonBean.class);
                        // On success the toast is shown and the screen closes; on failure it stays
                        // open so the user can correct the input and resend.
                        if (bean.getStatus().equals("1")) {
                            DialogUtil.showToast(SellFruitActivity.this, bean.getMsg());
                            SellFruitActivity.this.finish();
                        } else {
                            DialogUtil.showToast(SellFruitActivity.this, bean.getMsg());
                        }
                    }
                });
    }

}
