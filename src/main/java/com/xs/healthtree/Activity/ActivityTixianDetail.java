/*
 * Shows a withdrawal screen whose title, tabs and server endpoints depend on the "from" value
 * passed in the intent bundle, and lists past withdrawal records. onCreate reads "from" and calls
 * loadRecord, which fills the list and stores the withdrawable balance in account. When btnGo is
 * tapped, judge checks the typed amount against fixed limits and that balance, and then tixian
 * posts the request. A successful withdrawal reloads the records, which refreshes the balance. The
 * isDoTixian flag is shared between the click handler and tixian's callbacks.
 */
package com.xs.healthtree.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.xs.healthtree.IntentKeys;
import com.xs.healthtree.Adapter.RecordTixianAdapter;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.TixianRecordBean;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.SystemUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ActivityTixianDetail extends BaseActivity {


    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(R.id.tvSign)
    TextView tvSign;
    @BindView(R.id.btnGo)
    Button btnGo;
    @BindView(R.id.rvRecord)
    RecyclerView rvRecord;
    @BindView(R.id.tvJlj)
    TextView tvJlj;
    @BindView(R.id.tvTlj)
    TextView tvTlj;
    @BindView(R.id.tvTypeName)
    TextView tvTypeName;
    @BindView(R.id.llTab)
    LinearLayout llTab;


    /**
     * Created in onCreate and refilled by each successful loadRecord response.
     */
    private RecordTixianAdapter tixianAdapter;
    /**
     * Withdrawable amount as returned by the last successful record load. It is null until then,
     * so judge rejects every amount before the first load completes.
     */
    private String account;
    /**
     * One of "dzdz", "ddz" or "gdd" once onCreate has passed. Both tixian and loadRecord branch on
     * it to pick their endpoint.
     */
    private String from;
    /**
     * True while a withdrawal request is in flight, so further btnGo taps are ignored until a
     * callback clears it.
     */
    private boolean isDoTixian;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian_detail);
        ButterKnife.bind(this);

        // The adapter is kept in a field so the record callbacks can hand it new lists.
        rvRecord.setAdapter(tixianAdapter = new RecordTixianAdapter(this));
        rvRecord.setLayoutManager(new LinearLayoutManager(this));

        // A missing bundle or an unrecognised "from" shows a toast and closes the screen, so later
        // code can rely on a known source.
        Bundle bundle=this.getIntent().getBundleExtra(IntentKeys.BUNDLE);
        if (bundle!=null){
            from=bundle.getString("from");
            if ("dzdz".equals(from)){
                tvNormalTitle.setText("多走多赚提现");
                llTab.setVisibility(View.GONE);
                loadRecord(1);
            }else if ("ddz".equals(from)){
                tvNormalTitle.setText("多多走提现");
                // Only the "ddz" source shows the tabs. Preselecting tvJlj makes btnGo send type 1
                // and matches the loadRecord(1) call below.
                llTab.setVisibility(View.VISIBLE);
                tvJlj.setSelected(true);
                loadRecord(1);
            }else if ("gdd".equals(from)){
                tvNormalTitle.setText("广多多小程序提现");
                llTab.setVisibility(View.GONE);
                loadRecord(1);
            }else{
                DialogUtil.showToast(this, "加载失败！");
                finish();
            }
        }else{
            DialogUtil.showToast(this, "加载失败！");
            finish();
        }
    }


    @OnClick({R.id.ivBack, R.id.btnGo,R.id.tvJlj,R.id.tvTlj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btnGo:
                // The amount must pass validation and no request may be pending; otherwise the tap
                // does nothing.
                if (judge() && !isDoTixian) {
                    // For "dzdz" and "gdd" neither tab is ever selected, so type 2 is passed, but
                    // tixian only sends the type for "ddz".
                    if (tvJlj.isSelected()){
                        tixian(1);
                    }else{
                        tixian(2);
                    }
                }
                break;
            case R.id.tvJlj://奖励金
                // Switching tabs reloads that type's records, which also replaces account, so the
                // balance check uses the selected tab's balance.
                tvJlj.setSelected(true);
                tvTlj.setSelected(false);
                loadRecord(1);
                break;
            case R.id.tvTlj://推荐金
                tvJlj.setSelected(false);
                tvTlj.setSelected(true);
                loadRecord(2);
                break;
        }
    }


    /**
     * Checks the input in order: empty, zero, below 1, above 100, then above the loaded balance.
     * Each failure shows its own toast and returns false.
     */
    private boolean judge() {
        try {
        // TextUtils.isEmpty covers both null and zero-length text.
        if (TextUtils.isEmpty(etMoney.getText()) || "".equals(etMoney.getText().toString())) {
            DialogUtil.showToast(this, "请输入提现金额");
            return false;
        } else if (Float.valueOf(etMoney.getText().toString())==0) {
            DialogUtil.showToast(this, "请输入正确的数值");
            return false;
        } else if (Float.valueOf(etMoney.getText().toString()) < 1) {
            DialogUtil.showToast(this, "最小提现金额为1元");
            return false;
        } else if (Float.valueOf(etMoney.getText().toString()) > 100) {
            DialogUtil.showToast(this, "每次最多提现金额为" + 100 + "元");
            return false;
        } else if (account == null || Float.valueOf(etMoney.getText().toString())>Float.valueOf(account)) {
            DialogUtil.showToast(this, "余额不足，请重新输入");
            return false;
        } else {
            return true;
        }
        } catch (NumberFormatException e) {
            DialogUtil.showToast(this, "请输入正确的数值");
            return false;
        }

    }

    /**
     * 提现
     */
    private void tixian(int type) {

        // The flag is set before the request goes out, and both callbacks clear it, so one tap
        // sends only one request.
        DialogUtil.showLoading(this);
        isDoTixian = true;

        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        // The timestamp is in seconds; for example, 1234567890123 ms becomes "1234567890".
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        // Sends the raw text that judge has just accepted.
        params.put("money", etMoney.getText().toString());

       String url="";
        if ("dzdz".equals(from)){
            //多走多赚提现
            MobclickAgent.onEvent(this,"wode_btn_duozouduozhuan_tixian");
            url="https://app-server.example/api/draw/amount";
        }else if ("ddz".equals(from)){
            //多多走提现
            HashMap<String,String> map=new HashMap<>();
            if (tvJlj.isSelected()){
                map.put("name","奖励金");
            }else{
                map.put("name","推荐金");
            }
            MobclickAgent.onEvent(this,"wode_btn_duoduozoutixian_lijitixian",map);
              url="https://app-server.example/api/draw/balance";
              // Only the "ddz" endpoint receives the type parameter: 1 for the tvJlj tab, 2 for
              // tvTlj.
              params.put("type",String.valueOf(type));
        }else if ("gdd".equals(from)){
            //广多多小程序提现
            url="https://app-server.example//api/draw/uploadCash";
        }

        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        isDoTixian = false;
                        DialogUtil.showToast(ActivityTixianDetail.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        Logger.json(response);
                        // The flag is cleared before parsing, so a later failure in this method
                        // does not leave btnGo blocked.
                        isDoTixian = false;
                        DialogUtil.dismissLoading();
                        TixianRecordBean bean = new Gson().fromJson(response, TixianRecordBean.class);
                        // On status 1, the records reload to refresh the list and account, and the
                        // input is cleared.
                        if (bean.getStatus() == 1) {
                            if (tvJlj.isSelected()){
                                loadRecord(1);
                            }else if (tvTlj.isSelected()){
                                loadRecord(2);
                            }else{
                                // For "dzdz" and "gdd" no tab is selected, so type 1 is used;
                                // those endpoints ignore the type anyway.
                                loadRecord(1);
                            }
                            etMoney.setText("");
                        } else if (bean.getStatus() == 2) {

                        }
                        // The server message is shown for every status, including success.
                        DialogUtil.showToast(ActivityTixianDetail.this, bean.getMsg());
                    }

                });
    }

    /**
     * 记录
     */
    private void loadRecord(int type) {
        // Uses the same signed base parameters as tixian. Only the "ddz" log endpoint also takes
        // the tab type.
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());

        String url="";
        if ("dzdz".equals(from)){
            //多走多赚提现
            url="https://app-server.example/api/draw/amountLog";
        }else if ("ddz".equals(from)){
            //多多走提现
            url="https://app-server.example/api/draw/balanceLog";
            params.put("type",String.valueOf(type));
        }else if ("gdd".equals(from)){
            //广多多小程序提现
            url="https://app-server.example//api/draw/uploadCashLog";
        }

        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.showToast(ActivityTixianDetail.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        Logger.json(response);
                        TixianRecordBean bean = new Gson().fromJson(response, TixianRecordBean.class);
                        // Only status 1 updates the list and balance; any other status just shows
                        // the server message and keeps the previous values.
                        if (bean.getStatus() == 1) {
                            tixianAdapter.setData(bean.getData().getList());
                            // This stored value is what judge later compares typed amounts
                            // against.
                            account = bean.getData().getAmount();
                            String str="";
                            // The "gdd" source also shows the ad coin count alongside the
                            // withdrawable amount.
                            if ("gdd".equals(from)){
                                str="广告币："+bean.getData().getAdcoin()+"，可提现 <font color='#24be4e'>" + account + "</font> 元";
                            }else{
                                str="当前可提现金额为 <font color='#24be4e'>" + account + "</font> 元";
                            }
                            // Html.fromHtml renders the font tag, so the amount appears in green.
                            tvMoney.setText(Html.fromHtml(str));
                            tvTypeName.setText("提现至 "+bean.getData().getNickname()+" 的零钱");

                        } else {
                            DialogUtil.showToast(ActivityTixianDetail.this, bean.getMsg());
                        }
                    }
                });
    }
}
