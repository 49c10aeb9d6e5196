/*
 * Two pages sit behind tabs tb1 and tb2, and the highlighted tab always follows the visible page.
 * init labels the tabs and builds the page list in tab order. It attaches the list through
 * FragmentOrderAdapter and listens for page changes so a swipe moves the highlight; clickView
 * moves the pager from the other side. TypeBean is the reply FragmentFriendGroupChild parses to
 * build its type menu. init uses tb1, tb2 and vpFriend directly, so they must already be set when
 * it runs.
 */
package com.xs.healthtree.Fragment.FriendGroup;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.xs.healthtree.Adapter.FragmentOrderAdapter;
import com.xs.healthtree.Base.BaseFragment;
import com.xs.healthtree.R;
import com.xs.healthtree.View.CustomerFragmentTab2;

import java.util.ArrayList;
import java.util.List;

/**
 * 朋友圈 tab: promotion material (FragmentFriendGroupChild) and the promotion web pages
 * (FragmentFriendGroupWeb), switched by the two tabs or by swiping.
 */
public class FragmentFriendGroup extends BaseFragment {
    CustomerFragmentTab2 tb1;
    CustomerFragmentTab2 tb2;
    ViewPager vpFriend;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_friend_group;
    }

    @Override
    protected void init() {
        tb1.setTextInfo("每日素材");
        tb2.setTextInfo("推广文案");
        // List order is page order: index 0 is the material list behind tb1 and index 1 the web
        // page behind tb2. onPageSelected and clickView both depend on this order.
        List<BaseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(new FragmentFriendGroupChild());
        fragmentList.add(FragmentFriendGroupWeb.newInstance());
        // The child fragment manager makes the two page fragments belong to this fragment rather
        // than to its activity.
        vpFriend.setAdapter(new FragmentOrderAdapter(getChildFragmentManager(), fragmentList));
        vpFriend.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each selection lights exactly one tab. Any other position would clear both, but
                // the adapter holds only these two pages.
                tb1.setSelected(position == 0);
                tb2.setSelected(position == 1);
            }
        });
        // Setting the adapter does not fire onPageSelected for the starting page 0, so the first
        // tab is lit by hand.
        tb1.setSelected(true);
    }

    public void clickView(View view) {
        // Every view except tb2, including tb1 itself, goes to page 0.
        vpFriend.setCurrentItem(view.getId() == R.id.tb2 ? 1 : 0);
    }

    /**
     * Tab list reply: the material types (id, title) and the promotion pages (title, link_url).
     */
    public static class TypeBean {
        /**
         * FragmentFriendGroupChild accepts only status 1. Any other value makes it load the list
         * without a type filter.
         */
        private int status;
        private String msg;
        private List<DataBean> data;

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * id becomes the tab's tag and later the type_id parameter, and title becomes the label.
         * FragmentFriendGroupChild does not read link_url.
         */
        public static class DataBean {
            private String id;
            private String title;
            private String link_url;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getLink_url() {
                return link_url;
            }
        }
    }
}
