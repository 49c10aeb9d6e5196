/*
 * Shows a paged list of partner records with three summary counters on top, three filter tabs and
 * a search by mobile number. onCreate binds the views, selects the first tab and sends two POST
 * requests. loadTopInfo fills the counters and stores the SMS template in telMsgTemp, and
 * loadPartnerList fills partnerList. The fields page and type are state shared by every list
 * request: tab clicks, search, refresh and clearing the search box reset page to 1, load-more
 * increments it, and an empty or failed later page steps it back. PartnerAdapter renders
 * partnerList, and each row can copy its QQ or wx name or text the row's number using telMsgTemp.
 */
package com.xs.healthtree.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseBeanCallBack;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.CommonFunction;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SystemUtil;
import com.xs.healthtree.View.ClearEditText;
import com.xs.healthtree.View.CustomerFragmentTab;
import com.xs.healthtree.View.MyScrollview;
import com.xs.healthtree.View.RecyclerViewNoScroll;
import com.xs.healthtree.View.roundimage.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * The layout's views are injected by ButterKnife in onCreate, so none of the bound fields can be
 * used before ButterKnife.bind runs.
 */
public class ActivitySelfTuiguang extends BaseActivity {

    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.rvRecord)
    RecyclerViewNoScroll rvRecord;
    @BindView(R.id.swipe_target)
    MyScrollview swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.tb1)
    CustomerFragmentTab tb1;
    @BindView(R.id.tb2)
    CustomerFragmentTab tb2;
    @BindView(R.id.tb3)
    CustomerFragmentTab tb3;
    @BindView(R.id.edSearch)
    ClearEditText edSearch;
    @BindView(R.id.tvPartner)
    TextView tvPartner;
    @BindView(R.id.tvPartner2)
    TextView tvPartner2;
    @BindView(R.id.tvPartner3)
    TextView tvPartner3;
    @BindView(R.id.tvNoInfo)
    TextView tvNoInfo;
    /**
     * Tracks the selected filter tab so changeTab can deselect it; it starts as tb1 to match the
     * selection made in onCreate.
     */
    private CustomerFragmentTab lastTab;
    /**
     * Created in onCreate and given the same list object as partnerList through setData, so edits
     * to partnerList reach the adapter only after setData or a notify call.
     */
    private PartnerAdapter partnerAdapter;
    /**
     * Accumulates every page loaded so far; page 1 responses clear it first, later pages append to
     * it.
     */
    private List<PartnerBean.DataBean.ListBean> partnerList = new ArrayList<>();
    /**
     * One-based page index sent with each list request; it is changed before the request is sent
     * and rolled back in the callback when a later page returns nothing.
     */
    private int page = 1;
    /**
     * Value sent as the "pass" parameter: tab tb1 and search set 0, tb2 sets 2, tb3 sets 1.
     */
    private int type = 0;


    /**
     * Runs the two initial loads with page 1 and type 0, before any listener is attached, so the
     * first list shown is the unfiltered first page for tab tb1.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_tuiguang);
        ButterKnife.bind(this);

        tvNormalTitle.setText("区域推广");

        rvRecord.setLayoutManager(new LinearLayoutManager(this));
        rvRecord.setAdapter(partnerAdapter = new PartnerAdapter());

        // Marks the first tab directly instead of through changeTab, because changeTab would also
        // clear the search box and needs lastTab to compare against.
        tb1.setSelected(true);
        lastTab = tb1;

        // Drops focus and the keyboard so the search box does not open the soft keyboard when the
        // screen first appears.
        edSearch.clearFocus();
        SystemUtil.hideKeyboard(edSearch);

        loadTopInfo();

        loadPartnerList();

        setListener();

    }

    /**
     * Fetches the summary block once at start and again on every pull-to-refresh; only a response
     * with status 1 and non-null data updates the counters, anything else leaves the previous
     * values.
     */
    private void loadTopInfo() {
        OkHttpUtils.post()
                .url("https://app-api.example/api/Area/top").params(NetHelper.getBaseParamterMap())
                .build().execute(new BaseBeanCallBack(TopInfoBean.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);

            }

            @Override
            public void onBeanResponse(Object response, int id) {
                super.onBeanResponse(response, id);
                TopInfoBean topInfoBean = (TopInfoBean) response;
                if (topInfoBean.getStatus() == 1 && topInfoBean.getData() != null) {
                    tvPartner.setText(topInfoBean.getData().getPush_people());
                    tvPartner2.setText(topInfoBean.getData().getAd_people_sum());
                    tvPartner3.setText(topInfoBean.getData().getAttest_people());
                    // A null template is stored as "" so the row's text-message action gets a
                    // non-null string; until this response arrives telMsgTemp keeps its initial
                    // "".
                    telMsgTemp=topInfoBean.getData().getSms_template()==null?"":topInfoBean.getData().getSms_template();
                }
            }
        });
    }

    /**
     * Wires pull-to-refresh, load-more, the keyboard search action, the cursor toggle and the
     * clear button; all of them funnel into loadPartnerList with page set beforehand.
     */
    private void setListener() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The work runs 500 ms later on the layout's handler; the isFinishing check stops
                // it from touching views after the activity is closing.
                swipeToLoadLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing())
                            return;
                        page = 1;
                        // Emptying the search box also makes later load-more calls use the plain
                        // list request, since that choice is made from the box's text.
                        edSearch.setText("");
                        loadTopInfo();
                        loadPartnerList();
                        // The spinner is stopped as soon as the requests are sent, not when they
                        // answer.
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
                        // Incremented before the request; if that page comes back empty or with a
                        // non-1 status the callback decrements it again, so repeated load-more at
                        // the end stays on the last real page.
                        page++;
                        // An empty box pages the plain list (1), otherwise it pages the search
                        // results (2) for the number still in the box.
                        loadPartnerList(TextUtils.isEmpty(edSearch.getText()) ? 1 : 2);
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                }, 500);
            }
        });


        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; any other action returns false so
                // the editor keeps its default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(edSearch.getText()) || "".equals(edSearch.getText().toString())) {
                        DialogUtil.showToast(ActivitySelfTuiguang.this, "请输入电话号码");
                    } else if (edSearch.getText().toString().trim().length() != 11) {
                        DialogUtil.showToast(ActivitySelfTuiguang.this, "请输入正确格式的电话号码");
                    } else {
                        SystemUtil.hideKeyboard(edSearch);
                        // The text is saved first because changeTab clears the box; it is written
                        // back so the search request below can read it. If tb1 is already
                        // selected, changeTab returns early and the box is not cleared at all.
                        String mobile = edSearch.getText().toString();
                        changeTab(tb1);
                        edSearch.setText(mobile);
                        page = 1;
                        type = 0;
                        loadPartnerList(2);
                        // Returning true marks the search action as consumed; the two validation
                        // branches fall through to return false.
                        return true;
                    }
                }
                return false;
            }
        });

        // The cursor stays hidden until the user first touches the field, matching the unfocused
        // state set up in onCreate.
        edSearch.setCursorVisible(false);
        edSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    edSearch.setCursorVisible(true);
                }
                // Returns false so the touch still reaches the editor and it takes focus normally.
                return false;
            }
        });
        // Clearing the box reloads the first page of the plain list while keeping the current type
        // filter.
        edSearch.setiClearEditText(new ClearEditText.IClearEditText() {
            @Override
            public void onClear() {
                edSearch.setText("");
                page = 1;
                loadPartnerList();
            }
        });

    }


    /**
     * Shorthand for the plain, unfiltered-by-number list request.
     */
    private void loadPartnerList() {
        loadPartnerList(1);
    }

    // 1 loads the plain list, any other value searches by the entered mobile number
    private void loadPartnerList(int searchPartnerList) {
        // The loading indicator is shown for every list request, including load-more pages.
        DialogUtil.showLoading(this);
        String url;
        // Starts from the shared base parameters, then adds page and type as decimal strings, e.g.
        // page 3 and type 2 send "3" and "2".
        Map<String, String> params = NetHelper.getBaseParamterMap();
        params.put("page", page + "");
        params.put("pass", type + "");
        if (searchPartnerList == 1) {
            url = "https://app-api.example/api/Area/index";
        } else {
            url = "https://app-api.example/api/Area/search";
            // On the search request the box's current text is sent as "mobile", or "" when the box
            // is empty, such as a load-more started after the text was cleared.
            if (TextUtils.isEmpty(edSearch.getText()) || "".equals(edSearch.getText().toString())) {

                params.put("mobile", "");
            } else {
                params.put("mobile", edSearch.getText().toString());

            }
        }
        OkHttpUtils.post()
                .url(url).params(params)
                .build().execute(new BaseBeanCallBack(PartnerBean.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                SystemUtil.hideKeyboard(edSearch);
            }

            @Override
            public void onBeanResponse(Object response, int id) {
                super.onBeanResponse(response, id);
                // The keyboard is hidden on both success and error, since a search may have been
                // started from the soft keyboard.
                SystemUtil.hideKeyboard(edSearch);
                PartnerBean partnerBean = (PartnerBean) response;
                if (partnerBean.getStatus() == 1 && partnerBean.getData() != null) {
                    if (partnerBean.getData().getList() != null && partnerBean.getData().getList().size() > 0) {
                        tvNoInfo.setVisibility(View.GONE);
                        // On page 1 the old rows are dropped before appending, so switching tab or
                        // searching replaces the list instead of extending it.
                        if (page == 1) {
                            partnerList.clear();
                        }
                        partnerList.addAll(partnerBean.getData().getList());
                        partnerAdapter.setData(partnerList);
                    } else {
                        // An empty first page clears the list and shows the empty-state view. An
                        // empty later page keeps the rows and undoes the page increment.
                        if (page == 1) {
                            tvNoInfo.setVisibility(View.VISIBLE);
                            partnerList.clear();
                            partnerAdapter.setData(partnerList);
                            DialogUtil.showToast(ActivitySelfTuiguang.this, "未查询到数据");
                        } else {
                            DialogUtil.showToast(ActivitySelfTuiguang.this, "没有更多了");
                            page--;
                        }
                    }
                } else {
                    // A non-1 status shows the server message; page is stepped back if it is above
                    // 1, otherwise held at 1, so it never drops below 1.
                    DialogUtil.showToast(ActivitySelfTuiguang.this, partnerBean.getMsg());
                    if (page > 1) {
                        page--;
                    } else {
                        page = 1;
                    }
                }

            }
        });
    }


    /**
     * Each tab resets page to 1, sets its own type and reloads the plain list; the search icon
     * repeats the keyboard search checks.
     */
    @OnClick({R.id.ivBack, R.id.tb1, R.id.tb2, R.id.tb3, R.id.ivSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                back();
                break;
            // Clicking the already selected tab still reloads page 1, because changeTab only skips
            // the selection change.
            case R.id.tb1:
                changeTab(tb1);
                page = 1;
                type = 0;
                loadPartnerList();
                break;
            case R.id.tb2:
                changeTab(tb2);
                page = 1;
                type = 2;
                loadPartnerList();
                break;
            case R.id.tb3:
                changeTab(tb3);
                page = 1;
                type = 1;
                loadPartnerList();
                break;
            case R.id.ivSearch:
                if (TextUtils.isEmpty(edSearch.getText()) || "".equals(edSearch.getText().toString())) {
                    DialogUtil.showToast(ActivitySelfTuiguang.this, "请输入电话号码");
                } else if (edSearch.getText().toString().trim().length() != 11) {
                    DialogUtil.showToast(ActivitySelfTuiguang.this, "请输入正确格式的电话号码");
                } else {
                    // Same save-and-restore as the keyboard path: changeTab(tb1) can clear the
                    // box, so the number is written back before the search request reads it.
                    String mobile = edSearch.getText().toString();
                    changeTab(tb1);
                    edSearch.setText(mobile);
                    page = 1;
                    type = 0;
                    loadPartnerList(2);
                }

                break;
        }
    }

    /**
     * Moves the selected state from lastTab to tb and empties the search box, so a tab switch
     * drops any typed number; selecting the current tab again does nothing here.
     */
    private void changeTab(CustomerFragmentTab tb) {
        if (tb == lastTab) {
            return;
        }
        if (tb != null) {
            tb.setSelected(true);
        }
        if (lastTab != null) {
            lastTab.setSelected(false);
        }
        edSearch.setText("");
        lastTab = tb;

    }

    /**
     * Response of the summary request: status and msg plus a data block with the three counter
     * strings and the SMS template.
     */
    static class TopInfoBean {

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

            private String push_people;
            private String ad_people_sum;
            private String sms_template;

            public String getSms_template() {
                return sms_template;
            }

            public void setSms_template(String sms_template) {
                this.sms_template = sms_template;
            }

            public String getAd_people_sum() {
                return ad_people_sum;
            }

            public void setAd_people_sum(String ad_people_sum) {
                this.ad_people_sum = ad_people_sum;
            }

            public String getPush_people() {
                return push_people;
            }

            public void setPush_people(String push_people) {
                this.push_people = push_people;
            }

            private String attest_people;

            public String getAttest_people() {
                return attest_people;
            }

            public void setAttest_people(String attest_people) {
                this.attest_people = attest_people;
            }
        }
    }

    /**
     * Response of both list requests; data.list holds one page of rows, and null or empty lists
     * are treated as no data.
     */
    static class PartnerBean {

        private DataBean data;
        private String msg;
        private int status;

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
             * One row; every field is a string except is_pass and pass, and only pass is read when
             * deciding the verification label.
             */
            public static class ListBean {

                private String uid;
                private String mobile;
                private String nickname;
                private String headimgurl;
                private int is_pass;
                private String watch_num;
                private String buy_bean;
                private String qq_name;
                private String wx_name;
                private String inviter_num;
                private String inviter_team;
                private int pass;

                public String getInviter_num() {
                    return inviter_num;
                }

                public void setInviter_num(String inviter_num) {
                    this.inviter_num = inviter_num;
                }

                public String getInviter_team() {
                    return inviter_team;
                }

                public void setInviter_team(String inviter_team) {
                    this.inviter_team = inviter_team;
                }

                public String getWatch_num() {
                    return watch_num;
                }

                public void setWatch_num(String watch_num) {
                    this.watch_num = watch_num;
                }

                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public String getBuy_bean() {
                    return buy_bean;
                }

                public void setBuy_bean(String buy_bean) {
                    this.buy_bean = buy_bean;
                }

                public String getQq_name() {
                    return qq_name;
                }

                public void setQq_name(String qq_name) {
                    this.qq_name = qq_name;
                }

                public String getWx_name() {
                    return wx_name;
                }

                public void setWx_name(String wx_name) {
                    this.wx_name = wx_name;
                }

                public String getMobile() {
                    return mobile;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getHeadimgurl() {
                    return headimgurl;
                }

                public void setHeadimgurl(String headimgurl) {
                    this.headimgurl = headimgurl;
                }

                public int getIs_pass() {
                    return is_pass;
                }

                public void setIs_pass(int is_pass) {
                    this.is_pass = is_pass;
                }

                public int getPass() {
                    return pass;
                }

                public void setPass(int pass) {
                    this.pass = pass;
                }
            }
        }
    }

    /**
     * Draws each partner row and attaches its contact actions; it keeps a reference to whatever
     * list setData last gave it.
     */
    class PartnerAdapter extends RecyclerView.Adapter<PartnerAdapter.MyViewHolder> {

        private List<PartnerBean.DataBean.ListBean> dataList = new ArrayList<>();

        /**
         * Replaces the backing list reference and redraws all rows; the activity passes
         * partnerList here after each change.
         */
        public void setData(List<PartnerBean.DataBean.ListBean> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(ActivitySelfTuiguang.this).inflate(R.layout.item_self_tuiguang, parent, false));
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            // A null or empty avatar URL falls back to the bundled face drawable, otherwise Glide
            // loads the URL into the round image.
            Glide.with(ActivitySelfTuiguang.this).load(dataList.get(position).getHeadimgurl() == null || "".equals(dataList.get(position).getHeadimgurl()) ? R.drawable.face : dataList.get(position).getHeadimgurl()).into(holder.rivHead);
            holder.tvName.setText(dataList.get(position).getNickname());
            holder.tvTel.setText(dataList.get(position).getMobile());
            // The + "" turns a null count into the text "null" rather than passing null to
            // setText.
            holder.tvPartner.setText(dataList.get(position).getInviter_num()+"");
            holder.tvPartner2.setText(dataList.get(position).getInviter_team()+"");
            holder.tvAdBean.setText(dataList.get(position).getBuy_bean());
            holder.tvGVV.setText(dataList.get(position).getWatch_num());
            // pass equal to 1 shows one verification label; any other value, including the default
            // 0, shows the other.
            if(dataList.get(position).getPass()==1){
            holder.tvVerify.setText("未认证");
            }else{
                holder.tvVerify.setText("已认证");
            }
            // The QQ icon is shown and tagged with the name only when the name is non-empty; the
            // tag is what the click handler later copies.
            if (dataList.get(position).getQq_name() != null && !"".equals(dataList.get(position).getQq_name())) {
                holder.ivQQ.setVisibility(View.VISIBLE);
                holder.ivQQ.setTag(dataList.get(position).getQq_name());
            } else {
                holder.ivQQ.setVisibility(View.GONE);
            }
            if (dataList.get(position).getWx_name() != null && !"".equals(dataList.get(position).getWx_name())) {
                holder.ivWx.setVisibility(View.VISIBLE);
                holder.ivWx.setTag(dataList.get(position).getWx_name());
            } else {
                holder.ivWx.setVisibility(View.GONE);
            }
            // The mobile number is kept in the tag so the click handler reads the value bound to
            // this row even after the holder is recycled and rebound.
            holder.ivTel.setTag(dataList.get(position).getMobile());
            // Listeners are replaced on every bind, so each holder handles only the row it
            // currently shows.
            holder.ivQQ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String qq = holder.ivQQ.getTag() == null && !"".equals(holder.ivQQ.getTag()) ? null : holder.ivQQ.getTag().toString();
                    if (qq != null) {
                        // The toast appears only when copyToBorad reports success.
                        if (SystemUtil.copyToBorad(ActivitySelfTuiguang.this, qq)) {
                            DialogUtil.showToast(ActivitySelfTuiguang.this, "QQ号码已复制到剪切板");
                        }
                    } else {
                        DialogUtil.showToast(ActivitySelfTuiguang.this, "获取QQ号码失败，请刷新重试");
                    }
                }
            });
            holder.ivWx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String wx = holder.ivWx.getTag() == null && !"".equals(holder.ivWx.getTag()) ? null : holder.ivWx.getTag().toString();
                    if (wx != null) {
                        if (SystemUtil.copyToBorad(ActivitySelfTuiguang.this, wx)) {
                            DialogUtil.showToast(ActivitySelfTuiguang.this, "微信号码已复制到剪切板");
                        }
                    } else {
                        DialogUtil.showToast(ActivitySelfTuiguang.this, "获取微信号码失败，请刷新重试");
                    }

                }
            });
            holder.ivTel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a non-empty number is used; it is passed with telMsgTemp, which is ""
                    // when the summary request has not answered or had no template.
                    String tel = holder.ivTel.getTag() == null && !"".equals(holder.ivTel.getTag()) ? null : holder.ivTel.getTag().toString();
                    if (tel != null&&!"".equals(tel)) {
                        CommonFunction.sendPhoneMsg(ActivitySelfTuiguang.this, tel, telMsgTemp);
                    } else {
                        DialogUtil.showToast(ActivitySelfTuiguang.this, "获取电话号码失败，请刷新重试");
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        /**
         * Holds the row views bound by ButterKnife from item_self_tuiguang, which is inflated in
         * onCreateViewHolder.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.rivHead)
            RoundedImageView rivHead;
            @BindView(R.id.tvVerify)
            TextView tvVerify;
            @BindView(R.id.tvName)
            TextView tvName;
            @BindView(R.id.tvTel)
            TextView tvTel;
            @BindView(R.id.ivQQ)
            ImageView ivQQ;
            @BindView(R.id.ivWx)
            ImageView ivWx;
            @BindView(R.id.ivTel)
            ImageView ivTel;
            @BindView(R.id.tvPartner)
            TextView tvPartner;
            @BindView(R.id.tvPartner2)
            TextView tvPartner2;
            @BindView(R.id.tvAdBean)
            TextView tvAdBean;
            @BindView(R.id.tvGVV)
            TextView tvGVV;

            private MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
    /**
     * Filled by loadTopInfo and read by the row's phone action; it starts as "" so that action
     * never receives null.
     */
    private String telMsgTemp="";
}
