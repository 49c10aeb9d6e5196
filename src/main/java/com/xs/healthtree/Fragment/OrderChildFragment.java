/*
 * Shows one list of orders for a type string, loaded page by page by POST from a URL given at
 * creation, inside a swipe layout with pull-to-refresh and load-more. newInstance stores the type
 * and URL as arguments, and onCreateView binds the views, registers on EventBus, reads those
 * arguments, wires the adapter and loads page 1. Refresh events received on EventBus reload the
 * list only for certain types. Confirm, delete and cancel events carrying this fragment's type
 * show a dialog, then POST the action, and on status "1" reload and broadcast
 * RefreshOrderEAllEvent. The fields dataList and page are shared by every loader and callback:
 * page 1 replaces the list and later pages append.
 */
package com.xs.healthtree.Fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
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
import com.xs.healthtree.Adapter.OrderChildAdapter;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.CommonBean;
import com.xs.healthtree.Bean.OrderListBean;
import com.xs.healthtree.Event.CancelOrderEvent;
import com.xs.healthtree.Event.OrderAffirmEvent;
import com.xs.healthtree.Event.OrderDelEvent;
import com.xs.healthtree.Event.RefreshOrderEAllEvent;
import com.xs.healthtree.Event.RefreshOrderEFinishEvent;
import com.xs.healthtree.Event.RefreshOrderEPayEvent;
import com.xs.healthtree.Event.RefreshOrderESureEvent;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.SystemUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 *   订单列表
 */
public class OrderChildFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, so the bound view
     * fields are valid only between those two calls.
     */
    private Unbinder unbinder;
    /**
     * List filter, sent to the server as "is_pay" and compared with each event's type to decide
     * whether this instance reacts; stays "0" when no arguments were given.
     */
    private String type = "0";
    /**
     * One-based page number read by both loaders; onLoadMore raises it before requesting, and
     * orderListsPage lowers it again when that page fails or comes back empty.
     */
    private int page = 1;
    private OrderChildAdapter childAdapter;
    /**
     * Taken from the "url" argument and used only by orderLists; null if the fragment was created
     * without arguments.
     */
    private String postUrl;
    @BindView(R.id.swipe_target)
    RecyclerView rvOrder;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    /**
     * Rows handed to the adapter; orderLists replaces this reference with the server's list, while
     * orderListsPage appends to whatever list it currently holds.
     */
    private List<OrderListBean.DataBean> dataList = new ArrayList<>();
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * @param type 列表类型
     * @param url  列表接口地址
     */
    public static OrderChildFragment newInstance(String type, String url) {
        // The bundle keys "type" and "url" must match the ones read in onCreateView; arguments are
        // kept by the framework when the fragment is recreated.
        OrderChildFragment newsChildFragment = new OrderChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("url", url);
        newsChildFragment.setArguments(bundle);
        return newsChildFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_order_child, container, false);

        // Binding must come before init(), which uses rvOrder and swipeToLoadLayout.
        unbinder = ButterKnife.bind(this, view);

        // Paired with unregister in onDestroyView, so the @Subscribe handlers run only while the
        // view and adapter exist.
        EventBus.getDefault().register(this);

        Bundle args = getArguments();
        if (args != null) {
            type = args.getString("type");
            postUrl = args.getString("url");
        }

        // init creates childAdapter; every event handler calls childAdapter.setData and so depends
        // on this running first.
        init();

        page = 1;
        orderLists();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe
    public void onEvent(RefreshOrderEAllEvent event) {
        // Only the type "0" list reacts; it is cleared on screen at once and refilled from page 1
        // when the response arrives.
        if (type.equals("0")) {
            dataList.clear();
            childAdapter.setData(dataList);
            page = 1;
            orderLists();
        }
    }

    @Subscribe
    public void onEvent(RefreshOrderEPayEvent event) {
        // A pay refresh affects three lists: types "1", "0" and "2" all reload from page 1.
        if (type.equals("1") || type.equals("0") || type.equals("2")) {
            dataList.clear();
            childAdapter.setData(dataList);
            page = 1;
            orderLists();
        }
    }

    @Subscribe
    public void onEvent(RefreshOrderESureEvent event) {
        // Only the type "2" list reloads for this event.
        if (type.equals("2")) {
            dataList.clear();
            childAdapter.setData(dataList);
            page = 1;
            orderLists();
        }
    }

    @Subscribe
    public void onEvent(RefreshOrderEFinishEvent event) {
        // Only the type "4" list reloads for this event.
        if (type.equals("4")) {
            dataList.clear();
            childAdapter.setData(dataList);
            page = 1;
            orderLists();
        }
    }

    @Subscribe
    public void onEvent(final OrderAffirmEvent event) {
        // Several instances with different types can be registered at once; the type check keeps
        // the dialog to the one whose type matches the event.
        if (event.getType().equals(type)) {
            AlertDialog.Builder normalDialog = new AlertDialog.Builder(getContext());
            normalDialog.setTitle("提示");
            normalDialog.setMessage("是否确认收货");
            normalDialog.setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The receipt request is sent only after the user confirms; the
                            // negative button just closes the dialog.
                            orderAffirm(event.getId());
                            dialog.dismiss();
                        }
                    });
            normalDialog.setNegativeButton("关闭",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            normalDialog.show();
        }
    }

    @Subscribe
    public void onEvent(final OrderDelEvent event) {
        if (event.getType().equals(type)) {
            AlertDialog.Builder normalDialog = new AlertDialog.Builder(getContext());
            normalDialog.setTitle("提示");
            normalDialog.setMessage("是否删除订单");
            normalDialog.setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Deletion happens only on the positive button, using the id carried
                            // by the event.
                            orderDel(event.getId());
                            dialog.dismiss();
                        }
                    });
            normalDialog.setNegativeButton("关闭",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            normalDialog.show();
        }
    }

    @Subscribe
    public void onEvent(final CancelOrderEvent event) {
        if (event.getType().equals(type)) {
            AlertDialog.Builder normalDialog = new AlertDialog.Builder(getContext());
            normalDialog.setTitle("提示");
            normalDialog.setMessage("是否取消订单");
            normalDialog.setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancels the order whose id came with the event; nothing is sent if
                            // the dialog is closed.
                            orderCancel(event.getId());
                            dialog.dismiss();
                        }
                    });
            normalDialog.setNegativeButton("关闭",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            normalDialog.show();
        }
    }


    //取消订单
    private void orderCancel(String id) {
        // Builds the same authenticated parameter set as the other requests: sign, a timestamp in
        // seconds, and user_id and token from shared preferences (empty strings if missing), plus
        // the order id.
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        // Milliseconds divided by 1000 with integer truncation, e.g. 12345678901 ms becomes
        // "12345678".
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(getContext(), "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(getContext(), "token", "").toString());
        params.put("id", id);
        OkHttpUtils.post()
                .url("https://shop-api.example/api/order/cancel")
                .params(params)
                .build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUtil.showToast(getContext(), "网络错误,请检查你的网络");
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                Logger.json(response);
                CommonBean bean = new Gson().fromJson(response, CommonBean.class);
                // The server's message is toasted whatever the status; only status "1" changes the
                // list.
                DialogUtil.showToast(getContext(), bean.getMsg());
                if (bean.getStatus().equals("1")) {
                    dataList.clear();
                    page = 1;
                    childAdapter.setData(dataList);
                    // Broadcasting RefreshOrderEAllEvent makes the type "0" instance reload too,
                    // so the combined list reflects the change made from this list.
                    EventBus.getDefault().post(new RefreshOrderEAllEvent());
                    orderLists();
                }
            }
        });
    }

    //确认收货
    private void orderAffirm(String id) {
        // Same request and response handling as orderCancel, sent to the receipt-confirmation
        // endpoint.
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(getContext(), "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(getContext(), "token", "").toString());
        params.put("id", id);
        OkHttpUtils.post()
                .url("https://shop-api.example/api/order/affirm")
                .params(params)
                .build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUtil.showToast(getContext(), "网络错误,请检查你的网络");
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                Logger.json(response);
                CommonBean bean = new Gson().fromJson(response, CommonBean.class);
                DialogUtil.showToast(getContext(), bean.getMsg());
                if (bean.getStatus().equals("1")) {
                    dataList.clear();
                    page = 1;
                    childAdapter.setData(dataList);
                    EventBus.getDefault().post(new RefreshOrderEAllEvent());
                    orderLists();
                }
            }
        });
    }

    //删除订单
    private void orderDel(String id) {
        // Same request and response handling as orderCancel, sent to the delete endpoint.
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(getContext(), "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(getContext(), "token", "").toString());
        params.put("id", id);
        OkHttpUtils.post()
                .url("https://shop-api.example/api/order/del")
                .params(params)
                .build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUtil.showToast(getContext(), "网络错误,请检查你的网络");
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                Logger.json(response);
                CommonBean bean = new Gson().fromJson(response, CommonBean.class);
                DialogUtil.showToast(getContext(), bean.getMsg());
                if (bean.getStatus().equals("1")) {
                    dataList.clear();
                    page = 1;
                    childAdapter.setData(dataList);
                    EventBus.getDefault().post(new RefreshOrderEAllEvent());
                    orderLists();
                }
            }
        });
    }

    /**
     * The adapter is built on the current dataList reference and the list type; this fragment
     * serves as both the refresh and the load-more listener of the swipe layout.
     */
    private void init() {
        rvOrder.setLayoutManager(new LinearLayoutManager(getContext()));
        childAdapter = new OrderChildAdapter(getContext(), dataList, type);
        childAdapter.setUnitName("广告豆");
        rvOrder.setAdapter(childAdapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    /**
     * Requests the page currently in page (1 on every caller here) with a limit of 8, from
     * postUrl, and replaces the shown list with the result.
     */
    private void orderLists() {
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(getContext(), "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(getContext(), "token", "").toString());
        params.put("is_pay", type);
        params.put("page", "" + page);
        params.put("limit", "8");
        // log the request without the session token
        Map<String, String> logParams = new HashMap<>(params);
        logParams.remove("token");
        Logger.i("orderlist-post-json", logParams.toString());
        OkHttpUtils.post()
                .url(postUrl)
                .params(params)
                .build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUtil.showToast(getContext(), "网络错误,请检查你的网络");
                Logger.e(e.getMessage());
                // The response can arrive after the activity has gone; this check skips touching
                // the views in that case.
                if (null != getActivity() && !getActivity().isFinishing()) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                // Stops both spinners only while the activity is alive, since either refresh or
                // load-more may have started this request.
                if (null != getActivity() && !getActivity().isFinishing()) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                    Logger.json(response);
                    OrderListBean bean = new Gson().fromJson(response, OrderListBean.class);
                    if (bean.getStatus().equals("1")) {
                        // dataList now refers to the server's list, so a following load-more
                        // appends to it rather than to the old list.
                        dataList = bean.getData();
                        // An empty first page shows the no-data view; a non-empty one hides it.
                        if (dataList.size() == 0) {
                            llNoData.setVisibility(View.VISIBLE);
                        } else {
                            llNoData.setVisibility(View.GONE);
                        }
                        childAdapter.setData(dataList);
                    } else {
                        // A status other than "1" shows the no-data view but leaves the previous
                        // rows in the adapter.
                        llNoData.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Loads the page set by onLoadMore and appends it; a failure rolls page back so the next
     * attempt asks for the same number again.
     */
    private void orderListsPage() {
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(getContext(), "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(getContext(), "token", "").toString());
        params.put("is_pay", type);
        params.put("page", "" + page);
        params.put("limit", "8");
        OkHttpUtils.post()
                .url("https://shop-api.example/api/order/lists")
                .params(params)
                .build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUtil.showToast(getContext(), "网络错误,请检查你的网络");
                Logger.e(e.getMessage());
                // Undoes the increment from onLoadMore: if page 3 fails, page returns to 2 and the
                // next load-more requests 3 again.
                page--;
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                // The view may already be unbound when this arrives, so the spinners are stopped
                // only if the layout is still bound.
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                Logger.json(response);
                OrderListBean bean = new Gson().fromJson(response, OrderListBean.class);
                if (bean.getStatus().equals("1")) {
                    // Appends to the current list; on status "1" the server's data is added even
                    // when it holds no rows.
                    dataList.addAll(bean.getData());
                    childAdapter.setData(dataList);
                    // An empty page means no more data, so page is lowered and the next load-more
                    // repeats the same page number.
                    if (bean.getData().size() == 0) {
                        page--;
                    }
                } else {
                    // A failed status also rolls page back, and the server's message is shown.
                    page--;
                    DialogUtil.showToast(getContext(), bean.getMsg());
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding and unregistering here match the bind and register in onCreateView, so no
        // event reaches a fragment without views.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // The page is reset before clearing and reloading, so orderLists asks for page 1.
        page = 1;
        dataList.clear();
        orderLists();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request; orderListsPage lowers it again on error, failed
        // status or an empty result.
        page++;
        orderListsPage();
    }
}
