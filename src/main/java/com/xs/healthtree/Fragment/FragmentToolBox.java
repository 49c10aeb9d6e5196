/*
 * Shows one of three prop lists in a pull-to-refresh RecyclerView and lets the user exchange props
 * for ad beans or ad value. The "type" argument set through newInstance picks both the list
 * endpoint in load() and the row layout branch in ToolBoxAdapter.onBindViewHolder. Each load()
 * also starts getUser() to refresh the bean balance, then posts the page number and either
 * replaces or appends rows in toolList, which it hands to the adapter. In the status 0 list,
 * exchange clicks open dialogs that end in doExchange(). After a successful purchase, doExchange()
 * posts EventBus refresh events so the list and the counters reload.
 */
package com.xs.healthtree.Fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.xs.healthtree.Activity.NewDetailActivity;
import com.xs.healthtree.AppConfig;
import com.xs.healthtree.Base.BaseApplication;
import com.xs.healthtree.Base.BaseBeanCallBack;
import com.xs.healthtree.Base.BaseFragment;
import com.xs.healthtree.Bean.GetUserBean;
import com.xs.healthtree.Dialog.DialogCommonNoticeSingle;
import com.xs.healthtree.Dialog.DialogMarketNotice;
import com.xs.healthtree.Dialog.DialogToolsExchange;
import com.xs.healthtree.Dialog.IDialogMarket;
import com.xs.healthtree.Dialog.IDialogMarketExchange;
import com.xs.healthtree.Dialog.IDialogToolsExchange;
import com.xs.healthtree.Event.LoginEvent;
import com.xs.healthtree.Event.RefreshToolBoxCountEvent;
import com.xs.healthtree.Event.RefreshToolBoxEvent;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment whose behaviour is fixed by the integer status read from its arguments. Values 0, 1 and
 * 2 each pick a list. Any other value loads the same list as 0 but hides every row. It holds the
 * paging state and the latest bean balance, which the adapter and the network callbacks read.
 */
public class FragmentToolBox extends BaseFragment {
    @BindView(R.id.rvToolBox)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    private ToolBoxAdapter toolBoxAdapter;
    /**
     * List type from the "type" argument; it stays 0 when no arguments were set. It picks the
     * endpoint in load() and the branch in onBindViewHolder, and for 0 it also turns load-more
     * off.
     */
    private int status = 0;
    /**
     * 1-based page sent as the "page" parameter. Refresh resets it to 1 and load-more increments
     * it before loading. load() steps it back by one when a later page is empty or the server
     * reports failure, so the next load-more asks for that page again. Example: page 3 returns no
     * items, so a toast is shown and page becomes 2; the next pull requests 3 again.
     */
    private int page = 1;
    /**
     * User's bean balance as the server string, filled by getUser(). It is null until the first
     * user response arrives, and the exchange button opens no dialog while it is null or empty.
     */
    private String selfAdBeanCount;
    /**
     * Rows accumulated across pages. setData passes this same list object to the adapter, so
     * clearing or appending here changes what the adapter shows once notifyDataSetChanged runs.
     */
    private List<ToolBoxBean.DataBean.ListBean> toolList = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_toolbox;
    }

    @Override
    protected void init() {
        // Arguments come from newInstance. Without them, status keeps its default 0 and the
        // load-more setting is left unchanged.
        Bundle bundle = getArguments();
        if (bundle != null) {
            status = bundle.getInt("type");
            // Only list 0 disables load-more, so it is fetched as a single page; lists 1 and 2 can
            // page.
            if (status == 0)
                swipeToLoadLayout.setLoadMoreEnabled(false);
            else
                swipeToLoadLayout.setLoadMoreEnabled(true);
        }

        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with its own empty list, so getItemCount is 0 until the first
        // successful response calls setData.
        swipeTarget.setAdapter(toolBoxAdapter = new ToolBoxAdapter());

        // load() runs before setListener(), so the first page request is already sent before any
        // refresh or load-more gesture can be handled.
        load();
        setListener();
    }

    private void setListener() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The work runs 500 ms later through the layout's post queue. The Runnable
                // therefore rechecks that the activity exists and is not finishing before it
                // touches page or any view.
                swipeToLoadLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null || getActivity().isFinishing())
                            return;

                        // Refresh always restarts at page 1, which makes the response handler
                        // clear toolList before adding the new items.
                        page = 1;

                        load();

                        // The indicator is stopped as soon as the request is queued, because
                        // load() returns before the response arrives.
                        swipeToLoadLayout.setRefreshing(false);
                    }
                }, 500);
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Same 500 ms delay and activity check as refresh.
                swipeToLoadLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null || getActivity().isFinishing())
                            return;

                        // The page is advanced before the request; the response handler undoes the
                        // step if that page is empty or the server status is not 1.
                        page++;

                        load();

                        swipeToLoadLayout.setLoadingMore(false);
                    }
                }, 500);
            }
        });
    }

    /**
     * Fetches one page of the list chosen by status and merges it into toolList. getUser() is
     * started alongside it, so the balance used by the exchange dialogs is renewed on every load,
     * refresh and load-more. The two requests are independent and may finish in either order.
     */
    private void load() {
        getUser();

        String url;

        // Statuses 1 and 2 have their own endpoints; 0 and any other value share the first one.
        if (status == 0)
            url = "https://api.app-server.example//api/Props/propsNewList";
        else if (status == 1)
            url = "https://api.app-server.example//api/Props/goList";
        else if (status == 2)
            url = "https://api.app-server.example//api/Props/useList";
        else
            url = "https://api.app-server.example//api/Props/propsNewList";

        // Base parameters come from NetHelper, and only the page is added, as a decimal string.
        Map<String, String> params = NetHelper.getBaseParamterMap();
        params.put("page", page + "");
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(new BaseBeanCallBack(ToolBoxBean.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport errors are handled only by the base callback.
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onBeanResponse(Object o, int id) {
                        super.onBeanResponse(o, id);
                        ToolBoxBean bean = (ToolBoxBean) o;
                        // Status 1 is the success code. Any other value toasts the server message
                        // and steps a later page back, while page 1 stays 1.
                        if (bean.getStatus() == 1) {
                            // A page counts as having data only when data, its list and at least
                            // one item are all present; a null data or null list takes the empty
                            // branch.
                            if (bean.getData() != null && bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                                // Page 1 replaces the rows and later pages append, so row order
                                // follows the server's paging.
                                if (page == 1)
                                    toolList.clear();
                                toolList.addAll(bean.getData().getList());
                                // Handing over the same list object still triggers
                                // notifyDataSetChanged inside setData.
                                toolBoxAdapter.setData(toolList);
                                llNoData.setVisibility(View.GONE);
                            } else {
                                // An empty page 1 shows the empty-state view.
                                if (page == 1) {
                                    llNoData.setVisibility(View.VISIBLE);
                                } else {
                                    // An empty later page means the end was reached: a toast is
                                    // shown and page goes back to the last page that had data.
                                    DialogUtil.showToast(getActivity(), "没有更多了");
                                    llNoData.setVisibility(View.GONE);
                                    page--;
                                }
                            }
                        } else {
                            DialogUtil.showToast(getActivity(), bean.getMsg());
                            // Steps back only past page 1, so page never drops below 1.
                            if (page > 1)
                                page--;
                            else
                                page = 1;
                        }
                    }
                });
    }

    /**
     * Parse target passed as the class to BaseBeanCallBack for every list request; load() reads
     * its status, msg and data.list.
     */
    static class ToolBoxBean {

        private int status;
        private String msg;
        private DataBean data;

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
             * One prop row. The status 0 list is keyed by id and uses is_buy, is_code, text and
             * the period fields, while lists 1 and 2 use prop_id and end_time instead. Amounts
             * such as ad_beans, return_beans and max_num are kept as strings and parsed with
             * Float.parseFloat only when an exchange dialog needs them.
             */
            public static class ListBean {

                /**
                 * Prop id in the status 0 list. It selects the row background and whether the go
                 * button and the code area appear, and it is sent as "id" to doExchange.
                 */
                private int id;
                /**
                 * 0 shows the period in days from effective_time; any other value shows a count
                 * from now_num, so num_type 1 with now_num 5 shows a count of 5.
                 */
                private int num_type;
                /**
                 * Prop id in lists 1 and 2, used only to choose the background there.
                 */
                private int prop_id;
                private String name;
                private String astrict;
                private int now_num;
                /**
                 * Unit price in beans, as a string. Null, empty or "0" is shown as a free system
                 * grant, and a non-empty value is required before the exchange dialogs open.
                 */
                private String ad_beans;
                private String return_beans;
                private String effective_time;
                private String max_num;
                private String values;
                private String income;
                private String end_time;
                /**
                 * Linked article; null, empty or "0" makes the row not clickable.
                 */
                private String article_id;
                /**
                 * 1 shows the new badge; any other value hides it.
                 */
                private int is_new;
                /**
                 * Message for the code exchange dialog; null falls back to a built-in prompt.
                 */
                private String text;
                /**
                 * 1 opens the code-entry dialog instead of the quantity dialog.
                 */
                private int is_code;
                /**
                 * 0 disables the exchange button and shows a not-open label.
                 */
                private int is_buy;

                public int getIs_new() {
                    return is_new;
                }

                public void setIs_new(int is_new) {
                    this.is_new = is_new;
                }

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public int getIs_code() {
                    return is_code;
                }

                public void setIs_code(int is_code) {
                    this.is_code = is_code;
                }

                public String getAstrict() {
                    return astrict;
                }

                public void setAstrict(String astrict) {
                    this.astrict = astrict;
                }

                public int getIs_buy() {
                    return is_buy;
                }

                public void setIs_buy(int is_buy) {
                    this.is_buy = is_buy;
                }

                public int getNum_type() {
                    return num_type;
                }

                public void setNum_type(int num_type) {
                    this.num_type = num_type;
                }

                public int getNow_num() {
                    return now_num;
                }

                public void setNow_num(int now_num) {
                    this.now_num = now_num;
                }

                public String getArticle_id() {
                    return article_id;
                }

                public void setArticle_id(String article_id) {
                    this.article_id = article_id;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getAd_beans() {
                    return ad_beans;
                }

                public void setAd_beans(String ad_beans) {
                    this.ad_beans = ad_beans;
                }

                public String getReturn_beans() {
                    return return_beans;
                }

                public void setReturn_beans(String return_beans) {
                    this.return_beans = return_beans;
                }

                public String getEffective_time() {
                    return effective_time;
                }

                public void setEffective_time(String effective_time) {
                    this.effective_time = effective_time;
                }

                public String getMax_num() {
                    return max_num;
                }

                public void setMax_num(String max_num) {
                    this.max_num = max_num;
                }

                public String getValues() {
                    return values;
                }

                public void setValues(String values) {
                    this.values = values;
                }

                public String getIncome() {
                    return income;
                }

                public void setIncome(String income) {
                    this.income = income;
                }

                public int getProp_id() {
                    return prop_id;
                }

                public void setProp_id(int prop_id) {
                    this.prop_id = prop_id;
                }

                public String getEnd_time() {
                    return end_time;
                }

                public void setEnd_time(String end_time) {
                    this.end_time = end_time;
                }
            }
        }
    }

    /**
     * Creates the fragment with its list type stored under "type", the only argument init() reads.
     * Any int is accepted; values outside 0 to 2 load the status 0 list and hide every row.
     */
    public static FragmentToolBox newInstance(int type) {
        FragmentToolBox fragmentToolBox = new FragmentToolBox();

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);

        fragmentToolBox.setArguments(bundle);

        return fragmentToolBox;
    }

    /**
     * Inner, non-static adapter, so it reads the fragment's status and selfAdBeanCount directly
     * and starts purchases through doExchange. Rows are recycled, so a bind must reset every view
     * a previous bind may have changed, which is why the else branches below clear listeners.
     */
    class ToolBoxAdapter extends RecyclerView.Adapter<ToolBoxAdapter.MyViewHolder> {

        /**
         * Replaced by the fragment's toolList on the first setData, after which both names refer
         * to the same list.
         */
        private List<ToolBoxBean.DataBean.ListBean> toolList = new ArrayList<>();
        /**
         * Payment choice shared by all rows. 1 sends doExchange to buyNewProps and 2 to
         * buyNewPropsAd. It starts at 1 and keeps the last button choice across dialogs, and the
         * quantity dialog's exchange callback reads it whenever it fires.
         */
        private int exchangeWay = 1;

        /**
         * Stores the given list by reference and redraws every row, with no diffing.
         */
        public void setData(List<ToolBoxBean.DataBean.ListBean> toolList) {
            this.toolList = toolList;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            MyViewHolder myViewHolder = new MyViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_toolbox, parent, false));
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
            // A row links to an article only when article_id is a real id. Otherwise the listener
            // is cleared, so a recycled view does not open the previous row's article.
            if (toolList.get(position).getArticle_id() != null && !"".equals(toolList.get(position).getArticle_id()) && !"0".equals(toolList.get(position).getArticle_id())) {
                holder.rlTool.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(getContext(), NewDetailActivity.class);
                        // The detail screen receives the type "banner" and the article id as a
                        // string extra.
                        intent.putExtra("type", "banner");
                        intent.putExtra("id", toolList.get(position).getArticle_id());
                        startActivity(intent);
                    }
                });
            } else {
                holder.rlTool.setOnClickListener(null);
            }

            holder.tvTitle.setText(toolList.get(position).getName());
            // A missing, empty or "0" price is shown as a system grant; any other value is shown
            // as the price followed by the unit label.
            if (toolList.get(position).getAd_beans() != null && !"".equals(toolList.get(position).getAd_beans())) {
                if ("0".equals(toolList.get(position).getAd_beans()))
                    holder.tvExchange.setText("兑换所需：系统赠送");
                else
                    holder.tvExchange.setText("兑换所需：" + toolList.get(position).getAd_beans() + "广告豆/值");
            } else {
                holder.tvExchange.setText("兑换所需：系统赠送");
            }
            holder.tvHold.setText("最多持有：" + toolList.get(position).getMax_num() + "个");
            holder.tvGet.setText("总产值：" + toolList.get(position).getReturn_beans() + "广告豆");
            holder.tvSubTitle.setText(toolList.get(position).getAstrict());

            if (toolList.get(position).getIs_new() == 1)
                holder.ivNew.setVisibility(View.VISIBLE);
            else
                holder.ivNew.setVisibility(View.GONE);

            // Status 0 is the list keyed by id: its rows get the exchange button and the period
            // line, and no end date.
            if (status == 0) {
                holder.rlTool.setVisibility(View.VISIBLE);
                // Ids 1 and 7 to 14 each map to a background, with 7 and 14 sharing the battery
                // image; any other id falls back to the id 1 background.
                if (toolList.get(position).getId() == 1)
                    holder.rlTool.setBackgroundResource(R.drawable.bg_tool_data);
                else if (toolList.get(position).getId() == 7)
                    holder.rlTool.setBackgroundResource(R.drawable.bg_tool_battery);
                else if (toolList.get(position).getId() == 8)
                    holder.rlTool.setBackgroundResource(R.drawable.bg_tool_note);
                else if (toolList.get(position).getId() == 9)
                    holder.rlTool.setBackgroundResource(R.drawable.bg_tool_fax);
                else if (toolList.get(position).getId() == 10)
                    holder.rlTool.setBackgroundResource(R.drawable.bg_tool_desk);
                else if (toolList.get(position).getId() == 11)
                    holder.rlTool.setBackgroundResource(R.drawable.bg_tool_car);
                else if (toolList.get(position).getId() == 12)
                    holder.rlTool.setBackgroundResource(R.drawable.bg_tool_build);
                else if (toolList.get(position).getId() == 13)
                    holder.rlTool.setBackgroundResource(R.drawable.bg_tool_area);
                else if (toolList.get(position).getId() == 14)
                    holder.rlTool.setBackgroundResource(R.drawable.bg_tool_battery);
                else
                    holder.rlTool.setBackgroundResource(R.drawable.bg_tool_data);

                // Id 1 has no exchange button; ids 7 and 14 also show the code area.
                if (toolList.get(position).getId() == 1)
                    holder.tvGo.setVisibility(View.GONE);
                else
                    holder.tvGo.setVisibility(View.VISIBLE);
                if (toolList.get(position).getId() == 7 || toolList.get(position).getId() == 14)
                    holder.llCode.setVisibility(View.VISIBLE);
                else
                    holder.llCode.setVisibility(View.GONE);

                // is_buy 0 shows a not-open label and removes any listener left from a recycled
                // row.
                if (toolList.get(position).getIs_buy() == 0) {
                    holder.tvGo.setText("暂未开放");
                    holder.tvGo.setOnClickListener(null);
                } else {
                    holder.tvGo.setText("我要兑换");
                    // A click needs both the balance and the unit price to be non-null and
                    // non-empty. Otherwise a toast asks the user to retry while the balance loads.
                    holder.tvGo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 道具兑换
                            if (selfAdBeanCount != null && !"".equals(selfAdBeanCount) && toolList.get(position).getAd_beans() != null && !"".equals(toolList.get(position).getAd_beans())) {
                                // parseFloat inside the try throws NumberFormatException for
                                // non-numeric strings, and the empty catch then ends the click
                                // without a dialog.
                                try {
                                    // Code props take the entered code and a fixed quantity of 1.
                                    // The two dialog buttons differ only in the payment way sent
                                    // to doExchange.
                                    if (toolList.get(position).getIs_code() == 1) {
                                        final DialogToolsExchange dialog = new DialogToolsExchange(getActivity());
                                        dialog.setMsg(toolList.get(position).getText() == null ? "多种产品选一" : toolList.get(position).getText());
                                        dialog.setiDialogToolsExchange(new IDialogToolsExchange() {
                                            @Override
                                            public void clickBtn1(String code) {
                                                // exchangeWay is set before the call, so it also
                                                // becomes the default for the next quantity dialog.
                                                exchangeWay = 1;
                                                doExchange(exchangeWay, toolList.get(position).getId(), 1, code);
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public void clickBtn2(String code) {
                                                exchangeWay = 2;
                                                doExchange(exchangeWay, toolList.get(position).getId(), 1, code);
                                                dialog.dismiss();
                                            }
                                        });
                                        // Dialogs are shown only while the activity exists and is
                                        // not finishing.
                                        if (getActivity() != null && !getActivity().isFinishing()) {
                                            dialog.show();
                                        }
                                    } else {
                                        final DialogMarketNotice dialogMarketNotice = new DialogMarketNotice(getActivity());
                                        dialogMarketNotice.setExchangeViewVisible();
                                        // The headline shows how many items the balance buys,
                                        // truncated by the int cast. For example, a balance of 250
                                        // and a price of 100 give 2.5, shown as 2.
                                        dialogMarketNotice.setMsg1("当前广告豆可兑换" + (int) (Float.parseFloat(selfAdBeanCount) / Float.parseFloat(toolList.get(position).getAd_beans())) + "个" + toolList.get(position).getName());
                                        dialogMarketNotice.setBtn1Txt("广告豆兑换");
                                        dialogMarketNotice.setBtn2Txt("广告值兑换");
                                        dialogMarketNotice.setCloseVisible();
                                        // These buttons only record the payment way and close the
                                        // dialog; neither calls doExchange.
                                        dialogMarketNotice.setiDialogMarket(new IDialogMarket() {
                                            @Override
                                            public void clickBtn1() {
                                                exchangeWay = 1;
                                                dialogMarketNotice.dismiss();
                                            }

                                            @Override
                                            public void clickBtn2() {
                                                exchangeWay = 2;
                                                dialogMarketNotice.dismiss();
                                            }

                                            @Override
                                            public void clickClose() {

                                            }
                                        });
                                        dialogMarketNotice.setiDialogMarketExchange(new IDialogMarketExchange() {
                                            @Override
                                            public void exchange(int count) {
                                                // Receives the chosen quantity and reads exchangeWay
                                                // as last set, starting at 1. Bean payment is
                                                // checked against the unit price first, while
                                                // ad-value payment goes straight to the server.
                                                dialogMarketNotice.dismiss();
                                                if (exchangeWay == 1) {
                                                    // When the balance is below one item's price, a
                                                    // second dialog offers sharing instead of buying. A
                                                    // balance of 50 with price 100 opens it, while 150
                                                    // with the same price calls doExchange with count.
                                                    if (Float.parseFloat(selfAdBeanCount) < Float.parseFloat(toolList.get(position).getAd_beans())) {
                                                        // 广告豆不足，前往分享
                                                        final DialogMarketNotice dn = new DialogMarketNotice(getActivity());
                                                        dn.setMsg1("兑换" + toolList.get(position).getName() + "需要广告豆：" + toolList.get(position).getAd_beans());
                                                        dn.setMsg2("* 当前广告豆不足");
                                                        dn.setBtn1Txt("招募合伙人来助力");
                                                        dn.setBtn2Gone();
                                                        dn.setiDialogMarketExchange(new IDialogMarketExchange() {
                                                            @Override
                                                            public void exchange(int count) {
                                                                share(null);
                                                                dn.dismiss();
                                                            }
                                                        });

                                                        if (getActivity() != null && !getActivity().isFinishing()) {
                                                            dn.show();
                                                        }
                                                    } else {
                                                        doExchange(exchangeWay, toolList.get(position).getId(), count);
                                                    }
                                                } else {
                                                    doExchange(exchangeWay, toolList.get(position).getId(), count);
                                                }
                                            }
                                        });
                                        dialogMarketNotice.setCancelable(true);
                                        dialogMarketNotice.setCanceledOnTouchOutside(true);
                                        dialogMarketNotice.setMsgGravity(Gravity.CENTER);
                                        dialogMarketNotice.setMsg1TextColor(Color.parseColor("#333333"));

                                        if (getActivity() != null && !getActivity().isFinishing()) {
                                            dialogMarketNotice.show();
                                        }
                                    }
                                } catch (Exception e) {

                                }
                            } else {
                                DialogUtil.showToast(getActivity(), "正在加载广告豆数量，请稍后再试");
                            }
                        }
                    });
                }
                // List 0 shows the period line and hides the end date and the expiry badge, which
                // belong to lists 1 and 2.
                holder.tvDate.setVisibility(View.VISIBLE);
                if (toolList.get(position).getNum_type() == 0)
                    holder.tvDate.setText("周期：" + toolList.get(position).getEffective_time() + "天");
                else
                    holder.tvDate.setText("周期：" + toolList.get(position).getNow_num() + "次");
                holder.llDate2.setVisibility(View.GONE);
                holder.ivOutDate.setVisibility(View.GONE);
            } else if (status == 1) {
                // 经营中
                holder.rlTool.setVisibility(View.VISIBLE);
                // Lists 1 and 2 key backgrounds by prop_id rather than id, using the same mapping
                // as list 0.
                if (toolList.get(position).getProp_id() == 1)
                    holder.rlTool.setBackgroundResource(R.drawable.bg_tool_data);
                else if (toolList.get(position).getProp_id() == 7)
                    holder.rlTool.setBackgroundResource(R.drawable.bg_tool_battery);
                else if (toolList.get(position).getProp_id() == 8)
                    holder.rlTool.setBackgroundResource(R.drawable.bg_tool_note);
                else if (toolList.get(position).getProp_id() == 9)
                    holder.rlTool.setBackgroundResource(R.drawable.bg_tool_fax);
                else if (toolList.get(position).getProp_id() == 10)
                    holder.rlTool.setBackgroundResource(R.drawable.bg_tool_desk);
                else if (toolList.get(position).getProp_id() == 11)
                    holder.rlTool.setBackgroundResource(R.drawable.bg_tool_car);
                else if (toolList.get(position).getProp_id() == 12)
                    holder.rlTool.setBackgroundResource(R.drawable.bg_tool_build);
                else if (toolList.get(position).getProp_id() == 13)
                    holder.rlTool.setBackgroundResource(R.drawable.bg_tool_area);
                else if (toolList.get(position).getProp_id() == 14)
                    holder.rlTool.setBackgroundResource(R.drawable.bg_tool_battery);
                else
                    holder.rlTool.setBackgroundResource(R.drawable.bg_tool_data);

                // Owned props show their end date on two lines. The go button is hidden with its
                // listener cleared, and no expiry badge is shown.
                holder.tvDate2.setText("经营期至：\n" + toolList.get(position).getEnd_time());
                holder.llDate2.setVisibility(View.VISIBLE);
                holder.ivOutDate.setVisibility(View.GONE);
                holder.tvGo.setVisibility(View.GONE);
                holder.tvGo.setOnClickListener(null);
                holder.tvDate.setVisibility(View.GONE);
            } else if (status == 2) {
                holder.rlTool.setVisibility(View.VISIBLE);
                // Status 2 uses the _select variants of the same images and shows the expiry badge
                // on every row.
                if (toolList.get(position).getProp_id() == 1)
                    holder.rlTool.setBackgroundResource(R.drawable.bg_tool_data_select);
                else if (toolList.get(position).getProp_id() == 7)
                    holder.rlTool.setBackgroundResource(R.drawable.bg_tool_battery_select);
                else if (toolList.get(position).getProp_id() == 8)
                    holder.rlTool.setBackgroundResource(R.drawable.bg_tool_note_select);
                else if (toolList.get(position).getProp_id() == 9)
                    holder.rlTool.setBackgroundResource(R.drawable.bg_tool_fax_select);
                else if (toolList.get(position).getProp_id() == 10)
                    holder.rlTool.setBackgroundResource(R.drawable.bg_tool_desk_select);
                else if (toolList.get(position).getProp_id() == 11)
                    holder.rlTool.setBackgroundResource(R.drawable.bg_tool_car_select);
                else if (toolList.get(position).getProp_id() == 12)
                    holder.rlTool.setBackgroundResource(R.drawable.bg_tool_build_select);
                else if (toolList.get(position).getProp_id() == 13)
                    holder.rlTool.setBackgroundResource(R.drawable.bg_tool_area_select);
                else if (toolList.get(position).getProp_id() == 14)
                    holder.rlTool.setBackgroundResource(R.drawable.bg_tool_battery_select);
                else
                    holder.rlTool.setBackgroundResource(R.drawable.bg_tool_data_select);

                holder.tvDate2.setText("经营期至：\n" + toolList.get(position).getEnd_time());
                holder.llDate2.setVisibility(View.VISIBLE);
                holder.ivOutDate.setVisibility(View.VISIBLE);
                holder.tvGo.setVisibility(View.GONE);
                holder.tvGo.setOnClickListener(null);
                holder.tvDate.setVisibility(View.GONE);
            } else {
                // Any other status hides the row, though it still counts in getItemCount.
                holder.rlTool.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // Counts every row of the shared list, hidden ones included.
            return toolList.size();
        }

        /**
         * ButterKnife fills these views from the item_toolbox layout in the constructor.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvGo)
            TextView tvGo;
            @BindView(R.id.tvGet)
            TextView tvGet;
            @BindView(R.id.tvHold)
            TextView tvHold;
            @BindView(R.id.tvDate)
            TextView tvDate;
            @BindView(R.id.tvExchange)
            TextView tvExchange;
            @BindView(R.id.tvTitle)
            TextView tvTitle;
            @BindView(R.id.tvDate2)
            TextView tvDate2;
            @BindView(R.id.llDate2)
            LinearLayout llDate2;
            @BindView(R.id.ivOutDate)
            ImageView ivOutDate;
            @BindView(R.id.rlTool)
            RelativeLayout rlTool;
            @BindView(R.id.llTools)
            LinearLayout llTools;
            @BindView(R.id.tvSubTitle)
            TextView tvSubTitle;
            @BindView(R.id.ivNew)
            ImageView ivNew;
            @BindView(R.id.llCode)
            LinearLayout llCode;

            private MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Login events are received and ignored.
     */
    @Subscribe
    public void onEvent(LoginEvent loginEvent) {
    }

    /**
     * Reloads using the current page value without resetting it. doExchange posts this event after
     * a successful purchase.
     */
    @Subscribe
    public void onEvent(RefreshToolBoxEvent refreshToolBoxEvent) {
        load();
    }

    /**
     * Quantity purchases send no code parameter.
     */
    private void doExchange(final int exchangeWay, int id, int nums) {
        doExchange(exchangeWay, id, nums, null);
    }

    /**
     * Posts a purchase of nums items of prop id. exchangeWay 1 posts to buyNewProps and any other
     * value to buyNewPropsAd, and "code" is added only when it is not null.
     */
    private void doExchange(final int exchangeWay, int id, int nums, String code) {
        Map<String, String> params = NetHelper.getBaseParamterMap();
        params.put("num", nums + "");
        params.put("id", id + "");
        if (code != null)
            params.put("code", code + "");

        String url;
        if (exchangeWay == 1)
            url = "https://api.app-server.example//api/Props/buyNewProps";
        else
            url = "https://api.app-server.example//api/props/buyNewPropsAd";
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(new BaseBeanCallBack(ExchangeBean.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                    }

                    @Override
                    public void onBeanResponse(Object o, int id) {
                        super.onBeanResponse(o, id);
                        ExchangeBean bean = (ExchangeBean) o;
                        // On success, two events ask the list and the count display to reload. The
                        // server's data.text, when present, is shown in a single-button dialog;
                        // otherwise msg is toasted.
                        if (bean.getStatus() == 1) {
                            EventBus.getDefault().post(new RefreshToolBoxEvent());
                            EventBus.getDefault().post(new RefreshToolBoxCountEvent());

                            if (bean.getData() != null && !TextUtils.isEmpty(bean.getData().getText())) {
                                DialogCommonNoticeSingle dialogCommonNoticeSingle = new DialogCommonNoticeSingle(getActivity());
                                dialogCommonNoticeSingle.setMsgTxt(bean.getData().getText());
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    dialogCommonNoticeSingle.show();
                                }
                            } else {
                                DialogUtil.showToast(getActivity(), bean.getMsg());
                            }
                        } else {
                            DialogUtil.showToast(getActivity(), bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Parse target for the purchase reply; only status, msg and data.text are read.
     */
    static class ExchangeBean {

        private int status;
        private String msg;
        private DataBean data;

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

            private String text;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }

    /**
     * Refreshes selfAdBeanCount and the global AppConfig.isReal flag. A status other than 1, or
     * null data, toasts the message and leaves the previous balance in place. Errors are toasted
     * with the application context, so they do not depend on the fragment still having an
     * activity.
     */
    private void getUser() {
        NetHelper.loadGetUser(new NetHelper.IGetUser() {
            @Override
            public void onSuccess(GetUserBean bean) {
                if (bean.getStatus() == 1 && bean.getData() != null) {
                    AppConfig.isReal = bean.getData().getIs_real();
                    selfAdBeanCount = bean.getData().getBeans();
                } else {
                    DialogUtil.showToast(getActivity(), bean.getMsg());
                }
            }

            @Override
            public void onError(String err) {
                DialogUtil.showToast(BaseApplication.getContext(), err);
            }
        });
    }
}
