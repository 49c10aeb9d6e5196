/*
 * Runs the app's main screen. It hosts five tab fragments in one container, and on launch it
 * starts a chain of server requests that may each add a popup, dialog or overlay on top of that
 * container. Tab buttons and many EventBus events both end in changeTabs, and the returned button
 * is kept as currentTab for the next switch. Reward-video events go through one shared handler,
 * doRewardVideoFinish, which chooses a dialog from the response status. State such as notice
 * counts, throttle timestamps and guest reward totals lives in SharedPreferences, and several
 * values are shared with other screens through AppConfig statics. EventBus registration happens in
 * onCreate and is undone in onDestroy, so every subscriber below assumes that window.
 */
package com.xs.healthtree.Activity;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.Layout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.fingerth.supdialogutils.SYSDiaLogUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.lijunhuayc.downloader.downloader.DownloadProgressListener;
import com.lijunhuayc.downloader.downloader.DownloaderConfig;
import com.lijunhuayc.downloader.downloader.WolfDownloader;
import com.maning.updatelibrary.InstallUtils;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.xs.healthtree.AppConfig;
import com.xs.healthtree.Base.BaseApplication;
import com.xs.healthtree.Base.BaseBeanCallBack;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Base.BaseTabActivity;
import com.xs.healthtree.Bean.EmptyBean;
import com.xs.healthtree.Bean.EmptyStrDataBean;
import com.xs.healthtree.Bean.ShowAdBean;
import com.xs.healthtree.Bean.ZZNoticeBean;
import com.xs.healthtree.Dialog.DialogCommonNoticeSingle;
import com.xs.healthtree.Dialog.DialogFirstAdBean;
import com.xs.healthtree.Dialog.ICommonDialogSingle;
import com.xs.healthtree.Event.AdCoinGiveSuccessEvent;
import com.xs.healthtree.Event.CameraResultEvent;
import com.xs.healthtree.Event.CheckVersionEvent;
import com.xs.healthtree.Event.ClickFiveEvent;
import com.xs.healthtree.Event.ClickFourEvent;
import com.xs.healthtree.Event.ClickFriendCircleEvent;
import com.xs.healthtree.Event.ClickItemEvent;
import com.xs.healthtree.Event.ClickMainEvent;
import com.xs.healthtree.Event.ClickTwoEvent;
import com.xs.healthtree.Event.ExitLoginEvent;
import com.xs.healthtree.Event.GetMoneyGetRedEvent;
import com.xs.healthtree.Event.JumpCameraEvent;
import com.xs.healthtree.Event.JumpMainEvent;
import com.xs.healthtree.Event.JumpNewsEvent;
import com.xs.healthtree.Event.JumpPowerEvent;
import com.xs.healthtree.Event.JumpShopEvent;
import com.xs.healthtree.Event.LoadShandwPageUrlEvent;
import com.xs.healthtree.Event.LoginEvent;
import com.xs.healthtree.Event.LoginOutTimeEvent;
import com.xs.healthtree.Event.MainFloatAnimationEvent;
import com.xs.healthtree.Event.OrderAffirmEvent;
import com.xs.healthtree.Event.PopupPayEvent;
import com.xs.healthtree.Event.PopupShareEvent;
import com.xs.healthtree.Event.RefreshMainCountEvent;
import com.xs.healthtree.Event.RefreshMainFloatIcon;
import com.xs.healthtree.Event.RefreshSelfInvateCountEvent;
import com.xs.healthtree.Event.RefreshSelfNoticeEvent;
import com.xs.healthtree.Event.ResetTreeItemEvent;
import com.xs.healthtree.Event.RewardVideoAdDetailEvent;
import com.xs.healthtree.Event.RewardVideoEvent;
import com.xs.healthtree.Event.RewardVideoTaskEvent;
import com.xs.healthtree.Event.ShowSelfQRCodeEvent;
import com.xs.healthtree.Event.VideoWatchFinishEvent;
import com.xs.healthtree.Fragment.FragmentMain;
import com.xs.healthtree.Fragment.FragmentTask2;
import com.xs.healthtree.Fragment.FragmentZZCenter;
import com.xs.healthtree.Fragment.FriendGroup.FragmentFriendGroup;
import com.xs.healthtree.Fragment.MineFragment;
import com.xs.healthtree.IntentKeys;
import com.xs.healthtree.Net.Constant3;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.SharedPreferencedKey;
import com.xs.healthtree.Utils.ActivityManager;
import com.xs.healthtree.Utils.CommonFunction;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.GameUtil;
import com.xs.healthtree.Utils.GsonUtil;
import com.xs.healthtree.Utils.KefuUtil;
import com.xs.healthtree.Utils.NotificationUtils;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.StatusBarUtil;
import com.xs.healthtree.Utils.SystemUtil;
import com.xs.healthtree.Utils.VersionCheckUtil;
import com.xs.healthtree.View.MainTabBtn;
import com.xs.healthtree.View.RxTextTool;
import com.xs.healthtree.View.roundimage.RoundedImageView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.leolin.shortcutbadger.ShortcutBadger;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Main tab host. Fields bound with BindView are only valid after ButterKnife.bind in onCreate, and
 * every event handler below that touches a view depends on that having run first.
 */
public class MainActivity extends BaseTabActivity {
    @BindView(R.id.mtMain)
    MainTabBtn mtMain;
    @BindView(R.id.mtSelf)
    MainTabBtn mtSelf;
    @BindView(R.id.mtTask)
    MainTabBtn mtTask;
    @BindView(R.id.mtAd)
    MainTabBtn mtMarket;
    @BindView(R.id.mtFriend)
    MainTabBtn mtFriend;
    @BindView(R.id.mainContent)
    FrameLayout mainContent;
    @BindView(R.id.tvNoticeSelf)
    TextView tvNoticeSelf;
    @BindView(R.id.ivBottom)
    ImageView ivBottom;
    @BindView(R.id.ivNotice)
    ImageView ivNotice;
    @BindView(R.id.ivVideo)
    ImageView ivVideo;
    @BindView(R.id.llFloatBtn)
    LinearLayout llFloatBtn;
    /**
     * Tab currently on screen. It starts null, is passed as the "from" tab to every changeTabs
     * call, and is replaced by that call's return value, so each switch must store the result or
     * the next switch would start from a stale tab.
     */
    private MainTabBtn currentTab;
    /**
     * Armed by the first back press in exitBy2Click and disarmed by a Timer thread 2000 ms later.
     * A second press while it is true exits the process.
     */
    private Boolean isExit = false;
    /**
     * Type of the last item tapped, taken from ClickItemEvent. The ResetTreeItemEvent handler
     * reads it to pick the fruit animation ("fruit"), the red packet panel ("red") or nothing
     * ("red_share" or any other value).
     */
    private String clickType = "";
    private String brand = "";
    private boolean isShowed = false;
    private boolean isShowedMoney = false;
    @BindView(R.id.rlAll)
    RelativeLayout rlAll;
    /**
     * Cleared when the right float column's slide-back animation ends; the MainFloatAnimationEvent
     * handler checks it before sliding the column out.
     */
    private boolean isDoFloatAnim;
    /**
     * True while the watch-complete reward overlay is attached to rlAll. onBackPressed and
     * onKeyDown both ignore back presses while it is set, so the overlay can only be left through
     * its own buttons.
     */
    private boolean isAdvShowing;
    /**
     * Replaced by a new player on every loadMp3Voice call; the old one is released by its own
     * completion listener.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Request guard shared by the RewardVideoEvent and RewardVideoTaskEvent handlers: while either
     * request is in flight, both kinds of event are dropped. It is reset in both onError and
     * onResponse so a failed call does not block later ones.
     */
    private boolean isLoading;
    /**
     * Login-expired dialog. It is non-null while shown, so repeated LoginOutTimeEvents do not
     * stack dialogs, and it is set back to null when the user confirms.
     */
    private DialogCommonNoticeSingle dialog;
    private NotificationUtils twoUtils;
    private NotificationUtils.ChannelBuilder twoChannelBuilder;
    @BindView(R.id.ivGetFruit)
    ImageView ivGetFruit;

    public static String num = "";
    @BindView(R.id.tvSum)
    TextView tvSum;
    @BindView(R.id.rlGetFruit)
    RelativeLayout rlGetFruit;
    /**
     * Shared static value that getFruitAnim puts into tvSum as-is when the fruit animation plays.
     */
    public static String fruitNum = "";

    @BindView(R.id.tvGetRed)
    TextView tvGetRed;
    @BindView(R.id.tvGetRed2)
    TextView tvGetRed2;
    @BindView(R.id.tbGetRed)
    TextView tbGetRed;
    @BindView(R.id.rlGetRed)
    RelativeLayout rlGetRed;
    @BindView(R.id.ivRedClose)
    ImageView ivRedClose;
    @BindView(R.id.llFloatBtnLeft)
    LinearLayout llFloatBtnLeft;
    @BindView(R.id.ivGetRed)
    ImageView ivGetRed;
    /**
     * Set to true when the left float column slides out and back to false when its slide-back
     * ends. While it is true, a start event takes the slide-back branch instead.
     */
    private boolean isDoFloatAnimLeft;
    @BindView(R.id.ivKefu)
    ImageView ivKefu;
    private String newUserImgUrl;

    /**
     * Gives the base class this activity as its Context.
     */
    @Override
    protected Context getContent() {
        return this;
    }

    /**
     * Order matters here. isJump runs before setContentView, so routing from the launch intent
     * (version dialog or deep link) starts before any layout work. ButterKnife.bind comes before
     * EventBus.register, because a sticky or early event handler touching an unbound field would
     * fail. initTab must run before anything that switches tabs. Logged-in users get the
     * open-screen popup and notice count; guests on first start get the invite notice instead.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isJump();
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // On Lollipop and later the layout is drawn under a transparent status bar, so the home
        // fragment's header fills the top of the screen. Older versions fall back to
        // StatusBarUtil's image-view transparency and light mode. The same block is repeated
        // wherever the home or mine tab is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            StatusBarUtil.setTransparentForImageViewInFragment(this, null);
            StatusBarUtil.setLightMode(this);
        }
        StatusBarUtil.setStatusBarLightMode(this);
        initTab();
        initFloatIcon();
        // Sets the text size of the task tab's badge, which RefreshMainCountEvent later fills with
        // counts up to "99+".
        mtTask.setRightTextSize(getResources().getDimension(R.dimen.y16));

        // For logged-in users, getUserOpen may in turn fall through to getAdRewardNotice, so at
        // most one of these startup overlays is chosen per launch. refreshSelfNotice reads the
        // stored count synchronously.
        if (AppConfig.isLogin()) {
            getUserOpen();
            refreshSelfNotice();
        } else {
            if (AppConfig.ifFirstStart()) {
                loadNewNotice();
            }
        }
        // The guest reward-video quota is loaded only on first start; onResume resets it on every
        // resume through CommonFunction.
        if (AppConfig.ifFirstStart()) {
            CommonFunction.loadUnloginVideoTimes(MainActivity.this);
        }
        // Adds this activity to the app-wide ActivityManager stack.
        ActivityManager.getAppManager().addActivity(this);
    }

    /**
     * Asks the invite endpoint for a first-launch message for guests. A status of 1 with non-empty
     * string data shows DialogFirstAdBean with that text, and its positive button opens the login
     * screen. Any parse or dialog exception is caught and nothing is shown.
     */
    private void loadNewNotice() {
        OkHttpUtils.post().url("https://app-api.example/api/Usersinvite/frist")
                .params(NetHelper.getBaseParamterMap())
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        super.onError(call, e, i);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        super.onResponse(s, i);
                        try {
                            EmptyStrDataBean bean = new Gson().fromJson(s, EmptyStrDataBean.class);
                            if (bean.getStatus() == 1) {
                                if (bean.getData()!=null&&!"".equals(bean.getData())){
                                    DialogFirstAdBean dialog=new DialogFirstAdBean(MainActivity.this);
                                    dialog.showClose(true);
                                    dialog.setTvMsg(bean.getData());
                                    dialog.setiDialogFirstAdBean(new DialogFirstAdBean.IDialogFirstAdBean() {
                                        @Override
                                        public void clickPositiveBtn() {
                                            redirectTo(ActivityLogin.class);
                                        }
                                    });
                                    // The response comes back asynchronously, possibly after the
                                    // activity has started finishing; showing a dialog then would
                                    // fail with a bad window token, so the dialog is skipped.
                                    if (!isFinishing()){
                                        dialog.show();
                                    }
                                }
                            }
                        }catch (Exception e){

                        }

                    }
                });
    }

    /**
     * While the reward overlay is up, back does nothing; otherwise the default behaviour applies.
     */
    @Override
    public void onBackPressed() {
        if (!isAdvShowing)
            super.onBackPressed();
    }

    /**
     * Shows the logged-in open-screen picture a limited number of times. The server sends data.num
     * as the maximum, and the local count is stored as ShowOpenBean JSON. Worked example: num 3
     * with stored times 2 shows the picture and stores 3; the next launch sees 3 < 3 false and
     * calls getAdRewardNotice instead. A server status of 0 also goes straight to
     * getAdRewardNotice. Only the stored times value is read back; userId is written but not
     * compared.
     */
    private void getUserOpen() {
        OkHttpUtils.post().url("https://app-api.example//api/home/getOpen")
                .params(NetHelper.getBaseParamterMap())
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String s, int i) {
                        super.onResponse(s, i);
                        MainNewUserImgBean bean = new Gson().fromJson(s, MainNewUserImgBean.class);
                        if (bean.getStatus() == 1) {
                            int time = 0;
                            // A missing or unparsable stored value leaves time at 0, so the
                            // picture counts as never shown.
                            String showTimeString = (String) SharedPreferencesUtils.getParam(MainActivity.this, IntentKeys.MAIN_SHOW_OPEN_TIMES_BEAN, "");
                            if (showTimeString != null && !"".equals(showTimeString)) {
                                try {
                                    ShowOpenBean showOpenBean = new Gson().fromJson(showTimeString, ShowOpenBean.class);
                                    time = showOpenBean.getTimes();
                                } catch (Exception e) {

                                }
                            }
                            if (time < bean.getData().getNum()) {
                                ShowOpenBean showOpenBean = new ShowOpenBean();
                                showOpenBean.setUserId(AppConfig.getUserId());
                                // The count is written before the overlay is built, so a crash
                                // while building it still counts as one showing.
                                showOpenBean.setTimes(time + 1);
                                SharedPreferencesUtils.setParam(MainActivity.this, IntentKeys.MAIN_SHOW_OPEN_TIMES_BEAN, new Gson().toJson(showOpenBean));
                                // The overlay is inflated with no parent, so it has no layout
                                // params until rlAll.addView gives it defaults. The width and
                                // height changes below must therefore come after addView, or
                                // getLayoutParams would return null.
                                View picView = LayoutInflater.from(MainActivity.this).inflate(R.layout.patch_view_pic, null);
                                RoundedImageView ivImg = picView.findViewById(R.id.ivImg);
                                RelativeLayout rlNewUser = picView.findViewById(R.id.rlNewUser);
                                ImageView ivClose = picView.findViewById(R.id.ivClose);
                                ivClose.setVisibility(View.VISIBLE);
                                MainActivity.this.rlAll.addView(picView);
                                picView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                                picView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                                // Tapping the picture opens name verification when is_real is 1.
                                // Otherwise it opens the article detail for act_id, unless act_id
                                // is null or "0", which means no link. The overlay is removed in
                                // every case.
                                rlNewUser.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (bean.getData().getIs_real() == 1) {
                                            MainActivity.this.redirectTo(ActivityNameVerifyPreview.class);
                                        } else {
                                            if (bean.getData().getAct_id() != null && !"0".equals(bean.getData().getAct_id())) {
                                                Intent intent = new Intent();
                                                intent.setClass(MainActivity.this, NewDetailActivity.class);
                                                intent.putExtra("type", "banner");
                                                intent.putExtra("id", bean.getData().getAct_id());
                                                startActivity(intent);
                                            }
                                        }
                                        MainActivity.this.rlAll.removeView(picView);
                                    }
                                });
                                // Closing the overlay also calls getAdCoinReceive, which may show
                                // the ad-coin claim dialogs.
                                ivClose.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        MainActivity.this.rlAll.removeView(picView);
                                        getAdCoinReceive();
                                    }
                                });
                                // Glide.with throws on a destroyed activity, so the image load is
                                // skipped once finishing; a null pic leaves the placeholder image.
                                if (bean.getData().getPic() != null && !isFinishing())
                                    Glide.with(MainActivity.this).load(bean.getData().getPic()).into(ivImg);
                            } else {
                                getAdRewardNotice();
                            }

                        } else if (bean.getStatus() == 0) {
                            getAdRewardNotice();
                        }

                    }
                });
    }

    /**
     * Loads the two floating icons: ivNotice (the article float) and ivVideo (the reward-video
     * float). The request params are built by hand from the stored id and token plus a sign and a
     * timestamp in seconds. Each icon shows only when its section exists and has type 1, and is
     * hidden otherwise. Icons are rebuilt each time a RefreshMainFloatIcon event arrives. A status
     * other than 1 leaves both icons as they were.
     */
    private void initFloatIcon() {
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        OkHttpUtils.post().url("https://app-api.example/api/home/getFloat")
                .params(params).build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String response, int i) {
                        super.onResponse(response, i);
                        MainFloatBean bean = new Gson().fromJson(response, MainFloatBean.class);
                        if (bean.getStatus() == 1) {
                            // The JSON key is "float", mapped to floatX by SerializedName. A null
                            // pic is passed to Glide as "" so the request still runs and the load
                            // fails quietly.
                            if (bean.getData().getFloatX() != null && bean.getData().getFloatX().getType() == 1) {
                                ivNotice.setVisibility(View.VISIBLE);
                                // This brace-less if guards only the image load; the click
                                // listener below is set even when the activity is finishing.
                                if (!isFinishing())
                                    if (bean.getData().getFloatX().getIs_gif() == 1) {
                                        Glide.with(MainActivity.this)
                                                .asGif()
                                                .load(bean.getData().getFloatX().getPic() != null ? bean.getData().getFloatX().getPic() : "")
                                                .into(ivNotice);
                                    } else {
                                        Glide.with(MainActivity.this)
                                                .load(bean.getData().getFloatX().getPic() != null ? bean.getData().getFloatX().getPic() : "")
                                                .into(ivNotice);
                                    }
                                // Opens the article detail using the float's ar_id as a
                                // banner-type id.
                                ivNotice.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(MainActivity.this, NewDetailActivity.class);
                                        intent.putExtra("type", "banner");
                                        intent.putExtra("id", bean.getData().getFloatX().getAr_id());
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                ivNotice.setVisibility(View.GONE);
                            }

                            if (bean.getData().getReward() != null && bean.getData().getReward().getType() == 1) {
                                ivVideo.setVisibility(View.VISIBLE);
                                if (!isFinishing())
                                    if (bean.getData().getReward().getIs_gif() == 1) {
                                        Glide.with(MainActivity.this).asGif().load(bean.getData().getReward().getPic() != null ? bean.getData().getReward().getPic() : "").into(ivVideo);
                                    } else {
                                        Glide.with(MainActivity.this).load(bean.getData().getReward().getPic() != null ? bean.getData().getReward().getPic() : "").into(ivVideo);
                                    }
                                ivVideo.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Bundle b = new Bundle();
                                        b.putString(IntentKeys.AD_LEADER_TOKEN, bean.getData().getReward().getToken());
                                        // Guests are limited by a locally stored quota. With 0 or
                                        // fewer views left they get a login prompt that cannot be
                                        // dismissed by tapping outside; with any left they go to
                                        // the reward video. Logged-in users always go to the
                                        // video.
                                        if (!AppConfig.isLogin()) {
                                            int count = (int) SharedPreferencesUtils.getParam(MainActivity.this, SharedPreferencedKey.sp_unlogin_reward_video_count, 0);
                                            if (count <= 0) {
                                                DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(MainActivity.this);
                                                dialog.setSureTxt("现在登陆");
                                                dialog.setCloseShow(true);
                                                String unLoginNoticeStr = (String) SharedPreferencesUtils.getParam(MainActivity.this, SharedPreferencedKey.sp_unlogin_reward_video_msg, "今日【激励视频】条数已看完\r\n招募合伙人壮大公司，可得更多广告豆");
                                                dialog.setMsgTxt(unLoginNoticeStr);
                                                dialog.setCanceledOnTouchOutside(false);
                                                dialog.setCancelable(false);
                                                dialog.setDialogSingle(new ICommonDialogSingle() {
                                                    @Override
                                                    public void onSingleSurePressed() {
                                                        redirectTo(ActivityLogin.class);
                                                    }
                                                });
                                                if (!isFinishing()) {
                                                    dialog.show();
                                                }
                                            } else {
                                                redirectTo(RewardVideoActivity.class);
                                            }
                                        } else {
                                            redirectTo(RewardVideoActivity.class);
                                        }
                                        // Reports the click with source "1" in every branch, even
                                        // when the quota dialog blocks the video. The overlay
                                        // button later reports source "2".
                                        CommonFunction.jiliVideoSendBack(MainActivity.this, "1");
                                    }
                                });
                            } else {
                                ivVideo.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * Returns false; this activity sets status-bar flags itself in onCreate and on each tab
     * switch.
     */
    @Override
    protected boolean setStatusBar() {
        return false;
    }

    /**
     * Runs on every return to this screen. Logged-in users get the customer-service icon,
     * refreshed change counts and the trade-order dot. The Leto flag is cleared before
     * GameUtil.getLetoReturn is called, so the return handling runs once per game visit. The guest
     * video quota is reset on every resume, logged in or not.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (AppConfig.isLogin()) {
            ivKefu.setVisibility(View.VISIBLE);
            NetHelper.getUserOperateChangeCount();
            getZZNotice();
            if (AppConfig.isJumpIntoLetoGameCenter) {
                AppConfig.isJumpIntoLetoGameCenter = false;
                GameUtil.getLetoReturn();
            }
        } else {
            ivKefu.setVisibility(View.GONE);
        }
        CommonFunction.resetUnloginVideoTimes(this);
    }

    /**
     * Routes the launch intent. A non-empty "url" extra means an update push, so the version
     * dialog opens with its level and content. Otherwise an "isjump" JSON extra is parsed as
     * ShowAdBean and its action chooses the target: product, advproduct, articles, url or tool.
     * Any other or empty action starts nothing and leaves the main screen in front.
     */
    private void isJump() {
        if (getIntent().getStringExtra("url") != null && !"".equals(getIntent().getStringExtra("url"))) {
            String levelString=getIntent().getStringExtra("level");
            String content=getIntent().getStringExtra("update_content");
            VersionCheckUtil.versionDialog(MainActivity.this,getIntent().getStringExtra("url"),levelString,content);
        } else {
            if (!android.text.TextUtils.isEmpty(getIntent().getStringExtra("isjump"))){
            ShowAdBean bean = GsonUtil.getGson().fromJson(getIntent().getStringExtra("isjump"), ShowAdBean.class);
            if (!"".equals(bean.getData().getAction())) {
                Intent intent = new Intent();
                if (bean.getData().getAction().equals("product")) {
                    intent.setClass(this, GoodsExchangeActivity.class);
                    intent.putExtra("id", bean.getData().getId());
                    startActivity(intent);
                } else if (bean.getData().getAction().equals("advproduct")) {
                    intent.setClass(this, GoodsBuyActivity.class);
                    intent.putExtra("id", bean.getData().getId());
                    startActivity(intent);
                } else if (bean.getData().getAction().equals("articles")) {

                        intent.setClass(this, NewDetailActivity.class);
                        intent.putExtra("type", "banner");
                        intent.putExtra("id", bean.getData().getId());
                        startActivity(intent);

                } else if (bean.getData().getAction().equals("url")) {
                    intent.setClass(this, WebViewActivity.class);
                    intent.putExtra("url", bean.getData().getUrl());
                    startActivity(intent);
                } else if ("tool".equals(bean.getData().getAction())) {
                    Bundle b = new Bundle();
                    b.putInt(IntentKeys.TOOL_TYPE, 1);
                    // The tool box is opened with TOOL_TYPE 1, the same value the tool-notice
                    // dialog uses.
                    redirectTo(ActivityToolBox.class,false,b);
                }
            }

        }}
    }

    /**
     * Fallback startup notice for logged-in users. Status 1 shows the text dialog, but only once
     * per process, because showAdCoinNotice sets AppConfig.isShowedNotice. Status 2 shows a
     * full-screen picture overlay only when a picture URL is present. Any other status shows
     * nothing.
     */
    private void getAdRewardNotice() {
        OkHttpUtils.post().url("https://app-api.example/api/index/opens")
                .params(NetHelper.getBaseParamterMap())
                .build()
                .execute(new BaseBeanCallBack(AdCoinNoticeBean.class) {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onBeanResponse(Object gsonBean, int i) {
                        super.onBeanResponse(gsonBean, i);
                        AdCoinNoticeBean bean = (AdCoinNoticeBean) gsonBean;
                        if (bean.getStatus() == 1) {
                            if (!AppConfig.isShowedNotice) {
                                showAdCoinNotice(bean.getData().getMsg());
                            }
                        }else if (bean.getStatus()==2){
                            View NewUserView = LayoutInflater.from(MainActivity.this).inflate(R.layout.patch_view_pic, null);
                            RoundedImageView ivImg = NewUserView.findViewById(R.id.ivImg);
                            RelativeLayout rlNewUser = NewUserView.findViewById(R.id.rlNewUser);
                            ImageView ivClose = NewUserView.findViewById(R.id.ivClose);
                            ivClose.setVisibility(View.VISIBLE);
                            if (bean.getData().getPicture()!=null) {
                                MainActivity.this.rlAll.addView(NewUserView);
                                // This resizes the inner rlNewUser to fill its parent; the
                                // inflated root keeps the default params rlAll gave it in addView.
                                ViewGroup.LayoutParams layoutParams = rlNewUser.getLayoutParams();
                                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                if (!isFinishing()) {
                                    Glide.with(MainActivity.this).load(bean.getData().getPicture()).into(ivImg);
                                }
                                // A tap on the image follows the banner redirect with the server's
                                // action, id and url but leaves the overlay on screen. A tap on
                                // the close icon or on the surrounding layout removes the overlay
                                // and then checks for ad-coin rewards.
                                ivImg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        CommonFunction.bannerRedirect(MainActivity.this, bean.getData().getAction(), bean.getData().getId(), bean.getData().getUrl());
                                    }
                                });
                                ivClose.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        MainActivity.this.rlAll.removeView(NewUserView);
                                        getAdCoinReceive();
                                    }
                                });
                                rlNewUser.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        MainActivity.this.rlAll.removeView(NewUserView);
                                        getAdCoinReceive();
                                    }
                                });
                            }

                        }
                    }
                });
    }

    /**
     * Shows the ad-coin notice dialog; its confirm button opens sharing with source "1". The flag
     * is set right after show, so later getAdRewardNotice calls in the same process skip this
     * dialog.
     */
    private void showAdCoinNotice(String msg) {
        DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(this, true);
        dialog.setMsgTxt(msg);
        dialog.setSureTxt("继续邀请好友");
        dialog.setCloseShow(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setDialogSingle(new ICommonDialogSingle() {
            @Override
            public void onSingleSurePressed() {
                share(null, "1");
            }
        });
        dialog.show();
        AppConfig.isShowedNotice = true;
    }

    /**
     * Plays the bundled reward sound from assets through a file descriptor, which requires the
     * asset to be stored uncompressed in the APK. prepare must finish before start is called. Any
     * failure to open or play is swallowed, so the claim still proceeds without sound. The player
     * releases itself when playback completes.
     */
    private void loadMp3Voice() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.reset();
        mediaPlayer.setLooping(false);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        AssetManager assets = getAssets();
        try {
            AssetFileDescriptor fd = assets.openFd("daozhang.mp3");
            mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            mediaPlayer.prepare();
            mediaPlayer.start();             //开始播放
            int i = mediaPlayer.getCurrentPosition() / 1000; // 当前播放位置（秒）
            mediaPlayer.start();
        } catch (Exception e) {
        }
    }

    /**
     * Fetches the first page of the ad-coin log and shows claim dialogs from its prompt flags.
     * With prompt 1 and prompt1 1 there are two dialogs in sequence: the second appears only after
     * the first is confirmed, and each confirm plays the sound. With prompt 0 and prompt1 1 there
     * is a single dialog. With both 0 nothing is shown. Both dialogs use the same text field.
     */
    private void getAdCoinReceive() {
        Map<String, String> params = NetHelper.getBaseParamterMap();
        params.put("page", "1");
        OkHttpUtils.post().url("https://app-api.example/api/level/adcoinlog")
                .params(params).build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        super.onResponse(s, i);
                        Logger.json(s);
                        final AdCoinRecordActivity.RecordBean bean = new Gson().fromJson(s, AdCoinRecordActivity.RecordBean.class);
                        if (bean.getStatus() == 1 && bean.getData() != null) {
                            if (bean.getData().getPrompt() == 1) {
                                DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(MainActivity.this, true);
                                dialog.setSureTxt("领取");
                                dialog.setMsgTxt(bean.getData().getText());
                                dialog.setDialogSingle(new ICommonDialogSingle() {
                                    @Override
                                    public void onSingleSurePressed() {
                                        loadMp3Voice();
                                        if (bean.getData().getPrompt1() == 1) {
                                            DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(MainActivity.this, true);
                                            dialog.setSureTxt("领取");
                                            dialog.setMsgTxt(bean.getData().getText());
                                            dialog.setDialogSingle(new ICommonDialogSingle() {
                                                @Override
                                                public void onSingleSurePressed() {
                                                    loadMp3Voice();
                                                }
                                            });
                                            dialog.show();
                                        }
                                    }
                                });
                                dialog.show();
                            } else {
                                if (bean.getData().getPrompt1() == 1) {
                                    DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(MainActivity.this, true);
                                    dialog.setSureTxt("领取");
                                    dialog.setMsgTxt(bean.getData().getText());
                                    dialog.setDialogSingle(new ICommonDialogSingle() {
                                        @Override
                                        public void onSingleSurePressed() {
                                            loadMp3Voice();
                                        }
                                    });
                                    dialog.show();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Opens the game page only for a non-empty URL; an empty event is ignored.
     */
    @Subscribe
    public void onEvent(LoadShandwPageUrlEvent event) {
        String gameUrl = event.getPageUrl();
        if (gameUrl != null && !"".equals(gameUrl)) {
            Bundle b = new Bundle();
            b.putString(IntentKeys.GAME_URL, gameUrl);
            redirectTo(ActivityShandwGame.class, false, b);
        }
    }

    /**
     * Opens the share-picture screen for the user's own QR code, but only once
     * AppConfig.selfQRCode has been filled and the activity is still alive.
     */
    @Subscribe
    public void onEvent(ShowSelfQRCodeEvent event) {
        if (AppConfig.selfQRCode != null && !isFinishing()) {
            Bundle b = new Bundle();
            b.putString(IntentKeys.SHARE_PIC_URL, AppConfig.selfQRCode);
            b.putString(IntentKeys.SHARE_PIC_TITLE, "招募合伙人");
            redirectTo(ActivitySharePic.class, false, b);
        }
    }

    /**
     * A finished ad-coin gift triggers a recheck of claimable rewards.
     */
    @Subscribe
    public void onEvent(AdCoinGiveSuccessEvent event) {
        getAdCoinReceive();
    }

    /**
     * Takes no action on LoginEvent.
     */
    @Subscribe
    public void onEvent(LoginEvent event) {
    }

    /**
     * Returns to the home tab just as a tap on it would: it switches the fragment, posts
     * ClickMainEvent and CheckVersionEvent so the home fragment refreshes, and restores the
     * transparent status bar.
     */
    @Subscribe
    public void onEvent(CameraResultEvent event) {
        currentTab = (MainTabBtn) changeTabs(currentTab, mtMain, R.id.mainContent);
        EventBus.getDefault().post(new ClickMainEvent());
        EventBus.getDefault().post(new CheckVersionEvent());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            StatusBarUtil.setTransparentForImageViewInFragment(this, null);
            StatusBarUtil.setLightMode(this);
        }
        StatusBarUtil.setStatusBarLightMode(this);
    }

    /**
     * Same steps as CameraResultEvent: home tab, refresh events, transparent status bar.
     */
    @Subscribe
    public void onEvent(JumpMainEvent event) {
        currentTab = (MainTabBtn) changeTabs(currentTab, mtMain, R.id.mainContent);
        EventBus.getDefault().post(new ClickMainEvent());
        EventBus.getDefault().post(new CheckVersionEvent());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            StatusBarUtil.setTransparentForImageViewInFragment(this, null);
            StatusBarUtil.setLightMode(this);
        }
        StatusBarUtil.setStatusBarLightMode(this);
    }

    /**
     * Switches to the task tab without posting its refresh event or changing the status bar,
     * unlike a tap on the tab.
     */
    @Subscribe
    public void onEvent(JumpCameraEvent event) {
        currentTab = (MainTabBtn) changeTabs(currentTab, mtTask, R.id.mainContent);
    }

    /**
     * Switches to the market tab (the mtAd button) with no refresh event.
     */
    @Subscribe
    public void onEvent(JumpPowerEvent event) {
        currentTab = (MainTabBtn) changeTabs(currentTab, mtMarket, R.id.mainContent);
    }

    /**
     * share is inherited from BaseTabActivity; here it is called with no source argument.
     */
    @Subscribe
    public void onEvent(PopupShareEvent event) {
        share(null);
    }

    /**
     * Posts a RefreshMainCountEvent built with 0, which this activity's own handler receives to
     * redraw the tab badges after logout.
     */
    @Subscribe
    public void onEvent(ExitLoginEvent event) {
        EventBus.getDefault().post(new RefreshMainCountEvent(0));
    }

    @Subscribe
    public void onEvent(PopupPayEvent event) {
        share(null);
    }

    @Subscribe
    public void onEvent(JumpShopEvent event) {
        currentTab = (MainTabBtn) changeTabs(currentTab, mtTask, R.id.mainContent);
    }

    @Subscribe
    public void onEvent(JumpNewsEvent event) {
        currentTab = (MainTabBtn) changeTabs(currentTab, mtMarket, R.id.mainContent);
    }

    /**
     * Only logs a fixed marker string.
     */
    @Subscribe
    public void onEvent(OrderAffirmEvent event) {
        Logger.e("123213213213");
    }

    /**
     * Shown when the server reports an expired login. Because the dialog field is reused, only one
     * prompt exists at a time, and it cannot be cancelled.
     */
    @Subscribe
    public void onEvent(LoginOutTimeEvent event) {
        if (dialog == null) {

            dialog = new DialogCommonNoticeSingle(MainActivity.this);
            dialog.setMsgTxt(event.getNoticeMsg());
            dialog.setSureTxt("重新登录");
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setDialogSingle(new ICommonDialogSingle() {
                @Override
                public void onSingleSurePressed() {
                    // Cleared first, so a later timeout can build a fresh dialog. Preferences are
                    // cleared before the refresh events are posted, so subscribers reading counts
                    // see the zeroed values. The JPush alias is deleted so pushes stop reaching
                    // this device for the old user.
                    dialog = null;
                    SharedPreferencesUtils.setParam(BaseApplication.getContext(), "id", "");
                    SharedPreferencesUtils.setParam(BaseApplication.getContext(), "token", "");
                    SharedPreferencesUtils.clear(BaseApplication.getContext());
                    EventBus.getDefault().post(new ExitLoginEvent());
                    JPushInterface.deleteAlias(BaseApplication.getContext(), 0);
                    SharedPreferencesUtils.setParam(BaseApplication.getContext(), SharedPreferencedKey.sp_self_invate_count, 0);
                    ShortcutBadger.removeCount(BaseApplication.getContext());
                    SharedPreferencesUtils.setParam(BaseApplication.getContext(), SharedPreferencedKey.sp_desktop_notice_count, 0);
                    EventBus.getDefault().post(new RefreshSelfNoticeEvent());
                    EventBus.getDefault().post(new RefreshSelfInvateCountEvent());
                    redirectTo(ActivityLogin.class);
                }
            });
            dialog.show();
        }
    }

    /**
     * Plays the reward effect chosen by the last ClickItemEvent, 500 ms after the tree item
     * resets, so it starts after the item's own reset. The Handler binds to the posting thread's
     * Looper, so the event must be posted from a thread that has one.
     */
    @Subscribe
    public void onEvent(final ResetTreeItemEvent event) {
        if (clickType.equals("fruit")) {

            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    getFruitAnim();

                }
            }, 500);

        } else if (clickType.equals("red")) {

            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    getRedView(event);

                }
            }, 500);

        } else if (clickType.equals("red_share")) {

        }

    }

    /**
     * Shows the watch-complete reward overlay when the event asks for it and none is already
     * showing; isAdvShowing keeps a second overlay from stacking and blocks back presses. Optional
     * picture, title and button text override the layout defaults only when non-null. The close
     * icon is shown only if the event allows it.
     */
    @Subscribe
    public void onEvent(VideoWatchFinishEvent event) {
        if (event.isShowAdv()) {
            if (!isAdvShowing) {
                isAdvShowing = true;
                View RedRewardView = LayoutInflater.from(this).inflate(R.layout.patch_view_watch_complete_reward, null);
                // These locals shadow the bound fields of the same names and refer to the
                // overlay's own views, not the red packet panel in the main layout.
                TextView tbGetRed = RedRewardView.findViewById(R.id.tbGetRed);
                TextView tvGetRed = RedRewardView.findViewById(R.id.tvGetRed);
                ImageView ivRedClose = RedRewardView.findViewById(R.id.ivRedClose);
                ImageView ivGetRed = RedRewardView.findViewById(R.id.ivGetRed);
                RelativeLayout rlGetRed = RedRewardView.findViewById(R.id.rlGetRed);
                if (event.getExtra_pic() != null && !isFinishing()) {
                    Glide.with(this).load(event.getExtra_pic()).into(ivGetRed);
                }
                if (event.getExtra_title() != null) {
                    tvGetRed.setText(event.getExtra_title());
                }
                if (event.getExtra_button() != null) {
                    tbGetRed.setText(event.getExtra_button());
                }
                rlAll.addView(RedRewardView);
                RedRewardView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                RedRewardView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                // An empty click listener on the background consumes taps, so they do not reach
                // the screen underneath.
                rlGetRed.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                // Builds the reward-video bundle with the leader token, source 2 and the
                // main-check flag. Guests pass through the same quota check as the float icon, and
                // the bundle goes only to the video screen. In every branch the overlay is
                // removed, the guard is cleared and an analytics event is recorded, so a blocked
                // guest also loses the overlay.
                tbGetRed.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle b = new Bundle();
                        b.putString(IntentKeys.AD_LEADER_TOKEN, event.getLeader_token());
                        b.putInt(IntentKeys.AD_REWARD_VIDEO_FROM, 2);
                        b.putBoolean(IntentKeys.AD_REWARD_VIDEO_MAIN_CHECK, true);
                        if (!AppConfig.isLogin()) {
                            int count = (int) SharedPreferencesUtils.getParam(MainActivity.this, SharedPreferencedKey.sp_unlogin_reward_video_count, 0);
                            if (count <= 0) {
                                DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(MainActivity.this);
                                dialog.setSureTxt("现在登陆");
                                dialog.setCloseShow(true);
                                String unLoginNoticeStr = (String) SharedPreferencesUtils.getParam(MainActivity.this, SharedPreferencedKey.sp_unlogin_reward_video_msg, "今日【激励视频】条数已看完\r\n招募合伙人壮大公司，可得更多广告豆");
                                dialog.setMsgTxt(unLoginNoticeStr);
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.setCancelable(false);
                                dialog.setDialogSingle(new ICommonDialogSingle() {
                                    @Override
                                    public void onSingleSurePressed() {
                                        redirectTo(ActivityLogin.class);
                                    }
                                });
                                if (!isFinishing()) {
                                    dialog.show();
                                }
                            } else {
                                redirectTo(RewardVideoActivity.class, false, b);
                            }
                        } else {
                            redirectTo(RewardVideoActivity.class, false, b);
                        }
                        CommonFunction.jiliVideoSendBack(MainActivity.this, "2");
                        rlAll.removeView(RedRewardView);
                        isAdvShowing = false;
                        MobclickAgent.onEvent(MainActivity.this, "kanyikan_btn_lingqujiliguanggao");
                    }
                });
                if (event.isShowClose()) {
                    ivRedClose.setVisibility(View.VISIBLE);
                    ivRedClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            rlAll.removeView(RedRewardView);
                            isAdvShowing = false;
                            MobclickAgent.onEvent(MainActivity.this, "kanyikan_btn_guanbijiliguanggao");
                        }
                    });
                }
            }
        }
    }

    /**
     * Claims the reward after a normal video. leader_token is md5 of AppConfig.S3, then the stored
     * user id, then the event token concatenated; a guest's id is "", so the hash uses S3 followed
     * directly by the token. Events arriving while isLoading is set are dropped, not queued.
     */
    @Subscribe
    public void onEvent(RewardVideoEvent event) {
        if (!isLoading) {
            isLoading = true;
            Map<String, String> params = NetHelper.getBaseParamterMap();
            params.put("leader_token", SystemUtil.md5(AppConfig.S3 + SharedPreferencesUtils.getParam(this, "id", "") + event.getLeader_token()));
            params.put("type", String.valueOf(event.getType()));
            OkHttpUtils.post().url("https://app-api.example//api/home/getWorkAdv")
                    .params(params)
                    .build()
                    .execute(new BaseStringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            isLoading = false;
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            super.onResponse(response, id);
                            FragmentMain.AdCoinWmBean bean = new Gson().fromJson(response, FragmentMain.AdCoinWmBean.class);
                            doRewardVideoFinish(bean);
                            isLoading = false;

                        }
                    });
        }
    }

    /**
     * Same as RewardVideoEvent but for the task list endpoint. After the dialog it posts
     * ClickTwoEvent so the task tab reloads. It shares the isLoading guard with RewardVideoEvent.
     */
    @Subscribe
    public void onEvent(RewardVideoTaskEvent event) {
        if (!isLoading) {
            isLoading = true;
            Map<String, String> params = NetHelper.getBaseParamterMap();
            params.put("leader_token", SystemUtil.md5(AppConfig.S3 + SharedPreferencesUtils.getParam(this, "id", "") + event.getLeader_token()));
            params.put("type", String.valueOf(event.getType()));
            OkHttpUtils.post().url("https://app-api.example//api/home/getMultipleAdv")
                    .params(params)
                    .build()
                    .execute(new BaseStringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            isLoading = false;
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            super.onResponse(response, id);
                            FragmentMain.AdCoinWmBean bean = new Gson().fromJson(response, FragmentMain.AdCoinWmBean.class);
                            doRewardVideoFinish(bean);
                            EventBus.getDefault().post(new ClickTwoEvent());
                            isLoading = false;

                        }
                    });
        }
    }

    /**
     * Claims the reward for the ad-detail video, but only when isDoCheck is set. It has no
     * isLoading guard, so repeated events can send overlapping requests. Errors are ignored.
     */
    @Subscribe
    public void onEvent(RewardVideoAdDetailEvent event) {
        Map<String, String> params = NetHelper.getBaseParamterMap();
        params.put("leader_token", SystemUtil.md5(AppConfig.S3 + SharedPreferencesUtils.getParam(this, "id", "") + event.getLeader_token()));
        params.put("type", String.valueOf(event.getType()));
        if (event.isDoCheck()) {
            OkHttpUtils.post().url("https://app-api.example//api/home/getWorkAdvBai")
                    .params(params)
                    .build()
                    .execute(new BaseStringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            super.onResponse(response, id);
                            FragmentMain.AdCoinWmBean bean = new Gson().fromJson(response, FragmentMain.AdCoinWmBean.class);
                            doRewardVideoFinish(bean);

                        }
                    });
        }
    }

    /**
     * Maps the claim response status to a dialog: 1 congratulates, 2 offers sharing with source
     * "2", 701 leads to name verification, 702 to the tool box, and 700 is the guest reward. 200
     * shows nothing, and any other status is shown as a toast and logged. All claim handlers above
     * end here.
     */
    private void doRewardVideoFinish(FragmentMain.AdCoinWmBean bean) {
        if (bean.getStatus() == 1) {
            DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(MainActivity.this, true);
            dialog.setTitleTxt("恭喜");
            dialog.setMsgTxt(bean.getData().getText());
            dialog.show();
        } else if (bean.getStatus() == 2) {
            DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(MainActivity.this);
            dialog.setMsgTxt(bean.getData().getText());
            dialog.setDialogSingle(new ICommonDialogSingle() {
                @Override
                public void onSingleSurePressed() {
                    share(null, "2");
                }
            });
            dialog.setSureTxt(bean.getData().getButton());
            dialog.setCloseShow(true);
            dialog.show();
        } else if (bean.getStatus() == 701) {
            DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(MainActivity.this);
            dialog.setMsgTxt(bean.getMsg());
            dialog.setCloseShow(true);
            dialog.setDialogSingle(new ICommonDialogSingle() {
                @Override
                public void onSingleSurePressed() {
                    redirectTo(ActivityNameVerifyPreview.class);
                }
            });
            dialog.setSureTxt("去实名认证");
            dialog.show();
        } else if (bean.getStatus() == 702) {
            DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(MainActivity.this);
            dialog.setMsgTxt(bean.getMsg());
            dialog.setCloseShow(true);
            dialog.setDialogSingle(new ICommonDialogSingle() {
                @Override
                public void onSingleSurePressed() {
                    redirectTo(ActivityToolBox.class);
                }
            });
            dialog.setSureTxt("去购买道具");
            dialog.show();
        } else if (bean.getStatus() == 700) {
            // A guest claim uses up one local view, floored at 0. Example: 1 becomes 0, and 0
            // stays 0, so the quota never goes negative.
            int count = (int) SharedPreferencesUtils.getParam(MainActivity.this, SharedPreferencedKey.sp_unlogin_reward_video_count, 0);
            SharedPreferencesUtils.setParam(MainActivity.this, SharedPreferencedKey.sp_unlogin_reward_video_count, count - 1 >= 0 ? count - 1 : 0);
            DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(MainActivity.this, true, true);
            dialog.setCloseShow(true);
            dialog.setMsgTxt(bean.getMsg());
            dialog.setTitleTxt("恭喜您");
            dialog.setSureTxt("注册登录领取");
            dialog.setDialogSingle(new ICommonDialogSingle() {
                @Override
                public void onSingleSurePressed() {
                    redirectTo(ActivityLogin.class);
                }
            });
            if (!isFinishing()) {
                dialog.show();
            }
            // Adds the claimed coins to the stored guest total, kept as a string. Example: stored
            // "1.5" plus adcoin "2" gives 3.5, stored as "3.5"; a null or empty adcoin adds 0.
            // Whole results are stored with ".0", which Double.valueOf reads back. If either value
            // fails to parse, the error is logged and the stored total stays unchanged.
            try {
                String adbean = bean.getData().getAdcoin();
                String adbeanUnlogin = (String) SharedPreferencesUtils.getParam(MainActivity.this, SharedPreferencedKey.sp_unlogin_adbean, "0");
                Double adbeanVal = Double.valueOf(adbean != null && !"".equals(adbean) ? adbean : "0");
                Double adbeanUnloginVal = Double.valueOf(adbeanUnlogin);
                double totalAdBean = Double.valueOf(adbean == null || "".equals(adbean) ? "0" : adbean) + Double.valueOf(adbeanUnlogin);
                SharedPreferencesUtils.setParam(MainActivity.this, SharedPreferencedKey.sp_unlogin_adbean, "" + totalAdBean);
            } catch (Exception e) {
                Log.e(AppConfig.LOG_TAG, "看完激励视频后，计算未登录获取广告豆总值出现错误！");
            }
        } else if (bean.getStatus() == 200) {
            Logger.e(AppConfig.LOG_TAG, "任务页中看完激励视频 未完成任务的状态下 什么都不弹");
        } else {
            DialogUtil.showToast(MainActivity.this, bean.getMsg());
            Logger.e(AppConfig.LOG_TAG, "获取网盟广告币接口 /api/home/getWorkAdv 状态异常 返回 status = " + bean.getStatus() + " 内容：" + bean.getMsg());
        }
    }

    /**
     * Reloads both floating icons from the server.
     */
    @Subscribe
    public void onEvent(final RefreshMainFloatIcon event) {
        initFloatIcon();
    }

    /**
     * Redraws the tab badges. runOnUiThread is used because EventBus delivers on the posting
     * thread, which may not be the UI thread. Task totals above 99 show "99+": 150 shows "99+", 7
     * shows "7", and 0 or below hides the badge. A market value of 1 turns the friend tab badge
     * into a small dot sized and placed from dimension resources; any other value hides it.
     */
    @Subscribe
    public void onEvent(final RefreshMainCountEvent event) {
        final int totalCount = event.getTotalCount();
        final int marketCount = event.getIs_market();
        MainActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (totalCount > 0) {
                    mtTask.setRightVisible(true);
                    if (totalCount > 99) {
                        mtTask.setRightText("99+");
                    } else {
                        mtTask.setRightText("" + totalCount);
                    }
                } else {
                    mtTask.setRightVisible(false);
                }
                if (marketCount == 1) {
                    mtFriend.setRightDrawable(R.drawable.bg_main_notice_circle);
                    mtFriend.setRightWidth((int) getResources().getDimension(R.dimen.x20));
                    mtFriend.setRightHeight((int) getResources().getDimension(R.dimen.x20));
                    mtFriend.setRightMargin((int) getResources().getDimension(R.dimen.x85));
                    mtFriend.setRightVisible(true);
                } else {
                    mtFriend.setRightVisible(false);
                }
            }
        });
    }

    /**
     * Stores the type and brand of the tapped item for the ResetTreeItemEvent handler.
     */
    @Subscribe
    public void onEvent(ClickItemEvent event) {
        clickType = event.getType();
        brand = event.getBrand();
    }

    /**
     * Shows the red packet panel bound in the main layout, with the amount highlighted between
     * white text and the brand in the second line. With no button text the button is hidden. A tap
     * on the close icon or the background simply hides the panel.
     */
    @Subscribe
    public void onEvent(final GetMoneyGetRedEvent event) {
        rlGetRed.setVisibility(View.VISIBLE);
        RxTextTool.getBuilder("")
                .setBold()
                .setAlign(Layout.Alignment.ALIGN_CENTER)
                .append("恭喜你获得 ").setForegroundColor(Color.parseColor("#ffffff"))
                .append(event.getMoney()).setForegroundColor(Color.parseColor("#fef162"))
                .append(" 现金").setForegroundColor(Color.parseColor("#ffffff"))
                .into(tvGetRed);
        tvGetRed2.setText(event.getBrand() + "给你的红包");
        if (event.getButtonTxt() != null && !"".equals(event.getButtonTxt())) {
            tbGetRed.setText(event.getButtonTxt());
        } else {
            tbGetRed.setVisibility(View.GONE);
        }
        ivRedClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlGetRed.setVisibility(View.GONE);
            }
        });
        rlGetRed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlGetRed.setVisibility(View.GONE);
            }
        });
        // Button link type "2" logs the click and opens the link as a URI with ACTION_VIEW. Type
        // "3" logs it and launches a WeChat mini program, using the link as its page path and the
        // WeChat id as the program name. Any other type just hides the panel.
        tbGetRed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("2".equals(event.getButtonLinkType())) {
                    uploadCheckDetailLog(event.getaId());
                    Uri uri = Uri.parse(event.getButtonLink());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else if ("3".equals(event.getButtonLinkType())) {
                    uploadCheckDetailLog(event.getaId());
                    String appId = "YOUR_WECHAT_APP_ID"; // 填移动应用(App)的 AppId，非小程序的 AppID
                    IWXAPI api = WXAPIFactory.createWXAPI(MainActivity.this, appId);
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = event.getButtonLinkWxId(); // 填小程序原始id
                    req.path = event.getButtonLink();  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    req.miniprogramType = 2;// 可选打开 开发版，体验版和正式版
                    api.sendReq(req);
                }
                rlGetRed.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Rereads the stored notice count into the mine tab badge.
     */
    @Subscribe
    public void onEvent(RefreshSelfNoticeEvent event) {
        refreshSelfNotice();
    }

    /**
     * Does what a tap on the friend tab does: grey status bar, friend fragment, and the
     * share-reward check.
     */
    @Subscribe
    public void onEvent(ClickFriendCircleEvent event) {
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(this, Color.parseColor("#f5f5f5"), 0);
        currentTab = (MainTabBtn) changeTabs(currentTab, mtFriend, R.id.mainContent);
        checkFriendGroup();
    }

    /**
     * Shows the stored desktop notice count on the mine tab. A zero or negative count makes the
     * badge INVISIBLE, not GONE, so the tab layout does not shift.
     */
    private void refreshSelfNotice() {
        int count = (int) SharedPreferencesUtils.getParam(this, SharedPreferencedKey.sp_desktop_notice_count, 0);
        if (count > 0) {
            tvNoticeSelf.setVisibility(View.VISIBLE);
            tvNoticeSelf.setText("" + count);
        } else {
            tvNoticeSelf.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the market tab dot when the server reports pending trade orders (order_num above 0)
     * and hides it at 0. A failed call or a non-1 status leaves the dot as it was.
     */
    private void getZZNotice() {
        OkHttpUtils.post().url("https://app-api.example/api/Transactions/is_order_num")
                .params(NetHelper.getBaseParamterMap())
                .build()
                .execute(new BaseBeanCallBack(ZZNoticeBean.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onBeanResponse(Object gsonBean, int id) {
                        super.onBeanResponse(gsonBean, id);
                        ZZNoticeBean bean = (ZZNoticeBean) gsonBean;
                        if (bean.getStatus() == 1 && bean.getData() != null) {
                            if (bean.getData().getOrder_num() > 0) {
                                mtMarket.setRightVisible(true);
                            } else {
                                mtMarket.setRightVisible(false);
                            }
                        }
                    }
                });
    }

    /**
     * Slides the float columns half their width toward the screen edge when scrolling starts, and
     * back after a 1000 ms delay otherwise. Example: a 120 px column moves 60 px. fillAfter keeps
     * each column at its end position, but view animations move only the drawing, so taps still
     * land at the original bounds. While the left column is out, a further start event takes the
     * else branch and slides it back.
     */
    @Subscribe
    public void onEvent(final MainFloatAnimationEvent event) {
        if (!isDoFloatAnim && event.isStart()) {
            TranslateAnimation translateAnimation = new TranslateAnimation(0, (float) (llFloatBtn.getWidth() * 0.5), 0, 0);
            translateAnimation.setFillAfter(true);
            translateAnimation.setDuration(200);
            translateAnimation.setRepeatCount(0);
            llFloatBtn.startAnimation(translateAnimation);

        } else {
            TranslateAnimation translateAnimation = new TranslateAnimation((float) (llFloatBtn.getWidth() * 0.5), 0, 0, 0);
            translateAnimation.setFillAfter(true);
            translateAnimation.setDuration(200);
            translateAnimation.setRepeatCount(0);
            translateAnimation.setStartOffset(1000);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isDoFloatAnim = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            llFloatBtn.startAnimation(translateAnimation);

        }
        if (!isDoFloatAnimLeft && event.isStart()) {
            TranslateAnimation translateAnimation = new TranslateAnimation(0, -(float) (llFloatBtnLeft.getWidth() * 0.5), 0, 0);
            translateAnimation.setFillAfter(true);
            translateAnimation.setDuration(200);
            translateAnimation.setRepeatCount(0);
            llFloatBtnLeft.startAnimation(translateAnimation);
            isDoFloatAnimLeft = true;

        } else {
            TranslateAnimation translateAnimation = new TranslateAnimation(-(float) (llFloatBtnLeft.getWidth() * 0.5), 0, 0, 0);
            translateAnimation.setFillAfter(true);
            translateAnimation.setDuration(200);
            translateAnimation.setRepeatCount(0);
            translateAnimation.setStartOffset(1000);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isDoFloatAnimLeft = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            llFloatBtnLeft.startAnimation(translateAnimation);

        }
    }

    /**
     * Reports a red packet link click with the item id and type "2"; the response is ignored.
     */
    private void uploadCheckDetailLog(String aId) {
        Map<String, String> params = NetHelper.getBaseParamterMap();
        params.put("aid", aId);
        params.put("type", "2");
        OkHttpUtils.get().url("https://app-api.example/api/user/urlLog")
                .params(params).build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String s, int i) {
                        super.onResponse(s, i);
                    }
                });
    }

    /**
     * Shows the fruit count with its text animation, then drops the fruit icon half the screen
     * height over 1000 ms. Example: on a 1920 px tall display it moves 960 px. The panel hides
     * after 1200 ms, 200 ms after the drop ends. Each run starts from translationY 0, so a repeat
     * does not continue from the previous position.
     */
    private void getFruitAnim() {
        tvSum.setText(fruitNum);
        Animation mAnimation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.anim_text);
        tvSum.startAnimation(mAnimation);
        rlGetFruit.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.playTogether(ObjectAnimator.ofFloat(ivGetFruit, "translationY", new float[]{0.0F, screenSize(MainActivity.this).y / 2}).setDuration(1000));
        animatorSet.start();
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                rlGetFruit.setVisibility(View.GONE);

            }
        }, 1200);
    }

    /**
     * Fills the same red packet panel from a tree item event. Empty button text falls back to a
     * default label, and in that case the close icon is made invisible, so the button is the only
     * way out. The link handling matches the GetMoneyGetRedEvent handler.
     */
    private void getRedView(final ResetTreeItemEvent event) {
        rlGetRed.setVisibility(View.VISIBLE);
        RxTextTool.getBuilder("")
                .setBold()
                .setAlign(Layout.Alignment.ALIGN_CENTER)
                .append("恭喜你获得 ").setForegroundColor(Color.parseColor("#ffffff"))
                .append(event.getMoney()).setForegroundColor(Color.parseColor("#fef162"))
                .append(" 现金").setForegroundColor(Color.parseColor("#ffffff"))
                .into(tvGetRed);

        tvGetRed2.setText(event.getBrand() + "给你的红包");
        tbGetRed.setText(event.getButtonTxt() != null && !"".equals(event.getButtonTxt()) ? event.getButtonTxt() : "确定");
        if (!(event.getButtonTxt() != null && !"".equals(event.getButtonTxt()))) {
            ivRedClose.setVisibility(View.INVISIBLE);
        }
        ivRedClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlGetRed.setVisibility(View.GONE);
            }
        });
        tbGetRed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("2".equals(event.getButtonLinkType())) {
                    uploadCheckDetailLog(event.getaId());
                    Uri uri = Uri.parse(event.getButtonLink());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else if ("3".equals(event.getButtonLinkType())) {
                    uploadCheckDetailLog(event.getaId());
                    String appId = "YOUR_WECHAT_APP_ID"; // 填移动应用(App)的 AppId，非小程序的 AppID
                    IWXAPI api = WXAPIFactory.createWXAPI(MainActivity.this, appId);
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = event.getButtonLinkWxId(); // 填小程序原始id
                    req.path = event.getButtonLink();  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    req.miniprogramType = 2;// 可选打开 开发版，体验版和正式版
                    api.sendReq(req);
                }
                rlGetRed.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Returns the display size through Display.getSize, which is the area available to apps and
     * may exclude system bars.
     */
    public Point screenSize(Context mContext) {
        WindowManager windowmanager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        windowmanager.getDefaultDisplay().getSize(point);
        return point;
    }

    /**
     * Binds each tab button to its fragment class, clears any tabs left from a previous instance,
     * and opens home. currentTab is still null here, so changeTabs starts from no tab.
     */
    private void initTab() {
        mtMain.setmClass(FragmentMain.class);
        mtSelf.setmClass(MineFragment.class);
        mtTask.setmClass(FragmentTask2.class);
        mtMarket.setmClass(FragmentZZCenter.class);
        mtFriend.setmClass(FragmentFriendGroup.class);
        clearTabs();
        currentTab = (MainTabBtn) changeTabs(currentTab, mtMain, R.id.mainContent);
    }

    /**
     * Handles the tab buttons and the customer-service icon. Home and mine use the transparent
     * full-screen status bar; task and market use white; friend uses a light grey. Opening mine
     * also zeroes the stored notice count, refreshes its badge and clears the launcher badge.
     * Task, market and mine also run the throttled tool-notice check.
     */
    @OnClick({R.id.mtFriend, R.id.mtMain, R.id.mtTask, R.id.mtAd, R.id.mtSelf, R.id.ivKefu})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ivKefu:
                KefuUtil.V5CustomerConfig(this);
                KefuUtil.startV5Kefu(this);
                break;
            case R.id.mtMain:
                currentTab = (MainTabBtn) changeTabs(currentTab, mtMain, R.id.mainContent);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                    View decorView = getWindow().getDecorView();
                    decorView.setSystemUiVisibility(option);
                    getWindow().setStatusBarColor(Color.TRANSPARENT);
                } else {
                    StatusBarUtil.setTransparentForImageViewInFragment(this, null);
                    StatusBarUtil.setLightMode(this);
                }
                StatusBarUtil.setStatusBarLightMode(this);
                EventBus.getDefault().post(new ClickMainEvent());
                EventBus.getDefault().post(new CheckVersionEvent());
                break;
            case R.id.mtTask:
                currentTab = (MainTabBtn) changeTabs(currentTab, mtTask, R.id.mainContent);
                StatusBarUtil.setLightMode(this);
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                EventBus.getDefault().post(new ClickTwoEvent());
                checkToolsOutDateDialog();
                break;
            case R.id.mtFriend:
                currentTab = (MainTabBtn) changeTabs(currentTab, mtFriend, R.id.mainContent);
                StatusBarUtil.setLightMode(this);
                StatusBarUtil.setColor(this, Color.parseColor("#f5f5f5"), 0);
                checkFriendGroup();
                break;
            case R.id.mtAd:
                currentTab = (MainTabBtn) changeTabs(currentTab, mtMarket, R.id.mainContent);
                StatusBarUtil.setLightMode(this);
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                EventBus.getDefault().post(new ClickFourEvent());
                checkToolsOutDateDialog();
                break;
            case R.id.mtSelf:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                    View decorView = getWindow().getDecorView();
                    decorView.setSystemUiVisibility(option);
                    getWindow().setStatusBarColor(Color.TRANSPARENT);
                } else {
                    StatusBarUtil.setTransparentForImageViewInFragment(this, null);
                    StatusBarUtil.setLightMode(this);
                }
                StatusBarUtil.setStatusBarLightMode(this);
                currentTab = (MainTabBtn) changeTabs(currentTab, mtSelf, R.id.mainContent);
                EventBus.getDefault().post(new ClickFiveEvent());
                SharedPreferencesUtils.setParam(this, SharedPreferencedKey.sp_desktop_notice_count, 0);
                refreshSelfNotice();
                ShortcutBadger.removeCount(this);
                checkToolsOutDateDialog();
                break;

            default:
                break;
        }
    }

    /**
     * For logged-in users, checks the friend-circle task and, on status 1, asks CommonFunction to
     * grant the share reward. A congratulation dialog appears only when that callback reports
     * status 1. Guests skip the call, so no loading indicator is shown for them.
     */
    private void checkFriendGroup() {
        if (AppConfig.isLogin()) {
            DialogUtil.showLoading(this);
            Map<String, String> params = NetHelper.getBaseParamterMap();
            OkHttpUtils.post().url(Constant3.TASK_FRIEND_CHECK)
                    .params(params)
                    .build()
                    .execute(new BaseBeanCallBack(EmptyBean.class) {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onBeanResponse(Object gsonBean, int id) {
                            super.onBeanResponse(gsonBean, id);
                            EmptyBean bean = (EmptyBean) gsonBean;
                            if (bean.getStatus() == 1) {
                                CommonFunction.shareReward(new CommonFunction.IShareReward() {
                                    @Override
                                    public void onSuccess(int status, String msg) {
                                        if (status == 1) {
                                            DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(MainActivity.this, true);
                                            dialog.setTitleTxt("恭喜");
                                            dialog.setMsgTxt(msg);
                                            if (!isFinishing()) {
                                                dialog.show();
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    });
        }
    }

    /**
     * Asks for tool changes at most once every 2 hours (7,200,000 ms). The stored time defaults to
     * 0, so the first check always runs. The timestamp is saved on any status 1 response, before
     * the data check, so a reply without data still starts a new 2-hour wait. Failures save
     * nothing, and the next tab tap retries. The cast requires the stored value to be a Long.
     */
    private void checkToolsOutDateDialog() {
        long lastUpdateTime = (long) SharedPreferencesUtils.getParam(this, SharedPreferencedKey.sp_tool_notice_time, 0L);
        long elapsed = System.currentTimeMillis() - lastUpdateTime;
        if ((System.currentTimeMillis() - lastUpdateTime) > 2 * 60 * 60 * 1000) {
            Map<String, String> params = new HashMap<>();
            params.put("sign", SystemUtil.getSign());
            params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            params.put("is_app", CommonFunction.getBasePostStr());
            params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
            params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
            OkHttpUtils.post().url("https://app-api.example/api/props/getPropNotice")
                    .params(params)
                    .build()
                    .execute(new





                            BaseStringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            super.onResponse(response, id);
                            ToolNoticeBean bean = new Gson().fromJson(response, ToolNoticeBean.class);
                            if (bean.getStatus() == 1) {
                                SharedPreferencesUtils.setParam(MainActivity.this, SharedPreferencedKey.sp_tool_notice_time, System.currentTimeMillis());
                                if (bean.getData() == null || isFinishing()) {
                                    return;
                                }
                                DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(MainActivity.this);
                                dialog.setMsgTxt(bean.getData().getMsg() != null ? bean.getData().getMsg() : "您的道具有新的变化");
                                dialog.setSureTxt(bean.getData().getButton() != null ? bean.getData().getButton() : "去查看");
                                dialog.setCloseShow(true);
                                dialog.setDialogSingle(new ICommonDialogSingle() {
                                    @Override
                                    public void onSingleSurePressed() {
                                        Bundle b = new Bundle();
                                        b.putInt(IntentKeys.TOOL_TYPE, 1);
                                        redirectTo(ActivityToolBox.class, false, b);
                                    }
                                });
                                dialog.show();
                            }
                        }
                    });
        }
    }

    /**
     * Intercepts back, when no overlay is showing, for the double-press exit. It returns false for
     * every key and does not call the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!isAdvShowing) {
            if (keyCode == KeyEvent.KEYCODE_BACK) { //监控/拦截/屏蔽返回键
                exitBy2Click();      //调用双击退出函数
            }
        }
        return false;
    }

    /**
     * Permission result for writing the update APK to external storage. On success the download
     * starts only if the permission is really held. On denial it shows a toast, then either shows
     * a settings hint when the user chose never ask again, or asks again, so the request repeats
     * until it is granted or permanently denied.
     */
    PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            // 准备安装新版本的APP代码
            if (AndPermission.hasPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                downloadApk();
            }

        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            DialogUtil.showToast(MainActivity.this, "为了正常保存安装包，请开启此权限");
            // 用户否勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
            if (AndPermission.hasAlwaysDeniedPermission(MainActivity.this, deniedPermissions)) {

                DialogUtil.showToast(MainActivity.this, "保存安装包所需权限被禁止，请到设置中开启");

            } else {
                getPermission();
            }
        }
    };

    /**
     * Requests storage write permission with request code 100; the result goes to listener.
     */
    private void getPermission() {
        // 申请权限。
        AndPermission.with(this)
                .requestCode(100)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(listener)
                .start();
    }

    /**
     * Requires initDwonload to have built wolfDownloader first; otherwise it is null here.
     */
    private void downloadApk() {
        wolfDownloader.startDownload();
    }

    WolfDownloader wolfDownloader;

    /**
     * Builds the update downloader from the intent's "url" extra, saving to external storage root
     * when it is mounted. Otherwise a toast is shown and the save directory stays null. A progress
     * dialog opens at 1 before any data arrives. Downloads use 3 threads. Progress updates both
     * the dialog and a notification through twoUtils, which must be non-null by the time progress
     * arrives. On success the APK is handed to the installer.
     */
    public void initDwonload() {
        String path = getIntent().getStringExtra("url");
        File saveDir = null;
        System.out.println(Environment.getExternalStorageState() + "------mounted");
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            saveDir = Environment.getExternalStorageDirectory(); //保存到 sd card
        } else {
            Toast.makeText(this, "SDCard不存在或者写保护", Toast.LENGTH_SHORT).show();
        }
        SYSDiaLogUtils.showProgressBar(this, SYSDiaLogUtils.SYSDiaLogType.RoundWidthNumberProgressBar, "", "下载中...", true, null);
        SYSDiaLogUtils.setProgressBar(1);
        wolfDownloader = new DownloaderConfig()
                .setThreadNum(3) // 线程数量(大于0)
                .setDownloadUrl(path)
                .setSaveDir(saveDir)
                .setDownloadListener(new DownloadProgressListener() { // 下载监听
                    @Override
                    public void onDownloadTotalSize(int totalSize) {

                    }

                    @Override
                    public void updateDownloadProgress(int size, float percent, float speed) { // 根据该回调更新下载进度条
                        Logger.e(size + "");
                        twoUtils.notifyProgress(0, null, R.mipmap.ic_launcher, R.mipmap.ic_launcher_round, "ticker", "", "示例应用", "正在下载", 100, (int) percent
                        );
                        SYSDiaLogUtils.setProgressBar((int) percent);
                    }

                    @Override
                    public void onDownloadSuccess(String apkPath) {  // 下载完成，任务结束
                        SYSDiaLogUtils.dismissProgress();
                        Toast.makeText(MainActivity.this, "下载成功\n" + apkPath, Toast.LENGTH_SHORT).show();
                        InstallUtils.installAPK(MainActivity.this, apkPath, new InstallUtils.InstallCallBack() {
                            @Override
                            public void onSuccess() {
                                Toast.makeText(MainActivity.this, "正在安装程序", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onFail(Exception e) {
                                Toast.makeText(MainActivity.this, "安装失败:" + e.toString(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onDownloadFailed() { // 下载失败，任务结束
                        Toast.makeText(MainActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                        SYSDiaLogUtils.dismissProgress();
                    }

                    @Override
                    public void onPauseDownload() { // 暂停下载任务
                        Toast.makeText(MainActivity.this, "下载暂停", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onStopDownload() {
                        Toast.makeText(MainActivity.this, "下载停止", Toast.LENGTH_SHORT).show();
                    }
                })
                .buildWolf(this);
    }

    /**
     * First back press shows a toast and arms isExit for 2 seconds; a second press in that window
     * finishes and kills the process. Example: presses at 0 s and 1.5 s exit; presses at 0 s and
     * 2.5 s count as two first presses. The reset runs on a Timer thread, not the UI thread.
     */
    private void exitBy2Click() {
        Timer tExit = null;
        if (isExit == false) {
            isExit = true; // 准备退出
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 2秒后重置退出标记

        } else {
            finish();
            System.exit(0);
        }
    }

    /**
     * Unregisters from EventBus so events stop reaching a destroyed activity and the bus stops
     * holding a reference to it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Gson model for the tool-notice response. A status of 1 saves the check time; data, when
     * present, supplies the dialog message and button text, with local defaults for either when
     * null.
     */
    static class ToolNoticeBean {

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

            private String msg;
            private String button;

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public String getButton() {
                return button;
            }

            public void setButton(String button) {
                this.button = button;
            }
        }
    }

    /**
     * Stored as JSON in SharedPreferences to count how often the logged-in open-screen picture has
     * been shown.
     */
    static class ShowOpenBean {
        private String userId;
        private int times;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getTimes() {
            return times;
        }

        public void setTimes(int times) {
            this.times = times;
        }
    }

    /**
     * Gson model for the float icon response, with one section for the article float and one for
     * the reward-video float.
     */
    static class MainFloatBean {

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

            /**
             * The JSON key "float" is a Java keyword, so it is mapped to floatX.
             */
            @SerializedName("float")
            private FloatBean floatX;
            private RewardBean reward;

            public FloatBean getFloatX() {
                return floatX;
            }

            public void setFloatX(FloatBean floatX) {
                this.floatX = floatX;
            }

            public RewardBean getReward() {
                return reward;
            }

            public void setReward(RewardBean reward) {
                this.reward = reward;
            }

            /**
             * type 1 shows the icon, is_gif 1 loads pic as an animated GIF, and ar_id is the
             * article opened on tap.
             */
            public static class FloatBean {

                private int type;
                private int is_gif;
                private String pic;
                private String ar_id;

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public int getIs_gif() {
                    return is_gif;
                }

                public void setIs_gif(int is_gif) {
                    this.is_gif = is_gif;
                }

                public String getPic() {
                    return pic;
                }

                public void setPic(String pic) {
                    this.pic = pic;
                }

                public String getAr_id() {
                    return ar_id;
                }

                public void setAr_id(String ar_id) {
                    this.ar_id = ar_id;
                }
            }

            /**
             * Same display flags as FloatBean; token is passed on as the leader token when the
             * reward icon is tapped.
             */
            public static class RewardBean {

                private int type;
                private int is_gif;
                private String pic;
                private String token;

                public String getToken() {
                    return token;
                }

                public void setToken(String token) {
                    this.token = token;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public int getIs_gif() {
                    return is_gif;
                }

                public void setIs_gif(int is_gif) {
                    this.is_gif = is_gif;
                }

                public String getPic() {
                    return pic;
                }

                public void setPic(String pic) {
                    this.pic = pic;
                }
            }
        }
    }

    /**
     * Gson model for the open-screen picture response: num caps how often it is shown, is_real 1
     * sends the tap to name verification, and an act_id of "0" means no article link.
     */
    static class MainNewUserImgBean {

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

            private String pic;
            private String act_id;
            private int is_real;
            private int num;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getAct_id() {
                return act_id;
            }

            public void setAct_id(String act_id) {
                this.act_id = act_id;
            }

            public int getIs_real() {
                return is_real;
            }

            public void setIs_real(int is_real) {
                this.is_real = is_real;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }
        }
    }

    /**
     * Gson model for the startup ad-coin notice. Status 1 reads msg for the dialog; status 2 reads
     * picture for the overlay and action, id and url for the banner redirect.
     */
    static class AdCoinNoticeBean {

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

            private String msg;
            private String action;
            private String id;
            private String url;
            private String picture;
            private String act_id;
            private int is_real;
            private String pic;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public int getIs_real() {
                return is_real;
            }

            public void setIs_real(int is_real) {
                this.is_real = is_real;
            }

            public String getAct_id() {
                return act_id;
            }

            public void setAct_id(String act_id) {
                this.act_id = act_id;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public String getAction() {
                return action;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }
        }
    }
}
