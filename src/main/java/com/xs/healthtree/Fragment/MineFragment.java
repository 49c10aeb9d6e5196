/*
 * Builds the personal account screen: when logged in it shows the user's profile, balances and
 * entry rows, and when logged out it shows placeholders that lead to login or registration.
 * onResume first paints the header from a profile JSON cached in preferences, then getUser
 * refreshes the views from the server and writes that cache back, while pull-to-refresh and
 * EventBus events rerun the same loads. onViewClicked routes taps by login state to other
 * activities, dialogs or server-provided HTML pages shown in WebViewActivity. Changing the avatar
 * runs through a chooser dialog, a runtime permission request, the camera or gallery, a system
 * crop and an upload, with mOutputFile linking those steps across onActivityResult calls.
 */
package com.xs.healthtree.Fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.xs.healthtree.Activity.AccountSettingActivity;
import com.xs.healthtree.Activity.ActivityGroupContribute;
import com.xs.healthtree.Activity.ActivityLogin;
import com.xs.healthtree.Activity.ActivityModifyInfoPreview;
import com.xs.healthtree.Activity.ActivityNameVerifyPreview;
import com.xs.healthtree.Activity.ActivityOtcExchange;
import com.xs.healthtree.Activity.ActivityProductCoinRecord;
import com.xs.healthtree.Activity.ActivityRank;
import com.xs.healthtree.Activity.ActivityRegister;
import com.xs.healthtree.Activity.ActivitySelfAdBean;
import com.xs.healthtree.Activity.ActivitySelfAdScore;
import com.xs.healthtree.Activity.ActivitySelfCaifu;
import com.xs.healthtree.Activity.ActivitySelfGVV;
import com.xs.healthtree.Activity.ActivitySelfPartner;
import com.xs.healthtree.Activity.ActivitySelfTuiguang;
import com.xs.healthtree.Activity.ActivityTixianOMA;
import com.xs.healthtree.Activity.ActivityToolBox;
import com.xs.healthtree.Activity.ActivityVerifyFace;
import com.xs.healthtree.Activity.HelpActivity;
import com.xs.healthtree.Activity.MyOrderActivity;
import com.xs.healthtree.Activity.ProductActivity;
import com.xs.healthtree.Activity.SelfVipActivity;
import com.xs.healthtree.Activity.WebViewActivity;
import com.xs.healthtree.Adapter.MainSecKillAdapter;
import com.xs.healthtree.AppConfig;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseBeanCallBack;
import com.xs.healthtree.Base.BaseFragment;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.EmptyBean;
import com.xs.healthtree.Bean.EmptyStrDataBean;
import com.xs.healthtree.Bean.GetUserBean;
import com.xs.healthtree.Bean.JdProductionBean;
import com.xs.healthtree.Bean.SelfCaifuBean;
import com.xs.healthtree.Dialog.DialogCommonNoticeSingle;
import com.xs.healthtree.Dialog.DialogSelfPhoto;
import com.xs.healthtree.Dialog.ICommonDialogSingle;
import com.xs.healthtree.Dialog.IPhotoDialog;
import com.xs.healthtree.Event.ClickFiveEvent;
import com.xs.healthtree.Event.ExitLoginEvent;
import com.xs.healthtree.Event.PostCanClickEvent;
import com.xs.healthtree.Event.PostFruitSumEvent;
import com.xs.healthtree.Event.RefreshMineEvent;
import com.xs.healthtree.Event.RefreshSelfInvateCountEvent;
import com.xs.healthtree.IntentKeys;
import com.xs.healthtree.Net.Constant3;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.SharedPreferencedKey;
import com.xs.healthtree.Utils.BitmapUtil;
import com.xs.healthtree.Utils.CommonFunction;
import com.xs.healthtree.Utils.DateUtil;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.GameUtil;
import com.xs.healthtree.Utils.KefuUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.SystemUtil;
import com.xs.healthtree.View.MyScrollview;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineFragment extends BaseFragment {
    @BindView(R.id.ivHead)
    CircleImageView ivHead;
    @BindView(R.id.tvCopy)
    TextView tvCopy;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPersonNumber)
    TextView tvPersonNumber;
    @BindView(R.id.tvAdBean)
    TextView tvAdBean;
    @BindView(R.id.tvAdScore)
    TextView tvAdScore;
    @BindView(R.id.tvGvv)
    TextView tvGvv;
    @BindView(R.id.tvGSO)
    TextView tvGSO;
    @BindView(R.id.tvTuiguang)
    TextView tvTuiguang;
    @BindView(R.id.tvPartner)
    TextView tvPartner;
    @BindView(R.id.tvCF)
    TextView tvCF;
    @BindView(R.id.tvVip)
    TextView tvVip;
    @BindView(R.id.tvVipTime)
    TextView tvVipTime;
    @BindView(R.id.tvVipLevel)
    TextView tvVipLevel;
    @BindView(R.id.tvToolBox)
    TextView tvToolBox;
    @BindView(R.id.tvCompany)
    TextView tvCompany;
    @BindView(R.id.tvTrueName)
    TextView tvTrueName;
    @BindView(R.id.tvGoLogin)
    TextView tvGoLogin;
    @BindView(R.id.tvSecTitle)
    TextView tvSecTitle;
    @BindView(R.id.tvLoadingText)
    TextView tvLoadingText;
    @BindView(R.id.tvNoticeSelf)
    TextView tvNoticeInvate;
    @BindView(R.id.llSelfVerifyFace)
    LinearLayout llSelfVerifyFace;
    /**
     * Web page addresses taken from the profile response (spread and shop URLs); while either is
     * null or empty, its click shows a coming-soon dialog instead of opening WebViewActivity.
     */
    private String tuiguangUrl;
    private String academyUrl;
    @BindView(R.id.rlTuiguang)
    RelativeLayout rlTuiguang;
    @BindView(R.id.ivQRCode)
    ImageView ivQRCode;
    @BindView(R.id.ivNoHead)
    CircleImageView ivNoHead;
    /**
     * Invite code filled only by getUser; the tvCopy click copies it to the clipboard, or shows a
     * retry toast while it is still null or empty.
     */
    private String yaoqingCode;
    /**
     * Static, so the values from the latest successful getUser outlive this fragment instance and
     * can be read through the class without a reference to it; both hold empty strings until the
     * first profile load.
     */
    public static String Wx = "";
    public static String vip_money = "";
    @BindView(R.id.icVip)
    ImageView icVip;
    @BindView(R.id.rlVip)
    RelativeLayout rlVip;
    @BindView(R.id.rlGGD)
    RelativeLayout rlGGD;
    @BindView(R.id.llSelfOMA)
    LinearLayout llSelfOMA;
    @BindView(R.id.llSelfGongsi)
    LinearLayout llSelfGongsi;
    @BindView(R.id.rlIsLogin)
    RelativeLayout rlIsLogin;
    @BindView(R.id.rlINOLogin)
    RelativeLayout rlINOLogin;
    /**
     * Identifiers copied from the profile response by getUser and kept on this instance until the
     * next profile load replaces them.
     */
    private String runId;
    private String tDayId;
    private String gddId;
    @BindView(R.id.swipe_target)
    MyScrollview swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.ivGameBanner)
    ImageView ivGameBanner;
    @BindView(R.id.rlGame)
    RelativeLayout rlGame;
    @BindView(R.id.rlGroup)
    RelativeLayout rlGroup;
    @BindView(R.id.llSecKill)
    LinearLayout llSecKill;
    @BindView(R.id.rvSecKill)
    RecyclerView rvSecKill;
    private MainSecKillAdapter secKillAdapter;
    /**
     * Static text filled by getShareRedIntro only when the response status is 1, so it survives
     * across fragment instances and keeps its previous value when a request fails.
     */
    private static String redShareContent;
    private boolean isFirst = true;
    /**
     * Avatar source chooser created by the ivHead click; kept in a field so onActivityResult can
     * dismiss it once a successful result has been handled.
     */
    private DialogSelfPhoto dialog;
    /**
     * Request codes passed to startActivityForResult; onActivityResult switches on them to tell
     * the camera capture, gallery pick and crop results apart, so the three values must stay
     * distinct.
     */
    private final int TAKE_PHOTO = 1001;// 拍照
    private final int TAKE_PHOTO_CROP = 1002;// 拍照截取后的片段
    private final int TAKE_LOCAL_PIC = 2001;// 本地获取图片
    private final String IMAGE_UNSPECIFIED = "image/*";
    /**
     * Temporary file created by either permission listener. The camera writes into it, and
     * clipPhoto derives the crop output path from it by appending "tmp", which the TAKE_PHOTO_CROP
     * branch reads back, so it must be set before any crop starts.
     */
    private File mOutputFile;
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Sets up the two-column flash-sale grid, starts the red-share text and game banner requests,
     * which complete asynchronously, shows the invite badge from the stored count and finally
     * attaches the pull-to-refresh listener.
     */
    @Override
    protected void init() {
        tvSecTitle.setText(getResources().getString(R.string.seckill_title_mine));
        rvSecKill.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvSecKill.setAdapter(secKillAdapter = new MainSecKillAdapter(getContext(), "wode_ad_xianshimiaosha"));  //传入的是个人中心区分类型

        getShareRedIntro();

        getGameBanner();

        // The stored count must be an Integer for this cast; with nothing stored, the default 0
        // hides the badge. INVISIBLE rather than GONE keeps the badge's space in the layout. The
        // same logic runs again on RefreshSelfInvateCountEvent.
        int count = (Integer) SharedPreferencesUtils.getParam(getActivity(), SharedPreferencedKey.sp_self_invate_count, 0);
        if (count > 0) {
            tvNoticeInvate.setVisibility(View.VISIBLE);
            tvNoticeInvate.setText("" + count);
        } else {
            tvNoticeInvate.setVisibility(View.INVISIBLE);
        }

        setListener();
    }

    /**
     * Fetches the game banner and toggles rlGame: a request error, a status other than 1, or a
     * missing data block or banner hides the section; otherwise the section is shown and the
     * banner is loaded as an animated GIF into ivGameBanner.
     */
    private void getGameBanner() {
        PostFormBuilder postBuilder = OkHttpUtils.post();
        postBuilder.url("https://app-server.example/api/Game/gameBanner").params(NetHelper.getBaseParamterMap()).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                rlGame.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                GameBannerBean bean = new Gson().fromJson(response, GameBannerBean.class);
                if (bean.getStatus() == 1 && bean.getData() != null && bean.getData().getBanner() != null) {
                    rlGame.setVisibility(View.VISIBLE);
                    // The image load starts only while the host activity exists and is not
                    // finishing, since the response can arrive after the user has left the screen.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        Glide.with(getActivity()).asGif().load(bean.getData().getBanner()).into(ivGameBanner);
                    }
                } else {
                    rlGame.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Page index for the flash-sale list; every pull-to-refresh resets it to 1.
     */
    private int page = 1;
    private boolean isLoadingSecKill;
    private boolean isHaveAdToufang;

    private List<JdProductionBean.DataBean.ListBean> jdListBean = new ArrayList<>();

    /**
     * Pull-to-refresh handler: after a 500 ms delay it resets page, stops the spinner and calls
     * onResume directly, which repeats all the login-dependent loads, then reloads the game
     * banner.
     */
    private void setListener() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeToLoadLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // During the delay the activity may close, so the refresh work is skipped
                        // when the activity is gone or finishing.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            page = 1;
                            swipeToLoadLayout.setRefreshing(false);
                            onResume();
                            getGameBanner();
                        }
                    }
                }, 500);
            }
        });
    }

    /**
     * On logout the counters fall back to placeholder text, the face-verification entry is shown
     * and the OMA entry hidden, the same pair of visibilities getUser sets when is_pass is not 2.
     */
    @Subscribe
    public void onEvent(ExitLoginEvent event) {
        tvAdBean.setText("-");
        tvGvv.setText("-");
        tvGSO.setText("-");
        tvToolBox.setText("-");
        tvPartner.setText("-");
        tvCF.setText("11");
        tvAdScore.setText("-");
        tvTuiguang.setText("-");
        llSelfVerifyFace.setVisibility(View.VISIBLE);
        llSelfOMA.setVisibility(View.GONE);
    }

    /**
     * Repeats the login split of onResume without the cached-profile paint. Logged in, it reloads
     * the profile and hides rlVip; logged out, it shows the stored ad bean value as is, so a
     * stored "0" appears as 0 here while onResume shows "-" for it.
     */
    @Subscribe
    public void onEvent(RefreshMineEvent event) {
        if (AppConfig.isLogin()) {
            getUser();
            rlIsLogin.setVisibility(View.VISIBLE);
            rlVip.setVisibility(View.GONE);
            rlINOLogin.setVisibility(View.GONE);
        } else {
            rlIsLogin.setVisibility(View.GONE);
            rlINOLogin.setVisibility(View.VISIBLE);
            String adbeanUnlogin = (String) SharedPreferencesUtils.getParam(getActivity(), SharedPreferencedKey.sp_unlogin_adbean, "0");
            tvAdBean.setText(adbeanUnlogin);
        }
    }

    @Subscribe
    public void onEvent(RefreshSelfInvateCountEvent event) {
        int count = (Integer) SharedPreferencesUtils.getParam(getActivity(), SharedPreferencedKey.sp_self_invate_count, 0);
        if (count > 0) {
            tvNoticeInvate.setVisibility(View.VISIBLE);
            tvNoticeInvate.setText("" + count);
        } else {
            tvNoticeInvate.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Runs on every return to the screen and on each pull-to-refresh. When logged in it first
     * paints avatar, name and level from the profile JSON that getUser cached under sp_self_user,
     * so the header is filled before the network answers, then starts the profile, wealth and
     * seasonal reward requests and pushes alias and user info through CommonFunction.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AppConfig.isLogin()) {
            try {
                String userRes = (String) SharedPreferencesUtils.getParam(getActivity(), SharedPreferencedKey.sp_self_user, "");
                // An empty or missing cache skips the quick paint; any exception from parsing or
                // from a null data block is caught and ignored, so the network refresh below still
                // runs.
                if (userRes != null && !"".equals(userRes)) {
                    GetUserBean bean = new Gson().fromJson(userRes, GetUserBean.class);
                    // Falls back to the bundled face drawable when the cached avatar URL is null
                    // or empty; getUser applies the same rule to fresh data.
                    Glide.with(getContext())
                            .load((bean.getData().getHeadimgurl() != null && !"".equals(bean.getData().getHeadimgurl())) ? bean.getData().getHeadimgurl() : R.drawable.face)
                            .into(ivHead);
                    tvName.setText(bean.getData().getNickname() + " 的公司");
                    tvPersonNumber.setText("当前等级：" + bean.getData().getLevel_name());
                }
            } catch (Exception e) {

            }
            getUser();
            getSelfCaifu();
            CommonFunction.updateAlias((BaseActivity) getActivity());
            CommonFunction.sendUserInfo((BaseActivity) getActivity());
            getNewYearPresent();
            rlIsLogin.setVisibility(View.VISIBLE);
            rlINOLogin.setVisibility(View.GONE);
        } else {
            // Logged out: the profile area and the VIP and promotion rows are hidden, and only the
            // locally stored ad bean count is shown; null, empty and "0" all display as "-".
            rlIsLogin.setVisibility(View.GONE);
            rlVip.setVisibility(View.GONE);
            rlINOLogin.setVisibility(View.VISIBLE);
            rlTuiguang.setVisibility(View.GONE);
            String adbeanUnlogin = (String) SharedPreferencesUtils.getParam(getActivity(), SharedPreferencedKey.sp_unlogin_adbean, "0");
            if (adbeanUnlogin != null && !"".equals(adbeanUnlogin) && !"0".equals(adbeanUnlogin)) {
                tvAdBean.setText(adbeanUnlogin);
            } else {
                tvAdBean.setText("-");
            }
        }
    }

    /**
     * Asks the server for a one-time seasonal reward at most once per stored date. The date of the
     * last successful claim is kept under "new_year_reward_newuser"; when nothing is stored, a
     * fixed early default is used so the first comparison passes.
     */
    private void getNewYearPresent() {
        String lastAskDate = (String) SharedPreferencesUtils.getParam(getActivity(), "new_year_reward_newuser", "");
        String currentDate = DateUtil.getCurrentDate();
        if (lastAskDate == null || "".equals(lastAskDate)) {
            lastAskDate = "2020-01-23";   //如果为空，默认给个特别早的时间
        }
        //只有可以领取的时候才打接口，没到活动期间，或者过了活动期间，则不打
        if (DateUtil.isDateOneBigger(currentDate, lastAskDate) && DateUtil.isDateOneBigger("2020-02-02", DateUtil.getCurrentDate())) {
            PostFormBuilder postBuilder = OkHttpUtils.post();
            postBuilder.url("https://app-server.example/api/home/newYear").params(NetHelper.getBaseParamterMap()).build().execute(new BaseBeanCallBack(EmptyBean.class) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                }

                @Override
                public void onBeanResponse(Object gsonBean, int id) {
                    super.onBeanResponse(gsonBean, id);
                    EmptyBean bean = (EmptyBean) gsonBean;
                    // On status 1 today's date is stored first, so later date checks compare
                    // against today; the server message is then shown in a single-button dialog,
                    // but only if the activity is still alive.
                    if (bean.getStatus() == 1) {
                        SharedPreferencesUtils.setParam(getActivity(), "new_year_reward_newuser", DateUtil.getCurrentDate());
                        DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(getActivity());
                        dialog.setMsgTxt(bean.getMsg());
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            dialog.show();
                        }
                    }
                }
            });
        }
    }


    /**
     * Loads the user's wealth figure and writes data.beans into tvCF; a status other than 1 or
     * missing data leaves tvCF unchanged, and errors only reach the base callback.
     */
    private void getSelfCaifu() {
        PostFormBuilder postBuilder = OkHttpUtils.post();
        postBuilder.url("https://app-server.example/api/usersinvite/wealth").params(NetHelper.getBaseParamterMap()).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                SelfCaifuBean bean = new Gson().fromJson(response, SelfCaifuBean.class);
                if (bean.getStatus() == 1 && bean.getData() != null) {
                    tvCF.setText(bean.getData().getBeans());
                }
            }
        });
    }

    @Subscribe
    public void onEvent(ClickFiveEvent event) {
    }

    /**
     * Profile refresh used by onResume and RefreshMineEvent. A status-1 response with data updates
     * the header views, balance counters and entry visibilities, copies fields into AppConfig, the
     * statics and preferences, posts two events for other subscribers, and finally caches the
     * whole bean as JSON; otherwise the server message, or a network error text, is toasted.
     */
    private void getUser() {
        NetHelper.loadGetUser(new NetHelper.IGetUser() {
            @Override
            public void onSuccess(GetUserBean bean) {
                if (bean.getStatus() == 1 && bean.getData() != null) {
                    // isReal is read later by the llSelfGongsi click to choose between the
                    // company-level page and name verification.
                    AppConfig.isReal = bean.getData().getIs_real();
                    Glide.with(MineFragment.this.getContext())
                            .load((bean.getData().getHeadimgurl() != null && !"".equals(bean.getData().getHeadimgurl())) ? bean.getData().getHeadimgurl() : R.drawable.face)
                            .into(ivHead);
                    tvName.setText(bean.getData().getNickname() + " 的公司");
                    vip_money = bean.getData().getVip_money();
                    tvPersonNumber.setText("当前等级：" + bean.getData().getLevel_name());
                    Wx = bean.getData().getWx();
                    yaoqingCode = bean.getData().getCode();
                    tvCopy.setText("公司代码 " + yaoqingCode);

                    academyUrl = bean.getData().getShop_url();
                    tuiguangUrl = bean.getData().getSpread_url();
                    AppConfig.selfQRCode = bean.getData().getCode_new_img();
                    // Only a non-null code_img replaces selfQRCode2, which the ivQRCode click
                    // displays, and shows the QR icon; a null value leaves both as they were.
                    if (bean.getData().getCode_img() != null) {
                        AppConfig.selfQRCode2 = bean.getData().getCode_img();
                        ivQRCode.setVisibility(View.VISIBLE);
                    }
                    // A VIP flag of "1" styles the badge and shows the remaining time; any other
                    // value, including null, hides both the badge and the time.
                    if (bean.getData().getIs_vip() != null && "1".equals(bean.getData().getIs_vip())) {
                        tvVip.setBackgroundResource(R.drawable.gradient_yellow);
                        tvVip.setVisibility(View.VISIBLE);
                        tvVip.setTextColor(Color.parseColor("#32CF5D"));
                        // Remaining VIP seconds are vip_time minus the timestamp divided by 1000,
                        // with the division done first. For vip_time "1700" and a timestamp of
                        // "1000000", 1700 - 1000 = 700 is passed to formatDateTime2. A null or
                        // non-numeric value makes Long.valueOf throw NumberFormatException inside
                        // this callback.
                        long time = Long.valueOf(bean.getData().getVip_time()) - Long.valueOf(DateUtil.getTimeStamp()) / 1000;
                        tvVipTime.setVisibility(View.VISIBLE);
                        tvVipTime.setText("剩余" + DateUtil.formatDateTime2(time));
                    } else {
                        tvVip.setBackgroundResource(R.drawable.circle_black);
                        tvVip.setVisibility(View.GONE);
                        tvVip.setTextColor(Color.parseColor("#ffffff"));
                        tvVipTime.setVisibility(View.GONE);
                    }
                    // is_pass equal to 2 swaps the face-verification entry for the OMA entry; any
                    // other value shows verification instead.
                    if (bean.getData().getIs_pass() == 2) {
                        llSelfOMA.setVisibility(View.VISIBLE);
                        llSelfVerifyFace.setVisibility(View.GONE);
                    } else {
                        llSelfOMA.setVisibility(View.GONE);
                        llSelfVerifyFace.setVisibility(View.VISIBLE);
                    }
                    tvVipLevel.setText(bean.getData().getLevel_name());
                    tvTrueName.setText(bean.getData().getPass_msg());
                    tvTrueName.setVisibility(View.VISIBLE);
                    // is_real "1" gives the company button its upgrade text and hides
                    // llSelfGongsi; any other value, including null, gives it the open-company
                    // text and keeps llSelfGongsi visible.
                    if (bean.getData().getIs_real() != null && "1".equals(bean.getData().getIs_real())) {
                        tvCompany.setText("公司升级");
                        llSelfGongsi.setVisibility(View.GONE);
                    } else {
                        tvCompany.setText("开办公司");
                        llSelfGongsi.setVisibility(View.VISIBLE);
                    }
                    tvAdBean.setText(bean.getData().getBeans());  //广告豆
                    tvAdScore.setText(bean.getData().getAd_value());
                    tvGvv.setText(bean.getData().getGvv_num());
                    tvGSO.setText(bean.getData().getGso_num());
                    tvToolBox.setText(bean.getData().getProp());
                    tvPartner.setText(bean.getData().getInviter_num());
                    // The promotion row shows only for a positive is_ad, with the ad people count,
                    // or "-" when that count is null or empty.
                    if (bean.getData().getIs_ad() > 0) {
                        rlTuiguang.setVisibility(View.VISIBLE);
                        tvTuiguang.setText(bean.getData().getAd_people_sum() != null && !"".equals(bean.getData().getAd_people_sum()) ? bean.getData().getAd_people_sum() : "-");
                    } else {
                        rlTuiguang.setVisibility(View.GONE);
                        tvTuiguang.setText("-");
                    }
                    // Contact fields are stored in preferences under plain string keys, so they
                    // persist beyond this fragment.
                    SharedPreferencesUtils.setParam(MineFragment.this.getContext(), "phone", bean.getData().getMobile());
                    SharedPreferencesUtils.setParam(getActivity(), "nickname", bean.getData().getNickname());
                    SharedPreferencesUtils.setParam(MineFragment.this.getContext(), "tel", bean.getData().getCostomer_tel());
                    // Broadcasts profile values to EventBus subscribers: fruit and nutrient totals
                    // with the user id and home value, then the six flag strings; the argument
                    // order must match the order of those event constructors.
                    EventBus.getDefault().post(new PostFruitSumEvent(bean.getData().getFruit(), bean.getData().getNutrient(), bean.getData().getId(), bean.getData().getHome()));
                    String isGroup = bean.getData().getIs_group();
                    String isFollow = bean.getData().getIs_wx();
                    String isAddress = bean.getData().getIs_address();
                    String isCode = bean.getData().getIs_code();
                    String isCodeDay = bean.getData().getCode_day();
                    String is_amd = bean.getData().getIs_amd();
                    EventBus.getDefault().post(new PostCanClickEvent(isGroup, isFollow, isAddress, isCode, isCodeDay, is_amd));
                    runId = bean.getData().getRun_id();
                    tDayId = bean.getData().getTday_id();
                    gddId = bean.getData().getAdvert_id();

                    // Written last, so the cache holds the full response that onResume parses for
                    // its quick header paint.
                    SharedPreferencesUtils.setParam(MineFragment.this.getContext(), SharedPreferencedKey.sp_self_user, new Gson().toJson(bean));
                } else {
                    DialogUtil.showToast(MineFragment.this.getContext(), bean.getMsg());
                }
            }

            @Override
            public void onError(String err) {
                DialogUtil.showToast(MineFragment.this.getContext(), "网络错误,请检查你的网络");
                Logger.e(err);
            }
        });
    }


    /**
     * Builds its auth parameters by hand: the signature, the current time in whole seconds, and
     * the user id and token from preferences, which are empty strings when absent. Request errors
     * are swallowed without calling the base callback, leaving redShareContent unchanged.
     */
    private void getShareRedIntro() {
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(getContext(), "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(getContext(), "token", "").toString());
        OkHttpUtils.post().url("https://app-server.example/api/level/redinfo").params(params).build().execute(
                new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        super.onResponse(response, i);
                        RedShareBean bean = new Gson().fromJson(response, RedShareBean.class);
                        if (bean.getStatus() == 1) {
                            redShareContent = bean.getData().getInfo();
                        }
                    }
                }
        );
    }

    /**
     * Single ButterKnife click handler for every listed id, split by login state. Logged in, the
     * id runs through two switches in turn; no id appears in both, so at most one action runs per
     * click, and rlGame matches neither.
     */
    @OnClick({R.id.tvCopy, R.id.tvName, R.id.ivHead, R.id.llSelfAdCoinChange,
            R.id.rlCF, R.id.rlGJX, R.id.rlHHR, R.id.rlGVV, R.id.llSelfVerifyFace,
            R.id.rlTuiguang, R.id.llSelfOtc, R.id.rlHelp, R.id.tvGoLogin, R.id.rlVip,
            R.id.llSelfOMA, R.id.ivQRCode, R.id.rlSetting, R.id.ivGame1, R.id.ivGame2,
            R.id.llSelfGSO, R.id.llSelfDuodui, R.id.llSelfBB, R.id.llSelfRank,
            R.id.ivGameBanner, R.id.rlAdScore, R.id.ivGameHelp, R.id.rlGame, R.id.rlKefu,
            R.id.rlNotice, R.id.rlGSO, R.id.llSelfXueyuan, R.id.llSelfTuiguang,
            R.id.llSelfGongsi, R.id.rlGGD, R.id.rlGroup, R.id.llInvate})
    public void onViewClicked(View view) {
        if (!AppConfig.isLogin()) {
            DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(getActivity());
            //没登录状态下，点击福利，提醒注册
            if (view.getId() == R.id.rlCF) {
                dialog.setMsgTxt("注册登陆后获得");
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                dialog.setSureTxt("去注册");
                dialog.setCloseShow(true);
                dialog.setDialogSingle(new ICommonDialogSingle() {
                    @Override
                    public void onSingleSurePressed() {
                        redirectTo(ActivityRegister.class);
                    }
                });
                if (getActivity() != null && !getActivity().isFinishing()) {
                    dialog.show();
                }
            }else if (view.getId() == R.id.rlGGD) {
                dialog.setMsgTxt("注册登陆后查看详情");
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                dialog.setCloseShow(true);
                dialog.setSureTxt("去注册");
                dialog.setDialogSingle(new ICommonDialogSingle() {
                    @Override
                    public void onSingleSurePressed() {
                        redirectTo(ActivityRegister.class);
                    }
                });
                if (getActivity() != null && !getActivity().isFinishing()) {
                    dialog.show();
                }
            } else {
                // Logged out, every id except rlCF and rlGGD, including tvGoLogin, opens the login
                // screen; those two show a register prompt whose button opens ActivityRegister.
                startActivity(new Intent(getContext(), ActivityLogin.class));
            }
        } else {
            switch (view.getId()) {
                case R.id.llSelfGongsi:
                    // AppConfig.isReal comes from the last getUser; before the profile loads, or
                    // for any value except "1", the user is sent to name verification instead of
                    // the company-level page.
                    if (AppConfig.isReal != null && "1".equals(AppConfig.isReal)) {
                        getCompanyLevel();
                    } else {
                        redirectTo(ActivityNameVerifyPreview.class);
                    }
                    break;
                case R.id.ivGameHelp:
                    getGameCenterInfo();
                    break;
                case R.id.ivGame1:
                    GameUtil.startGamePdd(getActivity());
                    break;
                case R.id.ivGame2:
                    GameUtil.startGamePark(getActivity());
                    break;
                case R.id.rlGGD:
                    Bundle bGGD = new Bundle();
                    bGGD.putInt(IntentKeys.SELF_COIN_FROM, 1);
                    redirectTo(ActivitySelfAdBean.class, false, bGGD);
                    break;
                case R.id.rlGroup:
                    redirectTo(ActivityGroupContribute.class);
                    break;
                case R.id.tvGoLogin:
                    startActivity(new Intent(getContext(), ActivityLogin.class));
                    break;
                case R.id.ivHead:
                    MobclickAgent.onEvent(getActivity(), "wode_btn_touxiang");
                    if (AppConfig.isLogin()) {
                        // The chooser is kept in the dialog field. Taking a photo requests camera
                        // and storage permission, picking a local image requests read permission,
                        // and the actual camera or gallery launch happens in the permission
                        // listeners.
                        dialog = new DialogSelfPhoto(getActivity());
                        dialog.setIPhotoDialog(new IPhotoDialog() {
                            @Override
                            public void takePhoto() {
                                MobclickAgent.onEvent(getActivity(), "wode_btn_toxaing_paizhao");
                                getCameraPermission();
                            }

                            @Override
                            public void takeLocalPic() {
                                MobclickAgent.onEvent(getActivity(), "wode_btn_touxiang_xuanzebendi");
                                getSdCardPermission();
                            }

                            @Override
                            public void cancel() {
                                MobclickAgent.onEvent(getActivity(), "wode_btn_touxiang_quxiao");
                            }
                        });
                        dialog.show();
                    }
                    break;
                case R.id.tvName:
                    if (AppConfig.isLogin()) {
                        MobclickAgent.onEvent(getActivity(), "wode_btn_nicheng");
                        redirectTo(ActivityModifyInfoPreview.class);
                    }
                    break;
                case R.id.tvCopy:
                    MobclickAgent.onEvent(getActivity(), "wode_btn_fuzhiyaoqingma");
                    // yaoqingCode is set only by getUser, so a tap before the profile loads shows
                    // the retry toast; the success toast appears only when SystemUtil.copyToBorad
                    // returns true.
                    if (yaoqingCode != null && !"".equals(yaoqingCode)) {
                        if (SystemUtil.copyToBorad(getActivity(), yaoqingCode)) {
                            DialogUtil.showToast(getActivity(), "已复制到剪切板");
                        }
                    } else {
                        DialogUtil.showToast(getActivity(), "邀请码已失效，请稍后在试");
                    }

                    break;
                case R.id.rlAdScore:
                    redirectTo(ActivitySelfAdScore.class);
                    break;
                case R.id.rlCF:
                    redirectTo(ActivitySelfCaifu.class);
                    break;
                case R.id.rlGVV:
                    redirectTo(ActivitySelfGVV.class);
                    break;
                case R.id.rlGJX:
                    redirectTo(ActivityToolBox.class);
                    break;
                case R.id.rlHHR:
                    redirectTo(ActivitySelfPartner.class);
                    break;
                case R.id.llSelfTuiguang:
                    // These two entries open WebViewActivity with a "url" extra, whereas the other
                    // web pages in this class pass returned HTML through the "webContent" extra.
                    if (tuiguangUrl != null && !"".equals(tuiguangUrl)) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), WebViewActivity.class);
                        intent.putExtra("url", tuiguangUrl);
                        intent.putExtra("title", "推广素材");
                        startActivity(intent);
                    } else {
                        DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(getActivity());
                        dialog.setMsgTxt("敬请期待");
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            dialog.show();
                        }
                    }
                    break;
                case R.id.llSelfXueyuan:
                    if (academyUrl != null && !"".equals(academyUrl)) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), WebViewActivity.class);
                        intent.putExtra("url", academyUrl);
                        intent.putExtra("title", "商学院");
                        startActivity(intent);
                    } else {
                        DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(getActivity());
                        dialog.setMsgTxt("敬请期待");
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            dialog.show();
                        }
                    }
                    break;
                case R.id.llInvate:
                    // Calls the same QR helper as the ivQRCode case, but without passing
                    // selfQRCode2.
                    CommonFunction.showSelfQrCode((BaseActivity) getActivity());
                    break;
                default:
            }
            switch (view.getId()) {
                case R.id.ivQRCode:
                    MobclickAgent.onEvent(getActivity(), "wode_btn_erweima");
                    //邀请码
                    CommonFunction.showSelfQrCode((BaseActivity) getActivity(), AppConfig.selfQRCode2);
                    break;
                case R.id.rlNotice:
                    DialogUtil.showToast(getActivity(), "敬请期待");
                    break;
                case R.id.rlKefu:
                    //V5的设置
                    KefuUtil.V5CustomerConfig(getActivity());
                    KefuUtil.startV5Kefu(getActivity());
                    break;
                case R.id.rlVip:
                    redirectTo(SelfVipActivity.class);
                    break;
                case R.id.llSelfOMA:
                    redirectTo(ActivityTixianOMA.class);
                    break;
                case R.id.llSelfDuodui:
                    Bundle b = new Bundle();
                    b.putInt(IntentKeys.ORDER_TYPE, 2);
                    redirectTo(MyOrderActivity.class, false, b);
                    break;
                case R.id.llSelfBB:
                    DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(getActivity());
                    dialog.setMsgTxt("敬请期待");
                    dialog.show();
                    break;
                case R.id.llSelfRank://排行榜
                    redirectTo(ActivityRank.class);
                    break;
                case R.id.llSelfAdCoinChange://广告豆兑换
                    MobclickAgent.onEvent(getActivity(), "wode_btn_guanggaobiduihuan");
                    redirectTo(ProductActivity.class);
                    break;
                case R.id.llSelfGSO:
                    redirectTo(ActivityProductCoinRecord.class);
                    break;
                case R.id.rlGSO:
                    redirectTo(ActivityProductCoinRecord.class);
                    break;
                case R.id.llSelfOtc:
                    redirectTo(ActivityOtcExchange.class);
                    break;
                case R.id.rlHelp:
                    Intent intent = new Intent();
                    intent.setClass(getContext(), HelpActivity.class);
                    startActivity(new Intent(getContext(), HelpActivity.class));
                    break;
                case R.id.llSelfVerifyFace:
                    Bundle buVerify = new Bundle();
                    buVerify.putString(IntentKeys.VERIFY_FACE_FROM, "fragment_self");
                    redirectTo(ActivityVerifyFace.class, false, buVerify);
                    break;
                case R.id.rlSetting:
                    MobclickAgent.onEvent(getActivity(), "wode_btn_shezhi");
                    redirectTo(AccountSettingActivity.class);
                    break;
                case R.id.ivGameBanner:
                    GameUtil.startLetoGameCenter(getActivity());
                    break;
                case R.id.rlTuiguang:
                    redirectTo(ActivitySelfTuiguang.class);
                    break;
                default:
            }
        }

    }

    /**
     * Fetches the OMA exchange explanation and opens it as HTML through WebViewActivity's
     * "webContent" extra; a status other than 1 shows the server message. The response arrives
     * already parsed into EmptyStrDataBean by BaseBeanCallBack, hence the cast.
     */
    private void getOmaIntro() {
        DialogUtil.showLoading(getActivity());
        PostFormBuilder postBuilder = OkHttpUtils.post();
        postBuilder.url(Constant3.GET_OMA_INTRO).params(NetHelper.getBaseParamterMap()).build().execute(new BaseBeanCallBack(EmptyStrDataBean.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onBeanResponse(Object gsonBean, int id) {
                super.onBeanResponse(gsonBean, id);
                EmptyStrDataBean bean = (EmptyStrDataBean) gsonBean;
                if (bean.getStatus() == 1) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), WebViewActivity.class);
                    intent.putExtra("webContent", bean.getData());
                    intent.putExtra("title", "OMA兑换说明");
                    startActivity(intent);
                } else {
                    DialogUtil.showToast(getActivity(), bean.getMsg());
                }
            }
        });
    }

    /**
     * Same web-content pattern as getOmaIntro, but it parses the string response itself and also
     * requires non-null data before opening the page; the ivGameHelp click calls it.
     */
    private void getGameCenterInfo() {
        DialogUtil.showLoading(getActivity());
        PostFormBuilder postBuilder = OkHttpUtils.post();
        postBuilder.url("https://app-server.example/api/game/explain").params(NetHelper.getBaseParamterMap()).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                EmptyStrDataBean bean = new Gson().fromJson(response, EmptyStrDataBean.class);
                if (bean.getStatus() == 1 && bean.getData() != null) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), WebViewActivity.class);
                    intent.putExtra("webContent", bean.getData());
                    intent.putExtra("title", "游戏说明");
                    startActivity(intent);
                } else {
                    DialogUtil.showToast(getActivity(), bean.getMsg());
                }
            }
        });
    }


    /**
     * Reached from llSelfGongsi only for users whose isReal is "1". It uses hand-built signed
     * parameters like getShareRedIntro and shows the returned HTML under the company upgrade
     * title, or the server message on failure.
     */
    private void getCompanyLevel() {
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(getActivity(), "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(getActivity(), "token", "").toString());
        OkHttpUtils.post().url("https://app-server.example/api/levels/company").params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                EmptyStrDataBean bean = new Gson().fromJson(response, EmptyStrDataBean.class);
                if (bean.getStatus() == 1) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), WebViewActivity.class);
                    intent.putExtra("webContent", bean.getData());
                    intent.putExtra("title", "公司升级");
                    startActivity(intent);
                } else {
                    DialogUtil.showToast(getActivity(), bean.getMsg());
                }
            }
        });
    }

    /**
     * Gson target for the game banner response; field names must match the JSON keys status, msg
     * and data.banner. Declared static so Gson can build it without an enclosing MineFragment.
     */
    static class GameBannerBean {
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
            private String banner;

            public String getBanner() {
                return banner;
            }

            public void setBanner(String banner) {
                this.banner = banner;
            }
        }
    }

    /**
     * Same shape as GameBannerBean but with data.info, which getShareRedIntro copies into
     * redShareContent.
     */
    static class RedShareBean {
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
            private String info;

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }
        }
    }

    /**
     * Response shape for getAdTouFang, whose data.text is the HTML shown in WebViewActivity.
     */
    static class ADTouFang {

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
            private String text;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }

    /**
     * Requests storage write and camera permission together under request code 100, with the
     * result going to cameraListener. getSdCardPermission uses the same code, so the separate
     * listener objects, not the code, decide which flow continues.
     */
    private void getCameraPermission() {
        AndPermission.with(this)
                .requestCode(100)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .callback(cameraListener)
                .start();
    }

    private void getSdCardPermission() {
        AndPermission.with(this)
                .requestCode(100)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .callback(sdCardListener)
                .start();
    }

    /**
     * On grant it re-checks both permissions, creates a timestamp-named .tmp file at the external
     * storage root, hands its file URI to the camera as EXTRA_OUTPUT and waits for TAKE_PHOTO; the
     * same file later feeds clipPhoto.
     */
    PermissionListener cameraListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            if (AndPermission.hasPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                // With a timestamp of 123, the capture goes to <root>/123.tmp and the crop later
                // writes <root>/123.tmptmp.
                String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                mOutputFile = new File(sdPath, System.currentTimeMillis() + ".tmp");
                Uri uri = Uri.fromFile(mOutputFile);

                Intent newIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                newIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(newIntent, TAKE_PHOTO);
            }
        }

        // The generic toast always appears; the settings hint is added only when AndPermission
        // reports a permanent denial.
        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            DialogUtil.showToast(getActivity(), "请开启相关权限才能正常拍摄头像");
            if (AndPermission.hasAlwaysDeniedPermission(getActivity(), deniedPermissions)) {
                DialogUtil.showToast(getActivity(), "拍照所需权限被禁止，请到设置中开启");
            }
        }
    };

    /**
     * The gallery pick never writes to mOutputFile, but the file is still created here because
     * clipPhoto builds the crop output path from it; a local pick with no earlier camera use would
     * otherwise have no path.
     */
    PermissionListener sdCardListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
            if (AndPermission.hasPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                mOutputFile = new File(sdPath, System.currentTimeMillis() + ".tmp");
                Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType(IMAGE_UNSPECIFIED);// 查看类型
                startActivityForResult(intent, TAKE_LOCAL_PIC);
            }
        }

        @Override
        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
            DialogUtil.showToast(getActivity(), "请开启相关权限才能正常拍摄头像");
            if (AndPermission.hasAlwaysDeniedPermission(getActivity(), deniedPermissions)) {
                DialogUtil.showToast(getActivity(), "拍照所需权限被禁止，请到设置中开启");
            }
        }
    };

    /**
     * Drives the avatar steps: camera or gallery results go to clipPhoto, and the crop result is
     * saved as a PNG and uploaded. Results other than RESULT_OK do nothing and leave the chooser
     * open; after an OK result the chooser is dismissed, except when one of the TAKE_PHOTO checks
     * returns early.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TAKE_PHOTO:// 拍照
                    // Without a camera or external storage the captured file cannot be cropped, so
                    // the flow stops here with a toast.
                    if (!SystemUtil.hasCarema()) {
                        DialogUtil.showToast(getActivity(), "无法打开相机拍照！");
                        return;
                    }
                    if (!SystemUtil.ExistSDCard()) {
                        DialogUtil.showToast(getActivity(), "未发现SD卡，无法储存照片！");
                        return;
                    }
                    clipPhoto(Uri.fromFile(mOutputFile));
                    break;
                case TAKE_LOCAL_PIC:// 获取本地图片
                    // For a gallery pick the selected image URI comes from the returned intent's
                    // data.
                    clipPhoto(data.getData());
                    break;
                case TAKE_PHOTO_CROP:// 拍照截取图片
                    try {
                        // Reads the crop output from the mOutputFile path plus "tmp", the same
                        // path clipPhoto gave the crop activity, then saves it at quality 100 as a
                        // PNG named by the current time in the app's external DCIM folder and
                        // uploads that copy. Any exception, for example a null external files
                        // directory, shows the crop failure toast.
                        Bitmap bm = BitmapFactory.decodeFile(mOutputFile.getAbsolutePath() + "tmp");
                        String img_path = getContext().getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath() + File.separator + System.currentTimeMillis() + ".png";
                        BitmapUtil.savePNG_After(bm, img_path, 100);
                        submitHeadImg(img_path);
                    } catch (Exception e) {
                        DialogUtil.showToast(getActivity(), "截取照片失败！");
                    }
                    break;
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Uploads the PNG as multipart field "file" with hand-built signed parameters. The loading
     * indicator is dismissed on both error and response, and the server message is toasted for any
     * parsed response; on status 1 the local file is shown in ivHead and its path saved under
     * sp_user_avatar.
     */
    private void submitHeadImg(final String img_path) {
        DialogUtil.showLoading(getActivity(),"正在上传");
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Disposition", "form-data;filename=enctype");
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(getActivity(), "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(getActivity(), "token", "").toString());
        OkHttpUtils.post().params(params).url("https://app-server.example/api/user/uploadHead")
                .addFile("file", System.currentTimeMillis() + ".png", new File(img_path))
                .build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                DialogUtil.dismissLoading();
            }

            @Override
            public void onResponse(String response, int i) {
                super.onResponse(response, i);
                DialogUtil.dismissLoading();
                EmptyBean bean = new Gson().fromJson(response, EmptyBean.class);
                DialogUtil.showToast(getActivity(), bean.getMsg());
                if (bean.getStatus() == 1) {
                    Glide.with(getActivity()).load(new File(img_path)).into(ivHead);

                    SharedPreferencesUtils.setParam(getActivity(), SharedPreferencedKey.sp_user_avatar, img_path);
                }
            }
        });
    }

    /**
     * Starts the system crop activity for the given image, square and 300 by 300. Its output goes
     * to the mOutputFile path plus "tmp", which the TAKE_PHOTO_CROP branch decodes, so both places
     * must use the same suffix.
     */
    private void clipPhoto(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // The bitmap may also come back in the result intent, but onActivityResult ignores it and
        // reads the output file instead.
        intent.putExtra("return-data", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mOutputFile.getAbsoluteFile() + "tmp")));// 截取图片的路径
        startActivityForResult(intent, TAKE_PHOTO_CROP);
    }

    /**
     * GET request carrying only the signature and timestamp. The response is logged as JSON;
     * status 1 opens data.text as HTML in WebViewActivity, other statuses toast the message, and a
     * null parse result does nothing. Errors log the exception message and show a network toast.
     */
    private void getAdTouFang() {
        DialogUtil.showLoading(getContext());
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        OkHttpUtils.get().url("https://app-server.example/api/home/advthrow").params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUtil.showToast(getContext(), "网络错误,请检查你的网络");
                Logger.e(e.getMessage());
                DialogUtil.dismissLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                Logger.json(response);
                DialogUtil.dismissLoading();
                ADTouFang bean = new Gson().fromJson(response, ADTouFang.class);
                if (bean != null) {
                    if (bean.getStatus() == 1) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), WebViewActivity.class);
                        intent.putExtra("webContent", bean.getData().getText());
                        intent.putExtra("title", "广告投放");
                        startActivity(intent);
                    } else {
                        DialogUtil.showToast(getActivity(), bean.getMsg());
                    }

                }
            }
        });
    }
}
