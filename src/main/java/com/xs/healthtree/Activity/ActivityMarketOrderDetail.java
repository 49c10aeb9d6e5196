/*
 * Shows one market conversion order fetched from the server by its id and lets the current user
 * act on it, depending on the order status and on whether the user is the buyer. onCreate reads
 * the order id and the stored user id, load() posts a signed request, and loadInfo() fills the
 * fixed header views and inflates one role- and status-specific panel into flContain. In status 2
 * the buyer picks a payment screenshot through the storage permission flow and the gallery;
 * onActivityResult saves it as a PNG whose path paySuccess() uploads. In status 3 the seller
 * confirms receipt through payConfirm(). Both success paths call load() again to redraw the panel,
 * and onDestroy posts a RefreshOrderListEvent.
 */
package com.xs.healthtree.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.xs.healthtree.AppConfig;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.EmptyStrDataBean;
import com.xs.healthtree.Dialog.DialogCommonNotice;
import com.xs.healthtree.Dialog.DialogMarketNotice;
import com.xs.healthtree.Dialog.ICommonDialog;
import com.xs.healthtree.Dialog.IDialogMarket;
import com.xs.healthtree.Event.RefreshOrderListEvent;
import com.xs.healthtree.IntentKeys;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.BitmapUtil;
import com.xs.healthtree.Utils.CommonFunction;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.SystemUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fields annotated with BindView stay null until ButterKnife.bind runs in onCreate, so no code may
 * touch them before that call.
 */
public class ActivityMarketOrderDetail extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvNo)
    TextView tvNo;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvNotice)
    TextView tvNotice;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvStatus2)
    TextView tvStatus2;
    @BindView(R.id.flContain)
    FrameLayout flContain;
    @BindView(R.id.tvAdBean)
    TextView tvAdBean;

    /**
     * Order id read from the launching bundle and sent as tid in every request this screen makes;
     * it stays null when the bundle is missing, and in that case load is never called.
     */
    private String orderId;
    /**
     * Stored user id, compared as a string with the order's buy_uid to decide whether the viewer
     * is the buyer; it is set only when the bundle is present.
     */
    private String selfUserId;
    /**
     * Status code of the last loaded order; loadInfo builds a panel for 2, 3 and 4 and leaves the
     * screen for any other value.
     */
    private int orderStatus;

    /**
     * Placeholder upload button inside the status 2 buyer panel. It is assigned only when that
     * panel is built, and onActivityResult hides it once a screenshot has been saved.
     */
    private ImageView ivUpload;
    /**
     * Path of the saved payment screenshot. The pay button refuses to open its confirm dialog
     * while this is null or empty, and paySuccess uploads the file found at this path.
     */
    private String cropTradePicPath;
    private File mOutputFile;
    /**
     * Preview of the chosen screenshot in the status 2 buyer panel; tapping it starts the picker
     * again, so the user can replace the image.
     */
    private ImageView cropTradeImg;
    /**
     * Request codes for startActivityForResult; onActivityResult matches TAKE_LOCAL_PIC for the
     * gallery pick started from sdCardListener.
     */
    private final int TAKE_PHOTO = 1001;
    private final int TAKE_PHOTO_CROP = 1002;
    private final int TAKE_LOCAL_PIC = 2001;
    /**
     * MIME type set on the gallery pick intent, so any image type can be chosen.
     */
    private final String IMAGE_UNSPECIFIED = "image/*";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_market_order_detail);
        ButterKnife.bind(this);

        tvNormalTitle.setText("转换单详情");

        Bundle b = getIntent().getBundleExtra(IntentKeys.BUNDLE);
        if (b != null) {
            orderId = b.getString(IntentKeys.MARKET_ORDER_ID);
            // The user id comes from shared preferences under key id, with an empty string as
            // default. An empty id can never equal String.valueOf of a numeric buy_uid, so a
            // missing id makes the viewer count as the seller in loadInfo.
            selfUserId = (String) SharedPreferencesUtils.getParam(this, "id", "");
            // load runs only after orderId has been assigned, because it sends orderId as tid.
            load();
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

    }

    /**
     * Posts the signed info request for this order and, on success, records the status, clears the
     * panel container and redraws. It is called again after a payment upload and after a receipt
     * confirmation, so the screen follows the new status returned by the server.
     */
    private void load() {
        Map<String, String> params = new HashMap<>();
        // Every request in this class sends the same sign, timestamp, is_app, user_id and token
        // fields plus tid. The timestamp is in whole seconds, so a clock value of 5999 ms is sent
        // as "5".
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        params.put("tid", orderId);

        // The response body is parsed with Gson into OrderDetailBean below; the onError override
        // adds nothing beyond the base callback.
        OkHttpUtils.post().url("https://server.example/api/Transactions/info").params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                OrderDetailBean bean = new Gson().fromJson(response, OrderDetailBean.class);
                // Success needs status 1 with data and base both present. Missing base shows a
                // generic failure toast, and any other status shows the server's msg; both cases
                // leave the screen with back().
                if (bean.getStatus() == 1 && bean.getData() != null) {
                    if(bean.getData().getBase() != null){
                        orderStatus = bean.getData().getBase().getStatus();
                        // Clearing the frame first matters because load runs again after actions
                        // and loadInfo adds a new panel each time; without this, the old and new
                        // panels would stack inside the FrameLayout.
                        flContain.removeAllViews();
                        loadInfo(bean);
                    }else{
                        DialogUtil.showToast(ActivityMarketOrderDetail.this, "获取失败，请刷新后重新尝试");
                        back();
                    }
                } else {
                    DialogUtil.showToast(ActivityMarketOrderDetail.this, bean.getMsg());
                    back();
                }
            }
        });
    }

    /**
     * Fills the header fields, then picks one panel by orderStatus and by whether buy_uid matches
     * selfUserId. Status 2 gives the buyer the payment panel and the seller a waiting view with
     * price_msg; status 3 gives the buyer a waiting notice and the seller the receipt confirmation
     * panel; status 4 gives either side a finished view showing the uploaded screenshot. Any other
     * status leaves the screen. Every click listener captures bean, so it reads the data from this
     * load.
     */
    private void loadInfo(OrderDetailBean bean) {
        tvStatus.setText(bean.getData().getBase().getStatus_msg());
        tvDate.setText(bean.getData().getBase().getUpdate_time() + "下单");
        tvNo.setText("转换单编号：" + bean.getData().getBase().getOrder_number());
        tvCount.setText("数量：" + bean.getData().getBase().getBuy_num());
        tvAdBean.setText("单个价值：" + bean.getData().getBase().getBuy_price());
        tvStatus2.setText("转换单状态：" + bean.getData().getBase().getStatus_msg());
        tvTotal.setText("总额：" + bean.getData().getBase().getPrice());

        if (orderStatus == 2) {
            // buy_uid is an int and is turned into a string before the compare: buy_uid 42 matches
            // a stored id of exactly "42" and nothing else, not even "042".
            if (String.valueOf(bean.getData().getBase().getBuy_uid()).equals(selfUserId)) {//自己是需求方
                // Inflating with a null parent drops the layout attributes of the patch root;
                // addView then gives the view default FrameLayout params.
                View view = LayoutInflater.from(this).inflate(R.layout.patch_market_order_payer, null);
                flContain.addView(view);

                TextView tvSeller = (TextView) view.findViewById(R.id.tvSeller);
                TextView tvTel = (TextView) view.findViewById(R.id.tvTel);
                TextView tvContact = (TextView) view.findViewById(R.id.tvContact);
                TextView tvAli = (TextView) view.findViewById(R.id.tvAli);
                TextView tvAliCopy = (TextView) view.findViewById(R.id.tvAliCopy);
                TextView tvPayNotice = (TextView) view.findViewById(R.id.tvPayNotice);
                TextView tvPayNotice2 = (TextView) view.findViewById(R.id.tvPayNotice2);
                TextView tvPay = (TextView) view.findViewById(R.id.tvPay);
                // These two views are kept in fields because onActivityResult later swaps their
                // visibility and loads the saved preview into cropTradeImg.
                ivUpload = (ImageView) view.findViewById(R.id.ivUpload);
                cropTradeImg = (ImageView) view.findViewById(R.id.ivUploadImg);

                // When buy is missing, the payment panel is still attached but keeps its layout
                // defaults and gets no click handlers at all.
                if (bean.getData().getBuy() != null) {
                    tvSeller.setText("卖家姓名：" + bean.getData().getBuy().getUser_name());
                    tvTel.setText("联系电话：" + bean.getData().getBuy().getMobile());
                    tvAli.setText("支付宝：" + bean.getData().getBuy().getAlipay());
                    // Html.fromHtml colours the label grey and the amount red inside one TextView.
                    tvPayNotice.setText(Html.fromHtml("<font color='#666666'>本次需要支付金额：</font><font color='#DF2320'>" + bean.getData().getBuy().getTotal_price() + "</font>"));
                    tvPayNotice2.setText(bean.getData().getBuy().getTotal_price_msg());

                    tvContact.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dialing is skipped when the mobile number is null or empty, so
                            // tapping contact then does nothing.
                            if (!TextUtils.isEmpty(bean.getData().getBuy().getMobile())) {
                                CommonFunction.callPhone(ActivityMarketOrderDetail.this, bean.getData().getBuy().getMobile());
                            }
                        }
                    });

                    tvAliCopy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //复制文本到粘贴板
                            if (SystemUtil.copyToBorad(ActivityMarketOrderDetail.this, tvAli.getText().toString().replace("支付宝：",""))) {
                                DialogUtil.showToast(ActivityMarketOrderDetail.this, "已复制到剪切板");
                            }
                        }
                    });

                    tvPay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //检测一波是否有打款截图
                            if (cropTradePicPath != null && !"".equals(cropTradePicPath)) {
                                DialogCommonNotice dialog = new DialogCommonNotice(ActivityMarketOrderDetail.this);
                                dialog.setMsgTxt("确定已经通过支付宝转账成功了吗？");
                                dialog.setICommonDialog(new ICommonDialog() {
                                    @Override
                                    public void onSurePressed() {
                                        // Only the dialog's confirm button starts the upload;
                                        // cancelling leaves the chosen screenshot in place for a
                                        // later try.
                                        paySuccess();
                                    }

                                    @Override
                                    public void onCancelPressed() {

                                    }
                                });
                                dialog.show();
                            } else {
                                DialogUtil.showToast(ActivityMarketOrderDetail.this, "请上传相关截图");
                            }
                        }
                    });


                    // The placeholder and the preview both start the same permission request, and
                    // the gallery opens only once it is granted.
                    ivUpload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getSdCardPermission();
                        }
                    });

                    cropTradeImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getSdCardPermission();
                        }
                    });
                }
            } else {//自己是转让方
                // In status 2 the seller only waits. This done layout shows price_msg as a notice,
                // and it is attached only when sell data exists, unlike the buyer panel, which is
                // attached first.
                View view = LayoutInflater.from(this).inflate(R.layout.patch_market_order_done, null);
                TextView tvName = (TextView) view.findViewById(R.id.tvName);
                TextView tvTel = (TextView) view.findViewById(R.id.tvTel);
                TextView tvContact = (TextView) view.findViewById(R.id.tvContact);
                TextView tvAli = (TextView) view.findViewById(R.id.tvAli);
                TextView tvNotice = (TextView) view.findViewById(R.id.tvNotice);
                tvNotice.setText(bean.getData().getBase().getPrice_msg());
                tvNotice.setVisibility(View.VISIBLE);

                if (bean.getData().getSell() != null) {
                    tvName.setText("需求方姓名：" + bean.getData().getSell().getUser_name());
                    tvTel.setText("联系电话：" + bean.getData().getSell().getMobile());
                    tvAli.setText("支付宝：" + bean.getData().getSell().getAlipay());
                    tvContact.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(bean.getData().getSell().getMobile())) {
                                CommonFunction.callPhone(ActivityMarketOrderDetail.this, bean.getData().getSell().getMobile());
                            }
                        }
                    });
                    flContain.addView(view);
                }
            }
        } else if (orderStatus == 4) {
            // One done layout is inflated for both sides in status 4, and it is attached only when
            // the viewer's side data exists, so missing data leaves the frame empty.
            View view = LayoutInflater.from(this).inflate(R.layout.patch_market_order_done, null);
            TextView tvName = (TextView) view.findViewById(R.id.tvName);
            TextView tvTel = (TextView) view.findViewById(R.id.tvTel);
            TextView tvContact = (TextView) view.findViewById(R.id.tvContact);
            TextView tvAli = (TextView) view.findViewById(R.id.tvAli);
            ImageView ivUploadImg = (ImageView) view.findViewById(R.id.ivUploadImg);
            LinearLayout llUploadImg = (LinearLayout) view.findViewById(R.id.llUploadImg);

            if (String.valueOf(bean.getData().getBase().getBuy_uid()).equals(selfUserId)) {//自己是需求方
                if (bean.getData().getBuy() != null) {
                    flContain.addView(view);

                    tvName.setText("卖家姓名：" + bean.getData().getBuy().getUser_name());
                    tvTel.setText("联系电话：" + bean.getData().getBuy().getMobile());
                    tvAli.setText("支付宝：" + bean.getData().getBuy().getAlipay());

                    // The screenshot row appears only for a non-empty image URL. Glide rejects
                    // loads for a destroyed activity, so the load is skipped once the activity is
                    // finishing.
                    if (bean.getData().getBuy().getBuy_pay_image() != null && !"".equals(bean.getData().getBuy().getBuy_pay_image())) {
                        llUploadImg.setVisibility(View.VISIBLE);
                        if (!this.isFinishing()) {
                            Glide.with(this).load(bean.getData().getBuy().getBuy_pay_image()).into(ivUploadImg);
                        }

                        // Opens the full-size picture by passing the image URL to ActivityPicShow
                        // under SHOW_PIC_PATH.
                        ivUploadImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle b = new Bundle();
                                b.putString(IntentKeys.SHOW_PIC_PATH, bean.getData().getBuy().getBuy_pay_image());
                                redirectTo(ActivityPicShow.class, false, b);
                            }
                        });
                    }

                    tvContact.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(bean.getData().getBuy().getMobile())) {
                                CommonFunction.callPhone(ActivityMarketOrderDetail.this, bean.getData().getBuy().getMobile());
                            }
                        }
                    });
                }
            } else {//自己是转让方
                if (bean.getData().getSell() != null) {
                    flContain.addView(view);

                    tvName.setText("需求方姓名：" + bean.getData().getSell().getUser_name());
                    tvTel.setText("联系电话：" + bean.getData().getSell().getMobile());
                    tvAli.setText("支付宝：" + bean.getData().getSell().getAlipay());

                    // Same rule as the buyer side: the screenshot row and its tap handler exist
                    // only for a non-empty image URL taken from sell.
                    if (bean.getData().getSell().getBuy_pay_image() != null && !"".equals(bean.getData().getSell().getBuy_pay_image())) {
                        llUploadImg.setVisibility(View.VISIBLE);
                        if (!this.isFinishing()) {
                            Glide.with(this).load(bean.getData().getSell().getBuy_pay_image()).into(ivUploadImg);
                        }

                        ivUploadImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle b = new Bundle();
                                b.putString(IntentKeys.SHOW_PIC_PATH, bean.getData().getSell().getBuy_pay_image());
                                redirectTo(ActivityPicShow.class, false, b);
                            }
                        });
                    }

                    tvContact.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(bean.getData().getSell().getMobile())) {
                                CommonFunction.callPhone(ActivityMarketOrderDetail.this, bean.getData().getSell().getMobile());
                            }
                        }
                    });
                }
            }
        } else if (orderStatus == 3) {
            // In status 3 the buyer has already paid, so this done layout shows a fixed notice
            // that the other side must still confirm receipt.
            if (String.valueOf(bean.getData().getBase().getBuy_uid()).equals(selfUserId)) {//自己是需求方
                View view = LayoutInflater.from(this).inflate(R.layout.patch_market_order_done, null);
                TextView tvName = (TextView) view.findViewById(R.id.tvName);
                TextView tvTel = (TextView) view.findViewById(R.id.tvTel);
                TextView tvContact = (TextView) view.findViewById(R.id.tvContact);
                TextView tvAli = (TextView) view.findViewById(R.id.tvAli);
                TextView tvNotice = (TextView) view.findViewById(R.id.tvNotice);
                tvNotice.setText("*等待对方确认收到");
                tvNotice.setVisibility(View.VISIBLE);

                if (bean.getData().getBuy() != null) {
                    tvName.setText("卖家姓名：" + bean.getData().getBuy().getUser_name());
                    tvTel.setText("联系电话：" + bean.getData().getBuy().getMobile());
                    tvAli.setText("支付宝：" + bean.getData().getBuy().getAlipay());
                    tvContact.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(bean.getData().getBuy().getMobile())) {
                                CommonFunction.callPhone(ActivityMarketOrderDetail.this, bean.getData().getBuy().getMobile());
                            }
                        }
                    });

                    flContain.addView(view);
                }
            } else {
                //自己是转让方
                View view = LayoutInflater.from(this).inflate(R.layout.patch_market_order_seller, null);
                flContain.addView(view);

                if (bean.getData().getSell() != null) {


                    TextView tvSeller = (TextView) view.findViewById(R.id.tvSeller);
                    TextView tvTel = (TextView) view.findViewById(R.id.tvTel);
                    TextView tvContact = (TextView) view.findViewById(R.id.tvContact);
                    TextView tvAli = (TextView) view.findViewById(R.id.tvAli);
                    TextView tvReceive = (TextView) view.findViewById(R.id.tvReceive);
                    TextView tvError = (TextView) view.findViewById(R.id.tvError);
                    ImageView ivUploadImg = (ImageView) view.findViewById(R.id.ivUploadImg);
                    TextView tvNotice = (TextView) view.findViewById(R.id.tvNotice);
                    TextView tvNotice2 = (TextView) view.findViewById(R.id.tvNotice2);
                    tvSeller.setText("需求方姓名：" + bean.getData().getSell().getUser_name());
                    tvTel.setText("联系电话：" + bean.getData().getSell().getMobile());
                    tvAli.setText("支付宝：" + bean.getData().getSell().getAlipay());
                    // sell_msg and risk are shown as two separate notices in the seller panel.
                    tvNotice.setText(bean.getData().getSell().getSell_msg());
                    tvNotice2.setText(bean.getData().getSell().getRisk());

                    if(!ActivityMarketOrderDetail.this.isFinishing()) {
                        // A null image URL is replaced with an empty string before Glide loads it,
                        // so the image view is left without a picture.
                        Glide.with(ActivityMarketOrderDetail.this).load((bean.getData().getSell().getBuy_pay_image() == null ? "" : bean.getData().getSell().getBuy_pay_image())).into(ivUploadImg);
                    }

                    ivUploadImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping opens the full image only when the URL is non-null; an empty
                            // string still passes this check.
                            if (bean.getData().getSell().getBuy_pay_image() != null) {
                                //打开大图
                                Bundle b = new Bundle();
                                b.putString(IntentKeys.SHOW_PIC_PATH, bean.getData().getSell().getBuy_pay_image());
                                redirectTo(ActivityPicShow.class, false, b);
                            }
                        }
                    });

                    tvContact.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(bean.getData().getSell().getMobile())) {
                                CommonFunction.callPhone(ActivityMarketOrderDetail.this, bean.getData().getSell().getMobile());
                            }
                        }
                    });
                    // Receipt is confirmed only after the dialog's confirm button; payConfirm then
                    // moves the order on and redraws the panel.
                    tvReceive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogCommonNotice dialog = new DialogCommonNotice(ActivityMarketOrderDetail.this);
                            dialog.setMsgTxt("确认收到吗？");
                            dialog.setICommonDialog(new ICommonDialog() {
                                @Override
                                public void onSurePressed() {
                                    //提交接口
                                    payConfirm();
                                }

                                @Override
                                public void onCancelPressed() {

                                }
                            });
                            dialog.show();
                        }
                    });

                    // The correction page opens in WebViewActivity, with the ordercorrection value
                    // passed as webContent and a fixed title.
                    tvError.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(ActivityMarketOrderDetail.this, WebViewActivity.class);
                            intent.putExtra("webContent", bean.getData().getSell().getOrdercorrection());
                            intent.putExtra("title", "转换单纠错");
                            startActivity(intent);
                        }
                    });
                }
            }
        } else {
            // Any status other than 2, 3 or 4 closes the screen right after the header fields are
            // filled.
            back();
        }
    }

    /**
     * Uploads the screenshot at cropTradePicPath with the signed fields as a multipart form, using
     * a file part named file and a millisecond-timestamped .png file name. On status 1 it reloads
     * the order and shows a non-cancellable notice whose buttons lead to share, to the QR code
     * page, or back. Exceptions thrown while building or starting the request become a toast,
     * while network failures reach onError instead.
     */
    private void paySuccess() {
        try{
            if(!ActivityMarketOrderDetail.this.isFinishing()) {
                // The loading indicator is shown only while the activity is alive; both callbacks
                // dismiss it, so it cannot stay on screen after the request ends.
                DialogUtil.showLoading(this, "正在上传，请稍后...");
            }
            Map<String, String> params = new HashMap<>();
            params.put("sign", SystemUtil.getSign());
            params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            params.put("is_app", CommonFunction.getBasePostStr());
            params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
            params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
            params.put("tid", orderId);

            OkHttpUtils.post().url("https://server.example/api/Transactions/orderpay").params(params).addFile("file", System.currentTimeMillis() + ".png", new File(cropTradePicPath)).build().execute(new BaseStringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    DialogUtil.dismissLoading();
                }

                @Override
                public void onResponse(String response, int id) {
                    super.onResponse(response, id);
                    DialogUtil.dismissLoading();
                    final EmptyStrDataBean bean = new Gson().fromJson(response, EmptyStrDataBean.class);
                    if (bean.getStatus() == 1) {
                        // load runs before the dialog is shown, so the page behind it already
                        // shows the new status when the dialog closes.
                        load();
                        if(!ActivityMarketOrderDetail.this.isFinishing()) {
                            DialogMarketNotice dialog = new DialogMarketNotice(ActivityMarketOrderDetail.this);
                            dialog.setMsg1("等待对方收款\n请关注APP提示信息");
                            dialog.setMsg1TextColor(Color.parseColor("#222222"));
                            dialog.setMsg1TextSize(getResources().getDimension(R.dimen.y34));
                            // Both cancel flags are off, so this dialog closes only through its
                            // two buttons or the close icon, and the close icon leaves the screen
                            // through back().
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setCancelable(false);
                            dialog.setMsgGravity(Gravity.CENTER);
                            dialog.setCloseVisible();
                            dialog.setBtn1Txt("赚更多广告豆");
                            dialog.setBtn2Txt("邀请合伙人");
                            dialog.setTitle("提示");
                            dialog.setiDialogMarket(new IDialogMarket() {
                                @Override
                                public void clickBtn1() {
                                    // Each button dismisses the dialog before it acts, so the next
                                    // screen does not open under a dialog that is still visible.
                                    dialog.dismiss();
                                    //赚更多广告豆
                                    share(null);
                                }

                                @Override
                                public void clickBtn2() {
                                    dialog.dismiss();
                                    showSelfQRCode();
                                }

                                @Override
                                public void clickClose() {
                                    back();
                                }
                            });
                            dialog.show();
                        }

                    } else {
                        DialogUtil.showToast(ActivityMarketOrderDetail.this, bean.getMsg());
                    }
                }
            });
        }catch(Exception ex){
            DialogUtil.showToast(this,"确认失败，请重新进入尝试");
        }
    }

    @Override
    protected void onDestroy() {
        // The event is posted on every exit, whether or not anything changed on this screen, so
        // any subscriber gets a chance to reload.
        EventBus.getDefault().post(new RefreshOrderListEvent());
        super.onDestroy();
    }

    /**
     * The seller's receipt confirmation. It sends the same signed fields without any file, and on
     * status 1 it reloads the order and shows a congratulation dialog with the same buttons and
     * close rule as after payment. Unlike paySuccess, it shows no loading indicator, and a failed
     * status shows the server's msg as a toast.
     */
    private void payConfirm() {
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        params.put("tid", orderId);

        OkHttpUtils.post().url("https://server.example/api/Transactions/confirmpay").params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                final EmptyStrDataBean bean = new Gson().fromJson(response, EmptyStrDataBean.class);
                if (bean.getStatus() == 1) {
                    // Reloading first redraws the panel for the new status under the dialog.
                    load();
                    //弹窗恭喜你
                    DialogMarketNotice dialog = new DialogMarketNotice(ActivityMarketOrderDetail.this);
                    dialog.setMsg1("转换广告豆成功！");
                    dialog.setMsg1TextColor(Color.parseColor("#222222"));
                    dialog.setMsg1TextSize(getResources().getDimension(R.dimen.y34));
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    dialog.setMsgGravity(Gravity.CENTER);
                    dialog.setCloseVisible();
                    dialog.setBtn1Txt("赚更多广告豆");
                    dialog.setBtn2Txt("邀请合伙人");
                    dialog.setTitle("恭喜你");
                    dialog.setiDialogMarket(new IDialogMarket() {
                        @Override
                        public void clickBtn1() {
                            dialog.dismiss();
                            //赚更多广告豆
                            share(null);
                        }

                        @Override
                        public void clickBtn2() {
                            dialog.dismiss();
                            showSelfQRCode();
                        }

                        @Override
                        public void clickClose() {
                            back();
                        }
                    });
                    dialog.show();
                } else {
                    DialogUtil.showToast(ActivityMarketOrderDetail.this, bean.getMsg());
                }
            }
        });
    }

    /**
     * Gson target for the info response: status and msg at the top level, and data holding the
     * base, buy and sell sections. Gson maps JSON keys to fields by name, so the snake_case field
     * names here must match the server's keys exactly.
     */
    static class OrderDetailBean {
        private int status;
        private String msg;
        private DataBean data;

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

        /**
         * buy holds the counterparty details shown to the buyer, and sell holds those shown to the
         * seller, which is how loadInfo reads them in every status.
         */
        public static class DataBean {
            private BaseBean base;
            private BuyBean buy;
            private SellBean sell;

            public BaseBean getBase() {
                return base;
            }

            public void setBase(BaseBean base) {
                this.base = base;
            }

            public BuyBean getBuy() {
                return buy;
            }

            public void setBuy(BuyBean buy) {
                this.buy = buy;
            }

            public SellBean getSell() {
                return sell;
            }

            public void setSell(SellBean sell) {
                this.sell = sell;
            }

            /**
             * Order summary used for the header and for branching: status picks the panel and
             * buy_uid identifies the buyer. buy_uid and buy_num are ints, so a non-numeric JSON
             * value for either makes Gson fail.
             */
            public static class BaseBean {
                private String price;
                private String order_number;
                private int buy_uid;
                private String update_time;
                private int status;
                private String status_msg;
                private String price_msg;
                private int buy_num;
                private String buy_price;

                public String getPrice_msg() {
                    return price_msg;
                }

                public void setPrice_msg(String price_msg) {
                    this.price_msg = price_msg;
                }

                public String getUpdate_time() {
                    return update_time;
                }

                public void setUpdate_time(String update_time) {
                    this.update_time = update_time;
                }

                public int getBuy_num() {
                    return buy_num;
                }

                public void setBuy_num(int buy_num) {
                    this.buy_num = buy_num;
                }

                public String getBuy_price() {
                    return buy_price;
                }

                public void setBuy_price(String buy_price) {
                    this.buy_price = buy_price;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getOrder_number() {
                    return order_number;
                }

                public void setOrder_number(String order_number) {
                    this.order_number = order_number;
                }

                public int getBuy_uid() {
                    return buy_uid;
                }

                public void setBuy_uid(int buy_uid) {
                    this.buy_uid = buy_uid;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public String getStatus_msg() {
                    return status_msg;
                }

                public void setStatus_msg(String status_msg) {
                    this.status_msg = status_msg;
                }
            }

            /**
             * Details shown to the buyer: the counterparty's name, mobile and account, the amount
             * to pay with its message in status 2, and the uploaded screenshot URL in status 4.
             */
            public static class BuyBean {
                private String user_name;
                private String mobile;
                private String alipay;
                private String total_price;
                private String total_price_msg;
                private String buy_pay_image;

                public String getBuy_pay_image() {
                    return buy_pay_image;
                }

                public void setBuy_pay_image(String buy_pay_image) {
                    this.buy_pay_image = buy_pay_image;
                }

                public String getTotal_price_msg() {
                    return total_price_msg;
                }

                public void setTotal_price_msg(String total_price_msg) {
                    this.total_price_msg = total_price_msg;
                }

                public String getTotal_price() {
                    return total_price;
                }

                public void setTotal_price(String total_price) {
                    this.total_price = total_price;
                }

                public String getUser_name() {
                    return user_name;
                }

                public void setUser_name(String user_name) {
                    this.user_name = user_name;
                }

                public String getMobile() {
                    return mobile;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public String getAlipay() {
                    return alipay;
                }

                public void setAlipay(String alipay) {
                    this.alipay = alipay;
                }
            }

            /**
             * Details shown to the seller: the counterparty's contact fields, the screenshot URL,
             * the correction content passed to the web view, and the risk and sell_msg notices
             * shown in status 3.
             */
            public static class SellBean {
                private String user_name;
                private String mobile;
                private String alipay;
                private String buy_pay_image;
                private String ordercorrection;
                private String risk;
                private String sell_msg;

                public String getSell_msg() {
                    return sell_msg;
                }

                public void setSell_msg(String sell_msg) {
                    this.sell_msg = sell_msg;
                }

                public String getRisk() {
                    return risk;
                }

                public void setRisk(String risk) {
                    this.risk = risk;
                }

                public String getBuy_pay_image() {
                    return buy_pay_image;
                }

                public void setBuy_pay_image(String buy_pay_image) {
                    this.buy_pay_image = buy_pay_image;
                }

                public String getOrdercorrection() {
                    return ordercorrection;
                }

                public void setOrdercorrection(String ordercorrection) {
                    this.ordercorrection = ordercorrection;
                }

                public String getUser_name() {
                    return user_name;
                }

                public void setUser_name(String user_name) {
                    this.user_name = user_name;
                }

                public String getMobile() {
                    return mobile;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public String getAlipay() {
                    return alipay;
                }

                public void setAlipay(String alipay) {
                    this.alipay = alipay;
                }
            }
        }
    }

    /**
     * Requests read access to external storage with request code 100. The outcome arrives at
     * sdCardListener, not through a return value, so the caller does not wait for it.
     */
    private void getSdCardPermission() {
        AndPermission.with(this)
                .requestCode(100)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .callback(sdCardListener)
                .start();
    }

    /**
     * On success it checks the permission again and only then opens the gallery pick with
     * TAKE_LOCAL_PIC. Denial shows a toast, and a second toast when the permission has been denied
     * permanently, since no prompt will appear again.
     */
    PermissionListener sdCardListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            if (AndPermission.hasPermission(ActivityMarketOrderDetail.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                mOutputFile = new File(sdPath, System.currentTimeMillis() + ".tmp");
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType(IMAGE_UNSPECIFIED);
                startActivityForResult(intent, TAKE_LOCAL_PIC);
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            DialogUtil.showToast(ActivityMarketOrderDetail.this, "请开启相关权限才能正常选择交易截图");
            if (AndPermission.hasAlwaysDeniedPermission(ActivityMarketOrderDetail.this, deniedPermissions)) {
                DialogUtil.showToast(ActivityMarketOrderDetail.this, "截图所需权限被禁止，请到设置中开启");
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 如果是直接从相册获取
                case TAKE_LOCAL_PIC:
                    try {
                        // The picked image URI is decoded to a bitmap and saved as a PNG at
                        // quality 100 under the app's external DCIM directory, named by the
                        // current millisecond time; that new path then replaces cropTradePicPath.
                        Uri fileUri = data.getData();
                        Bitmap bm = BitmapUtil.uriToBitmap(this, fileUri);
                        cropTradePicPath = getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath() + File.separator + System.currentTimeMillis() + ".png";

                        BitmapUtil.savePNG_After(bm, cropTradePicPath, 100);
                        // These fields come from the status 2 buyer panel, the one place the
                        // picker can be started from, so they are set whenever this result
                        // arrives.
                        ivUpload.setVisibility(View.GONE);
                        cropTradeImg.setVisibility(View.VISIBLE);

                        if(cropTradePicPath != null) {
                            if(!this.isFinishing()) {
                                Glide.with(this).load(new File(cropTradePicPath)).into(cropTradeImg);
                            }
                        }
                    } catch (Exception ex) {
                        // Any failure while decoding or saving shows a retry toast instead of
                        // crashing the screen.
                        DialogUtil.showToast(this, "保存截图失败，请重新尝试");
                    }
                    break;
                // 获取到图片
                case TAKE_PHOTO_CROP:
                    savePic();
                    break;
            }
        }
    }

    private void savePic() {
        try {
            Bitmap bm = BitmapFactory.decodeFile(mOutputFile.getAbsolutePath() + "tmp");
            cropTradePicPath = getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath() + File.separator + System.currentTimeMillis() + ".png";

            BitmapUtil.savePNG_After(bm, cropTradePicPath, 100);
            ivUpload.setVisibility(View.GONE);
            cropTradeImg.setVisibility(View.VISIBLE);

            if(cropTradePicPath != null) {
                if(!this.isFinishing()) {
                    Glide.with(this).load(new File(cropTradePicPath)).into(cropTradeImg);
                }

                mOutputFile.delete();
            }

        } catch (Exception ex) {
            DialogUtil.showToast(this, "保存截图失败，请重新尝试");
        }
    }

    private void clipPhoto(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");

        // outputX,outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // return-data为true时，直接返回bitmap
        intent.putExtra("return-data", true);
        intent.putExtra("output", Uri.fromFile(new File(mOutputFile.getAbsoluteFile() + "tmp")));
        startActivityForResult(intent, TAKE_PHOTO_CROP);
    }

    /**
     * Opens ActivitySharePic with the cached AppConfig.selfQRCode URL and a recruiting title; it
     * does nothing when that value is null or the activity is finishing.
     */
    private void showSelfQRCode() {
        if (AppConfig.selfQRCode != null) {
            if (!ActivityMarketOrderDetail.this.isFinishing()) {
                Bundle b = new Bundle();
                b.putString(IntentKeys.SHARE_PIC_URL, AppConfig.selfQRCode);
                b.putString(IntentKeys.SHARE_PIC_TITLE, "招募合伙人");
                redirectTo(ActivitySharePic.class, false, b);
            }
        }
    }

    @Subscribe
    public void onEvent(RefreshOrderListEvent event) {
    }
}
