/*
 * Shows one category's articles as a pull-to-refresh, load-more list, fetching them by POST from
 * the articleList endpoint with sign, timestamp, page and type parameters. The category id arrives
 * through newInstance's arguments and is read in onCreateView before the first request. A refresh
 * resets page to 1 and replaces dataList, while a load-more increments page first and appends,
 * undoing the increment if the request fails. dataList and page are shared by both request paths
 * and the adapter, and the callbacks stop early once the view bindings have been cleared.
 */
package com.xs.healthtree.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.xs.healthtree.Adapter.NewsChildRecyclerViewAdapter;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.ArticleListBean;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SystemUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class NewsChildFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener {

    private View view;
    Unbinder unbinder;
    @BindView(R.id.swipe_target)
    RecyclerView rvNewsChild;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Category id sent as the "type" parameter; it stays empty until onCreateView copies it from
     * the arguments.
     */
    String type = "";
    /**
     * One-based page index: onRefresh sets it to 1 and onLoadMore raises it before articleTypePage
     * sends it, so a second load-more requests page 3.
     */
    private int page = 1;
    /**
     * Single list instance handed to the adapter; a refresh clears and refills it and a load-more
     * appends to it.
     */
    private List<ArticleListBean.DataBean> dataList = new ArrayList<>();
    private NewsChildRecyclerViewAdapter newsChildRecyclerViewAdapter;

    /**
     * The type goes into the arguments bundle rather than a field, so a fragment re-created by the
     * framework can still read it in onCreateView.
     */
    public static NewsChildFragment newInstance(String type) {
        NewsChildFragment newsChildFragment = new NewsChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        newsChildFragment.setArguments(bundle);
        return newsChildFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_news_child, container, false);
        // Binding has to come before any use of rvNewsChild, llNoData or swipeToLoadLayout, which
        // stay null until this call assigns them.
        unbinder = ButterKnife.bind(this, view);
        Bundle args = getArguments();
        if (args != null)
            type = args.getString("type");
        // The first page is requested only while nothing is loaded, so a view rebuilt for the same
        // instance reuses the items it already holds instead of fetching again.
        if (dataList.isEmpty())
            articleType();
        newsChildRecyclerViewAdapter = new NewsChildRecyclerViewAdapter(getContext(), dataList);
        // A grid with a span count of 1 lays the items out as a single vertical column.
        rvNewsChild.setLayoutManager(new GridLayoutManager(getContext(), 1));
        rvNewsChild.setAdapter(newsChildRecyclerViewAdapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        return view;
    }

    private void articleType() {
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        // Seconds rather than milliseconds: 1234567 ms divided by 1000 gives "1234".
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("page", page + "");
        params.put("type", type);
        OkHttpUtils
                .post()
                .url("https://news-api.example/api/home/articleList")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.showToast(getContext(), "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                        // After onDestroyView the bindings are nulled, so a response arriving
                        // later returns here instead of touching views that are gone.
                        if (swipeToLoadLayout == null)
                            return;
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        if (swipeToLoadLayout == null)
                            return;
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        Logger.json(response);
                        ArticleListBean bean = new Gson().fromJson(response, ArticleListBean.class);
                        // Status "1" replaces the list, "0" means no articles and shows the empty
                        // view only if nothing is loaded yet, and any other status shows the
                        // server's message.
                        if (bean.getStatus().equals("1")) {
                            llNoData.setVisibility(View.GONE);
                            // Clearing before adding makes a refresh replace the items rather than
                            // append to them.
                            dataList.clear();
                            dataList.addAll(bean.getData());
                            newsChildRecyclerViewAdapter.setData(dataList);
                        } else if (bean.getStatus().equals("0")) {
                            if (dataList.size() == 0)
                                llNoData.setVisibility(View.VISIBLE);
                        } else {
                            DialogUtil.showToast(getContext(), bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Requests the page that onLoadMore has already incremented and appends the results, so it
     * must not be called without that increment.
     */
    private void articleTypePage() {
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("page", page + "");
        params.put("type", type);
        OkHttpUtils
                .post()
                .url("https://news-api.example/api/home/articleList")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // roll back so the next load-more retries the same page
                        page--;
                        // The counter is rolled back before the view check, so it stays correct
                        // even when the view has already been destroyed.
                        if (swipeToLoadLayout == null)
                            return;
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        DialogUtil.showToast(getContext(), "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        if (swipeToLoadLayout == null)
                            return;
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        Logger.json(response);
                        ArticleListBean bean = new Gson().fromJson(response, ArticleListBean.class);
                        // Any status other than "1", including the "0" that a refresh treats as
                        // empty, undoes the page increment and shows the server's message.
                        if (bean.getStatus().equals("1")) {
                            dataList.addAll(bean.getData());
                            newsChildRecyclerViewAdapter.setData(dataList);
                        } else {
                            page--;
                            DialogUtil.showToast(getContext(), bean.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the three view fields, which is what the null checks in the pending
        // request callbacks rely on.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        page = 1;
        articleType();
    }

    @Override
    public void onLoadMore() {
        page++;
        articleTypePage();
    }
}
