/*
 * Shows a paged list of nutrient log records inside a pull-to-refresh and load-more layout. It
 * also shows a total passed in by the starting intent and a suggestion text fetched from the
 * server. onCreate wires the adapter to dataList, then starts the first-page request and the
 * suggestion request without waiting for either. The page field is the only paging state.
 * onRefresh resets it to 1 and calls getRecordNet, which replaces the list, while onLoadMore
 * advances it and calls getRecordNetPage, which appends to it.
 */
package com.xs.healthtree.Activity;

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
import com.xs.healthtree.Bean.NutrientRecordBean;
import com.xs.healthtree.Bean.SuggestBean;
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

public class PowerActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.rvPower)
    RecyclerView rvPower;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.tvTotalNum)
    TextView tvTotalNum;
    /**
     * Bound to swipe_target because SwipeToLoadLayout finds its scrolling content by that id.
     */
    @BindView(R.id.swipe_target)
    MyScrollview swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.tvContext)
    TextView tvContext;
    private PowerRecyclerViewAdapter powerRecyclerViewAdapter;
    /**
     * Text for tvTotalNum, taken as-is from the "nutrientNum" intent extra; it is not recomputed
     * from the loaded records.
     */
    private String nutrientNum;
    /**
     * Page number last requested. It starts at 1, is advanced before a load-more request and is
     * stepped back when the server rejects that page.
     */
    private int page = 1;
    /**
     * One list instance, given to the adapter at construction and again on every setData call; the
     * callbacks change it in place instead of replacing it.
     */
    private List<NutrientRecordBean.DataBean> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_power);
        ButterKnife.bind(this);
        // The adapter is built over dataList before any request starts, so the callbacks can later
        // fill that same list.
        powerRecyclerViewAdapter = new PowerRecyclerViewAdapter(this, dataList);
        rvPower.setLayoutManager(new GridLayoutManager(this, 1));
        //设置载体adapter
        rvPower.setAdapter(powerRecyclerViewAdapter);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvNormalTitle.setText("广告币记录");
        // A missing extra yields null, and TextView shows null as an empty label.
        nutrientNum = getIntent().getStringExtra("nutrientNum");
        tvTotalNum.setText(nutrientNum);
        // Both requests are asynchronous, and each calls showLoading and dismissLoading on its
        // own.
        getRecordNet();
        suggest();
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    /**
     * Fetches a suggestion text with type 2 and puts it into tvContext; any status other than "1"
     * shows the server message as a toast instead.
     */
    private void suggest() {
        DialogUtil.showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        // Unix time in seconds, from milliseconds by integer division, so 5999 ms becomes "5".
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("type", "2");

        OkHttpUtils.post().url("https://app-server.example/api/index/suggest")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(PowerActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        DialogUtil.dismissLoading();
                        Logger.json(response);
                        SuggestBean bean = new Gson().fromJson(response, SuggestBean.class);
                        // Status is compared as the string "1" in this screen.
                        if (bean.getStatus().equals("1")) {
                            tvContext.setText(bean.getData().getSuggest());
                        } else {
                            DialogUtil.showToast(PowerActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Loads one page of the log with a GET and replaces dataList with it. It serves the first load
     * and pull-to-refresh, and page is 1 in both cases.
     */
    private void getRecordNet() {
        DialogUtil.showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        params.put("page", page + "");
        // Each page asks for 8 records, and getRecordNetPage sends the same limit so that its
        // pages line up with this one.
        params.put("limit", "8");

        OkHttpUtils.get().url("https://app-server.example/api/user/nutrientlog")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(PowerActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                        // Both indicators are reset because this method serves the refresh path,
                        // and resetting costs nothing when neither is showing.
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
                            // Clearing before adding makes this a replace: a refresh that returns
                            // 3 records leaves exactly 3 in the list, and a null data field leaves
                            // it empty.
                            dataList.clear();
                            if (bean.getData() != null) dataList.addAll(bean.getData());
                            powerRecyclerViewAdapter.setData(dataList);
                        } else {
                            DialogUtil.showToast(PowerActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Fetches the page that onLoadMore has just advanced to. It sends the same parameters as
     * getRecordNet but by POST, and appends the results to dataList instead of replacing it.
     */
    private void getRecordNetPage() {
        DialogUtil.showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        params.put("page", page + "");
        params.put("limit", "8");

        OkHttpUtils.post().url("https://app-server.example/api/user/nutrientlog")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(PowerActivity.this, "网络错误,请检查你的网络");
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
                            // A present but empty page marks the end of the records, so the toast
                            // is shown and the following addAll leaves the list unchanged.
                            if (bean.getData() != null && bean.getData().size() == 0) {
                                DialogUtil.showToast(PowerActivity.this, "无更多数据");
                            }
                            if (bean.getData() != null) dataList.addAll(bean.getData());
                            powerRecyclerViewAdapter.setData(dataList);
                        } else {
                            // Steps page back so that the next load-more asks for the same page
                            // again: from page 2 a load-more sends 3, and a rejected reply returns
                            // page to 2.
                            page--;
                            DialogUtil.showToast(PowerActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 before getRecordNet keeps the paging position in step with the list that
        // replaces the old one.
        page = 1;
        getRecordNet();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the call because getRecordNetPage reads page while building its
        // parameters.
        page += 1;
        getRecordNetPage();
    }
}
