/*
 * Runs the answer quiz of a shared red packet. The video, clue, answer and offered characters
 * arrive in one response, the video plays, and the user builds the answer by tapping characters.
 * issueList feeds the grid of offered characters and chooseList the row of picked ones, both
 * through CharAdapter, and answerList is the target compared with chooseList. A full, matching
 * pick is sent to the server, and on success RefreshTreeEvent is posted before leaving.
 */
package com.xs.healthtree.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseBeanCallBack;
import com.xs.healthtree.Bean.EmptyBean;
import com.xs.healthtree.Event.RefreshTreeEvent;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 分享红包: watch the video of the shared red packet ("partition_id") and spell its answer from the
 * offered characters; a right answer joins the red packet and the tree reloads.
 */
public class VideoShareActivity extends BaseActivity {
    StandardGSYVideoPlayer videoPlayer;
    RecyclerView rvAnswer;
    RecyclerView rvIssue;
    TextView tvTitle;
    ImageView ivBack;
    TextView tvNormalTitle;
    ImageView ivline;
    RelativeLayout rl2;
    LinearLayout relative1;
    RelativeLayout title;
    ImageView ivzs;
    ImageView ivys;
    ImageView ivzx;
    ImageView ivyx;
    ImageView ivleft;
    ImageView ivRight;
    TextView tvNotice;

    /**
     * Not final because each load replaces it with a fixed-size list from Arrays.asList; it is
     * only read and compared. It stays empty until the response arrives.
     */
    private List<String> answerList = new ArrayList<>();
    private final List<String> issueList = new ArrayList<>();
    /**
     * Holds picks in tap order. Tapping a picked character removes it, and a wrong full answer
     * clears them all.
     */
    private final List<String> chooseList = new ArrayList<>();
    private CharAdapter answerAdapter, issueAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);
        String shareRedTitle = getIntent().getStringExtra("shareRedTitle");
        tvNormalTitle.setText(shareRedTitle == null ? "分享红包" : shareRedTitle);
        // The shared video layout holds views this screen does not use, so they are hidden here.
        for (int id : new int[]{R.id.llShare, R.id.rlLink, R.id.llExternalRed, R.id.ivIsHave, R.id.rlGetRed}) {
            findViewById(id).setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.text1)).setText("答案就在视频内，认真观看视频后答对即可参与瓜分红包。");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvAnswer.setLayoutManager(manager);
        rvAnswer.setAdapter(answerAdapter = new CharAdapter(R.layout.item_video_answer_white, R.id.tvAnswer, chooseList, new AdCoinRecordActivity.IRowClick() {
            @Override
            public void onRowClick(int position) {
                // Removing at the tapped position lets the user undo any single pick, not only the
                // last one.
                chooseList.remove(position);
                answerAdapter.notifyDataSetChanged();
            }
        }));
        rvIssue.setLayoutManager(new GridLayoutManager(this, 5));
        rvIssue.setAdapter(issueAdapter = new CharAdapter(R.layout.item_video_issue, R.id.tvIssue, issueList, new AdCoinRecordActivity.IRowClick() {
            @Override
            public void onRowClick(int position) {
                // Offered characters stay in the grid after being picked, so the same character
                // can be chosen more than once.
                choose(issueList.get(position));
            }
        }));
        loadVideo();
    }

    private void loadVideo() {
        Map<String, String> params = NetHelper.getBaseParamterMap();
        // String.valueOf turns a missing extra into the text "null" rather than null.
        params.put("partition_id", String.valueOf(getIntent().getStringExtra("partition_id")));
        OkHttpUtils.post().url("https://app-server.example/api/reds/getRedVideo").params(params).build().execute(new BaseBeanCallBack(RedVideoBean.class) {
            @Override
            public void onBeanResponse(Object gsonBean, int id) {
                RedVideoBean bean = (RedVideoBean) gsonBean;
                if (bean.status != 1 || bean.data == null) {
                    DialogUtil.showToast(VideoShareActivity.this, bean.msg);
                    return;
                }
                tvTitle.setText(bean.data.cue);
                // Both answer and issue are comma-separated, one entry per character. For example,
                // answer "a,b,c" needs exactly three picks in that order.
                answerList = Arrays.asList(bean.data.answer.split(","));
                issueList.clear();
                issueList.addAll(Arrays.asList(bean.data.issue.split(",")));
                issueAdapter.notifyDataSetChanged();
                videoPlayer.setUp(bean.data.url, true, "");
                videoPlayer.startPlayLogic();
            }
        });
    }

    private void choose(String value) {
        // Once the picks reach the answer's length, further taps are ignored. Before the answer
        // has loaded, answerList is empty, so every tap is ignored.
        if (chooseList.size() >= answerList.size()) {
            return;
        }
        chooseList.add(value);
        answerAdapter.notifyDataSetChanged();
        if (chooseList.size() == answerList.size()) {
            // List equality compares element by element in order, so the right characters in
            // another order count as wrong.
            if (chooseList.equals(answerList)) {
                // Joining gives the same comma form the server sent, e.g. picks a, b, c are sent
                // as "a,b,c".
                submit(android.text.TextUtils.join(",", chooseList));
            } else {
                DialogUtil.showToast(this, "答案不对，请再看看视频");
                chooseList.clear();
                answerAdapter.notifyDataSetChanged();
            }
        }
    }

    private void submit(String answer) {
        DialogUtil.showLoading(this);
        Map<String, String> params = NetHelper.getBaseParamterMap();
        params.put("partition_id", String.valueOf(getIntent().getStringExtra("partition_id")));
        params.put("answer", answer);
        OkHttpUtils.post().url("https://app-server.example/api/reds/answer").params(params).build().execute(new BaseBeanCallBack(EmptyBean.class) {
            @Override
            public void onBeanResponse(Object gsonBean, int id) {
                EmptyBean bean = (EmptyBean) gsonBean;
                DialogUtil.showToast(VideoShareActivity.this, bean.getMsg());
                // On failure only the toast appears and the picks stay; the user can still remove
                // them one by one.
                if (bean.getStatus() == 1) {
                    EventBus.getDefault().post(new RefreshTreeEvent());
                    back();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing and resuming with the activity keeps playback from running while the screen is
        // hidden.
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // releaseAllVideos frees every GSY player, not only this screen's.
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Binds a list of strings to a layout with one TextView. The list is shared, not copied, so
     * callers change it and then call notifyDataSetChanged.
     */
    class CharAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int layout, textId;
        private final List<String> items;
        private final AdCoinRecordActivity.IRowClick click;

        CharAdapter(int layout, int textId, List<String> items, AdCoinRecordActivity.IRowClick click) {
            this.layout = layout;
            this.textId = textId;
            this.items = items;
            this.click = click;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(VideoShareActivity.this).inflate(layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            TextView tv = holder.itemView.findViewById(textId);
            tv.setText(items.get(position));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it stays correct after earlier
                    // removals have shifted the items.
                    click.onRowClick(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Response of the red packet video request; answer and issue are comma-separated strings split
     * in loadVideo.
     */
    static class RedVideoBean {
        private int status;
        private String msg;
        private DataBean data;

        static class DataBean {
            private String url;
            private String cue;
            private String answer;
            private String issue;
        }
    }
}
