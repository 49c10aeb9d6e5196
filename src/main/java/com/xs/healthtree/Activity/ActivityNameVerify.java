/*
 * Runs a paid real-name verification flow backed by Alipay. On creation it requests authorization
 * sign info from the server; the user then authorizes with Alipay to get an auth code, submits
 * name, ID number and Alipay account together with profile fields from the launching intent, and
 * receives a payment order. That order is paid through the Alipay SDK on a worker thread, and the
 * result comes back to the UI thread through mHandler. The fields signInfo, authCode and
 * payOrderUrl carry state between these stages, and each one gates the button for the next step.
 */
package com.xs.healthtree.Activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.xs.healthtree.AppConfig;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.EmptyStrDataBean;
import com.xs.healthtree.Event.ShowSelfQRCodeEvent;
import com.xs.healthtree.IntentKeys;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.AliPayUtils;
import com.xs.healthtree.Utils.CommonFunction;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.PayResult;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.SystemUtil;
import com.xs.healthtree.View.ClearEditText;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class ActivityNameVerify extends BaseActivity {

    @BindView(R.id.edName)
    ClearEditText edName;
    @BindView(R.id.edId)
    ClearEditText edId;
    @BindView(R.id.edAccount)
    ClearEditText edAccount;
    @BindView(R.id.tvAuth)
    TextView tvAuth;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.llInfo)
    LinearLayout llInfo;
    @BindView(R.id.tvPayInfo)
    TextView tvPayInfo;
    @BindView(R.id.llVerifyPay)
    RelativeLayout llVerifyPay;
    @BindView(R.id.llVerifySuccess)
    LinearLayout llVerifySuccess;
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;

    /**
     * Profile values passed in by the previous screen and sent unchanged by verifyName; QQ and WX
     * are sent only when non-null.
     */
    private String companyName;
    private String provinceId;
    private String provinceName;
    private String gender;
    private String QQ;
    private String WX;

    /**
     * Stage state: signInfo and signMsg come from getSignInfo, authCode from the Alipay login
     * callback, and payOrderUrl from a successful verifyName. Each stays null until its step
     * succeeds.
     */
    private String signInfo;
    private String authCode;
    private String payOrderUrl;
    private String signMsg;

    /**
     * Optional prefill values; a non-null value is copied into its edit box in onCreate.
     */
    private String name;
    private String id;
    private String ali;

    /**
     * Value of Message.what that links the worker thread started in payV2 to the case handled in
     * mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name_verify);
        ButterKnife.bind(this);
        // If no bundle is supplied, every profile and prefill field stays null and the edit boxes
        // start empty.
        Bundle bundle = getIntent().getBundleExtra(IntentKeys.BUNDLE);
        if (bundle != null) {
            companyName = bundle.getString(IntentKeys.VERIFY_COMPANY);
            provinceId = bundle.getString(IntentKeys.VERIFY_PROVINCE_ID);
            provinceName = bundle.getString(IntentKeys.VERIFY_PROVINCE);
            gender = bundle.getString(IntentKeys.VERIFY_SEX);
            QQ = bundle.getString(IntentKeys.VERIFY_QQ);
            WX = bundle.getString(IntentKeys.VERIFY_WX);

            name = bundle.getString(IntentKeys.VERIFY_NAME);
            id = bundle.getString(IntentKeys.VERIFY_ID);
            ali = bundle.getString(IntentKeys.VERIFY_ALI);

            if (name != null) {
                edName.setText(name);
            }

            if (id != null) {
                edId.setText(id);
            }

            if (ali != null) {
                edAccount.setText(ali);
            }
        }
        tvNormalTitle.setText("支付认证");
        // Started at creation so signInfo is normally ready before the user taps authorize; a tap
        // that comes before the response lands in the error-toast branch instead.
        getSignInfo();
    }

    @OnClick({R.id.ivBack, R.id.tvAuth, R.id.tvNext, R.id.tvPay, R.id.tvComplete})
    public void clickView(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                back();
                break;
            case R.id.tvAuth:
                if (signInfo != null) {
                    // On success the selected state of tvNext is set through runOnUiThread, so the
                    // view change runs on the UI thread whichever thread delivers the callback.
                    // failed() does nothing, so authCode keeps its previous value.
                    AliPayUtils.login(this, signInfo, new AliPayUtils.Back() {
                        @Override
                        public void success(String url, String code) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvNext.setSelected(true);
                                }
                            });
                            authCode = code;
                        }

                        @Override
                        public void failed() {

                        }
                    });
                } else {
                    // The server's own failure message from getSignInfo takes priority; the
                    // generic text is shown only when no message was stored.
                    if (signMsg != null && !"".equals(signMsg)) {
                        DialogUtil.showToast(ActivityNameVerify.this, signMsg);
                    } else {
                        DialogUtil.showToast(ActivityNameVerify.this, "加载授权地址失败，请重新填写信息后再试");
                    }
                }
                break;
            case R.id.tvNext:
                // Required order: Alipay authorization first, then judge() for non-empty fields,
                // and only then the verification request.
                if (authCode != null) {
                    if (judge()) {
                        verifyName();
                    }
                } else {
                    DialogUtil.showToast(ActivityNameVerify.this, "请先使用支付宝授权");
                }
                break;
            case R.id.tvPay:
                // payOrderUrl is set only after verifyName returns status 1, so this toast appears
                // if the user reaches the pay panel any other way or the response had no URL.
                if (payOrderUrl != null) {
                    payV2();
                } else {
                    DialogUtil.showToast(ActivityNameVerify.this, "获取支付地址失败，请重新尝试");
                }
                break;
            case R.id.tvComplete:
                // Posts an event for other subscribers before closing this screen.
                EventBus.getDefault().post(new ShowSelfQRCodeEvent());
                back();
                break;
            default:
                break;
        }
    }

    private void getSignInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        // The timestamp is in whole seconds, for example 1234567890123 ms becomes 1234567890.
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        // The user id and token are read from shared preferences and default to an empty string
        // when missing.
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        OkHttpUtils.post()
                .url("https://app.example/api/Levels/account")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        // A status of 1 means data holds the sign string used by
                        // AliPayUtils.login. Any other status shows msg now and keeps it in
                        // signMsg for later taps on tvAuth.
                        EmptyStrDataBean bean = new Gson().fromJson(response, EmptyStrDataBean.class);
                        if (bean.getStatus() == 1) {
                            signInfo = bean.getData();
                        } else {
                            DialogUtil.showToast(ActivityNameVerify.this, bean.getMsg());
                            signMsg = bean.getMsg();
                        }
                    }
                });
    }

    private void verifyName() {
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        // Sends the edit-box contents as they are, with no trimming; judge() has already rejected
        // empty values.
        params.put("alipay", edAccount.getText().toString());
        params.put("true_name", edName.getText().toString());
        params.put("idcard", edId.getText().toString());
        params.put("auth_code", authCode);

        params.put("company", companyName);
        params.put("province", provinceName);
        params.put("province_code", provinceId);
        params.put("gender", gender);
        // The qq_name and wx_name keys are omitted entirely when absent, rather than sent as null.
        if(QQ!=null) {
            params.put("qq_name", QQ);
        }
        if(WX!=null) {
            params.put("wx_name", WX);
        }

        OkHttpUtils.post()
                .url("https://app.example/api/Levels/identification")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        // Parsed into the nested VerifyResultBean. On status 1 the order URL is
                        // kept for payV2, and the price is shown to the user.
                        VerifyResultBean bean = new Gson().fromJson(response, VerifyResultBean.class);
                        if (bean.getStatus() == 1) {
                            payOrderUrl = bean.getData().getUrl();
                            String payPrice = bean.getData().getPrice();
                            // For example, a price of "9.9" shows "支付9.9元完成认证". A null or empty
                            // price falls back to the text without an amount.
                            if (payPrice != null && !"".equals(payPrice)) {
                                tvPayInfo.setText("支付" + payPrice + "元完成认证");
                            } else {
                                tvPayInfo.setText("支付完成认证");
                            }

                            // Hides the input panel and shows the pay panel, which holds the tvPay
                            // button.
                            llInfo.setVisibility(View.GONE);
                            llVerifyPay.setVisibility(View.VISIBLE);
                        } else {
                            DialogUtil.showToast(ActivityNameVerify.this, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * 支付宝支付业务
     */
    public void payV2() {
        // PayTask.payV2 is called on a new thread so the call does not run on the UI thread. Its
        // result map is sent back as msg.obj for mHandler to read.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ActivityNameVerify.this);
                Map<String, String> result = alipay.payV2(payOrderUrl, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created while the activity is being constructed on the main thread, so handleMessage runs
     * there and may touch views directly.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The cast is unchecked because payV2 always places a Map<String, String> into
                    // msg.obj under SDK_PAY_FLAG.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();

                    if (TextUtils.equals(resultStatus, "9000")) {   // 支付成功
                        // After a "9000" status, a loading dialog is shown for 3000 ms. Then the
                        // success panel replaces the pay panel, and app info is uploaded; any
                        // exception from the upload is only logged, so the success state is
                        // already shown.
                        DialogUtil.showLoading(ActivityNameVerify.this);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                llVerifySuccess.setVisibility(View.VISIBLE);
                                llVerifyPay.setVisibility(View.GONE);
                                DialogUtil.dismissLoading();
                                DialogUtil.showToast(ActivityNameVerify.this, "支付成功");

                                try {
                                    CommonFunction.uploadAppInfo(ActivityNameVerify.this, "https://app.example/api/Headline/userinfo");
                                } catch (Exception e) {
                                    Log.e(AppConfig.LOG_TAG + "uploadAppHardWareInfo", e.toString());
                                }
                            }
                        }, 3000);

                    } else {
                        // Any result status other than "9000" is reported as a failure, and the
                        // pay panel stays visible so the user can tap tvPay again.
                        Toast.makeText(ActivityNameVerify.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Checks name, then ID number, then Alipay account, and stops at the first empty one with its
     * own toast. It returns true only when all three are non-empty. The "" comparison adds nothing
     * beyond TextUtils.isEmpty, and whitespace-only input passes.
     */
    private boolean judge() {
        boolean valid = false;
        if (!TextUtils.isEmpty(edName.getText()) && !"".equals(edName.getText().toString())) {
            if (!TextUtils.isEmpty(edId.getText()) && !"".equals(edId.getText().toString())) {
                if (!TextUtils.isEmpty(edAccount.getText()) && !"".equals(edAccount.getText().toString())) {
                    valid = true;
                } else {
                    DialogUtil.showToast(this, "请输入支付宝账号");
                }
            } else {
                DialogUtil.showToast(this, "请输入身份证号码");
            }
        } else {
            DialogUtil.showToast(this, "请输入真实姓名");
        }
        return valid;
    }

    /**
     * Gson target for the identification response. The field names msg, data and status, and
     * inside data the names aid, price and url, must match the JSON keys. Only price and url are
     * read in this activity.
     */
    static class VerifyResultBean {

        private String msg;
        private DataBean data;
        private int status;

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

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        class DataBean {

            private String aid;
            private String price;
            private String url;

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getAid() {
                return aid;
            }

            public void setAid(String aid) {
                this.aid = aid;
            }
        }
    }
}
