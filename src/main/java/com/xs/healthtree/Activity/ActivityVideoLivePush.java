/*
 * Runs a camera live-push screen: a start panel asks the server for a push address, then the SDK
 * pusher opens the camera preview and streams to that address. onCreate builds one pusher and one
 * config that every later step edits and hands back with setConfig. The start button leads to
 * getPushRtmp, whose successful response calls startRTMPPush, and the panel is removed only when
 * that returns true. Push events can stop the push, switch to software encoding or show a
 * temporary network tip. Lifecycle callbacks pause and resume the preview view, pause and resume
 * background music only while mIsPushing is set, and tear the push down in onDestroy.
 */
package com.xs.healthtree.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.xs.healthtree.AppConfig;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseBeanCallBack;
import com.xs.healthtree.Net.Constant3;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.StatusBarUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ActivityVideoLivePush extends BaseActivity {
    @BindView(R.id.pusher_tx_cloud_view)
    TXCloudVideoView mPusherView;
    @BindView(R.id.pusher_tv_net_error_warning)
    TextView mTvNetBusyTips;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.liveContainer)
    FrameLayout liveContainer;

    /**
     * True from a successful startPusher call until stopRTMPPush; onResume and onStop check it
     * before touching background music.
     */
    private boolean mIsPushing;


    /**
     * Single config edited by startRTMPPush, the event handler and setRotationForActivity; each
     * edit is followed by setConfig, except in setRotationForActivity when no push is running,
     * where startRTMPPush's own call applies it.
     */
    private TXLivePushConfig mLivePushConfig;
    private TXLivePusher mLivePusher;
    /**
     * Address text from the server; it may hold several entries joined by "###", and startRTMPPush
     * uses only the first.
     */
    private String pushUrl;

    /**
     * These beauty values are passed unchanged to setBeautyFilter in startRTMPPush; nothing in
     * this class changes them.
     */
    private int mBeautyLevel = 5;
    private int mBeautyStyle = 0;  //美颜风格
    private int mWhiteningLevel = 3;
    private int mRuddyLevel = 2;
    /**
     * When false, startRTMPPush calls switchCamera once, right after starting the preview.
     */
    private boolean mFrontCamera = true;

    /**
     * Passed to setVideoResolution before each push start and never changed here.
     */
    private int mCurrentVideoResolution = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_live_push);
        // Views must be bound before initStart adds the start panel to liveContainer.
        ButterKnife.bind(this);

        // From Lollipop on, content is laid out behind a transparent status bar; older versions
        // use StatusBarUtil instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            getWindow().getDecorView().setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            StatusBarUtil.setTransparentForImageViewInFragment(this, null);
            StatusBarUtil.setLightMode(this);
        }
        // Pusher and config are created once and kept for the activity's whole life, so every
        // start attempt and stopRTMPPush reuse the same objects.
        mLivePushConfig = new TXLivePushConfig();
        mLivePusher = new TXLivePusher(this);
        mLivePusher.setConfig(mLivePushConfig);

        initStart();
    }

    /**
     * Puts the start panel into liveContainer. The close button leaves the screen. The start
     * button shows loading and sends the request; the panel is removed only once the push starts.
     */
    private void initStart() {
        // Inflated with no parent, so the root's own layout attributes are not applied and addView
        // below gives it the container's default parameters.
        View startView = LayoutInflater.from(this).inflate(R.layout.patch_live_start,null);
        TextView tvStart = startView.findViewById(R.id.tvStart);
        ImageView ivClose = startView.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel itself stays until a push really starts, so a failed attempt can be
                // retried from the same button.
                DialogUtil.showLoading(ActivityVideoLivePush.this);
                getPushRtmp();
            }
        });
        liveContainer.addView(startView);
    }

    /**
     * Posts the base parameters to the push-address endpoint. A response with status 1 and a
     * non-null data block stores rtmp_url in pushUrl and tries startRTMPPush; any other response
     * shows the server's msg as a toast. Request errors are left to the base callback.
     */
    private void getPushRtmp() {
        OkHttpUtils.post().url(Constant3.LIVE_GET_RTMP).params(NetHelper.getBaseParamterMap()).build().execute(new BaseBeanCallBack(RtmpUrlBean.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onBeanResponse(Object gsonBean, int id) {
                super.onBeanResponse(gsonBean, id);
                RtmpUrlBean bean = (RtmpUrlBean) gsonBean;
                if (bean.getStatus() == 1 && bean.getData() != null) {
                    pushUrl = bean.getData().getRtmp_url();
                    // The start panel is cleared only on success; an invalid address or a -5
                    // result leaves it in place.
                    if (startRTMPPush()) {
                        liveContainer.removeAllViews();
                    }
                } else {
                    DialogUtil.showToast(ActivityVideoLivePush.this,bean.getMsg());
                }
            }
        });
    }

    /**
     * Shows the network tip for 5000 ms. The isShown check means an event arriving while the tip
     * is visible posts no second hide and does not extend the time, e.g. events at 0 s and 3 s
     * still hide it at 5 s.
     */
    private void showNetBusyTips() {
        if (!mTvNetBusyTips.isShown()) {
            mTvNetBusyTips.setVisibility(View.VISIBLE);
            mTvNetBusyTips.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTvNetBusyTips.setVisibility(View.GONE);
                }
            }, 5000);
        }
    }

    private boolean startRTMPPush() {
        boolean timeFlag = false;
        String tRTMPURL = "";
        String inputUrl = pushUrl;
        if (!TextUtils.isEmpty(inputUrl)) {
            // Input such as "###x" gives an empty first entry, which then fails the check below.
            String[] url_array = inputUrl.split("###");
            if (url_array.length > 0) {
                tRTMPURL = url_array[0];
            }
        }

        if (!TextUtils.isEmpty(tRTMPURL) && tRTMPURL.trim().toLowerCase().startsWith("rtmp://")) {
            /**
             * 推流之前先设置视频view的可见性
             */
            mPusherView.setVisibility(View.VISIBLE);

            /**
             * 设置事件监听器
             */
            mLivePusher.setPushListener(new ITXLivePushListener() {
                @Override
                public void onPushEvent(int event, Bundle param) {
                    final String msg = param.getString("EVT_MSG");
                    String str = "receive event: " + event + ", " + msg;
                    Log.d(AppConfig.LOG_TAG, str);
                    // Any negative code toasts its message here; negative codes other than the
                    // four below only show this toast and the push keeps running.
                    if (event < 0) {
                        Toast.makeText(ActivityVideoLivePush.this.getApplicationContext(),
                                param.getString("EVT_MSG"),
                                Toast.LENGTH_SHORT).show();
                    }
                    if (event == -1307 || event == -1313
                            || event == -1301 || event == -1302) {
                        //直播失败，停止推流
                        stopRTMPPush();
                    } else if (event == 1103) {
                        Toast.makeText(ActivityVideoLivePush.this.getApplicationContext(),
                                param.getString("EVT_MSG"),
                                Toast.LENGTH_SHORT).show();
                        // 硬件加速失败，改用软编码
                        mLivePushConfig.setHardwareAcceleration(0);
                        // Re-applied at once so the running pusher gets the software-encoding
                        // setting.
                        mLivePusher.setConfig(mLivePushConfig);
                    } else if (event == 1005) {
                        // Only logs; EVT_PARAM2 is reported as the resolution and EVT_PARAM1 as
                        // the bitrate.
                        Log.d(AppConfig.LOG_TAG, "change resolution to " + param.getInt("EVT_PARAM2") + ", bitrate to"
                                + param.getInt("EVT_PARAM1"));
                    } else if (event == 1006) {
                        Log.d(AppConfig.LOG_TAG, "change bitrate to" + param.getInt("EVT_PARAM1"));
                    } else if (event == 1101) {
                        showNetBusyTips();
                    }
                }

                /**
                 * 网络状态通知回调
                 * @param bundle
                 */
                @Override
                public void onNetStatus(Bundle bundle) {
                    getStatus(bundle);
                    Log.d(AppConfig.LOG_TAG, "Current status, CPU:" + bundle.getString("CPU_USAGE") +
                            ", RES:" + bundle.getInt("VIDEO_WIDTH") + "*" + bundle.getInt("VIDEO_HEIGHT") +
                            ", SPD:" + bundle.getInt("NET_SPEED") + "Kbps" +
                            ", FPS:" + bundle.getInt("VIDEO_FPS") +
                            ", ARA:" + bundle.getInt("AUDIO_BITRATE") + "Kbps" +
                            ", VRA:" + bundle.getInt("VIDEO_BITRATE") + "Kbps");
                }
            });

            mLivePusher.setBGMNofify(new TXLivePusher.OnBGMNotify() {
                @Override
                public void onBGMStart() {

                }

                @Override
                public void onBGMProgress(final long progressMS, final long durationMS) {

                }

                @Override
                public void onBGMComplete(int errCode) {

                }
            });


            // Decoded at the drawable's own density (see decodeResource) and used as the pause
            // image.
            Bitmap bitmap = decodeResource(this.getResources(), R.drawable.live_pause_publish);
            mLivePushConfig.setPauseImg(bitmap);
            mLivePushConfig.setPauseImg(300, 5);
            mLivePushConfig.setPauseFlag(1);

            // The settings below are collected on the config and applied together by the setConfig
            // call before the preview starts.
            mLivePushConfig.setVideoResolution(mCurrentVideoResolution);
            mLivePusher.setBeautyFilter(mBeautyStyle, mBeautyLevel, mWhiteningLevel, mRuddyLevel);
            // 这里设置竖屏推流，因此RenderRotation是竖屏模式
            mLivePusher.setRenderRotation(0);
            // 还原APP的横竖屏设置
            setRotationForActivity();
            // Needed even though setRotationForActivity edited the config: that method calls
            // setConfig only when the pusher reports it is pushing, so on a fresh start this line
            // is what applies the home orientation.
            mLivePusher.setConfig(mLivePushConfig);

            // The preview starts on mPusherView, made visible above, before startPusher is called.
            mLivePusher.startCameraPreview(mPusherView); // 启动相机预览

            //不使用前置摄像头时切换摄像头
            if (!mFrontCamera) {
                mLivePusher.switchCamera();
            }

            // Only -5 is handled as a failure here; any other return value sets mIsPushing and
            // makes this method return true.
            int ret = mLivePusher.startPusher(tRTMPURL.trim());
            if (ret == -5) {
                final String errInfo = "License 校验失败";
                // The span covers the text inside the brackets: errInfo is 12 characters and "
                // 详情请点击[" adds 7, so start is 19; the 12-character link text gives end 31, leaving
                // the closing bracket at index 31 outside the span.
                int start = (errInfo + " 详情请点击[").length();
                int end = (errInfo + " 详情请点击[License 使用指南").length();
                SpannableStringBuilder spannableStrBuidler = new SpannableStringBuilder(errInfo + " 详情请点击[License 使用指南]");
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Opens the guide address in whatever app handles a view intent.
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse("https://cloud.tencent.com/document/product/454/34750");
                        intent.setData(content_url);
                        ActivityVideoLivePush.this.startActivity(intent);
                    }
                };
                spannableStrBuidler.setSpan(new ForegroundColorSpan(Color.BLUE), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStrBuidler.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                TextView tv = new TextView(this);
                // Without LinkMovementMethod the TextView would not pass taps to the
                // ClickableSpan.
                tv.setMovementMethod(LinkMovementMethod.getInstance());
                tv.setText(spannableStrBuidler);
                tv.setPadding(20, 0, 20, 0);
                // 启动失败，stopRTMPPush()
                AlertDialog.Builder dialogBuidler = new AlertDialog.Builder(this);
                dialogBuidler.setTitle("推流失败")
                        .setView(tv)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The method has already returned false by the time this runs, so
                                // after stopping, the start panel remains for another attempt.
                                stopRTMPPush();
                            }
                        });
                dialogBuidler.show();
            } else {
                mIsPushing = true;
                timeFlag = true;
            }
        } else {
            // Reached for an empty or non-rtmp address; nothing was started, so the method returns
            // false.
            Toast.makeText(getApplicationContext(), "推流地址不合法，目前支持rtmp推流!", Toast.LENGTH_SHORT).show();
        }
        return timeFlag;
    }

    /**
     * Formats the status bundle into four padded rows: widths 14, 14, 12; then four of 8; then 14,
     * 14, 12; then two of 14. "%-14s" left-aligns and pads to 14 characters but never cuts longer
     * text.
     */
    private String getStatus(Bundle status) {
        String str = String.format("%-14s %-14s %-12s\n%-8s %-8s %-8s %-8s\n%-14s %-14s %-12s\n%-14s %-14s",
                "CPU:" + status.getString("CPU_USAGE"),
                "RES:" + status.getInt("VIDEO_WIDTH") + "*" + status.getInt("VIDEO_HEIGHT"),
                "SPD:" + status.getInt("NET_SPEED") + "Kbps",
                "JIT:" + status.getInt("NET_JITTER"),
                "FPS:" + status.getInt("VIDEO_FPS"),
                "GOP:" + status.getInt("VIDEO_GOP") + "s",
                "ARA:" + status.getInt("AUDIO_BITRATE") + "Kbps",
                "QUE:" + status.getInt("AUDIO_CACHE") + "|" + status.getInt("VIDEO_CACHE"),
                "DRP:" + status.getInt("AUDIO_DROP") + "|" + status.getInt("VIDEO_DROP"),
                "VRA:" + status.getInt("VIDEO_BITRATE") + "Kbps",
                "SVR:" + status.getString("SERVER_IP"),
                "AUDIO:" + status.getString("AUDIO_PLAY_INFO")
        );
        return str;
    }

    /**
     * 按资源的原始密度解码图片
     *
     * @param resources
     * @param resId
     * @return
     */
    private Bitmap decodeResource(Resources resources, int resId) {
        // openRawResource fills value with the density of the bucket the drawable came from; using
        // that as the target density, which decodeResource also takes as the source density,
        // decodes the bitmap without scaling.
        TypedValue value = new TypedValue();
        resources.openRawResource(resId, value);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inTargetDensity = value.density;
        return BitmapFactory.decodeResource(resources, resId, opts);
    }

    /**
     * Called from the four failure events, the license dialog and onDestroy, so it can run when no
     * push was started; it stops music, preview and push, hides the view, clears the pause image
     * and resets mIsPushing.
     */
    private void stopRTMPPush() {
        mLivePusher.stopBGM();
        mLivePusher.stopCameraPreview(true);
        mLivePusher.setPushListener(null);
        mLivePusher.stopPusher();
        mPusherView.setVisibility(View.GONE);
        mLivePushConfig.setPauseImg(null);
        mIsPushing = false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        // The preview view is always resumed; background music is resumed only while a push is
        // running.
        super.onResume();
        if (mPusherView != null) {
            mPusherView.onResume();
        }
        if (mIsPushing) {
            if (mLivePusher != null) {
                mLivePusher.resumeBGM();
            }
        }
    }

    @Override
    public void onStop() {
        // Pausing happens in onStop rather than onPause, so the preview keeps running while the
        // activity is only partly covered.
        super.onStop();
        if (mPusherView != null) {
            mPusherView.onPause();
        }
        if (mIsPushing) {
            if (mLivePusher != null) {
                mLivePusher.pauseBGM();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs even when nothing was pushed; the view is destroyed only after the preview has been
        // stopped on it.
        stopRTMPPush();
        if (mPusherView != null) {
            mPusherView.onDestroy();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-reads the display rotation after a configuration change and updates the home
        // orientation.
        setRotationForActivity();
    }

    /**
     * Maps the display rotation to a home orientation value, e.g. ROTATION_90 yields 0 and
     * ROTATION_270 yields 2; an unmatched value keeps the initial 1.
     */
    private void setRotationForActivity() {
        int mobileRotation = getWindowManager().getDefaultDisplay().getRotation();
        int pushRotation = 1;
        switch (mobileRotation) {
            case Surface.ROTATION_0:
                pushRotation = 1;
                break;
            case Surface.ROTATION_90:
                pushRotation = 0;
                break;
            case Surface.ROTATION_180:
                pushRotation = 3;
                break;
            case Surface.ROTATION_270:
                pushRotation = 2;
                break;
            default:
                break;
        }

        // 因为这里主要是手机朝向对推流的影响,所以只设置 Home朝向
        mLivePusher.setRenderRotation(0);
        mLivePushConfig.setHomeOrientation(pushRotation);

        // Only a running push gets the config here; before a push, startRTMPPush applies it with
        // its own setConfig call.
        if (mLivePusher.isPushing()) {
            mLivePusher.setConfig(mLivePushConfig);
        }
    }

    /**
     * Response read by getPushRtmp: status 1 with a data block means success and data.rtmp_url
     * becomes pushUrl; otherwise msg is shown.
     */
    static class RtmpUrlBean {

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

            private String rtmp_url;
            private String play_rul;

            public String getRtmp_url() {
                return rtmp_url;
            }

            public void setRtmp_url(String rtmp_url) {
                this.rtmp_url = rtmp_url;
            }

            public String getPlay_rul() {
                return play_rul;
            }

            public void setPlay_rul(String play_rul) {
                this.play_rul = play_rul;
            }
        }
    }
}
