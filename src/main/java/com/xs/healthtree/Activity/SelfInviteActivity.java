/*
 * Shows the friends the current user invited: header totals, a banner image and a paged list,
 * under two tabs that choose between two server endpoints. onCreate selects the ad tab and calls
 * loadAdCoin, which posts the signed user parameters with the current page. Its callback rewrites
 * the totals on page 1, appends the rows to recordList and passes that list to InviteAdapter.
 * Pull-to-refresh sets page to 1 and load-more raises it before reloading, while the error,
 * non-success and empty-page paths step it back. The selection state of tvRecordAd is the shared
 * switch that both loadAdCoin and its callback read.
 */
package com.xs.healthtree.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.SystemUtil;
import com.xs.healthtree.View.MyScrollview;
import com.xs.healthtree.View.RecyclerViewNoScroll;
import com.xs.healthtree.View.roundimage.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class SelfInviteActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.ivImg)
    ImageView ivImg;
    @BindView(R.id.tvRecordAd)
    TextView tvRecordAd;
    @BindView(R.id.vSpan3)
    View vSpan3;
    @BindView(R.id.tvRecordPro)
    TextView tvRecordPro;
    @BindView(R.id.vSpan4)
    View vSpan4;
    @BindView(R.id.tvPeople)
    TextView tvPeople;
    @BindView(R.id.tvCoin)
    TextView tvCoin;
    @BindView(R.id.vLineBottom)
    View vLineBottom;
    @BindView(R.id.tvCoinTxt)
    TextView tvCoinTxt;
    @BindView(R.id.rvRecord)
    RecyclerViewNoScroll rvRecord;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    MyScrollview swipe_target;
    @BindView(R.id.tvNoInfo)
    TextView tvNoInfo;
    @BindView(R.id.llSumNum)
    LinearLayout llSumNum;

    /**
     * Rows gathered across all loaded pages. The adapter is handed this same list object, so
     * clearing or appending here changes what it shows after notifyDataSetChanged.
     */
    private List<SelfInvite.DataBean.ListBean> recordList = new ArrayList<>();
    private InviteAdapter inviteAdapter;
    /**
     * Page number sent to the server, starting at 1. It is raised before a load-more request and
     * stepped back when that request fails or comes back empty.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_invite);
        ButterKnife.bind(this);


        tvNormalTitle.setText("我邀请的好友");
        rvRecord.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is kept in inviteAdapter so the response callback can pass it new rows.
        rvRecord.setAdapter(inviteAdapter = new InviteAdapter());
        // The ad tab starts selected. loadAdCoin reads tvRecordAd.isSelected() to choose the
        // endpoint, so this must be set before the first load.
        tvRecordAd.setSelected(true);
        tvRecordPro.setSelected(false);
        // vSpan3 marks the ad tab as chosen and vSpan4 the other tab; INVISIBLE keeps their space
        // in the layout.
        vSpan3.setVisibility(View.VISIBLE);
        vSpan4.setVisibility(View.INVISIBLE);
        HashMap<String, String> map = new HashMap<>();
        map.put("name", "广告豆");
        // Logs the same analytics event as a tap on the ad tab, with the tab name as its
        // attribute.
        MobclickAgent.onEvent(this, "wode_btn_yaoqinghaoyou_gongxian", map);
        loadAdCoin();
        setListener();
    }


    private void setListener() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload runs 500 ms after the pull, and only if the activity is not
                // finishing, so no request starts for a closing screen.
                swipeToLoadLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            // Resetting to page 1 makes the response clear recordList and rewrite
                            // the totals before adding rows.
                            page = 1;
                            loadAdCoin();
                            // The spinner stops as soon as the request is sent, not when it
                            // returns; the loading dialog covers the wait.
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
                        if (!isFinishing()) {
                            // For example, page 2 becomes 3 here. If page 3 fails, comes back
                            // empty or has a non-success status, the callback sets it back to 2.
                            page += 1;
                            loadAdCoin();
                            swipeToLoadLayout.setLoadingMore(false);
                        }


                    }
                }, 500);

            }

        });


    }

    private void loadAdCoin() {
        // The error path and both response paths below dismiss this dialog.
        DialogUtil.showLoading(this);
        String url;
        HashMap<String, String> map = new HashMap<>();
        map.put("sign", SystemUtil.getSign());
        // The timestamp is Unix time in seconds: the millisecond clock divided by 1000.
        map.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // User id and token come from SharedPreferences, with an empty string given as the
        // default.
        map.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        map.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        map.put("page", "" + page);
        // The selected tab decides both the endpoint and the label over the total; the response
        // handler reads the same flag again.
        if (tvRecordAd.isSelected()){
            url = "https://app-server.example/api/user/getFriend";
            tvCoinTxt.setText("好友贡献广告币");
        }else {
            url = "https://app-server.example//api/user/getFriends";
            tvCoinTxt.setText("好友贡献商品币");
        }
        // The request is a form POST, and its result comes back through BaseStringCallback's
        // onError or onResponse.
        OkHttpUtils.post().params(map).url(url).build().execute(new BaseStringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUtil.dismissLoading();
                // A failed load-more steps page back so the next attempt requests the same page;
                // page 1 stays as it is.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // Calls the base callback with the raw response before it is parsed here.
                super.onResponse(response, id);
                // Gson maps the JSON onto SelfInvite by field names such as son_num, sums and
                // list.
                SelfInvite bean = new Gson().fromJson(response, SelfInvite.class);
                DialogUtil.dismissLoading();
                // A status of 1 counts as success; any other status shows the server's msg as a
                // toast.
                if (bean.getStatus() == 1) {
                    // Page 1 means a fresh load, so earlier rows are dropped and the header totals
                    // are rewritten.
                    if (page == 1) {
                        recordList.clear();
                        // The banner image is loaded only for the ad tab, and a null img becomes
                        // an empty string before it reaches Glide.
                        if (tvRecordAd.isSelected() && bean.getData() != null && !isFinishing()){
                            Glide.with(SelfInviteActivity.this).load(bean.getData().getImg() == null ? "" : bean.getData().getImg()).into(ivImg);

                        }
                        llSumNum.setVisibility(View.VISIBLE);
                        if (bean.getData() != null) {
                            // son_num and sums are strings from the server and are shown as they
                            // arrive.
                            tvPeople.setText(bean.getData().getSon_num());
                            tvCoin.setText(bean.getData().getSums());
                        }

                    }
                    // Rows are appended only when the list is present and non-empty. Otherwise
                    // page 1 shows the empty message and later pages undo the increment.
                    if (bean.getData() != null && bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                        rvRecord.setVisibility(View.VISIBLE);
                        tvNoInfo.setVisibility(View.GONE);
                        recordList.addAll(bean.getData().getList());
                    } else {
                        if (page == 1) {
                            tvNoInfo.setVisibility(View.VISIBLE);
                            rvRecord.setVisibility(View.GONE);
                        } else {
                            // For example, an empty page 4 sets page back to 3 and leaves
                            // recordList as it was.
                            page--;
                            DialogUtil.showToast(SelfInviteActivity.this, "没有更多了");
                        }
                    }

                    // Passes the same recordList object every time, so the adapter just redraws
                    // with the rows now in it.
                    inviteAdapter.setData(recordList);
                } else {
                    // On a non-success status, page never goes below 1.
                    if (page > 1) {
                        page--;
                    } else {
                        page = 1;
                    }
                    DialogUtil.showToast(SelfInviteActivity.this, bean.getMsg());
                }
            }
        });
    }

    /**
     * One handler serves the back button, both tabs and the banner image.
     */
    @OnClick({R.id.ivBack, R.id.tvRecordAd, R.id.tvRecordPro,R.id.ivImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                back();
                break;
            case R.id.tvRecordAd:
                HashMap<String, String> map = new HashMap<>();
                map.put("name", "广告豆");
                MobclickAgent.onEvent(this, "wode_btn_yaoqinghaoyou_gongxian", map);
                tvRecordAd.setSelected(true);
                tvRecordPro.setSelected(false);
                vSpan3.setVisibility(View.VISIBLE);
                vSpan4.setVisibility(View.INVISIBLE);
                // Switching tab resets to page 1, so the response clears the other tab's rows
                // before filling in the new ones.
                page = 1;
                loadAdCoin();
                break;
            case R.id.tvRecordPro:
                HashMap<String, String> map1 = new HashMap<>();
                map1.put("name", "商品币");
                MobclickAgent.onEvent(this, "wode_btn_yaoqinghaoyou_gongxian", map1);
                tvRecordAd.setSelected(false);
                tvRecordPro.setSelected(true);
                vSpan3.setVisibility(View.INVISIBLE);
                vSpan4.setVisibility(View.VISIBLE);
                page = 1;
                loadAdCoin();
                break;
            case R.id.ivImg:
                MobclickAgent.onEvent(this, "wode_jpg_yaoqinghaoyou");
                // The banner calls the inherited share method with null and "15" as its arguments.
                share(null, "15");
                break;
            default:
                break;
        }
    }

    /**
     * Inner rather than static, so it can use SelfInviteActivity.this as the context for inflating
     * rows.
     */
    class InviteAdapter extends RecyclerView.Adapter<InviteAdapter.MyViewHolder> {
        List<SelfInvite.DataBean.ListBean> dataList = new ArrayList<>();

        public void setData(List<SelfInvite.DataBean.ListBean> dataList) {
            // Keeps the passed list itself rather than a copy, and redraws all rows with
            // notifyDataSetChanged.
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(SelfInviteActivity.this).inflate(R.layout.item_self_invite, parent, false));
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // A null or empty head image URL is replaced by the string "1" before Picasso loads
            // it; when a load fails, the face drawable is shown.
            Picasso.get().load(dataList.get(position).getHeadimgurl() != null && !"".equals(dataList.get(position).getHeadimgurl()) ? dataList.get(position).getHeadimgurl() : "1").error(R.drawable.face).into(holder.riHead);
            holder.tvName.setText(dataList.get(position).getNickname());
            holder.tvDate.setText(dataList.get(position).getCreate_time() );
            holder.tvCoin.setText(dataList.get(position).getDevote() );
            holder.tvCoinToday.setText(dataList.get(position).getToday_advote());
            // When num is 0 the contributor block is hidden. Otherwise num goes into the
            // contributor text, and son_devote and son_today_advote fill the two amounts.
            // Visibility is set in both branches so a recycled holder does not keep the previous
            // row's state.
            if (dataList.get(position).getNum()==0){
                holder.llContributor.setVisibility(View.GONE);
            }else {
                holder.llContributor.setVisibility(View.VISIBLE);
                holder.tvContributor.setText("下级" + dataList.get(position).getNum() + "人");
                holder.tvCoinContributor.setText(dataList.get(position).getSon_devote() );
                holder.tvCoinContributorToday.setText(dataList.get(position).getSon_today_advote() );
            }


        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        /**
         * Fields are filled by ButterKnife.bind in the constructor, through the generated binding
         * class.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {


            @BindView(R.id.riHead)
            RoundedImageView riHead;
            @BindView(R.id.tvName)
            TextView tvName;
            @BindView(R.id.tvDate)
            TextView tvDate;
            @BindView(R.id.tvCoin)
            TextView tvCoin;
            @BindView(R.id.tvContributor)
            TextView tvContributor;
            @BindView(R.id.tvCoinContributor)
            TextView tvCoinContributor;
            @BindView(R.id.llContributor)
            LinearLayout llContributor;
            @BindView(R.id.tvCoinToday)
            TextView tvCoinToday;
            @BindView(R.id.tvCoinContributorToday)
            TextView tvCoinContributorToday;

            private MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * 获取我邀请的好友信息
     */
    static class SelfInvite {


        /**
         * Server status code; onResponse treats 1 as success.
         */
        private int status;
        private String msg;
        /**
         * Holds the totals, the banner image and the page's rows. It may be null, which onResponse
         * checks before each use.
         */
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
            private String son_num;
            private String sums;
            private String img;
            private List<ListBean> list;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getSums() {
                return sums;
            }

            public void setSums(String sums) {
                this.sums = sums;
            }

            public String getSon_num() {
                return son_num;
            }

            public void setSon_num(String son_num) {
                this.son_num = son_num;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * One invited friend, as shown in an InviteAdapter row.
             */
            public static class ListBean {
                private String uid;
                private String nickname;
                private String headimgurl;
                private String devote;
                private String timestamp;
                private String create_time;
                /**
                 * The only numeric field in a row; onBindViewHolder compares it with 0 to decide
                 * whether the contributor block shows.
                 */
                private int num;
                private String son_devote;
                private String today_advote;
                private String son_today_advote;

                public String getSon_today_advote() {
                    return son_today_advote;
                }

                public void setSon_today_advote(String son_today_advote) {
                    this.son_today_advote = son_today_advote;
                }

                public String getToday_advote() {
                    return today_advote;
                }

                public void setToday_advote(String today_advote) {
                    this.today_advote = today_advote;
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

                public String getTimestamp() {
                    return timestamp;
                }

                public void setTimestamp(String timestamp) {
                    this.timestamp = timestamp;
                }

                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public String getDevote() {
                    return devote;
                }

                public void setDevote(String devote) {
                    this.devote = devote;
                }

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }

                public String getSon_devote() {
                    return son_devote;
                }

                public void setSon_devote(String son_devote) {
                    this.son_devote = son_devote;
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
