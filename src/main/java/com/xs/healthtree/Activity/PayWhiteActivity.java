/*
 * Pays for an order of ad beans or a package, using the price, fruit and id passed in the intent,
 * through Alipay or WeChat. onCreate shows the price and loads the user's balance through getuser.
 * It also wires the two channel rows that set type, and tvPay then posts the order id to the
 * orderPay endpoint with type "1" or "2". The Alipay reply's url goes to payV2, whose background
 * thread hands the SDK result to mHandler on the main thread. The WeChat reply's prepay fields go
 * to toWXPay, and that path ends when the WhitePayFinishEvent subscriber posts
 * RefreshOrderEPayEvent and finishes; the subscriber is live only between register in onCreate and
 * unregister in onDestroy.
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
import android.widget.LinearLayout;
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
import com.xs.healthtree.Bean.GetUserBean;
import com.xs.healthtree.Bean.OrderPayFruitBean;
import com.xs.healthtree.Bean.OrderPayFruitBean2;
import com.xs.healthtree.Event.RefreshOrderEPayEvent;
import com.xs.healthtree.Event.WhitePayFinishEvent;
import com.xs.healthtree.Net.NetHelper;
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

/**
 * 广告豆及套餐支付
 */
public class PayWhiteActivity extends BaseActivity {

    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvRightText)
    TextView tvRightText;
    @BindView(R.id.ivRightIcon)
    ImageView ivRightIcon;
    @BindView(R.id.tvFruitNum)
    TextView tvFruitNum;
    @BindView(R.id.llFruit)
    LinearLayout llFruit;
    @BindView(R.id.tvMyFruit)
    TextView tvMyFruit;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvPay)
    TextView tvPay;
    @BindView(R.id.ivAlipay)
    ImageView ivAlipay;
    @BindView(R.id.rlAli)
    RelativeLayout rlAli;
    @BindView(R.id.ivWeChat)
    ImageView ivWeChat;
    @BindView(R.id.rlWeChat)
    RelativeLayout rlWeChat;
    @BindView(R.id.llPayPlan)
    LinearLayout llPayPlan;
    /**
     * This holds the channel chosen by the two rows. "1" sends tvPay to orderPayFruitAlipay,
     * and any other value goes to orderPayFruitWeChat. It starts as "1".
     */
    private String type = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_white);
        // This must come after setContentView, because the binding searches the window's decor
        // view for each id.
        ButterKnife.bind(this);
        // Registering here and unregistering in onDestroy keeps onEvent receiving
        // WhitePayFinishEvent for the whole life of the screen.
        EventBus.getDefault().register(this);
        // getStringExtra returns null when the extra is absent, and that null replaces the "0.00"
        // default of the price field.
        price = getIntent().getStringExtra("price");
        tvPrice.setText("¥" + price);
        tvNormalTitle.setText("支付");
        getuser();
        // Each row swaps the two check icons and sets type. After any tap exactly one icon shows
        // pay_yes, and tvPay follows the latest tap.
        rlAli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivAlipay.setImageResource(R.mipmap.pay_yes);
                ivWeChat.setImageResource(R.mipmap.pay_no);
                type = "1";
            }
        });

        rlWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivAlipay.setImageResource(R.mipmap.pay_no);
                ivWeChat.setImageResource(R.mipmap.pay_yes);
                type = "2";
            }
        });
        // This hides the channel rows for a missing or zero price in one of the listed spellings.
        // For example, "0.00", "0", "" or null hide the rows, while "0.0" or "12.50" leave them
        // shown.
        if ( price == null || "0.00".equals(price) || "".equals(price) || "0".equals(price)) {
            llPayPlan.setVisibility(View.GONE);
        }
    }

    /**
     * EventBus calls this for a WhitePayFinishEvent. It passes the outcome on as
     * RefreshOrderEPayEvent so that subscribers to that event can refresh, then closes this
     * screen. No thread mode is set, so it runs on the posting thread.
     */
    @Subscribe
    public void onEvent(WhitePayFinishEvent event) {
        EventBus.getDefault().post(new RefreshOrderEPayEvent());
        finish();
    }

    /**
     * Fetches the user record and fills the two balance labels. tvMyFruit shows the fruit extra as
     * the amount to pay, and tvFruitNum shows the beans from the record. It acts only when status
     * is 1 and data is present, and the onError callback does nothing.
     */
    private void getuser() {
        DialogUtil.showLoading(this);
        NetHelper.loadGetUser(new NetHelper.IGetUser() {
            @Override
            public void onSuccess(GetUserBean bean) {
                if (bean.getStatus() == 1 && bean.getData() != null) {
                    float mineFruit = Float.valueOf(bean.getData().getFruit());
                    float needFruit = Float.valueOf(getIntent().getStringExtra("fruit")) * 1000 / 1000;
                    float lastFruit = mineFruit + needFruit;
                    // Only the two setText calls are guarded. If either throws, the inherited
                    // back() is called.
                    try {
                        tvMyFruit.setText("需支付广告豆：" + getIntent().getStringExtra("fruit") + "个");
                        tvFruitNum.setText(bean.getData().getBeans() + "个");

                    } catch (Exception e) {
                        back();
                    }
                }
            }

            @Override
            public void onError(String err) {

            }
        });
    }

    /**
     * Creates the Alipay order on the server. It sends the app signature, a Unix timestamp in
     * seconds, the stored user id and token, type "1" and the order id from the intent. For
     * example, 1234567 ms becomes "1234". A network failure dismisses the loading dialog and shows
     * a toast.
     */
    private void orderPayFruitAlipay() {
        DialogUtil.showLoading(this);
        //id，sign签名，timestamp时间戳，user_id用户id，type类型
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        params.put("type", "1");
        params.put("id", getIntent().getStringExtra("id"));
        OkHttpUtils
                .post()
                .url("https://app-api.example/api/Products/orderPay")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(PayWhiteActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        DialogUtil.dismissLoading();
                        Logger.json(response);
                        OrderPayFruitBean bean = new Gson().fromJson(response, OrderPayFruitBean.class);
                        // Status "1" with data starts the Alipay SDK with the returned url as the
                        // order string. Status "1" without data skips the SDK: it posts the
                        // refresh event, toasts the server message and closes. Any other status
                        // only shows the message.
                        if (bean.getStatus().equals("1")) {
                            if (bean.getData() != null)
                                payV2(bean.getData().getUrl());
                            else {
                                EventBus.getDefault().post(new RefreshOrderEPayEvent());
                                DialogUtil.showToast(PayWhiteActivity.this, bean.getMsg());
                                finish();
                            }
                        } else {
                            DialogUtil.showToast(PayWhiteActivity.this, bean.getMsg());
                        }

                    }
                });
    }

    /**
     * This tags Alipay results posted to mHandler, and the handler's switch ignores any other what
     * value.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * 支付宝支付业务
     *
     * @param orderInfo 订单信息
     */
    public void payV2(final String orderInfo) {

        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on its own thread. The
        // result map comes back in a Message tagged SDK_PAY_FLAG, because views may only be
        // touched on the main thread.
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayWhiteActivity.this);
                // The second argument true asks the SDK to show its own loading UI while paying.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * This handler is created with the no-argument constructor while the activity is constructed
     * on the main thread. It is therefore bound to the main looper, so handleMessage runs there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only resultStatus "9000" takes the success branch, and every other code
                    // shows 支付失败.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        DialogUtil.showLoading(PayWhiteActivity.this);
                        // The loading dialog stays up for 3000 ms before the success toast. After
                        // that it posts RefreshOrderEPayEvent and finishes.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                DialogUtil.dismissLoading();
                                DialogUtil.showToast(PayWhiteActivity.this, "支付成功");
                                EventBus.getDefault().post(new RefreshOrderEPayEvent());
                                finish();
                            }
                        }, 3000);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(PayWhiteActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * The price is read only in onCreate, for the price label and the check that hides the pay
     * plan.
     */
    private String price = "0.00";

    /**
     * The ViewBinding's debouncing listeners call this. tvPay dispatches on type at the moment of
     * the click, so the row tapped last decides the channel.
     */
    @OnClick({ R.id.ivBack, R.id.tvPay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvPay:
                if (type.equals("1"))
                    orderPayFruitAlipay();
                else
                    orderPayFruitWeChat();
                break;
        }
    }

    /**
     * This is the WeChat variant of orderPayFruitAlipay and posts type "2". A status "1" response
     * carries the prepay fields that toWXPay copies into PayReq.
     */
    private void orderPayFruitWeChat() {
        DialogUtil.showLoading(this);
        //id，sign签名，timestamp时间戳，user_id用户id，type类型
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        params.put("type", "2");
        params.put("id", getIntent().getStringExtra("id"));
        OkHttpUtils
                .post()
                .url("https://app-api.example/api/Products/orderPay")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(PayWhiteActivity.this, "网络错误,请检查你的网络");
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
                            DialogUtil.showToast(PayWhiteActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Registers the app with the WeChat SDK and sends a PayReq built from the server's prepay
     * data. packageValue is the fixed "Sign=WXPay", and the other fields are copied as given.
     * WXPayEntryActivity.type is set before sendReq, so the value is in place before WeChat
     * returns. The reply is not handled here, and this screen closes only when WhitePayFinishEvent
     * arrives.
     */
    private void toWXPay(OrderPayFruitBean2 bean) {
        WXPayEntryActivity.type = "white";
        IWXAPI api;
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq req = new PayReq();
        req.appId = bean.getData().getAppid();
        req.partnerId = bean.getData().getPartnerid();
        req.prepayId = bean.getData().getPrepayid();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = bean.getData().getNoncestr();
        req.timeStamp = bean.getData().getTimestamp();
        req.sign = bean.getData().getSign();
        api.sendReq(req);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register in onCreate. Without it EventBus would keep a reference to
        // the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
