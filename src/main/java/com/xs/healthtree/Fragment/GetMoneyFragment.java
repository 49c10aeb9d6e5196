/*
 * Shows a paged, single-column list of ad products with pull-to-refresh and load-more, and
 * launches reward videos and Alipay payments from it. Loading uses two requests that share the
 * page and dataList fields. advProductList sends the current page and replaces the list;
 * advProductListPage sends the next page and appends to it. The @Subscribe handlers react to
 * login, logout and refresh events by reloading. An IsVipEvent makes getHotAd ask the server
 * whether the user may watch; the reply opens the video screen, a VIP purchase dialog, an invite
 * dialog or a toast. Payment runs pay, then payV2 on a worker thread, then mHandler, which on
 * success reloads page 1.
 */
package com.xs.healthtree.Fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alipay.sdk.app.PayTask;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.xs.healthtree.Activity.Video2Activity;
import com.xs.healthtree.Adapter.GetMoneyRecyclerViewAdapter;
import com.xs.healthtree.Base.BaseFragment;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.AdvProductListBean;
import com.xs.healthtree.Bean.GetHotAdBean;
import com.xs.healthtree.Bean.PayBean;
import com.xs.healthtree.Event.ClickThreeEvent;
import com.xs.healthtree.Event.ExitLoginEvent;
import com.xs.healthtree.Event.IsVipEvent;
import com.xs.healthtree.Event.LoginEvent;
import com.xs.healthtree.Event.PopupPayEvent;
import com.xs.healthtree.Event.RefreshGetMoneyEvent;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.PayResult;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.StatusBarUtil;
import com.xs.healthtree.Utils.SystemUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GetMoneyFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Message.what tag that payV2's worker thread puts on the Alipay result, so mHandler can
     * recognise it. Any other what value falls to the default branch and is ignored.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.swipe_target)
    RecyclerView rvGetMoney;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    private GetMoneyRecyclerViewAdapter getMoneyRecyclerViewAdapter;

    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.ivBottom)
    ImageView ivBottom;
    private View view;
    Unbinder unbinder;

    private boolean isFirst = true;
    /**
     * One-based page index sent to the server. onRefresh, the login and logout events and a
     * successful payment reset it to 1. onLoadMore raises it before requesting, and
     * advProductListPage lowers it again when the server status is not "1".
     */
    private int page = 1;
    /**
     * Rows handed to the adapter. advProductList swaps this reference for the server's list, and
     * advProductListPage appends to whichever list it currently points at.
     */
    private List<AdvProductListBean.DataBean> dataList=new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_get_money;
    }

    @Override
    protected void init() {
        StatusBarUtil.setLightMode(getActivity());
        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.white), 0);
        // The adapter starts with the empty list; every later response reaches it through setData
        // rather than by mutating this initial instance alone.
        getMoneyRecyclerViewAdapter = new GetMoneyRecyclerViewAdapter(getContext(), dataList);
        // A span count of 1 makes the grid behave as a plain vertical list.
        rvGetMoney.setLayoutManager(new GridLayoutManager(getContext(), 1));
        rvGetMoney.setAdapter(getMoneyRecyclerViewAdapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // The first load uses page 1, because page starts at 1.
        advProductList();
    }



    @Subscribe
    public void onEvent(ClickThreeEvent event) {

    }


    @Subscribe
    public void onEvent(ExitLoginEvent event) {
        // Resetting page makes the reload fetch the first page. advProductList attaches user_id
        // and token only if an id is still stored after logout.
        page = 1;
        advProductList();
    }

    @Subscribe
    public void onEvent(LoginEvent event) {
        page = 1;
        advProductList();
    }

    @Subscribe
    public void onEvent(IsVipEvent event) {
        // Passes the event's ad id, brand and amount on to the server check; the amount travels on
        // to Video2Activity as the "money" extra.
        getHotAd(event.getAid(), event.getBrand(), event.getNum());
    }

    @Subscribe
    public void onEvent(RefreshGetMoneyEvent event) {
        // Unlike onRefresh, page is not reset here. For example, after two load-mores page is 3,
        // so this request fetches page 3 and replaces the whole list with those rows.
        advProductList();
    }

    /**
     * Asks the server whether the logged-in user may watch ad aid now, and turns the reply status
     * into navigation or a dialog. The callback captures aid, brand and num to build the intent.
     */
    private void getHotAd(String aid, String brand, final String num) {
        Map<String, String> params = new HashMap<>();
        //公共参数
        params.put("sign", SystemUtil.getSign());
        // The timestamp is in whole seconds; for example, 12345678 ms becomes "12345".
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // getParam falls back to "", so a user who is not logged in sends an empty user_id and
        // token rather than omitting them.
        params.put("user_id", SharedPreferencesUtils.getParam(getContext(), "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(getContext(), "token", "").toString());
        params.put("aid", aid);
        OkHttpUtils.post()
                .url("https://app.example/api/draw/getHotAd")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.showToast(getContext(), "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        Logger.json(response);
                        GetHotAdBean bean = new Gson().fromJson(response, GetHotAdBean.class);
                        // Statuses "1" and "3" both open Video2Activity with identical extras. "2"
                        // offers VIP, "5" shows the invite dialog, and any other status just
                        // toasts the server message.
                        if ("1".equals(bean.getStatus())) {
                            Intent intent = new Intent(getContext(), Video2Activity.class);
                            intent.putExtra("aid", aid);
                            intent.putExtra("brand", brand);
                            intent.putExtra("money", num);
                            startActivity(intent);
                            // The transition override is called straight after startActivity so
                            // the custom animations apply to this launch.
                            getActivity().overridePendingTransition(R.anim.activity_out, R.anim.activity_in);
                        } else if ("2".equals(bean.getStatus())) {
                            // Status "2" offers the VIP purchase instead of the video.
                            vipDialog();
                        } else if ("3".equals(bean.getStatus())) {
                            Intent intent = new Intent(getContext(), Video2Activity.class);
                            intent.putExtra("aid", aid);
                            intent.putExtra("brand", brand);
                            intent.putExtra("money", num);
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.activity_out, R.anim.activity_in);
                        } else if ("5".equals(bean.getStatus())) {
                            // Status "5" passes the server message through; a null message makes
                            // showInvite fall back to its built-in text.
                            showInvite(bean.getMsg());
                        } else {
                            DialogUtil.showToast(getContext(), bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Builds an alert dialog with a bold, centred custom title and one full-width "invite friends"
     * button. Its message is msg, or the default text when msg is null.
     */
    private void showInvite(String msg) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setPositiveButton("邀请好友", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                share(null);
            }
        });
        AlertDialog alertDialog = dialog.create();
        TextView title = new TextView(getContext());
        title.setText("今日领取机会已用尽");
        title.setPadding(10, 30, 10, 10);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(18f);
        title.setTextColor(Color.BLACK);
        alertDialog.setCustomTitle(title);
        alertDialog.setMessage(msg == null ? "今天您已观看视频领取红包次数已用尽\n邀请好友继续领红包" : msg);
        alertDialog.setCancelable(true);
        // The dialog must be shown before getButton, because an AlertDialog creates its buttons
        // only when shown; calling getButton earlier would give null.
        alertDialog.show();
        Button button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // The cast assumes the button's parent lays it out with LinearLayout.LayoutParams; a
        // different parent type would throw ClassCastException here.
        LinearLayout.LayoutParams cancelBtnPara = (LinearLayout.LayoutParams) button.getLayoutParams();
        cancelBtnPara.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        cancelBtnPara.width = ViewGroup.LayoutParams.MATCH_PARENT;
        cancelBtnPara.gravity = Gravity.CENTER;
        // The margins are raw pixels, not dp, so the button's inset differs across screen
        // densities.
        cancelBtnPara.setMargins(100, 20, 100, 20);
        button.setLayoutParams(cancelBtnPara);
        button.setTextColor(ContextCompat.getColor(getContext(), R.color.main_blue_color));
        button.setTextSize(16f);
    }

    /**
     * Shows a VIP offer using the dialog_vip layout inside a SweetAlertDialog.
     */
    private void vipDialog() {
        View textEntryView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_vip, null);
        final RelativeLayout rlDialog = textEntryView.findViewById(R.id.rl_dialog);
        TextView tvContext = textEntryView.findViewById(R.id.tvContext);
        TextView tvPay = textEntryView.findViewById(R.id.tvPay);
        ImageView ivExit = textEntryView.findViewById(R.id.ivExit);
        // With the confirm button hidden and setCancelable(false), neither a built-in button nor
        // the back key closes the dialog. Only tvContext, tvPay or ivExit dismiss it.
        final SweetAlertDialog dialog = new SweetAlertDialog(getContext(), SweetAlertDialog.NORMAL_TYPE).hideConfirmButton();
        dialog.setCancelable(false);
        dialog.setCustomView(rlDialog);
        dialog.show();

        // The price comes from the static MineFragment.vip_money at the moment the dialog opens;
        // for example, a value of 30 renders as 支付30元.
        tvPay.setText("支付" + MineFragment.vip_money + "元");
        tvContext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Payment is not started here. The dialog only broadcasts PopupPayEvent, and
                // whichever subscriber receives it handles the purchase.
                EventBus.getDefault().post(new PopupPayEvent());
                dialog.dismiss();
            }
        });
        ivExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
    }

    /**
     * Requests page `page` with 8 rows and, when the status is "1", replaces the displayed rows
     * with the response.
     */
    private void advProductList() {
        Map<String, String> params = new HashMap<>();
        //公共参数
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("page", page+"");
        // Eight rows per page; advProductListPage uses the same limit, so each load-more adds at
        // most 8 rows.
        params.put("limit", "8");
        // Logged-out users request the list anonymously, with no user_id or token at all.
        if (!SharedPreferencesUtils.getParam(getContext(), "id", "").toString().equals("")) {
            params.put("user_id",SharedPreferencesUtils.getParam(getContext(), "id", "").toString());
            params.put("token", SharedPreferencesUtils.getParam(getContext(), "token", "").toString());
        }
        OkHttpUtils.post()
                .url("https://app.example/api/home/advProductList")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.showToast(getContext(), "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                        // Both indicators are stopped because this request can be triggered by
                        // refresh, events or payment, not only by a swipe gesture.
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        Logger.json(response);
                        AdvProductListBean bean = new Gson().fromJson(response, AdvProductListBean.class);
                        if (bean.getStatus().equals("1")) {
                            dataList.clear();
                            // After clearing, the field points at the server's list object, which
                            // later load-mores append into.
                            dataList = bean.getData();
                            getMoneyRecyclerViewAdapter.setData(dataList);
                            // The empty-state view is shown when the server returns zero rows;
                            // nothing in this method hides it again.
                            if (dataList.size()==0){
                                llNoData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // On a non-"1" status the current rows stay, and the empty state
                            // appears only if nothing is shown yet.
                            if (dataList.size()==0){
                                llNoData.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    /**
     * Load-more request for the already incremented page. It sends no user_id or token, even when
     * a user is logged in.
     */
    private void advProductListPage() {
        Map<String, String> params = new HashMap<>();
        //公共参数
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("page", page+"");
        params.put("limit", "8");
        OkHttpUtils.post()
                .url("https://app.example/api/home/advProductList")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.showToast(getContext(), "网络错误,请检查你的网络");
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
                        AdvProductListBean bean = new Gson().fromJson(response, AdvProductListBean.class);
                        if (bean.getStatus().equals("1")) {
                            // Appends the new page, for example 8 existing rows plus 8 new ones
                            // gives 16, then passes the same list to the adapter again.
                            dataList.addAll(bean.getData());
                            getMoneyRecyclerViewAdapter.setData(dataList);
                        } else {
                            // Undoes onLoadMore's increment so the next attempt asks for the same
                            // page; for example, a failed page 3 sets page back to 2, and the next
                            // load-more requests 3 again.
                            page=page-1;
                            DialogUtil.showToast(getContext(), bean.getMsg());
                        }
                    }
                });
    }



    @Override
    public void onRefresh() {
        // Pull-to-refresh always restarts from the first page.
        page = 1;
        advProductList();
    }

    @Override
    public void onLoadMore() {
        // The index is raised before the request; advProductListPage's error branch relies on this
        // to roll it back.
        page++;
        advProductListPage();
    }

    /**
     * Requests an order for the logged-in user and, on status "1", passes the returned url field
     * to payV2 as the Alipay order string.
     */
    private void pay() {
        Map<String, String> params = new HashMap<>();
        //公共参数
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(getContext(), "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(getContext(), "token", "").toString());
        OkHttpUtils.post()
                .url("https://app.example/api/User/orderPay")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.showToast(getContext(), "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        Logger.json(response);
                        PayBean bean = new Gson().fromJson(response, PayBean.class);
                        if (bean.getStatus().equals("1")) {
                            payV2(bean.getData().getUrl());

                        } else {
                            DialogUtil.showToast(getContext(), bean.getMsg());
                        }
                    }
                });
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    // TextUtils.equals is null-safe, so a missing status counts as failure instead
                    // of throwing.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        DialogUtil.showLoading(getContext());
                        // A second Handler delays the reload by 2000 ms; the loading dialog stays
                        // up for that time, then page 1 is fetched and a success toast shows.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtil.dismissLoading();
                                page=1;
                                advProductList();

                                DialogUtil.showToast(getContext(), "支付成功");
                            }
                        }, 2000);
                    } else {
                        // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        Toast.makeText(getContext(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 在子线程中调起支付宝支付，结果交给 mHandler 处理
     *
     * @param orderInfo 订单信息
     */
    public void payV2(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, which is why it runs inside this
                // Runnable and not on the caller's thread.
                PayTask alipay = new PayTask(getActivity());
                // 设置为true，在调用支付宝客户端支付时会显示loading；为false时不会显示。
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                // The result map is packed as msg.obj with the SDK_PAY_FLAG tag; handleMessage
                // casts it back to Map<String, String> for PayResult.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 启动支付宝支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
