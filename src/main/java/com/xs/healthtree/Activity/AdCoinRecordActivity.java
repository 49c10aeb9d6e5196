/*
 * Shows the ad-coin balance, its frozen part and its notes, and pages through the ad-coin log; the
 * buttons lead on to withdrawing, giving and exchanging. RecordPager owns the list: each request
 * posts the base parameters, its own params and a page number. A reply for page 1 replaces the
 * rows, a later page appends to them, and RowAdapter draws any Row. onCreate builds the pager
 * once, and each onResume reloads page 1 and refreshes the balance and runId from the current
 * user. The send button then routes on that runId. With the default RecordBean reply, the frozen
 * amount and notes come back to the screen through IRecord.
 */
package com.xs.healthtree.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseBeanCallBack;
import com.xs.healthtree.Bean.GetUserBean;
import com.xs.healthtree.IntentKeys;
import com.xs.healthtree.Net.Constant3;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.View.AutoFitTextView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告币: balance, frozen amount, notes and the paged ad-coin log; withdraw, give to a friend or
 * exchange. Also holds the record list pieces (RecordBean, RecordPager, RowAdapter) that the other
 * record screens share.
 */
public class AdCoinRecordActivity extends BaseActivity {
    RecyclerView rvHistory;
    TextView tvNormalTitle;
    AutoFitTextView tvSum;
    SwipeToLoadLayout swipeToLoadLayout;
    TextView tvBlockNum;
    TextView tvSend;
    TextView tvGive;
    TextView tvContext;
    LinearLayout rlIntro;

    private RecordPager pager;
    /**
     * Taken from the launch bundle, then from each user reply. A null, empty or "0" value sends
     * the send button to the binding screen.
     */
    private String runId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin_record);
        ButterKnife.bind(this);
        tvNormalTitle.setText("广告币");
        findViewById(R.id.llOrders).setVisibility(View.GONE);
        // The launch bundle is optional. Without it the balance keeps the layout text until
        // loadUser answers in onResume.
        Bundle b = getIntent().getBundleExtra(IntentKeys.BUNDLE);
        if (b != null) {
            runId = b.getString("runId");
            if (b.getString(IntentKeys.ADCOIN) != null) {
                tvSum.setText(b.getString(IntentKeys.ADCOIN));
            }
        }
        // This constructor parses replies as RecordBean and makes rows not clickable. onData
        // leaves the frozen line blank when the server sends no block, and shows the notes block
        // only when notes exist.
        pager = new RecordPager(this, rvHistory, swipeToLoadLayout, findViewById(R.id.llNoData),
                "https://app-api.example/api/level/adcoinlog", new IRecord() {
            @Override
            public void onData(RecordBean.DataBean data) {
                tvBlockNum.setText(TextUtils.isEmpty(data.getBlock()) ? "" : "冻结：" + data.getBlock());
                showIntro(rlIntro, tvContext, data.getIntro());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the log restarts at page 1 and the rows already
        // loaded are replaced rather than duplicated.
        pager.load(1);
        // The balance from the user reply overrides the value passed in the launch bundle. Until
        // the reply arrives, the bundle value stays on screen.
        loadUser(new IUser() {
            @Override
            public void onUser(GetUserBean.DataBean user) {
                tvSum.setText(user.getAdcoin());
                runId = user.getRun_id();
            }
        });
    }

    public void onViewClicked(View view) {
        Bundle b = new Bundle();
        switch (view.getId()) {
            case R.id.ivBack:
                back();
                break;
            case R.id.tvSend:
                // 未绑定小程序时先去绑定
                if (runId == null || "".equals(runId) || "0".equals(runId)) {
                    b.putString("from", "ddz_ad");
                    redirectTo(ActivityTixian.class, false, b);
                } else {
                    redirectTo(ActivityTixianAd.class);
                }
                break;
            case R.id.tvGive:
                b.putString(IntentKeys.COIN_GIVE_TYPE, "ad");
                redirectTo(AdGivePreviewActivity.class, false, b);
                break;
            case R.id.tvExchange:
                redirectTo(ProductActivity.class);
                break;
        }
    }

    /**
     * A null or empty intro hides the whole block. The text is still set, so the view never keeps
     * stale notes.
     */
    public static void showIntro(View block, TextView tv, String intro) {
        block.setVisibility(TextUtils.isEmpty(intro) ? View.GONE : View.VISIBLE);
        tv.setText(intro);
    }

    public interface IUser {
        void onUser(GetUserBean.DataBean user);
    }

    /** The current user, handed on when the server answers status 1 with data. */
    public static void loadUser(final IUser iUser) {
        // onError does nothing, and a reply with another status or without data is dropped. The
        // callback therefore runs at most once, and only with data.
        NetHelper.loadGetUser(new NetHelper.IGetUser() {
            @Override
            public void onError(String errorMsg) {
            }

            @Override
            public void onSuccess(GetUserBean bean) {
                if (bean.getStatus() == 1 && bean.getData() != null) {
                    iUser.onUser(bean.getData());
                }
            }
        });
    }

    /** The notes page of one balance (type) in the web screen. */
    public static void openHelp(Activity activity, String type, String title) {
        Map<String, String> params = NetHelper.getBaseParamterMap();
        params.put("type", type);
        WebViewActivity.openContent(activity, Constant3.ADCOIN_EXCHANGE_INTRO, params, title);
    }

    /**
     * One line of the shared record list: picture (null for none), title, time and amount.
     */
    public interface Row {
        String rowPic();

        String rowTitle();

        String rowTime();

        String rowNum();
    }

    /**
     * Receives the adapter position read at click time.
     */
    public interface IRowClick {
        void onRowClick(int position);
    }

    /**
     * Called for each successful page reply that has data, before its rows are merged into the
     * list.
     */
    public interface IRecord {
        void onData(RecordBean.DataBean data);
    }

    /**
     * A paged list reply: status, message and the rows of this page.
     */
    public interface ListReply {
        int getStatus();

        String getMsg();

        List<? extends Row> rows();
    }

    /** A list reply whose data is the list of rows. */
    public static class DataList<T extends Row> implements ListReply {
        private int status;
        private String msg;
        /**
         * data may be null when a reply has no list; RecordPager then treats that page as empty.
         */
        private List<T> data;

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public List<T> rows() {
            return data;
        }
    }

    /**
     * Holds fixed values given at construction. A null pic hides the picture in RowAdapter.
     */
    public static class TextRow implements Row {
        private final String pic, title, time, num;

        public TextRow(String pic, String title, String time, String num) {
            this.pic = pic;
            this.title = title;
            this.time = time;
            this.num = num;
        }

        public String rowPic() {
            return pic;
        }

        public String rowTitle() {
            return title;
        }

        public String rowTime() {
            return time;
        }

        public String rowNum() {
            return num;
        }
    }

    public static class RowAdapter extends RecyclerView.Adapter<RowAdapter.Holder> {
        /**
         * Starts empty so getItemCount is 0 before the first setRows. setRows keeps the given list
         * itself, not a copy, so later changes to it show on the next notify.
         */
        private List<? extends Row> rows = new ArrayList<>();
        private final IRowClick click;

        public RowAdapter(IRowClick click) {
            this.click = click;
        }

        public void setRows(List<? extends Row> rows) {
            this.rows = rows;
            notifyDataSetChanged();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_self_record, parent, false));
        }

        @Override
        public void onBindViewHolder(final Holder holder, int position) {
            Row row = rows.get(position);
            // Visibility is set on every bind because holders are reused; without it, a recycled
            // holder would keep the previous row's picture state.
            holder.ivPic.setVisibility(row.rowPic() == null ? View.GONE : View.VISIBLE);
            if (row.rowPic() != null) {
                Glide.with(holder.itemView.getContext()).load(row.rowPic()).into(holder.ivPic);
            }
            holder.tvTitle.setText(row.rowTitle());
            holder.tvTime.setText(row.rowTime());
            holder.tvNum.setText(row.rowNum());
            // The listener is replaced on each bind and cleared when there is no IRowClick. The
            // position is read at click time so it follows later changes, and it can be
            // NO_POSITION (-1) while a layout change is pending.
            holder.itemView.setOnClickListener(click == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click.onRowClick(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        public static class Holder extends RecyclerView.ViewHolder {
            ImageView ivPic;
            TextView tvTitle, tvTime, tvNum;

            Holder(View view) {
                super(view);
                ivPic = view.findViewById(R.id.ivRecordPic);
                tvTitle = view.findViewById(R.id.tvRecordTitle);
                tvTime = view.findViewById(R.id.tvRecordTime);
                tvNum = view.findViewById(R.id.tvRecordNum);
            }
        }
    }

    /**
     * Paged list: page 1 (first load, pull to refresh) replaces the rows, load-more appends the next
     * page. Extra request params go into params.
     */
    public static class RecordPager {
        /**
         * Extra request fields. They are added after the base map and before page, so they can
         * override base fields but never page.
         */
        public final Map<String, String> params = new HashMap<>();
        /**
         * The list the adapter shows. Only a successful page-1 reply clears it.
         */
        public final List<Row> rows = new ArrayList<>();
        private final Activity activity;
        private final String url;
        private final View empty;
        private final Class<? extends ListReply> replyClass;
        private final IRecord iRecord;
        private final RowAdapter adapter;
        /**
         * The last page that returned rows. It moves only on a non-empty reply, so a failed or
         * empty load-more asks for the same next page again.
         */
        private int page = 1;

        public RecordPager(Activity activity, RecyclerView rv, SwipeToLoadLayout swipe, View empty, String url, IRecord iRecord) {
            this(activity, rv, swipe, empty, url, RecordBean.class, iRecord, null);
        }

        /**
         * replyClass must implement ListReply because each reply is cast to it. rv gets a vertical
         * LinearLayoutManager and this pager's adapter here.
         */
        public RecordPager(Activity activity, RecyclerView rv, final SwipeToLoadLayout swipe, View empty, String url,
                    Class<? extends ListReply> replyClass, IRecord iRecord, IRowClick click) {
            this.activity = activity;
            this.url = url;
            this.empty = empty;
            this.replyClass = replyClass;
            this.iRecord = iRecord;
            adapter = new RowAdapter(click);
            rv.setLayoutManager(new LinearLayoutManager(activity));
            rv.setAdapter(adapter);
            swipe.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Both refresh and load-more only start the request. The layout's spinner is
                    // stopped at once, before the reply arrives.
                    load(1);
                    swipe.setRefreshing(false);
                }
            });
            swipe.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Asks for the page after the last one that had rows; for example, after pages
                    // 1 and 2 have loaded, this asks for page 3.
                    load(page + 1);
                    swipe.setLoadingMore(false);
                }
            });
        }

        public void load(final int p) {
            Map<String, String> map = NetHelper.getBaseParamterMap();
            // The order matters: params overwrite base fields of the same name, and then page
            // overwrites any page set in params.
            map.putAll(params);
            map.put("page", String.valueOf(p));
            OkHttpUtils.post().url(url).params(map).build().execute(new BaseBeanCallBack(replyClass) {
                @Override
                public void onBeanResponse(Object gsonBean, int id) {
                    ListReply reply = (ListReply) gsonBean;
                    // A reply that arrives while the screen is finishing is dropped, so nothing
                    // updates a closing activity.
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    // Any status other than 1 shows the server message and leaves both rows and
                    // page unchanged.
                    if (reply.getStatus() != 1) {
                        DialogUtil.showToast(activity, reply.getMsg());
                        return;
                    }
                    if (iRecord != null && ((RecordBean) reply).getData() != null) {
                        iRecord.onData(((RecordBean) reply).getData());
                    }
                    // The list is cleared only after a good reply, so a failed refresh keeps the
                    // old rows on screen.
                    if (p == 1) {
                        rows.clear();
                    }
                    // Example: page 1 returns 10 rows, then load-more asks for page 2. An empty
                    // page 2 leaves page at 1 and shows the no-more toast, while an empty page 1
                    // simply empties the list.
                    if (reply.rows() != null && reply.rows().size() > 0) {
                        rows.addAll(reply.rows());
                        page = p;
                    } else if (p > 1) {
                        DialogUtil.showToast(activity, "没有更多了");
                    }
                    adapter.setRows(rows);
                    if (empty != null) {
                        // The empty view shows whenever no rows remain, including after a refresh
                        // that returned none.
                        empty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Reply of the record lists (ad coins, goods coins, ad beans, ad score, GVV, contributions). The
     * ad-coin log also carries the "coins received" prompt MainActivity shows.
     */
    static class RecordBean implements ListReply {
        private int status;
        private String msg;
        private DataBean data;

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public DataBean getData() {
            return data;
        }

        public List<ListBean> rows() {
            // Without data there are no rows, which RecordPager reads as an empty page.
            return data == null ? null : data.list;
        }

        public static class DataBean {
            private int prompt;
            private int prompt1;
            private String text;
            private String block;
            private String intro;
            private List<ListBean> list;

            public int getPrompt() {
                return prompt;
            }

            public int getPrompt1() {
                return prompt1;
            }

            public String getText() {
                return text;
            }

            public String getBlock() {
                return block;
            }

            public String getIntro() {
                return intro;
            }

            public List<ListBean> getList() {
                return list;
            }
        }

        public static class ListBean implements Row {
            private String msg;
            private String num;
            private String create_time;

            public String rowPic() {
                // Log rows carry no picture, so RowAdapter hides the image for them.
                return null;
            }

            public String rowTitle() {
                return msg;
            }

            public String rowTime() {
                return create_time;
            }

            public String rowNum() {
                return num;
            }
        }
    }
}
