/*
 * Shows one list of purchase orders, filtered by a status string passed to newInstance, and loads
 * it in pages of 8 from a list endpoint into a RecyclerView with pull-to-refresh and load-more.
 * The shared `page` counter drives both paths: refresh sets it to 1 and replaces the list, while
 * load-more increments it, appends rows, and rolls it back when nothing more arrives. EventBus
 * events are filtered by this fragment's type, so only the matching instance reacts, usually with
 * a confirmation dialog and then a POST to cancel, pay, apply or delete; success reloads page 1.
 * Events are received only between onCreateView and onDestroyView, and network callbacks check
 * swipeToLoadLayout for null because the views may already be unbound when a response arrives.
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
import com.xs.healthtree.Adapter.PurchaseOrderChildAdapter;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.CommonBean;
import com.xs.healthtree.Bean.TransactionsorderListsBean;
import com.xs.healthtree.Event.BuyPeopleComplaintEvent;
import com.xs.healthtree.Event.CancelFruitOrderEvent;
import com.xs.healthtree.Event.DeleteFruitOrderEvent;
import com.xs.healthtree.Event.RefreshFruitFinishOrderEvent;
import com.xs.healthtree.Event.RefreshFruitPayOrderEvent;
import com.xs.healthtree.Event.SureBuyFruitOrderEvent;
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
 * Implements both swipe listeners itself; onCreateView registers this fragment with
 * swipeToLoadLayout, which then calls onRefresh or onLoadMore.
 */
public class PurchaseOrderChildFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Bound to the swipe_target id inside swipeToLoadLayout; like the other bound views it is null
     * after onDestroyView.
     */
    @BindView(R.id.swipe_target)
    RecyclerView rvOrder;
    /**
     * Made visible whenever the displayed list is empty after a load, and hidden otherwise.
     */
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    private PurchaseOrderChildAdapter childAdapter;
    /**
     * Status filter read from the arguments. It is sent as "status" on every list request and
     * compared with "1", "2" and "3" in the event handlers. It stays "" when no arguments were
     * set.
     */
    private String type = "";
    /**
     * 1-based page index sent with each list request. Refresh paths set it to 1, load-more raises
     * it before requesting, and failed or empty load-mores lower it again, so it tracks the last
     * page actually shown.
     */
    private int page = 1;
    /**
     * Rows in display order, handed to the adapter after every change. A refresh replaces this
     * reference with the server's list, and load-more appends to whichever list it currently
     * holds.
     */
    private List<TransactionsorderListsBean.DataBean> dataList = new ArrayList<>();

    /**
     * 加载Fragment
     */
    public static PurchaseOrderChildFragment newInstance(String type) {
        // Type travels in the arguments Bundle rather than a field, so the fragment manager can
        // rebuild the fragment with the same filter.
        PurchaseOrderChildFragment newsChildFragment = new PurchaseOrderChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        newsChildFragment.setArguments(bundle);
        return newsChildFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_purchase_order_child, container, false);
        // Binding must come first, because every later line and every callback uses the bound
        // views.
        unbinder = ButterKnife.bind(this, view);
        // Registering here, paired with unregistering in onDestroyView, limits event handling to
        // the time the view exists; registering twice without unregistering would make EventBus
        // throw.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
        }
        rvOrder.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the same list object and the type, so both sides start from one shared
        // list.
        childAdapter = new PurchaseOrderChildAdapter(getContext(), dataList, type);
        rvOrder.setAdapter(childAdapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Fragment fields outlive a destroyed view, so page is reset here in case a re-created
        // view would otherwise start from a later page.
        page = 1;
        TransactionsorderLists();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe
    public void onEvent(RefreshFruitPayOrderEvent event) {
        // Only the instance with type "1" reloads; other instances receive the same event and
        // ignore it.
        if (type.equals("1")) {
            page = 1;
            TransactionsorderLists();
        }
    }

    @Subscribe
    public void onEvent(RefreshFruitFinishOrderEvent event) {
        // Only the instance with type "3" reloads for this event.
        if (type.equals("3")) {
            page = 1;
            TransactionsorderLists();
        }
    }

    @Subscribe
    public void onEvent(CancelFruitOrderEvent event) {
        // Unlike the other handlers, this one compares against the type carried by the event, so
        // whoever posts it chooses which instance shows the dialog.
        if (event.getType().equals(type)) {
            AlertDialog.Builder normalDialog = new AlertDialog.Builder(getContext());
            normalDialog.setTitle("提示");
            normalDialog.setMessage("是否取消订单");
            normalDialog.setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The order id comes from the captured event. Cancelling happens only
                            // on the positive button, and the negative button just closes the
                            // dialog.
                            TransactionsorderCancel(event.getId());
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
    public void onEvent(SureBuyFruitOrderEvent event) {
        // Payment confirmation is shown only by the type "1" instance, and "确定" sends the order id
        // to orderbuypay.
        if (type.equals("1")) {
            AlertDialog.Builder normalDialog = new AlertDialog.Builder(getContext());
            normalDialog.setTitle("提示");
            normalDialog.setMessage("是否确认付款");
            normalDialog.setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            TransactionsorderOrderbuypay(event.getId());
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
    public void onEvent(BuyPeopleComplaintEvent event) {
        // Only the type "2" instance acts, and it posts the apply request at once without a
        // confirmation dialog.
        if (type.equals("2")) {
            TransactionsorderApply(event.getId());
        }
    }

    @Subscribe
    public void onEvent(DeleteFruitOrderEvent event) {
        // Deletion is offered only by the type "3" instance, after the user confirms.
        if (type.equals("3")) {
            AlertDialog.Builder normalDialog = new AlertDialog.Builder(getContext());
            normalDialog.setTitle("提示");
            normalDialog.setMessage("是否删除订单");
            normalDialog.setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            TransactionsorderDelete(event.getId());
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

    /**
     * Posts a cancel request for one order id. It shows a blocking loading dialog, sends the
     * common auth parameters, and dismisses the dialog on both outcomes. On status "1" it toasts
     * the server message and reloads page 1; any other status only toasts the message.
     */
    private void TransactionsorderCancel(String id) {
        DialogUtil.showLoading(getContext());
        Map<String, String> params = new HashMap<>();
        // Every request carries these four fields: a sign, a Unix time in whole seconds (e.g.
        // 1700000000123 ms gives "1700000000"), and user_id and token from shared preferences,
        // which default to "" when absent.
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(getContext(), "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(getContext(), "token", "").toString());
        params.put("id", id);
        OkHttpUtils
                .post()
                .url("https://app-api.example/api/Transactionsorder/cancel")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The loading dialog is dismissed before the toast so it never stays up
                        // after a failed call.
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(getContext(), "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        DialogUtil.dismissLoading();
                        Logger.json(response);
                        CommonBean bean = new Gson().fromJson(response, CommonBean.class);
                        // Status is compared as a string, so only the exact text "1" counts as
                        // success.
                        if (bean.getStatus().equals("1")) {
                            DialogUtil.showToast(getContext(), bean.getMsg());
                            // The list is reloaded from the first page, so any pages appended by
                            // load-more are dropped and page must match.
                            page = 1;
                            TransactionsorderLists();
                        } else {
                            DialogUtil.showToast(getContext(), bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Same request flow as the cancel call, aimed at the payment endpoint; success reloads page 1.
     */
    private void TransactionsorderOrderbuypay(String id) {
        DialogUtil.showLoading(getContext());
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(getContext(), "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(getContext(), "token", "").toString());
        params.put("id", id);
        OkHttpUtils
                .post()
                .url("https://app-api.example/api/Transactionsorder/orderbuypay")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(getContext(), "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        DialogUtil.dismissLoading();
                        Logger.json(response);
                        CommonBean bean = new Gson().fromJson(response, CommonBean.class);
                        if (bean.getStatus().equals("1")) {
                            DialogUtil.showToast(getContext(), bean.getMsg());
                            page = 1;
                            TransactionsorderLists();
                        } else {
                            DialogUtil.showToast(getContext(), bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Same request flow as the cancel call, aimed at the apply endpoint and reached from
     * BuyPeopleComplaintEvent; success reloads page 1.
     */
    private void TransactionsorderApply(String id) {
        DialogUtil.showLoading(getContext());
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(getContext(), "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(getContext(), "token", "").toString());
        params.put("id", id);
        OkHttpUtils
                .post()
                .url("https://app-api.example/api/Transactionsorder/apply")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(getContext(), "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        DialogUtil.dismissLoading();
                        Logger.json(response);
                        CommonBean bean = new Gson().fromJson(response, CommonBean.class);
                        if (bean.getStatus().equals("1")) {
                            DialogUtil.showToast(getContext(), bean.getMsg());
                            page = 1;
                            TransactionsorderLists();
                        } else {
                            DialogUtil.showToast(getContext(), bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Same request flow as the cancel call, aimed at the delete endpoint; success reloads page 1.
     */
    private void TransactionsorderDelete(String id) {
        DialogUtil.showLoading(getContext());
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(getContext(), "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(getContext(), "token", "").toString());
        params.put("id", id);
        OkHttpUtils
                .post()
                .url("https://app-api.example/api/Transactionsorder/delete")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(getContext(), "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        DialogUtil.dismissLoading();
                        Logger.json(response);
                        CommonBean bean = new Gson().fromJson(response, CommonBean.class);
                        if (bean.getStatus().equals("1")) {
                            DialogUtil.showToast(getContext(), bean.getMsg());
                            page = 1;
                            TransactionsorderLists();
                        } else {
                            DialogUtil.showToast(getContext(), bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Loads the page held in `page` (each caller sets it to 1 first) and replaces the shown list.
     * It shows no loading dialog; only the swipe indicators are stopped when the call ends.
     */
    private void TransactionsorderLists() {
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(getContext(), "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(getContext(), "token", "").toString());
        params.put("page", page + "");
        // Eight rows per page. The end of the list is detected only when a page comes back empty:
        // with 11 orders, page 1 returns 8, page 2 returns 3, and page 3 returns 0.
        params.put("limit", "8");
        params.put("status", type);
        // The filter varies through "status", while "type" is always "1" here.
        params.put("type", "1");
        OkHttpUtils
                .post()
                .url("https://app-api.example/api/Transactionsorder/lists")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.showToast(getContext(), "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                        // A response can arrive after onDestroyView has nulled the views, so the
                        // method returns before touching them; the toast above is still attempted.
                        if (swipeToLoadLayout == null) {
                            return;
                        }
                        // Both indicators are cleared whichever gesture started the load.
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        if (swipeToLoadLayout == null) {
                            return;
                        }
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        Logger.json(response);
                        TransactionsorderListsBean bean = new Gson().fromJson(response, TransactionsorderListsBean.class);
                        if (bean.getStatus().equals("1")) {
                            // First empties the old list and shows it empty, then switches
                            // dataList to the server's list, so later load-mores append to that
                            // new list.
                            dataList.clear();
                            childAdapter.setData(dataList);
                            dataList = bean.getData();
                            childAdapter.setData(dataList);
                            // An empty first page shows the no-data view.
                            if (dataList.size() == 0) {
                                llNoData.setVisibility(View.VISIBLE);
                            } else {
                                llNoData.setVisibility(View.GONE);
                            }
                        } else {
                            DialogUtil.showToast(getContext(), bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Requests the page that onLoadMore has already incremented and appends the rows to the
     * current list instead of replacing it.
     */
    private void TransactionsorderListsPage() {
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(getContext(), "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(getContext(), "token", "").toString());
        params.put("page", page + "");
        params.put("limit", "8");
        params.put("status", type);
        params.put("type", "1");
        OkHttpUtils
                .post()
                .url("https://app-api.example/api/Transactionsorder/lists")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The page is rolled back before the null check, so the counter is
                        // corrected even when the view is already gone.
                        page--;
                        if (swipeToLoadLayout == null) {
                            return;
                        }
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        DialogUtil.showToast(getContext(), "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        if (swipeToLoadLayout == null) {
                            return;
                        }
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        Logger.json(response);
                        TransactionsorderListsBean bean = new Gson().fromJson(response, TransactionsorderListsBean.class);
                        if (bean.getStatus().equals("1")) {
                            // The no-data view is decided by the whole accumulated list, not by
                            // this page alone.
                            dataList.addAll(bean.getData());
                            childAdapter.setData(dataList);
                            if (dataList.size() == 0) {
                                llNoData.setVisibility(View.VISIBLE);
                            } else {
                                llNoData.setVisibility(View.GONE);
                            }
                            // An empty page marks the end. For example, page was 2, load-more made
                            // it 3, and nothing came back, so it returns to 2 and the next
                            // load-more asks for page 3 again.
                            if (bean.getData().size() == 0) {
                                DialogUtil.showToast(getContext(), "没有更多了");
                                page--;
                            }
                        } else {
                            // A non-"1" status also rolls the page back, so a retry requests the
                            // same page.
                            page--;
                            DialogUtil.showToast(getContext(), bean.getMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        page = 1;
        TransactionsorderLists();
    }

    @Override
    public void onLoadMore() {
        // The increment must come before the request because TransactionsorderListsPage reads page
        // when it builds its parameters.
        page++;
        TransactionsorderListsPage();
    }
}
