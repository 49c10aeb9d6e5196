/*
 * Shows the signed-in user's profile: nickname, WeChat and QQ names, Alipay account and idcard
 * field, all fetched from the server. It opens ActivityPersonDetailChange to edit the nickname,
 * the WeChat name or the QQ name. The WeChat and QQ rows are editable only when the reply marks
 * the user as real; that flag is kept in isReal and checked again on every click. Each edit starts
 * with request code 100, and a result of 1 for that code runs load again so the page shows the
 * change. A failed request or a failed reply closes the page after a toast.
 */
package com.xs.healthtree.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.xs.healthtree.AppConfig;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.IntentKeys;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.CommonFunction;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SystemUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 修改个人信息预览页面
 */
public class ActivityModifyInfoPreview extends BaseActivity {
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.ivNextQQ)
    ImageView ivNextQQ;
    @BindView(R.id.ivNextWx)
    ImageView ivNextWx;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvWx)
    TextView tvWx;
    @BindView(R.id.tvQQ)
    TextView tvQQ;
    @BindView(R.id.tvAli)
    TextView tvAli;
    @BindView(R.id.tvId)
    TextView tvId;
    /**
     * Real-name flag from the last successful load; 1 enables editing of the WeChat and QQ rows.
     * It stays 0 until a reply arrives, so clicks on those rows do nothing before then.
     */
    private int isReal;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_info_preview);
        ButterKnife.bind(this);
        tvNormalTitle.setText("我的信息");
        load();
    }

    /**
     * Shows a loading dialog, then posts the signed request with the user id and token from
     * AppConfig. Both callbacks dismiss the dialog before doing anything else.
     */
    private void load() {
        DialogUtil.showLoading(ActivityModifyInfoPreview.this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        params.put("user_id", AppConfig.getUserId());
        params.put("token", AppConfig.getUserToken());
        PostFormBuilder builder = OkHttpUtils.post().url("https://app-server.example/api/user/getInfo");
        builder.params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                DialogUtil.dismissLoading();
                // A network failure closes the page, since it has nothing to show without the
                // reply.
                DialogUtil.showToast(ActivityModifyInfoPreview.this, "信息加载失败！");
                back();
            }

            @Override
            public void onResponse(String response, int id) {
                DialogUtil.dismissLoading();
                super.onResponse(response, id);
                UserInfoBean bean = new Gson().fromJson(response, UserInfoBean.class);
                // Success needs status 1 and a non-null data and info. Anything else shows the
                // server message and closes the page.
                if (bean.getStatus() == 1 && bean.getData() != null && bean.getData().getInfo() != null) {
                    isReal = bean.getData().getInfo().getIs_real();
                    // The arrow icons appear only for real users, matching the click handling
                    // below, which ignores the WeChat and QQ rows otherwise.
                    if (isReal == 1) {
                        ivNextWx.setVisibility(View.VISIBLE);
                        ivNextQQ.setVisibility(View.VISIBLE);
                    } else {
                        ivNextWx.setVisibility(View.GONE);
                        ivNextQQ.setVisibility(View.GONE);
                    }
                    // A missing or empty nickname is shown as blank. The other fields show a
                    // placeholder instead, which clickView turns back into an empty string before
                    // passing it to the editor.
                    tvName.setText((bean.getData().getInfo().getNickname() != null) && !"".equals(bean.getData().getInfo().getNickname()) ? bean.getData().getInfo().getNickname() : "");
                    tvWx.setText((bean.getData().getInfo().getWx_name() != null) && !"".equals(bean.getData().getInfo().getWx_name()) ? bean.getData().getInfo().getWx_name() : "未设置");
                    tvQQ.setText((bean.getData().getInfo().getQq_name() != null) && !"".equals(bean.getData().getInfo().getQq_name()) ? bean.getData().getInfo().getQq_name() : "未设置");
                    tvAli.setText((bean.getData().getInfo().getAlipay() != null) && !"".equals(bean.getData().getInfo().getAlipay()) ? bean.getData().getInfo().getAlipay() : "未设置");
                    tvId.setText((bean.getData().getInfo().getIdcard() != null) && !"".equals(bean.getData().getInfo().getIdcard()) ? bean.getData().getInfo().getIdcard() : "未设置");
                } else {
                    DialogUtil.showToast(ActivityModifyInfoPreview.this, bean.getMsg());
                    back();
                }
            }
        });
    }

    /**
     * Each edit passes the field kind under "person_change_way" and the current value under
     * MINE_MODIFY_INFO. It uses request code 100 so that onActivityResult can reload.
     */
    @OnClick({R.id.ivBack, R.id.tvName, R.id.tvWx, R.id.tvQQ})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                back();
                break;
            case R.id.tvName:
                Bundle b = new Bundle();
                b.putString("person_change_way", "name");
                b.putString(IntentKeys.MINE_MODIFY_INFO, TextUtils.isEmpty(tvName.getText()) ? "" : tvName.getText().toString());
                redirectToForResult(ActivityPersonDetailChange.class, b, 100);
                break;
            case R.id.tvWx:
                if (isReal == 1) {
                    Bundle b1 = new Bundle();
                    b1.putString("person_change_way", "wx");
                    // The placeholder text is replaced by an empty string, so the editor never
                    // receives it as a real value.
                    b1.putString(IntentKeys.MINE_MODIFY_INFO, (!TextUtils.isEmpty(tvWx.getText()) && !"未设置".equals(tvWx.getText().toString())) ? tvWx.getText().toString() : "");
                    redirectToForResult(ActivityPersonDetailChange.class, b1, 100);
                }
                break;
            case R.id.tvQQ:
                if (isReal == 1) {
                    Bundle b2 = new Bundle();
                    b2.putString("person_change_way", "qq");
                    b2.putString(IntentKeys.MINE_MODIFY_INFO, (!TextUtils.isEmpty(tvQQ.getText()) && !"未设置".equals(tvQQ.getText().toString())) ? tvQQ.getText().toString() : "");
                    redirectToForResult(ActivityPersonDetailChange.class, b2, 100);
                }
                break;
        }
    }

    /**
     * Only result code 1 for request 100 reloads the page; any other combination leaves the shown
     * values as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 1) {
            load();
        }
    }

    /**
     * Gson model for the getInfo reply, nested as data.info. is_real is an int that stays 0 when
     * the key is absent, which the page treats as not real and hides the edit arrows.
     */
    static class UserInfoBean {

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

        public static class DataBean {

            private InfoBean info;

            public InfoBean getInfo() {
                return info;
            }

            public void setInfo(InfoBean info) {
                this.info = info;
            }

            public static class InfoBean {

                private String mobile;
                private String nickname;
                private int is_real;
                private String qq_name;
                private String wx_name;
                private String alipay;
                private String idcard;

                public int getIs_real() {
                    return is_real;
                }

                public void setIs_real(int is_real) {
                    this.is_real = is_real;
                }

                public String getMobile() {
                    return mobile;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public String getQq_name() {
                    return qq_name;
                }

                public void setQq_name(String qq_name) {
                    this.qq_name = qq_name;
                }

                public String getWx_name() {
                    return wx_name;
                }

                public void setWx_name(String wx_name) {
                    this.wx_name = wx_name;
                }

                public String getAlipay() {
                    return alipay;
                }

                public void setAlipay(String alipay) {
                    this.alipay = alipay;
                }

                public String getIdcard() {
                    return idcard;
                }

                public void setIdcard(String idcard) {
                    this.idcard = idcard;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }
            }
        }
    }
}
