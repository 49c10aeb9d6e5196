/*
 * Runs a balance-transfer screen. On creation it fetches the user's available balance and fee
 * rates, fills the labels, and keeps the amount field to an unsigned decimal with at most four
 * fractional digits. The "all" button fills the field with the balance minus its fee share, and
 * the submit button posts the field text; a success clears the field and reloads the figures. rate
 * and selfMoney are written only by load's success callback and read by the click handler, so
 * until a load succeeds selfMoney is null and the "all" branch throws into its catch.
 */
package com.xs.healthtree.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.security.biometrics.util.LogUtil;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseBeanCallBack;
import com.xs.healthtree.Bean.EmptyBean;
import com.xs.healthtree.Net.Constant3;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.CommonFunction;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.SystemUtil;
import com.xs.healthtree.Utils.ToastUtil;
import com.xs.healthtree.View.ClearEditText;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ActivityOtcExchange extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.edMoney)
    ClearEditText edMoney;
    @BindView(R.id.tvBtn)
    TextView tvBtn;

    /**
     * Fee fraction parsed from beans_fee, e.g. "0.05" becomes 0.05; the "all" button takes this
     * share off the balance.
     */
    private double rate ;
    /**
     * Available balance kept as the server's string and parsed again on each "all" tap.
     */
    private String selfMoney ;
    private boolean isExchanging ;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_exchange);
        ButterKnife.bind(this);
        tvNormalTitle.setText("划转");
        // Asynchronous; the text watcher below is registered at once and does not wait for the fee
        // rate.
        load();
        edMoney.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Empty input resets the preview to "0" but does not return, so the checks below
                // still run on the empty string, where none of them matches.
                if (TextUtils.isEmpty(s)){
                    tv4.setText("0");
                }
                // Strips sign characters only from the local copy s; the field keeps them unless a
                // later branch calls setText.
                if (s.toString().startsWith("-") || s.toString().startsWith("+")) {
                    s = s.toString().replace("-", "");
                    s = s.toString().replace("+", "");
                }
                // Fraction digits are length - 1 - indexOf('.'), e.g. "1.23456" gives 7 - 1 - 1 =
                // 5 > 4, so it is cut to subSequence(0, 6) = "1.2345". setText runs this watcher
                // again, and on that pass the text no longer matches.
                if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 4) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + 5);
                    edMoney.setText(s);
                    edMoney.setSelection(s.length());
                }
                // substring(0) is the whole trimmed text, so this only catches a lone "." and
                // turns it into "0." with the cursor after both characters.
                if (".".equals(s.toString().trim().substring(0))) {
                    s = "0" + s;
                    edMoney.setText(s);
                    edMoney.setSelection(2);
                }

                // A leading zero followed by anything but a point, e.g. "05", is cut back to "0"
                // and the rest of this pass is skipped, so no integer gets leading zeros.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        edMoney.setText(s.subSequence(0, 1));

                        edMoney.setSelection(1);
                        return;

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Leaves the preview unchanged for an empty field, "0" or "0.0"; any other text is
                // copied into tv4 as typed.
                if (TextUtils.isEmpty(edMoney.getText())||"".equals(edMoney.getText().toString())|| "0".equals(edMoney.getText().toString())|| "0.0".equals(edMoney.getText().toString())) {

                } else {
                    DecimalFormat df=new DecimalFormat("#.####");
                    if (TextUtils.isEmpty(edMoney.getText())){
                        tv4.setText("");
                    }else{
                        double s1 = Double.parseDouble(edMoney.getText().toString());
                        double s2 = Double.parseDouble(edMoney.getText().toString()) * rate;
                        df.format(Double.parseDouble(edMoney.getText().toString()) * rate);
                        double d = s1 - s2;
                        tv4.setText(edMoney.getText().toString());
                    }
                }
            }
        });
    }

    /**
     * Signs the request with the shared key, a timestamp and the stored user id and token; a
     * network error shows a toast and closes the screen.
     */
    private void load(){
        DialogUtil.showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        // Seconds, not milliseconds: 1234567890123 ms becomes "1234567890".
        params.put("timestamp", String.valueOf(System.currentTimeMillis()/1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        OkHttpUtils.post().url(Constant3.OTC_EXCHANGE_INDEX).params(params).build().execute(new BaseBeanCallBack(ExchangeIndexBean.class) {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtil.show("加载失败！");
                back();
            }

            @Override
            public void onBeanResponse(Object response, int id) {
                super.onBeanResponse(response, id);
                ExchangeIndexBean bean = (ExchangeIndexBean) response;
                // Status 1 is success; any other status shows the server message and closes the
                // screen.
                if (bean.getStatus()==1){
                    selfMoney = bean.getData().getBeans();
                    tv1.setText("可用："+selfMoney+"广告豆");
                    tv5.setText(bean.getData().getMultiple_values()+"多多值");
                    rate = Double.parseDouble(bean.getData().getBeans_fee());
                    DecimalFormat df=new DecimalFormat("#.####");
                    // Both fees are shown when they differ or the beans fee is null; otherwise
                    // one. "#.####" drops trailing zeros and keeps at most four decimals, so a
                    // rate of 0.05 prints as "5%" and 0.12345 as "12.345%".
                    if (bean.getData().getBeans_fee()==null||!bean.getData().getBeans_fee().equals(bean.getData().getMultiple_fee())){
                        tv2.setText("广告豆："+df.format(rate*100)+"%，多多值："+df.format(Double.parseDouble(bean.getData().getMultiple_fee())*100)+"%");
                    }else{
                        tv2.setText(df.format(rate*100)+"%");
                    }
                    tv3.setText(bean.getData().getContent());
                }else{
                    ToastUtil.show(bean.getMsg());
                    back();
                }
            }
        });
    }
    /**
     * 划转
     */
    private void doExchange(){
        DialogUtil.showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis()/1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        params.put("num", edMoney.getText().toString());
        OkHttpUtils.post().url(Constant3.OTC_EXCHANGE).params(params).build().execute(new BaseBeanCallBack(EmptyBean.class) {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onBeanResponse(Object response, int id) {
                super.onBeanResponse(response, id);
                EmptyBean bean = (EmptyBean) response;
                if (bean.getStatus()==1){
                    edMoney.setText("");
                    load();
                }
                ToastUtil.show(bean.getMsg());
            }
        });
    }

    @OnClick({R.id.ivBack, R.id.tvAll,R.id.tvBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                back();
                break;
            case R.id.tvAll:
                try {
                    // A zero balance only shows a toast and leaves the field as it is.
                    if (Double.parseDouble(selfMoney)==0){
                        ToastUtil.show("没有可用余额");
                    }else{
                        double money = Double.parseDouble(selfMoney);
                        // total = money * (1 - rate), e.g. 100 with rate 0.05 gives 95, shown as
                        // "95"; a negative result is shown as "0". Setting the field text fires
                        // the watcher, which copies it into tv4 as well.
                        double total = money - rate * money;
                        DecimalFormat df=new DecimalFormat("#.####");
                        df.format(total);
                        edMoney.setText(total < 0 ? "0" : "" + df.format(total));
                        tv4.setText(total < 0 ? "0" : "" + df.format(total));
                    }
                } catch (Exception e) {
                    LogUtil.e(e.toString());
                }
                break;
            case R.id.tvBtn:
                isExchanging =true;
                // Only an empty field is stopped here; any other text, "0" included, goes to
                // doExchange.
                if (TextUtils.isEmpty(edMoney.getText())||"".equals(edMoney.getText().toString())){
                    ToastUtil.show("请输入提币金额");
                }else{
                    doExchange();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setResult(1);
    }

    /**
     * Shape of the index response, which BaseBeanCallBack builds from the class it is given;
     * status and msg decide success, and data holds the figures.
     */
    static class ExchangeIndexBean {

        private DataBean data;
        private int status;
        private String msg;
        private int code;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * Every figure arrives as a string; beans_fee and multiple_fee are parsed to doubles by
         * the activity, and beans is parsed again on each "all" tap.
         */
        public static class DataBean {

            private String content;
            private String beans_fee;
            private String multiple_values;
            private String multiple_fee;
            private String beans;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getBeans_fee() {
                return beans_fee;
            }

            public void setBeans_fee(String beans_fee) {
                this.beans_fee = beans_fee;
            }

            public String getMultiple_values() {
                return multiple_values;
            }

            public void setMultiple_values(String multiple_values) {
                this.multiple_values = multiple_values;
            }

            public String getMultiple_fee() {
                return multiple_fee;
            }

            public void setMultiple_fee(String multiple_fee) {
                this.multiple_fee = multiple_fee;
            }

            public String getBeans() {
                return beans;
            }

            public void setBeans(String beans) {
                this.beans = beans;
            }
        }
    }
}
