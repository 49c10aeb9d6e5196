/*
 * Shows one status tab of the user's transfer orders as a paged list, and lets the user refresh
 * it, extend it and act on its orders. Rows come from a POST to the lists endpoint that carries
 * this tab's type as status. The first load and pull-to-refresh replace the whole list from page
 * 1, while load-more advances page and appends. Appeal and payment-confirmation events arrive
 * through EventBus, and only the tab whose type is "2" answers them: it asks for confirmation,
 * posts the action and reloads from page 1 on success. The page counter and dataList are shared by
 * all these callbacks, and the bound views turn null after onDestroyView, which the list callbacks
 * check.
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
import com.xs.healthtree.Adapter.PurchaseTransferOrderChildAdapter;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.CommonBean;
import com.xs.healthtree.Bean.TransactionsorderListsBean;
import com.xs.healthtree.Event.RefreshFruitGetMoneyOrderEvent;
import com.xs.healthtree.Event.TransactionsorderApplyEvent;
import com.xs.healthtree.Event.TransactionsorderOrdersellpayBean;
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

//我的认购转让

public class PurchaseTransferOrderFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener {


    /**
     * Bound in onCreateView through ButterKnife and set back to null by unbind in onDestroyView,
     * so network callbacks that arrive later must check them before use.
     */
    @BindView(R.id.swipe_target)
    RecyclerView rvOrder;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Kept from ButterKnife.bind so that onDestroyView can release the views; it stays null until
     * onCreateView has run.
     */
    private Unbinder unbinder;

    private PurchaseTransferOrderChildAdapter childAdapter;
    /**
     * Status tab code read from the arguments. It is sent as the status field of every list
     * request, passed to the adapter, and compared with "2" to decide whether this instance reacts
     * to order events.
     */
    private String type = "";
    /**
     * One-based number of the last requested page. Full reloads reset it to 1, load-more
     * increments it before the request, and it steps back when that request fails or returns
     * nothing.
     */
    private int page = 1;
    /**
     * Rows currently shown. A full reload replaces this reference with the server's list, and
     * load-more appends to whatever list it then refers to.
     */
    private List<TransactionsorderListsBean.DataBean> dataList = new ArrayList<>();

    /**
     * Stores type in the argument bundle so it survives the system recreating the fragment;
     * onCreateView reads it back under the same "type" key.
     */
    public static PurchaseTransferOrderFragment newInstance(String type) {
        PurchaseTransferOrderFragment newsChildFragment = new PurchaseTransferOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        newsChildFragment.setArguments(bundle);
        return newsChildFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_purchase_order_child, container, false);
        // Binding has to come before rvOrder and swipeToLoadLayout are touched below, because
        // those fields are null until then.
        unbinder = ButterKnife.bind(this, view);

        // Paired with the unregister in onDestroyView, so the onEvent handlers are only called
        // while the view exists.
        EventBus.getDefault().register(this);
        // The arguments are read before the adapter is built because the adapter receives type.
        Bundle args = getArguments();
        if (args != null) {
            type = args.getString("type");
        }
        rvOrder.setLayoutManager(new LinearLayoutManager(getContext()));
        childAdapter = new PurchaseTransferOrderChildAdapter(getContext(), dataList, type);
        rvOrder.setAdapter(childAdapter);
        // This fragment handles both swipe gestures itself, through onRefresh and onLoadMore.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // The first load uses page 1.
        page = 1;
        TransactionsorderLists();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reloads the first page when an order change is announced, but only in the tab whose type is
     * "2"; other tabs keep their current rows.
     */
    @Subscribe
    public void onEvent(RefreshFruitGetMoneyOrderEvent event) {
        if (type.equals("2")) {
            page = 1;
            TransactionsorderLists();
        }
    }

    /**
     * Asks for confirmation before appealing the order named by the event; tabs of any other type
     * ignore the event.
     */
    @Subscribe
    public void onEvent(final TransactionsorderApplyEvent event) {
        if (type.equals("2")) {
            final android.support.v7.app.AlertDialog.Builder normalDialog =
                    new android.support.v7.app.AlertDialog.Builder(getContext());
            normalDialog.setTitle("提示");
            normalDialog.setMessage("是否申诉");
            normalDialog.setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The request starts and the dialog closes at once; the outcome
                            // appears later as a toast from the request callbacks.
                            TransactionsorderApply(event.getId());
                            dialog.dismiss();
                        }
                    });
            // Closing the dialog sends nothing, and the order stays as it is.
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
     * Same confirmation flow as the appeal handler, but the positive button confirms receipt of
     * payment through the ordersellpay endpoint.
     */
    @Subscribe
    public void onEvent(final TransactionsorderOrdersellpayBean event) {
        if (type.equals("2")) {
            final android.support.v7.app.AlertDialog.Builder normalDialog =
                    new android.support.v7.app.AlertDialog.Builder(getContext());
            normalDialog.setTitle("提示");
            normalDialog.setMessage("是否确认收款");
            normalDialog.setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            TransactionsorderOrdersellpay(event.getId());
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
     * Posts an appeal for one order id with the common signed parameters, behind a loading dialog
     * that each callback dismisses. On status "1" it shows the message and reloads from page 1 so
     * the order's new state appears; any other status only shows the server message.
     */
    private void TransactionsorderApply(String id) {
        DialogUtil.showLoading(getContext());
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        // The timestamp is in whole seconds: for example 5999 ms is sent as "5".
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(getContext(), "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(getContext(), "token", "").toString());
        params.put("id", id);
        OkHttpUtils.post().url("https://app-server.example/api/Transactionsorder/apply")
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
                        // Only a status of "1" counts as success; the message toast is shown in
                        // both branches.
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
     * Confirms receipt of payment for one order id. It matches TransactionsorderApply step for
     * step except for the endpoint, so a change to the shared parameters has to be made in both.
     */
    private void TransactionsorderOrdersellpay(String id) {
        DialogUtil.showLoading(getContext());
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(getContext(), "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(getContext(), "token", "").toString());
        params.put("id", id);
        OkHttpUtils.post().url("https://app-server.example/api/Transactionsorder/ordersellpay")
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
     * Full reload: requests the current page, which every caller first sets to 1, with 8 rows per
     * page, this tab's status and a fixed type of "2", then replaces the shown rows with the
     * result.
     */
    private void TransactionsorderLists() {
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(getContext(), "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(getContext(), "token", "").toString());
        params.put("page", "" + page);
        params.put("limit", "8");
        params.put("status", type);
        params.put("type", "2");
        OkHttpUtils.post().url("https://app-server.example/api/Transactionsorder/lists")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The view may have been destroyed and unbound while the request was in
                        // flight; the bound fields are then null, so nothing is updated.
                        if (swipeToLoadLayout == null) {
                            return;
                        }
                        // Both swipe indicators are cleared whichever gesture started the request.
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
                            // The old list is emptied and handed to the adapter before the
                            // reference is switched to the server's list, which the adapter then
                            // receives; later load-more calls append to this new list.
                            dataList.clear();
                            childAdapter.setData(dataList);
                            dataList = bean.getData();
                            childAdapter.setData(dataList);
                            // The empty placeholder shows only when the reloaded page has no rows
                            // at all.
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
     * Load-more: sends the same request as TransactionsorderLists but with the page that
     * onLoadMore already advanced, and appends rows instead of replacing them. Every failure path
     * undoes that increment so the next pull asks for the same page again.
     */
    private void TransactionsorderListsPage() {
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(getContext(), "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(getContext(), "token", "").toString());
        params.put("page", "" + page);
        params.put("limit", "8");
        params.put("status", type);
        params.put("type", "2");
        OkHttpUtils.post().url("https://app-server.example/api/Transactionsorder/lists")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Undone before the null check, so the counter is corrected even when the
                        // view is gone. Example: onLoadMore moved page from 2 to 3, this line sets
                        // it back to 2, and the next load-more retries page 3.
                        page -= 1;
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
                            // New rows go after the existing ones, and the adapter is then given
                            // the same list again.
                            dataList.addAll(bean.getData());
                            childAdapter.setData(dataList);
                            if (dataList.size() == 0) {
                                llNoData.setVisibility(View.VISIBLE);
                            } else {
                                llNoData.setVisibility(View.GONE);
                            }
                            // An empty page means the end was reached: the counter steps back so
                            // another pull asks for that page again instead of skipping past it.
                            if (bean.getData().size() == 0) {
                                DialogUtil.showToast(getContext(), "没有更多了");
                                page -= 1;
                            }
                        } else {
                            // A non-success status also leaves page on the last page that loaded.
                            page -= 1;
                            DialogUtil.showToast(getContext(), bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Unbinding nulls the bound views, which is why the list callbacks check swipeToLoadLayout;
     * unregistering stops events reaching a fragment that has no view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Pull-to-refresh starts again from page 1 and replaces the list.
     */
    @Override
    public void onRefresh() {
        page = 1;
        TransactionsorderLists();
    }

    /**
     * The counter is advanced before the request so that TransactionsorderListsPage sends the next
     * page; that method steps it back if the page cannot be used.
     */
    @Override
    public void onLoadMore() {
        page++;
        TransactionsorderListsPage();
    }
}
