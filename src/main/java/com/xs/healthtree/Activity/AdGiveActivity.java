/*
 * Shows a friend's avatar, nickname and phone from a bean passed in the launching intent, then
 * sends a coin transfer of the typed amount to that friend. The coinGiveType string picks both the
 * screen title and which endpoint gets the request. For both types the amount goes out under the
 * "advert" parameter. A flag ignores repeat taps on Next until the request ends, whether it
 * succeeds or fails. When the status is 1, a notice dialog shows the server message; once it is
 * dismissed, the screen posts an AdCoinGiveSuccessEvent, sets result 1 and leaves. Any other
 * status only shows the message.
 */
package com.xs.healthtree.Activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.EmptyBean;
import com.xs.healthtree.Dialog.DialogCommonNoticeSingle;
import com.xs.healthtree.Event.AdCoinGiveSuccessEvent;
import com.xs.healthtree.IntentKeys;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.CommonFunction;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.SystemUtil;
import com.xs.healthtree.View.roundimage.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AdGiveActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.riHead)
    RoundedImageView riHead;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.tvTel)
    TextView tvTel;
    @BindView(R.id.edCount)
    EditText edCount;
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;

    /**
     * Filled only from the launching bundle; doGive reads friend_id from it when building the
     * request.
     */
    private AdGivePreviewActivity.FriendInfo.DataBean friendInfo;
    private String coinGiveType;//商品：pro   广告：ad

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_give);
        ButterKnife.bind(this);
        // Values sit in a nested bundle under IntentKeys.BUNDLE, not in plain extras; if that
        // bundle or the bean is missing, a toast shows and back() is called.
        Bundle b = getIntent().getBundleExtra(IntentKeys.BUNDLE);
        if (b != null) {
            friendInfo = (AdGivePreviewActivity.FriendInfo.DataBean) b.getSerializable(IntentKeys.AD_FRIEND_INFO);
            coinGiveType = b.getString(IntentKeys.COIN_GIVE_TYPE);
            if (friendInfo != null){
                // "ad" and "pro" each get their own title; any other type value shows a toast and
                // calls back().
                if ("ad".equals(coinGiveType)){
                    tvNormalTitle.setText("赠送广告币");
                }else if ("pro".equals(coinGiveType)){
                    tvNormalTitle.setText("赠送商品币");
                }else {
                    DialogUtil.showToast(this,"内容加载错误！");
                    back();
                }

                // A null or empty avatar URL falls back to the bundled face drawable.
                if (friendInfo.getHeadimgurl() != null && !"".equals(friendInfo.getHeadimgurl()))
                    Glide.with(this).load(friendInfo.getHeadimgurl()).into(riHead);
                else
                    Glide.with(this).load(R.drawable.face).into(riHead);
                tvNickName.setText(friendInfo.getNickname());
                tvTel.setText(friendInfo.getMobile());
            }else {
                DialogUtil.showToast(this,"加载失败！");
                back();
            }
        } else {
            DialogUtil.showToast(this,"加载失败！");
            back();
        }
    }

    @OnClick({R.id.ivBack, R.id.tvNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvNext:
                // isDoubleClick stays true while a request is running, so taps on Next in that
                // time do nothing.
                if (!isDoubleClick){
                    doGive();
                }
                break;
        }
    }

    /**
     * Set at the start of doGive and cleared in both onError and onResponse, so a failed request
     * enables Next again.
     */
    private boolean isDoubleClick = false;

    /**
     * description:赠送广告币
     */
    private void doGive() {
        isDoubleClick = true;
        DialogUtil.showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        // The timestamp is in whole seconds: 1700000000123 ms becomes "1700000000".
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        params.put("user_id", SharedPreferencesUtils.getParam(AdGiveActivity.this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(AdGiveActivity.this, "token", "").toString());
        params.put("friend_id", String.valueOf(friendInfo.getFriend_id()));
        // The typed amount is sent as text exactly as entered, for both coin types.
        params.put("advert", edCount.getText().toString());
        String url = "";
        // The type picks the analytics event and the endpoint: "ad" goes to moveAdv and "pro" goes
        // to moveJdAdv.
        if ("ad".equals(coinGiveType)) {
            MobclickAgent.onEvent(this, "wode_btn_zengsong_queren");
            url = "https://app-api.example/api/user/moveAdv";
        } else if ("pro".equals(coinGiveType)) {
            MobclickAgent.onEvent(this, "wode_btn_shangpinbizengsong_querenzengsong");
            url = "https://app-api.example/api/user/moveJdAdv";
        }
        OkHttpUtils.post().url(url).params(params).build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error the loading dialog closes and Next is enabled again,
                        // with no message to the user.
                        isDoubleClick = false;
                        DialogUtil.dismissLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        isDoubleClick = false;
                        DialogUtil.dismissLoading();
                        // Only the status and msg of the parsed EmptyBean are read.
                        EmptyBean bean = new Gson().fromJson(response, EmptyBean.class);
                        if (bean.getStatus() == 1) {
                            DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(AdGiveActivity.this);
                            dialog.setMsgTxt(bean.getMsg());
                            // The success steps run only when the notice is dismissed, so the user
                            // sees the message before the event is posted, the result is set and
                            // the screen closes.
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    EventBus.getDefault().post(new AdCoinGiveSuccessEvent());
                                    // Result code 1 tells the calling screen that the transfer
                                    // went through.
                                    setResult(1);
                                    back();
                                }
                            });
                            dialog.show();
                        } else {
                            if ("ad".equals(coinGiveType)) {

                            } else if ("pro".equals(coinGiveType)) {

                            }
                            DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(AdGiveActivity.this);
                            dialog.setMsgTxt(bean.getMsg());
                            dialog.show();
                        }
                    }
                });
    }

    @Subscribe
    public void onEvent(AdCoinGiveSuccessEvent event){
    }

}
