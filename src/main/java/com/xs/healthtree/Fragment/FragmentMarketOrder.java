/*
 * Shows one paged list of market transaction orders, filtered by an integer type passed in through
 * the fragment arguments, and lets the user open an order's detail screen or cancel it.
 * newInstance stores the type, and init reads it, wires the adapter callbacks, issues the first
 * load and then installs the refresh, pull-to-refresh and load-more handlers. Those handlers and
 * the refresh event set the shared page counter before calling load. load POSTs the signed request
 * and either replaces or extends orderList depending on whether page is 1. A cancel removes the
 * row at its adapter position only after the server confirms.
 */
package com.xs.healthtree.Fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.xs.healthtree.Activity.ActivityMarketOrderDetail;
import com.xs.healthtree.Adapter.IMarketOrder;
import com.xs.healthtree.Adapter.MarketOrderAdapter;
import com.xs.healthtree.Base.BaseApplication;
import com.xs.healthtree.Base.BaseFragment;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.EmptyStrDataBean;
import com.xs.healthtree.Event.LoginEvent;
import com.xs.healthtree.Event.RefreshOrderListEvent;
import com.xs.healthtree.IntentKeys;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.CommonFunction;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.SystemUtil;
import com.xs.healthtree.View.MyScrollview;
import com.xs.healthtree.View.RecyclerViewNoScroll;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

public class FragmentMarketOrder extends BaseFragment {
    @BindView(R.id.rvOrder)
    RecyclerViewNoScroll rvOrder;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.swipe_target)
    MyScrollview swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * List filter read from the "type" argument and sent unchanged as the "type" parameter on
     * every load.
     */
    private int type;
    /**
     * One-based number of the page last requested; load-more raises it before the request and load
     * lowers it again when that page is empty or fails, so going from 2 to 3 and getting nothing
     * leaves it at 2.
     */
    private int page = 1;
    /**
     * Rows gathered across all loaded pages; this same list is given to the adapter and
     * cancelTheOrder removes from it by adapter position, so its indexes must match the rows
     * shown.
     */
    private List<OrderListBean.DataBean> orderList = new ArrayList<>();
    private MarketOrderAdapter orderAdapter;
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_market_order;
    }

    @Override
    protected void init() {
        // Setup and the first load happen only when arguments exist, which is why the fragment is
        // meant to be created through newInstance.
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type");
            rvOrder.setLayoutManager(new LinearLayoutManager(getContext()));
            rvOrder.setAdapter(orderAdapter = new MarketOrderAdapter(getContext()));
            // Row actions from the adapter: opening a detail screen passes the order id under
            // MARKET_ORDER_ID, and cancelling also passes the row position so the row can be
            // removed later.
            orderAdapter.setiMarketOrder(new IMarketOrder() {
                @Override
                public void showOrderDetail(String orderId) {
                    Bundle b = new Bundle();
                    b.putString(IntentKeys.MARKET_ORDER_ID,orderId);
                    redirectTo(ActivityMarketOrderDetail.class,false,b);
                }

                @Override
                public void cancelOrder(String orderId, int position) {
                    cancelTheOrder(orderId,position);
                }
            });
            // The first load uses the initial page value of 1.
            load();
            setListener();
        }
    }

    /**
     * Sends the order id as "tid" together with the same sign, timestamp, user id and token fields
     * that load sends.
     */
    private void cancelTheOrder(String orderId,final int position) {
        Map<String, String> params = new HashMap();
        params.put("sign", SystemUtil.getSign());
        // Timestamp is in whole seconds, not milliseconds.
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        params.put("user_id", SharedPreferencesUtils.getParam(getActivity(), "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(getActivity(), "token", "").toString());
        params.put("tid", orderId);
        OkHttpUtils.post()
                .url("https://backend.example/api/Transactions/cancel").params(params).build().execute(new BaseStringCallback() {
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                EmptyStrDataBean bean = new Gson().fromJson(response, EmptyStrDataBean.class);
                // Status 1 means the cancel succeeded; any other status only shows the server's
                // msg and leaves the list as it is.
                if (bean.getStatus() == 1) {
                    DialogUtil.showToast(BaseApplication.getContext(), "撤销转换单成功");
                    // The position may be stale if the list was reloaded after the tap; with 3
                    // rows and position 3 nothing is removed and the user is asked to refresh
                    // instead.
                    if(orderList.size() > position){
                        orderList.remove(position);
                    }else {
                        DialogUtil.showToast(BaseApplication.getContext(), "发生错误，请刷新列表后重新尝试");
                    }
                    // Runs whether or not a row was removed, and redraws the whole list.
                    orderAdapter.notifyDataSetChanged();
                }else {
                    DialogUtil.showToast(BaseApplication.getContext(), bean.getMsg());
                }
            }
        });
    }

    private void setListener() {
        tvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                page  = 1;
                load();
            }
        });
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits 500 ms, then acts only if the activity still exists and is not finishing;
                // the spinner is cleared as soon as the request is sent, not when its response
                // arrives.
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
                            // Raised before the request; load lowers it again if this page turns
                            // out empty or fails.
                            page++;
                            load();
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                    }
                }, 500);
            }
        });
    }

    /**
     * Requests the current page for the current type; how the reply is merged depends on whether
     * page is 1.
     */
    private void load() {
        Map<String, String> params = new HashMap();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        params.put("user_id", SharedPreferencesUtils.getParam(getActivity(), "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(getActivity(), "token", "").toString());
        params.put("type", ""+type);
        params.put("page", ""+page);
        OkHttpUtils.post()
                .url("https://backend.example/api/Transactions/buylist").params(params).build().execute(new BaseStringCallback() {
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                OrderListBean bean = new Gson().fromJson(response, OrderListBean.class);
                if (bean.getStatus() == 1) {
                    // With rows returned, page 1 replaces the list and any later page is appended
                    // to it.
                    if(bean.getData() != null && bean.getData().size() > 0) {
                        if(page == 1){
                            orderList.clear();
                        }
                        orderList.addAll(bean.getData());
                        orderAdapter.setData(orderList);
                    }else {
                        // An empty page 1 clears the list and reports no data; an empty later page
                        // reports no more and lowers page, so the next load-more asks for that
                        // same page again.
                        if (page == 1) {
                            orderList.clear();
                            orderAdapter.setData(orderList);
                            DialogUtil.showToast(getActivity() == null ? BaseApplication.getContext() : getActivity(),"未查询到数据");
                        } else {
                            DialogUtil.showToast(getActivity() == null ? BaseApplication.getContext() : getActivity(),"没有更多了");
                            page--;
                        }
                    }
                }else {
                    DialogUtil.showToast(getActivity() == null ? BaseApplication.getContext() : getActivity(),bean.getMsg());
                    // On a failed status page is rolled back by one but never below 1.
                    if(page > 1) {
                        page--;
                    }else {
                        page = 1;
                    }
                }
            }
        });
    }

    @Subscribe
    public void onEvent(LoginEvent event){
    }

    /**
     * Resets to page 1 and reloads, which replaces the whole list.
     */
    @Subscribe
    public void onEvent(RefreshOrderListEvent event){
        page = 1;
        load();
    }

    /**
     * Stores type in the arguments that init reads, so the value is still available when the
     * fragment is recreated from its arguments.
     */
    public static FragmentMarketOrder newInstance(int type) {
        FragmentMarketOrder fragmentOrder = new FragmentMarketOrder();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragmentOrder.setArguments(bundle);
        return fragmentOrder;
    }

    /**
     * Gson target for the buylist reply: status, msg and a data array. The field names must match
     * the JSON keys, because no name mapping is given.
     */
    public static class OrderListBean {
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
         * One order row as returned by the server; buy_num and update_time are kept as the strings
         * received.
         */
        public static class DataBean {
            private int id;
            private int status;
            private String status_msg;
            private String buy_num;
            private String update_time;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public String getBuy_num() {
                return buy_num;
            }

            public void setBuy_num(String buy_num) {
                this.buy_num = buy_num;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getStatus_msg() {
                return status_msg;
            }

            public void setStatus_msg(String status_msg) {
                this.status_msg = status_msg;
            }
        }
    }
}
