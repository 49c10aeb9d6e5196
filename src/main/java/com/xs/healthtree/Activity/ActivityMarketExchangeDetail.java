/*
 * Shows one ad-bean exchange offer, picked by an id in the launching intent's bundle, and lets the
 * user submit that exchange. onCreate reads the id and prices from the bundle and calls load(),
 * which fills the views and keeps the help-page content and the password flag in fields. Tapping
 * the exchange button asks for storage and camera permission, then calls exchange(). exchange()
 * asks the server which gate applies: face verification (through verifyFaceDialog or doJudge), the
 * trade password (through exchangePwdDialog, or a prompt to set one), or none. Every path that
 * gets through ends in doExchange, which asks the user to confirm and then posts the transfer.
 */
package com.xs.healthtree.Activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.security.rp.RPSDK;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.EmptyStrDataBean;
import com.xs.healthtree.Dialog.DialogCommonNotice;
import com.xs.healthtree.Dialog.DialogCommonNoticeSingle;
import com.xs.healthtree.Dialog.DialogInputPassword;
import com.xs.healthtree.Dialog.DialogMarketNotice;
import com.xs.healthtree.Dialog.ICommonDialog;
import com.xs.healthtree.Dialog.IDialogMarket;
import com.xs.healthtree.Event.CreateAdBeanOrderEvent;
import com.xs.healthtree.Event.JumpMainEvent;
import com.xs.healthtree.IntentKeys;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.CommonFunction;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.SystemUtil;
import com.xs.healthtree.View.roundimage.RoundedImageView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActivityMarketExchangeDetail extends BaseActivity {

    @BindView(R.id.ivHead)
    RoundedImageView ivHead;
    @BindView(R.id.tvAdBeanCount)
    TextView tvAdBeanCount;
    @BindView(R.id.tvAdBeanSelf)
    TextView tvAdBeanSelf;
    @BindView(R.id.tvDealHistory)
    TextView tvDealHistory;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvRate)
    TextView tvRate;
    @BindView(R.id.tvPay)
    TextView tvPay;
    @BindView(R.id.tvExchange)
    TextView tvExchange;
    @BindView(R.id.tvHelpBean)
    TextView tvHelpBean;
    @BindView(R.id.tvHelpLevel)
    TextView tvHelpLevel;
    @BindView(R.id.tvHelpRate)
    TextView tvHelpRate;
    @BindView(R.id.tvProtocol)
    TextView tvProtocol;
    @BindView(R.id.tvNotice)
    TextView tvNotice;


    /**
     * HTML content for the protocol and help pages, stored by load(); each stays null until a load
     * succeeds, so clickView passes "" in that case.
     */
    private String agreement;
    private String more;
    private String level;
    private String rate;



    /**
     * Copied from the launch bundle in onCreate; exchangeId is sent as "tid" by load, exchange and
     * doExchange, but not by doJudge.
     */
    private String exchangeId;
    private String unitPrice;
    private String totalPrice;

    /**
     * Copied from is_paypassword in load(); exchange() reads 2 as "no trade password set". It
     * stays 0 until a load succeeds, so an open==2 reply that comes earlier goes straight to the
     * password input dialog.
     */
    private int hasSetMarketPwd;




    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_exchange_detail);
        ButterKnife.bind(this);
        // Registration must be balanced by the unregister in onDestroy; the class has the
        // @Subscribe onEvent method that EventBus needs before it accepts registration.
        EventBus.getDefault().register(this);
        Bundle b=getIntent().getBundleExtra(IntentKeys.BUNDLE);
        // With no bundle, nothing is loaded and exchangeId stays null, so later requests send a
        // null tid.
        if(b!=null){
           exchangeId= b.getString(IntentKeys.MARKET_EXCHANGE_ID);
           unitPrice= b.getString(IntentKeys.MARKET_EXCHANGE_UNIT_PRICE);
           totalPrice= b.getString(IntentKeys.MARKET_EXCHANGE_TOTAL_PRICE);
           // load() is asynchronous, so the title and protocol text below are set before any
           // server data arrives.
           load();
        }
        tvNormalTitle.setText("转换详情");
        // The protocol line is two colored HTML spans; tapping it opens the agreement page through
        // clickView.
        tvProtocol.setText(Html.fromHtml("<font color='#AAAAAA'>同意</font><font color='#5781EB'>《广告豆交换规则》</font>"));
    }

    /**
     * Posts the signed request with the user id and token read from shared preferences plus the
     * offer id. On status 1 it fills every detail row and keeps the fields that later steps read;
     * 20021 shows the message and leaves the screen; any other status only shows a toast.
     */
    private void load(){
        Map<String,String> params=new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        // The timestamp is in seconds, e.g. 1700000000123 ms divided by 1000 gives "1700000000".
        params.put("timestamp",String.valueOf( System.currentTimeMillis()/1000));
        params.put("is_app",CommonFunction.getBasePostStr());
        params.put("user_id", SharedPreferencesUtils.getParam(this,"id","").toString());
        params.put("token", SharedPreferencesUtils.getParam(this,"token","").toString());
        params.put("tid",exchangeId);
        OkHttpUtils.post().url("https://app-server.example/api/Transactions/transferinfo")
                .params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                ExchangeDetailBean bean=new Gson().fromJson(response,ExchangeDetailBean.class);
                if(bean.getStatus()==1){
                    if(bean.getData()!=null){
                        // The reply can arrive after the activity has begun finishing, so views
                        // and dialogs are touched only while it is still alive.
                        if(!isFinishing()){
                            // A null or empty avatar URL falls back to the bundled face drawable,
                            // so the image never loads from an empty string.
                            Glide.with(ActivityMarketExchangeDetail.this).load(bean.getData().getHeadimgurl()!=null && !"".equals(bean.getData().getHeadimgurl())?bean.getData().getHeadimgurl(): R.drawable.face).into(ivHead);
                            tvName.setText(bean.getData().getTrue_name());
                            // Each row is a grey label span followed by a red value span; the
                            // server values are inserted as they come.
                            tvAdBeanCount.setText(Html.fromHtml("<font color='#666666'>需要广告豆数量：</font><font color='#DF2320'>"+bean.getData().getBuy_num()+"</font>"));
                            tvDealHistory.setText(Html.fromHtml("<font color='#666666'>历史转换量：</font><font color='#DF2320'>"+bean.getData().getBeans_order_num()+"</font>"));
                            tvAdBeanSelf.setText(Html.fromHtml("<font color='#666666'>我的广告豆：</font><font color='#DF2320'>"+bean.getData().getMybeans()+"</font>"));
                            tvLevel.setText(Html.fromHtml("<font color='#666666'>公司当前等级：</font><font color='#DF2320'>"+bean.getData().getLevels_name()+"</font>"));
                            tvRate.setText(Html.fromHtml("<font color='#666666'>转换费率：</font><font color='#DF2320'>"+bean.getData().getFee()+"</font>"));
                            tvPay.setText(Html.fromHtml("<font color='#666666'>需扣除广告豆：</font><font color='#DF2320'>"+bean.getData().getBeans()+"</font>"));
                            // The price rows show only for a non-empty total that is not the exact
                            // string "0". For example "0" hides both rows, while "12.50" shows the
                            // unit price and "12.50" as the total.
                            if(totalPrice!=null && !"".equals(totalPrice) && !"0".equals(totalPrice)){
                                tvPrice.setText(Html.fromHtml("<font color='#666666'>单个价值：</font><font color='#DF2320'>"+unitPrice+"</font>"));
                                tvTotalPrice.setText(Html.fromHtml("<font color='#666666'>总额：</font><font color='#DF2320'>"+totalPrice+"</font>"));
                            }else{
                                tvPrice.setVisibility(View.GONE);
                                tvTotalPrice.setVisibility(View.GONE);
                            }
                            // These values outlive this callback: exchange() reads the password
                            // flag, and clickView reads the four content fields.
                            hasSetMarketPwd=bean.getData().getIs_paypassword();
                            agreement=bean.getData().getAgreement();
                            more=bean.getData().getMore();
                            level=bean.getData().getLevel();
                            rate=bean.getData().getRate();
                            // The notice is replaced only by a non-empty server message; otherwise
                            // the layout's own text stays.
                            if(bean.getData().getTransmsg()!=null && !"".equals(bean.getData().getTransmsg())){
                                tvNotice.setText(bean.getData().getTransmsg());
                            }
                            // A non-empty text field pops up a one-button, cancelable notice whose
                            // button only closes it.
                            if(bean.getData().getText()!=null && !"".equals(bean.getData().getText()) && !isFinishing() ){
                                final DialogMarketNotice dialog=new DialogMarketNotice(ActivityMarketExchangeDetail.this);
                                dialog.setMsg1(bean.getData().getText());
                                dialog.setCanceledOnTouchOutside(true);
                                dialog.setCancelable(true);
                                dialog.setBtn2Gone();
                                dialog.setMsgGravity(Gravity.CENTER_HORIZONTAL);
                                dialog.setBtn1Txt("确认");
                                dialog.setiDialogMarket(new IDialogMarket() {
                                    @Override
                                    public void clickBtn1() {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void clickBtn2() {

                                    }

                                    @Override
                                    public void clickClose() {

                                    }
                                });
                                dialog.show();
                            }

                        }
                    }
                }else if(bean.getStatus()==20021){
                    DialogUtil.showToast(ActivityMarketExchangeDetail.this,bean.getMsg());
                    back();
                }else{
                    DialogUtil.showToast(ActivityMarketExchangeDetail.this,bean.getMsg());
                }

            }
        });
    }


    /**
     * The four help targets each open WebViewActivity with one stored content string and a fixed
     * title; the exchange button goes through the permission request first.
     */
    @OnClick({R.id.ivBack,R.id.tvProtocol,R.id.tvHelpLevel,
            R.id.tvHelpRate,R.id.tvHelpBean,R.id.tvExchange})
    public void clickView(View view){
        switch (view.getId()){
            case R.id.tvHelpRate:
                Intent rate=new Intent();
                rate.setClass(this,WebViewActivity.class);
                rate.putExtra("webContent",this.rate!=null?this.rate:"");
                rate.putExtra("title","如何减少费率");
                startActivity(rate);
                break;
            case R.id.tvHelpLevel:
                Intent level=new Intent();
                level.setClass(this,WebViewActivity.class);
                level.putExtra("webContent",this.level!=null?this.level:"");
                level.putExtra("title","如何更快升级");
                startActivity(level);
                break;
            case R.id.tvHelpBean:
                Intent bean=new Intent();
                bean.setClass(this,WebViewActivity.class);
                bean.putExtra("webContent",this.more!=null?this.more:"");
                bean.putExtra("title","更多广告豆");
                startActivity(bean);
                break;
            case R.id.tvProtocol:
                Intent protocol=new Intent();
                protocol.setClass(this,WebViewActivity.class);
                protocol.putExtra("webContent",this.agreement!=null?this.agreement:"");
                protocol.putExtra("title","广告豆交易协议");
                startActivity(protocol);
                break;
            // No exchange request is sent until storage and camera permission are both confirmed
            // in cameraListener.
            case R.id.tvExchange:
                getCameraPermission();
                break;
            case R.id.ivBack:
                back();
                break;
        }
    }





    /**
     * Asks for both permissions under request code 100; the outcome is delivered to
     * cameraListener.
     */
    private void getCameraPermission() {
        AndPermission
                .with(this)
                .requestCode(100)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .callback(cameraListener).start();
    }

    /**
     * Handles the permission result: a confirmed grant starts exchange(), and a denial shows
     * toasts only.
     */
    PermissionListener cameraListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            // Both permissions are checked again before exchange(); if either is still missing,
            // the tap silently does nothing.
            if (AndPermission.hasPermission(ActivityMarketExchangeDetail.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                exchange();
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            DialogUtil.showToast(ActivityMarketExchangeDetail.this, "请开启相关权限才能正常转换");
            // When the user chose never to be asked again, a second toast points them to system
            // settings, because the prompt will not appear again.
            if (AndPermission.hasAlwaysDeniedPermission(ActivityMarketExchangeDetail.this, deniedPermissions)) {
                DialogUtil.showToast(ActivityMarketExchangeDetail.this, "转换所需权限被禁止，请到设置中开启");
            }
        }
    };

    /**
     * Asks the server which gate guards this exchange. The loading indicator is dismissed in both
     * callbacks so it never stays up after a reply or an error.
     */
    private void exchange(){
        DialogUtil.showLoading(this);
        Map<String,String> params=new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp",String.valueOf( System.currentTimeMillis()/1000));
        params.put("is_app",CommonFunction.getBasePostStr());
        params.put("user_id", SharedPreferencesUtils.getParam(this,"id","").toString());
        params.put("token", SharedPreferencesUtils.getParam(this,"token","").toString());
        params.put("tid",exchangeId);
        OkHttpUtils.post().url("https://app-server.example/api/Transactions/transferface")
                .params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                DialogUtil.dismissLoading();
            }
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                DialogUtil.dismissLoading();
                ExchangePreBean bean=new Gson().fromJson(response,ExchangePreBean.class);
                if(bean.getStatus()==1){
                    if(bean.getData()!=null){
                        // open selects the gate: 1 means face verification, 2 means trade
                        // password, and any other value means no gate, going straight to
                        // doExchange(null).
                        if(bean.getData().getOpen()==1){
                            //开启
                            if(bean.getData().getIs_pass()==3 || bean.getData().getIs_pass()==0 || bean.getData().getIs_pass()==4){
                                //弹出是否采集人脸的对话框
                                if(!isFinishing()){
                                    verifyFaceDialog(bean.getData().getPass_msg());
                                }
                            }else if(bean.getData().getIs_pass()==2){
                                doJudge();
                            }else{
                                DialogUtil.showToast(ActivityMarketExchangeDetail.this,bean.getData().getPass_msg());
                            }
                        }else if(bean.getData().getOpen()==2){
                            //输入密码
                            if(hasSetMarketPwd==2){
                                if(!isFinishing()){
                                    final DialogCommonNotice dialog=new DialogCommonNotice(ActivityMarketExchangeDetail.this);
                                    dialog.setMsgTxt("您还没有设置过交易密码，请先设置交易密码");
                                    dialog.setSureTxt("去设置");
                                    dialog.setICommonDialog(new ICommonDialog() {
                                        @Override
                                        public void onSurePressed() {
                                            redirectToForResult(ActivityModifyMarketPassword.class,1);
                                        }

                                        @Override
                                        public void onCancelPressed() {

                                        }
                                    });
                                    dialog.show();
                                }
                            }else{
                                if(!isFinishing()){
                                    exchangePwdDialog();
                                }
                            }
                        }else{
                            //不开启
                            doExchange(null);
                        }
                    }
                }else if(bean.getStatus()==2) {
                    //需要验证人脸
                    verifyFaceDialog(bean.getMsg());
                }else {
                    // Any other status is shown in a single-button notice.
                    if(!isFinishing()){
                        final DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(ActivityMarketExchangeDetail.this);
                        dialog.setMsgTxt(bean.getMsg());
                        dialog.show();
                    }
                }
            }
        });
    }

    /**
     * Offers to open the face capture screen, tagged "exchange_adbean" as its origin. This screen
     * stays open underneath, but nothing here resumes the exchange afterwards; the user must tap
     * exchange again.
     */
    private void verifyFaceDialog(String msg){
        final DialogMarketNotice dialog=new DialogMarketNotice(ActivityMarketExchangeDetail.this);
        dialog.setMsg1(msg);
        dialog.setMsgGravity(Gravity.CENTER_HORIZONTAL);
        dialog.setBtn1Txt("去采集人脸");
        dialog.setBtn2Gone();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setiDialogMarket(new IDialogMarket() {
            @Override
            public void clickBtn1() {
                Bundle b=new Bundle();
                b.putString(IntentKeys.VERIFY_FACE_FROM,"exchange_adbean");
                redirectTo(ActivityVerifyFace.class,false,b);
                dialog.dismiss();
            }

            @Override
            public void clickBtn2() {

            }

            @Override
            public void clickClose() {

            }
        });
        dialog.setCloseVisible();
        dialog.show();
    }

    /**
     * Collects the trade password and passes it to doExchange as payPwd; cancelling drops the
     * attempt.
     */
    private void exchangePwdDialog(){
        DialogInputPassword dialogInputPassword=new DialogInputPassword(this);
        dialogInputPassword.setIDialogInput(new DialogInputPassword.IDialogInput() {
            @Override
            public void clickCancel() {

            }

            @Override
            public void clickSure(String txt) {
                doExchange(txt);
            }
        });
        dialogInputPassword.show();
    }

    /**
     * Requests a verification token without the offer id. On status 1 it hands the returned data
     * string to RPSDK.start, and only AUDIT_PASS continues to doExchange(null). Any other status
     * shows the message and leaves the screen. No loading indicator is shown, so onError has none
     * to dismiss.
     */
    private void doJudge(){
        Map<String,String> params=new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp",String.valueOf( System.currentTimeMillis()/1000));
        params.put("is_app",CommonFunction.getBasePostStr());
        params.put("user_id", SharedPreferencesUtils.getParam(this,"id","").toString());
        params.put("token", SharedPreferencesUtils.getParam(this,"token","").toString());
        OkHttpUtils.post().url("https://app-server.example/api/faceverify/fvbioonly")
                .params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                EmptyStrDataBean bean=new Gson().fromJson(response,EmptyStrDataBean.class);
                if(bean.getStatus()==1){
                    RPSDK.start(bean.getData(), ActivityMarketExchangeDetail.this,
                            new RPSDK.RPCompletedListener() {
                                @Override
                                public void onAuditResult(RPSDK.AUDIT audit, String s) {
                                    // AUDIT_FAIL and AUDIT_NOT give toasts; AUDIT_NOT also shows
                                    // the SDK's message text. Any other audit value has no branch
                                    // and is ignored.
                                    if (audit == RPSDK.AUDIT.AUDIT_PASS) {
                                        doExchange(null);
                                    } else if (audit == RPSDK.AUDIT.AUDIT_FAIL) {
                                        DialogUtil.showToast(ActivityMarketExchangeDetail.this,"未通过认证");
                                    } else if (audit == RPSDK.AUDIT.AUDIT_NOT) {
                                        DialogUtil.showToast(ActivityMarketExchangeDetail.this,"未通过认证："+s);
                                    }
                                }
                            });
                }else{
                    DialogUtil.showToast(ActivityMarketExchangeDetail.this,bean.getMsg());
                    back();
                }
          }
        });
    }

    /**
     * Shows a confirmation dialog, and only the confirm button sends the transfer. payPwd is null
     * when called from the no-gate or face paths, and holds the typed text from the password
     * dialog, e.g. "123456", which is then sent as paypassword.
     */
    private void doExchange(final String payPwd){
        final DialogCommonNotice dialog=new DialogCommonNotice(ActivityMarketExchangeDetail.this);
        dialog.setTitleTxt("提示");
        dialog.setMsgTxt("确定要转换吗？");
        dialog.setICommonDialog(new ICommonDialog() {
            @Override
            public void onSurePressed() {
                DialogUtil.showLoading(ActivityMarketExchangeDetail.this);
                Map<String,String> params=new HashMap<>();
                params.put("sign", SystemUtil.getSign());
                params.put("timestamp",String.valueOf( System.currentTimeMillis()/1000));
                params.put("is_app",CommonFunction.getBasePostStr());
                params.put("user_id", SharedPreferencesUtils.getParam(ActivityMarketExchangeDetail.this,"id","").toString());
                params.put("token", SharedPreferencesUtils.getParam(ActivityMarketExchangeDetail.this,"token","").toString());
                params.put("tid",exchangeId);
                // A null or empty password leaves the paypassword key out entirely instead of
                // sending it blank.
                if(payPwd!=null && !"".equals(payPwd)){
                    params.put("paypassword",payPwd);
                }
                OkHttpUtils.post().url("https://app-server.example/api/Transactions/transfer")
                        .params(params).build().execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        DialogUtil.dismissLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Loading is dismissed before anything else, so a failed parse below
                        // cannot leave the indicator showing.
                        DialogUtil.dismissLoading();
                        super.onResponse(response, id);
                        ExchangeConfirmBean bean=new Gson().fromJson(response,ExchangeConfirmBean.class);

                        // Status 1 shows the order number, the requested amount and the amount
                        // actually deducted. Its only visible button redirects to
                        // ActivityMarketOrder, passing true.
                        if(bean.getStatus()==1){
                            if(!isFinishing()) {
                                final DialogMarketNotice dialog = new DialogMarketNotice(ActivityMarketExchangeDetail.this);
                                dialog.setMsg1("转换单号：" + bean.getData().getOrder_number() + "\n转换广告豆：" + bean.getData().getBuy_num() + "\n实际扣除广告豆：" + bean.getData().getBeans());
                                dialog.setMsg2("* 您的广告豆已经托管到平台\n等待对方操作，请关注转换单详情");
                                dialog.setMsgGravity(Gravity.CENTER);
                                dialog.setTitle("提交成功");
                                dialog.setTitleIconVisible();
                                dialog.setBtn2Gone();
                                dialog.setBtn1Txt("知道了");
                                dialog.setiDialogMarket(new IDialogMarket() {
                                    @Override
                                    public void clickBtn1() {
                                        ActivityMarketExchangeDetail.this.redirectTo(ActivityMarketOrder.class, true);
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void clickBtn2() {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void clickClose() {

                                    }
                                });
                                dialog.show();
                            }
                        }else if(bean.getStatus()==5){
                            if(!isFinishing()) {
                                final DialogCommonNotice dialog=new DialogCommonNotice(ActivityMarketExchangeDetail.this);
                                dialog.setMsgTxt(bean.getMsg());
                                dialog.setICommonDialog(new ICommonDialog() {
                                    @Override
                                    public void onSurePressed() {
                                        redirectTo(ActivityModifyMarketPassword.class);
                                    }

                                    @Override
                                    public void onCancelPressed() {

                                    }
                                });
                                dialog.show();
                            }
                        }else{
                            DialogUtil.showToast(ActivityMarketExchangeDetail.this,bean.getMsg());
                        }
                    }
                });
            }

            @Override
            public void onCancelPressed() {

            }
        });
        // The confirmation is shown only if the activity is still alive, since callers can reach
        // here from network and SDK callbacks.
        if(!isFinishing()){
            dialog.show();
        }
    }
    /**
     * Only request code 1 with result code 1 from the password setup screen reloads, which
     * refreshes hasSetMarketPwd; any other result leaves the old flag in place.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==1 && resultCode==1){
            load();
        }
    }

    /**
     * Gson target for the detail reply; the field names must match the JSON keys exactly,
     * including the snake_case ones, or those values stay null or 0.
     */
    static class ExchangeDetailBean {

        private DataBean data;
        private String msg;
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

        /**
         * Display and help content for one offer; the string values are placed into HTML
         * unchanged, so their format comes from the server.
         */
        public static class DataBean {

            private String true_name;
            private String headimgurl;
            private String buy_num;
            private String beans_order_num;
            private String mybeans;
            private String levels_name;
            private String fee;
            private String beans;

            private String agreement;
            private String more;
            private String level;
            private String rate;
            private String text;
            private String transmsg;
            /**
             * Compared with 2 in exchange(); an absent key parses as 0 and counts as "password
             * set".
             */
            private int is_paypassword;

            public int getIs_paypassword() {
                return is_paypassword;
            }

            public void setIs_paypassword(int is_paypassword) {
                this.is_paypassword = is_paypassword;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getTransmsg() {
                return transmsg;
            }

            public void setTransmsg(String transmsg) {
                this.transmsg = transmsg;
            }

            public String getAgreement() {
                return agreement;
            }

            public void setAgreement(String agreement) {
                this.agreement = agreement;
            }

            public String getMore() {
                return more;
            }

            public void setMore(String more) {
                this.more = more;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getRate() {
                return rate;
            }

            public void setRate(String rate) {
                this.rate = rate;
            }

            public String getTrue_name() {
                return true_name;
            }

            public void setTrue_name(String true_name) {
                this.true_name = true_name;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }

            public void setHeadimgurl(String headimgurl) {
                this.headimgurl = headimgurl;
            }

            public String getBuy_num() {
                return buy_num;
            }

            public void setBuy_num(String buy_num) {
                this.buy_num = buy_num;
            }

            public String getBeans_order_num() {
                return beans_order_num;
            }

            public void setBeans_order_num(String beans_order_num) {
                this.beans_order_num = beans_order_num;
            }

            public String getMybeans() {
                return mybeans;
            }

            public void setMybeans(String mybeans) {
                this.mybeans = mybeans;
            }

            public String getLevels_name() {
                return levels_name;
            }

            public void setLevels_name(String levels_name) {
                this.levels_name = levels_name;
            }

            public String getFee() {
                return fee;
            }

            public void setFee(String fee) {
                this.fee = fee;
            }

            public String getBeans() {
                return beans;
            }

            public void setBeans(String beans) {
                this.beans = beans;
            }
        }
    }

    @Subscribe
    public void onEvent(JumpMainEvent e){
    }

    /**
     * Gson target for the gate check reply; a missing data object makes exchange() do nothing
     * after dismissing loading.
     */
    static class ExchangePreBean {

        private DataBean data;
        private String msg;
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

        public static class DataBean {

            /**
             * An absent open parses as 0, which falls into the no-gate branch; an absent is_pass
             * parses as 0, which offers face capture.
             */
            private int open;
            private int is_pass;
            private String pass_msg;

            public int getOpen() {
                return open;
            }

            public void setOpen(int open) {
                this.open = open;
            }

            public int getIs_pass() {
                return is_pass;
            }

            public void setIs_pass(int is_pass) {
                this.is_pass = is_pass;
            }

            public String getPass_msg() {
                return pass_msg;
            }

            public void setPass_msg(String pass_msg) {
                this.pass_msg = pass_msg;
            }
        }
    }

    /**
     * Gson target for the transfer reply; the success dialog reads its three data strings
     * directly.
     */
    static class ExchangeConfirmBean {

        private DataBean data;
        private String msg;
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

        public static class DataBean {

            private String order_number;
            private String buy_num;
            private String beans;

            public String getOrder_number() {
                return order_number;
            }

            public void setOrder_number(String order_number) {
                this.order_number = order_number;
            }

            public String getBuy_num() {
                return buy_num;
            }

            public void setBuy_num(String buy_num) {
                this.buy_num = buy_num;
            }

            public String getBeans() {
                return beans;
            }

            public void setBeans(String beans) {
                this.beans = beans;
            }
        }
    }

    /**
     * Posts CreateAdBeanOrderEvent on every destroy, whether or not an exchange was submitted, and
     * unregisters only after the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().post(new CreateAdBeanOrderEvent());
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
