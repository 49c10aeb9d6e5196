/*
 * Shows an ad picture with a tap-to-fill word puzzle, and submits a fully correct fill to claim
 * the fruit count passed in the "num" extra. getHotAd loads the ad, keeps its id, o_aid and link
 * data, splits the answer and option strings into lists and then calls initRecycle. Taps handled
 * in IssueRecyclerViewAdapter change chooseList and issueDataList, then call notifyRecycle.
 * notifyRecycle redraws both lists and calls getHot only once every slot is filled with the right
 * text. Both adapters read the same three lists, so any change to them must be followed by a
 * notify call.
 */
package com.xs.healthtree.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.orhanobut.logger.Logger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.GetFruitAdBean;
import com.xs.healthtree.Bean.GetHotBean;
import com.xs.healthtree.Event.ResetTreeItemEvent;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.SystemUtil;
import com.xs.healthtree.View.roundimage.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class PictureActivity extends BaseActivity {
    @BindView(R.id.ivPic)
    RoundedImageView ivPic;
    @BindView(R.id.rvIssue)
    RecyclerView rvIssue;
    @BindView(R.id.rvAnswer)
    RecyclerView rvAnswer;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.rlAll)
    RelativeLayout rlAll;
    @BindView(R.id.rl_bottom)
    ScrollView rlBottom;
    @BindView(R.id.edTel)
    EditText edTel;
    @BindView(R.id.llShare)
    LinearLayout llShare;
    @BindView(R.id.tvTakeExternalRed)
    TextView tvTakeExternalRed;
    @BindView(R.id.llExternalRed)
    LinearLayout llExternalRed;
    @BindView(R.id.tvNotice)
    TextView tvNotice;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.tvNotice1)
    TextView tvNotice1;
    @BindView(R.id.tvNotice2)
    TextView tvNotice2;
    @BindView(R.id.tvLink)
    TextView tvLink;
    @BindView(R.id.rlLink)
    RelativeLayout rlLink;
    /**
     * Expected text for each answer slot, in slot order; set by splitting the ad's answer string
     * on commas.
     */
    private List<String> answerList = new ArrayList<>();
    /**
     * Option texts in the order the ad returned them; one tile per entry.
     */
    private List<String> issueList = new ArrayList<>();
    /**
     * One single-entry map per option tile, from the tile text to whether that tile is currently
     * selected; index matches the tile position in rvIssue.
     */
    private List<Map<String, Boolean>> issueDataList = new ArrayList<>();
    /**
     * Filled slots as single-entry maps from slot index to the chosen tile text. The list is kept
     * sorted by slot index, but after a removal a list position can hold a higher slot key, and
     * that mismatch marks the first empty slot.
     */
    private List<Map<Integer, String>> chooseList = new ArrayList<>();
    private AnswerRecyclerViewAdapter answerRecyclerViewAdapter = new AnswerRecyclerViewAdapter();
    private IssueRecyclerViewAdapter issueRecyclerViewAdapter = new IssueRecyclerViewAdapter();
    /**
     * Ad id from the getFruitAd response; sent back as "id" when the answer is submitted.
     */
    private String idString;
    /**
     * Taken from the getFruitAd response and sent back unchanged in getHot.
     */
    private String o_aid;
    private String shareUrl;
    private String shareTitle;
    OrientationUtils orientationUtils;
    /**
     * Link data for ad types 2 and 3; read later inside the rlLink click listeners, not when they
     * are set.
     */
    private String linkUrl;
    private String linkTitle;
    private String linkWXId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture);
        ButterKnife.bind(this);
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setDarkMode(this);
        // The request is asynchronous, so the lists stay empty and the adapters are not attached
        // until the response arrives.
        getHotAd();
        // The same "num" extra is sent in both requests and copied to MainActivity.fruitNum after
        // a successful claim.
        tvNumber.setText("+" + getIntent().getStringExtra("num"));
        setListener();
    }

    private void getHotAd() {
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        // Unix time in seconds, not milliseconds.
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(PictureActivity.this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(PictureActivity.this, "token", "").toString());
        params.put("aid", getIntent().getStringExtra("aid"));
        params.put("num", getIntent().getStringExtra("num"));
        // 日志中不输出token
        Map<String, String> logParams = new HashMap<>(params);
        logParams.remove("token");
        Logger.i("点击白果获取白果广告请求报文", logParams.toString());
        // Posts to the ad endpoint; every later step (lists, link button, submit ids) depends on
        // this response.
        OkHttpUtils.post().url("https://app-server.example/api/draw/getFruitAd")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.showToast(PictureActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        Logger.json(response);
                        GetFruitAdBean bean = new Gson().fromJson(response, GetFruitAdBean.class);
                        if (bean.getStatus().equals("1")) {
                            Picasso.get()
                                    .load(bean.getData().getUrl())
                                    .into(ivPic);
                            idString = bean.getData().getId();
                            o_aid = bean.getData().getO_aid();
                            shareUrl = bean.getData().getShare_url();
                            shareTitle = bean.getData().getTitle();
                            // "types" picks the link button's behaviour: 1 removes any click
                            // action, 2 opens link_url in a browser, 3 opens a WeChat mini program
                            // whose id is link_id. Any other value leaves the listener from
                            // setListener in place.
                            if ("1".equals(bean.getData().getTypes())) {
                                rlLink.setOnClickListener(null);
                            } else if ("2".equals(bean.getData().getTypes())) {
                                rlLink.setVisibility(View.VISIBLE);
                                linkUrl = bean.getData().getLink_url();
                                linkTitle=bean.getData().getLink_title();
                                tvLink.setText(linkTitle);
                                // This listener replaces the empty one set in setListener.
                                rlLink.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Uri uri = Uri.parse(linkUrl);
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(intent);
                                    }
                                });
                            } else if ("3".equals(bean.getData().getTypes())) {
                                rlLink.setVisibility(View.VISIBLE);
                                linkWXId = bean.getData().getLink_id();
                                linkUrl = bean.getData().getLink_url();
                                linkTitle=bean.getData().getLink_title();
                                tvLink.setText(linkTitle);
                                rlLink.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The click is logged to the server before the mini
                                        // program is launched; the log result is ignored.
                                        uploadCheckDetailLog();
                                        String appId = "YOUR_WX_APP_ID"; // 填应用AppId
                                        IWXAPI api = WXAPIFactory.createWXAPI(PictureActivity.this, appId);

                                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                        req.userName = linkWXId; // 填小程序原始id
                                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                                        api.sendReq(req);
                                    }
                                });
                            }
                            // For example, answer "a,b" and issue "x,a,y,b" give two answer slots
                            // and four option tiles.
                            String[] answerArray = bean.getData().getAnswer().split(",");
                            String[] issueArray = bean.getData().getIssue().split(",");
                            // Arrays.asList gives fixed-size lists, so these are only read, never
                            // resized.
                            answerList = Arrays.asList(answerArray);
                            issueList = Arrays.asList(issueArray);
                            // Every option starts unselected. The loop appends, so a second
                            // successful response would add a second set of tiles.
                            for (int i = 0; i < issueList.size(); i++) {
                                Map<String, Boolean> map = new HashMap<>();
                                map.put(issueList.get(i), false);
                                issueDataList.add(map);
                            }
                            // The adapters are attached only after the lists are filled.
                            initRecycle();
//                            初始化用户领取情况
                            if (bean.getData().getMan_num() == null || bean.getData().getMan_get() == null) {
                            } else {
                                // The claim statistics line is shown only when both man_num and
                                // man_get are present; the counts are coloured through an HTML
                                // font tag.
                                tvNotice.setVisibility(View.VISIBLE);
                                String str;
                                str = "累计<font color='#d9962f'>" + bean.getData().getMan_num() + "</font>人领取过，共发放<font color='#d9962f'>" + bean.getData().getMan_get() + "</font>白果";
                                tvNotice.setText(Html.fromHtml(str));
                            }
                        } else {
                            DialogUtil.showToast(PictureActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    private void initRecycle() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PictureActivity.this);
        // Answer slots are shown in a single horizontal row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvAnswer.setLayoutManager(linearLayoutManager);
        rvAnswer.setAdapter(answerRecyclerViewAdapter);
        rvAnswer.setFocusable(false);
        rvAnswer.setFocusableInTouchMode(false);

        // Option tiles are laid out five per row.
        rvIssue.setLayoutManager(new GridLayoutManager(this, 5));
        rvIssue.setAdapter(issueRecyclerViewAdapter);
    }

    /**
     * Called after every tile tap that changes the selection. Both lists are redrawn first, so
     * right and wrong slot colours show even when the answer is incomplete.
     */
    private void notifyRecycle() {
        answerRecyclerViewAdapter.notifyDataSetChanged();
        issueRecyclerViewAdapter.notifyDataSetChanged();
        boolean isSuccess = true;
        // The answer is checked only when the number of filled slots equals the number of answer
        // slots.
        if (chooseList.size() == answerList.size()) {
            Map<Integer, String> map = new HashMap<>();
            // Flattens chooseList into one map from slot index to chosen text; if two entries had
            // the same key, the later one wins.
            for (int i = 0; i < chooseList.size(); i++) {
                for (Map.Entry<Integer, String> entry : chooseList.get(i).entrySet()) {
                    Integer key = entry.getKey();
                    String value = entry.getValue();
                    map.put(key, value);
                }
            }

            // Stops at the first slot whose chosen text differs from the expected text. For
            // example, answerList [a,b] with choices {0:a},{1:b} passes, while {0:b},{1:a} fails
            // at slot 0.
            for (int i = 0; i < answerList.size(); i++) {
                for (Map.Entry<Integer, String> entry : map.entrySet()) {
                    Integer key = entry.getKey();
                    String s = entry.getValue();
                    if (key == i) {
                        if (!answerList.get(i).equals(s)) {
                            isSuccess = false;
                            break;
                        }
                    }
                }
                if (!isSuccess) {
                    break;
                }
            }
            // A wrong full answer does nothing here; the user has to deselect tiles, and the wrong
            // slots are already drawn in red by the answer adapter.
            if (isSuccess) {
                String answer = "";
                // Builds ",a,b" for [a,b]; substring(1) drops the leading comma so "a,b" is sent.
                for (int i = 0; i < answerList.size(); i++) {
                    answer += "," + answerList.get(i);
                }
                getHot(answer.substring(1));
            }

        }

    }

    private void setListener() {
        // Placeholder listener; getHotAd replaces it for ad types 2 and 3 and clears it for type
        // 1.
        rlLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The close image finishes the screen with the same transition used after a claim and on
        // back.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureActivity.this.finish();
                overridePendingTransition(R.anim.activity_out, R.anim.activity_in);
            }
        });
        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no stored user id, the share button opens the login screen; when logged in,
                // it does nothing.
                if ("".equals(SharedPreferencesUtils.getParam(PictureActivity.this, "id", "").toString())) {
                    startActivity(new Intent(PictureActivity.this, ActivityLogin.class));
                }
            }
        });
    }

    /**
     * Submits the comma-joined answer together with the id and o_aid saved from getHotAd. It is
     * only reached from notifyRecycle after every slot matches.
     */
    private void getHot(String answer) {
        // The loading dialog is dismissed in both onError and onResponse.
        DialogUtil.showLoading(PictureActivity.this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(PictureActivity.this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(PictureActivity.this, "token", "").toString());
        params.put("id", idString);
        params.put("o_aid", o_aid);
        params.put("num", getIntent().getStringExtra("num"));
        params.put("answer", answer);
        OkHttpUtils.post().url("https://app-server.example/api/draw/getFruit")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(PictureActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        DialogUtil.dismissLoading();
                        Logger.json(response);
                        GetHotBean bean = new Gson().fromJson(response, GetHotBean.class);
                        // Status 1 means the fruit was claimed: toast, close, tell listeners via
                        // ResetTreeItemEvent and store the claimed count in MainActivity.fruitNum.
                        // Status 2 is silently ignored; any other status shows the server message.
                        if ("1".equals(bean.getStatus())) {
                            DialogUtil.showToast(PictureActivity.this, bean.getMsg());
                            PictureActivity.this.finish();
                            overridePendingTransition(R.anim.activity_out, R.anim.activity_in);
                            EventBus.getDefault().post(new ResetTreeItemEvent());
                            String num1 = getIntent().getStringExtra("num");
                            MainActivity.fruitNum = num1;
                        } else if ("2".equals(bean.getStatus())) {
                        } else {
                            DialogUtil.showToast(PictureActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    //    上传链接点击日志
    private void uploadCheckDetailLog() {
        // Records a click on the type 3 link as a GET with type "1"; both callbacks ignore the
        // result.
        Map<String, String> params = new HashMap<String, String>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(PictureActivity.this, "id", "").toString());
        params.put("aid", getIntent().getStringExtra("aid"));
        params.put("type", "1");
        OkHttpUtils
                .get()
                .url("https://app-server.example/api/user/urlLog")
                .params(params)//增加参数
                .build()
                .execute(new BaseStringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);

                    }

                });
    }

    /**
     * Draws one cell per answer slot, colouring it by what chooseList holds for that slot.
     */
    public class AnswerRecyclerViewAdapter extends RecyclerView.Adapter<AnswerRecyclerViewAdapter.MyViewHolder> {
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(PictureActivity.this).inflate(R.layout.item_video_answer, parent, false));
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // The default text and style are set on every bind because recycled holders may still
            // carry the colours of a filled slot.
            holder.tvAnswer.setText(answerList.get(position));
            holder.tvAnswer.setBackgroundResource(R.drawable.border_white_4);
            holder.tvAnswer.setTextColor(Color.parseColor("#FF9600"));
            // The same flattening as in notifyRecycle, giving slot index to chosen text.
            Map<Integer, String> chooseMap = new HashMap<>();
            for (int i = 0; i < chooseList.size(); i++) {
                for (Map.Entry<Integer, String> entry : chooseList.get(i).entrySet()) {
                    Integer key = entry.getKey();
                    String value = entry.getValue();
                    chooseMap.put(key, value);
                }
            }
            // A filled slot shows the chosen text, with a green border when it equals the expected
            // text and red when it does not; empty slots keep the default look.
            for (Map.Entry<Integer, String> entry : chooseMap.entrySet()) {
                Integer key = entry.getKey();
                String value = entry.getValue();
                if (key == position) {
                    holder.tvAnswer.setText(value);
                    if (value.equals(answerList.get(position))) {
                        holder.tvAnswer.setTextColor(Color.parseColor("#ffffff"));
                        holder.tvAnswer.setBackgroundResource(R.drawable.border_green);
                    } else {
                        holder.tvAnswer.setTextColor(Color.parseColor("#ffffff"));
                        holder.tvAnswer.setBackgroundResource(R.drawable.border_red);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return answerList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvAnswer)
            TextView tvAnswer;

            private MyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Draws one tile per option and turns taps into changes to chooseList and issueDataList.
     */
    public class IssueRecyclerViewAdapter extends RecyclerView.Adapter<IssueRecyclerViewAdapter.MyViewHolder> {
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(PictureActivity.this).inflate(R.layout.item_video_issue, parent, false));
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Each entry holds exactly one pair, so the loop simply reads that single text and
            // flag.
            Map<String, Boolean> map = issueDataList.get(position);
            String key = "";
            boolean clickFlag = false;
            for (Map.Entry<String, Boolean> entry : map.entrySet()) {
                key = entry.getKey();
                clickFlag = entry.getValue();
            }
            holder.tvIssue.setText(key);
            if (clickFlag) {
                holder.tvIssue.setBackgroundResource(R.mipmap.issue_click);
            } else {
                holder.tvIssue.setBackgroundResource(R.mipmap.issue);
            }
            // A one-element array lets the click listener flip the flag even though it is captured
            // as a final variable. The value is re-read from issueDataList on every rebind.
            final boolean[] clickFlag1 = {clickFlag};
            final String finalKey = key;
            holder.tvIssue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickFlag1[0] = !clickFlag1[0];
                    if (clickFlag1[0]) {
                        // When every slot is already filled, selecting another tile is undone and
                        // nothing is stored or redrawn.
                        if (chooseList.size() == answerList.size()) {
                            clickFlag1[0] = !clickFlag1[0];
                            return;
                        }
                        boolean isAdd = false;
                        // Finds the first list position whose slot key differs from the position,
                        // which is the first gap left by an earlier removal, and inserts the new
                        // choice there with that slot index. For example, [{0:a},{2:c}] gets {1:d}
                        // inserted at position 1.
                        for (int i = 0; i < chooseList.size(); i++) {
                            for (Map.Entry<Integer, String> entry : chooseList.get(i).entrySet()) {
                                Integer key = entry.getKey();
                                if (key == i) {
                                    continue;
                                }
                                Map<Integer, String> chooseMap = new HashMap<>();
                                chooseMap.put(i, finalKey);
                                chooseList.add(i, chooseMap);
                                isAdd = true;
                                break;
                            }
                            if (isAdd) {
                                break;
                            }
                        }

                        // With no gap, the choice goes into the next slot after the filled ones,
                        // keyed by the current list size.
                        if (!isAdd) {
                            Map<Integer, String> chooseMap = new HashMap<>();
                            chooseMap.put(chooseList.size(), finalKey);
                            chooseList.add(chooseMap);
                        }
                    } else {
//                    判断移除第几项
                        int deletePosition = 0;
                        // Finds the entry holding this tile's text; if several match, the last one
                        // is taken. deletePosition stays 0 if none match.
                        for (int i = 0; i < chooseList.size(); i++) {
                            for (Map.Entry<Integer, String> entry : chooseList.get(i).entrySet()) {
                                String value = entry.getValue();
                                if (value.equals(finalKey)) {
                                    deletePosition = i;
                                }
                            }
                        }
                        // Removal shifts later entries down without changing their slot keys,
                        // which leaves the gap that the insertion loop above looks for.
                        chooseList.remove(deletePosition);
                    }
                    // The tile's new selected state is stored before notifyRecycle redraws the
                    // tiles from issueDataList.
                    Map<String, Boolean> newMap = new HashMap<>();
                    newMap.put(finalKey, clickFlag1[0]);
                    issueDataList.set(position, newMap);
                    notifyRecycle();
                }
            });

        }

        @Override
        public int getItemCount() {
            return issueDataList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvIssue)
            TextView tvIssue;

            private MyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    // 返回键的监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen with the same transition as the close image.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.activity_out, R.anim.activity_in);
        }
        // Returns true for every key, so other key events are consumed here as well.
        return true;
    }
}
