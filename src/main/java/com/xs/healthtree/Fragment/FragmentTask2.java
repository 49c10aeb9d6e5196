/*
 * Loads the task page from TASK_INDEX2 on every resume, on pull-to-refresh and when a
 * ClickTwoEvent arrives, then fills the header texts, video count and task list from the reply.
 * The reply is kept in task, which row clicks and the help button read later. Button clicks first
 * require login, then open the reward video, post a share event, call showSelfQrCode or open the
 * help text.
 */
package com.xs.healthtree.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.xs.healthtree.Activity.ActivityLogin;
import com.xs.healthtree.Activity.AdCoinRecordActivity;
import com.xs.healthtree.Activity.RewardVideoActivity;
import com.xs.healthtree.Activity.WebViewActivity;
import com.xs.healthtree.AppConfig;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseBeanCallBack;
import com.xs.healthtree.Base.BaseFragment;
import com.xs.healthtree.Event.ClickFriendCircleEvent;
import com.xs.healthtree.Event.ClickTwoEvent;
import com.xs.healthtree.IntentKeys;
import com.xs.healthtree.Net.Constant3;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.CommonFunction;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.View.RecyclerViewNoScroll;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.support.v7.widget.LinearLayoutManager;

import java.util.List;

/**
 * 任务 tab: watch reward videos (the timed-task video, whose reward MainActivity claims), share to
 * Moments, invite friends, plus the server's list of daily tasks.
 */
public class FragmentTask2 extends BaseFragment {
    TextView tvVideoCount;
    TextView tvBtn;
    TextView tvBtn2;
    TextView tvBtn3;
    RecyclerViewNoScroll rv2;
    LinearLayout llOrder;
    SwipeToLoadLayout swipeToLoadLayout;
    TextView tvTitle1;
    TextView tvTitle2;
    TextView tvDes2;
    TextView tvTitle3;
    TextView tvDes3;

    /**
     * Null until the first accepted reply; replaced on each later one.
     */
    private TaskBean.DataBean task;
    private AdCoinRecordActivity.RowAdapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_task2;
    }

    @Override
    protected void init() {
        rv2.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv2.setAdapter(adapter = new AdCoinRecordActivity.RowAdapter(new AdCoinRecordActivity.IRowClick() {
            @Override
            public void onRowClick(int position) {
                // Indexes task.list directly, which matches the adapter because the same list was
                // passed to setRows.
                TaskBean.ListBean item = task.list.get(position);
                CommonFunction.bannerRedirect(getActivity(), item.action, item.id, item.url);
            }
        }));
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadTask();
                // Ends the refresh indicator right away, before the asynchronous request answers,
                // so the spinner never waits for data.
                swipeToLoadLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        loadTask();
    }

    @Subscribe
    public void onEvent(ClickTwoEvent event) {
        loadTask();
    }

    private void loadTask() {
        OkHttpUtils.post().url(Constant3.TASK_INDEX2).params(NetHelper.getBaseParamterMap()).build().execute(new BaseBeanCallBack(TaskBean.class) {
            @Override
            public void onBeanResponse(Object gsonBean, int id) {
                TaskBean bean = (TaskBean) gsonBean;
                // Skips the reply unless status is 1 and data exists, and also when the fragment
                // is detached and its views may be gone.
                if (bean.status != 1 || bean.data == null || getActivity() == null) {
                    return;
                }
                task = bean.data;
                // Set without the null check the other texts get, so a null video_num empties the
                // view.
                tvVideoCount.setText(task.video_num);
                setText(tvTitle1, task.title1);
                setText(tvTitle2, task.title2);
                setText(tvDes2, task.des2);
                setText(tvTitle3, task.title3);
                setText(tvDes3, task.des3);
                llOrder.setVisibility(task.list == null || task.list.isEmpty() ? View.GONE : View.VISIBLE);
                // With a null list the adapter keeps its old rows, but they stay hidden by the
                // GONE above.
                if (task.list != null) {
                    adapter.setRows(task.list);
                }
            }
        });
    }

    /**
     * Keeps the previous text on null, so a field missing from one reply leaves the earlier value
     * showing.
     */
    private static void setText(TextView tv, String text) {
        if (text != null) {
            tv.setText(text);
        }
    }

    public void onViewClicked(View view) {
        // The login check runs before the switch, so every button, including help, sends a
        // logged-out user to ActivityLogin.
        if (!AppConfig.isLogin()) {
            startActivity(new Intent(getActivity(), ActivityLogin.class));
            return;
        }
        switch (view.getId()) {
            case R.id.tvBtn:
                Bundle b = new Bundle();
                b.putInt(IntentKeys.AD_REWARD_VIDEO_FROM, 3);
                redirectTo(RewardVideoActivity.class, false, b);
                break;
            case R.id.tvBtn2:
                // Only posts ClickFriendCircleEvent; the sharing itself is done by whatever
                // subscribes to it.
                EventBus.getDefault().post(new ClickFriendCircleEvent());
                break;
            case R.id.tvBtn3:
                CommonFunction.showSelfQrCode((BaseActivity) getActivity());
                break;
            case R.id.ivHelp:
                // Help needs a loaded task with help text; before the first reply, or when help is
                // missing, a toast shows instead.
                if (task != null && task.help != null) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("webContent", task.help);
                    intent.putExtra("title", "任务说明");
                    startActivity(intent);
                } else {
                    DialogUtil.showToast(getActivity(), "暂无说明");
                }
                break;
        }
    }

    /**
     * Reply shape read by field access only: it has no getters, but the enclosing fragment reads
     * the private fields directly, which Java allows within one top-level class.
     */
    static class TaskBean {
        private int status;
        private String msg;
        private DataBean data;

        static class DataBean {
            private String video_num;
            private String title1;
            private String title2;
            private String des2;
            private String title3;
            private String des3;
            private String help;
            private List<ListBean> list;
        }

        /**
         * Maps a task to a row: title as the title, des in the time slot, btn in the number slot
         * and no picture.
         */
        static class ListBean implements AdCoinRecordActivity.Row {
            private String id;
            private String title;
            private String des;
            private String btn;
            private String action;
            private String url;

            public String rowPic() {
                return null;
            }

            public String rowTitle() {
                return title;
            }

            public String rowTime() {
                return des;
            }

            public String rowNum() {
                return btn;
            }
        }
    }
}
