package com.xs.healthtree.Activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.xs.healthtree.AppConfig;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseApplication;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.CameraResultBean;
import com.xs.healthtree.Dialog.DialogCommonNoticeSingle;
import com.xs.healthtree.Dialog.ICommonDialogSingle;
import com.xs.healthtree.Event.CameraResultEvent;
import com.xs.healthtree.IntentKeys;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.BitmapUtil;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.StatusBarUtil;
import com.xs.healthtree.Utils.SystemUtil;
import com.xs.healthtree.View.roundimage.RoundedImageView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

/**
 * Confirmation screen for a photo that has just been taken. It shows the local image, looks up the
 * location once location permission is granted, and on confirm uploads the photo with the address
 * label. It then forwards the server result to CameraResultActivity; isLocating decides whether
 * confirm may submit.
 */
public class CameraConfirmActivity extends BaseActivity {

    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.ivImg)
    RoundedImageView ivImg;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvLocationRefresh)
    TextView tvLocationRefresh;
    /**
     * Local file path taken from the intent bundle; it is used to display the image, as the upload
     * body, and is passed on to the result screen.
     */
    private String imgPath;
    private String cameraNotice;
    /**
     * Set from the upload response just before the save-permission request, and read by
     * picListener on a background thread.
     */
    private String netSavedPicPath;
    /**
     * The three default fields are filled only on a successful location fix; only city and
     * district go into the label, and province is just stored.
     */
    private String defaultCity;
    private String defaultStreet;
    private String defaultProvince;
    /**
     * Starts true so confirm is refused until a location attempt ends or location permission is
     * denied; it is cleared in listener.onFailed and in the location callback.
     */
    private boolean isLocating = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_confirm);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#1d2338"), 0);
        tvNormalTitle.setText("");
        // Without the bundle there is no image path, so the screen shows the load-failure toast
        // and closes.
        Bundle b = getIntent().getBundleExtra(IntentKeys.BUNDLE);
        if (b != null) {
            imgPath = b.getString(IntentKeys.CAMERA_PHOTO_LOCAL_PATH);
            cameraNotice = b.getString(IntentKeys.CAMERA_INFO);
            tvTitle.setText(cameraNotice);
            try {
                // Sets the image height to the screen width minus the x60 dimension, e.g. a width
                // of 1080 px and a dimension of 60 px gives 1020 px. Any exception in this block,
                // including the NullPointerException that new File throws for a null imgPath,
                // leads to the failure toast and back().
                ivImg.getLayoutParams().height = (int) (BaseApplication.getScreenWidth() - getResources().getDimension(R.dimen.x60));
                Uri uri = Uri.fromFile(new File(imgPath));
                Glide.with(this).load(uri).into(ivImg);
                // Location permission is requested only after the image load has been set up.
                getPermission();
            } catch (Exception e) {
                DialogUtil.showToast(this, "加载失败！");
                back();
            }
        } else {
            DialogUtil.showToast(this, "加载失败！");
            back();
        }
    }


    /**
     * Requests coarse and fine location, with the result going to listener; the refresh button
     * calls this again. Request code 100 is shared with getPermissionSavePic, and each call routes
     * its result to its own callback.
     */
    private void getPermission() {
        AndPermission.with(this)
                .requestCode(100)
                .permission(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .callback(listener)
                .start();
    }

    PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            // The delayed location start runs only when storage and camera permission are also
            // held. Otherwise takeLocation is not called and isLocating keeps its current value,
            // so confirm keeps showing the wait toast.
            if (AndPermission.hasPermission(CameraConfirmActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                // takeLocation runs one second after the grant.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        takeLocation();
                    }
                }, 1000);
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            // On denial the label falls back to the unknown-place text and isLocating is cleared,
            // so the user can still submit with that text as the address.
            DialogUtil.showToast(CameraConfirmActivity.this, "请开启定位权限才能正常拍摄广告照片");
            tvLocationRefresh.setVisibility(View.GONE);
            tvLocation.setVisibility(View.VISIBLE);
            tvLocation.setText("未知地点");
            isLocating = false;
            // An extra toast points to settings when the denial is permanent.
            if (AndPermission.hasAlwaysDeniedPermission(CameraConfirmActivity.this, deniedPermissions)) {
                DialogUtil.showToast(CameraConfirmActivity.this, "定位所需权限被禁止，请到设置中开启");
            }
        }
    };

    @OnClick({R.id.ivBack, R.id.tvBack, R.id.tvConfirm, R.id.tvLocationRefresh})
    public void onViewClicked(View view) {
        // Both back controls close the screen, and only tvBack logs an analytics event. The
        // confirm event is logged whether or not submit runs.
        switch (view.getId()) {
            case R.id.ivBack:
                back();
                break;
            case R.id.tvBack:
                back();
                MobclickAgent.onEvent(this, "paiyipai_btn_fabu_chongpai");
                break;
            case R.id.tvConfirm:
                // Submitting waits until locating has finished.
                if (!isLocating) {
                    submit();
                } else {
                    DialogUtil.showToast(this, "正在定位中，请稍后");
                }
                MobclickAgent.onEvent(this, "paiyipai_btn_fabu_queren");
                break;
            case R.id.tvLocationRefresh:
                // Refresh repeats the permission request, which leads back to takeLocation when
                // granted.
                getPermission();
                break;
        }
    }

    /**
     * 发起提交
     */
    private void submit() {
        // The loading dialog stays up until the response or error callback dismisses it.
        DialogUtil.showLoading(this, "主人请稍等，正在鉴定这张照片的价值~");
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Content-Disposition", "form-data;filename=enctype");
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("sign", SystemUtil.getSign());
        // The timestamp is sent in seconds: 1234567890 ms becomes "1234567".
        paramsMap.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        paramsMap.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        paramsMap.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        // Strips the "拍摄于：" prefix, so "拍摄于：AB" is sent as "AB"; an empty label sends the
        // unknown-place text instead.
        paramsMap.put("address", TextUtils.isEmpty(tvLocation.getText()) ? "未知地点" : tvLocation.getText().toString().replace("拍摄于：", ""));
        OkHttpUtils.post()
                .params(paramsMap)
                .url("https://app-server.example/api/user/upload")
                .addFile("file", System.currentTimeMillis() + ".png", new File(imgPath))
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error the loading dialog is only dismissed, and no message
                        // is shown.
                        DialogUtil.dismissLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        DialogUtil.dismissLoading();
                        // Statuses 1, 701 and 702 take the result path, status 2 shows a notice
                        // dialog, and any other status toasts the server msg.
                        CameraResultBean bean = new Gson().fromJson(response, CameraResultBean.class);
                        if (bean.getStatus() == 1 || bean.getStatus() == 701 || bean.getStatus() == 702) {
                            netSavedPicPath = bean.getData().getPic();
                            // Asks for storage permission before navigating; its callback
                            // downloads the server picture and saves it on a worker thread.
                            getPermissionSavePic();
                            Bundle b = new Bundle();
                            b.putString(IntentKeys.CAMERA_SHARE_LINK, bean.getData().getShare_url());
                            b.putString(IntentKeys.CAMERA_PHOTO_LOCAL_PATH, imgPath);
                            b.putString(IntentKeys.CAMERA_PHOTO_PATH, bean.getData().getPic());
                            b.putSerializable(IntentKeys.CAMERA_RESULT_BEAN, bean);
                            b.putString(IntentKeys.CAMERA_INFO, TextUtils.isEmpty(tvTitle.getText()) ? "" : tvTitle.getText().toString());
                            // Sends the fixed "拍摄于：未知地点" when the label reads "定位中...", the
                            // unknown-place text, or is empty. Otherwise it sends the full label
                            // with its prefix, unlike the upload, which strips the prefix.
                            b.putString(IntentKeys.CAMERA_ADDRESS, ("定位中...".equals(tvLocation.getText().toString()) || "未知地点".equals(tvLocation.getText().toString()) || TextUtils.isEmpty(tvLocation.getText())) ? "拍摄于：未知地点" : tvLocation.getText().toString());
                            b.putInt(IntentKeys.CAMETA_DETAIL_FROM,1);

                            // The dialog flag defaults to 0. For 701 or 702 it is overwritten with
                            // the status and the server text, e.g. status 702 gives
                            // CAMERA_SHOW_DIALOG 702.
                            b.putInt(IntentKeys.CAMERA_SHOW_DIALOG, 0);
                            if (bean.getStatus() == 701 || bean.getStatus() == 702) {
                                b.putInt(IntentKeys.CAMERA_SHOW_DIALOG, bean.getStatus());
                                b.putString(IntentKeys.CAMERA_SHOW_DIALOG_INFO, bean.getData().getIs_text());
                            }
                            redirectTo(CameraResultActivity.class, true, b);
                        } else if (bean.getStatus() == 2) {
                            // For status 2, the dialog's message and button label come from the
                            // response data, and pressing the button calls share with null and
                            // "11".
                            DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(CameraConfirmActivity.this);
                            dialog.setSureTxt(bean.getData().getButton());
                            dialog.setMsgTxt(bean.getData().getText());
                            dialog.setCanceledOnTouchOutside(true);

                            dialog.setDialogSingle(new ICommonDialogSingle() {
                                @Override
                                public void onSingleSurePressed() {
                                    share(null, "11");
                                }
                            });
                            dialog.show();
                        } else {
                            DialogUtil.showToast(CameraConfirmActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Asks only for storage write permission; picListener repeats the request until it is granted
     * or permanently denied.
     */
    private void getPermissionSavePic() {
        AndPermission.with(this)
                .requestCode(100)
                .permission(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(picListener)
                .start();
    }

    PermissionListener picListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            if (AndPermission.hasPermission(CameraConfirmActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Picasso's get() loads synchronously and must not run on the main
                            // thread, which is why this runs inside a new Thread.
                            Bitmap bm = Picasso.get().load(netSavedPicPath).get();
                            BitmapUtil.saveBitmap(CameraConfirmActivity.this, bm);
                            DialogUtil.dismissLoading();
                        } catch (Exception e) {
                            // The failure toast is posted to the UI thread because this catch runs
                            // on the worker thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogUtil.showToast(CameraConfirmActivity.this, "保存失败，请重新尝试");
                                }
                            });
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            DialogUtil.showToast(CameraConfirmActivity.this, "为了正常保存图片，请开启此权限");
            if (AndPermission.hasAlwaysDeniedPermission(CameraConfirmActivity.this, deniedPermissions)) {
                DialogUtil.showToast(CameraConfirmActivity.this, "保存所需权限被禁止，请到设置中开启");
            } else {
                // A denial that is not permanent re-requests at once, so the prompt repeats until
                // the user grants it or denies it permanently.
                getPermissionSavePic();
            }
        }
    };


    @Subscribe
    public void onEvent(CameraResultEvent event) {
    }

    /**
     * Holds the client created by the most recent takeLocation; the listener stops it after its
     * first callback.
     */
    private AMapLocationClient mLocationClient = null;

    private void takeLocation() {
        // Sets the flag before the client starts, so confirm stays blocked for the whole lookup.
        isLocating = true;
        mLocationClient = new AMapLocationClient(this);
        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //只定位一次
        mLocationOption.setOnceLocation(true);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A null result skips the label update but still reaches the stop and flag reset
                // below.
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        Logger.i(AppConfig.LOG_TAG, "省：" + aMapLocation.getProvince() + "市：" + aMapLocation.getCity() + "区：" + aMapLocation.getDistrict());
                        defaultCity = aMapLocation.getCity();
                        defaultStreet = aMapLocation.getDistrict();
                        defaultProvince = aMapLocation.getProvince();
                        // The label joins city and district, e.g. city "A" and district "B" give
                        // "拍摄于：AB".
                        tvLocation.setText("拍摄于：" + defaultCity + defaultStreet);
                        tvLocationRefresh.setVisibility(View.GONE);
                        tvLocation.setVisibility(View.VISIBLE);
                    } else {
                        // On failure the label is hidden and the refresh button is shown so the
                        // user can retry.
                        DialogUtil.showToast(CameraConfirmActivity.this, "定位失败！");
                        tvLocationRefresh.setVisibility(View.VISIBLE);
                        tvLocation.setVisibility(View.GONE);
                    }
                }
                // Stopping the client and clearing isLocating run on every callback, whether it
                // succeeded, failed or got null.
                mLocationClient.stopLocation();
                isLocating = false;
            }
        });
        mLocationClient.startLocation();
    }
}
