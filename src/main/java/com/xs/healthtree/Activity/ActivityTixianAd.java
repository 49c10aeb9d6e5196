/*
 * Shows an ad-coin balance that can be withdrawn as cash to a WeChat wallet, along with a paged
 * history of ad-coin entries. onCreate sets up a two-column option grid and a record list, then
 * loadOption fetches the options, balance and status while loadRecord fetches one page of records.
 * Pull-to-refresh reruns both from page 1, and load-more advances the shared page counter. The
 * selection lives in optionList, in each item's choose flag and in lastTypePosition, which
 * loadOption, chooseMoneyOption and the withdraw click all read or write. The withdraw click posts
 * the selected option's id through getTixian, and the returned status code leads to a reload, a
 * WeChat authorization, a share prompt or a message.
 */
package com.xs.healthtree.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseApplication;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.EmptyBean;
import com.xs.healthtree.Bean.GetAppBean;
import com.xs.healthtree.Bean.TixianListBean;
import com.xs.healthtree.Dialog.DialogCommonNotice;
import com.xs.healthtree.Dialog.DialogCommonNoticeSingle;
import com.xs.healthtree.Dialog.ICommonDialog;
import com.xs.healthtree.Dialog.ICommonDialogSingle;
import com.xs.healthtree.Dialog.ISharePicDialog;
import com.xs.healthtree.Dialog.SharePicDialog;
import com.xs.healthtree.Event.BindWxEvent;
import com.xs.healthtree.Event.WalkEvent;
import com.xs.healthtree.Net.Constant;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.CommonFunction;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.SystemUtil;
import com.xs.healthtree.View.RecyclerViewNoScroll;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActivityTixianAd extends BaseActivity {
    @BindView(R.id.llTixianStatus)
    LinearLayout llTixianStatus;
    @BindView(R.id.tvTixian)
    TextView tvTixian;
    @BindView(R.id.tvStatusNotice)
    TextView tvStatusNotice;
    @BindView(R.id.tvStatusNotice2)
    TextView tvStatusNotice2;
    @BindView(R.id.tvWxName)
    TextView tvWxName;
    @BindView(R.id.rlTixianWay)
    RelativeLayout rlTixianWay;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvIntro)
    TextView tvIntro;
    @BindView(R.id.tvIntroTxt)
    TextView tvIntroTxt;
    @BindView(R.id.rvMoney)
    RecyclerViewNoScroll rvMoney;
    @BindView(R.id.rvRecord)
    RecyclerViewNoScroll rvRecord;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.tvRightText)
    TextView tvRightText;
    @BindView(R.id.tvNoInfo)
    TextView tvNoInfo;
    @BindView(R.id.llInfo)
    LinearLayout llInfo;
    /**
     * optionAdapter receives this same list reference through setData, so choose flags changed
     * here show in the grid after notifyDataSetChanged.
     */
    private List<TixianListBean.DataBean.ListBean> optionList = new ArrayList<>();
    /**
     * Collects records across pages and is cleared only when a page-1 request succeeds;
     * recordTixianAdapter holds this same reference after setData.
     */
    private List<RecordBean.DataBean> recordList = new ArrayList<>();
    private RecordTixianAdapter recordTixianAdapter;
    private TixianOptionAdapter optionAdapter;
    /**
     * Index into optionList of the option a withdrawal will use; set by loadOption and
     * chooseMoneyOption and read by the tvTixian click.
     */
    private int lastTypePosition;
    /**
     * Becomes true after the first status-1 option response, so the help image dialog in
     * loadOption appears at most once per activity instance, not on later refreshes.
     */
    private boolean isFirstLoad;
    /**
     * One-based page for loadRecord. Callers increment it before a request, and loadRecord
     * decrements it when the request fails or returns nothing beyond page 1.
     */
    private int page = 1;
    /**
     * Rule text from the option response, handed to WebViewActivity; it stays null until
     * loadOption succeeds once.
     */
    private String txIntro;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian_ad);
        ButterKnife.bind(this);
        // Must stay paired with the unregister in onDestroy, or EventBus keeps a reference to the
        // finished activity.
        EventBus.getDefault().register(this);
        tvNormalTitle.setText("广告币提现");
        rlTixianWay.setSelected(true);
        tvRightText.setText("提现规则");
        tvRightText.setTextColor(Color.parseColor("#ff3000"));
        tvRightText.setVisibility(View.VISIBLE);

        // Both adapters are assigned before the loads start, because the response callbacks call
        // setData on them.
        rvMoney.setAdapter(optionAdapter = new TixianOptionAdapter());
        rvMoney.setLayoutManager(new GridLayoutManager(this, 2));
        rvRecord.setAdapter(recordTixianAdapter = new RecordTixianAdapter(this));
        rvRecord.setLayoutManager(new LinearLayoutManager(this));
        // The option and record requests run at the same time, and their responses may arrive in
        // either order; each updates only its own views.
        loadOption();
        loadRecord();
        setListener();
    }

    private void setListener() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits 500 ms before reloading; the isFinishing check keeps the runnable from
                // starting requests after the activity has begun to finish.
                swipeToLoadLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            // Resetting page to 1 makes loadRecord clear recordList on success
                            // instead of appending to it.
                            page = 1;
                            loadOption();
                            loadRecord();
                            // The refresh indicator stops as soon as the requests are sent, not
                            // when their responses arrive.
                            swipeToLoadLayout.setRefreshing(false);
                        }
                    }
                }, 500);
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                swipeToLoadLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            // Advancing the page before the request means loadRecord must undo it
                            // on failure; for example page 2 → 3, and an empty reply sets it back
                            // to 2.
                            page++;
                            loadRecord();
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                    }
                }, 500);
            }
        });
    }

    private void loadOption() {
        Map<String, String> params = new HashMap<>();
        // Each request in this class carries the same base fields: a signature, a timestamp in
        // seconds, the app flag, and the user id and token from preferences, which default to an
        // empty string when absent.
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url("https://app-api.example/api/cashs/getcashadcoin");
        postFormBuilder.params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Hiding the withdraw button on a network error keeps a stale or empty option list
                // from being submitted.
                tvTixian.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                TixianListBean bean = new Gson().fromJson(response, TixianListBean.class);
                // Status 1 fills the screen, status 3 asks the user to bind WeChat first, and any
                // other status shows the server message and hides the withdraw button.
                if (bean.getStatus() == 1) {
                    if (bean.getData() != null && bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                        tvTixian.setVisibility(View.VISIBLE);
                        llInfo.setVisibility(View.VISIBLE);
                        //默认未到提现金额
                        int falseCount = 0;
                        int isShowNearestPosition = -1;
                        optionList.clear();
                        optionList.addAll(bean.getData().getList());
                        for (int i = 0; i < optionList.size(); i++) {
                            // Only items visited before the loop breaks have choose reset here.
                            optionList.get(i).setChoose(false);
                            if (optionList.get(i).getIs_show() != 1) {
                                falseCount++;
                                continue;
                            }
                            if (isShowNearestPosition == -1) {
                                isShowNearestPosition = i;
                            }
                            tvIntro.setText(optionList.get(i).getInfo());
                            tvIntroTxt.setText(optionList.get(i).getMoney() + "元提现说明");
                            break;
                        }
                        txIntro = bean.getData().getCon();
                        // falseCount 0 means the first option is shown, so index 0 becomes
                        // selected; otherwise the first shown index is selected. If every option
                        // is hidden, nothing is marked chosen but lastTypePosition still falls
                        // back to 0.
                        if (falseCount == 0) {
                            //全部默认
                            optionList.get(0).setChoose(true);
                            tvIntro.setText(optionList.get(0).getInfo());
                            tvIntroTxt.setText(optionList.get(0).getMoney() + "元提现说明");
                            lastTypePosition = 0;
                        } else if (isShowNearestPosition > -1) {
                            optionList.get(isShowNearestPosition).setChoose(true);
                            tvIntro.setText(optionList.get(isShowNearestPosition).getInfo());
                            tvIntroTxt.setText(optionList.get(isShowNearestPosition).getMoney() + "元提现说明");
                            lastTypePosition = isShowNearestPosition;
                        } else {
                            lastTypePosition = 0;
                        }
                        // Passes optionList itself, not a copy, so later flag changes in
                        // chooseMoneyOption reach the adapter.
                        optionAdapter.setData(optionList);
                    }
                    // The nickname and balance are set whenever the status is 1, whether or not
                    // the option list was non-empty.
                    tvWxName.setText(bean.getData().getNickname() + "的微信零钱");
                    tvMoney.setText(bean.getData().getAdcoin());
                    // The status panel is made visible only when cash_money is non-empty; this
                    // code never hides it again afterwards.
                    if (bean.getData().getCash_money() != null && !"".equals(bean.getData().getCash_money())) {
                        llTixianStatus.setVisibility(View.VISIBLE);
                        tvStatusNotice.setText(bean.getData().getCash_money());
                        tvStatusNotice2.setText(bean.getData().getCash_msg());
                    }
                    if (bean.getData().getHelpcash() != null && !"".equals(bean.getData().getHelpcash())) {
                        // Combined with isFirstLoad, the help image appears only on the first
                        // successful load, and only if the activity is not finishing, since a
                        // dialog cannot show on a finishing activity.
                        if (!isFirstLoad && !isFinishing()) {
                            try {
                                SharePicDialog dialog = new SharePicDialog(ActivityTixianAd.this, bean.getData().getHelpcash());
                                // Tapping the background or the image dismisses the dialog, while
                                // clickClose does nothing here.
                                dialog.setiSharePicDialog(new ISharePicDialog() {
                                    @Override
                                    public void clickBackground() {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void clickImg() {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void clickClose() {
                                    }
                                });
                                // The analytics event is recorded on every dismissal, whatever
                                // triggered it.
                                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialogInterface) {
                                        MobclickAgent.onEvent(ActivityTixianAd.this, "wode_jpg_tixian_zghongzhuan");
                                    }
                                });
                                // Any exception while building or showing the dialog is caught and
                                // ignored, so a failure here does not stop the rest of the
                                // response handling.
                                dialog.show();
                            } catch (Exception e) {
                            }
                        }
                    }
                    isFirstLoad = true;
                } else if (bean.getStatus() == 3) {
                    tvTixian.setVisibility(View.GONE);
                    DialogCommonNotice dialog = new DialogCommonNotice(ActivityTixianAd.this);
                    dialog.setMsgTxt(bean.getMsg());
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    dialog.setICommonDialog(new ICommonDialog() {
                        @Override
                        public void onSurePressed() {
                            bindWx();
                        }

                        @Override
                        public void onCancelPressed() {
                            DialogUtil.showToast(ActivityTixianAd.this, "关联失败");
                            back();
                        }
                    });
                    dialog.show();
                } else {
                    tvTixian.setVisibility(View.GONE);
                    DialogUtil.showToast(ActivityTixianAd.this, bean.getMsg());
                }
            }

        });
    }

    /**
     * Requests a mini-program id with type 1, then passes it to contractMini to open that
     * mini-program.
     */
    private void getApp() {
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        params.put("type", "1");
        // Constant.JUMP_TYPE is a shared static value that is set before the request is sent;
        // bindWx writes the same field with a different value.
        Constant.JUMP_TYPE = "ddz";
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        PostFormBuilder pb = OkHttpUtils.post().url("https://app-api.example/api/wechat/getapp");
        pb.params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUtil.showToast(ActivityTixianAd.this, "网络错误,请检查你的网络");
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                Logger.json(response);
                GetAppBean bean = new Gson().fromJson(response, GetAppBean.class);
                // Here status is compared as the string "1", unlike the integer status checks in
                // the other callbacks.
                if (bean.getStatus().equals("1")) {
                    contractMini(bean.getData().getApp_id());
                } else
                    DialogUtil.showToast(ActivityTixianAd.this, bean.getMsg());
            }

        });
    }

    /**
     * Does nothing except show a toast when the app id is null or empty; otherwise it sends a
     * WeChat launch request for the authorization page of that mini-program.
     */
    private void contractMini(String appId) {
        if (appId == null || "".equals(appId)) {
            DialogUtil.showToast(this, "未查找到正确的小程序地址");
            return;
        }
        // A new IWXAPI instance is created on each call, unlike bindWx, which uses the shared
        // BaseApplication.mWxApi.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = appId;  // 填小程序原始id
        req.path = "pages/app_authorize/app_authorize";                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    private void loadRecord() {
        // The loading indicator is dismissed in both callbacks, so every request ends by removing
        // it.
        DialogUtil.showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        // Sends the current page value as it stands; refresh sets it to 1 and load-more increments
        // it before this call.
        params.put("page", page + "");
        PostFormBuilder pb = OkHttpUtils.post().url("https://app-api.example/api/cash/adcoinlog");
        pb.params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUtil.dismissLoading();
                // Undoes the increment made by load-more so the next attempt asks for the same
                // page again.
                page--;
                DialogUtil.showToast(ActivityTixianAd.this, "网络错误,请检查你的网络");
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                DialogUtil.dismissLoading();
                Logger.json(response);
                RecordBean bean = new Gson().fromJson(response, RecordBean.class);
                if (bean.getStatus() == 1) {
                    // The list is cleared only for page 1 and only after the server reports
                    // success, so a failed refresh keeps the earlier rows.
                    if (page == 1) {
                        recordList.clear();
                    }
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        recordList.addAll(bean.getData());
                        recordTixianAdapter.setData(recordList);
                        tvNoInfo.setVisibility(View.GONE);
                    } else {
                        // An empty page 1 means there are no records at all and shows the empty
                        // notice; an empty later page means the end was reached, and page steps
                        // back so the next load-more retries that page.
                        if (page == 1) {
                            DialogUtil.showToast(ActivityTixianAd.this, "未查询到相关记录");
                            tvNoInfo.setVisibility(View.VISIBLE);
                        } else {
                            page--;
                            DialogUtil.showToast(ActivityTixianAd.this, "没有更多了");
                        }
                    }
                } else {
                    // A non-success status also steps the page back, in the same way as a network
                    // error.
                    page--;
                    DialogUtil.showToast(ActivityTixianAd.this, bean.getMsg());
                }
            }

        });
    }

    @OnClick({R.id.ivBack, R.id.tvTixian, R.id.tvRightText})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                back();
                break;
            case R.id.tvRightText:
                Intent intent8 = new Intent();
                intent8.setClass(ActivityTixianAd.this, WebViewActivity.class);
                // Passes the rule text saved by loadOption; it stays null if no option response
                // has succeeded yet.
                intent8.putExtra("webContent", txIntro);
                intent8.putExtra("title", "提现规则");
                ActivityTixianAd.this.startActivity(intent8);
                break;
            case R.id.tvTixian:
                MobclickAgent.onEvent(this, "wode_btn_guanggaobitixian_tixianguize");
                // Submits the option at lastTypePosition, converting its numeric id to the string
                // that getTixian sends as cash_money_id.
                getTixian(String.valueOf(optionList.get(lastTypePosition).getId()));
                break;
        }
    }

    private void getTixian(String cashId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", cashId);
        // The selected id is attached to the analytics event as its only attribute.
        MobclickAgent.onEvent(this, "wode_btn_guanggaobitixian_lijitixian", map);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        params.put("cash_money_id", cashId);
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url("https://app-api.example/api/cashs/appadcoincash");
        postFormBuilder.params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUtil.showToast(ActivityTixianAd.this, "网络错误,请检查你的网络");
                Logger.e(e.getMessage());
                // Reload so the balance and records show whether the withdrawal went through.
                page = 1;
                loadOption();
                loadRecord();
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                EmptyBean bean = new Gson().fromJson(response, EmptyBean.class);
                // On status 1 the page resets to 1 and both lists reload so the balance and
                // records reflect the withdrawal, then the server message is shown in a
                // confirmation dialog.
                if (bean.getStatus() == 1) {
                    page = 1;
                    loadOption();
                    loadRecord();
                    showCusDialog(bean.getMsg());
                } else if (bean.getStatus() == 2) {
                    // Status 2 starts the same WeChat authorization used when loadOption returns
                    // status 3.
                    bindWx();
                } else if (bean.getStatus() == 3) {
                    // Status 3 shows the server message with an invite button; pressing it opens
                    // the share flow with argument "4". Both share outcomes reset the page and
                    // reload, so the screen refreshes whichever way sharing ends.
                    DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(ActivityTixianAd.this);
                    dialog.setCloseShow(true);
                    dialog.setSureTxt("立即邀请");
                    dialog.setMsgTxt(bean.getMsg());
                    dialog.setDialogSingle(new ICommonDialogSingle() {
                        @Override
                        public void onSingleSurePressed() {
                            MobclickAgent.onEvent(ActivityTixianAd.this, "wode_btn_tixianyvebuzu");
                            share(new IShareResult() {
                                @Override
                                public void sharedComplete() {
                                    page = 1;
                                    loadOption();
                                    loadRecord();
                                }

                                @Override
                                public void sharedError() {
                                    page = 1;
                                    loadOption();
                                    loadRecord();
                                }
                            }, "4");
                        }
                    });
                    dialog.show();

                } else if (bean.getStatus() == -1) {
                    DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(ActivityTixianAd.this);
                    dialog.setMsgTxt(bean.getMsg());
                    dialog.show();
                } else {
                    DialogUtil.showToast(ActivityTixianAd.this, bean.getMsg());
                }
            }

        });

    }

    private void bindWx() {
        // JUMP_TYPE is set before the install check, so it changes even when WeChat is not
        // installed and no request is sent.
        Constant.JUMP_TYPE = "bindWx";
        if (!BaseApplication.mWxApi.isWXAppInstalled()) {
            DialogUtil.showToast(this, "您还未安装微信客户端");
        } else {
            // send oauth request
            final SendAuth.Req req = new SendAuth.Req();
            // Requests the user-info scope; this class's BindWxEvent subscriber passes the event's
            // response on to CommonFunction.bindWx.
            req.scope = "snsapi_userinfo";
            req.state = "jiankangshu";
            BaseApplication.mWxApi.sendReq(req);
        }
    }

    private void showCusDialog(String msg) {
        DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(this);
        // Falls back to a fixed success text when the server returns no message.
        dialog.setMsgTxt(msg == null ? "申请成功！" : msg);
        dialog.setSureTxt("好的");
        dialog.setDialogSingle(new ICommonDialogSingle() {
            @Override
            public void onSingleSurePressed() {

            }
        });
        dialog.show();
    }

    /**
     * Clears the flag on the previously chosen option, sets it on the new one, and redraws the
     * whole grid. The new index is stored so the next withdrawal uses it.
     */
    private void chooseMoneyOption(int position) {
        optionList.get(lastTypePosition).setChoose(false);
        optionList.get(position).setChoose(true);
        optionAdapter.notifyDataSetChanged();
        lastTypePosition = position;
        // This method is reached from a click listener, which already runs on the UI thread, so
        // the runnable executes right away.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvIntro.setText(optionList.get(position).getInfo());
                // An option with id 0 shows its money value without the currency suffix, matching
                // how the adapter renders such options.
                if (optionList.get(position).getId() == 0) {
                    tvIntroTxt.setText(optionList.get(position).getMoney() + "提现说明");
                } else {
                    tvIntroTxt.setText(optionList.get(position).getMoney() + "元提现说明");
                }
            }
        });
    }

    @Subscribe
    public void onEvent(BindWxEvent event) {
        try {
            MobclickAgent.onEvent(this, "wode_btn_guanggaobitixian_bangdingweixin");
            // The authorization response is passed to CommonFunction.bindWx, and only on success
            // are options and records reloaded; errors from the callback are ignored.
            CommonFunction.bindWx(this, event.getResponse(), new CommonFunction.IBindWx() {
                @Override
                public void onSuccess() {
                    loadOption();
                    loadRecord();
                }

                @Override
                public void onErr(String err) {

                }
            });
        } catch (Exception e1) {
            DialogUtil.showToast(this, "加载数据失败！");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(WalkEvent event) {
        event.getResponse();
    }

    /**
     * Renders the withdrawal options in the two-column grid. Only options with is_show == 1 can be
     * selected; the others explain themselves through a toast.
     */
    class TixianOptionAdapter extends RecyclerView.Adapter<TixianOptionAdapter.MyViewHolder> {
        List<TixianListBean.DataBean.ListBean> dataList = new ArrayList<>();

        /**
         * Stores the given list reference rather than a copy, then redraws everything.
         */
        public void setData(List<TixianListBean.DataBean.ListBean> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(ActivityTixianAd.this).inflate(R.layout.item_tixian_ad, parent, false));
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // Shown options get selectable colours and background, and a click routes to
            // chooseMoneyOption with this position.
            if (dataList.get(position).getIs_show() == 1) {
                holder.rlAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chooseMoneyOption(position);
                    }
                });
                holder.tvMoney.setTextColor(getResources().getColor(R.color.selector_tixian_ad_money));
                holder.tvIntro.setTextColor(getResources().getColor(R.color.selector_tixian_intro_ad));
                holder.rlAll.setBackground(getResources().getDrawable(R.drawable.bg_tixian_ad));
                // The view's selected state mirrors the item's choose flag, which lets the
                // selector colours highlight the chosen option.
                if (dataList.get(position).isChoose()) {
                    holder.rlAll.setSelected(true);
                } else {
                    holder.rlAll.setSelected(false);
                }
            } else {
                // Hidden options show their show_msg on click and use a fixed disabled background
                // with white text. setSelected(false) clears any highlight left over from a
                // recycled view.
                holder.rlAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtil.showToast(ActivityTixianAd.this, dataList.get(position).getShow_msg());
                    }
                });
                holder.rlAll.setBackground(getResources().getDrawable(R.drawable.bg_tixian_enable));
                holder.tvMoney.setTextColor(Color.parseColor("#ffffff"));
                holder.tvIntro.setTextColor(Color.parseColor("#ffffff"));
                holder.rlAll.setSelected(false);
            }
            // Options with id 0 show the raw money and adcoin values, while other options add the
            // currency unit and a price label in ad coins.
            if (dataList.get(position).getId() == 0) {
                holder.tvMoney.setText("" + dataList.get(position).getMoney());
                holder.tvIntro.setText("" + dataList.get(position).getAdcoin());
            } else {
                holder.tvMoney.setText(dataList.get(position).getMoney() + "元");
                holder.tvIntro.setText("售价：" + dataList.get(position).getAdcoin() + "广告币");
            }
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        /**
         * Binds the three views of one grid cell through ButterKnife.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvMoney)
            TextView tvMoney;
            @BindView(R.id.tvIntro)
            TextView tvIntro;
            @BindView(R.id.rlAll)
            RelativeLayout rlAll;

            private MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Gson model of the record response: an integer status, a message, and a list of entries whose
     * message, grant time and ad-coin amount are all strings.
     */
    static class RecordBean {

        private int status;
        private String msg;
        private List<DataBean> data;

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

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private String msg;
            private String grant_time;
            private String adcoin;

            public String getAdcoin() {
                return adcoin;
            }

            public void setAdcoin(String adcoin) {
                this.adcoin = adcoin;
            }

            public String getGrant_time() {
                return grant_time;
            }

            public void setGrant_time(String grant_time) {
                this.grant_time = grant_time;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }
        }
    }

    /**
     * Renders one row per ad-coin record, showing its amount, time and message.
     */
    class RecordTixianAdapter extends RecyclerView.Adapter<RecordTixianAdapter.MyViewHolder> {
        Context context;
        List<RecordBean.DataBean> dataList = new ArrayList<>();

        public RecordTixianAdapter(Context context) {
            this.context = context;
        }

        /**
         * Like the option adapter, this keeps the caller's list reference, so rows appended to
         * recordList appear after the next notify.
         */
        public void setData(List<RecordBean.DataBean> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecordTixianAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            MyViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tixian_ad_record, parent, false));
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecordTixianAdapter.MyViewHolder holder, final int position) {
            holder.tvCount.setText(dataList.get(position).getAdcoin());
            // Concatenating with an empty string turns a null grant_time into the text "null"
            // instead of passing null to setText.
            holder.tvDate.setText(dataList.get(position).getGrant_time() + "");
            holder.tvType.setText(dataList.get(position).getMsg());
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        /**
         * Binds the date, type and amount views of one record row through ButterKnife.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvDate)
            TextView tvDate;
            @BindView(R.id.tvType)
            TextView tvType;
            @BindView(R.id.tvCount)
            TextView tvCount;

            private MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}
