/*
 * Runs the fruit trading market screen. On each resume it loads the market header (today's price,
 * trading hours and rules text) and the full sell-order list, which fills a list shared with the
 * adapter. A MarketBuyEvent starts a buy flow through a chain of dialogs: confirm amount, image
 * and SMS verification, place the order, then fetch the payee details and offer to open the
 * payment app. Each network call posts signed parameters with the stored user id and token, and
 * treats only a status of "1" as success. The activity registers with EventBus in onCreate and
 * unregisters in onDestroy.
 */
package com.xs.healthtree.Activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.xs.healthtree.Adapter.MarketRecyclerViewAdapter;
import com.xs.healthtree.AppConfig;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.GetCodeBean;
import com.xs.healthtree.Bean.GetMarketHeadBean;
import com.xs.healthtree.Bean.GetMarketListBean;
import com.xs.healthtree.Bean.TransactionsorderAddorderBean;
import com.xs.healthtree.Bean.TransactionsorderOrderbuyinfoBean;
import com.xs.healthtree.Event.MarketBuyEvent;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.CommonFunction;
import com.xs.healthtree.Utils.CountDownTimerUtils;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.SystemUtil;
import com.xs.healthtree.View.RxTextTool;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MarketActivity extends BaseActivity {
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.tvTodayPerPrice)
    TextView tvTodayPerPrice;
    @BindView(R.id.tvMarketTime)
    TextView tvMarketTime;
    @BindView(R.id.rvMarket)
    RecyclerView rvMarket;
    @BindView(R.id.tvSaleOrder)
    TextView tvSaleOrder;
    @BindView(R.id.tvMyOrder)
    TextView tvMyOrder;

    /**
     * Created once in onCreate around dataList, so refreshing the list means mutating that same
     * list object and handing it back through setData.
     */
    private MarketRecyclerViewAdapter marketRecyclerViewAdapter;
    /**
     * Backing list for the market RecyclerView; getTransactionNet clears and refills it in place
     * on every successful list response.
     */
    private List<GetMarketListBean.DataBean> dataList;
    /**
     * Rules text taken from the getconfig response and shown by ruleDialog; it stays null until
     * the first successful header response arrives.
     */
    private String rule;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market);
        ButterKnife.bind(this);
		// Registration must happen before any MarketBuyEvent is posted for onEvent to receive it;
		// it is matched by the unregister in onDestroy.
		EventBus.getDefault().register(this);
        // The list must exist before the adapter is built, because the adapter receives this exact
        // instance.
        dataList = new ArrayList<>();
        marketRecyclerViewAdapter = new MarketRecyclerViewAdapter(this, dataList);
        // A grid with one span, so rows display as a single vertical column.
        rvMarket.setLayoutManager(new GridLayoutManager(this, 1));
        rvMarket.setAdapter(marketRecyclerViewAdapter);
        // Turning off focus on the list keeps it from taking focus from other views on the screen.
        rvMarket.setFocusable(false);
        rvMarket.setFocusableInTouchMode(false);
        tvNormalTitle.setText("交易市场");
    }
    @Override
    protected void onResume() {
        // Both requests run on every resume, so returning from the sell, order or verification
        // screens reloads the price header and the order list.
        super.onResume();
        getMarketHeadNet();
        getTransactionNet();
    }
    /**
     * Receives a MarketBuyEvent while registered and opens the confirm dialog with that order's
     * quantity, unit price and full bean, which later steps need for the order id.
     */
    @Subscribe
    public void onEvent(MarketBuyEvent marketBuyEvent) {
        confirmBuyDialog(marketBuyEvent.getBean().getSell_num(),marketBuyEvent.getBean().getSell_price(),marketBuyEvent.getBean());
    }

    /**
     * First buy dialog: shows price, quantity and total, and on confirm moves on to the image and
     * SMS verification dialog. Cannot be cancelled by back or outside tap, so only the two buttons
     * close it.
     */
    private void confirmBuyDialog(String sum, String price, GetMarketListBean.DataBean getDataBean) {
        LayoutInflater factory = LayoutInflater.from(this);
        final View textEntryView = factory.inflate(R.layout.dialog_confirm_buy, null);
        LinearLayout rlDialog = (LinearLayout) textEntryView.findViewById(R.id.rl_dialog);
        TextView tvAccount = (TextView) textEntryView.findViewById(R.id.tvAccount);
        TextView tvPhone = (TextView) textEntryView.findViewById(R.id.tvPhone);
        TextView tvPrice = (TextView) textEntryView.findViewById(R.id.tvPrice);
        TextView tvNum = (TextView) textEntryView.findViewById(R.id.tvNum);
        TextView tvMoney = (TextView) textEntryView.findViewById(R.id.tvMoney);

        TextView tvContext = (TextView) textEntryView.findViewById(R.id.tvContext);
        TextView tvExit = (TextView) textEntryView.findViewById(R.id.tvExit);
        TextView tvSend = (TextView) textEntryView.findViewById(R.id.tvSend);

        final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                .hideConfirmButton();
        dialog.setCancelable(false);
        dialog.setCustomView(rlDialog);
        dialog.show();
        tvPrice.setText("购入白果单价:¥"+price);
        tvNum.setText("购入白果数量:"+sum+"个");
        // Two decimals with US symbols keeps a '.' separator whatever the device locale, so
        // Double.parseDouble can read the formatted text back.
        DecimalFormat df   = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        // Total is price times quantity rounded to two places, then parsed back to a double; for
        // example price "1.234" and quantity "2" give 2.468, formatted "2.47", shown as 2.47,
        // while 2.5 times 4 gives "10.00", which displays as 10.0.
        double closing_price = Double.parseDouble(df.format(Double.parseDouble(price)*Double.parseDouble(sum)));
        tvMoney.setText("合计应付金额:¥"+closing_price);

        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the verification dialog before this one is dismissed; the bean passes
                // through unchanged so the order id reaches TransactionsorderAddorder.
                VerifyIndex(getDataBean);
                dialog.dismiss();
            }
        });
    }
    private void VerifyIndex(GetMarketListBean.DataBean getDataBean){
        // Builds the image-captcha URL from the stored user id and token (empty strings if not
        // stored) and hands it to the verification dialog, which loads the image from it.
        verifyBuyDialog(getDataBean,"https://api.market-app.example/api/Verify/index?user_id="+SharedPreferencesUtils.getParam(this, "id", "").toString()+"&token="+SharedPreferencesUtils.getParam(this, "token", "").toString());
    }
    /**
     * Requests an SMS code for the given phone, sending the image-captcha text as verify; on
     * status "1" it starts a countdown on the given text view, 60000 ms total ticking every 1000
     * ms.
     */
    private void getCode(String phone,TextView textView,String verify) {
        DialogUtil.showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        // Timestamp in whole seconds; for example 1234567890123 ms becomes "1234567890".
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app",CommonFunction.getBasePostStr());
        params.put("mobile", phone);
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        // The server checks the image-captcha text entered by the user together with the SMS
        // request.
        params.put("verify",verify);
        OkHttpUtils
                .post()
                .url("https://api.market-app.example/api/index/getcode")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(MarketActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        DialogUtil.dismissLoading();
                        Logger.json(response);
                        // Status is compared as the string "1"; any other value counts as failure
                        // and its message is shown.
                        GetCodeBean getCodeBean = new Gson().fromJson(response, GetCodeBean.class);
                        DialogUtil.showToast(MarketActivity.this, getCodeBean.getMsg());
                        if (getCodeBean.getStatus().equals("1")) {
                            CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(textView, 60000, 1000);
                            mCountDownTimerUtils.start();
                        } else {
                            DialogUtil.showToast(MarketActivity.this, getCodeBean.getMsg());
                        }
                    }
                });
    }
    /**
     * Second buy dialog: shows the captcha image from url, lets the user request an SMS code, and
     * submits the order with both codes. It can be cancelled, unlike the confirm dialog, and stays
     * open until the order succeeds.
     */
    private void verifyBuyDialog(GetMarketListBean.DataBean dataBean,String url) {
        View textEntryView = LayoutInflater.from(this).inflate(R.layout.dialog_sure_buy, null);
        LinearLayout rlDialog = (LinearLayout) textEntryView.findViewById(R.id.rl_dialog);
        TextView tvMoney = (TextView) textEntryView.findViewById(R.id.tvMoney);
        TextView tvContext = (TextView) textEntryView.findViewById(R.id.tvContext);
        TextView tvSend = (TextView) textEntryView.findViewById(R.id.tvSend);
        EditText etCode1 = (EditText) textEntryView.findViewById(R.id.etCode1);
        EditText etCode2 = (EditText) textEntryView.findViewById(R.id.etCode2);
        ImageView ivCode = (ImageView) textEntryView.findViewById(R.id.ivCode);
        TextView tvCode = (TextView) textEntryView.findViewById(R.id.tvCode);
        final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                .hideConfirmButton();
        dialog.setCancelable(true);
        dialog.setCustomView(rlDialog);
        dialog.show();
        // NO_CACHE skips Picasso's memory cache, so each load asks for a new captcha instead of
        // showing the last image held in memory.
        Picasso.get()
                .load(url)
                .memoryPolicy(MemoryPolicy.NO_CACHE )
                .into(ivCode);
        ivCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload the captcha image, bypassing the memory cache
                Picasso.get()
                        .load(url)
                        .memoryPolicy(MemoryPolicy.NO_CACHE )
                        .into(ivCode);
            }
        });
        // Shows the stored phone number the SMS code will go to; the same stored number is sent as
        // mobile in getCode and the add-order request.
        tvContext.setText("短信验证码将发送至"+SharedPreferencesUtils.getParam(this, "phone", "").toString()+",请输入图片验证码后,在获取短信验证码");
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        // Same two-decimal total as in the confirm dialog, computed from the bean's own price and
        // quantity.
        double closing_price = Double.parseDouble(df.format(Double.parseDouble(dataBean.getSell_price()) * Double.parseDouble(dataBean.getSell_num())));
        tvMoney.setText("合计应付金额:¥" + closing_price);
        tvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An SMS code can only be requested once the image-captcha field is non-empty,
                // because getCode sends that text as verify.
                if(!etCode1.getText().toString().equals("")){
                    getCode(SharedPreferencesUtils.getParam(MarketActivity.this, "phone", "").toString(), tvCode,etCode1.getText().toString());
                }else{
                    DialogUtil.showToast(MarketActivity.this,"请输入图片验证码");
                }
            }
        });
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are required: etCode1 holds the image captcha and etCode2 the SMS
                // code, passed as verify and code.
                if(!etCode1.getText().toString().equals("")&&!etCode2.getText().toString().equals("")){
                    TransactionsorderAddorder(dataBean, etCode1.getText().toString(), etCode2.getText().toString(), dialog);
                }else{
                    DialogUtil.showToast(MarketActivity.this,"请填写验证码");
                }
            }
        });
    }
    /**
     * Places a buy order for the selected sell order. On status "1" it shows the message, asks for
     * the new order's payment details by the returned order id, and closes the verification
     * dialog; on failure the dialog stays open so the codes can be re-entered.
     */
    private void TransactionsorderAddorder(GetMarketListBean.DataBean dataBean,String verify,String code,SweetAlertDialog sweetAlertDialog) {
        DialogUtil.showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        // The id of the market sell order chosen from the list, not the user's id.
        params.put("id", dataBean.getId());
        params.put("verify", verify);
        params.put("code", code);
        params.put("mobile", SharedPreferencesUtils.getParam(this, "phone", "").toString());
        OkHttpUtils
                .post()
                .url("https://api.market-app.example/api/Transactionsorder/addorder")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(MarketActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        DialogUtil.dismissLoading();
                        Logger.json(response);
                        TransactionsorderAddorderBean transactionsorderAddorderBean = new Gson().fromJson(response, TransactionsorderAddorderBean.class);
                        if(transactionsorderAddorderBean.getStatus().equals("1")){
                            DialogUtil.showToast(MarketActivity.this, transactionsorderAddorderBean.getMsg());
                            // Chains straight into the payment-info request using the id of the
                            // order just created.
                            TransactionsorderOrderbuyinfo(transactionsorderAddorderBean.getData().getId());
                            sweetAlertDialog.dismiss();
                        }else{
                            DialogUtil.showToast(MarketActivity.this, transactionsorderAddorderBean.getMsg());
                        }
                    }
                });
    }
    /**
     * Fetches payment details for a newly created order (type "1") and, on status "1", opens the
     * payee dialog with them.
     */
    private void TransactionsorderOrderbuyinfo(String id) {
        DialogUtil.showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        params.put("id", id);
        params.put("type", "1");
        OkHttpUtils
                .post()
                .url("https://api.market-app.example/api/Transactionsorder/orderbuyinfo")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(MarketActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        DialogUtil.dismissLoading();
                        // The response can arrive after the activity starts finishing; stopping
                        // here avoids showing the payee dialog on a closing window.
                        if (isFinishing()) return;
                        Logger.json(response);
                        TransactionsorderOrderbuyinfoBean transactionsorderOrderbuyinfoBean = new Gson().fromJson(response, TransactionsorderOrderbuyinfoBean.class);
                        if(transactionsorderOrderbuyinfoBean.getStatus().equals("1")){
                            jumpBuyDialog(transactionsorderOrderbuyinfoBean);
                        }else{
                            DialogUtil.showToast(MarketActivity.this, transactionsorderOrderbuyinfoBean.getMsg());
                        }
                    }
                });
    }
    /**
     * Last buy dialog: shows the payee's name, payment account, price, quantity and amount due,
     * copies the account to the clipboard, and offers to open the payment app. It cannot be
     * cancelled except through its buttons.
     */
    private void jumpBuyDialog(TransactionsorderOrderbuyinfoBean transactionsorderOrderbuyinfoBean) {
        // Reloads the market list first, so the order just bought is reflected in the list behind
        // the dialog.
        getTransactionNet();
        View textEntryView = LayoutInflater.from(this).inflate(R.layout.dialog_jump_buy, null);
        LinearLayout rlDialog = (LinearLayout) textEntryView.findViewById(R.id.rl_dialog);
        TextView tvAccount = (TextView) textEntryView.findViewById(R.id.tvAccount);
        TextView tvPhone = (TextView) textEntryView.findViewById(R.id.tvPhone);
        TextView tvPrice = (TextView) textEntryView.findViewById(R.id.tvPrice);
        TextView tvNum = (TextView) textEntryView.findViewById(R.id.tvNum);
        TextView tvMoney = (TextView) textEntryView.findViewById(R.id.tvMoney);

        TextView tvContext = (TextView) textEntryView.findViewById(R.id.tvContext);
        TextView tvExit = (TextView) textEntryView.findViewById(R.id.tvExit);
        TextView tvSend = (TextView) textEntryView.findViewById(R.id.tvSend);

        final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                .hideConfirmButton();
        dialog.setCancelable(false);
        dialog.setCustomView(rlDialog);
        dialog.show();
        tvAccount.setText("收款姓名:"+transactionsorderOrderbuyinfoBean.getData().getTrue_name());
        tvPhone.setText("收款支付宝账号:"+transactionsorderOrderbuyinfoBean.getData().getAlipay());
        tvPrice.setText("购入白果单价:¥"+transactionsorderOrderbuyinfoBean.getData().getSell_price());
        tvNum.setText("购入白果数量:"+transactionsorderOrderbuyinfoBean.getData().getSell_num()+"个");
        // The amount due comes from the server's price field here, not from the local price times
        // quantity used in the earlier dialogs.
        tvMoney.setText("合计应付金额:¥"+transactionsorderOrderbuyinfoBean.getData().getPrice());

        // Copying the payee account lets the user paste it straight into the payment app opened by
        // tvSend.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setText(transactionsorderOrderbuyinfoBean.getData().getAlipay());

        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tries to launch the installed payment app by package name; any exception from
                // that launch falls through to opening the payment web page in a viewer instead.
                try {
                    Intent intent = getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.eg.android.AlipayGphone");
                    startActivity(intent);
                } catch (Exception e) {
                    String scheme="https://ds.alipay.com/?from=mobileweb";
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(scheme));
                    startActivity(intent);
                }

                // The dialog closes whichever way the payment app or page was opened.
                dialog.dismiss();
            }
        });
    }
    /**
     * One handler for the activity's own buttons, bound by ButterKnife; this tvSend is the
     * screen's sell button, separate from the tvSend views inside the dialogs, which have their
     * own listeners.
     */
    @OnClick({R.id.ivBack, 2131297572, R.id.tvRule, R.id.tvSaleOrder, R.id.tvMyOrder, R.id.tvSend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSend:
                //卖出
                if (AppConfig.isReal != null) {
                    if ("0".equals(AppConfig.isReal)) {
                        //未实名
                        startActivity(new Intent(MarketActivity.this, TrueNameActivity.class));
                    } else {
                        //已实名
                        startActivity(new Intent(MarketActivity.this, SellFruitActivity.class));
                    }
                }
                break;
            case R.id.tvMyOrder:
                startActivity(new Intent(MarketActivity.this, PurchaseOrderActivity.class));
                break;
            case R.id.tvSaleOrder:
                startActivity(new Intent(MarketActivity.this, PurchaseTransferOrderActivity.class));
                break;
            case R.id.tvRule:
                // Shows the rules from the last header response; before that arrives the field is
                // null, and TextView shows null as empty text.
                ruleDialog(rule);
                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }

    /**
     * Loads today's fruit price, trading hours and rules; on status "1" it fills the price line
     * and time label and stores the rules for ruleDialog.
     */
    private void getMarketHeadNet() {
        DialogUtil.showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        OkHttpUtils
                .post()
                .url("https://api.market-app.example/api/Transactions/getconfig")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(MarketActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        DialogUtil.dismissLoading();
                        Logger.json(response);
                        GetMarketHeadBean getMarketHeadBean = new Gson().fromJson(response, GetMarketHeadBean.class);
                        if (getMarketHeadBean.getStatus().equals("1")) {
                            // Builds a bold, centred price line with the price part coloured
                            // green.
                            RxTextTool.getBuilder("").setBold().setAlign(Layout.Alignment.ALIGN_CENTER)
                                    .append("当日白果价格: ")
                                    .append(getMarketHeadBean.getData().getFruit_price()+"元/个")
                                    .setForegroundColor(Color.parseColor("#32CF5C"))
                                    .into(tvTodayPerPrice);
                            tvMarketTime.setText("(" + getMarketHeadBean.getData().getTrading_time() + ")");
                            // Stored rather than shown, so the rules dialog can display it later
                            // on demand.
                            rule = getMarketHeadBean.getData().getRules();
                        } else {
                            DialogUtil.showToast(MarketActivity.this, getMarketHeadBean.getMsg());
                        }
                    }
                });
    }
    /**
     * Loads market sell orders in one request, first page with a limit of 10000, and on status "1"
     * with non-null data replaces the shared list contents and hands the list to the adapter.
     */
    private void getTransactionNet() {
        DialogUtil.showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        // Asking for one very large page fetches the whole list at once, so the screen has no
        // paging.
        params.put("page", "1");
        params.put("limit", "10000");
        OkHttpUtils
                .post()
                .url("https://api.market-app.example/api/Transactions/getlist")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(MarketActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        DialogUtil.dismissLoading();
                        Logger.json(response);
                        GetMarketListBean getMarketListBean = new Gson().fromJson(response, GetMarketListBean.class);
                        if (getMarketListBean.getStatus().equals("1")) {
                            // When data is null the previous list contents are kept unchanged
                            // rather than cleared.
                            if (getMarketListBean.getData() != null) {
                                // Clear and addAll keep the same list instance the adapter was
                                // built with, rather than replacing the field.
                                dataList.clear();
                                dataList.addAll(getMarketListBean.getData());
                                marketRecyclerViewAdapter.setData(dataList);
                            }
                        } else {
                            DialogUtil.showToast(MarketActivity.this, getMarketListBean.getMsg());
                        }
                    }
                });
    }
    /**
     * Shows the given text in a cancellable rules dialog with no confirm button.
     */
    private void ruleDialog(String text) {
        View textEntryView = LayoutInflater.from(this).inflate(R.layout.dialog_rule, null);
        RelativeLayout rlDialog = (RelativeLayout) textEntryView.findViewById(R.id.rl_dialog);
        TextView tvText = (TextView) textEntryView.findViewById(R.id.tvText);
        final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                .hideConfirmButton();
        dialog.setCancelable(true);
        dialog.setCustomView(rlDialog);
        dialog.show();
        tvText.setText(text);
    }
	@Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate so the bus stops delivering events to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
