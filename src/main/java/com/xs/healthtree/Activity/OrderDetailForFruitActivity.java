/*
 * Shows one fruit trade order and lets the user act on it. onCreate reads the order id, the role
 * ("1" for a purchase order, anything else for a sale order) and a title from the Intent, then
 * calls getData. getData POSTs for the order details and hands the parsed bean to initData, which
 * fills the labels and shows at most one action panel for the role and status. Each action button
 * opens a confirm dialog that calls one POST method. On success that method posts an EventBus
 * refresh event and calls getData again, except delete, which closes the screen. The methods share
 * orderId, infoType and alipay.
 */
package com.xs.healthtree.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.CommonBean;
import com.xs.healthtree.Bean.TransactionsorderOrderbuyinfoBean;
import com.xs.healthtree.Event.RefreshFruitFinishOrderEvent;
import com.xs.healthtree.Event.RefreshFruitGetMoneyOrderEvent;
import com.xs.healthtree.Event.RefreshFruitPayOrderEvent;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DateUtil;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.SystemUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Each network call in this class sends the same sign, timestamp, user_id and token parameters,
 * plus an order id. Each response is parsed with Gson and treated as a success only when its
 * status string equals "1".
 */
public class OrderDetailForFruitActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvCall)
    TextView tvCall;
    @BindView(R.id.ivRightIcon)
    ImageView ivRightIcon;
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.tvRightText)
    TextView tvRightText;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvSureBuy)
    TextView tvSureBuy;
    @BindView(R.id.rlState1)
    RelativeLayout rlState1;
    @BindView(R.id.rlState2)
    RelativeLayout rlState2;
    @BindView(R.id.tvSureGet)
    TextView tvSureGet;
    @BindView(R.id.tvComplaint)
    TextView tvComplaint;
    @BindView(R.id.rlState4)
    RelativeLayout rlState4;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvAccount1)
    TextView tvAccount1;
    @BindView(R.id.tvType2)
    TextView tvType2;
    @BindView(R.id.tvFruitNum)
    TextView tvFruitNum;
    @BindView(R.id.tvSingleMoney)
    TextView tvSingleMoney;
    @BindView(R.id.tvMoneySum)
    TextView tvMoneySum;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.tvSubmitTime)
    TextView tvSubmitTime;
    @BindView(R.id.tvOrderTime)
    TextView tvOrderTime;
    @BindView(R.id.ivType)
    ImageView ivType;
    @BindView(R.id.tvCopy)
    TextView tvCopy;
    @BindView(R.id.tvTypeName)
    TextView tvTypeName;
    @BindView(R.id.tvAccount2)
    TextView tvAccount2;
    @BindView(R.id.tvDel)
    TextView tvDel;

    /**
     * System clipboard service, fetched once in onCreate and used only by the copy button.
     */
    private ClipboardManager myClipboard;
    /**
     * Holds the last clip built by the copy button. It is overwritten on each copy.
     */
    private ClipData myClip;

    /**
     * Order id from the Intent extra "id". It is sent as "id" by getData and passed to every
     * action call.
     */
    private String orderId;
    private String type="";
    /**
     * Role flag from the Intent extra "type": "1" means a purchase order. Any other value takes
     * the sale-order branches here, while initData tests for "2" explicitly in one place.
     */
    private String infoType;
    private String title;
    /**
     * Seller's Alipay account from the last successful getData. It stays null until a load
     * succeeds, and the copy button reads it as it stands.
     */
    private String alipay;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ButterKnife.bind, because the binder looks the ids up in
        // the inflated layout.
        setContentView(R.layout.activity_order_detail_for_fruit);
        ButterKnife.bind(this);
        myClipboard = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);

        // Sets the fixed screen title, "transaction details".
        tvNormalTitle.setText("交易详情");

        // Comment meaning "1 purchase, 2 sale". infoType must be present, because equals is called
        // on it directly below.
        infoType=getIntent().getStringExtra("type");// 1购入 2出让
        orderId=getIntent().getStringExtra("id");
        title=getIntent().getStringExtra("title");

        // Only purchase orders keep the copy button visible. For sale orders the account lines
        // show the buyer's mobile rather than an Alipay account.
        if (infoType.equals("1")){
            tvTypeName.setText("购入订单");
        }else {
            tvCopy.setVisibility(View.GONE);
            tvTypeName.setText("出让订单");
        }
        // The passed title is shown only until initData replaces it with status text, which
        // happens only for statuses "1" to "5".
        tvType.setText(title);
        // The fetch is asynchronous. The views keep their layout defaults until the response
        // arrives.
        getData();


    }





    /**
     * Loads the order details and re-renders the screen. A loading dialog stays up until either
     * callback dismisses it. A status other than "1" shows the server message and leaves the views
     * as they were. It is called from onCreate and again after cancel, pay, complaint and
     * confirm-receipt succeed.
     */
    private void getData() {
        DialogUtil.showLoading(this);
        String url = "https://api.orchard-trade.example/api/Transactionsorder/orderbuyinfo";
        Map<String, String> mMap = new HashMap<>();
        mMap.put("sign", SystemUtil.getSign());
        // The timestamp is in whole seconds: milliseconds divided by 1000.
        mMap.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        mMap.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        mMap.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        mMap.put("id", orderId);
        // The role flag goes to the server as "type", so the same endpoint serves both the
        // purchase and the sale view.
        mMap.put("type", infoType);

        OkHttpUtils.post()
                .url(url)
                .params(mMap)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(OrderDetailForFruitActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        DialogUtil.dismissLoading();
                        Logger.json(response);
                        // The reply is parsed as a TransactionsorderOrderbuyinfoBean. A status
                        // string of "1" counts as success.
                        TransactionsorderOrderbuyinfoBean bean = new Gson().fromJson(response, TransactionsorderOrderbuyinfoBean.class);
                        if (bean.getStatus().equals("1")) {
                            // alipay is stored before rendering so the copy button can use it even
                            // if the user taps it right after the load.
                            alipay=bean.getData().getAlipay();
                            initData(bean);
                        } else {
                            DialogUtil.showToast(OrderDetailForFruitActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Fills every detail view from one response. It masks the counterpart's name, picks account
     * labels by role, formats the two timestamps, sets the status icon and text, and shows the
     * action panel and countdown that match the role and status. All status comparisons are string
     * equality on "1" to "5".
     */
    private void initData(TransactionsorderOrderbuyinfoBean bean) {

        tvFruitNum.setText(bean.getData().getSell_num());
        String name=bean.getData().getTrue_name();
        // Replaces the first character of the real name with an asterisk. For example, "ABC"
        // becomes "*BC".
        name="*"+name.substring(1,name.length());
        // On a sale order ("2") the counterpart is the buyer, shown by mobile number. Otherwise
        // the seller's Alipay account is shown.
        if (infoType.equals("2")){
            tvAccount1.setText("买家信息: "+bean.getData().getMobile()+"("+name+")");
            tvType2.setText("买家信息");
            tvAccount2.setText(bean.getData().getMobile()+"("+name+")");
        }else{
            tvAccount1.setText("卖家收款支付宝: "+bean.getData().getAlipay()+"("+name+")");
            tvType2.setText("卖家信息");
            tvAccount2.setText(bean.getData().getAlipay()+"("+name+")");
        }

        tvSingleMoney.setText("单价: "+bean.getData().getSell_price());
        tvMoneySum.setText("合计金额: "+bean.getData().getPrice());
        tvOrderNum.setText("订单号: "+bean.getData().getOrder_number());
        // Server times are Unix seconds held as strings. Multiplying by 1000 gives the
        // milliseconds passed to DateUtil.getDateToString.
        tvCreateTime.setText("创建时间:"+DateUtil.getDateToString(Long.valueOf(bean.getData().getSell_time())*1000));
        tvSubmitTime.setText("提交时间:"+DateUtil.getDateToString(Long.valueOf(bean.getData().getBuy_time())*1000));


        // Maps status to an icon. Statuses "3" and "4" share one image, and any value outside "1"
        // to "5" leaves the current image unchanged.
        if (bean.getData().getStatus().equals("1")) {
            ivType.setImageResource(R.mipmap.paying);
        } else if (bean.getData().getStatus().equals("2")) {
            ivType.setImageResource(R.mipmap.order_sign);
        }else if (bean.getData().getStatus().equals("3")) {
            ivType.setImageResource(R.mipmap.order_finish2);
        } else if (bean.getData().getStatus().equals("4")) {
            ivType.setImageResource(R.mipmap.order_finish2);
        }else if (bean.getData().getStatus().equals("5")) {
            ivType.setImageResource(R.mipmap.shensu);
        }


        // Status text depends on role. Status "1" reads "awaiting payment" to the buyer but "in
        // progress" to the seller, and "2" reads "awaiting seller's receipt confirmation" versus
        // "paid". Statuses "3", "4" and "5" read completed, closed and under complaint for both.
        if (infoType.equals("1")){
            if (bean.getData().getStatus().equals("1")) {
                tvType.setText("等待付款");
            } else if (bean.getData().getStatus().equals("2")) {
                tvType.setText("等待卖家确认收款");
            }else if (bean.getData().getStatus().equals("3")) {
                tvType.setText("已完成");
            } else if (bean.getData().getStatus().equals("4")) {
                tvType.setText("已关闭");
            }else if (bean.getData().getStatus().equals("5")) {
                tvType.setText("申诉中");
            }
        }else {
            if (bean.getData().getStatus().equals("1")) {
                tvType.setText("交易中");
            } else if (bean.getData().getStatus().equals("2")) {
                tvType.setText("已付款");
            }else if (bean.getData().getStatus().equals("3")) {
                tvType.setText("已完成");
            } else if (bean.getData().getStatus().equals("4")) {
                tvType.setText("已关闭");
            }else if (bean.getData().getStatus().equals("5")) {
                tvType.setText("申诉中");
            }
        }

        // Comment meaning "buyer side". Exactly one of rlState1 and rlState4 is shown for statuses
        // "1" and "4", and every panel is hidden for other statuses.
        if (infoType.equals("1")){ //买方

            // Unpaid purchase: it shows the rlState1 panel and a countdown to automatic closing.
            if (bean.getData().getStatus().equals("1")) {
                rlState1.setVisibility(View.VISIBLE);
                rlState2.setVisibility(View.GONE);
                rlState4.setVisibility(View.GONE);
                // Elapsed seconds equal now minus buy_time. DateUtil.getTimeStamp is divided by
                // 1000 here, so it is treated as milliseconds.
                long timeStamp2 = Long.parseLong(DateUtil.getTimeStamp())/1000 - Long.parseLong(bean.getData().getBuy_time());
                // Remaining time is 24 hours minus elapsed. For example, buying 3600 s ago gives
                // 86400 - 3600 = 82800 s, which is passed to formatDateTime.
                timeStamp2 = 60 * 60 * 24 - timeStamp2;
                tvOrderTime.setVisibility(View.VISIBLE);
                tvOrderTime.setText("剩余" + DateUtil.formatDateTime(timeStamp2) + "自动关闭");
            } else if (bean.getData().getStatus().equals("4")){
                rlState4.setVisibility(View.VISIBLE);
                rlState1.setVisibility(View.GONE);
                rlState2.setVisibility(View.GONE);
                tvOrderTime.setVisibility(View.INVISIBLE);
            }else {
                rlState1.setVisibility(View.GONE);
                rlState2.setVisibility(View.GONE);
                rlState4.setVisibility(View.GONE);
                tvOrderTime.setVisibility(View.INVISIBLE);
            }
        }else {//卖方

            if (bean.getData().getStatus().equals("2")) {
                rlState2.setVisibility(View.VISIBLE);
                rlState1.setVisibility(View.GONE);
                rlState4.setVisibility(View.GONE);
                // The seller's countdown starts from pay_time rather than buy_time. It uses the
                // same 24-hour window and ends in "auto confirm".
                long timeStamp2 = Long.parseLong(DateUtil.getTimeStamp())/1000 - Long.parseLong(bean.getData().getPay_time());
                timeStamp2 = 60 * 60 * 24 - timeStamp2;
                tvOrderTime.setVisibility(View.VISIBLE);
                tvOrderTime.setText("剩余" + DateUtil.formatDateTime(timeStamp2) + "自动确认");
            }else {
                rlState2.setVisibility(View.GONE);
                rlState1.setVisibility(View.GONE);
                rlState4.setVisibility(View.GONE);
                tvOrderTime.setVisibility(View.INVISIBLE);
            }
        }


    }


    /**
     * Single click handler for all bound buttons. A fresh AlertDialog.Builder is made on each
     * click, even for back, copy and call, which never use it. Each confirm dialog calls its
     * network method only from the positive button, and both buttons dismiss the dialog.
     */
    @OnClick({R.id.ivBack, R.id.tvCall, R.id.tvSureBuy, R.id.tvSureGet,R.id.tvComplaint,R.id.tvCancel,R.id.tvCopy,R.id.tvDel})
    public void onViewClicked(View view) {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        switch (view.getId()) {
            case R.id.ivBack:
                // Back closes the screen without sending any refresh event.
                finish();
                break;
            // Comment meaning "delete order". Confirming calls TransactionsorderDelete, which
            // closes the screen on success.
            case R.id.tvDel:
                // 删除订单

                    normalDialog.setTitle("提示");
                    normalDialog.setMessage("是否删除订单");
                    normalDialog.setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The request is asynchronous, so the dialog is dismissed at
                                    // once rather than after the reply.
                                    TransactionsorderDelete(orderId);
                                    dialog.dismiss();
                                }
                            });
                    normalDialog.setNegativeButton("关闭",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    // 显示

                    normalDialog.show();
                    break;
            case R.id.tvCopy:
                // Copies the stored Alipay account as plain text with the label "text". The toast
                // reports success without checking the value.
                myClip = ClipData.newPlainText("text", alipay);
                myClipboard.setPrimaryClip(myClip);
                DialogUtil.showToast(this,"复制成功");
                break;
            case R.id.tvCall:
                //拨打电话
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + SharedPreferencesUtils.getParam(this, "tel", "").toString());
                intent.setData(data);
                startActivity(intent);

                break;
            // Comment meaning "cancel order". Confirming calls TransactionsorderCancel with the
            // current orderId.
            case R.id.tvCancel:
                //取消订单

                    normalDialog.setTitle("提示");
                    normalDialog.setMessage("是否取消订单");
                    normalDialog.setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    TransactionsorderCancel(orderId);
                                    dialog.dismiss();
                                }
                            });
                    normalDialog.setNegativeButton("关闭",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    // 显示

                    normalDialog.show();
                    break;
            // Comment meaning "confirm purchase". The dialog asks whether to confirm payment, and
            // confirming calls TransactionsorderOrderbuypay.
            case R.id.tvSureBuy:
                //确认购买

                    normalDialog.setTitle("提示");
                    normalDialog.setMessage("是否确认支付");
                    normalDialog.setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    TransactionsorderOrderbuypay(orderId);
                                    dialog.dismiss();
                                }
                            });
                    normalDialog.setNegativeButton("关闭",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    // 显示

                    normalDialog.show();
                    break;
            // Comment meaning "confirm receipt". Confirming calls TransactionsorderOrdersellpay.
            case R.id.tvSureGet:
                // 确认收款

                    normalDialog.setTitle("提示");
                    normalDialog.setMessage("是否确认收款");
                    normalDialog.setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    TransactionsorderOrdersellpay(orderId);
                                    dialog.dismiss();
                                }
                            });
                    normalDialog.setNegativeButton("关闭",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    // 显示
                    normalDialog.show();
                    break;
            // Comment meaning "complaint". Confirming calls TransactionsorderApply.
            case R.id.tvComplaint:
                //申诉

                    normalDialog.setTitle("提示");
                    normalDialog.setMessage("是否申诉");
                    normalDialog.setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    TransactionsorderApply(orderId);
                                    dialog.dismiss();
                                }
                            });
                    normalDialog.setNegativeButton("关闭",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    // 显示

                    normalDialog.show();
                    break;


        }
    }


    /**
     * Cancels the order on the server. On success it shows the server message, posts
     * RefreshFruitPayOrderEvent so EventBus subscribers can refresh, and reloads the details. On
     * failure it only shows the message.
     */
    private void TransactionsorderCancel(String id) {
        DialogUtil.showLoading(this);
        String url = "https://api.orchard-trade.example/api/Transactionsorder/cancel";
        Map<String, String> mMap = new HashMap<>();
        mMap.put("sign", SystemUtil.getSign());
        mMap.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        mMap.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        mMap.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        mMap.put("id", id);

        OkHttpUtils.post()
                .url(url)
                .params(mMap)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(OrderDetailForFruitActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        DialogUtil.dismissLoading();
                        Logger.json(response);
                        CommonBean bean = new Gson().fromJson(response, CommonBean.class);
                        if (bean.getStatus().equals("1")) {
                            DialogUtil.showToast(OrderDetailForFruitActivity.this, bean.getMsg());
                            // The event is posted before getData, so subscribers are notified even
                            // if the reload later fails.
                            EventBus.getDefault().post(new RefreshFruitPayOrderEvent());
                            getData();
                        } else {
                            DialogUtil.showToast(OrderDetailForFruitActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Reports the buyer's payment. Its success handling matches cancel: a toast,
     * RefreshFruitPayOrderEvent, then a reload through getData.
     */
    private void TransactionsorderOrderbuypay(String id) {
        DialogUtil.showLoading(this);
        String url = "https://api.orchard-trade.example/api/Transactionsorder/orderbuypay";
        Map<String, String> mMap = new HashMap<>();
        mMap.put("sign", SystemUtil.getSign());
        mMap.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        mMap.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        mMap.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        mMap.put("id", id);

        OkHttpUtils.post()
                .url(url)
                .params(mMap)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(OrderDetailForFruitActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        DialogUtil.dismissLoading();
                        Logger.json(response);
                        CommonBean bean = new Gson().fromJson(response, CommonBean.class);
                        if (bean.getStatus().equals("1")) {
                            DialogUtil.showToast(OrderDetailForFruitActivity.this, bean.getMsg());
                            EventBus.getDefault().post(new RefreshFruitPayOrderEvent());
                            getData();
                        } else {
                            DialogUtil.showToast(OrderDetailForFruitActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Files a complaint on the order. On success it posts RefreshFruitGetMoneyOrderEvent rather
     * than the pay-order event, then reloads.
     */
    private void TransactionsorderApply(String id) {
        DialogUtil.showLoading(this);
        String url = "https://api.orchard-trade.example/api/Transactionsorder/apply";
        Map<String, String> mMap = new HashMap<>();
        mMap.put("sign", SystemUtil.getSign());
        mMap.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        mMap.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        mMap.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        mMap.put("id", id);

        OkHttpUtils.post()
                .url(url)
                .params(mMap)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(OrderDetailForFruitActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        DialogUtil.dismissLoading();
                        Logger.json(response);
                        CommonBean bean = new Gson().fromJson(response, CommonBean.class);
                        if (bean.getStatus().equals("1")) {
                            DialogUtil.showToast(OrderDetailForFruitActivity.this, bean.getMsg());
                            EventBus.getDefault().post(new RefreshFruitGetMoneyOrderEvent());
                            getData();
                        } else {
                            DialogUtil.showToast(OrderDetailForFruitActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * The seller confirms the money was received. On success it posts
     * RefreshFruitGetMoneyOrderEvent and reloads, so the status text and panels update.
     */
    private void TransactionsorderOrdersellpay(String id) {
        DialogUtil.showLoading(this);
        String url = "https://api.orchard-trade.example/api/Transactionsorder/ordersellpay";
        Map<String, String> mMap = new HashMap<>();
        mMap.put("sign", SystemUtil.getSign());
        mMap.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        mMap.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        mMap.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        mMap.put("id", id);

        OkHttpUtils.post()
                .url(url)
                .params(mMap)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(OrderDetailForFruitActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        DialogUtil.dismissLoading();
                        Logger.json(response);
                        CommonBean bean = new Gson().fromJson(response, CommonBean.class);
                        if (bean.getStatus().equals("1")) {
                            DialogUtil.showToast(OrderDetailForFruitActivity.this, bean.getMsg());
                            EventBus.getDefault().post(new RefreshFruitGetMoneyOrderEvent());
                            getData();
                        } else {
                            DialogUtil.showToast(OrderDetailForFruitActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Deletes the order. This is the only action whose success closes the screen instead of
     * reloading, since there is no order left to show. It posts RefreshFruitFinishOrderEvent
     * first.
     */
    private void TransactionsorderDelete(String id) {
        DialogUtil.showLoading(this);
        String url = "https://api.orchard-trade.example/api/Transactionsorder/delete";
        Map<String, String> mMap = new HashMap<>();
        mMap.put("sign", SystemUtil.getSign());
        mMap.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        mMap.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        mMap.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        mMap.put("id", id);

        OkHttpUtils.post()
                .url(url)
                .params(mMap)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(OrderDetailForFruitActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        DialogUtil.dismissLoading();
                        Logger.json(response);
                        CommonBean bean = new Gson().fromJson(response, CommonBean.class);
                        if (bean.getStatus().equals("1")) {
                            DialogUtil.showToast(OrderDetailForFruitActivity.this, bean.getMsg());
                            EventBus.getDefault().post(new RefreshFruitFinishOrderEvent());
                            // finish is called after the event is posted, so listeners can update
                            // their lists before this screen goes away.
                            finish();
                        } else {
                            DialogUtil.showToast(OrderDetailForFruitActivity.this, bean.getMsg());
                        }
                    }
                });
    }
}
