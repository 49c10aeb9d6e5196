/*
 * Plays a sponsor video and runs a puzzle where the user rebuilds a hidden answer from word tiles,
 * then claims a cash red packet. getHotAd fetches the ad once in onCreate. Its status picks the
 * screen state, its comma-separated answer and issue strings become the slot and tile lists, and
 * its link fields drive the link bar. Both adapters read and write the shared chooseList and
 * issueDataList, and each change goes through notifyRecycle, which submits the answer via getHot
 * once every slot holds the right word. status, extra_type and linkType are kept so
 * onConfigurationChanged can rebuild the portrait layout after full-screen playback.
 */
package com.xs.healthtree.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Layout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.orhanobut.logger.Logger;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseApplication;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.GetHotAdBean;
import com.xs.healthtree.Bean.GetHotBean;
import com.xs.healthtree.Event.RefreshTreeEvent;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.CommonFunction;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.SystemUtil;
import com.xs.healthtree.View.RxTextTool;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * The bound view fields are null until ButterKnife.bind runs in onCreate, so nothing may touch
 * them before that call.
 */
public class VideoActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivleft)
    ImageView ivleft;
    @BindView(R.id.ivys)
    ImageView ivys;
    @BindView(R.id.ivzx)
    ImageView ivzx;
    @BindView(R.id.ivyx)
    ImageView ivyx;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.ivline)
    ImageView ivline;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.video_player)
    StandardGSYVideoPlayer videoPlayer;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvGetRed)
    TextView tvGetRed;
    @BindView(R.id.ivRedClose)
    ImageView ivRedClose;
    @BindView(R.id.llShare)
    LinearLayout llShare;
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.ivzs)
    ImageView ivzs;
    @BindView(R.id.tvNotice)
    TextView tvNotice;
    @BindView(R.id.ivIsHave)
    ImageView ivIsHave;
    @BindView(R.id.rl2)
    RelativeLayout rl2;
    @BindView(R.id.rlGetRed)
    RelativeLayout rlGetRed;
    @BindView(R.id.tvNotice1)
    TextView tvNotice1;
    @BindView(R.id.tvNotice2)
    TextView tvNotice2;
    @BindView(R.id.tvTakeExternalRed)
    TextView tvTakeExternalRed;
    @BindView(R.id.llExternalRed)
    LinearLayout llExternalRed;
    @BindView(R.id.relative1)
    LinearLayout relative1;

    @BindView(R.id.rvAnswer)
    RecyclerView rvAnswer;
    @BindView(R.id.rvIssue)
    RecyclerView rvIssue;
    @BindView(R.id.edTel)
    EditText edTel;
    @BindView(R.id.ivBottom)
    ImageView ivBottom;
    @BindView(R.id.tvLink)
    TextView tvLink;
    @BindView(R.id.rlLink)
    RelativeLayout rlLink;
    @BindView(R.id.tbGetRed)
    TextView tbGetRed;

    /**
     * Created only in init, so it stays null when the ad reply never reaches a state that plays
     * video, such as status 2, status 5 or a network error; onDestroy and onBackPressed check it
     * for null.
     */
    OrientationUtils orientationUtils;
    /**
     * Holds the correct word for each answer slot, in slot order. getHotAd replaces it with a
     * fixed-size Arrays.asList view, so it must never be added to or removed from.
     */
    private List<String> answerList = new ArrayList<>();
    /**
     * Holds the candidate tiles from the reply's issue string, in the order they are shown in the
     * grid.
     */
    private List<String> issueList = new ArrayList<>();
    /**
     * Holds one single-entry map per tile, from tile text to whether that tile is currently
     * picked. Index i matches issueList index i and grid position i. Entries are replaced with new
     * maps rather than edited.
     */
    private List<Map<String, Boolean>> issueDataList = new ArrayList<>();
    /**
     * Holds the picked tiles, each a single-entry map from slot index to tile text, kept sorted by
     * slot index by the insert logic in IssueRecyclerViewAdapter. Its size is the number of filled
     * slots and is compared with answerList.size() to tell when the puzzle is complete.
     */
    private List<Map<Integer, String>> chooseList = new ArrayList<>();

    /**
     * Both adapters are created up front but are attached only in initRecycle, after getHotAd has
     * filled the lists they read.
     */
    private AnswerRecyclerViewAdapter answerRecyclerViewAdapter = new AnswerRecyclerViewAdapter();
    private IssueRecyclerViewAdapter issueRecyclerViewAdapter = new IssueRecyclerViewAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);

        // The request is asynchronous, so the texts set below appear first and the ad-driven views
        // are filled only when the reply arrives.
        getHotAd();

        // brand and money come from the launching Intent; a missing extra appears as the text null
        // inside the sentence, because that is how Java concatenates a null String.
        tvNormalTitle.setText(getIntent().getStringExtra("brand") +"给你的红包");
        text1.setText("答案就在视频内。认真观看视频后，最高可领"+ getIntent().getStringExtra("money") +"元的红包。");
        // Prefills the phone field that takeExternalRed reads with the stored phone number, or
        // leaves it empty when none is saved.
        edTel.setText(SharedPreferencesUtils.getParam(this, "phone","").toString());

    }

    /**
     * These are set from the ad reply. linkType is set only on status 1, and the link fields only
     * for link types 2 and 3.
     */
    private String shareUrl;
    private String linkType;
    private String linkUrl;
    private String linkWXId;
    private String linkTitle;

    /**
     * Sharing requires a login: an empty stored user id sends the user to the login screen.
     * Otherwise the app shares shareUrl, which is still null if the ad reply has not arrived yet.
     */
    @OnClick({R.id.ivBack,R.id.llShare, R.id.tvTakeExternalRed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                back();
                break;
            case R.id.llShare:
                if ("".equals(SharedPreferencesUtils.getParam(this, "id", "").toString())){
                    startActivity(new Intent(this, ActivityLogin.class));
                } else {
                    share(null, shareUrl, null, null);
                }
                break;
            case R.id.tvTakeExternalRed:
                takeExternalRed();
                break;
        }
    }

    /**
     * status mirrors the last ad state ("1" means the puzzle is open, "3" means already claimed),
     * and getHot sets it to "3" on success. The extra_ fields describe the optional external red
     * packet and are copied from every reply that carries data.
     */
    private String status;
    private String extra_type;
    private String extra_con;
    private String extra_title;
    private String extra_money;


    /**
     * Posts the signed request for the ad named by the aid Intent extra. The timestamp is in whole
     * seconds, so 12345678 ms is sent as 12345.
     */
    private void getHotAd() {
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id",SharedPreferencesUtils.getParam(this, "id","").toString());
        params.put("token",SharedPreferencesUtils.getParam(this, "token","").toString());
        params.put("aid", getIntent().getStringExtra("aid"));
        OkHttpUtils
                .post()
                .url("https://service.example/api/draw/getHotAd")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure no view is filled, so the puzzle and video stay
                        // empty and the user only sees the toast.
                        DialogUtil.showToast(VideoActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        Logger.json(response);
                        // The extra_ fields are copied before branching on status, so a later
                        // successful getHot can show the external red packet panel without another
                        // request.
                        GetHotAdBean bean = new Gson().fromJson(response, GetHotAdBean.class);
                        status = bean.getStatus();
                        if (bean.getData() != null) {
                            extra_type = bean.getData().getExtra_type();
                            extra_title = bean.getData().getExtra_title();
                            extra_con = bean.getData().getExtra_con();
                            extra_money = bean.getData().getExtra_money();
                        }
                        // This endpoint's status codes: 1 shows the puzzle; 2 and any unknown code
                        // show the server message; 3 shows the already-claimed layout; 5 opens the
                        // invite dialog.
                        if (bean.getStatus().equals("1")) {
                            init(bean.getData().getUrl());
                            // The answer string fixes the number of slots and the issue string
                            // fixes the tiles. For example, answer "a,b" and issue "x,a,y,b" give
                            // two slots and four tiles, laid out five per row.
                            String[] answerArray = bean.getData().getAnswer().split(",");
                            String[] issueArray = bean.getData().getIssue().split(",");
                            answerList = Arrays.asList(answerArray);
                            issueList = Arrays.asList(issueArray);

                            tvTitle.setText(bean.getData().getCue());

                            // Every tile starts unpicked. issueDataList is only appended to here,
                            // and getHotAd runs once per activity, so the list ends up with one
                            // entry per tile.
                            for (int i = 0; i < issueList.size(); i++) {
                                Map<String, Boolean> map = new HashMap<>();
                                map.put(issueList.get(i), false);
                                issueDataList.add(map);
                            }
                            // Attaching the adapters only at this point means they never render
                            // against empty lists.
                            initRecycle();

                            // The claim counter appears only when both totals are present; the
                            // HTML font tags color the two numbers.
                            if (bean.getData().getMan_num() != null && bean.getData().getMan_get() != null){
                                tvNotice.setVisibility(View.VISIBLE);
                                String notice = "累计<font color='#d9962f'>" + bean.getData().getMan_num()
                                        + "</font>人领取过，共发放<font color='#d9962f'>" +
                                bean.getData().getMan_get() + "</font>红包";
                                tvNotice.setText(Html.fromHtml(notice));
                            }

                            // shareUrl is stored for the share button and linkType for rotation;
                            // showLink then sets up the link bar from the same reply.
                            shareUrl = bean.getData().getShare_url();
                            linkType = bean.getData().getTypes();
                            showLink(bean);

                        } else if (bean.getStatus().equals("2")) {
                            DialogUtil.showToast(VideoActivity.this, bean.getMsg());
                        }else if (bean.getStatus().equals("3")){
                            // In the already-claimed state the puzzle area is hidden but still
                            // takes up space (INVISIBLE). Either the external packet panel or the
                            // claimed marker is shown, depending on whether extra_type is "1".
                            rl2.setVisibility(View.INVISIBLE);
                            relative1.setVisibility(View.INVISIBLE);
                            if (bean.getData().getExtra_type() != null && "1".equals(bean.getData().getExtra_type())){
                                llExternalRed.setVisibility(View.VISIBLE);
                                tvNotice1.setText(bean.getData().getExtra_title());
                                tvNotice2.setText(bean.getData().getExtra_con());
                                tvTakeExternalRed.setText("验证并领取 "+ bean.getData().getExtra_money()+"元 红包");
                                ivIsHave.setVisibility(View.GONE);
                                tvNotice.setVisibility(View.VISIBLE);
                            }else {
                                tvNotice.setVisibility(View.INVISIBLE);
                                ivIsHave.setVisibility(View.VISIBLE);
                            }
                            tvTitle.setText(bean.getData().getCue());
                            // The video still plays in this state, and the share URL and link bar
                            // are set up as for status 1.
                            init(bean.getData().getUrl());
                            shareUrl = bean.getData().getShare_url();
                            showLink(bean);
                        }else if (bean.getStatus().equals("5")){
                            showInvite(bean.getMsg());
                        }
                        else {
                            DialogUtil.showToast(VideoActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Claims the external red packet. Blank or whitespace-only phone input only shows a toast.
     * Otherwise the phone number is posted with the same sign, timestamp and session fields as the
     * ad request, plus the is_app value.
     */
    private void takeExternalRed() {
        if (TextUtils.isEmpty(edTel.getText()) || "".equals(edTel.getText().toString().trim()))
            DialogUtil.showToast(this, "请输入电话号码");
        else {
            Map<String, String> params = new HashMap<>();
            params.put("sign", SystemUtil.getSign());
            params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            params.put("is_app", CommonFunction.getBasePostStr());
            params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
            params.put("token",SharedPreferencesUtils.getParam(this, "token","").toString());
            params.put("aid", getIntent().getStringExtra("aid"));
            params.put("mobile", edTel.getText().toString());
            OkHttpUtils
                    .post()
                    .url("https://service.example/api/draw/extraRed")
                    .params(params)
                    .build()
                    .execute(new BaseStringCallback() {
                        // Network failures are ignored here, which leaves the panel as it was so
                        // the user can tap again.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            super.onResponse(response, id);
                            RedResponse bean = new Gson().fromJson(response, RedResponse.class);
                            // This endpoint returns status as a number, unlike the string status
                            // of the two ad endpoints, so RedResponse declares it as an int.
                            if (bean.getStatus() == 1) {
                                rl2.setVisibility(View.INVISIBLE);
                                relative1.setVisibility(View.INVISIBLE);

                                ivIsHave.setVisibility(View.VISIBLE);
                                llExternalRed.setVisibility(View.GONE);
                                // Setting extra_type to "2" makes onConfigurationChanged show the
                                // claimed marker instead of the external packet panel after a
                                // rotation.
                                extra_type = "2";
                                showExternalRed(bean.getData().getText());

                            } else {
                                DialogUtil.showToast(VideoActivity.this, bean.getMsg());
                            }
                        }
                    });
        }
    }

    /**
     * Gson target for the extraRed reply: a numeric status, a message, and a data object whose
     * text is shown in the success dialog.
     */
    class RedResponse {

        private int status;
        private Video2Activity.RedResponse.DataBean data;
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

        public Video2Activity.RedResponse.DataBean getData() {
            return data;
        }

        public void setData(Video2Activity.RedResponse.DataBean data) {
            this.data = data;
        }

        class DataBean {

            private String text;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }

    /**
     * Configures the link bar by link type: 1 does nothing, 2 opens link_url in a browser via
     * ACTION_VIEW, and 3 opens a WeChat mini program whose id is link_id and whose page path is
     * link_url. Any other type leaves the bar untouched.
     */
    private void showLink(GetHotAdBean bean) {
        // Type 1 only removes the click listener and leaves visibility as the layout sets it;
        // onConfigurationChanged hides the bar for this type.
        if ("1".equals(bean.getData().getTypes())){
            rlLink.setOnClickListener(null);
        }else if ("2".equals(bean.getData().getTypes())){
            rlLink.setVisibility(View.VISIBLE);
            linkUrl = bean.getData().getLink_url();
            linkTitle = bean.getData().getLink_title();
            tvLink.setText(linkTitle);
            rlLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs the click with type "1" for the link bar; the red packet overlay logs
                    // the same link with type "2".
                    uploadCheckDetailLog("1");
                    Uri uri = Uri.parse(linkUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
        }else if ("3".equals(bean.getData().getTypes())){
            rlLink.setVisibility(View.VISIBLE);
            linkTitle = bean.getData().getLink_title();
            linkWXId = bean.getData().getLink_id();
            linkUrl = bean.getData().getLink_url();
            tvLink.setText(linkTitle);
            rlLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    uploadCheckDetailLog("1");
                    // A new IWXAPI is created on every click with the app id below, and the
                    // request opens the release build of the mini program.
                    String appId = "YOUR_WECHAT_APP_ID";
                    IWXAPI api = WXAPIFactory.createWXAPI(VideoActivity.this, appId);

                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = linkWXId; // 填小程序原始id
                    req.path = linkUrl;////拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                    api.sendReq(req);
                }
            });
        }
    }

    /**
     * Fire-and-forget GET that records a link click for this ad. Its reply and any error are
     * ignored, and the link opens without waiting for it.
     */
    private void uploadCheckDetailLog(String type) {
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("aid", getIntent().getStringExtra("aid"));
        params.put("type", type);
        OkHttpUtils
                .get()
                .url("https://service.example/api/user/urlLog")
                .params(params)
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
     * Answer slots scroll in one horizontal row and cannot take focus. The candidate tiles fill a
     * five-column grid, so ten tiles make two rows.
     */
    private void initRecycle() {
        //答案列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvAnswer.setLayoutManager(linearLayoutManager);
        rvAnswer.setAdapter(answerRecyclerViewAdapter);
        rvAnswer.setFocusable(false);
        rvAnswer.setFocusableInTouchMode(false);
        //备选题目列表
        rvIssue.setLayoutManager(new GridLayoutManager(this, 5));
        rvIssue.setAdapter(issueRecyclerViewAdapter);
    }

    /**
     * Called after every change to chooseList. It redraws both lists and, only when every slot is
     * filled, compares each slot with answerList and submits the answer on a full match.
     */
    private void notifyRecycle() {
        answerRecyclerViewAdapter.notifyDataSetChanged();
        issueRecyclerViewAdapter.notifyDataSetChanged();
        if (chooseList.size() == answerList.size()) {
            boolean isSuccess = true;
            // Flattens the single-entry maps into one slot-to-word map; for example, [{0:a},{1:b}]
            // becomes {0:a, 1:b}.
            Map<Integer, String> map = new HashMap<>();
            for (int i = 0; i < chooseList.size(); i++) {
                for (Map.Entry<Integer, String> entry : chooseList.get(i).entrySet()) {
                    int key = entry.getKey();
                    String value = entry.getValue();
                    map.put(key, value);
                }
            }
            // Any slot whose word differs from answerList at that index marks the attempt as
            // failed. A failed attempt submits nothing and leaves the red slot for the user to
            // delete.
            for (int i = 0; i < answerList.size(); i++) {
                for (Map.Entry<Integer, String> entry : map.entrySet()) {
                    int key = entry.getKey();
                    String value = entry.getValue();
                    if (key == i) {
                        if (!answerList.get(i).equals(value)) {
                            isSuccess = false;
                            break;
                        }
                    }
                }
            }
            if (isSuccess) {
                // Rebuilds the comma-joined answer from answerList. For the words a and b, the
                // loop builds ",a,b" and substring(1) drops the leading comma to give "a,b".
                String answer = "";
                for (int i = 0; i < answerList.size(); i++) {
                    answer = answer + "," + answerList.get(i);
                }
                answer = answer.substring(1);
                getHot(answer);
            }
        }
    }

    /**
     * Submits the solved answer. On status "1" it stores the reward in MainActivity.num, posts a
     * RefreshTreeEvent on EventBus, hides the puzzle and shows the reward overlay.
     */
    private void getHot(String answer) {
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id",SharedPreferencesUtils.getParam(this, "id","").toString());
        params.put("token",SharedPreferencesUtils.getParam(this, "token","").toString());
        params.put("aid", getIntent().getStringExtra("aid"));
        params.put("answer", answer);
        OkHttpUtils
                .post()
                .url("https://service.example/api/draw/getHot")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.showToast(VideoActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        Logger.json(response);
                        GetHotBean bean = new Gson().fromJson(response, GetHotBean.class);
                        if (bean.getStatus().equals("1")) {
                            DialogUtil.showToast(VideoActivity.this, bean.getMsg());
                            MainActivity.num = bean.getData().getMoney();
                            //更新树
                            EventBus.getDefault().post(new RefreshTreeEvent());

                            rl2.setVisibility(View.INVISIBLE);
                            relative1.setVisibility(View.INVISIBLE);
                            // From here on the activity behaves as the already-claimed state, so a
                            // rotation restores the claimed layout rather than the puzzle.
                            status = "3";
                            // Uses the extra_ fields saved from the ad reply to offer the external
                            // packet right after a win.
                            if (extra_type != null && "1".equals(extra_type)){
                                llExternalRed.setVisibility(View.VISIBLE);
                                tvNotice1.setText(extra_title);
                                tvNotice2.setText(extra_con);
                                tvTakeExternalRed.setText("验证并领取 "+ extra_money +"元 红包");
                                ivIsHave.setVisibility(View.GONE);
                                tvNotice.setVisibility(View.VISIBLE);
                            }else {
                                tvNotice.setVisibility(View.INVISIBLE);
                                ivIsHave.setVisibility(View.VISIBLE);
                            }
                            showRed(bean);
                        } else if ("3".equals(bean.getStatus())) {
                            showInvite(bean.getMsg());
                        } else {
                            DialogUtil.showToast(VideoActivity.this, bean.getMsg());
                        }
                    }

                    // Shows the reward overlay with the amount in yellow between white text.
                    // Tapping the close icon or the overlay itself hides it. The optional link
                    // button opens the stored link according to linkType and then hides the
                    // overlay.
                    private void showRed(GetHotBean bean) {
                        rlGetRed.setVisibility(View.VISIBLE);

                        RxTextTool.getBuilder("")
                                .setBold()
                                .setAlign(Layout.Alignment.ALIGN_CENTER)
                                .append("恭喜你获得 ").setForegroundColor(Color.parseColor("#ffffff"))
                                .append(bean.getData().getMoney()).setForegroundColor(Color.parseColor("#fef162"))
                                .append(" 现金").setForegroundColor(Color.parseColor("#ffffff"))
                                .into(tvGetRed);

                        // The link button shows the stored link title and is hidden when no title
                        // was stored.
                        if (linkTitle == null || "".equals(linkTitle))
                            tbGetRed.setVisibility(View.GONE);
                        else
                            tbGetRed.setText(linkTitle);

                        ivRedClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rlGetRed.setVisibility(View.GONE);
                            }
                        });
                        rlGetRed.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rlGetRed.setVisibility(View.GONE);
                            }
                        });
                        tbGetRed.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only link types 2 and 3 open something; for any other type a tap
                                // just closes the overlay.
                                if ("2".equals(linkType)){
                                    uploadCheckDetailLog("2");
                                    Uri uri = Uri.parse(linkUrl);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                }else if ("3".equals(linkType)){
                                    uploadCheckDetailLog("2");
                                    String appId = "YOUR_WECHAT_APP_ID";
                                    IWXAPI api = WXAPIFactory.createWXAPI(VideoActivity.this, appId);

                                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                    req.userName = linkWXId; // 填小程序原始id
                                    req.path = linkUrl;////拉起小程序页面的可带参路径，不填默认拉起小程序首页
                                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                                    api.sendReq(req);
                                }

                                rlGetRed.setVisibility(View.GONE);
                            }
                        });
                    }
                });
    }

    /**
     * Dialog telling the user that today's claims are used up. It shows the server message, or a
     * built-in text when that is null, and has one button that calls the inherited share method.
     */
    private void showInvite(String msg) {
        android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(VideoActivity.this);
        dialog.setPositiveButton("邀请好友",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        share(null);
                    }

                });
        final android.support.v7.app.AlertDialog alertDialog = dialog.create();
        TextView title = new TextView(this);
        title.setText("今日领取机会已用尽");
        title.setPadding(10, 30, 10, 10);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(18);
        title.setTextColor(Color.BLACK);
        alertDialog.setCustomTitle(title);
        alertDialog.setMessage(msg == null ? "今天您已观看视频领取红包次数已用尽\n邀请好友继续领红包" : msg);
        alertDialog.setCancelable(true);
        alertDialog.show();
        // The button is fetched after show(), because AlertDialog creates its buttons only when
        // shown. A width of -1 is MATCH_PARENT, which stretches the button between the 100 px side
        // margins.
        Button button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        LinearLayout.LayoutParams cancelBtnPara = (LinearLayout.LayoutParams) button.getLayoutParams();
        cancelBtnPara.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        cancelBtnPara.width = -1;
        cancelBtnPara.gravity = Gravity.CENTER;
        cancelBtnPara.setMargins(100, 20,
                100, 20);
        button.setLayoutParams(cancelBtnPara);
        button.setTextColor(ContextCompat.getColor(this, R.color.main_blue_color));
        button.setTextSize(16);
    }

    /**
     * Success dialog for the external packet. Its button leaves the screen through back(), while
     * tapping outside only dismisses the dialog.
     */
    private void showExternalRed(String msg) {
        android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(VideoActivity.this);
        dialog.setPositiveButton("好的",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        back();
                    }

                });
        final android.support.v7.app.AlertDialog alertDialog = dialog.create();
        TextView title = new TextView(this);
        title.setText("提示");
        title.setPadding(10, 30, 10, 10);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(18);
        title.setTextColor(Color.BLACK);
        alertDialog.setCustomTitle(title);
        TextView textView = new TextView(this);
        // The server text is shown in a custom centered view, with a built-in success text used
        // when it is null.
        textView.setText(msg == null ? "领取成功！" : msg);
        textView.setPadding(10, 10, 10, 10);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(18);
        alertDialog.setView(textView);
        alertDialog.setCancelable(true);
        alertDialog.show();
        Button button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        LinearLayout.LayoutParams cancelBtnPara = (LinearLayout.LayoutParams) button.getLayoutParams();
        cancelBtnPara.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        cancelBtnPara.width = -1;
        cancelBtnPara.gravity = Gravity.CENTER;
        cancelBtnPara.setMargins(100, 20,
                100, 20);
        button.setLayoutParams(cancelBtnPara);
        button.setTextColor(ContextCompat.getColor(this, R.color.main_blue_color));
        button.setTextSize(16);
    }

    /**
     * Starts playback of the ad video at url. The player's own back button and title are hidden, a
     * center-cropped thumbnail view is set, and full screen is handled by rotating the screen
     * through OrientationUtils.
     */
    private void init(String url) {
        videoPlayer.setUp(url, true, "测试视频");

        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.getTitleTextView().setVisibility(View.GONE);

        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        videoPlayer.setThumbImageView(imageView);

        //设置旋转
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //设置全屏按键功能,这是使用的是选择屏幕，而不是全屏
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
            }
        });

        //是否可以滑动调整
        videoPlayer.setIsTouchWiget(true);

        // The hidden back button is still wired to onBackPressed, which undoes landscape before
        // leaving.
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        videoPlayer.startPlayLogic();

    }

    /**
     * Playback follows the activity lifecycle, so the video pauses while the screen is in the
     * background and resumes on return.
     */
    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    /**
     * Releases every player held by GSYVideoManager and the orientation listener; orientationUtils
     * is null when no video was ever set up.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    /**
     * In landscape, the first back press clicks the full-screen button, which rotates back to
     * portrait. Only in portrait does back clear the player callbacks and finish with the custom
     * exit animation.
     */
    @Override
    public void onBackPressed() {
        if (orientationUtils != null && orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            videoPlayer.getFullscreenButton().performClick();
        } else {
            videoPlayer.setVideoAllCallBack(null);
            finish();
            overridePendingTransition(R.anim.activity_out, R.anim.activity_in);
            super.onBackPressed();
        }
    }


    /**
     * Landscape hides every view except the video and resizes the player. Portrait restores the
     * fixed views and rebuilds the state-dependent ones from status, extra_type and linkType,
     * since landscape set them all to GONE.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            title.setVisibility(View.GONE);

            tvTitle.setVisibility(View.GONE);
            text1.setVisibility(View.GONE);
            ivline.setVisibility(View.GONE);

            rl2.setVisibility(View.GONE);
            relative1.setVisibility(View.GONE);
            ivzs.setVisibility(View.GONE);
            ivys.setVisibility(View.GONE);
            ivzx.setVisibility(View.GONE);
            ivyx.setVisibility(View.GONE);
            ivleft.setVisibility(View.GONE);
            ivRight.setVisibility(View.GONE);
            llShare.setVisibility(View.GONE);
            rlLink.setVisibility(View.GONE);
            tvNotice.setVisibility(View.GONE);
            llExternalRed.setVisibility(View.GONE);
            ivIsHave.setVisibility(View.GONE);

            // Uses the value of BaseApplication.getScreenWidth() as the player height while in
            // landscape.
            videoPlayer.getLayoutParams().height = BaseApplication.getScreenWidth();
            StatusBarUtil.setTransparentForImageView(this, null);
            StatusBarUtil.setDarkMode(this);
        } else {
            title.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
            text1.setVisibility(View.VISIBLE);
            ivline.setVisibility(View.VISIBLE);
            ivzs.setVisibility(View.VISIBLE);
            ivys.setVisibility(View.VISIBLE);
            ivzx.setVisibility(View.VISIBLE);
            ivyx.setVisibility(View.VISIBLE);
            ivleft.setVisibility(View.VISIBLE);
            ivRight.setVisibility(View.VISIBLE);
            llShare.setVisibility(View.VISIBLE);
            // Status "1" brings back the puzzle and the counter. Status "3" brings back the
            // external packet panel when extra_type is "1", and otherwise the claimed marker. A
            // null or other status leaves these views hidden.
            if (status != null){
                if ("1".equals(status)){
                    rl2.setVisibility(View.VISIBLE);
                    relative1.setVisibility(View.VISIBLE);
                    tvNotice.setVisibility(View.VISIBLE);
                }else if ("3".equals(status)){
                    if ("1".equals(extra_type)) {
                        llExternalRed.setVisibility(View.VISIBLE);
                    }else {
                        ivIsHave.setVisibility(View.VISIBLE);
                    }
                }
            }
            // The link bar comes back for every link type except "1", including when no ad reply
            // has set linkType yet.
            if (linkType != null && "1".equals(linkType)){
                rlLink.setVisibility(View.GONE);
            }else {
                rlLink.setVisibility(View.VISIBLE);
            }

            // The portrait height comes from the y400 dimension resource.
            videoPlayer.getLayoutParams().height = (int) getResources().getDimension(R.dimen.y400);
            com.xs.healthtree.Utils.StatusBarUtil.setColor(this,getResources().getColor(R.color.white), 0);
            com.xs.healthtree.Utils.StatusBarUtil.setLightMode(this);
        }
    }

    /**
     * Renders one slot per answer word. Until a slot is filled, the code sets its text to the
     * correct word with a white border. Once filled, it shows the chosen word in green if correct,
     * or in red with a delete icon if wrong.
     */
    public class AnswerRecyclerViewAdapter extends RecyclerView.Adapter<AnswerRecyclerViewAdapter.MyViewHolder> {

        class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvAnswer)
            TextView tvAnswer;
            @BindView(R.id.ivDelete)
            ImageView ivDelete;

            private MyViewHolder(View arg0) {
                super(arg0);
                ButterKnife.bind(this, arg0);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(
                    VideoActivity.this).inflate(R.layout.item_video_answer_white, parent, false));
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            holder.tvAnswer.setText(answerList.get(position));
            // Defaults are reset on every bind because holders are recycled; without this, a
            // holder would keep the color and click listener from its previous position.
            holder.tvAnswer.setBackgroundResource(R.drawable.border_white_4);
            holder.tvAnswer.setTextColor(Color.parseColor("#ffffff"));
            holder.ivDelete.setVisibility(View.GONE);
            holder.tvAnswer.setOnClickListener(null);
            // Flattens chooseList into a slot-to-word map to find the word placed in this slot, if
            // there is one.
            Map<Integer, String> map = new HashMap<>();
            for (int i = 0; i < chooseList.size(); i++) {
                for (Map.Entry<Integer, String> entry : chooseList.get(i).entrySet()) {
                    int key = entry.getKey();
                    String value = entry.getValue();
                    map.put(key, value);
                }
            }
            for (Map.Entry<Integer, String> entry : map.entrySet()) {
                int key = entry.getKey();
                final String value = entry.getValue();
                if (key == position) {
                    holder.tvAnswer.setText(value);
                    if (value.equals(answerList.get(position))) {
                        holder.tvAnswer.setTextColor(Color.parseColor("#ffffff"));
                        holder.tvAnswer.setBackgroundResource(R.drawable.border_green);
                        holder.ivDelete.setVisibility(View.GONE);
                        holder.tvAnswer.setOnClickListener(null);
                    } else {
                        holder.tvAnswer.setTextColor(Color.parseColor("#ffffff"));
                        holder.tvAnswer.setBackgroundResource(R.drawable.border_red);
                        holder.ivDelete.setVisibility(View.VISIBLE);
                        // Tapping a wrong slot removes the entry holding this word from chooseList
                        // and marks the matching tile as unpicked in issueDataList. notifyRecycle
                        // then redraws both lists.
                        holder.tvAnswer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (chooseList.size() != 0) {
                                    // If several entries hold the tapped word, the last one found
                                    // is removed.
                                    int j = 0;
                                    for (int i = 0; i < chooseList.size(); i++) {
                                        for (Map.Entry<Integer, String> entry : chooseList.get(i).entrySet()) {
                                            String chosenValue = entry.getValue();
                                            if (chosenValue.equals(value)) {
                                                j = i;
                                            }
                                        }
                                    }
                                    chooseList.remove(j);

                                    int k = -1;
                                    for (int i = 0; i < issueDataList.size(); i++) {
                                        Map<String, Boolean> map = issueDataList.get(i);
                                        for (Map.Entry<String, Boolean> entry : map.entrySet()) {
                                            String key = entry.getKey();
                                            if (key.equals(value)) {
                                                k = i;
                                            }
                                        }
                                    }
                                    Map<String, Boolean> map = new HashMap<>();
                                    map.put(value, false);
                                    // k stays -1 when no tile has this text, and in that case the
                                    // activity ends with an error toast.
                                    if (k >= 0) {
                                        issueDataList.set(k, map);
                                        notifyRecycle();
                                    } else {
                                        finish();
                                        DialogUtil.showToast(VideoActivity.this, "发生异常！");
                                    }
                                }
                            }
                        });
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return answerList.size();
        }
    }

    /**
     * Renders the candidate tiles and handles picking. A tap on an unpicked tile places its word
     * in the lowest free slot, and a tap on a picked tile removes its word from the slots.
     */
    public class IssueRecyclerViewAdapter extends RecyclerView.Adapter<IssueRecyclerViewAdapter.MyViewHolder> {

        class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvIssue)
            TextView tvIssue;

            private MyViewHolder(View arg0) {
                super(arg0);
                ButterKnife.bind(this, arg0);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(
                    VideoActivity.this).inflate(R.layout.item_video_issue, parent, false));
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Each entry is a single-entry map, so the loop just reads its one key and flag.
            Map<String, Boolean> map = issueDataList.get(position);
            String key = "";
            boolean value = false;
            for (Map.Entry<String, Boolean> entry : map.entrySet()) {
                key = entry.getKey();
                value = entry.getValue();
            }
            holder.tvIssue.setText(key);
            if (value) {
                holder.tvIssue.setBackgroundResource(R.mipmap.issue_click);
            } else {
                holder.tvIssue.setBackgroundResource(R.mipmap.issue);
            }
            final String finalKey = key;
            // Held in a one-element array so the anonymous listener can flip it. It starts from
            // the stored flag and is written back to issueDataList after the tap.
            final boolean[] clickFlag = {value};
            holder.tvIssue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickFlag[0] = !clickFlag[0];
                    if (clickFlag[0]) {
                        if (chooseList.size() == answerList.size()) {
                            // all answer slots are filled, ignore the selection
                            clickFlag[0] = !clickFlag[0];
                            return;
                        } else {
                            boolean isAdd = false;
                            // chooseList is sorted by slot, so the first position i whose key is
                            // not i marks the lowest gap. For example, in [{0:a},{2:c}] position 1
                            // holds key 2, so {1:b} is inserted at position 1, giving
                            // [{0:a},{1:b},{2:c}].
                            outer:
                            for (int i = 0; i < chooseList.size(); i++) {
                                for (Map.Entry<Integer, String> entry : chooseList.get(i).entrySet()) {
                                    int key = entry.getKey();
                                    if (key != i) {
                                        // fill the first free answer slot
                                        Map<Integer, String> map = new HashMap<>();
                                        map.put(i, finalKey);
                                        chooseList.add(i, map);
                                        isAdd = true;
                                        break outer;
                                    }
                                }
                            }
                            // With no gap, the word goes into the next slot at the end, whose
                            // index equals the current list size.
                            if (!isAdd) {
                                Map<Integer, String> map = new HashMap<>();
                                map.put(chooseList.size(), finalKey);
                                chooseList.add(map);
                            }
                        }
                    } else {
                        // Unpicking removes the last entry whose word matches this tile.
                        int j = 0;
                        for (int i = 0; i < chooseList.size(); i++) {
                            for (Map.Entry<Integer, String> entry : chooseList.get(i).entrySet()) {
                                String value1 = entry.getValue();
                                if (value1.equals(finalKey)) {
                                    j = i;
                                }
                            }
                        }
                        chooseList.remove(j);
                    }
                    // The tile's entry is replaced with its new flag before notifyRecycle redraws
                    // both lists and rechecks the answer.
                    Map<String, Boolean> map = new HashMap<>();
                    map.put(finalKey, clickFlag[0]);
                    issueDataList.set(position, map);
                    notifyRecycle();
                }
            });
        }

        @Override
        public int getItemCount() {
            return issueDataList.size();
        }
    }
}
