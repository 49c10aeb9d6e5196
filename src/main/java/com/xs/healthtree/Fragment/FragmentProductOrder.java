/*
 * Shows a paged list of product orders for one order status and order type, fetched by form POST
 * and shown in a RecyclerView. newInstance stores status and orderType in the arguments, and init
 * reads them, picks the endpoint, sets up the adapter, runs the first load and then installs the
 * listeners. The retry button, pull-down and pull-up all call load, which sends the shared page
 * counter. The response callback either replaces or extends coinOrderList, and it moves page back
 * when a request fails or brings no rows, so page keeps pointing at the last page that produced
 * rows.
 */
package com.xs.healthtree.Fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.xs.healthtree.Adapter.ProductCoinOrderAdapter;
import com.xs.healthtree.Base.BaseBeanCallBack;
import com.xs.healthtree.Base.BaseFragment;
import com.xs.healthtree.Bean.JdProductOrderBean;
import com.xs.healthtree.Event.LoginEvent;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

public class FragmentProductOrder extends BaseFragment {

    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    /**
     * Made visible when the first page comes back with no rows or a non-success status, and hidden
     * whenever rows arrive or a later page is rejected; onError leaves it unchanged.
     */
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * The same list instance is handed to the adapter on every update: page 1 clears it and later
     * pages append to it, so the adapter always shows the accumulated rows.
     */
    private List<JdProductOrderBean.DataBean.ListBean> coinOrderList = new ArrayList<>();
    private ProductCoinOrderAdapter coinOrderAdapter;
    /**
     * 1-based page number sent with each request. Load-more raises it before the request, and the
     * callback lowers it again if that page fails or is empty, so the next pull-up asks for the
     * same page again.
     */
    private int page = 1;
    /**
     * Status filter taken from the arguments and sent unchanged with every request; getInt yields
     * 0 if the key is absent.
     */
    private int status = 0;
    private int orderType;  //1 京东订单 2拼多多订单
    /**
     * Endpoint chosen in init from orderType and used by every load.
     */
    private String postUrl;

    @Subscribe
    public void onEvent(LoginEvent loginEvent) {
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_product_order;
    }

    @Override
    protected void init() {
        // The adapter, the first load and the listeners are all set up only when arguments exist,
        // so a fragment created without newInstance shows an empty list that reacts to nothing.
        Bundle bundle = getArguments();
        if (bundle != null) {
            status = bundle.getInt("status");
            orderType = bundle.getInt("orderType");
            if (orderType == 1){
                postUrl = "https://app-server.example//api/user/jdOrder";
            }else if(orderType == 2){
                postUrl = "https://app-server.example//api/user/pddOrder";
            }
            swipeTarget.setLayoutManager(new LinearLayoutManager(getContext()));
            // The adapter must exist before load runs because the response callback passes
            // coinOrderList to it.
            swipeTarget.setAdapter(coinOrderAdapter = new ProductCoinOrderAdapter(getContext(), orderType));
            load();
            setListener();
        }
    }

    private void setListener() {
        tvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts from page 1, which makes the response callback clear the old rows
                // before adding new ones.
                page = 1;
                load();
            }
        });
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The work runs 500 ms later and is skipped if the host activity is gone or
                // finishing. The refresh indicator is stopped right after the request is started,
                // not when its response arrives.
                swipeToLoadLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            page = 1;
                            load();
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
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            // Page is raised before the request and the callback undoes this if
                            // nothing comes back. Example: the list is on page 2, a pull-up sets
                            // page to 3, an empty reply sets it back to 2 and shows the no-more
                            // toast.
                            page++;
                            load();
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                    }
                }, 500);
            }
        });
    }

    private void load() {
        // NetHelper's base parameters are extended with the status filter and the page number,
        // both sent as strings.
        Map<String, String> stringStringMap = NetHelper.getBaseParamterMap();
        stringStringMap.put("status", status + "");
        stringStringMap.put("page", page + "");
        OkHttpUtils.post()
                .url(postUrl)
                .params(stringStringMap)
                .build()
                .execute(new BaseBeanCallBack(JdProductOrderBean.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // A failed load-more takes back its page increment; on page 1 there is
                        // nothing to take back. The rows and the no-data view stay as they were.
                        if (page > 1) {
                            page--;
                        } else {
                            page = 1;
                        }
                    }

                    @Override
                    public void onBeanResponse(Object response, int id) {
                        super.onBeanResponse(response, id);
                        JdProductOrderBean coinOrderBean = (JdProductOrderBean) response;
                        if (coinOrderBean.getStatus() == 1) {
                            if (coinOrderBean.getData() != null) {
                                // The first page replaces the earlier rows. The emptied list is
                                // handed to the adapter at once, so stale rows disappear even when
                                // the reply has none.
                                if (page == 1) {
                                    coinOrderList.clear();
                                    coinOrderAdapter.setCoinOrderList(coinOrderList);
                                }
                                if (coinOrderBean.getData() != null && coinOrderBean.getData().getList() != null && coinOrderBean.getData().getList().size() > 0) {
                                    llNoData.setVisibility(View.GONE);
                                    coinOrderList.addAll(coinOrderBean.getData().getList());
                                    coinOrderAdapter.setCoinOrderList(coinOrderList);
                                } else {
                                    // An empty first page shows the no-data view. An empty later
                                    // page means the end has been reached, so page goes back to
                                    // the last page that had rows and a toast tells the user there
                                    // is no more.
                                    if (page == 1) {
                                        llNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        page--;
                                        llNoData.setVisibility(View.GONE);
                                        DialogUtil.showToast(getActivity(), "没有更多了");
                                    }
                                }
                            } else {
                                // A success status with no data object is handled like an empty
                                // page, but without the toast.
                                if (page > 1) {
                                    page--;
                                    llNoData.setVisibility(View.GONE);
                                } else {
                                    page = 1;
                                    llNoData.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // A non-success status takes back a load-more increment and keeps the
                            // current rows on screen; on page 1 it shows the no-data view.
                            if (page > 1) {
                                page--;
                                llNoData.setVisibility(View.GONE);
                            } else {
                                page = 1;
                                llNoData.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });


    }

    /**
     * The values go into the arguments bundle that init reads; Android restores fragments with
     * that bundle, so they survive the fragment being recreated.
     */
    public static FragmentProductOrder newInstance(int status, int orderType) {
        FragmentProductOrder fragmentDiscoverOthers = new FragmentProductOrder();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        bundle.putInt("orderType", orderType);
        fragmentDiscoverOthers.setArguments(bundle);
        return fragmentDiscoverOthers;
    }


}
