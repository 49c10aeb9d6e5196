/*
 * Shows material filtered by type. init first creates a RecordPager bound to SUCAI_LIST, then
 * requests the type list and turns each type into a TextView tab in llMenu. Choosing a tab writes
 * its id into the pager's type_id parameter and reloads page 1. If the type reply is unusable, or
 * the fragment has lost its activity, the pager loads page 1 without any type_id set here. pager
 * and currentTab are the state these steps share; the pager must exist before any tab can call
 * changeTab.
 */
package com.xs.healthtree.Fragment.FriendGroup;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.xs.healthtree.Activity.AdCoinRecordActivity;
import com.xs.healthtree.Base.BaseBeanCallBack;
import com.xs.healthtree.Base.BaseFragment;
import com.xs.healthtree.Bean.EmptyBean;
import com.xs.healthtree.Net.Constant3;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.ShareUtil;
import com.xs.healthtree.Utils.SystemUtil;
import com.xs.healthtree.View.MyScrollview;
import com.xs.healthtree.View.RecyclerViewNoScroll;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;
import java.util.Map;

/**
 * 推广素材: material types as a scrolling menu and the paged material of the chosen type; tapping one
 * copies its text and shares its pictures to WeChat Moments.
 */
public class FragmentFriendGroupChild extends BaseFragment {
    LinearLayout llMenu;
    HorizontalScrollView svMenu;
    RecyclerViewNoScroll rvInfo;
    MyScrollview svInfo;
    SwipeToLoadLayout swipeToLoadLayout;
    TextView tvLoadingText;
    LinearLayout llNoData;

    private AdCoinRecordActivity.RecordPager pager;
    /**
     * The tab now shown in red. It is null until the first changeTab and is used to turn the
     * previous tab back to grey.
     */
    private View currentTab;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_friend_group_child;
    }

    @Override
    protected void init() {
        tvLoadingText.setText("暂无素材");
        pager = new AdCoinRecordActivity.RecordPager(getActivity(), rvInfo, swipeToLoadLayout, llNoData, Constant3.SUCAI_LIST,
                SucaiBean.class, null, new AdCoinRecordActivity.IRowClick() {
            @Override
            public void onRowClick(int position) {
                // pager.rows holds beans parsed as SucaiBean, so this cast matches the entity
                // class passed to the pager above.
                share((SucaiBean.ListBean) pager.rows.get(position));
            }
        });
        OkHttpUtils.post().url(Constant3.SUCAI_TYPE).params(NetHelper.getBaseParamterMap()).build().execute(new BaseBeanCallBack(FragmentFriendGroup.TypeBean.class) {
            @Override
            public void onBeanResponse(Object gsonBean, int id) {
                FragmentFriendGroup.TypeBean bean = (FragmentFriendGroup.TypeBean) gsonBean;
                // Fallback: load unfiltered material so the list still fills when no tabs can be
                // built.
                if (getActivity() == null || bean.getStatus() != 1 || bean.getData() == null || bean.getData().isEmpty()) {
                    pager.load(1);
                    return;
                }
                // Clearing first keeps a repeated reply from appending a second set of tabs.
                llMenu.removeAllViews();
                for (FragmentFriendGroup.TypeBean.DataBean type : bean.getData()) {
                    final TextView tab = new TextView(getActivity());
                    // The type id rides on the view's tag, and changeTab reads it back as the
                    // type_id parameter.
                    tab.setTag(type.getId());
                    tab.setText(type.getTitle());
                    tab.setGravity(Gravity.CENTER);
                    // Padding is in raw pixels, 30 on the left and 30 on the right.
                    tab.setPadding(30, 0, 30, 0);
                    tab.setTextColor(Color.parseColor("#666666"));
                    tab.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    tab.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            changeTab(tab);
                        }
                    });
                    llMenu.addView(tab);
                }
                // Picking the first tab triggers the first filtered load. The new view cannot
                // equal currentTab, so changeTab does not skip it.
                changeTab(llMenu.getChildAt(0));
            }
        });
    }

    private void changeTab(View tab) {
        // Tapping the tab already selected does nothing, so it causes no reload.
        if (tab == currentTab) {
            return;
        }
        if (currentTab != null) {
            ((TextView) currentTab).setTextColor(Color.parseColor("#666666"));
        }
        ((TextView) tab).setTextColor(Color.parseColor("#FF3000"));
        currentTab = tab;
        // Scrolls so the tab's left edge lands near the middle of the menu. Example: left 500 and
        // width 600 give a scroll of 500 - 300 = 200. Left 100 gives max(0, -200) = 0, so the menu
        // stays at its start.
        svMenu.smoothScrollTo(Math.max(0, tab.getLeft() - svMenu.getWidth() / 2), 0);
        // getTag returns an Object, so String.valueOf turns the stored type id back into the
        // string parameter.
        pager.params.put("type_id", String.valueOf(tab.getTag()));
        // Every type switch restarts from page 1 with the new filter.
        pager.load(1);
    }

    private void share(SucaiBean.ListBean item) {
        // Null content skips the copy. The toast appears only when copyToBorad reports success.
        if (item.content != null && SystemUtil.copyToBorad(getActivity(), item.content)) {
            DialogUtil.showToast(getActivity(), "文案已复制，分享时粘贴即可");
        }
        Map<String, String> params = NetHelper.getBaseParamterMap();
        params.put("id", item.id);
        // Reports the share to the server. The callback body is empty, so the reply has no effect
        // on the picture share below.
        OkHttpUtils.post().url(Constant3.SUCAI_SHARE_ADD).params(params).build().execute(new BaseBeanCallBack(EmptyBean.class) {
        });
        // WeChat is opened only when the item has at least one picture, so a text-only item stops
        // after the copy.
        if (item.imgs != null && !item.imgs.isEmpty()) {
            ShareUtil.shareWxPicList(getActivity(), item.imgs, 1);
        }
    }

    /**
     * A page of material whose rows are ListBean. The fields are filled by response parsing, since
     * nothing here assigns them.
     */
    static class SucaiBean extends AdCoinRecordActivity.DataList<SucaiBean.ListBean> {

        static class ListBean implements AdCoinRecordActivity.Row {
            private String id;
            private String content;
            private List<String> imgs;
            private String create_time;
            private String share_num;

            public String rowPic() {
                // The first image serves as the row picture, or null when there is none.
                return imgs == null || imgs.isEmpty() ? null : imgs.get(0);
            }

            public String rowTitle() {
                return content;
            }

            public String rowTime() {
                return create_time;
            }

            public String rowNum() {
                // Example: share_num "12" shows as 12次分享. A missing count shows an empty string.
                return share_num == null ? "" : share_num + "次分享";
            }
        }
    }
}
