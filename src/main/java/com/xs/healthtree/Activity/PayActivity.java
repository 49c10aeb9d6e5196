/*
 * Payment screen for an order whose id and price arrive as intent extras: the user picks Alipay or
 * WeChat Pay, and tvSend asks the hot/orderPay endpoint to create the payment for that method. For
 * Alipay the returned order string is handed to PayTask on a worker thread, and its result map
 * comes back to the main thread through mHandler. For WeChat a PayReq is built from the response
 * and sent through the WeChat API, after which this screen waits for a PayFinishEvent on EventBus
 * to close. The activity registers with EventBus in onCreate and unregisters in onDestroy, so both
 * steps must stay paired.
 */
package com.xs.healthtree.Activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.OrderPayFruitBean;
import com.xs.healthtree.Bean.OrderPayFruitBean2;
import com.xs.healthtree.Event.PayFinishEvent;
import com.xs.healthtree.Event.RefreshOrderEPayEvent;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.PayResult;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.SystemUtil;
import com.xs.healthtree.wxapi.WXPayEntryActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PayActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.ivRightIcon)
    ImageView ivRightIcon;
    @BindView(R.id.tvRightText)
    TextView tvRightText;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.ivAlipay)
    ImageView ivAlipay;
    @BindView(R.id.ivWeChat)
    ImageView ivWeChat;
    @BindView(R.id.tvSend)
    TextView tvSend;
    @BindView(R.id.rlAli)
    RelativeLayout rlAli;
    @BindView(R.id.rlWeChat)
    RelativeLayout rlWeChat;

    /**
     * Selected payment method, sent as the "type" parameter: "1" is Alipay, the default before any
     * row is clicked, and "2" is WeChat; it also decides which request method tvSend calls.
     */
    private String type = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // The price extra is shown as is after the ¥ sign with no formatting, so "12.50" appears
        // as ¥12.50.
        tvPrice.setText("¥" + getIntent().getStringExtra("price"));
        tvNormalTitle.setText("支付");
        // The two rows act as a radio pair: each click sets both check icons and overwrites type,
        // so after a click only the chosen row shows pay_yes.
        rlAli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivAlipay.setImageResource(R.mipmap.pay_yes);
                ivWeChat.setImageResource(R.mipmap.pay_no);
                type = "1";
            }
        });
        rlWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ivAlipay.setImageResource(R.mipmap.pay_no);
                ivWeChat.setImageResource(R.mipmap.pay_yes);
                type = "2";
            }
        });

    }

    //收到点击支付成功的消息
    @Subscribe
    public void onEvent(PayFinishEvent payFinishEvent) {
        // This is how the WeChat path closes the screen, since toWXPay returns right after sending
        // the request.
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register in onCreate; without it EventBus would keep a
        // reference to the finished activity and still deliver PayFinishEvent to it.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.ivBack, R.id.tvSend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvSend:
                // Any type other than "1" takes the WeChat request.
                if (type.equals("1")) {
                    hotOrderPay();
                } else {
                    hotOrderPayTwo();
                }
                break;
        }
    }

    /**
     * Alipay branch: posts the order id with type "1" and parses the reply as OrderPayFruitBean.
     */
    private void hotOrderPay() {
        DialogUtil.showLoading(PayActivity.this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(PayActivity.this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(PayActivity.this, "token", "").toString());
        params.put("type", type);
        params.put("id", getIntent().getStringExtra("id"));

        OkHttpUtils.post()
                .url("https://app-server.example/api/hot/orderPay")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(PayActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        DialogUtil.dismissLoading();
                        Logger.json(response);
                        OrderPayFruitBean bean = new Gson().fromJson(response, OrderPayFruitBean.class);
                        // Status "1" with data means a payment must still be made, so the url
                        // field is passed to payV2 as the Alipay order string; status "1" without
                        // data means no payment step is needed, so a RefreshOrderEPayEvent is
                        // posted and the screen closes.
                        if (bean.getStatus().equals("1")) {
                            if (bean.getData() != null) {
                                payV2(bean.getData().getUrl());
                            } else {
                                EventBus.getDefault().post(new RefreshOrderEPayEvent());
                                DialogUtil.showToast(PayActivity.this, bean.getMsg());
                                PayActivity.this.finish();
                            }
                        } else {
                            DialogUtil.showToast(PayActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * WeChat branch: same endpoint and parameters as hotOrderPay, sent with type "2", but the
     * reply is parsed as OrderPayFruitBean2, whose data carries the fields used to fill the
     * PayReq.
     */
    private void hotOrderPayTwo() {
        DialogUtil.showLoading(PayActivity.this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(PayActivity.this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(PayActivity.this, "token", "").toString());
        params.put("type", type);
        params.put("id", getIntent().getStringExtra("id"));

        OkHttpUtils.post()
                .url("https://app-server.example/api/hot/orderPay")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(PayActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        DialogUtil.dismissLoading();
                        Logger.json(response);
                        OrderPayFruitBean2 bean = new Gson().fromJson(response, OrderPayFruitBean2.class);
                        if (bean.getStatus().equals("1")) {
                            toWXPay(bean);
                        } else {
                            DialogUtil.showToast(PayActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    private void toWXPay(OrderPayFruitBean2 bean) {
        // Clears the static type field on WXPayEntryActivity, so it holds an empty value while
        // this WeChat payment runs.
        WXPayEntryActivity.type = "";
        IWXAPI api = WXAPIFactory.createWXAPI(PayActivity.this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq req = new PayReq();
        req.appId = bean.getData().getAppid();//你的微信appid
        req.partnerId = bean.getData().getPartnerid();//商户号
        req.prepayId = bean.getData().getPrepayid();//预支付交易会话ID
        req.packageValue = "Sign=WXPay";//扩展字段,这里固定填写Sign=WXPay
        req.nonceStr = bean.getData().getNoncestr();//随机字符串
        req.timeStamp = bean.getData().getTimestamp();//时间戳
        req.sign = bean.getData().getSign();//签名
        api.sendReq(req);
    }


    /**
     * Message code that ties a posted Alipay result to the matching case in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the result map that payV2's worker thread stored; PayResult reads
                    // resultStatus and result out of it.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付成功 等待回调收到结果
                        DialogUtil.showLoading(PayActivity.this);
                        // A new main-thread Handler holds the loading dialog for 3000 ms; only
                        // after that are RefreshOrderEPayEvent posted, the success toast shown and
                        // the screen finished.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {

                            public void run() {
                                DialogUtil.dismissLoading();
                                EventBus.getDefault().post(new RefreshOrderEPayEvent());
                                DialogUtil.showToast(PayActivity.this, "支付成功");
                                PayActivity.this.finish();
                            }
                        }, 3000);//通过在延时结束后执行run方法来达到延时启动的目的
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread, and its result
     * is passed back through mHandler rather than handled on that thread.
     */
    public void payV2(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // sendMessage hands the result map over to the main thread, where mHandler updates
                // the UI.
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
