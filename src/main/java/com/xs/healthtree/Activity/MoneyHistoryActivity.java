/*
 * Shows the signed-in user's cash log as a paged list with pull-to-refresh and load-more, together
 * with the current balance and a suggestion text. Each onResume resets to page 1 and fires three
 * independent requests: the first log page, the suggestion, and the user record whose money field
 * replaces the balance first shown from the "nutrientNum" extra. Refresh reloads page 1 and
 * replaces the list. Load-more raises the shared page counter, appends the next page, and steps
 * the counter back when that request fails. The withdraw button picks its target screen from the
 * static MineFragment.Wx value.
 */
package com.xs.healthtree.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.xs.healthtree.Adapter.PowerRecyclerViewAdapter;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.GetUserBean;
import com.xs.healthtree.Bean.NutrientRecordBean;
import com.xs.healthtree.Bean.SuggestBean;
import com.xs.healthtree.Fragment.MineFragment;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.SystemUtil;
import com.xs.healthtree.View.MyScrollview;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Implements both swipe callbacks so that onCreate can register this activity as the refresh and
 * the load-more listener of swipeToLoadLayout.
 */
public class MoneyHistoryActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.tvTotalNum)
    TextView tvTotalNum;
    @BindView(R.id.rvPower)
    RecyclerView rvPower;

    private PowerRecyclerViewAdapter powerRecyclerViewAdapter;
    @BindView(R.id.swipe_target)
    MyScrollview swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.tvSend)
    TextView tvSend;
    @BindView(R.id.tvContext)
    TextView tvContext;
    /**
     * Holds the balance text passed in by the caller, which stays on screen until getuser succeeds
     * and overwrites it.
     */
    private String nutrientNum;
    /**
     * One-based page index sent as "page". Both loaders share it: onResume and onRefresh reset it
     * to 1, and onLoadMore raises it before getRecordNetPage runs.
     */
    private int page = 1;
    /**
     * The list given to the adapter. getRecordNet swaps it for the list in the response, and
     * getRecordNetPage appends the next page to it.
     */
    private List<NutrientRecordBean.DataBean> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_history);
        ButterKnife.bind(this);

        // The adapter is built before any request starts, so every network callback can call
        // setData on it.
        powerRecyclerViewAdapter = new PowerRecyclerViewAdapter(MoneyHistoryActivity.this, dataList);
        // A span count of 1 puts one item in each row, so the grid behaves like a vertical list.
        rvPower.setLayoutManager(new GridLayoutManager(MoneyHistoryActivity.this, 1));
        rvPower.setAdapter(powerRecyclerViewAdapter);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvNormalTitle.setText("现金记录");
        nutrientNum = getIntent().getStringExtra("nutrientNum");
        // Shows the passed-in value at once; getuser later replaces it with the server balance.
        tvTotalNum.setText(nutrientNum);

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提现 判断
                if ("0".equals(MineFragment.Wx) || "2".equals(MineFragment.Wx)) {
                    Intent intent = new Intent();
                    intent.setClass(MoneyHistoryActivity.this, AccountManageNewActivity.class);
                    // Marks this launch with from=history for the account management screen.
                    intent.putExtra("from", "history");
                    startActivity(intent);
                } else if ("1".equals(MineFragment.Wx)) {
                    startActivity(new Intent(MoneyHistoryActivity.this, WithdrawalActivity.class));
                } else {
                    DialogUtil.showToast(MoneyHistoryActivity.this, "未知错误，请刷新后重试");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs when the user returns from the withdrawal or account screens. So the
        // page, the list and the balance are all fetched again from page 1.
        page = 1;
        getRecordNet();
        suggest();
        getuser();
    }

    private void getuser() {
        NetHelper.loadGetUser(new NetHelper.IGetUser() {
            @Override
            public void onSuccess(GetUserBean mBean) {
                // This bean's status is compared as an int, while the record and suggestion beans
                // compare the string "1".
                if (mBean.getStatus() == 1 && mBean.getData() != null) {
                    tvTotalNum.setText(mBean.getData().getMoney());
                } else {
                    DialogUtil.showToast(MoneyHistoryActivity.this, mBean.getMsg());
                }
            }

            @Override
            public void onError(String str) {
                DialogUtil.showToast(MoneyHistoryActivity.this, "网络错误,请检查你的网络");
                Logger.e(str);
            }
        });
    }

    /**
     * Requests the current page, which is 1 from both callers, and replaces the whole list with
     * the result.
     */
    private void getRecordNet() {
        DialogUtil.showLoading(MoneyHistoryActivity.this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        // The server receives the time in whole seconds: for example, 12345678 ms divided by 1000L
        // gives 12345.
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000L));
        // User id and token come from shared preferences, with "" sent when no value is stored.
        params.put("user_id", SharedPreferencesUtils.getParam(MoneyHistoryActivity.this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(MoneyHistoryActivity.this, "token", "").toString());
        params.put("page", "" + page);
        // Both loaders ask for 8 rows per page, so page n in either one covers the same rows.
        params.put("limit", "8");


        OkHttpUtils.post()
                .url("https://app-server.example/api/user/moneylog")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(MoneyHistoryActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                        // Both indicators are stopped because the request may have started from a
                        // refresh gesture or from onResume without any gesture.
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        DialogUtil.dismissLoading();
                        Logger.json(response);

                        NutrientRecordBean bean = new Gson().fromJson(response, NutrientRecordBean.class);
                        if (bean.getStatus().equals("1")) {
                            dataList.clear();
                            // The response list itself becomes dataList and is passed to the
                            // adapter, so later appends go into that list.
                            dataList = bean.getData();
                            powerRecyclerViewAdapter.setData(dataList);
                        } else {
                            DialogUtil.showToast(MoneyHistoryActivity.this, bean.getMsg());
                        }


                    }
                });

    }

    /**
     * Runs only after onLoadMore has already raised page. It appends the result to dataList
     * instead of replacing it.
     */
    private void getRecordNetPage() {
        DialogUtil.showLoading(MoneyHistoryActivity.this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000L));
        params.put("user_id", SharedPreferencesUtils.getParam(MoneyHistoryActivity.this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(MoneyHistoryActivity.this, "token", "").toString());
        params.put("page", "" + page);
        params.put("limit", "8");


        OkHttpUtils.post()
                .url("https://app-server.example/api/user/moneylog")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Undoes the increment so the next pull asks for the same page again. For
                        // example, if page 3 fails, page goes back to 2 and the next load-more
                        // requests 3.
                        page = page - 1;
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(MoneyHistoryActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        DialogUtil.dismissLoading();
                        Logger.json(response);

                        NutrientRecordBean bean = new Gson().fromJson(response, NutrientRecordBean.class);
                        if (bean.getStatus().equals("1")) {
                            if (dataList.size() == 0) {
                                DialogUtil.showToast(MoneyHistoryActivity.this, "无更多数据");
                            }
                            // The new rows are appended and the whole list is handed to the
                            // adapter again.
                            dataList.addAll(bean.getData());
                            powerRecyclerViewAdapter.setData(dataList);
                        } else {
                            // The same rollback applies when the server answers with a status
                            // other than "1".
                            page = page - 1;
                            DialogUtil.showToast(MoneyHistoryActivity.this, bean.getMsg());
                        }


                    }
                });

    }

    /**
     * Fetches the suggestion text for tvContext. Unlike the log request, it sends no user id or
     * token.
     */
    private void suggest() {
        DialogUtil.showLoading(MoneyHistoryActivity.this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000L));
        params.put("type", "3");


        OkHttpUtils.post()
                .url("https://app-server.example/api/index/suggest")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(MoneyHistoryActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        DialogUtil.dismissLoading();
                        Logger.json(response);

                        SuggestBean bean = new Gson().fromJson(response, SuggestBean.class);
                        if (bean.getStatus().equals("1")) {
                            tvContext.setText(bean.getData().getSuggest());
                        } else {
                            DialogUtil.showToast(MoneyHistoryActivity.this, bean.getMsg());
                        }


                    }
                });

    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh always starts again from the first page and replaces the list.
        page = 1;
        getRecordNet();
    }

    @Override
    public void onLoadMore() {
        // The increment happens before the request, and getRecordNetPage rolls it back on any
        // failure.
        page++;
        getRecordNetPage();
    }
}
