/*
 * Shows a cash-withdrawal screen: a grid of withdrawal amounts from the server, the user's balance
 * and linked WeChat name, and a paged list of either money-log or withdrawal records, chosen by
 * two tabs. onCreate binds views and calls load(), which fetches the options and the first
 * money-log page and installs the refresh and load-more listeners. Both record lists share one
 * page counter; every loader reads it, and the callbacks step it back on failure or on an empty
 * page. The withdraw button posts the chosen option's id and reloads on success. Some response
 * codes instead start WeChat auth, whose result comes back as a BindWxEvent over EventBus and runs
 * load() again.
 */
package com.xs.healthtree.Activity;

import android.content.Context;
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
import com.xs.healthtree.Adapter.PowerRecyclerViewAdapter;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseApplication;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.EmptyBean;
import com.xs.healthtree.Bean.GetAppBean;
import com.xs.healthtree.Bean.NutrientRecordBean;
import com.xs.healthtree.Bean.TixianListBean;
import com.xs.healthtree.Dialog.DialogCommonNotice;
import com.xs.healthtree.Dialog.DialogCommonNoticeSingle;
import com.xs.healthtree.Dialog.ICommonDialog;
import com.xs.healthtree.Dialog.ICommonDialogSingle;
import com.xs.healthtree.Event.BindWxEvent;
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

/**
 * Activity holding all screen state; the two inner adapters read its lists directly, so a list
 * changed here changes what they draw once they are notified.
 */
public class ActivityTixianMoney extends BaseActivity {
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.rvMoney)
    RecyclerViewNoScroll rvMoney;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvNotice)
    TextView tvNotice;
    @BindView(R.id.llNotice)
    LinearLayout llNotice;
    @BindView(R.id.tvWxName)
    TextView tvWxName;
    @BindView(R.id.tvTixian)
    TextView tvTixian;
    @BindView(R.id.llInfo)
    LinearLayout llInfo;
    @BindView(R.id.rlTixianWay)
    RelativeLayout rlTixianWay;
    @BindView(R.id.tvRecordSend)
    TextView tvRecordSend;
    @BindView(R.id.tvRecordTake)
    TextView tvRecordTake;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.tvNoInfo)
    TextView tvNoInfo;
    @BindView(R.id.rvRecord)
    RecyclerView rvRecord;
    @BindView(R.id.vSpan1)
    View vSpan1;
    @BindView(R.id.vSpan2)
    View vSpan2;
    @BindView(R.id.vLineBottom)
    View vLineBottom;
    @BindView(R.id.tvIntro)
    TextView tvIntro;
    @BindView(R.id.tvIntroTxt)
    TextView tvIntroTxt;
    @BindView(R.id.tvStatusNotice)
    TextView tvStatusNotice;
    @BindView(R.id.tvStatusNotice2)
    TextView tvStatusNotice2;
    @BindView(R.id.llTixianStatus)
    LinearLayout llTixianStatus;
    /**
     * Grid adapter for the amount options; it receives optionList by reference in loadOption, so
     * choose flags set on optionList items show up on its next bind.
     */
    private TixianOptionAdapter optionAdapter;
    /**
     * Adapter for the money-log tab. It is rebuilt over dataList whenever that tab is tapped.
     */
    private PowerRecyclerViewAdapter powerRecyclerViewAdapter;
    /**
     * Rows of the money-log tab; cleared only when a page-1 response arrives, so older rows stay
     * on screen until then.
     */
    private List<NutrientRecordBean.DataBean> dataList = new ArrayList<>();
    /**
     * Options from the last successful loadOption; at most one item has choose set, and
     * lastTypePosition points at it.
     */
    private List<TixianListBean.DataBean.ListBean> optionList = new ArrayList<>();
    /**
     * Rows of the withdrawal-record tab, filled by loadTakeRecord and drawn by
     * recordTixianAdapter.
     */
    private List<TixianMoenyRecordBean.DataBean> recordList = new ArrayList<>();
    /**
     * Created only when the withdrawal-record tab is tapped; loadTakeRecord's success path calls
     * setData on it.
     */
    private RecordTixianAdapter recordTixianAdapter;

    /**
     * 1-based page index shared by both tabs. Load-more raises it before the request, and failures
     * or empty results step it back, so a later load-more asks for the same page again.
     */
    private int page = 1;
    /**
     * Index into optionList of the chosen amount; chooseMoneyOption clears the old choice through
     * it, and the withdraw button sends the id at this index.
     */
    private int lastTypePosition = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian_money);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        this.tvNormalTitle.setText("现金提现");
        // Both start selected: the withdrawal row and the money-log tab are the defaults, and
        // refresh and load-more pick their loader by checking tvRecordSend.isSelected().
        rlTixianWay.setSelected(true);
        tvRecordSend.setSelected(true);
        rvMoney.setAdapter(optionAdapter = new TixianOptionAdapter());
        // Three option cells per row.
        rvMoney.setLayoutManager(new GridLayoutManager(this, 3));
        rvRecord.setAdapter(powerRecyclerViewAdapter = new PowerRecyclerViewAdapter(this, dataList));
        rvRecord.setLayoutManager(new LinearLayoutManager(this));
        // The params object is changed in place, before the first layout pass, so the view is laid
        // out once with it. A negative top margin of one x1 dimension pulls the bottom line up
        // over the view above it.
        RelativeLayout.LayoutParams lm = (RelativeLayout.LayoutParams) vLineBottom.getLayoutParams();
        lm.setMargins(0, -(int) getResources().getDimension(R.dimen.x1), 0, 0);
        load();
    }

    /**
     * Called from onCreate and again after WeChat binding succeeds. It always reloads the
     * money-log tab, whichever tab is shown, and hides the withdrawal tab's indicator.
     */
    private void load() {
        vSpan2.setVisibility(View.INVISIBLE);
        loadOption();
        loadSendRecord();
        // Listeners are set again on every call; each call replaces the previous listener rather
        // than adding one.
        setListener();
    }

    /**
     * Pull-to-refresh reloads the options and page 1 of the current tab. Pull-up loads the next
     * page of the current tab. Both wait 500 ms and then skip the work if the activity is
     * finishing.
     */
    private void setListener() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeToLoadLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) return;
                        // Reset before the loader runs because the loader reads page when it
                        // builds its request, and a page-1 response clears the list.
                        page = 1;
                        loadOption();
                        if (tvRecordSend.isSelected()) {
                            loadSendRecord();
                        } else {
                            loadTakeRecord();
                        }
                        // This clears the spinner right after the requests are queued; the
                        // loaders' callbacks also clear it when they finish.
                        swipeToLoadLayout.setRefreshing(false);
                    }
                }, 500L);
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                swipeToLoadLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) return;
                        // Raised before the request, so the loader asks for the next page.
                        // Example: with page 1 shown, page becomes 2; if page 2 comes back empty,
                        // the callback sets it back to 1.
                        page++;
                        if (tvRecordSend.isSelected()) {
                            loadSendRecord();
                        } else {
                            loadTakeRecord();
                        }
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                }, 500L);
            }
        });
    }

    /**
     * Fetches the withdrawal amounts, the notice text, the nickname, the balance and any
     * pending-withdrawal status. Status 1 fills the screen, status 3 asks the user to bind WeChat,
     * and any other status shows the server message and hides the withdraw button.
     */
    private void loadOption() {
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        // Unix time in seconds, sent with the sign value from SystemUtil.
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        params.put("user_id", SharedPreferencesUtils.getParam(ActivityTixianMoney.this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(ActivityTixianMoney.this, "token", "").toString());
        OkHttpUtils.post().url("https://api.app-host.example/api/cashs/getcashmoney")
                .params(params)
                .build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The withdraw button is hidden on failure, so it cannot submit an option index
                // from a list that did not load.
                tvTixian.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {

                super.onResponse(response, id);
                TixianListBean bean = new Gson().fromJson(response, TixianListBean.class);
                if (bean.getStatus() == 1) {
                    // Options are rebuilt and the button shown only for a non-empty list; that
                    // keeps optionList.get(lastTypePosition) in range when the button is tapped.
                    if (bean.getData() != null && bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                        llInfo.setVisibility(View.VISIBLE);
                        tvTixian.setVisibility(View.VISIBLE);
                        // flag counts hidden items (is_show != 1) before the first shown one, and
                        // lastPosition records that shown index. The loop stops at the first shown
                        // item. Example: is_show values [0, 0, 1, 1] give flag 2 and lastPosition
                        // 2.
                        int flag = 0;
                        int lastPosition = -1;
                        optionList.clear();
                        optionList.addAll(bean.getData().getList());
                        for (int i = 0; i < optionList.size(); i++) {
                            // Every choose flag is cleared first. Items after the first shown one
                            // are never reached by this loop, so they keep their parsed value.
                            optionList.get(i).setChoose(false);
                            if (optionList.get(i).getIs_show() != 1) {
                                flag++;
                            } else {
                                if (lastPosition == -1) {
                                    lastPosition = i;
                                    tvIntro.setText(optionList.get(i).getInfo());
                                    tvIntroTxt.setText(optionList.get(i).getMoney() + "元提现说明");
                                    break;
                                }
                            }
                        }
                        // flag is 0 only when the first item is shown, so item 0 is chosen.
                        // Otherwise the first shown item is chosen. If no item is shown, nothing
                        // is chosen and the index falls back to 0.
                        if (flag == 0) {
                            optionList.get(0).setChoose(true);
                            tvIntro.setText(optionList.get(0).getInfo());
                            tvIntroTxt.setText(optionList.get(0).getMoney() + "元提现说明");
                            lastTypePosition = 0;
                        } else if (lastPosition > -1) {
                            optionList.get(lastPosition).setChoose(true);
                            tvIntro.setText(optionList.get(lastPosition).getInfo());
                            tvIntroTxt.setText(optionList.get(lastPosition).getMoney() + "元提现说明");
                            lastTypePosition = lastPosition;
                        } else {
                            lastTypePosition = 0;
                        }
                        // Hands the adapter the same list object, so later choose changes need
                        // only a notify.
                        optionAdapter.setData(optionList);
                    }
                    // Stops before the fields below when data is null; the option list was already
                    // skipped in that case.
                    if (bean.getData() == null) return;
                    // The notice row is only made visible here, never hidden, so it stays up after
                    // a later response with no text.
                    if (bean.getData().getText() != null && !"".equals(bean.getData().getText())) {
                        llNotice.setVisibility(View.VISIBLE);
                        tvNotice.setText(bean.getData().getText());
                    }
                    tvWxName.setText(bean.getData().getNickname() + "的微信零钱");
                    tvMoney.setText(bean.getData().getAmount());
                    // The pending-status row appears only when cash_money is non-empty, and it is
                    // likewise never hidden again by this method.
                    if (bean.getData().getCash_money() != null && !"".equals(bean.getData().getCash_money())) {
                        llTixianStatus.setVisibility(View.VISIBLE);
                        tvStatusNotice.setText(bean.getData().getCash_money());
                        tvStatusNotice2.setText(bean.getData().getCash_msg());
                    }
                } else if (bean.getStatus() == 3) {
                    tvTixian.setVisibility(View.GONE);
                    // The dialog cannot be dismissed by touch or back. Confirm starts WeChat auth;
                    // cancel shows a toast and leaves the screen.
                    DialogCommonNotice dialog = new DialogCommonNotice(ActivityTixianMoney.this);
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
                            DialogUtil.showToast(ActivityTixianMoney.this, "关联失败");
                            back();
                        }
                    });
                    dialog.show();
                } else {
                    DialogUtil.showToast(ActivityTixianMoney.this, bean.getMsg());
                    tvTixian.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Asks the server for a mini-program id (type 1), marks the global Constant.JUMP_TYPE before
     * the request, and opens that mini program when the response status string is "1".
     */
    private void getApp() {
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        params.put("type", "1");
        Constant.JUMP_TYPE = "ddz";
        params.put("user_id", SharedPreferencesUtils.getParam(ActivityTixianMoney.this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(ActivityTixianMoney.this, "token", "").toString());
        OkHttpUtils.post().url("https://api.app-host.example/api/wechat/getapp").params(params).build().execute(new BaseStringCallback() {
            public void onError(Call call, Exception e, int id) {
                DialogUtil.showToast(ActivityTixianMoney.this, "网络错误,请检查你的网络");
                Logger.e(e.getMessage());
            }

            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                Logger.json(response);
                GetAppBean bean = new Gson().fromJson(response, GetAppBean.class);
                // Here status is compared as a string, unlike the int status of the beans in
                // loadOption and loadTakeRecord.
                if (bean.getStatus().equals("1")) {
                    contractMini(bean.getData().getApp_id());
                } else {
                    DialogUtil.showToast(ActivityTixianMoney.this, bean.getMsg());
                }
            }
        });
    }

    /**
     * Opens the release build of a WeChat mini program at a fixed authorize page. A null or empty
     * id shows a toast instead.
     */
    private void contractMini(String appId) {
        if (appId == null || "".equals(appId)) {
            DialogUtil.showToast(this, "未查找到正确的小程序地址");
            return;
        }
        // A fresh IWXAPI built from this context, separate from BaseApplication.mWxApi, which
        // bindWx uses.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = appId; // 填小程序原始id
        req.path = "pages/app_authorize/app_authorize";                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * Loads one page of the money log, 8 rows per page, into dataList. A page-1 result replaces
     * the list; later pages append. An empty page 1 shows the no-data view, and an empty later
     * page steps page back and reports the end.
     */
    private void loadSendRecord() {
        DialogUtil.showLoading(ActivityTixianMoney.this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        params.put("user_id", SharedPreferencesUtils.getParam(ActivityTixianMoney.this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(ActivityTixianMoney.this, "token", "").toString());
        params.put("page", page + "");
        params.put("limit", "8");
        OkHttpUtils.post().url("https://api.app-host.example/api/user/moneylog").params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only pages above 1 are stepped back on a network error, so a failed first load
                // leaves page at 1.
                if (page > 1) page--;
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                DialogUtil.dismissLoading();
                DialogUtil.showToast(ActivityTixianMoney.this, "网络错误,请检查你的网络");
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                // Both swipe states and the loading dialog are cleared on every response, before
                // the body is checked, so no branch below can leave a spinner running.
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                DialogUtil.dismissLoading();
                Logger.json(response);
                NutrientRecordBean bean = new Gson().fromJson(response, NutrientRecordBean.class);
                // Status here is a string, matching NutrientRecordBean.
                if ("1".equals(bean.getStatus())) {
                    if (page == 1) {
                        dataList.clear();
                    }
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        dataList.addAll(bean.getData());
                        // Re-sets the same dataList and notifies the adapter, so the new rows are
                        // drawn.
                        powerRecyclerViewAdapter.setData(dataList);
                        tvNoInfo.setVisibility(View.GONE);
                    } else {
                        if (page == 1) {
                            DialogUtil.showToast(ActivityTixianMoney.this, "未查询到数据");
                            tvNoInfo.setVisibility(View.VISIBLE);
                        } else {
                            page--;
                            DialogUtil.showToast(ActivityTixianMoney.this, "没有更多了");
                        }
                    }
                } else {
                    // A non-1 status steps page back whatever its value.
                    page--;
                    DialogUtil.showToast(ActivityTixianMoney.this, bean.getMsg());
                }
            }
        });
    }

    /**
     * Same paging rules as loadSendRecord, but against the withdrawal log, with no limit
     * parameter, filling recordList through recordTixianAdapter.
     */
    private void loadTakeRecord() {
        DialogUtil.showLoading(ActivityTixianMoney.this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        params.put("user_id", SharedPreferencesUtils.getParam(ActivityTixianMoney.this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(ActivityTixianMoney.this, "token", "").toString());
        params.put("page", page + "");
        OkHttpUtils.post().url("https://api.app-host.example/api/cash/moneylog").params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (page > 1) page--;
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                DialogUtil.dismissLoading();
                DialogUtil.showToast(ActivityTixianMoney.this, "网络错误,请检查你的网络");
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                DialogUtil.dismissLoading();
                Logger.json(response);
                TixianMoenyRecordBean bean = new Gson().fromJson(response, TixianMoenyRecordBean.class);
                // TixianMoenyRecordBean holds status as an int, so it is compared numerically
                // here.
                if (bean.getStatus() == 1) {
                    if (page == 1) {
                        recordList.clear();
                    }
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        recordList.addAll(bean.getData());
                        // recordTixianAdapter is created when the withdrawal tab is tapped, and
                        // this loader is reached from that tap and from refresh or load-more while
                        // that tab is selected.
                        recordTixianAdapter.setData(recordList);
                        tvNoInfo.setVisibility(View.GONE);
                    } else {
                        if (page == 1) {
                            DialogUtil.showToast(ActivityTixianMoney.this, "未查询到数据");
                            tvNoInfo.setVisibility(View.VISIBLE);
                        } else {
                            page--;
                            DialogUtil.showToast(ActivityTixianMoney.this, "没有更多了");
                        }
                    }
                } else {
                    page--;
                    DialogUtil.showToast(ActivityTixianMoney.this, bean.getMsg());
                }
            }
        });
    }

    /**
     * Handles the back arrow, the two record tabs and the withdraw button.
     */
    @OnClick({R.id.ivBack, R.id.tvRecordSend, R.id.tvRecordTake, R.id.tvTixian})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                back();
                break;
            case R.id.tvRecordSend:
                // Switching tabs resets paging and swaps in a new adapter before loading, so the
                // next page-1 response clears the list and fills it.
                page = 1;
                tvRecordSend.setSelected(true);
                tvRecordTake.setSelected(false);
                vSpan1.setVisibility(View.VISIBLE);
                vSpan2.setVisibility(View.INVISIBLE);
                rvRecord.setAdapter(powerRecyclerViewAdapter = new PowerRecyclerViewAdapter(this, dataList));
                loadSendRecord();
                break;
            case R.id.tvRecordTake:
                page = 1;
                tvRecordTake.setSelected(true);
                tvRecordSend.setSelected(false);
                vSpan1.setVisibility(View.INVISIBLE);
                vSpan2.setVisibility(View.VISIBLE);
                rvRecord.setAdapter(recordTixianAdapter = new RecordTixianAdapter(this));
                loadTakeRecord();
                break;
            case R.id.tvTixian:
                // Submits the id of the option at lastTypePosition.
                getTixian(String.valueOf(optionList.get(lastTypePosition).getId()));
                break;
        }
    }

    /**
     * Moves the choose flag from lastTypePosition to pos, redraws the grid and updates the
     * description. Called from a cell click, so runOnUiThread runs the text update at once on the
     * main thread.
     */
    private void chooseMoneyOption(int pos) {
        optionList.get(lastTypePosition).setChoose(false);
        optionList.get(pos).setChoose(true);
        optionAdapter.notifyDataSetChanged();
        lastTypePosition = pos;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvIntro.setText(optionList.get(pos).getInfo());
                tvIntroTxt.setText(optionList.get(pos).getMoney() + "元提现说明");
            }
        });
    }

    /**
     * Logs an analytics event with the option id, then posts the withdrawal. Status 1 reloads
     * everything and shows a confirmation; 2 shows the message and starts WeChat auth; 3 offers an
     * invite share and reloads after it either way; -1 shows the message in a dialog; any other
     * status shows a toast.
     */
    private void getTixian(String cashId) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("id", cashId);
        MobclickAgent.onEvent(this, "wode_btn_xianjintixian_lijitixian", map);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        params.put("user_id", SharedPreferencesUtils.getParam(ActivityTixianMoney.this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(ActivityTixianMoney.this, "token", "").toString());
        params.put("cash_money_id", cashId);
        OkHttpUtils.post().url("https://api.app-host.example/api/cashs/appmoneycash")
                .params(params)
                .build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUtil.showToast(ActivityTixianMoney.this, "网络错误,请检查你的网络");
                Logger.e(e.getMessage());
                // Reload so the balance and records show whether the withdrawal went through.
                page = 1;
                loadOption();
                if (tvRecordSend.isSelected()) {
                    loadSendRecord();
                } else {
                    loadTakeRecord();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                EmptyBean bean = new Gson().fromJson(response, EmptyBean.class);
                if (bean.getStatus() == 1) {
                    // Resets paging so the reload replaces the record list with its first page.
                    page = 1;
                    loadOption();
                    if (tvRecordSend.isSelected()) {
                        loadSendRecord();
                    } else {
                        loadTakeRecord();
                    }
                    showCusDialog(bean.getMsg());
                } else if (bean.getStatus() == 2) {
                    DialogUtil.showToast(ActivityTixianMoney.this, bean.getMsg());
                    bindWx();
                } else if (bean.getStatus() == 3) {
                    DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(ActivityTixianMoney.this);
                    dialog.setCloseShow(true);
                    dialog.setSureTxt("立即邀请");
                    dialog.setMsgTxt(bean.getMsg());
                    dialog.setDialogSingle(new ICommonDialogSingle() {
                        @Override
                        public void onSingleSurePressed() {
                            // The share result is ignored beyond triggering the reload; success
                            // and error both fetch fresh options and page 1.
                            share(new IShareResult() {
                                @Override
                                public void sharedComplete() {
                                    page = 1;
                                    loadOption();
                                    if (tvRecordSend.isSelected()) {
                                        loadSendRecord();
                                    } else {
                                        loadTakeRecord();
                                    }
                                }

                                @Override
                                public void sharedError() {
                                    page = 1;
                                    loadOption();
                                    if (tvRecordSend.isSelected()) {
                                        loadSendRecord();
                                    } else {
                                        loadTakeRecord();
                                    }
                                }
                            }, "5");
                        }
                    });
                    dialog.show();
                } else if (bean.getStatus() == -1) {
                    DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(ActivityTixianMoney.this);
                    dialog.setMsgTxt(bean.getMsg());
                    dialog.show();
                } else {
                    DialogUtil.showToast(ActivityTixianMoney.this, bean.getMsg());
                }
            }
        });
    }

    /**
     * Starts WeChat login with the user-info scope through the app-wide API. The shared JUMP_TYPE
     * marker is set before the install check, so it changes even when WeChat is missing.
     */
    private void bindWx() {
        Constant.JUMP_TYPE = "bindWx";
        if (!BaseApplication.mWxApi.isWXAppInstalled()) {
            DialogUtil.showToast(this, "您还未安装微信客户端");
        } else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "jiankangshu";
            BaseApplication.mWxApi.sendReq(req);
        }
    }

    /**
     * Receives the auth result posted over EventBus and passes its response to
     * CommonFunction.bindWx; success reloads the screen, and failure is ignored here.
     */
    @Subscribe
    public void onEvent(BindWxEvent event) {
        try {
            MobclickAgent.onEvent(ActivityTixianMoney.this, "wode_btn_xianjintixian_bangdingweixin");
            CommonFunction.bindWx(this, event.getResponse(), new CommonFunction.IBindWx() {
                @Override
                public void onSuccess() {
                    load();
                }

                @Override
                public void onErr(String err) {

                }
            });
        } catch (Exception e) {
            DialogUtil.showToast(this, "加载数据失败！");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so this activity stops receiving BindWxEvent once
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the withdrawal result; a null message falls back to a default text, and the single
     * button only closes the dialog.
     */
    private void showCusDialog(String msg) {
        DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(this);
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
     * Draws each amount option as a cell. Shown options are clickable and reflect their choose
     * flag through the selected state; hidden ones get a disabled background, white text and no
     * click listener.
     */
    class TixianOptionAdapter extends RecyclerView.Adapter<TixianOptionAdapter.MyViewHolder> {
        List<TixianListBean.DataBean.ListBean> dataList = new ArrayList<>();

        public void setData(List<TixianListBean.DataBean.ListBean> dataList) {
            // Keeps the caller's list rather than a copy, so changes the activity makes to
            // optionList reach this adapter.
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(ActivityTixianMoney.this).inflate(R.layout.item_tixian_ad_money, parent, false));
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Every branch sets the listener, colors, background and selected state, so a recycled
            // holder never keeps values from another position.
            if (dataList.get(position).getIs_show() == 1) {
                holder.rlAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Position is captured when the cell is bound; a full notifyDataSetChanged
                        // after each choice or reload binds the cells again.
                        chooseMoneyOption(position);
                    }
                });
                holder.tvMoney.setTextColor(getResources().getColor(R.color.selector_tixian_money));
                holder.tvIntro.setTextColor(getResources().getColor(R.color.selector_tixian_intro_money));
                holder.rlAll.setBackground(getResources().getDrawable(R.drawable.bg_tixian_money));
                if (dataList.get(position).isChoose()) {
                    holder.rlAll.setSelected(true);
                } else {
                    holder.rlAll.setSelected(false);
                }
            } else {
                holder.rlAll.setOnClickListener(null);
                holder.rlAll.setBackground(getResources().getDrawable(R.drawable.bg_tixian_enable));
                holder.tvMoney.setTextColor(Color.parseColor("#ffffff"));
                holder.tvIntro.setTextColor(Color.parseColor("#ffffff"));
                holder.rlAll.setSelected(false);
            }
            holder.tvMoney.setText(dataList.get(position).getMoney() + "元");
            // The per-cell description is always hidden; the chosen option's info is shown in
            // tvIntro instead.
            holder.tvIntro.setVisibility(View.GONE);
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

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
     * Draws one withdrawal record per row: amount, grant time and message, read straight from the
     * bean strings.
     */
    class RecordTixianAdapter extends RecyclerView.Adapter<RecordTixianAdapter.MyViewHolder> {
        List<TixianMoenyRecordBean.DataBean> dataList = new ArrayList<>();
        Context context;

        public RecordTixianAdapter(Context context) {
            this.context = context;
        }

        public void setData(List<TixianMoenyRecordBean.DataBean> dataList) {
            // Stores the activity's recordList by reference and redraws.
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @Override
        @NonNull
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            MyViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tixian_record, parent, false));
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            holder.tvCount.setText(dataList.get(position).getAmount());
            holder.tvDate.setText(dataList.get(position).getGrant_time());
            holder.tvType.setText(dataList.get(position).getMsg());
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvCount)
            TextView tvCount;
            @BindView(R.id.tvDate)
            TextView tvDate;
            @BindView(R.id.tvType)
            TextView tvType;

            private MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }


    /**
     * Gson model for the withdrawal-log response, with an int status and a list of records. Gson
     * fills it by field name.
     */
    static class TixianMoenyRecordBean {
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

        /**
         * One withdrawal record, with every field kept as the server's string.
         */
        public static class DataBean {
            private String amount;
            private String grant_time;
            private String msg;

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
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
}
