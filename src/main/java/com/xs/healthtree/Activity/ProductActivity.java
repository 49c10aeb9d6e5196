/*
 * Shows a paged list of products in a two-column grid with pull-to-refresh and load-more. The page
 * field drives paging: onRefresh resets it to 1 and getProduct replaces dataList, while onLoadMore
 * advances it and getProductPage appends the next page. Both requests POST to the same URL with a
 * page size of 8, and each callback stops the swipe indicators whether it succeeds or fails.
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
import com.xs.healthtree.Adapter.ProductRecyclerViewAdapter;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.ProductListBean;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.CommonFunction;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SystemUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ProductActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.tvRightText)
    TextView tvRightText;
    @BindView(R.id.ivRightIcon)
    ImageView ivRightIcon;
    /**
     * Bound to swipe_target, the id SwipeToLoadLayout uses to find its scrolling child; here the
     * grid itself is that child.
     */
    @BindView(R.id.swipe_target)
    RecyclerView rvProduct;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private ProductRecyclerViewAdapter productRecyclerViewAdapter;
    /**
     * Page number last requested. It starts at 1, is raised by onLoadMore and is stepped back when
     * the server rejects a page.
     */
    private int page = 1;
    /**
     * One list instance, shared with the adapter and changed in place by both request callbacks.
     */
    private List<ProductListBean.DataBean> dataList = new ArrayList<>();
    private int productType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        ButterKnife.bind(this);
        initView();
        // getProduct is called before the adapter is built, and its callback uses
        // productRecyclerViewAdapter, so it relies on the response arriving after onCreate has
        // finished.
        getProduct();
        productRecyclerViewAdapter = new ProductRecyclerViewAdapter(this, dataList);
        // Two columns, so a full page of 8 products fills four rows.
        rvProduct.setLayoutManager(new GridLayoutManager(this, 2));
        //设置载体adapter
        rvProduct.setAdapter(productRecyclerViewAdapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    /**
     * Loads page 1, for the first load or a refresh, and replaces dataList with the result. No
     * loading dialog is shown for these requests.
     */
    private void getProduct() {
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        params.put("page", page + "");
        params.put("limit", "8");

        OkHttpUtils.post().url("https://app-server.example/api/home/productList")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.showToast(ProductActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        Logger.json(response);
                        ProductListBean bean = new Gson().fromJson(response, ProductListBean.class);
                        // Status is compared as an int in this screen.
                        if (bean.getStatus() == 1) {
                            // Clear, then add: a refresh that returns 5 products leaves exactly 5
                            // in the list.
                            dataList.clear();
                            dataList.addAll(bean.getData());
                            productRecyclerViewAdapter.setData(dataList);
                        } else {
                            DialogUtil.showToast(ProductActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Load-more request, sent with page already advanced by onLoadMore, that appends its results
     * to dataList instead of replacing it.
     */
    private void getProductPage() {
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        params.put("page", page + "");
        params.put("limit", "8");

        OkHttpUtils.post().url("https://app-server.example/api/home/productList")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.showToast(ProductActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        Logger.json(response);
                        ProductListBean bean = new Gson().fromJson(response, ProductListBean.class);
                        if (bean.getStatus() == 1) {
                            dataList.addAll(bean.getData());
                            productRecyclerViewAdapter.setData(dataList);
                        } else {
                            // Steps page back so the rejected page is asked for again on the next
                            // load-more: from page 3 a load-more sends 4, and a rejected reply
                            // returns page to 3.
                            page--;
                            DialogUtil.showToast(ProductActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    private void initView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvNormalTitle.setText("广告币兑换列表");
        ivRightIcon.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 keeps the paging position in step with the replaced list that getProduct
        // returns.
        page = 1;
        getProduct();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the call because getProductPage reads page while building its
        // parameters.
        page += 1;
        getProductPage();
    }
}
