/*
 * Bottom popup that lets the user pay through Alipay or WeChat. Tapping a row dismisses the popup
 * and starts a form POST carrying a sign, a timestamp in seconds, and the stored user id and
 * token; the WeChat request also sends type "2". On a response status of "1", the WeChat path
 * fills a PayReq from the response and sends it to the WeChat app. The Alipay path instead runs
 * PayTask on a worker thread and routes the result map through mHandler. A successful Alipay
 * result waits two seconds behind a loading dialog, then posts three refresh events through
 * EventBus.
 */
package com.xs.healthtree.Dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.OrderPayFruitBean2;
import com.xs.healthtree.Bean.PayBean;
import com.xs.healthtree.Event.RefreshGetMoneyEvent;
import com.xs.healthtree.Event.RefreshPayEvent;
import com.xs.healthtree.Event.RefreshTreeEvent;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.PayResult;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.SystemUtil;
import com.xs.healthtree.wxapi.WXPayEntryActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zyyoona7.lib.BaseCustomPopup;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class PayPopup extends BaseCustomPopup {
    private Activity context;
    /**
     * Message code that tags Alipay results so handleMessage can recognize them; any other code
     * falls to the default branch and is ignored.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The loading dialog stays up for the whole 2000 ms delay; the events and
                        // the success toast go out only after the delay ends.
                        DialogUtil.showLoading(getContext());
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtil.dismissLoading();
                                EventBus.getDefault().post(new RefreshTreeEvent());
                                EventBus.getDefault().post(new RefreshGetMoneyEvent());
                                EventBus.getDefault().post(new RefreshPayEvent());
                                DialogUtil.showToast(getContext(), "支付成功");
                            }
                        }, 2000);

                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        Toast.makeText(getContext(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public PayPopup(Activity c) {
        super(c);
        this.context = c;
    }

    @Override
    protected void initAttributes() {
        // Spans the screen width, sizes itself to its content and dims what is behind it.
        setContentView(R.layout.dialog_pay);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDimEnable(true);
        setAnimationStyle(R.style.DialogBottomAnimation);
        setFocusAndOutsideEnable(true);

    }

    @Override
    protected void initViews(View parent) {
        LinearLayout llAlipay = (LinearLayout) parent.findViewById(R.id.llAlipay);
        LinearLayout llWeChat = (LinearLayout) parent.findViewById(R.id.llWeChat);
        TextView tvExit = (TextView) parent.findViewById(R.id.tvExit);

        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        llAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request starts before dismiss and keeps running after the popup closes; its
                // network callbacks use only the activity held in context.
                pay();
                dismiss();
            }
        });
        llWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payWeChat();
                dismiss();
            }
        });
    }
    /**
     * Sends a payment request to the WeChat app. Every field of the request comes from the server
     * response except packageValue, which is fixed here.
     */
    private void toWXPay(OrderPayFruitBean2 orderPayBean) {

        // Written into a static field of WXPayEntryActivity before the request leaves, so the
        // value is already in place when anything reads it later.
        WXPayEntryActivity.type="vip";
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
        // Registers the app id with the WeChat SDK before any request is sent.
        api.registerApp("YOUR_WX_APP_ID");
        PayReq request = new PayReq();
        request.appId = orderPayBean.getData().getAppid();
        request.partnerId = orderPayBean.getData().getPartnerid();
        request.prepayId= orderPayBean.getData().getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr= orderPayBean.getData().getNoncestr();
        request.timeStamp= orderPayBean.getData().getTimestamp();
        request.sign= orderPayBean.getData().getSign();
        api.sendReq(request);
    }
    /**
     * Requests a WeChat order from the server; type "2" is the only parameter not also sent by
     * pay().
     */
    private void payWeChat() {

        Map<String,String> map = new HashMap<>();
        map.put("sign", SystemUtil.getSign());
        // Seconds since the epoch; integer division drops the milliseconds, so 1234567 ms becomes
        // "1234".
        map.put("timestamp",String.valueOf(System.currentTimeMillis()/1000));
        // Missing preferences fall back to "", so the request still goes out, with an empty
        // user_id or token.
        map.put("user_id",SharedPreferencesUtils.getParam(context,"id","").toString());
        map.put("token",SharedPreferencesUtils.getParam(context,"token","").toString());
        map.put("type","2");

        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.url("https://app-server.example/api/User/orderPay");

        // Runs asynchronously. onError or onResponse is called later, possibly after the popup has
        // already been dismissed.
        postFormBuilder.params(map).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                DialogUtil.showToast(context, "网络错误,请检查你的网络");

                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);

                Logger.json(response);
                OrderPayFruitBean2 orderPayBean = new Gson().fromJson(response, OrderPayFruitBean2.class);
                // Only status "1" moves on to payment; any other status shows the server's msg in
                // a toast.
                if (orderPayBean.getStatus().equals("1")) {

                    toWXPay(orderPayBean);
                } else {
                    DialogUtil.showToast(context, orderPayBean.getMsg());
                }
            }
        });
    }

    /**
     * Requests an Alipay order string from the server and hands it to payV2.
     */
    private void pay() {

        Map<String,String> map = new HashMap<>();
        map.put("sign", SystemUtil.getSign());
        map.put("timestamp",String.valueOf(System.currentTimeMillis()/1000));
        map.put("user_id",SharedPreferencesUtils.getParam(context,"id","").toString());
        map.put("token",SharedPreferencesUtils.getParam(context,"token","").toString());

        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.url("https://app-server.example/api/User/orderPay");

        postFormBuilder.params(map).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                DialogUtil.showToast(context, "网络错误,请检查你的网络");

                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);

                Logger.json(response);
                PayBean payBean = new Gson().fromJson(response, PayBean.class);
                if (payBean.getStatus().equals("1")) {

                    // The url field of data is passed to payV2 as the order string that PayTask
                    // receives.
                    payV2(payBean.getData().getUrl());
                } else {
                    DialogUtil.showToast(context, payBean.getMsg());
                }
            }
        });
    }
    /**
     * Public, so a caller that already has an order string can start an Alipay payment directly,
     * without the server request.
     */
    public void payV2(final String orderInfo) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(context);
                // payV2 blocks until the Alipay flow returns, so it runs on the new thread started
                // below rather than on the caller's thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                // The result map crosses back to mHandler's thread inside a Message tagged with
                // SDK_PAY_FLAG.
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
}
