/*
 * Runs the join-group page. onCreate binds views, registers on EventBus and requests group
 * details. That reply fills the background, title, intro and a code image whose URL is kept in
 * codeUrl. The save button asks for storage-write permission through AndPermission and, once
 * granted, passes codeUrl to SavePhotoUtil. A SavePhotoEvent received on the main thread becomes a
 * success or failure toast. The confirm button sends the typed code and closes the page when the
 * server reports status "1".
 */
package com.xs.healthtree.Activity;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.CommonBean;
import com.xs.healthtree.Bean.WxGroupBean;
import com.xs.healthtree.Event.SavePhotoEvent;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.CommonFunction;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SavePhotoUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.SystemUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * //加入微信群
 */

public class JoinWeChatGroupActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.tvRightText)
    TextView tvRightText;
    @BindView(R.id.ivRightIcon)
    ImageView ivRightIcon;
    @BindView(R.id.ivBg)
    ImageView ivBg;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvIntro)
    TextView tvIntro;
    @BindView(R.id.ivCode)
    ImageView ivCode;
    @BindView(R.id.tvSaveCode)
    TextView tvSaveCode;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvCodeSure)
    TextView tvCodeSure;
    /**
     * Set only when the details reply carries a non-empty img, at the same moment the image is
     * shown, so the saved picture matches the displayed one. It stays null until then.
     */
    private String codeUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_we_chat_group);
        // Must precede init, which writes to the bound title view.
        ButterKnife.bind(this);
        // Registered so isSaveEvent receives SavePhotoEvent; onDestroy undoes this.
        EventBus.getDefault().register(this);
        init();
        WxGroup();
    }

    private void init() {
        tvNormalTitle.setText("加入微信群");
    }

    /**
     * One ButterKnife handler serves all three ids, dispatched on the clicked view's id.
     */
    @OnClick({R.id.ivBack, R.id.tvSaveCode, R.id.tvCodeSure})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvSaveCode:
                MobclickAgent.onEvent(this, "meirirenwu_btn_jiaruweixinqun_baocunerweima");
                getPermission();
                break;
            case R.id.tvCodeSure:
                MobclickAgent.onEvent(this, "meirirenwu_btn_jiaruweixinqun_queren");
                // getText().toString() is never null, so this catches only an empty field. A code
                // of spaces passes and is sent as typed.
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    DialogUtil.showToast(JoinWeChatGroupActivity.this, "验证码不能为空");
                    return;
                }
                groupCode();
                break;
        }
    }

    /**
     * Posts the typed code with the same signed credentials as WxGroup. On success it toasts the
     * server message and finishes; on failure it stays open for another try.
     */
    private void groupCode() {
        DialogUtil.showLoading(this);
        Map<String, String> maps = new HashMap<>();
        maps.put("sign", SystemUtil.getSign());
        // Timestamp in whole seconds.
        maps.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        maps.put("is_app", CommonFunction.getBasePostStr());
        maps.put("code",etCode.getText().toString());
        maps.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        maps.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());

        OkHttpUtils.post().
                url("https://app-api.example/api/home/groupCode")
                .params(maps)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The loading indicator is dismissed on both paths, so it never stays up
                        // after a reply or an error.
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(JoinWeChatGroupActivity.this, "网络错误,请检查你的网络");
                        com.orhanobut.logger.Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        DialogUtil.dismissLoading();
                        com.orhanobut.logger.Logger.json(response);
                        CommonBean bean = new Gson().fromJson(response, CommonBean.class);
                        // Both branches show the server's message; only status "1" closes the
                        // page.
                        if (bean.getStatus().equals("1")){
                            DialogUtil.showToast(JoinWeChatGroupActivity.this,bean.getMsg());
                            finish();
                        }else {
                            DialogUtil.showToast(JoinWeChatGroupActivity.this,bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Fetches the group details shown on the page. The reply's pic, title, text and img fill ivBg,
     * tvTitle, tvIntro and ivCode.
     */
    private void WxGroup() {
        DialogUtil.showLoading(this);
        Map<String, String> maps = new HashMap<>();
        maps.put("sign", SystemUtil.getSign());
        maps.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        maps.put("is_app", CommonFunction.getBasePostStr());
        maps.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        maps.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());

        OkHttpUtils.post().
                url("https://app-api.example/api/Nutrient/WxGroup")
                .params(maps)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(JoinWeChatGroupActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        DialogUtil.dismissLoading();
                        Logger.json(response);
                        WxGroupBean bean = new Gson().fromJson(response, WxGroupBean.class);
                        if ("1".equals(bean.getStatus())) {
                            // The background is loaded only when pic is present, so ivBg keeps its
                            // layout default otherwise.
                            if (bean.getData().getPic() != null){
                                Glide.with(JoinWeChatGroupActivity.this).load(bean.getData().getPic()==null?"":bean.getData().getPic()).into(ivBg);
                            }
                            tvTitle.setText(bean.getData().getTitle());
                            tvIntro.setText(bean.getData().getText());
                            // Both null and empty img leave codeUrl and ivCode unchanged.
                            if (bean.getData().getImg() != null && !"".equals(bean.getData().getImg())) {
                                codeUrl = bean.getData().getImg();
                                Picasso.get().load(bean.getData().getImg()).into(ivCode);
                            }
                        } else {
                            DialogUtil.showToast(JoinWeChatGroupActivity.this, bean.getMsg());
                        }

                    }
                });
    }

    /**
     * Requests storage write with request code 100. The result arrives at listener rather than
     * returning here.
     */
    private void getPermission() {
        AndPermission.with(this)
                .requestCode(100)
                .permission(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).callback(listener)
                .start();
    }

    /**
     * Handles the permission result. A grant saves the code image; a denial either points the user
     * to settings or asks again.
     */
    PermissionListener listener = new PermissionListener() {

        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
            // Checks the permission again before writing, rather than relying only on the granted
            // list passed in.
            boolean b = AndPermission.hasPermission(JoinWeChatGroupActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (b) {
                SavePhotoUtil.saveImageToGallery(JoinWeChatGroupActivity.this, codeUrl);
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            DialogUtil.showToast(JoinWeChatGroupActivity.this, "为了正常保存图片，请开启此权限");
            // Once the user has chosen to always deny, asking again would not show a prompt, so
            // only the settings hint is given.
            if (AndPermission.hasAlwaysDeniedPermission(JoinWeChatGroupActivity.this, deniedPermissions)) {
                DialogUtil.showToast(JoinWeChatGroupActivity.this, "保存图片所需权限被禁止，请到设置中开启");
            } else {
                // Asks again, so the prompt repeats until the user grants it or always denies.
                getPermission();
            }
        }
    };

    /**
     * MAIN thread mode delivers on the UI thread, so the toast works whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isSaveEvent(SavePhotoEvent event) {
        if(event.isSuccess()){
            DialogUtil.showToast(this,"保存成功!");
        }else{
            DialogUtil.showToast(this,"保存失败，请重试");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
