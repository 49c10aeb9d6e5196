/*
 * Loads the ranking once in onCreate and again on each pull to refresh, then splits the reply's
 * list by position. The first three entries fill the podium views through setTop. Entries from
 * index 3 onward go to a RowAdapter borrowed from AdCoinRecordActivity, and data.text fills the
 * closing line. The list size decides whether the empty block or the podium is shown.
 * RankBean.ListBean implements the shared Row interface, so the adapter can draw rank entries
 * directly without copying them.
 */
package com.xs.healthtree.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseBeanCallBack;
import com.xs.healthtree.Net.Constant3;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.View.MyScrollview;
import com.xs.healthtree.View.RecyclerViewNoScroll;
import com.xs.healthtree.View.roundimage.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Collections;
import java.util.List;

/**
 * 排行榜: the first three on a podium, the rest in a list, and the server's closing note.
 */
public class ActivityRank extends BaseActivity {
    TextView tvNormalTitle;
    RoundedImageView head2nd;
    TextView tvName2nd;
    TextView tvCount2nd;
    RoundedImageView head1st;
    TextView tvName1st;
    TextView tvCount1st;
    RoundedImageView head3rd;
    TextView tvName3rd;
    TextView tvCount3rd;
    RecyclerViewNoScroll rvRank;
    MyScrollview swipeTarget;
    SwipeToLoadLayout swipeToLoadLayout;
    TextView tvEnd;
    LinearLayout llRankTitle;
    LinearLayout llNoData;
    RelativeLayout rlTitle;
    RelativeLayout rlTitle2;
    RelativeLayout rlTopRank;

    /**
     * Created with no click handler, so rank rows don't react to taps; it holds no rows until the
     * first successful reply.
     */
    private final AdCoinRecordActivity.RowAdapter adapter = new AdCoinRecordActivity.RowAdapter(null);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank);
        ButterKnife.bind(this);
        tvNormalTitle.setText("排行榜");
        rvRank.setLayoutManager(new LinearLayoutManager(this));
        rvRank.setAdapter(adapter);
        // Refresh re-requests the whole ranking; the spinner is cleared at once, and the views
        // change later when the reply lands.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRank();
                swipeToLoadLayout.setRefreshing(false);
            }
        });
        loadRank();
    }

    private void loadRank() {
        OkHttpUtils.post().url(Constant3.SELF_RANK).params(NetHelper.getBaseParamterMap()).build().execute(new BaseBeanCallBack(RankBean.class) {
            @Override
            public void onBeanResponse(Object gsonBean, int id) {
                RankBean bean = (RankBean) gsonBean;
                // A status other than 1, or missing data, leaves the previous ranking on screen
                // and only shows the server message.
                if (bean.getStatus() != 1 || bean.getData() == null) {
                    DialogUtil.showToast(ActivityRank.this, bean.getMsg());
                    return;
                }
                List<RankBean.ListBean> list = bean.getData().getList();
                // A null list counts as empty, so the size checks below need no null branch.
                // Example: 5 entries fill all three podium slots, show the rank title and list
                // indices 3 and 4. With 2 entries the third slot is cleared and the list title is
                // hidden.
                int size = list == null ? 0 : list.size();
                llNoData.setVisibility(size == 0 ? View.VISIBLE : View.GONE);
                rlTopRank.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
                setTop(size > 0 ? list.get(0) : null, head1st, tvName1st, tvCount1st);
                setTop(size > 1 ? list.get(1) : null, head2nd, tvName2nd, tvCount2nd);
                setTop(size > 2 ? list.get(2) : null, head3rd, tvName3rd, tvCount3rd);
                llRankTitle.setVisibility(size > 3 ? View.VISIBLE : View.GONE);
                // With 3 or fewer entries the adapter gets an empty list, so rows from an earlier,
                // longer ranking disappear.
                adapter.setRows(size > 3 ? list.subList(3, size) : Collections.<RankBean.ListBean>emptyList());
                tvEnd.setText(bean.getData().getText());
            }
        });
    }

    /**
     * Fills one podium slot; a null item clears picture, name and count so a shorter ranking after
     * refresh doesn't leave old values behind.
     */
    private void setTop(RankBean.ListBean item, RoundedImageView head, TextView name, TextView count) {
        if (item == null) {
            head.setImageDrawable(null);
            name.setText("");
            count.setText("");
            return;
        }
        // A missing or empty avatar address loads the launcher icon instead, so the slot always
        // shows some picture.
        if (item.getHeadimgurl() != null && !"".equals(item.getHeadimgurl())) {
            Glide.with(this).load(item.getHeadimgurl()).into(head);
        } else {
            Glide.with(this).load(R.mipmap.ic_launcher).into(head);
        }
        name.setText(item.getNickname());
        count.setText(item.getNum());
    }

    /**
     * Both back ids close the screen the same way.
     */
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
            case R.id.ivBack2:
                back();
                break;
        }
    }

    /**
     * Gson-mapped reply: status 1 means success, and data carries the closing text and the ranked
     * list in display order.
     */
    static class RankBean {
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

        public static class DataBean {
            private String text;
            private List<ListBean> list;

            public String getText() {
                return text;
            }

            public List<ListBean> getList() {
                return list;
            }
        }

        /**
         * rowPic turns a null avatar into "" because RowAdapter hides the picture only for null,
         * so rank rows always keep the picture slot. rowTime is always blank.
         */
        public static class ListBean implements AdCoinRecordActivity.Row {
            private String nickname;
            private String headimgurl;
            private String num;

            public String getNickname() {
                return nickname;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }

            public String getNum() {
                return num;
            }

            public String rowPic() {
                return headimgurl == null ? "" : headimgurl;
            }

            public String rowTitle() {
                return nickname;
            }

            public String rowTime() {
                return "";
            }

            public String rowNum() {
                return num;
            }
        }
    }
}
