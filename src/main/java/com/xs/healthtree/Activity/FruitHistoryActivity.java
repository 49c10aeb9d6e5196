/*
 * Shows the user's white-fruit history screen: the count passed in by the caller, a frozen-fruit
 * total, a suggestion text, and a paged list of fruit log rows. onCreate starts three independent
 * POST requests whose callbacks each fill their own view. The list is loaded by two paths that
 * share the page counter and dataList: refresh reloads page 1 and replaces the rows, while
 * load-more advances page, appends the rows, and rolls page back when nothing new arrives. Every
 * request adds a sign and a seconds timestamp, and treats status "1" as success.
 */
package com.xs.healthtree.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.xs.healthtree.Adapter.FruitHistoryRecyclerViewAdapter;
import com.xs.healthtree.AppConfig;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.GetBlockFruitBean;
import com.xs.healthtree.Bean.GetFruitRecordListBean;
import com.xs.healthtree.Bean.SuggestBean;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.CommonFunction;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.SystemUtil;
import com.xs.healthtree.View.MyScrollview;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class FruitHistoryActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.rvHistory)
    RecyclerView rvHistory;
    @BindView(R.id.tvBlockNum)
    TextView tvBlockNum;
    @BindView(R.id.tvContext)
    TextView tvContext;
    @BindView(R.id.tvSum)
    TextView tvSum;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    MyScrollview swipeTarget;
    /**
     * Taken as-is from the "fruitNum" intent extra and only displayed, never parsed.
     */
    private String fruitNum;
    /**
     * One-based page index sent to fruitlog. onLoadMore raises it before the request, and the page
     * loader lowers it again on an error, a failed status or an empty page, so the next load-more
     * asks for the same page.
     */
    private int page = 1;
    private FruitHistoryRecyclerViewAdapter fruitHistoryRecyclerViewAdapter;
    /**
     * Rows handed to the adapter. A refresh swaps in the server's list, and a load-more appends to
     * it. Each change is pushed with setData.
     */
    private List<GetFruitRecordListBean.DataBean> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fruit_history);
        ButterKnife.bind(this);

        fruitNum = getIntent().getStringExtra("fruitNum");
        tvSum.setText(fruitNum);
        fruitHistoryRecyclerViewAdapter = new FruitHistoryRecyclerViewAdapter(this, dataList);
        // A one-span grid, so rows lay out as a single column.
        rvHistory.setLayoutManager(new GridLayoutManager(this, 1));
        rvHistory.setAdapter(fruitHistoryRecyclerViewAdapter);

        tvNormalTitle.setText("白果记录");

        // The three requests run concurrently and may finish in any order. Each shows the loading
        // dialog and dismisses it in both its callbacks.
        getBlockFruit();
        getFruitListNet();
        suggest();
        // Pull gestures are wired only after the first page load has been issued, and they drive
        // onRefresh and onLoadMore below.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

    }

    /**
     * Fetches the suggestion text of type "1" into tvContext. Unlike the other requests, it sends
     * no user id or token.
     */
    private void suggest() {
        DialogUtil.showLoading(this);
        final Map<String, String> map = new HashMap<>();
        map.put("sign", SystemUtil.getSign());
        // Whole seconds rather than milliseconds: 5,250 ms since the epoch becomes "5".
        map.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        map.put("type", "1");
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url("https://api.app-backend.example/api/index/suggest").params(map);
        postFormBuilder.build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUtil.dismissLoading();
                DialogUtil.showToast(FruitHistoryActivity.this, "网络错误,请检查你的网络");
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                DialogUtil.dismissLoading();
                Logger.json(response);
                SuggestBean bean = new Gson().fromJson(response, SuggestBean.class);
                // Only status "1" counts as success; any other value shows the server's msg as a
                // toast.
                if (bean.getStatus().equals("1")) {
                    tvContext.setText(bean.getData().getSuggest());
                } else {
                    DialogUtil.showToast(FruitHistoryActivity.this, bean.getMsg());
                }
            }
        });
    }

    /**
     * Fetches the user's frozen fruit total, identified by the stored "id" and "token"
     * preferences, and puts it in tvBlockNum. Both fall back to an empty string when not stored.
     */
    private void getBlockFruit() {
        DialogUtil.showLoading(this);
        final Map<String, String> map = new HashMap<>();
        map.put("sign", SystemUtil.getSign());
        map.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        map.put("is_app", CommonFunction.getBasePostStr());
        map.put("user_id", SharedPreferencesUtils.getParam(FruitHistoryActivity.this, "id", "").toString());
        map.put("token", SharedPreferencesUtils.getParam(FruitHistoryActivity.this, "token", "").toString());
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url("https://api.app-backend.example/api/user/frozenfruit").params(map);
        postFormBuilder.build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUtil.dismissLoading();
                DialogUtil.showToast(FruitHistoryActivity.this, "网络错误,请检查你的网络");
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                DialogUtil.dismissLoading();
                Logger.json(response);
                GetBlockFruitBean bean = new Gson().fromJson(response, GetBlockFruitBean.class);
                if (bean.getStatus().equals("1")) {
                    tvBlockNum.setText("冻结白果数  " + bean.getData().getTotal());
                } else {
                    DialogUtil.showToast(FruitHistoryActivity.this, bean.getMsg());
                }
            }
        });
    }

    /**
     * Loader for the first page and for refresh: it uses the current page (1 on both paths) and
     * replaces the list rather than appending.
     */
    private void getFruitListNet() {
        DialogUtil.showLoading(this);
        final Map<String, String> map = new HashMap<>();
        map.put("sign", SystemUtil.getSign());
        map.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        map.put("user_id", SharedPreferencesUtils.getParam(FruitHistoryActivity.this, "id", "").toString());
        map.put("token", SharedPreferencesUtils.getParam(FruitHistoryActivity.this, "token", "").toString());
        map.put("page", page + "");
        // Eight rows per page, which is the same size in both list loaders.
        map.put("limit", "8");
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url("https://api.app-backend.example/api/user/fruitlog").params(map);
        postFormBuilder.build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Both spinners are cleared because this loader can be reached from onCreate or
                // from a pull-to-refresh.
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                DialogUtil.dismissLoading();
                DialogUtil.showToast(FruitHistoryActivity.this, "网络错误,请检查你的网络");
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                DialogUtil.dismissLoading();
                Logger.json(response);
                GetFruitRecordListBean bean = new Gson().fromJson(response, GetFruitRecordListBean.class);
                if (bean.getStatus().equals("1")) {
                    dataList.clear();
                    // The field is pointed at the list parsed from the response, and that list is
                    // what the adapter receives.
                    dataList = bean.getData();
                    fruitHistoryRecyclerViewAdapter.setData(dataList);
                } else {
                    DialogUtil.showToast(FruitHistoryActivity.this, bean.getMsg());
                }
            }
        });
    }
    /**
     * Load-more loader. It expects onLoadMore to have already incremented page, and it undoes that
     * increment on every outcome that adds no rows.
     */
    private void getFruitListNetPage() {
        DialogUtil.showLoading(this);
        final Map<String, String> map = new HashMap<>();
        map.put("sign", SystemUtil.getSign());
        map.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        map.put("user_id", SharedPreferencesUtils.getParam(FruitHistoryActivity.this, "id", "").toString());
        map.put("token", SharedPreferencesUtils.getParam(FruitHistoryActivity.this, "token", "").toString());
        map.put("page", page + "");
        map.put("limit", "8");
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url("https://api.app-backend.example/api/user/fruitlog").params(map);
        postFormBuilder.build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure gives back the page number, so a retry requests the same page.
                page--;
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                DialogUtil.dismissLoading();
                DialogUtil.showToast(FruitHistoryActivity.this, "网络错误,请检查你的网络");
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                DialogUtil.dismissLoading();
                Logger.json(response);
                GetFruitRecordListBean bean = new Gson().fromJson(response, GetFruitRecordListBean.class);
                if (bean.getStatus().equals("1")) {
                    dataList.addAll(bean.getData());
                    fruitHistoryRecyclerViewAdapter.setData(dataList);
                    // An empty page means the end was reached. For example, with pages 1 and 2
                    // loaded, page becomes 3, zero rows come back, and page returns to 2.
                    if(bean.getData().size() == 0){
                        DialogUtil.showToast(FruitHistoryActivity.this,"无更多数据");
                        page--;
                    }
                } else {
                    page--;
                    DialogUtil.showToast(FruitHistoryActivity.this, bean.getMsg());
                }
            }
        });
    }

    /**
     * The swipeToLoadLayout id is bound but handled as a no-op. Selling requires a real-name
     * check, while exchange and back act directly.
     */
    @OnClick({R.id.tvExchange, R.id.tvSell, R.id.ivBack, R.id.swipeToLoadLayout})
    public void onViewClicked(View view) {
        //判断是否实名了
        switch (view.getId()) {
            case R.id.swipeToLoadLayout:
                break;
            case R.id.tvSell:
                // If isReal was never set, tapping sell does nothing. "0" sends the user to
                // real-name verification, and any other value opens the sell screen.
                if (AppConfig.isReal != null) {
                    if ("0".equals(AppConfig.isReal)) {
                        DialogUtil.showToast(FruitHistoryActivity.this, "请先进行实名认证");
                        startActivity(new Intent(FruitHistoryActivity.this, TrueNameActivity.class));
                    } else {
                        startActivity(new Intent(FruitHistoryActivity.this, SellFruitActivity.class));
                    }
                }
                break;
            case R.id.ivBack:
                finish();
                break;

            case R.id.tvExchange:
                startActivity(new Intent(FruitHistoryActivity.this, ProductActivity.class));
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from page 1, whatever was loaded before.
        page = 1;
        getFruitListNet();
    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the request so the loader sends the next page number.
        page++;
        getFruitListNetPage();
    }
}
