/*
 * Shows membership levels. One request fills a ViewPager of level cards, a list of upgrade
 * requirements and a list of level benefits. All three use ItemBean, which also implements
 * AdCoinRecordActivity.Row, so the two lists reuse the shared RowAdapter without a click handler.
 * The pager opens on the user's current level when that index is in range, and the upgrade block
 * is hidden when it has nothing to show.
 */
package com.xs.healthtree.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseBeanCallBack;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.View.RecyclerViewNoScroll;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员等级: the levels as swipeable cards (opened at the user's level), what the next upgrade takes
 * and the welfare of the levels.
 */
public class SelfVipActivity extends BaseActivity {
    TextView tvNormalTitle;
    ViewPager vpVip;
    RecyclerViewNoScroll rvUpdate;
    RecyclerViewNoScroll rvWelfare;
    ImageView vBottom;
    LinearLayout llUpdate;

    /**
     * Built with no click handler and attached in onCreate; rows arrive later through setRows in
     * the response callback.
     */
    private final AdCoinRecordActivity.RowAdapter updateAdapter = new AdCoinRecordActivity.RowAdapter(null);
    private final AdCoinRecordActivity.RowAdapter welfareAdapter = new AdCoinRecordActivity.RowAdapter(null);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_vip);
        ButterKnife.bind(this);
        tvNormalTitle.setText("会员等级");
        rvUpdate.setLayoutManager(new LinearLayoutManager(this));
        rvUpdate.setAdapter(updateAdapter);
        rvWelfare.setLayoutManager(new LinearLayoutManager(this));
        rvWelfare.setAdapter(welfareAdapter);
        OkHttpUtils.post().url("https://app-server.example/api/Levels/vip").params(NetHelper.getBaseParamterMap()).build().execute(new BaseBeanCallBack(VipBean.class) {
            @Override
            public void onBeanResponse(Object gsonBean, int id) {
                VipBean bean = (VipBean) gsonBean;
                // A failed status or missing data shows the server message and leaves the pager
                // and both lists empty.
                if (bean.status != 1 || bean.data == null) {
                    DialogUtil.showToast(SelfVipActivity.this, bean.msg);
                    return;
                }
                // A null level list becomes an empty one, so getCount returns 0 instead of
                // failing.
                final List<ItemBean> levels = bean.data.levels == null ? new ArrayList<ItemBean>() : bean.data.levels;
                vpVip.setAdapter(new PagerAdapter() {
                    @Override
                    public int getCount() {
                        return levels.size();
                    }

                    @Override
                    public boolean isViewFromObject(View view, Object object) {
                        return view == object;
                    }

                    @Override
                    public Object instantiateItem(ViewGroup container, int position) {
                        // Each card is a plain TextView built in code, with title and description
                        // on two lines. instantiateItem adds it and returns it as its own key,
                        // which isViewFromObject checks by identity and destroyItem removes.
                        TextView card = new TextView(SelfVipActivity.this);
                        card.setGravity(Gravity.CENTER);
                        card.setTextColor(Color.parseColor("#FFE082"));
                        card.setText(levels.get(position).title + "\n" + levels.get(position).content);
                        container.addView(card);
                        return card;
                    }

                    @Override
                    public void destroyItem(ViewGroup container, int position, Object object) {
                        container.removeView((View) object);
                    }
                });
                // current is a zero-based index into levels. With 4 levels, current 3 opens the
                // last card, while current 4 or more leaves the pager on the first card.
                if (bean.data.current < levels.size()) {
                    vpVip.setCurrentItem(bean.data.current);
                }
                // Hidden for both a null and an empty list; the list itself is null-checked again
                // below before use.
                llUpdate.setVisibility(bean.data.update == null || bean.data.update.isEmpty() ? View.GONE : View.VISIBLE);
                if (bean.data.update != null) {
                    updateAdapter.setRows(bean.data.update);
                }
                // When welfare is null the adapter keeps what it had, which is nothing on the
                // first load.
                if (bean.data.welfare != null) {
                    welfareAdapter.setRows(bean.data.welfare);
                }
            }
        });
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.ivBack) {
            back();
        }
    }

    static class VipBean {
        private int status;
        private String msg;
        private DataBean data;

        static class DataBean {
            private int current;
            private List<ItemBean> levels;
            private List<ItemBean> update;
            private List<ItemBean> welfare;
        }
    }

    /**
     * Serves both as a level card and as a list row. rowTime returns content, so the description
     * fills the row's time slot, while a null picture and an empty number leave those slots blank.
     */
    static class ItemBean implements AdCoinRecordActivity.Row {
        private String title;
        private String content;

        public String rowPic() {
            return null;
        }

        public String rowTitle() {
            return title;
        }

        public String rowTime() {
            return content;
        }

        public String rowNum() {
            return "";
        }
    }
}
