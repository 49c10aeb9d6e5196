/*
 * Plays a sponsored video and runs a word quiz about it. A correct answer claims a cash reward
 * from the server, and a second reward can be tied to the user's phone number. onCreate calls
 * getHotAd, and its response sets the screen state: status "1" starts the video and builds the
 * quiz, while "3" and "4" play it with the quiz hidden. Tapping candidate words in the issue grid
 * moves them into chooseList, and notifyRecycle redraws both grids; once every answer slot is
 * filled and matches answerList, getHot submits the comma-joined answer and shows the reward
 * overlay. The status, extra_* and link* fields set by those responses are read again by
 * onConfigurationChanged to rebuild the portrait layout after a rotation.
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
import android.support.v7.app.AlertDialog;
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

public class Video2Activity extends BaseActivity{
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvNotice)
    TextView tvNotice;
    @BindView(R.id.tvNotice1)
    TextView tvNotice1;
    @BindView(R.id.tvNotice2)
    TextView tvNotice2;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.ivline)
    ImageView ivline;
    @BindView(R.id.rl2)
    RelativeLayout rl2;
    @BindView(R.id.ivIsHave)
    ImageView ivIsHave;
    @BindView(R.id.relative1)
    LinearLayout relative1;
    @BindView(R.id.ivzs)
    ImageView ivzs;
    @BindView(R.id.ivys)
    ImageView ivys;
    @BindView(R.id.ivzx)
    ImageView ivzx;
    @BindView(R.id.ivyx)
    ImageView ivyx;
    @BindView(R.id.ivleft)
    ImageView ivleft;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.edTel)
    EditText edTel;
    @BindView(R.id.ivBottom)
    ImageView ivBottom;
    @BindView(R.id.tvTakeExternalRed)
    TextView tvTakeExternalRed;
    @BindView(R.id.llExternalRed)
    LinearLayout llExternalRed;
    @BindView(R.id.rvAnswer)
    RecyclerView rvAnswer;
    @BindView(R.id.rvIssue)
    RecyclerView rvIssue;
    @BindView(R.id.llShare)
    LinearLayout llShare;
    /**
     * Correct words in slot order, split from the comma-separated answer string. Its size is the
     * number of slots the answer row shows, and it is the count that triggers checking in
     * notifyRecycle.
     */
    private List<String> answerList=new ArrayList<>();
    /**
     * Candidate words split from the comma-separated issue string; it only seeds issueDataList.
     */
    private List<String> issueList=new ArrayList<>();
    /**
     * One single-entry map per grid cell, mapping the cell's word to whether it is currently
     * placed in an answer slot. A cell's map is replaced, not edited, when its state changes.
     */
    private List<Map<String,Boolean>> issueDataList=new ArrayList<>();
    /**
     * Placed words, each a single-entry map from slot index to word. Inserting at the first gap
     * keeps entries in ascending slot order, so an entry's list index equals its slot until a
     * removal leaves a hole.
     */
    private List<Map<Integer,String>> chooseList=new ArrayList<>();
    /**
     * Both adapters read the activity's lists directly and hold no copies of their own, so every
     * change to those lists must be followed by notifyRecycle to redraw them.
     */
    private AnswerRecyclerViewAdapter answerRecyclerViewAdapter =new AnswerRecyclerViewAdapter();
    private IssueRecyclerViewAdapter issueRecyclerViewAdapter =new IssueRecyclerViewAdapter();
    @BindView(R.id.video_player)
    StandardGSYVideoPlayer videoPlayer;
    /**
     * Created in init each time a video is set up, so it stays null until a response with a
     * playable state arrives; onDestroy and onBackPressed check for that.
     */
    OrientationUtils orientationUtils;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.ivRedClose)
    ImageView ivRedClose;
    @BindView(R.id.tvGetRed)
    TextView tvGetRed;
    @BindView(R.id.tvLink)
    TextView tvLink;
    @BindView(R.id.tbGetRed)
    TextView tbGetRed;
    @BindView(R.id.rlGetRed)
    RelativeLayout rlGetRed;
    @BindView(R.id.rlLink)
    RelativeLayout rlLink;
    /**
     * Last status from getHotAd, changed to "3" after a successful getHot so that rotation
     * handling treats the reward as claimed.
     */
    private String status;

    //外链类型，2网址，3小程序
    private String linkType;
    //外链网址
    private String linkUrl;
    //外链分享title
    private String linkTitle;
    //外链分享的小程序ID
    private String linkWXId;

    //是否允许绑定手机 1允许
    private String extra_type;
    //允许绑定标题
    private String extra_title;
    //允许绑定描述
    private String extra_con;
    //允许绑定的钱
    private String extra_money;
    //视频分享url
    private String shareUrl;

    private String statue="";

    /**
     * Binds the views before getHotAd because the response callback writes into them. The title
     * and prompt read the "brand" and "money" intent extras, and the phone field is prefilled from
     * the saved "phone" preference, or an empty string when none is stored.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);
        getHotAd();
        tvNormalTitle.setText(getIntent().getStringExtra("brand")+"给你的红包");
        text1.setText("答案就在视频内。认真观看视频后，最高可领"+getIntent().getStringExtra("money")+"元的红包。");
        edTel.setText(SharedPreferencesUtils.getParam(this,"phone","").toString());
    }

    /**
     * Sharing needs a logged-in user: an empty stored "id" sends the user to the login screen
     * instead of calling share. shareUrl stays null until a status "1" or "3" response sets it.
     */
    @OnClick({R.id.ivBack, R.id.llShare, R.id.tvTakeExternalRed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                back();
                break;
            case R.id.tvTakeExternalRed:
                takeExternalRed();
                break;
            case R.id.llShare:
                if("".equals(SharedPreferencesUtils.getParam(this,"id","").toString())){
                    startActivity(new Intent(this,ActivityLogin.class));
                } else {
                    share(null, shareUrl, null, null);
                }
                break;
        }
    }

    /**
     * 获取首页广告
     */
    private void getHotAd(){
        // Every request in this screen carries the same sign, a Unix timestamp in seconds
        // (milliseconds divided by 1000) and the stored user id; missing preferences are sent as
        // empty strings.
        Map<String ,String> params=new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis()/1000));
        params.put("user_id",SharedPreferencesUtils.getParam(this,"id","").toString());
        params.put("token",SharedPreferencesUtils.getParam(this,"token","").toString());
        params.put("aid",getIntent().getStringExtra("aid"));
        OkHttpUtils
                .post()
                .url("https://api.service.example/api/draw/getHotAd")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.showToast(Video2Activity.this,"网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        Logger.json(response);
                        // The extra_* fields are copied for every status, before the status check,
                        // so getHot and onConfigurationChanged can read them later even though the
                        // phone-bound panel is not shown yet.
                        GetHotAdBean bean=new Gson().fromJson(response, GetHotAdBean.class);
                        status=bean.getStatus();
                        extra_type=bean.getData().getExtra_type();
                        extra_title=bean.getData().getExtra_title();
                        extra_con=bean.getData().getExtra_con();
                        extra_money=bean.getData().getExtra_money();
                        // Status "1" means the quiz is open. The video starts, the answer and
                        // issue strings become the slot and grid lists, and every grid cell starts
                        // unselected; for example an answer of "春,天" gives answerList [春, 天] and
                        // two slots.
                        if(bean.getStatus().equals("1")){
                            init(bean.getData().getUrl());
                            String []answer=bean.getData().getAnswer().split(",");
                            String []issue=bean.getData().getIssue().split(",");
                            // Arrays.asList gives fixed-size lists; both are only read after this
                            // point.
                            answerList=Arrays.asList(answer);
                            issueList=Arrays.asList(issue);
                            tvTitle.setText(bean.getData().getCue());
                            for(int i=0;i<issueList.size();i++){
                                Map<String,Boolean> map=new HashMap<>();
                                map.put(issueList.get(i),false);
                                issueDataList.add(map);
                            }
                            // Layout managers and adapters are attached only here, so in the other
                            // statuses both grids stay empty.
                            initRecycle();
                            // The claim counter line is shown only when both totals are present.
                            // The numbers are wrapped in font tags so that Html.fromHtml colours
                            // them.
                            if(bean.getData().getMan_num()==null||bean.getData().getMan_get()==null){

                            }else {
                                tvNotice.setVisibility(View.VISIBLE);
                                String str="累计<font color='#d9962f'>"+bean.getData().getMan_num()+"</font>人领取过，共发放<font color='#d9962f'>"
                                        +bean.getData().getMan_get()+"</font>红包";
                                tvNotice.setText(Html.fromHtml(str));
                            }
                            shareUrl=bean.getData().getShare_url();
                            showLink(bean);
                        }else if(bean.getStatus().equals("2")){
                            DialogUtil.showToast(Video2Activity.this,bean.getMsg());
                        }else if(bean.getStatus().equals("3")){
                            rl2.setVisibility(View.INVISIBLE);
                            relative1.setVisibility(View.INVISIBLE);
                            if(bean.getData().getExtra_type()!=null&&"1".equals(bean.getData().getExtra_type())){
                                llExternalRed.setVisibility(View.VISIBLE);
                                tvNotice1.setText(bean.getData().getExtra_title());
                                tvNotice2.setText(bean.getData().getExtra_con());
                                tvTakeExternalRed.setText("验证并领取 "+bean.getData().getExtra_money()+"元 红包");
                                ivIsHave.setVisibility(View.GONE);
                                tvNotice.setVisibility(View.VISIBLE);
                            }else {
                                tvNotice.setVisibility(View.INVISIBLE);
                                ivIsHave.setVisibility(View.VISIBLE);
                            }

                            tvTitle.setText(bean.getData().getCue());
                            init(bean.getData().getUrl());
                            shareUrl=bean.getData().getShare_url();
                            showLink(bean);
                            statue="3";
                        }else if(bean.getStatus().equals("4")){
                            rl2.setVisibility(View.INVISIBLE);
                            relative1.setVisibility(View.INVISIBLE);
                            tvTitle.setText(bean.getData().getCue());
                            init(bean.getData().getUrl());
                            showLink(bean);
                            DialogUtil.showToast(Video2Activity.this,bean.getMsg());
                        }else if(bean.getStatus().equals("5")){
                            showInvite(bean.getMsg());
                        } else {
                            DialogUtil.showToast(Video2Activity.this,bean.getMsg());
                        }
                    }
                });
    }

    /**
     * 验证并领取红包
     */
    private void takeExternalRed(){
        // A null or whitespace-only number is refused locally and no request is sent. A number
        // that passes is sent exactly as typed, without trimming.
        if(TextUtils.isEmpty(edTel.getText())||"".equals(edTel.getText().toString().trim())){
            DialogUtil.showToast(this,"请输入电话号码");
        }else {
            Map<String,String> params=new HashMap<>();
            params.put("sign", SystemUtil.getSign());
            params.put("timestamp", String.valueOf(System.currentTimeMillis()/1000));
            params.put("is_app", CommonFunction.getBasePostStr());
            params.put("user_id",SharedPreferencesUtils.getParam(this,"id","").toString());
            params.put("token",SharedPreferencesUtils.getParam(this,"token","").toString());
            params.put("aid",getIntent().getStringExtra("aid"));
            params.put("mobile",edTel.getText().toString());
            OkHttpUtils
                    .post()
                    .url("https://api.service.example/api/draw/extraRed")
                    .params(params)
                    .build()
                    .execute(new BaseStringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            super.onResponse(response, id);
                            // This endpoint's status is parsed as an int into RedResponse, unlike
                            // the string statuses of the other responses.
                            RedResponse bean=new Gson().fromJson(response,RedResponse.class);
                            // On success extra_type becomes "2", so onConfigurationChanged shows
                            // the claimed icon and does not bring the panel back. The dialog's
                            // button then leaves through back().
                            if(bean.getStatus()==1){
                                rl2.setVisibility(View.INVISIBLE);
                                relative1.setVisibility(View.INVISIBLE);
                                ivIsHave.setVisibility(View.VISIBLE);
                                llExternalRed.setVisibility(View.GONE);
                                extra_type="2";
                                showExternalRed(bean.getMsg());
                            }else {
                                DialogUtil.showToast(Video2Activity.this,bean.getMsg());
                            }
                        }
                    });
        }
    }

    /**
     * 显示视频外链
     */
    private void showLink(GetHotAdBean bean){
        // linkType is stored for showRed and onConfigurationChanged. Type "1" means no link, and
        // the row's click listener is cleared. Types "2" and "3" show the row and save the title,
        // URL and mini program ID that the reward overlay reuses; any other type leaves the row
        // untouched.
        linkType=bean.getData().getTypes();
        if("1".equals(bean.getData().getTypes())){
            rlLink.setOnClickListener(null);
        }else if("2".equals(bean.getData().getTypes())){
            rlLink.setVisibility(View.VISIBLE);
            linkUrl=bean.getData().getLink_url();
            linkTitle=bean.getData().getLink_title();
            tvLink.setText(linkTitle);
            rlLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    uploadCheckDetailLog("1");
                    Uri uri = Uri.parse(linkUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    startActivity(intent);
                }
            });
        }else if("3".equals(bean.getData().getTypes())){
            rlLink.setVisibility(View.VISIBLE);
            linkWXId=bean.getData().getLink_id();
            linkUrl=bean.getData().getLink_url();
            linkTitle=bean.getData().getLink_title();
            tvLink.setText(linkTitle);
            rlLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    uploadCheckDetailLog("1");
                    String appId = "YOUR_WECHAT_APP_ID";
                    IWXAPI api = WXAPIFactory.createWXAPI(Video2Activity.this, appId);
                    // 小程序的原始ID
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = linkWXId;
                    req.path = linkUrl;
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                    api.sendReq(req);
                }
            });
        }
    }

    /**
     * Reports a link click for the current aid. Type "1" comes from the link row under the video
     * and "2" from the button on the reward overlay. The response and errors are ignored, so a
     * failed log never stops the link from opening.
     */
    private void uploadCheckDetailLog(String type){
        Map<String ,String> params=new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis()/1000));
        params.put("user_id",SharedPreferencesUtils.getParam(this,"id","").toString());
        params.put("aid",getIntent().getStringExtra("aid"));
        params.put("type",type);
        OkHttpUtils
                .post()
                .url("https://api.service.example/api/user/urlLog")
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
     * The answer row scrolls horizontally and cannot take focus; the candidate words sit in a
     * five-column grid.
     */
    private void initRecycle(){
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvAnswer.setLayoutManager(linearLayoutManager);
        rvAnswer.setAdapter(answerRecyclerViewAdapter);
        rvAnswer.setFocusable(false);
        rvAnswer.setFocusableInTouchMode(false);
        rvIssue.setLayoutManager(new GridLayoutManager(this,5));
        rvIssue.setAdapter(issueRecyclerViewAdapter);
    }

    /**
     * Redraws both grids after any change to chooseList or issueDataList. It then checks the
     * answer, but only once as many words are placed as there are slots.
     */
    private void notifyRecycle(){
        answerRecyclerViewAdapter.notifyDataSetChanged();
        issueRecyclerViewAdapter.notifyDataSetChanged();
        if(chooseList.size()==answerList.size()){
            boolean isSuccess=true;
            // Flattens the single-entry maps into one slot-to-word map so that each slot can be
            // looked up by its index.
            Map<Integer,String> map=new HashMap<>();
            for(int x=0;x<chooseList.size();x++){
                for(Map.Entry<Integer,String> entry:chooseList.get(x).entrySet()){
                    int key = entry.getKey();
                    String value = entry.getValue();
                    map.put(key,value);
                }
            }
            // Any slot whose word differs from answerList clears isSuccess. The break leaves only
            // the inner loop, which is enough because the flag never returns to true.
            for(int i=0;i<answerList.size();i++){
                for(Map.Entry<Integer,String> entry:map.entrySet()){
                    int key = entry.getKey();
                    String value = entry.getValue();
                    if(key==i){
                        if(answerList.get(i).equals(value)){

                        }else {
                            isSuccess=false;
                            break;
                        }
                    }
                }
            }
            // The submitted answer is rebuilt from answerList, which the chosen words match at
            // this point. Each word gets a leading comma and the first comma is then dropped: for
            // [春, 天] the loop builds ",春,天" and substring(1) sends "春,天".
            if(isSuccess){
                String  answer="";
                for(int y=0;y<answerList.size();y++){
                    answer+=","+answerList.get(y);
                }
                getHot(answer.substring(1));
            }
        }
    }

    /**
     * Submits the completed answer. On success the tree screen is told to refresh through
     * EventBus, the quiz is hidden, status becomes "3" and the reward overlay opens. Server status
     * "3" opens the invite dialog instead.
     */
    private void getHot(String  answer){
        Map<String ,String> params=new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis()/1000));
        params.put("user_id",SharedPreferencesUtils.getParam(this,"id","").toString());
        params.put("token",SharedPreferencesUtils.getParam(this,"token","").toString());
        params.put("aid",getIntent().getStringExtra("aid"));
        params.put("answer",answer);
        OkHttpUtils
                .post()
                .url("https://api.service.example/api/draw/getHot")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.showToast(Video2Activity.this,"网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        Logger.json(response);
                        GetHotBean bean =new Gson().fromJson(response, GetHotBean.class);
                        if(bean.getStatus().equals("1")){
                            DialogUtil.showToast(Video2Activity.this,bean.getMsg());
                            EventBus.getDefault().post(new RefreshTreeEvent());
                            rl2.setVisibility(View.INVISIBLE);
                            relative1.setVisibility(View.INVISIBLE);
                            status="3";
                            // The phone-bound reward panel is filled from the extra_* values saved
                            // from the getHotAd response.
                            if(extra_type!=null&&"1".equals(extra_type)){
                                llExternalRed.setVisibility(View.VISIBLE);
                                tvNotice1.setText(extra_title);
                                tvNotice2.setText(extra_con);
                                tvTakeExternalRed.setText("验证并领取 "+extra_money+"元 红包");
                                ivIsHave.setVisibility(View.GONE);
                                tvNotice.setVisibility(View.VISIBLE);
                            }else {
                                tvNotice.setVisibility(View.INVISIBLE);
                                ivIsHave.setVisibility(View.VISIBLE);
                            }
                            showRed(bean);
                        }else if("3".equals(bean.getStatus())){
                            showInvite(bean.getMsg());
                        } else {
                            DialogUtil.showToast(Video2Activity.this,bean.getMsg());
                        }
                    }

                    // Shows the overlay with the amount in yellow between white text. Its button
                    // carries the link title and is hidden when there is none. Tapping it follows
                    // the same linkType rules as the link row but logs type "2", and it closes the
                    // overlay even when linkType is "1" or unset.
                    private void showRed(GetHotBean bean){
                        rlGetRed.setVisibility(View.VISIBLE);
                        RxTextTool.getBuilder("").setBold().setAlign(Layout.Alignment.ALIGN_CENTER)
                                .append("恭喜你获得 ").setForegroundColor(Color.parseColor("#ffffff"))
                                .append(bean.getData().getMoney()).setForegroundColor(Color.parseColor("#fef162"))
                                .append(" 现金").setForegroundColor(Color.parseColor("#ffffff"))
                                .into(tvGetRed);
                        if(linkTitle!=null&&!"".equals(linkTitle)){
                            tbGetRed.setText(linkTitle);
                        }else {
                            tbGetRed.setVisibility(View.GONE);
                        }
                        // Both the close icon and a tap anywhere on the overlay dismiss it.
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
                                if("2".equals(linkType)){
                                    uploadCheckDetailLog("2");
                                    Uri uri = Uri.parse(linkUrl);
                                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                                    startActivity(intent);
                                }else if("3".equals(linkType)){
                                    uploadCheckDetailLog("2");
                                    String appId = "YOUR_WECHAT_APP_ID";
                                    IWXAPI api = WXAPIFactory.createWXAPI(Video2Activity.this, appId);
                                    // 小程序的原始ID
                                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                    req.userName = linkWXId;
                                    req.path = linkUrl;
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
     * Tells the user that today's claims are used up and offers an invite through share. A server
     * message replaces the default text when one is present.
     */
    private void showInvite(String msg){
        AlertDialog.Builder dialog=new AlertDialog.Builder(this);
        dialog.setPositiveButton("邀请好友", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                share(null);
            }
        });

        AlertDialog alertDialog=dialog.create();
        TextView title = new TextView(this);
        title.setText("今日领取机会已用尽");// 这里是标题
        title.setPadding(10, 30, 10, 10);// 设置偏移
        title.setGravity(Gravity.CENTER);//设置居中
        title.setTextSize(18);// 设置字体大小
        title.setTextColor(Color.BLACK);// 字体颜色
        alertDialog.setCustomTitle(title);
        alertDialog.setMessage(msg==null?"今天您已观看视频领取红包次数已用尽\n邀请好友继续领红包":msg);
        alertDialog.setCancelable(true);
        alertDialog.show();
        // The button is fetched only after show(), because AlertDialog creates its button views at
        // that point. Its layout params are cast to LinearLayout.LayoutParams so the button can
        // stretch across the dialog with 100-pixel side margins.
        Button button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);

        LinearLayout.LayoutParams cancelBtnPara = (LinearLayout.LayoutParams)button.getLayoutParams();

        cancelBtnPara.height = LinearLayout.LayoutParams.WRAP_CONTENT;

        cancelBtnPara.width = LinearLayout.LayoutParams.FILL_PARENT;

        cancelBtnPara.gravity= Gravity.CENTER;
        cancelBtnPara.setMargins(100,20,100,20);

//设置layoutParams

        button.setLayoutParams(cancelBtnPara);
        button.setTextColor(ContextCompat.getColor(this, R.color.main_blue_color));
        button.setTextSize(16);
    }

    /**
     * Confirms the phone-bound reward; its only button leaves the screen through back(). The
     * message goes into a custom centred TextView, with a default text when the server sends none.
     */
    private void showExternalRed(String msg){
        AlertDialog.Builder dialog=new AlertDialog.Builder(this);
        dialog.setPositiveButton("好的", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                back();
            }
        });

        AlertDialog alertDialog=dialog.create();
        TextView title = new TextView(this);
        title.setText("提示");// 这里是标题
        title.setPadding(10, 30, 10, 10);// 设置偏移
        title.setGravity(Gravity.CENTER);//设置居中
        title.setTextSize(18);// 设置字体大小
        title.setTextColor(Color.BLACK);// 字体颜色
        alertDialog.setCustomTitle(title);

        TextView msgtv = new TextView(this);
        msgtv.setText(msg==null?"领取成功！":msg);// 这里是内容
        msgtv.setPadding(10, 10, 10, 10);// 设置偏移
        msgtv.setGravity(Gravity.CENTER);//设置居中
        msgtv.setTextSize(18);// 设置字体大小
        alertDialog.setView(msgtv);

        alertDialog.setCancelable(true);
        alertDialog.show();
        // Styled the same way as in showInvite, so this too must run after show().
        Button button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);

        LinearLayout.LayoutParams cancelBtnPara = (LinearLayout.LayoutParams)button.getLayoutParams();

        cancelBtnPara.height = LinearLayout.LayoutParams.WRAP_CONTENT;

        cancelBtnPara.width = LinearLayout.LayoutParams.FILL_PARENT;

        cancelBtnPara.gravity= Gravity.CENTER;
        cancelBtnPara.setMargins(100,20,100,20);

//设置layoutParams

        button.setLayoutParams(cancelBtnPara);
        button.setTextColor(ContextCompat.getColor(this, R.color.main_blue_color));
        button.setTextSize(16);
    }



    /**
     * Gson model for the extraRed response; only status and msg are read in this screen.
     */
    class RedResponse{

        private int status;
        private String msg;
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
     * Sets up the player for url and starts playback at once. The built-in back button and title
     * are hidden, and the thumbnail is a blank centre-cropped ImageView. A new OrientationUtils
     * replaces any earlier one, and the fullscreen button rotates the activity through it instead
     * of opening a separate fullscreen window.
     */
    private void init(String url) {
        videoPlayer.setUp(url, true, "测试视频");

        //隐藏返回键和title
        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.getTitleTextView().setVisibility(View.GONE);

        //设置封面和旋转
        ImageView imageView=new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        videoPlayer.setThumbImageView(imageView);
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

        //设置返回按键功能
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Playback begins as soon as the response arrives, without waiting for a tap.
        videoPlayer.startPlayLogic();

    }

    /**
     * The player is paused and resumed along with the activity, so the video does not keep playing
     * while the screen is in the background.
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
     * Releases every player held by GSYVideoManager and also the orientation listener. The null
     * check covers the case where no response ever reached init.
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
     * In landscape, back first clicks the fullscreen button, which rotates the screen back through
     * OrientationUtils, and the activity stays open. Otherwise the player's callbacks are cleared
     * before the activity finishes with the custom transition.
     */
    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils != null && orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            videoPlayer.getFullscreenButton().performClick();
            return;
        }
        //释放所有
        videoPlayer.setVideoAllCallBack(null);
        finish();
        overridePendingTransition(R.anim.activity_out,R.anim.activity_in);
        super.onBackPressed();
    }

    /**
     * Landscape hides everything except the player and sets its height to
     * BaseApplication.getScreenWidth(). Portrait restores the fixed views, then the
     * state-dependent ones from status and extra_type: "1" brings back the quiz and counter, "3"
     * brings back the phone-bound panel or the claimed icon, and other statuses leave them hidden.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //配置改变处理
        if(newConfig.orientation==Configuration.ORIENTATION_LANDSCAPE){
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
            videoPlayer.getLayoutParams().height= BaseApplication.getScreenWidth();
            StatusBarUtil.setTransparentForImageView(this, null);
            StatusBarUtil.setDarkMode(this);
        }else {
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
            if(status!=null){
                if("1".equals(status)){
                    rl2.setVisibility(View.VISIBLE);
                    relative1.setVisibility(View.VISIBLE);
                    tvNotice.setVisibility(View.VISIBLE);
                }else if("3".equals(status)){
                    if("1".equals(extra_type)){
                        llExternalRed.setVisibility(View.VISIBLE);
                    }else {
                        ivIsHave.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Only type "1" hides the link row; any other value, including null before the
            // response arrives, shows it.
            if(linkType!=null&&"1".equals(linkType)){
                rlLink.setVisibility(View.GONE);
            }else {
                rlLink.setVisibility(View.VISIBLE);
            }
            // Returns the player to its portrait height and restores the white status bar with
            // dark icons.
            videoPlayer.getLayoutParams().height=(int) this.getResources().getDimension(R.dimen.y400);
            com.xs.healthtree.Utils.StatusBarUtil.setColor(this,this.getResources().getColor(R.color.white),0);
            com.xs.healthtree.Utils.StatusBarUtil.setLightMode(this);
        }
    }

    /**
     * Grid of candidate words. Each cell shows its word with the selected or plain background, and
     * a tap moves the word into or out of chooseList.
     */
    public class IssueRecyclerViewAdapter extends RecyclerView.Adapter<IssueRecyclerViewAdapter.MyViewHolder>{
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(Video2Activity.this)
                    .inflate(R.layout.item_video_issue, parent, false));
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // Each cell map holds exactly one entry, so the loop only reads that entry.
            Map<String,Boolean> map=issueDataList.get(position);
            String key="";
            boolean value=false;
            for(Map.Entry<String,Boolean> entry:map.entrySet()){
                key=entry.getKey();
                value=entry.getValue();
            }
            holder.tvIssue.setText(key);
            if(value){
                holder.tvIssue.setBackgroundResource(R.mipmap.issue_click);
            }else {
                holder.tvIssue.setBackgroundResource(R.mipmap.issue);
            }
            // A one-element array lets the click listener flip the cell's state, because the
            // anonymous class can only capture effectively final locals.
            boolean []clickFlag=new boolean[1];
            clickFlag[0]=value;
            final String finalKey = key;
            holder.tvIssue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickFlag[0] =!clickFlag[0] ;
                    // Selecting while every slot is already filled flips the flag back and ignores
                    // the tap, so the cell stays unselected.
                    if(clickFlag[0]){
                        if(chooseList.size()==answerList.size()){
                            clickFlag[0] =clickFlag[0]?false:true;
                            return;
                        }
                        boolean isAdd=false;
                        // 填入第一个空缺的答案位置
                        for(int y=0;y<chooseList.size();y++){
                            for (Map.Entry<Integer, String> entry : chooseList.get(y).entrySet()) {
                                int key = entry.getKey();
                                if(key==y){

                                }else {
                                    Map<Integer,String> chooseMap=new HashMap<>();
                                    chooseMap.put(y, finalKey);
                                    chooseList.add(y,chooseMap);
                                    isAdd=true;
                                    break;
                                }
                            }
                            if(isAdd){
                                break;
                            }
                        }
                        // With no hole, the word takes the next slot, numbered by the current
                        // size: keys [0, 1] give slot 2.
                        if(!isAdd){
                            Map<Integer,String> chooseMap=new HashMap<>();
                            chooseMap.put(chooseList.size(), finalKey);
                            chooseList.add(chooseMap);
                        }
                    }else {
                        int deletePosition=0;
                        for(int x=0;x<chooseList.size();x++){
                            for (Map.Entry<Integer, String> entry : chooseList.get(x).entrySet()) {
                                String value = entry.getValue();
                                if(value.equals(finalKey)){
                                    deletePosition=x;
                                }
                            }
                        }
                        chooseList.remove(deletePosition);
                    }

                    // The cell's map is replaced with its new state, and notifyRecycle redraws
                    // both grids and checks the answer.
                    Map<String,Boolean> newMap=new HashMap<>();
                    newMap.put(finalKey,clickFlag[0]);
                    issueDataList.set(position,newMap);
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

            private MyViewHolder(View arg0) {
                super(arg0);
                ButterKnife.bind(this, arg0);
            }
        }
    }


    /**
     * Row of answer slots, one per entry of answerList.
     */
    public class AnswerRecyclerViewAdapter extends RecyclerView.Adapter<AnswerRecyclerViewAdapter.MyViewHolder>{
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(Video2Activity.this)
                    .inflate(R.layout.item_video_answer_white, parent, false));
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // Every bind first resets the slot to its empty look and clears its listener, because
            // recycled holders keep the state of the slot they showed before.
            holder.tvAnswer.setText(answerList.get(position));
            holder.tvAnswer.setBackgroundResource(R.drawable.border_white_4);
            holder.tvAnswer.setTextColor(Color.parseColor("#ffffff"));
            holder.ivDelete.setVisibility(View.GONE);
            holder.tvAnswer.setOnClickListener(null);
            // Flattened the same way as in notifyRecycle, so the slot's chosen word, if any, can
            // be found by key.
            Map<Integer,String> chooseMap=new HashMap<>();
            for(int x=0;x<chooseList.size();x++){
                for (Map.Entry<Integer, String> entry : chooseList.get(x).entrySet()) {
                    int key = entry.getKey();
                    String value = entry.getValue();
                    chooseMap.put(key,value);
                }
            }
            for (Map.Entry<Integer, String> entry : chooseMap.entrySet()) {
                final int key = entry.getKey();
                final String value = entry.getValue();
                // A correct word turns green and is locked. A wrong word turns red, shows the
                // delete icon and can be tapped to send it back to the grid.
                if(key==position){
                    holder.tvAnswer.setText(value);
                    if(value.equals(answerList.get(position))){
                        holder.tvAnswer.setTextColor(Color.parseColor("#ffffff"));
                        holder.tvAnswer.setBackgroundResource(R.drawable.border_green);
                        holder.ivDelete.setVisibility(View.GONE);
                        holder.tvAnswer.setOnClickListener(null);
                    }else {
                        holder.tvAnswer.setTextColor(Color.parseColor("#ffffff"));
                        holder.tvAnswer.setBackgroundResource(R.drawable.border_red);
                        holder.ivDelete.setVisibility(View.VISIBLE);
                        holder.tvAnswer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Removes the wrong word from chooseList, then finds the grid cell
                                // with the same word and marks it unselected so it can be chosen
                                // again. If no cell matches, the screen closes with an error
                                // toast.
                                if(chooseList.size()==0){

                                }else {
                                    int deletePosition=0;
                                    for(int x=0;x<chooseList.size();x++){
                                        for (Map.Entry<Integer, String> entry2 : chooseList.get(x).entrySet()) {
                                            String value2 = entry2.getValue();
                                            if(value2.equals(value)){
                                                deletePosition=x;
                                            }
                                        }
                                    }

                                    chooseList.remove(deletePosition);
                                    int valuePosi=-1;
                                    for(int i=0;i<issueDataList.size();i++){
                                        Map<String,Boolean> map2=issueDataList.get(i);
                                        for(Map.Entry<String,Boolean> entry2:map2.entrySet()){
                                            String key2=entry2.getKey();
                                            if(key2.equals(value)){
                                                valuePosi=i;
                                            }
                                        }
                                    }
                                    Map<String,Boolean> newMap=new HashMap<>();
                                    newMap.put(value,false);
                                    if(valuePosi>=0){
                                        issueDataList.set(valuePosi,newMap);
                                        notifyRecycle();
                                    }else {
                                        finish();
                                        DialogUtil.showToast(Video2Activity.this,"发生异常！");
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
    }


}
