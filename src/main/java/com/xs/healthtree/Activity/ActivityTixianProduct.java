/*
 * A screen for cashing out a balance lets the user pick a fixed amount and send a withdrawal
 * request, and it shows the balance and a paged history of past requests. On creation, load()
 * starts two independent POST requests: loadOption fills the amount grid and balance labels, and
 * loadSendRecord fills the history using the shared page counter. Tapping the submit view sends
 * the chosen option's id through getTixian, and most outcomes reload both lists with page reset to
 * 1. The TixianOptionAdapter and RecordTixianAdapter keep references to the activity's own lists,
 * so changing those lists and notifying the adapter is enough to redraw. WeChat binding can be
 * started from two places, and a BindWxEvent received over EventBus reloads everything once
 * binding succeeds.
 */
package com.xs.healthtree.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.analytics.MobclickAgent;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseApplication;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.EmptyBean;
import com.xs.healthtree.Bean.TixianListBean;
import com.xs.healthtree.Dialog.DialogCommonNotice;
import com.xs.healthtree.Dialog.DialogCommonNoticeSingle;
import com.xs.healthtree.Dialog.ICommonDialog;
import com.xs.healthtree.Dialog.ICommonDialogSingle;
import com.xs.healthtree.Dialog.ISharePicDialog;
import com.xs.healthtree.Dialog.SharePicDialog;
import com.xs.healthtree.Event.BindWxEvent;
import com.xs.healthtree.Net.Constant;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Every request builds the same signed parameter set (sign, timestamp in seconds, is_app, and the
 * stored user id and token) before adding its own fields.
 */
public class ActivityTixianProduct extends BaseActivity {
    @BindView(R.id.rvMoney)
    RecyclerViewNoScroll rvMoney;
    @BindView(R.id.tvTixian)
    TextView tvTixian;
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.tvWxName)
    TextView tvWxName;
    @BindView(R.id.rlTixianWay)
    RelativeLayout rlTixianWay;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvMoneyDate)
    TextView tvMoneyDate;
    @BindView(R.id.tvMoneyWait)
    TextView tvMoneyWait;
    @BindView(R.id.tvMoneyGot)
    TextView tvMoneyGot;
    @BindView(R.id.rvRecord)
    RecyclerView rvRecord;
    @BindView(R.id.llInfo)
    LinearLayout llInfo;
    @BindView(R.id.tvNoInfo)
    TextView tvNoInfo;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    MyScrollview swipeTarget;
    private TixianOptionAdapter optionAdapter;
    private RecordTixianAdapter recordTixianAdapter;
    /**
     * The same list object is handed to optionAdapter.setData, so selection flags set here are the
     * ones the adapter draws.
     */
    private List<TixianListBean.DataBean.ListBean> optionList = new ArrayList<>();
    /**
     * The same list object is handed to recordTixianAdapter.setData, and later pages are appended
     * to it.
     */
    private List<TixianProductRecordBean.DataBean.ListBean> recordList = new ArrayList<>();
    /**
     * A 1-based history page number. It is raised before a load-more request and lowered again
     * when that page fails or comes back empty.
     */
    private int page = 1;
    /**
     * Starts false and is set true after the first status-1 option response, so the picture dialog
     * in loadOption appears at most once per activity instance.
     */
    private boolean isFirstLoad;
    /**
     * Index into optionList of the chosen amount. It is reset to 0 whenever a non-empty option
     * list replaces the old one.
     */
    private int lastTypePosition = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian_product);
        ButterKnife.bind(this);
        // Registration lets onEvent receive BindWxEvent. It is undone in onDestroy.
        EventBus.getDefault().register(this);
        tvNormalTitle.setText("商品币提现");
        rlTixianWay.setSelected(true);
        rvMoney.setAdapter(optionAdapter = new TixianOptionAdapter());
        // Amount options are laid out three per row.
        rvMoney.setLayoutManager(new GridLayoutManager(this, 3));
        rvRecord.setAdapter(recordTixianAdapter = new RecordTixianAdapter(this));
        rvRecord.setLayoutManager(new LinearLayoutManager(this));
        load();
    }

    /**
     * Runs on creation and again after a successful WeChat binding. setListener only installs the
     * two listeners, and each call replaces the previous ones.
     */
    private void load() {
        loadOption();
        loadSendRecord();
        setListener();
    }

    private void setListener() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The work runs after a 500 ms delay, and the isFinishing check skips it if the
                // screen is closing by then.
                swipeToLoadLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing())
                            return;
                        // The options and the first record page are reloaded on refresh, and the
                        // spinner is stopped as soon as the requests are sent.
                        page = 1;
                        loadOption();
                        loadSendRecord();
                        swipeToLoadLayout.setRefreshing(false);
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
                        if (isFinishing())
                            return;
                        // The page is raised before the request. If that page is empty or fails,
                        // loadSendRecord lowers it again, so the same page is requested next time.
                        page++;
                        loadSendRecord();
                        // The load-more spinner stops as soon as the request is sent.
                        // loadSendRecord's callbacks also stop it when a reply arrives.
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                }, 500);

            }
        });
    }

    /**
     * Fetches the amount options and balance texts. A status-1 reply fills the grid and labels,
     * status 3 asks the user to bind WeChat, and any other status shows the server message and
     * hides the submit view.
     */
    private void loadOption() {
        final Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        // Seconds, not milliseconds: for example, 12345678 ms becomes "12345".
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        OkHttpUtils.post().url("https://api.example//api/cashs/getJd").params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure hides the submit view, so no request can be sent with options
                // that were never loaded.
                tvTixian.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                TixianListBean bean = new Gson().fromJson(response, TixianListBean.class);
                if (bean.getStatus() == 1) {
                    // When the list is missing or empty, the previous options, selection and
                    // submit view visibility are kept, but the labels below are still updated.
                    if (bean.getData() != null && bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                        llInfo.setVisibility(View.VISIBLE);
                        tvTixian.setVisibility(View.VISIBLE);
                        optionList.clear();
                        optionList.addAll(bean.getData().getList());
                        // The first option is chosen by default. This keeps lastTypePosition valid
                        // for clickView after every reload.
                        optionList.get(0).setChoose(true);
                        lastTypePosition = 0;
                        optionAdapter.setData(optionList);
                    }
                    tvWxName.setText(bean.getData().getNickname() + "的微信零钱");
                    tvMoney.setText(bean.getData().getMoney());
                    tvMoneyGot.setText("已提 " + bean.getData().getUse_money() + " 元");
                    tvMoneyDate.setText(bean.getData().getJd_text());
                    tvMoneyWait.setText(bean.getData().getJd_sum());
                    // Promotional picture is shown only on the first successful load
                    if (bean.getData().getImg() != null && !"".equals(bean.getData().getImg()) && !isFirstLoad) {
                        SharePicDialog dialog = new SharePicDialog(ActivityTixianProduct.this, bean.getData().getImg());
                        dialog.setiSharePicDialog(new ISharePicDialog() {
                            @Override
                            public void clickBackground() {
                                dialog.dismiss();
                            }

                            @Override
                            public void clickImg() {
                                dialog.dismiss();
                            }

                            @Override
                            public void clickClose() {

                            }
                        });
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                MobclickAgent.onEvent(ActivityTixianProduct.this, "wode_jpg_tixian_zghongzhuan");

                            }
                        });
                        dialog.show();

                    }
                    isFirstLoad = true;
                } else if (bean.getStatus() == 3) {
                    tvTixian.setVisibility(View.GONE);
                    DialogCommonNotice dialog = new DialogCommonNotice(ActivityTixianProduct.this);
                    dialog.setMsgTxt(bean.getMsg());
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    dialog.setICommonDialog(new ICommonDialog() {
                        @Override
                        public void onSurePressed() {
                            bindWx();
                        }

                        @Override
                        public void onCancelPressed() {
                            DialogUtil.showToast(ActivityTixianProduct.this, "关联失败");
                            back();
                        }
                    });
                    dialog.show();
                } else {
                    DialogUtil.showToast(ActivityTixianProduct.this, bean.getMsg());
                    tvTixian.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Fetches one page of the withdrawal history for the current page value and shows a loading
     * indicator until either callback dismisses it. Both callbacks also stop the refresh and
     * load-more spinners.
     */
    private void loadSendRecord() {
        DialogUtil.showLoading(this);
        final Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        params.put("user_id", SharedPreferencesUtils.getParam(ActivityTixianProduct.this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(ActivityTixianProduct.this, "token", "").toString());
        params.put("page", "" + page);
        OkHttpUtils.post().url("https://api.example//api/Cashs/getJdLog").params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                DialogUtil.dismissLoading();
                // A failed page is not counted, so the next load-more requests it again.
                page--;
                DialogUtil.showToast(ActivityTixianProduct.this, "网络错误,请检查你的网络");
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                DialogUtil.dismissLoading();
                Logger.json(response);
                TixianProductRecordBean bean = new Gson().fromJson(response, TixianProductRecordBean.class);
                if (bean.getStatus() == 1) {
                    // Page 1 clears the list first, so a refresh replaces the history instead of
                    // appending to it.
                    if (page == 1)
                        recordList.clear();
                    if (bean.getData() != null && bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                        recordList.addAll(bean.getData().getList());
                        // Passing recordList again is harmless, because it is the same object the
                        // adapter already holds; the call mainly triggers the redraw.
                        recordTixianAdapter.setData(recordList);
                        tvNoInfo.setVisibility(View.GONE);
                    } else {
                        // An empty first page shows the no-data view. An empty later page undoes
                        // the increment: if page 3 is empty, page drops back to 2 and the next
                        // load-more asks for 3 again.
                        if (page == 1) {
                            DialogUtil.showToast(ActivityTixianProduct.this, "未查询到数据");
                            tvNoInfo.setVisibility(View.VISIBLE);
                        } else {
                            page--;
                            DialogUtil.showToast(ActivityTixianProduct.this, "没有更多了");
                        }

                    }
                } else {
                    // A non-1 status also undoes the increment, whichever page was requested.
                    page--;
                    DialogUtil.showToast(ActivityTixianProduct.this, bean.getMsg());
                }
            }
        });

    }

    /**
     * The submit view is made visible only after a non-empty option list loads, so
     * lastTypePosition points at an existing option when it is tapped.
     */
    @OnClick({R.id.ivBack, R.id.tvTixian})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                back();
                break;
            case R.id.tvTixian:
                getTixian(String.valueOf(optionList.get(lastTypePosition).getId()));
                break;
        }
    }

    /**
     * Keeps exactly one option flagged. For example, with lastTypePosition 0, tapping position 2
     * clears option 0, flags option 2, redraws the grid and stores 2.
     */
    private void chooseMoneyOption(int position) {
        optionList.get(lastTypePosition).setChoose(false);
        optionList.get(position).setChoose(true);
        optionAdapter.notifyDataSetChanged();
        lastTypePosition = position;
    }


    /**
     * Sends the chosen option id as money_id. Status 1 reloads and shows a success dialog, 2 shows
     * a toast and starts WeChat binding, 3 offers an invite share, -1 shows a notice that logs an
     * analytics event when confirmed, and anything else shows the server message.
     */
    private void getTixian(String cashId) {
        final Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        params.put("user_id", SharedPreferencesUtils.getParam(ActivityTixianProduct.this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(ActivityTixianProduct.this, "token", "").toString());
        params.put("money_id", cashId);
        OkHttpUtils.post().url("https://api.example//api/cashs/JdCash").params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUtil.showToast(ActivityTixianProduct.this, "网络错误,请检查你的网络");
                Logger.e(e.getMessage());
                // Reload so the balance and records show whether the withdrawal went through.
                page = 1;
                loadOption();
                loadSendRecord();
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                // Only status and msg are read from the reply, so a generic bean is enough here.
                EmptyBean bean = new Gson().fromJson(response, EmptyBean.class);
                if (bean.getStatus() == 1) {
                    // page is reset before reloading, so the history restarts from its first page
                    // and the clear in loadSendRecord applies.
                    page = 1;
                    loadOption();
                    loadSendRecord();
                    showCusDialog(bean.getMsg());
                } else if (bean.getStatus() == 2) {
                    DialogUtil.showToast(ActivityTixianProduct.this, bean.getMsg());
                    bindWx();
                } else if (bean.getStatus() == 3) {
                    DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(ActivityTixianProduct.this);
                    dialog.setCloseShow(true);
                    dialog.setSureTxt("立即邀请");
                    dialog.setMsgTxt(bean.getMsg());
                    dialog.setDialogSingle(new ICommonDialogSingle() {
                        @Override
                        public void onSingleSurePressed() {
                            // Both share outcomes reload the options and the first history page,
                            // so the screen is refreshed whether or not the share finished.
                            share(new IShareResult() {
                                @Override
                                public void sharedComplete() {
                                    page = 1;
                                    loadOption();
                                    loadSendRecord();
                                }

                                @Override
                                public void sharedError() {
                                    page = 1;
                                    loadOption();
                                    loadSendRecord();

                                }
                            }, "6");
                        }
                    });
                    dialog.show();
                } else if (bean.getStatus() == -1) {
                    DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(ActivityTixianProduct.this);
                    dialog.setMsgTxt(bean.getMsg());
                    dialog.setDialogSingle(new ICommonDialogSingle() {
                        @Override
                        public void onSingleSurePressed() {
                            MobclickAgent.onEvent(ActivityTixianProduct.this, "wode_btn_shangpinbitixian_tishi");

                        }
                    });
                    dialog.show();
                } else {
                    DialogUtil.showToast(ActivityTixianProduct.this, bean.getMsg());
                }
            }
        });
    }

    /**
     * Sets the shared Constant.JUMP_TYPE marker, then sends a WeChat authorization request for
     * user info, or only shows a toast when the WeChat app is not installed.
     */
    private void bindWx() {
        Constant.JUMP_TYPE = "bindWx";
        if (!BaseApplication.mWxApi.isWXAppInstalled()) {
            DialogUtil.showToast(this, "您还未安装微信客户端");
        } else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "jiankangshu";
            BaseApplication.mWxApi.sendReq(req);
        }
    }

    /**
     * Draws each amount as a cell whose selected state follows the bean's choose flag. Tapping a
     * cell calls chooseMoneyOption with that cell's position.
     */
    class TixianOptionAdapter extends RecyclerView.Adapter<TixianOptionAdapter.MyViewHolder> {
        List<TixianListBean.DataBean.ListBean> dataList = new ArrayList<>();

        /**
         * Stores the given list reference rather than copying it, so later changes to optionList
         * show up on the next notify.
         */
        public void setData(List<TixianListBean.DataBean.ListBean> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(ActivityTixianProduct.this).inflate(R.layout.item_tixian_ad_money,
                    parent, false));
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            holder.rlAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the value captured when this holder was bound. A full
                    // notifyDataSetChanged rebinds every cell, which refreshes it.
                    chooseMoneyOption(position);
                }
            });
            // The text colors and background are set again on every bind, so their selected or
            // unselected look follows setSelected below.
            holder.tvMoney.setTextColor(getResources().getColor(R.color.selector_tixian_money));
            holder.tvIntro.setTextColor(getResources().getColor(R.color.selector_tixian_intro_money));
            holder.rlAll.setBackground(getResources().getDrawable(R.drawable.bg_tixian_money));
            // Selection is read from the bean, not the view, so a recycled cell never keeps
            // another option's selected state.
            if (dataList.get(position).isChoose()) {
                holder.rlAll.setSelected(true);
            } else {
                holder.rlAll.setSelected(false);
            }
            holder.tvMoney.setText(dataList.get(position).getMoney() + "元");
            // The intro text is always hidden on this screen.
            holder.tvIntro.setVisibility(View.GONE);
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvIntro)
            TextView tvIntro;
            @BindView(R.id.tvMoney)
            TextView tvMoney;
            @BindView(R.id.rlAll)
            RelativeLayout rlAll;

            private MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }


    /**
     * Shows one history record per row: its title, creation time and amount, exactly as the server
     * sent them as strings.
     */
    class RecordTixianAdapter extends RecyclerView.Adapter<RecordTixianAdapter.MyViewHolder> {
        List<TixianProductRecordBean.DataBean.ListBean> dataList = new ArrayList<>();
        Context context;

        public RecordTixianAdapter(Context context) {
            this.context = context;
        }

        /**
         * Keeps the given list reference, which is recordList itself, so appended pages appear
         * after the notify.
         */
        public void setData(List<TixianProductRecordBean.DataBean.ListBean> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            MyViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tixian_record,
                    parent, false));


            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            holder.tvCount.setText(dataList.get(position).getNum());
            holder.tvDate.setText(dataList.get(position).getCreate_time());
            holder.tvType.setText(dataList.get(position).getTitle());
        }


        @Override
        public int getItemCount() {
            return dataList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvType)
            TextView tvType;
            @BindView(R.id.tvDate)
            TextView tvDate;
            @BindView(R.id.tvCount)
            TextView tvCount;

            private MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Handles a WeChat binding result by logging an analytics event and passing the event's
     * response to CommonFunction.bindWx. Success reruns load(), a reported error is ignored, and
     * any exception thrown here only shows a toast.
     */
    @Subscribe
    public void onEvent(BindWxEvent event) {
        try {
            MobclickAgent.onEvent(this, "wode_btn_shangpinbitixian_bangdingweixin");
            CommonFunction.bindWx(this, event.getResponse(), new CommonFunction.IBindWx() {
                @Override
                public void onSuccess() {
                    load();
                }

                @Override
                public void onErr(String err) {

                }
            });
        } catch (Exception e1) {
            DialogUtil.showToast(this, "加载数据失败！");
        }
    }


    /**
     * Unregisters from EventBus, matching the registration in onCreate, so no more events are
     * delivered to this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows a one-button notice with the server message, or a default text when the message is
     * null. The button adds no further action.
     */
    private void showCusDialog(String msg) {
        DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(this);
        dialog.setMsgTxt(msg == null ? "申请成功！" : msg);
        dialog.setSureTxt("好的");
        dialog.setDialogSingle(new ICommonDialogSingle() {
            @Override
            public void onSingleSurePressed() {
            }
        });
        dialog.show();
    }

    /**
     * Gson fills this bean by matching field names to the reply's JSON keys (data, status, msg,
     * and list with title, num, create_time), so renaming a field breaks the mapping.
     * loadSendRecord treats status 1 as success.
     */
    static class TixianProductRecordBean {

        private DataBean data;
        private int status;
        private String msg;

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

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean {
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * All three fields stay strings and are displayed without formatting, so num appears
             * exactly as the server sends it.
             */
            public static class ListBean {

                private String title;
                private String num;
                private String create_time;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time;
                }
            }
        }
    }
}
