/*
 * Runs a face-verification screen. On open it asks the server for the user's face status.
 * Depending on the reply, it starts a face scan at once, shows a message with a retry button, or
 * shows a status message with other buttons. The scan token comes from
 * NetHelper.getVerifyFaceToken and is kept in verifyToken, so the retry button can reuse it. After
 * a successful scan, verifyPass reports it to the server and shows a waiting message. tvBtn3 posts
 * a JumpMainEvent, which this activity's own subscriber answers by closing the screen.
 */
package com.xs.healthtree.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.EmptyStrDataBean;
import com.xs.healthtree.Dialog.DialogCommonNoticeSingle;
import com.xs.healthtree.Dialog.ICommonDialogSingle;
import com.xs.healthtree.Event.JumpMainEvent;
import com.xs.healthtree.IntentKeys;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.CommonFunction;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.SystemUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActivityVerifyFace extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.rlInfo)
    RelativeLayout rlInfo;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.tvBtn)
    TextView tvBtn;
    @BindView(R.id.tvBtn2)
    TextView tvBtn2;
    @BindView(R.id.tvBtn3)
    TextView tvBtn3;
    /**
     * Where the screen was opened from, read from the intent; it only changes the label of tvBtn3.
     */
    private String verfiyFrom;
    /**
     * Scan token; it stays null until a token request returns status 1, and tvBtn passes whatever
     * value it holds to doVerify.
     */
    private String verifyToken;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_face);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        Bundle b = getIntent().getBundleExtra(IntentKeys.BUNDLE);
        if(b!=null){
            verfiyFrom=b.getString(IntentKeys.VERIFY_FACE_FROM);
            if(verfiyFrom!=null){
                // "exchange_adbean" gets the back-to-previous-page label and any other non-null
                // value gets the back-to-home label; a null value leaves the layout's text.
                if("exchange_adbean".equals(verfiyFrom)){
                    tvBtn3.setText("返回上一页");
                }else{
                    tvBtn3.setText("返回首页");
                }
            }
        }
        tvNormalTitle.setText("人脸认证");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doVerify(verifyToken);
            }
        });
        tvBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonFunction.showSelfQrCode(ActivityVerifyFace.this);
            }
        });
        tvBtn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting the event, instead of calling back() directly, lets every registered
                // subscriber react, this activity's onEvent included.
                EventBus.getDefault().post(new JumpMainEvent());
            }
        });
        load();
    }
    @Subscribe
    public void onEvent(JumpMainEvent event) {
        // Closes this screen on any JumpMainEvent, whether this activity or another sender posted
        // it.
        back();
    }
    /**
     * Shows the loading dialog, then builds the signed parameters. The timestamp is in seconds, so
     * 1700000000123 ms is sent as "1700000000". User id and token are read from preferences and
     * default to "" when absent. The loading dialog is dismissed on both error and response.
     */
    private void load(){
        DialogUtil.showLoading(this);
        Map<String,String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis()/1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        params.put("user_id",SharedPreferencesUtils.getParam(this, "id","").toString());
        params.put("token",SharedPreferencesUtils.getParam(this, "token","").toString());

        OkHttpUtils.post().url("https://app-server.example/api/faceverify/facestatus").params(params).build().execute(new BaseStringCallback(){
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                DialogUtil.dismissLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                DialogUtil.dismissLoading();
                // Parsed with Gson straight from the response text.
                VerifyFaceStatusBean bean = new Gson().fromJson(response,VerifyFaceStatusBean.class);
                if(bean.getStatus()==1){
                    if(bean.getData()!=null){
                        // is_pass 0, 3 or 4 needs a scan, so a token is fetched; every other value
                        // only shows a message.
                        if(bean.getData().getIs_pass()==0||bean.getData().getIs_pass()==3||bean.getData().getIs_pass()==4){
                            //跳转扫脸
                            int status=bean.getData().getIs_pass();
                            String message=bean.getData().getMsg();
                            NetHelper.getVerifyFaceToken(new NetHelper.IVerifyFaceToken() {
                                @Override
                                public void onSuccess(EmptyStrDataBean bean) {
                                    if(bean.getStatus()==1){
                                        verifyToken=bean.getData();
                                        // is_pass 0 starts the scan right away. 3 or 4 shows the
                                        // server message with only tvBtn, which lets the user
                                        // start the scan with the stored token.
                                        if(status==0){
                                            doVerify(bean.getData());
                                        }else{
                                            rlInfo.setVisibility(View.VISIBLE);
                                            tvInfo.setText(message);
                                            tvBtn.setVisibility(View.VISIBLE);
                                            tvBtn2.setVisibility(View.GONE);
                                            tvBtn3.setVisibility(View.GONE);
                                        }
                                    }else{
                                        DialogUtil.showToast(ActivityVerifyFace.this,bean.getMsg());
                                    }
                                }

                                @Override
                                public void onError() {

                                }
                            });
                        }else{
                            // is_pass 2 also shows tvBtn2, which opens the user's own QR code, and
                            // is_pass 1 shows tvBtn3; any other value shows only the message.
                            if(bean.getData().getIs_pass()==2){
                                tvBtn2.setVisibility(View.VISIBLE);
                            }else if(bean.getData().getIs_pass()==1){
                                tvBtn3.setVisibility(View.VISIBLE);
                            }
                            rlInfo.setVisibility(View.VISIBLE);

                            tvInfo.setText(bean.getData().getMsg());
                        }
                    }
                }else if(bean.getStatus()==2){
                    //未实名认证
                    if(isFinishing()){
                        return;
                    }
                    DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(ActivityVerifyFace.this);
                    dialog.setMsgTxt(bean.getMsg());
                    dialog.setSureTxt("去实名认证");
                    dialog.setDialogSingle(new ICommonDialogSingle() {
                        @Override
                        public void onSingleSurePressed() {
                            redirectTo(ActivityNameVerifyPreview.class,true);
                        }
                    });
                    dialog.setCloseListener(new ICommonDialogSingle.CloseListener() {
                        @Override
                        public void onClickClose() {
                            back();
                        }
                    });
                    dialog.setCloseShow(true);
                    dialog.show();
                }else{
                    // Any other status shows the server's message as a toast and leaves the screen
                    // as laid out.
                    DialogUtil.showToast(ActivityVerifyFace.this,bean.getMsg());
                }
            }
        });
    }


    /**
     * Starts the face scan with the given token; a successful scan goes on to verifyPass, while a
     * scan error or a refused permission closes the screen.
     */
    private void doVerify(String token){
        NetHelper.doVerifyFace(this, token, new NetHelper.IVerifyFace() {
            @Override
            public void onSuccess() {
                verifyPass();
            }

            @Override
            public void onError() {
                back();
            }

            @Override
            public void onPermissionFail() {
                back();
            }
        });
    }
    /**
     * Sends the same signed parameter set as load to report the finished scan. The response body
     * is not inspected: any reply shows the waiting-for-review message and the back button. The
     * view changes are wrapped in runOnUiThread so they run on the main thread whatever thread
     * delivers the response.
     */
    private void verifyPass(){
        Map<String,String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis()/1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        params.put("user_id",SharedPreferencesUtils.getParam(this, "id","").toString());
        params.put("token",SharedPreferencesUtils.getParam(this, "token","").toString());
        OkHttpUtils.post().url("https://app-server.example/api/faceverify/face").params(params).build().execute(new BaseStringCallback(){
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure only the base callback runs; the screen stays as it was after the
                // scan.
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rlInfo.setVisibility(View.VISIBLE);
                        tvInfo.setText("人脸采集成功，请等待审核结果");
                        tvBtn.setVisibility(View.GONE);
                        tvBtn2.setVisibility(View.GONE);
                        tvBtn3.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus no longer calls onEvent after this
        // activity is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reply of the face-status request: status 1 carries data, 2 means no real-name verification,
     * and other values are treated as errors. data.is_pass picks which buttons and message are
     * shown.
     */
    public static class VerifyFaceStatusBean {

        private String msg;
        private int status;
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

        public static class DataBean {
            private int is_pass;
            private String msg;

            public int getIs_pass() {
                return is_pass;
            }

            public void setIs_pass(int is_pass) {
                this.is_pass = is_pass;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }
        }
    }

}
