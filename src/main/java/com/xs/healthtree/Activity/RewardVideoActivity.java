/*
 * Shows one full-screen rewarded video ad and tells the rest of the app when a view has earned its
 * reward. onCreate reads the caller's from value and picks one of three token requests. The reply
 * stores leader_token and a type number that chooses the ad source: 1 initToutiao, 2 initBaidu, 3
 * initTencent, 4 initWangx, and any other value initToutiao. On reward, each source posts an
 * EventBus event chosen by from (2 ad detail, 3 task, otherwise plain) carrying leader_token and a
 * source number 1 to 4, then calls setUnLoginRecord and back. initBaidu and initTencent share
 * reviewCount as their retry counter, and initWangx plays its own VideoView and can download an
 * APK through downloadApk.
 */
package com.xs.healthtree.Activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.fingerth.supdialogutils.SYSDiaLogUtils;
import com.google.gson.Gson;
import com.lijunhuayc.downloader.downloader.DownloadProgressListener;
import com.lijunhuayc.downloader.downloader.DownloaderConfig;
import com.lijunhuayc.downloader.downloader.WolfDownloader;
import com.maning.updatelibrary.InstallUtils;
import com.orhanobut.logger.Logger;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;
import com.xs.healthtree.AppConfig;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseApplication;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.VideoRecordUnLogin;
import com.xs.healthtree.Bean.WangxResponseBean;
import com.xs.healthtree.Bean.post.WangXPostBean;
import com.xs.healthtree.Dialog.DialogCommonNoticeSingle;
import com.xs.healthtree.Event.RewardVideoAdDetailEvent;
import com.xs.healthtree.Event.RewardVideoEvent;
import com.xs.healthtree.Event.RewardVideoTaskEvent;
import com.xs.healthtree.IntentKeys;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.SharedPreferencedKey;
import com.xs.healthtree.Utils.DateUtil;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.NetTypeUtil;
import com.xs.healthtree.Utils.NotificationUtils;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.SystemUtil;
import com.xs.healthtree.View.CountDownProgressBar;
import com.xs.healthtree.View.roundimage.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Every way out of this screen goes through back(): the back key is swallowed, so token failures,
 * dialog dismissals and the ad callbacks are the only exits.
 */
public class RewardVideoActivity extends BaseActivity {

    /**
     * Root container bound by ButterKnife in onCreate; only the initWangx path clears it and puts
     * its own inflated layout in it.
     */
    @BindView(R.id.rlAll)
    RelativeLayout rlAll;

    /**
     * Token from the token reply, copied unchanged into every reward event; it stays null until a
     * reply with status 1 arrives.
     */
    private String leader_token;
    /**
     * Caller context: 2 and 3 pick their own token request and event class; 1 comes from a bundle
     * without the key, and 0 stays when there is no bundle at all, and both lead to loadToken and
     * RewardVideoEvent.
     */
    private int from;
    /**
     * Read from the bundle and passed on only inside RewardVideoAdDetailEvent, that is only when
     * from is 2.
     */
    private boolean doMainCheck;

    //头条
    private TTAdManager ttAdManager;
    /**
     * Created anew on each initToutiao call from the SDK's ad manager, with this activity as
     * context.
     */
    private TTAdNative mTTAdNative;
    /**
     * Holds the ad handed to onRewardVideoAdLoad; its listeners are attached there and it is shown
     * at once.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * AD_COUNT goes to AdSlot.setAdCount, and AD_REWARD_COUNT below is the reward amount sent with
     * the reward name.
     */
    private int AD_COUNT = 2;
    private int AD_REWARD_COUNT = 3;

    //百度
    public RewardVideoAd mRewardVideoAd;
    /**
     * Turned true after the first Baidu failure, so the analytics event is counted once per screen
     * while reportError still runs on every failure.
     */
    private boolean hasLoadedErr;
    /**
     * Set by playCompletion; onAdClose only posts a reward event when it is true, and closes the
     * screen either way.
     */
    private boolean hasBaiduComplete;

    //腾讯
    private RewardVideoAD rewardVideoAD;
    /**
     * Reset to false just before each Tencent loadAD and set true in onADLoad, so the check there
     * sees the current attempt.
     */
    private boolean adLoaded;//广告是否加载完成
    /**
     * Set true by onVideoCached and reset before each Tencent load, together with adLoaded.
     */
    private boolean videoCached;
    /**
     * Set by the Tencent onReward callback; onADClose posts the event and leaves only when it is
     * true.
     */
    private boolean hasTecentGetReward;


    /**
     * Player handed over in the VideoView's onPrepared; the mute toggle does nothing while it is
     * still null.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Stays null unless the initWangx reply was parsed; onResume and onPause start and pause it
     * only when set.
     */
    private VideoView rewardVideo;
    /**
     * Turned true by either the countdown finishing or the video completing; until then taps on
     * the countdown view are ignored.
     */
    private boolean hasWangxComplete;
    /**
     * App package name taken from the initWangx reply.
     */
    private String packageName;

    /**
     * Both notification helpers are rebuilt by initDownload at the start of each download so
     * progress updates have a target.
     */
    private NotificationUtils.ChannelBuilder channelBuilder;
    private NotificationUtils notificationUtils;
    /**
     * isDownloading keeps downloadApk from starting a second download; success, failure and stop
     * clear it, a pause does not.
     */
    private WolfDownloader wolfDownloader;
    private boolean isDownloading;
    /**
     * Set to the external storage root only when the state is MEDIA_MOUNTED; otherwise it keeps
     * whatever value it had.
     */
    private File saveDir = null;
    private boolean mHasShowDownloadActive = false;
    private int interactionType;

    /**
     * Failed-load counter shared by initBaidu and initTencent and never reset; with a limit of 10
     * the failure handlers allow one first try plus 10 retries, and the 11th failure (count 11)
     * ends retrying.
     */
    private int reviewCount = 0;
    private int reviewCountLimit = 10;

    /**
     * Gson shape of the token reply: status, msg and a data object carrying the ad source type and
     * the token.
     */
    static class TokenBean {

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
         * type picks the ad source (1 to 4) and token becomes leader_token.
         */
        public static class DataBean {

            private int type;
            private String token;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getToken() {
                return token;
            }

            public void setToken(String token) {
                this.token = token;
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView below, otherwise Android
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_toutiao_ad);
        ButterKnife.bind(this);

        // The caller's extras come nested inside a bundle under IntentKeys.BUNDLE, not as
        // top-level intent extras.
        Bundle bundle = getIntent().getBundleExtra(IntentKeys.BUNDLE);
        if(bundle != null){
            from = bundle.getInt(IntentKeys.AD_REWARD_VIDEO_FROM, 1);
            doMainCheck = bundle.getBoolean(IntentKeys.AD_REWARD_VIDEO_MAIN_CHECK,false);
            // Example: from 3 asks loadTokenTask for the token, and the later reward event is a
            // RewardVideoTaskEvent.
            if(from == 2){
                loadTokenAddetail();
            }else if(from == 3){
                loadTokenTask();
            }else{
                loadToken();
            }
        }else{
            loadToken();
        }

    }

    /**
     * 获取激励视频广告位的广告id
     * */
    private void loadTokenTask() {
        // Same reply handling as loadTokenAddetail; only the request target differs.
        Map<String, String> params = NetHelper.getBaseParamterMap();
        OkHttpUtils.post().url("https://app-server.example//api/home/multipleToken").params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Any network error shows a toast and closes the screen without trying an ad.
                DialogUtil.showToast(RewardVideoActivity.this,"加载错误");
                back();
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                // Status 1 stores the token and starts the source named by type; 400 shows a
                // notice that closes the screen on dismiss; any other status shows the server's
                // msg and closes.
                TokenBean bean = new Gson().fromJson(response,TokenBean.class);
                if(bean.getStatus() == 1){
                    leader_token = bean.getData().getToken();
                    if(bean.getData().getType() == 1){
                        //头条
                        initToutiao();
                    }else if(bean.getData().getType() == 2){
                        //百度
                        initBaidu();
                    }else if(bean.getData().getType() == 3){
                        //腾讯
                        initTencent();
                    }else if(bean.getData().getType() == 4){
                        // 万象优对
                        initWangx();
                    }else{
                        // Unknown type values fall back to the initToutiao source.
                        initToutiao();
                    }
                }else if(bean.getStatus() == 400){
                    //关闭广告位
                    DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(RewardVideoActivity.this);
                    dialog.setMsgTxt("敬请期待");
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            back();
                        }
                    });
                    // The dialog is shown only while the activity is not finishing, since showing
                    // a dialog on a finishing window can fail with a bad window token.
                    if (!isFinishing()) {
                        dialog.show();
                    }
                }else{
                    DialogUtil.showToast(RewardVideoActivity.this,bean.getMsg());
                    back();
                }
            }
        });
    }

    /**
     * 万象优对广告
     * */
    private void initWangx() {
        // Builds the ad request body field by field, sends it as JSON, and on reply builds and
        // plays the video screen itself.
        String key = "YOUR_WANGX_KEY";
        String apptoken = "YOUR_WANGX_APPTOKEN";
        String adslot = "YOUR_WANGX_ADSLOT_ID";
        String versionName = SystemUtil.getVerName(RewardVideoActivity.this);
        WangXPostBean bean = new WangXPostBean();
        // The sign is the md5 of key followed directly by apptoken.
        bean.setSign(SystemUtil.md5(key + apptoken));
        bean.setTest("1");
        bean.setApptoken(apptoken);
        WangXPostBean.DataBean dataBean = new WangXPostBean.DataBean();
        WangXPostBean.DataBean.AppBean appBean = new WangXPostBean.DataBean.AppBean();
        WangXPostBean.DataBean.AppBean.AppVersionBean appVersionBean = new WangXPostBean.DataBean.AppBean.AppVersionBean();
        // The version name must have at least three dot-separated parts: "2.3.1" gives major "2",
        // minor "3", micro "1"; with fewer parts the indexing throws before any request goes out.
        appVersionBean.setMajor(versionName.split("\\.")[0]);
        appVersionBean.setMinor(versionName.split("\\.")[1]);
        appVersionBean.setMicro(versionName.split("\\.")[2]);
        appBean.setApp_version(appVersionBean);
        dataBean.setApp(appBean);
        WangXPostBean.DataBean.AdslotBean adslotBean = new WangXPostBean.DataBean.AdslotBean();
        adslotBean.setAdslot_id(adslot);
        // Ad slot size and, further down, screen size are both the screen width and height as
        // decimal strings.
        adslotBean.setAdslot_size(new WangXPostBean.DataBean.AdslotBean.AdslotSizeBean(String.valueOf(BaseApplication.getScreenWidth()),String.valueOf(BaseApplication.getScreenHeight())));
        dataBean.setAdslot(adslotBean);
        WangXPostBean.DataBean.DeviceBean deviceBean = new WangXPostBean.DataBean.DeviceBean();
        deviceBean.setOs_type("1");
        WangXPostBean.DataBean.DeviceBean.OsVersionBean osVersionBean = new WangXPostBean.DataBean.DeviceBean.OsVersionBean();
        String osVersion = android.os.Build.VERSION.RELEASE;
        // The whole release string, for example "9" or "8.1.0", goes in as major.
        osVersionBean.setMajor(osVersion);
        deviceBean.setOs_version(osVersionBean);
        // device_type is "2" for a tablet and "1" otherwise; vendor below reuses the brand.
        deviceBean.setDevice_type(SystemUtil.isPad(this)?"2":"1");
        deviceBean.setBrand(android.os.Build.BRAND);
        deviceBean.setModel(android.os.Build.MODEL);
        deviceBean.setVendor(android.os.Build.BRAND);
        deviceBean.setScreen_size(new WangXPostBean.DataBean.DeviceBean.ScreenSizeBean(String.valueOf(BaseApplication.getScreenWidth()),String.valueOf(BaseApplication.getScreenHeight())));
        WangXPostBean.DataBean.DeviceBean.UdidBean udidBean = new WangXPostBean.DataBean.DeviceBean.UdidBean();
        udidBean.setImei(SystemUtil.getIMEI(this));
        udidBean.setAndroid_id(SystemUtil.getAndroidDriveUUID());
        deviceBean.setUdid(udidBean);
        dataBean.setDevice(deviceBean);
        WangXPostBean.DataBean.NetworkBean networkBean = new WangXPostBean.DataBean.NetworkBean();
        // Connection and operator types are the integer codes from NetTypeUtil sent as strings.
        networkBean.setConnection_type(String.valueOf(NetTypeUtil.getInstance(this).GetNetworkTypeInt()));
        networkBean.setOperator_type(String.valueOf(NetTypeUtil.getSubscriptionOperatorType(this)));
        dataBean.setNetwork(networkBean);
        bean.setData(dataBean);
        if (!isFinishing()) {
            DialogUtil.showLoading(this);
        }
        // On error only the loading dialog is dismissed, so the screen stays open with no ad.
        OkHttpUtils.postString().url("http://api.mssp.adunite.com/v1.api").content(new Gson().toJson(bean)).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                DialogUtil.dismissLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                DialogUtil.dismissLoading();
                // Everything that reads the reply is inside the try, so a missing field throws
                // into the catch, which shows a toast and closes the screen.
                WangxResponseBean bean = new Gson().fromJson(response,WangxResponseBean.class);
                try{
                    packageName = bean.getWxad().getApp_package();
                    LayoutInflater inflater = LayoutInflater.from(RewardVideoActivity.this);
                    // The layout is inflated without a parent and only added to rlAll after the
                    // button setup below.
                    View videoView = inflater.inflate(R.layout.patch_reward_video_wangx,null);
                    rewardVideo = videoView.findViewById(R.id.vReward);
                    RelativeLayout rlVideoAll = videoView.findViewById(R.id.rlVideoAll);
                    CountDownProgressBar cdProcess = videoView.findViewById(R.id.cdProcess);
                    RelativeLayout rlVoice = videoView.findViewById(R.id.rlVoice);
                    RelativeLayout rlAdInfo = videoView.findViewById(R.id.rlAdInfo);
                    RoundedImageView rivAd = videoView.findViewById(R.id.rivAd);
                    TextView tvDownLoad = videoView.findViewById(R.id.tvDownLoad);
                    TextView tvTitle = videoView.findViewById(R.id.tvTitle);
                    TextView tvDes = videoView.findViewById(R.id.tvDes);
                    // interaction_type decides the action button: "0" and "4" add none, "1" opens
                    // a link, "2" and "7" download or open an installed app, "3" shows a label,
                    // "9" handles a deep link with a fallback.
                    switch (bean.getWxad().getInteraction_type()){
                        case "0":
                            //展示
                            break;
                        case "1":
                            //跳转 文字内容
                            tvDownLoad.setText("打开连接");
                            tvDownLoad.setVisibility(View.VISIBLE);
                            tvDownLoad.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The link is read from the reply only when tapped and opened
                                    // with a plain ACTION_VIEW intent.
                                    Uri uri = Uri.parse(bean.getWxad().getStrLinkUrl());
                                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                                    startActivity(intent);
                                }
                            });
                            break;
                        case "2":
                            //下载文字
                            tvDownLoad.setText("点击下载");
                            // The download listener is set first; if the app is already installed
                            // the next block replaces it with a launch listener, because a later
                            // setOnClickListener overwrites the earlier one.
                            tvDownLoad.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if(bean.getWxad().getYd() != null){
                                        String url = bean.getWxad().getYd().getFile_url();
                                        downloadApk(url,tvDownLoad);
                                    }
                                }
                            });
                            // isHasApp asks PackageManager for the package named in the reply.
                            if(isHasApp(bean.getWxad().getApp_package())){
                                tvDownLoad.setText("打开应用");
                                tvDownLoad.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        startActivity(getPackageManager().getLaunchIntentForPackage(bean.getWxad().getApp_package()));
                                    }
                                });
                            }
                            tvDownLoad.setVisibility(View.VISIBLE);
                            break;
                        case "3":
                            //下载跳转按钮
                            tvDownLoad.setText("点击下载");
                            // Both listeners in this case have empty bodies and the second
                            // replaces the first, so tapping the button here only shows its label.
                            tvDownLoad.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //万象优对自己的下载
                                }
                            });
                            if(isHasApp(bean.getWxad().getApp_package())){
                                tvDownLoad.setText("打开应用");
                            }
                            tvDownLoad.setVisibility(View.VISIBLE);
                            tvDownLoad.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //万象优对自己的跳转
                                }
                            });
                            break;
                        case "4":
                            break;
                        case "7":
                            //下载文字行动按钮
                            tvDownLoad.setText("点击下载");
                            tvDownLoad.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if(bean.getWxad().getYd() != null){
                                        String url = bean.getWxad().getYd().getFile_url();
                                        downloadApk(url,tvDownLoad);
                                    }
                                }
                            });
                            if(isHasApp(bean.getWxad().getApp_package())){
                                tvDownLoad.setText("打开应用");
                                tvDownLoad.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        startActivity(getPackageManager().getLaunchIntentForPackage(bean.getWxad().getApp_package()));
                                    }
                                });
                            }
                            tvDownLoad.setVisibility(View.VISIBLE);
                            break;
                        case "9":
                            //深度链接
                            if(bean.getWxad().getFallback_type() != null){
                                if("1".equals(bean.getWxad().getFallback_type())){
                                    try{
                                        tvDownLoad.setVisibility(View.VISIBLE);
                                        tvDownLoad.setText("打开连接");
                                        Uri uri = Uri.parse(bean.getWxad().getDeeplink_url());
                                        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                                        startActivity(intent);
                                    }catch (Exception e){

                                    }
                                }else if("2".equals(bean.getWxad().getFallback_type())){
                                    tvDownLoad.setVisibility(View.VISIBLE);
                                    tvDownLoad.setText("点击下载");
                                    tvDownLoad.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if(bean.getWxad().getYd() != null){
                                                String url = bean.getWxad().getYd().getFile_url();
                                                downloadApk(url,tvDownLoad);
                                            }
                                        }
                                    });
                                }
                            }
                            break;
                    }
                    // -1 is MATCH_PARENT for both width and height, so the video area fills the
                    // inflated layout and is centred.
                    RelativeLayout.LayoutParams rlParam = new RelativeLayout.LayoutParams(-1,-1);
                    rlParam.addRule(RelativeLayout.CENTER_IN_PARENT);
                    rlVideoAll.setLayoutParams(rlParam);
                    // Old children are removed first, so only this ad layout is left in rlAll.
                    rlAll.removeAllViews();
                    rlAll.addView(videoView);
                    // Ad details and the countdown are filled in only once the video is prepared,
                    // because getDuration needs a prepared player.
                    rewardVideo.setVideoPath(bean.getWxad().getVideo_url());
                    rewardVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mediaPlayer = mp;
                            Glide.with(RewardVideoActivity.this).load(bean.getWxad().getIcon_src() == null ? "":bean.getWxad().getIcon_src()).into(rivAd);
                            tvTitle.setText(bean.getWxad().getAd_title());
                            tvDes.setText(bean.getWxad().getDescription());
                            cdProcess.setVisibility(View.VISIBLE);
                            rlVoice.setVisibility(View.VISIBLE);
                            rlAdInfo.setVisibility(View.VISIBLE);
                            // The countdown runs for the video's length in milliseconds; when it
                            // ends the close tap is accepted even if playback has not reported
                            // completion.
                            cdProcess.setDuration(rewardVideo.getDuration(),new CountDownProgressBar.OnFinishListener(){

                                @Override
                                public void onFinish() {
                                    hasWangxComplete = true;
                                }
                            }, new CountDownProgressBar.onProgressListener(){

                                @Override
                                public void onProgress(int progress) {

                                }
                            });
                        }
                    });
                    rewardVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            hasWangxComplete = true;
                        }
                    });
                    // The countdown view doubles as the close control: once hasWangxComplete is
                    // true a tap posts the event with source 4, records it and closes.
                    cdProcess.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(hasWangxComplete){
                                if(from == 2){
                                    //大视频
                                    EventBus.getDefault().post(new RewardVideoAdDetailEvent(leader_token,4,doMainCheck));
                                }else if(from == 3){
                                    //定时任务
                                    EventBus.getDefault().post(new RewardVideoTaskEvent(leader_token,4));
                                }else{
                                    //首页
                                    EventBus.getDefault().post(new RewardVideoEvent(leader_token,4));
                                }
                                // Recorded before back() so the record is written even though the
                                // screen is closing.
                                setUnLoginRecord();
                                back();
                            }
                        }
                    });
                    // start() is called before preparation finishes; VideoView keeps the request
                    // and begins playback once prepared.
                    rewardVideo.start();
                    rlVoice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The selected state of rlVoice means muted: selecting sets volume
                            // 0,0, clearing sets 1,1, and start() keeps playback running after the
                            // toggle.
                            if(mediaPlayer != null){
                                if(!rlVoice.isSelected()){
                                    rlVoice.setSelected(true);
                                    mediaPlayer.setVolume(0,0);
                                }else{
                                    rlVoice.setSelected(false);
                                    mediaPlayer.setVolume(1,1);
                                }
                                mediaPlayer.start();
                            }
                        }
                    });
                }catch (Exception e){
                    DialogUtil.showToast(RewardVideoActivity.this,"广告加载失败,请重新尝试");
                    back();
                }
            }
        });
    }

    /**
     * Starts one multi-threaded APK download and turns the button into a progress label, then into
     * an install control; taps while isDownloading is true do nothing.
     */
    private void downloadApk(String url, TextView tvDownLoad) {
        if (!isDownloading) {
            initDownload();
            // A timestamp in the name gives each download its own file.
            String fileName = "gdd_ad_wx" + DateUtil.getTimeStamp() + ".apk";
            isDownloading = true;
            System.out.println(Environment.getExternalStorageState() + "------mounted");
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                saveDir = Environment.getExternalStorageDirectory();//sd卡
            } else {
                Toast.makeText(this, "SDCard不存在或者写保护", Toast.LENGTH_SHORT).show();
            }
            // Three threads download into saveDir under the generated file name.
            wolfDownloader = new DownloaderConfig()
                    .setThreadNum(3)
                    .setDownloadUrl(url) //设置下载地址
                    .setSaveDir(saveDir) //设置保存路径
                    .setFileName(fileName)
                    .setDownloadListener(new DownloadProgressListener() {
                        @Override
                        public void onDownloadTotalSize(int totalSize) {
                        }

                        @Override
                        public void updateDownloadProgress(int size, float progress, float speedInt) {
                            Logger.e("" + size);
                            // The notification shows progress out of 100, with the float progress
                            // cut to an int, for example 42.7 shown as 42.
                            notificationUtils.notifyProgress(0, null, R.mipmap.ic_launcher, R.mipmap.ic_launcher_round, "ticker", "", "健康森林", "正在下载", 100, (int) progress);
                            // Only an exact 100f turns the button into an install control using a
                            // file URI built from saveDir and fileName; any other value shows as
                            // text, for example "42.5%".
                            if (progress == 100f) {
                                tvDownLoad.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setDataAndType(Uri.parse("file://" +
                                                        saveDir + "/" + fileName),
                                                "application/vnd.android.package-archive");
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }
                                });
                                tvDownLoad.setText("安装应用");
                            } else {
                                tvDownLoad.setText(progress + "%");
                            }
                        }

                        @Override
                        public void onDownloadSuccess(String apkPath) {
                            // On success the progress dialog is dismissed, install is started
                            // through InstallUtils, and isDownloading is cleared so another
                            // download can begin.
                            SYSDiaLogUtils.dismissProgress();
                            Toast.makeText(RewardVideoActivity.this, "下载成功\n" + apkPath, Toast.LENGTH_SHORT).show();
                            InstallUtils.installAPK(RewardVideoActivity.this, apkPath, new InstallUtils.InstallCallBack() {
                                @Override
                                public void onSuccess() {
                                    Toast.makeText(RewardVideoActivity.this, "正在安装程序", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onFail(Exception e) {
                                    Toast.makeText(RewardVideoActivity.this, "安装失败:" + e.toString(), Toast.LENGTH_SHORT).show();
                                }
                            });
                            isDownloading = false;
                        }

                        @Override
                        public void onDownloadFailed() {
                            // Failure and stop reset the label and clear isDownloading so the user
                            // can try again.
                            Toast.makeText(RewardVideoActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                            SYSDiaLogUtils.dismissProgress();
                            tvDownLoad.setText("开始下载");
                            isDownloading = false;
                        }

                        @Override
                        public void onPauseDownload() {
                            Toast.makeText(RewardVideoActivity.this, "下载暂停", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onStopDownload() {
                            Toast.makeText(RewardVideoActivity.this, "下载停止", Toast.LENGTH_SHORT).show();
                            isDownloading = false;
                            tvDownLoad.setText("开始下载");
                        }
                    })
                    .buildWolf(this);
            wolfDownloader.startDownload();
        }
    }

    /**
     * 判断是否有应用存在
     * */
    private boolean isHasApp(String packageName) {
        // Returns true when PackageManager has the package; NameNotFoundException leaves
        // packageInfo null and gives false.
        PackageInfo packageInfo = null;
        try {
            // 获取指定包名的包信息
            packageInfo = getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo!=null;
    }

    /**
     * 获取激励视频广告位的广告id
     * */
    private void loadTokenAddetail() {
        // Used when from is 2; the reply is handled the same way as in loadTokenTask.
        Map<String, String> params = NetHelper.getBaseParamterMap();
        OkHttpUtils.post().url("https://app-server.example/api/home/leaderTokenBai").params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUtil.showToast(RewardVideoActivity.this,"加载错误");
                back();
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                TokenBean bean = new Gson().fromJson(response,TokenBean.class);
                if(bean.getStatus() == 1){
                    leader_token = bean.getData().getToken();
                    if(bean.getData().getType() == 1){
                        //头条
                        initToutiao();
                    }else if(bean.getData().getType() == 2){
                        //百度
                        initBaidu();
                    }else if(bean.getData().getType() == 3){
                        //腾讯
                        initTencent();
                    }else if(bean.getData().getType() == 4){
                        // 万象优对
                        initWangx();
                    }else{
                        initToutiao();
                    }
                }else if(bean.getStatus() == 400){
                    //关闭广告位
                    DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(RewardVideoActivity.this);
                    dialog.setMsgTxt("敬请期待");
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            back();
                        }
                    });
                    if (!isFinishing()) {
                        dialog.show();
                    }
                }else{
                    DialogUtil.showToast(RewardVideoActivity.this,bean.getMsg());
                    back();
                }
            }
        });
    }


    /**
     * 获取激励视频广告位的广告id
     * */
    private void loadToken() {
        // Default token request; on top of the shared reply handling it has a status 500 branch.
        Map<String, String> params = NetHelper.getBaseParamterMap();
        OkHttpUtils.post().url("https://app-server.example/api/home/leaderToken").params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUtil.showToast(RewardVideoActivity.this,"加载错误");
                back();
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                // Status 500 shows the server's msg in a dialog that back-key and outside taps
                // can't cancel and that has its close button on; dismissing it closes the screen.
                TokenBean bean = new Gson().fromJson(response,TokenBean.class);
                if(bean.getStatus() == 1){
                    leader_token = bean.getData().getToken();
                    if(bean.getData().getType() == 1){
                        //头条
                        initToutiao();
                    }else if(bean.getData().getType() == 2){
                        //百度
                        initBaidu();
                    }else if(bean.getData().getType() == 3){
                        //腾讯
                        initTencent();
                    }else if(bean.getData().getType() == 4){
                        // 万象优对
                        initWangx();
                    }else{
                        initToutiao();
                    }
                }else if(bean.getStatus() == 400){
                    DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(RewardVideoActivity.this);
                    dialog.setMsgTxt("敬请期待");
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            back();
                        }
                    });
                    if (!isFinishing()) {
                        dialog.show();
                    }
                }else if(bean.getStatus() == 500){
                    if (!isFinishing()) {
                        DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(RewardVideoActivity.this);
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCloseShow(true);
                        dialog.setMsgTxt(bean.getMsg());
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                back();
                            }
                        });
                        // The second isFinishing check repeats the outer one, just before show.
                        if (!isFinishing()) {
                            dialog.show();
                        }
                    }
                }else{
                    DialogUtil.showToast(RewardVideoActivity.this,bean.getMsg());
                    back();
                }
            }
        });
    }

    /**
     * 屏蔽返回键
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * 头条广告
     * */
    private void initToutiao() {
        // The loading dialog is dismissed in onAdShow, onVideoError or onSkippedVideo.
        if (!isFinishing()) {
            DialogUtil.showLoading(this);
        }
        ttAdManager = TTAdSdk.getAdManager();
        // Logs the SDK version reported by the ad manager.
        Logger.i(AppConfig.LOG_TAG + "reward-video-version ", "" + ttAdManager.getSDKVersion());
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);

        // Asks for a portrait 1080x1920 slot with deep links, AD_COUNT ads, a named reward of
        // AD_REWARD_COUNT, and the stored user "id" (empty when absent).
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppConfig.WM_REWARD_CODE)
                .setImageAcceptedSize(1080, 1920)
                .setSupportDeepLink(true)
                .setAdCount(AD_COUNT)
                .setRewardName("广告豆")
                .setRewardAmount(AD_REWARD_COUNT)
                .setUserID((String) SharedPreferencesUtils.getParam(BaseApplication.getContext(), "id", "")) //用户id
                .setOrientation(1) //竖屏
                .setMediaExtra("media_extra")
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String code) {

            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {

                // The interaction listener is attached before showRewardVideoAd is called below,
                // so no callbacks from the show are missed.
                mttRewardVideoAd = ttRewardVideoAd;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        DialogUtil.dismissLoading();
                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    // Closing always posts the reward event with source 1, whether or not the
                    // video finished or onRewardVerify ran.
                    @Override
                    public void onAdClose() {
                        if (from == 2) {
                            //大视频
                            EventBus.getDefault().post(new RewardVideoAdDetailEvent(leader_token, 1,doMainCheck));
                        }else if(from == 3){
                            //定时任务
                            EventBus.getDefault().post(new RewardVideoTaskEvent(leader_token, 1));
                        } else {
                            //首页
                            EventBus.getDefault().post(new RewardVideoEvent(leader_token, 1));
                        }
                        setUnLoginRecord();
                        back();

                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError() {
                        DialogUtil.showToast(RewardVideoActivity.this, "视频加载错误");
                        DialogUtil.dismissLoading();
                        back();
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {

                    }

                    // Skipping closes the screen with no reward event and no unlogged record.
                    @Override
                    public void onSkippedVideo() {
                        back();
                        DialogUtil.dismissLoading();
                    }
                });
                // The ad is shown as soon as it loads, without waiting for onRewardVideoCached.
                mttRewardVideoAd.showRewardVideoAd(RewardVideoActivity.this);
                // The download listener is attached after the show call; its callbacks have empty
                // bodies.
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                    }
                });
            }

        });
    }

    /**
     * 百度广告
     * */
    private void initBaidu() {
        // Loading is shown only on the first attempt (reviewCount 0), so retries from onAdFailed
        // don't open another dialog.
        if(reviewCount == 0 && !isFinishing()){
            DialogUtil.showLoading(this);
        }
        //实例化激励视频广告，传入代码位ID，listener可接收广告加载相关回调
        mRewardVideoAd = new RewardVideoAd(RewardVideoActivity.this, AppConfig.BD_AD_REWARD_CODE, new RewardVideoAd.RewardVideoAdListener() {

            @Override
            public void onVideoDownloadSuccess() {
                // Logs whether the ad reports ready once its video has downloaded.
                Log.i(AppConfig.LOG_TAG + "baidu_reward_video", "onVideoDownloadSuccess,isReady=" + mRewardVideoAd.isReady());
            }

            @Override
            public void onVideoDownloadFailed() {
                Log.i(AppConfig.LOG_TAG + "baidu_reward_video", "onVideoDownloadFailed");
            }

            @Override
            public void playCompletion() {
                Log.i(AppConfig.LOG_TAG + "baidu_reward_video", "playCompletion");
                // Marks the video as watched to the end; onAdClose checks this flag.
                hasBaiduComplete = true;
            }

            @Override
            public void onAdShow() {
                Log.i(AppConfig.LOG_TAG + "baidu_reward_video", "onAdShow");
                // The loading dialog opened on the first attempt is dismissed when the ad appears.
                DialogUtil.dismissLoading();
            }

            @Override
            public void onAdClick() {
                Log.i(AppConfig.LOG_TAG + "baidu_reward_video", "onAdClick");
            }

            /**
             * 关闭广告页时触发，播放完成后才发放奖励
             * @param process   激励视频进度
             */
            @Override
            public void onAdClose(float process) {
                // Unlike Tencent's onADClose, this closes the screen on every close; the reward
                // event and record happen only after playCompletion.
                Log.i(AppConfig.LOG_TAG + "baidu_reward_video", "onAdClose" + process);
                if (hasBaiduComplete) {
                    if (from == 2) {
                        //大视频
                        EventBus.getDefault().post(new RewardVideoAdDetailEvent(leader_token, 2,doMainCheck));
                    }else if(from == 3){
                        //定时任务
                        EventBus.getDefault().post(new RewardVideoTaskEvent(leader_token, 2));
                    } else {
                        //首页
                        EventBus.getDefault().post(new RewardVideoEvent(leader_token, 2));
                    }
                    setUnLoginRecord();
                }
                back();
            }

            /**
             * 广告加载失败，超过重试次数后改用头条广告
             * @param message   失败原因
             */
            @Override
            public void onAdFailed(String message) {
                // Trace with limit 10: failures 1 to 10 raise reviewCount to 1..10 and call
                // initBaidu again; failure 11 makes it 11, over the limit, and switches to
                // initToutiao.
                if (!hasLoadedErr) {
                    MobclickAgent.onEvent(BaseApplication.getContext(), "load_baidu_video_on_add_failed");
                }
                MobclickAgent.reportError(BaseApplication.getContext(), "百度激励视频错误：" + message);
                Log.i(AppConfig.LOG_TAG + "baidu_reward_video", "onAdFailed_" + message);
                reviewCount++;
                if (reviewCount <= reviewCountLimit) {
                    initBaidu();
                } else {
                    initToutiao();
                }
                hasLoadedErr = true;
            }
        }, false);
        // show() is called right after load() in the same call, without waiting for
        // onVideoDownloadSuccess.
        mRewardVideoAd.load();
        mRewardVideoAd.show();
    }

    /**
     * 腾讯广告
     * */
    private void initTencent() {
        // Unlike initBaidu, loading is shown on every attempt, including retries.
        DialogUtil.showLoading(this);
        rewardVideoAD = new RewardVideoAD(this, AppConfig.TX_AD_APPID, AppConfig.TX_REWARD_CODE, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                // The ad is shown from here as soon as it has loaded; onVideoCached is not waited
                // for.
                adLoaded = true;
                String log = "load ad success ! expireTime = " + new Date(System.currentTimeMillis()
                        + rewardVideoAD.getExpireTimestamp() - SystemClock.elapsedRealtime());
                if (adLoaded && rewardVideoAD != null) {
                    if (!rewardVideoAD.hasShown()) {
                        long delta = 1000; //广告过期时间的缓冲，单位ms
                        // The ad is shown only while at least delta (1000 ms) remains before it
                        // expires: with expiry at 50,000 ms of elapsed time, 48,500 shows it,
                        // 49,200 gives the expired toast.
                        if (SystemClock.elapsedRealtime() < (rewardVideoAD.getExpireTimestamp() - delta)) {
                            rewardVideoAD.showAD();
                        } else {
                            DialogUtil.showToast(RewardVideoActivity.this, "激励视频广告已过期, 请重新查看");
                        }
                    } else {
                        // An ad that was already shown is reloaded while reviewCount is within the
                        // limit; this branch does not increase reviewCount, only onError does.
                        if(reviewCount <= reviewCountLimit){
                            initTencent();
                        }else{
                            DialogUtil.showToast(BaseApplication.getContext(), "视频加载错误");
                            DialogUtil.dismissLoading();
                            back();
                        }
                    }
                } else {
                    if(reviewCount <= reviewCountLimit){
                        initTencent();
                    }else{
                        DialogUtil.showToast(BaseApplication.getContext(), "视频加载错误");
                        DialogUtil.dismissLoading();
                        back();
                    }
                }
            }

            /**
             * 视频素材缓存成功
             */
            @Override
            public void onVideoCached() {
                videoCached = true;
            }

            @Override
            public void onADShow() {
            }

            @Override
            public void onADExpose() {
            }

            @Override
            public void onReward() {
                // Marks the reward as earned; onADClose depends on it.
                hasTecentGetReward = true;
            }

            @Override
            public void onADClick() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onADClose() {
                // The event, record and back() happen only after onReward; a close without reward
                // leaves the screen open.
                if (hasTecentGetReward) {
                    if (from == 2) {
                        //大视频
                        EventBus.getDefault().post(new RewardVideoAdDetailEvent(leader_token, 3,doMainCheck));
                    }else if(from == 3){
                        //定时任务
                        EventBus.getDefault().post(new RewardVideoTaskEvent(leader_token, 3));
                    } else {
                        //首页
                        EventBus.getDefault().post(new RewardVideoEvent(leader_token, 3));
                    }
                    setUnLoginRecord();
                    back();
                }
            }

            @Override
            public void onError(AdError adError) {
                String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                        adError.getErrorCode(), adError.getErrorMsg());
                // Same count as Baidu: 10 retries after the first try, then after the 11th error a
                // toast is shown, loading is dismissed and the screen closes instead of switching
                // source.
                reviewCount++;
                if(reviewCount <= reviewCountLimit){
                    initTencent();
                }else{
                    DialogUtil.showToast(BaseApplication.getContext(), "视频加载错误");
                    DialogUtil.dismissLoading();
                    back();
                }
            }
        }, false);

        // Flags are reset before each load, so the check in onADLoad refers to this attempt.
        adLoaded = false;
        videoCached = false;

        rewardVideoAD.loadAD();
    }

    @Override
    protected boolean setStatusBar() {
        return false;
    }

    @Subscribe
    public void onEvent(RewardVideoEvent event) {

    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        // Both ads are null until their own path has run, so only the active one is resumed.
        super.onResume();
        if (mRewardVideoAd != null) {
            mRewardVideoAd.resume();
        }
        if (rewardVideo != null) {
            // Restarts the initWangx video when coming back to the screen; onPause below pauses
            // it.
            rewardVideo.start();
        }
    }

    @Override
    protected void onPause() {
        // Mirrors onResume: pauses the Baidu ad and the initWangx video when they exist.
        super.onPause();
        if (mRewardVideoAd != null) {
            mRewardVideoAd.pause();
        }
        if (rewardVideo != null) {
            rewardVideo.pause();
        }
    }

    private void initDownload() {
        // Sets up a high-importance channel that bypasses do-not-disturb, with sound, light,
        // vibration and badge off, and shows its messages on the lock screen.
        channelBuilder = new NotificationUtils.ChannelBuilder(
                "一号频道组",//渠道组
                "二号频道",//渠道id
                "二号频道名字",//渠道名字
                NotificationManager.IMPORTANCE_HIGH //渠道重要程度
        )
                .setChannelName("二号频道名字")//渠道名字
                .setByPassDnd(true)
                .setLightColor(Color.GREEN)
                .setShowBadge(false)
                .setEnableLight(false)
                .setEnableSound(false)
                .setEnableVibrate(false)//设置震动
                .setVisibility(Notification.VISIBILITY_PUBLIC);//设置在锁屏时显示消息
        notificationUtils = new NotificationUtils(this, channelBuilder);
        // Registers the channel and its group with the same ids and names as the builder above.
        notificationUtils.init(
                "二号频道",//渠道id
                "二号频道名字",//渠道名字
                "一号频道组",//渠道组id
                "一号频道组名字"//渠道组名字
        );
    }

    /**
     * 未登录状态下的视频观看累计
     */
    private void setUnLoginRecord() {
        // Adds one time entry, in milliseconds, to the stored unlogged record each time a reward
        // is earned; does nothing when logged in.
        if (!AppConfig.isLogin()) {
            //未登录
            String videoRecord = (String) SharedPreferencesUtils.getParam(RewardVideoActivity.this, SharedPreferencedKey.sp_unlogin_video_record, "");
            // With no saved record, a new one is created with a single entry (aid 0, current time)
            // and an empty video list.
            if (videoRecord == null || "".equals(videoRecord)) {
                VideoRecordUnLogin recordBean = new VideoRecordUnLogin();
                List<VideoRecordUnLogin.ErtBean> ertList = new ArrayList<>();
                VideoRecordUnLogin.ErtBean ertBean = new VideoRecordUnLogin.ErtBean();
                ertBean.setAid(0);
                ertBean.setDate_time("" + new Date().getTime());
                ertList.add(ertBean);
                List<VideoRecordUnLogin.VideoBean> videoList = new ArrayList<>();
                recordBean.setVideo(videoList);
                recordBean.setErt(ertList);
                SharedPreferencesUtils.setParam(RewardVideoActivity.this, SharedPreferencedKey.sp_unlogin_video_record, new Gson().toJson(recordBean));
            } else {
                try {
                    // Otherwise the entry is appended, for example a stored list [A] becomes [A,
                    // B]; a record that fails to parse is left as it is.
                    VideoRecordUnLogin recordBean = new Gson().fromJson(videoRecord, VideoRecordUnLogin.class);
                    VideoRecordUnLogin.ErtBean ertBean = new VideoRecordUnLogin.ErtBean();
                    ertBean.setDate_time("" + new Date().getTime());
                    if (recordBean.getErt() != null) {
                        List<VideoRecordUnLogin.ErtBean> ertList = recordBean.getErt();
                        ertList.add(ertBean);
                    } else {
                        List<VideoRecordUnLogin.ErtBean> ertList = new ArrayList<>();
                        ertList.add(ertBean);
                        recordBean.setErt(ertList);
                    }
                    SharedPreferencesUtils.setParam(RewardVideoActivity.this, SharedPreferencedKey.sp_unlogin_video_record, new Gson().toJson(recordBean));
                } catch (Exception e) {

                }
            }
        }
    }
}
