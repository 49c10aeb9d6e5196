/*
 * Looks up a friend by the typed phone number and, when the server finds one, opens AdGiveActivity
 * with the friend's record and the coin type for the amount step. The coin type comes from the
 * launching bundle, defaults to "ad", picks the title and is passed on unchanged. The launch
 * expects a result, so a gift reported back with result code 1 also closes this screen and skips
 * the lookup step on the way back.
 */
package com.xs.healthtree.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseBeanCallBack;
import com.xs.healthtree.IntentKeys;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.Serializable;
import java.util.Map;

/**
 * 赠送 step 1: finds the friend by phone number, then AdGiveActivity (with the friend and
 * COIN_GIVE_TYPE "ad"/"pro") takes the amount; a finished gift closes this screen too.
 */
public class AdGivePreviewActivity extends BaseActivity {
    /**
     * Request code matched in onActivityResult, so only the answer from this AdGiveActivity launch
     * can close the screen.
     */
    private static final int REQUEST_GIVE = 1;
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.etTel)
    EditText etTel;

    private String coinGiveType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_give_preview);
        ButterKnife.bind(this);
        Bundle b = getIntent().getBundleExtra(IntentKeys.BUNDLE);
        // A missing bundle and a missing type both fall back to "ad"; any other value is kept as
        // it is, and only "pro" changes the title.
        coinGiveType = b == null || b.getString(IntentKeys.COIN_GIVE_TYPE) == null ? "ad" : b.getString(IntentKeys.COIN_GIVE_TYPE);
        tvNormalTitle.setText("pro".equals(coinGiveType) ? "赠送商品币" : "赠送广告币");
    }

    @OnClick({R.id.ivBack, R.id.tvNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                back();
                break;
            case R.id.tvNext:
                // The number is trimmed first, so input made only of spaces counts as empty and no
                // request is sent.
                if (TextUtils.isEmpty(etTel.getText().toString().trim())) {
                    DialogUtil.showToast(this, "请输入好友手机号");
                } else {
                    loadFriend();
                }
                break;
        }
    }

    private void loadFriend() {
        DialogUtil.showLoading(this);
        Map<String, String> params = NetHelper.getBaseParamterMap();
        params.put("mobile", etTel.getText().toString().trim());
        OkHttpUtils.post().url("https://app-server.example/api/user/getFriendInfo").params(params).build().execute(new BaseBeanCallBack(FriendInfo.class) {
            @Override
            public void onBeanResponse(Object gsonBean, int id) {
                FriendInfo bean = (FriendInfo) gsonBean;
                // Both status 1 and non-null data are required; otherwise the server message is
                // shown and the user stays here to correct the number.
                if (bean.getStatus() == 1 && bean.getData() != null) {
                    Bundle b = new Bundle();
                    // DataBean is Serializable, which is what lets the friend record travel inside
                    // the Bundle to AdGiveActivity.
                    b.putSerializable(IntentKeys.AD_FRIEND_INFO, bean.getData());
                    b.putString(IntentKeys.COIN_GIVE_TYPE, coinGiveType);
                    Intent intent = new Intent(AdGivePreviewActivity.this, AdGiveActivity.class);
                    intent.putExtra(IntentKeys.BUNDLE, b);
                    startActivityForResult(intent, REQUEST_GIVE);
                } else {
                    DialogUtil.showToast(AdGivePreviewActivity.this, bean.getMsg());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AdGiveActivity answers 1 after a successful gift
        if (requestCode == REQUEST_GIVE && resultCode == 1) {
            back();
        }
    }

    /**
     * Shape of the friend lookup response read in loadFriend: status 1 means found, msg is the
     * text shown otherwise, and data holds the friend.
     */
    static class FriendInfo {
        private int status;
        private String msg;
        private DataBean data;

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public DataBean getData() {
            return data;
        }

        public static class DataBean implements Serializable {
            private int friend_id;
            private String nickname;
            private String mobile;
            private String headimgurl;

            public int getFriend_id() {
                return friend_id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getMobile() {
                return mobile;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }
        }
    }
}
