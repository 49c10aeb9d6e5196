/*
 * Drives the home tree screen. It uses the stored user id to choose between the login prompt and
 * the tree panels, then loads tree items, banner, gift products and articles from the server on
 * staggered delays. getHomeTree rebuilds the shared mWaters list from fruit and hot-list data, and
 * checkRedInvitate then appends an optional share item and hands the list to the WaterView on both
 * failure and success. A tapped tree item arrives as a ClickItemEvent whose view, aid and type are
 * kept so that a later ResetTreeItemEvent knows which entry to drop. Other EventBus events switch
 * between logged-in and logged-out layouts, update counters, or trigger reloads, and a Handler
 * receives payment results computed on a worker thread.
 */
package com.xs.healthtree.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alipay.sdk.app.PayTask;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.sunfusheng.marqueeview.MarqueeView;
import com.xs.healthtree.Activity.ActivityLogin;
import com.xs.healthtree.Activity.ActivityRedInvate;
import com.xs.healthtree.Activity.FruitHistoryActivity;
import com.xs.healthtree.Activity.GoodsBuyActivity;
import com.xs.healthtree.Activity.GoodsExchangeActivity;
import com.xs.healthtree.Activity.HelpActivity;
import com.xs.healthtree.Activity.NewDetailActivity;
import com.xs.healthtree.Activity.PictureActivity;
import com.xs.healthtree.Activity.PowerActivity;
import com.xs.healthtree.Activity.ProductActivity;
import com.xs.healthtree.Activity.VideoActivity;
import com.xs.healthtree.Activity.VideoShareActivity;
import com.xs.healthtree.Activity.WebViewActivity;
import com.xs.healthtree.Adapter.TreeGoodsRecyclerViewAdapter;
import com.xs.healthtree.Adapter.TreeNewsRecyclerViewAdapter;
import com.xs.healthtree.AppConfig;
import com.xs.healthtree.Base.BaseFragment;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.GetAndroidBean;
import com.xs.healthtree.Bean.GetArticleBean;
import com.xs.healthtree.Bean.GetBannerBean;
import com.xs.healthtree.Bean.GetHomeTreeBean;
import com.xs.healthtree.Bean.GetHotAdBean;
import com.xs.healthtree.Bean.GetProductBean;
import com.xs.healthtree.Bean.GetUserBean;
import com.xs.healthtree.Bean.HotListBean;
import com.xs.healthtree.Bean.IsHasRedResponse;
import com.xs.healthtree.Bean.PayBean;
import com.xs.healthtree.Bean.TreeNoticeBean;
import com.xs.healthtree.Event.ClickItemEvent;
import com.xs.healthtree.Event.ExitLoginEvent;
import com.xs.healthtree.Event.JumpNewsEvent;
import com.xs.healthtree.Event.JumpPowerEvent;
import com.xs.healthtree.Event.LoginEvent;
import com.xs.healthtree.Event.NewPeopleDialogEvent;
import com.xs.healthtree.Event.PopupPayEvent;
import com.xs.healthtree.Event.PopupShareEvent;
import com.xs.healthtree.Event.PostFruitSumEvent;
import com.xs.healthtree.Event.RefreshMineEvent;
import com.xs.healthtree.Event.RefreshTreeEvent;
import com.xs.healthtree.Event.RemoveViewEvent;
import com.xs.healthtree.Event.ResetTreeItemEvent;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.CommonFunction;
import com.xs.healthtree.Utils.DateUtil;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.GsonUtil;
import com.xs.healthtree.Utils.PayResult;
import com.xs.healthtree.Utils.PicassoRoundTransform;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.StringUtil;
import com.xs.healthtree.Utils.SystemUtil;
import com.xs.healthtree.View.MyScrollview;
import com.xs.healthtree.View.WaterView;
import com.xs.healthtree.model.Water;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 树界面
 */
public class TreeFragment extends BaseFragment implements OnRefreshListener {

    /**
     * Fruit counter panel. It is hidden while logged out and shown again by LoginEvent or
     * PostFruitSumEvent, and a tap passes its current text on to FruitHistoryActivity.
     */
    @BindView(R.id.llFruit)
    LinearLayout llFruit;

    @BindView(R.id.rlPower)
    RelativeLayout rlPower;
    @BindView(R.id.tv_water)
    TextView tvWater;

    @BindView(R.id.tvFruit)
    TextView tvFruit;
    @BindView(R.id.tvWaterNum)
    TextView tvWaterNum;
    /**
     * Receives the assembled mWaters list only through checkRedInvitate's callbacks; getHomeTree
     * itself never hands the list to this view.
     */
    @BindView(R.id.wvWater)
    WaterView wvWater;
    @BindView(R.id.llWater)
    LinearLayout llWater;
    /**
     * Login prompt, shown exactly when the other tree panels are hidden; the stored "id"
     * preference decides which state applies.
     */
    @BindView(R.id.llLogin)
    LinearLayout llLogin;
    @BindView(R.id.rlInvite)
    RelativeLayout rlInvite;
    @BindView(R.id.bannerTree)
    Banner bannerTree;
    @BindView(R.id.rvTreeGoods)
    RecyclerView rvTreeGoods;
    @BindView(R.id.swipe_target)
    MyScrollview swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.rvTreeNews)
    RecyclerView rvTreeNews;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.llGoods)
    LinearLayout llGoods;
    @BindView(R.id.tvProductAll)
    TextView tvProductAll;
    @BindView(R.id.tvJumpNews)
    TextView tvJumpNews;
    @BindView(R.id.llHelp)
    LinearLayout llHelp;
    /**
     * Hidden and shown together with llFruit and llWater whenever the login state changes.
     */
    @BindView(R.id.rlHorn)
    LinearLayout rlHorn;

    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.ivBottom)
    ImageView ivBottom;
    @BindView(R.id.ivSign1)
    ImageView ivSign1;
    @BindView(R.id.ivSign2)
    ImageView ivSign2;

    private TreeNewsRecyclerViewAdapter treeNewsRecyclerViewAdapter;
    private TreeGoodsRecyclerViewAdapter treeGoodsRecyclerViewAdapter;
    /**
     * View of the most recently tapped tree item, kept so ResetTreeItemEvent can ask for that same
     * view to be removed via RemoveViewEvent.
     */
    private View clickView;
    /**
     * Type string of the last tapped item ("fruit", "red", "vip" or "red_share");
     * ResetTreeItemEvent reads it to pick which list to prune, so it must be set by a
     * ClickItemEvent first.
     */
    private String clickType;
    /**
     * Items drawn on the WaterView. getHomeTree clears and refills it, and checkRedInvitate may
     * append one share item before pushing it to the view; ExitLoginEvent clears it as well.
     */
    private List<Water> mWaters = new ArrayList<>();
    /**
     * Aid of the last tapped item; it is sent to getHotAd for "red" taps and matched against list
     * entries when an item is removed.
     */
    private String breakAid;
    /**
     * Full hot-list entries from the last getHomeTree response; one "red" Water is made per entry,
     * and an empty list after removals triggers a reload.
     */
    private List<GetHomeTreeBean.DataBean.HotListBean.ListBean> redList = new ArrayList<>();
    /**
     * Every fruit entry from the last response, even though only the first nine are drawn;
     * removals shrink it, and reaching zero triggers a reload.
     */
    private List<GetHomeTreeBean.DataBean.FruitListBean.ListBeanX> fruitList = new ArrayList<>();
    /**
     * Set by NewPeopleDialogEvent and consumed once in onResume, which calls hotList and clears
     * it.
     */
    private boolean isNewPeople = false;

    /**
     * The message "what" code that payV2 tags results with and handleMessage switches on.
     */
    private static final int SDK_PAY_FLAG = 1;

    private boolean isRun = true;

    @BindView(R.id.ivFruit)
    ImageView ivFruit;

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the fragment; the pay thread posts here so the result handling can touch views and
     * dialogs.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The result map produced by PayTask.payV2 travels in msg.obj and is wrapped
                    // by PayResult to read its fields.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success it shows a loading dialog, waits 2000 ms, then dismisses it,
                        // reloads the tree through getHomeTree and shows a success toast; any
                        // other status only shows a failure toast.
                        DialogUtil.showLoading(getContext());
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtil.dismissLoading();
                                getHomeTree();
                                DialogUtil.showToast(getContext(), "支付成功");
                            }
                        }, 2000);
                    } else {
                        Toast.makeText(getContext(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }

                default:
                    break;
            }
        };
    };
    /**
     * Set only when is_red reports a share entry, then read back in the "red_share" branch of the
     * click handler: partition_id and shareRedTitle go to VideoShareActivity, red_Id to
     * ActivityRedInvate, and is_red selects between them.
     */
    private String partition_id;
    private String shareRedTitle;
    private String red_Id;
    private String is_red;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_tree;
    }

    @Override
    protected void init() {
        // The refresh listener must be registered before initData so that a pull gesture can
        // re-run the same loading sequence through onRefresh.
        swipeToLoadLayout.setOnRefreshListener(this);
        initData();

        // The fruit and water panels forward whatever their counters currently display; for
        // example, a tvFruit showing "12" sends "12" as the fruitNum extra.
        llFruit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), FruitHistoryActivity.class);
                intent.putExtra("fruitNum", tvFruit.getText().toString());
                startActivity(intent);
            }
        });

        llWater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), PowerActivity.class);
                intent.putExtra("nutrientNum", tvWaterNum.getText().toString());
                startActivity(intent);
            }
        });

        llHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), HelpActivity.class));
            }
        });
    }

    /**
     * 登录获取树信息
     */
    private void initData() {
        // The four loaders start 200, 400, 600 and 800 ms after init, one per step. Without a
        // stored id, getHomeTree is skipped and only banner, products and articles load.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //有id视为已登录
                if (!SharedPreferencesUtils.getParam(getContext(), "id", "").toString().equals("")) {
                    llLogin.setVisibility(View.GONE);
                    getHomeTree();
                } else {
                    llFruit.setVisibility(View.GONE);
                    llWater.setVisibility(View.GONE);
                    rlHorn.setVisibility(View.GONE);
                    llLogin.setVisibility(View.VISIBLE);
                }
            }
        }, 200);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getBanner();
            }
        }, 400);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getProduct();
            }
        }, 600);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getArticle();
            }
        }, 800);
    }

    /**
     * 获取树信息
     */
    private void getHomeTree() {
        // The request parameters follow the pattern used by every authenticated call here: a sign
        // from SystemUtil, a timestamp in whole seconds, and user_id and token read from
        // SharedPreferences, which default to empty strings when not stored.
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        // Dividing milliseconds by 1000 truncates to seconds; for example, 5250 ms becomes "5".
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(getContext(), "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(getContext(), "token", "").toString());
        OkHttpUtils.get().url("https://app-server.example/api/home/getHomeTrees")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        swipeToLoadLayout.setRefreshing(false);
                        DialogUtil.showToast(getContext(), "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        // The refresh spinner is stopped in both callbacks, and these are the only
                        // places in this class that stop it.
                        swipeToLoadLayout.setRefreshing(false);
                        Logger.json(response);
                        GetHomeTreeBean bean = new Gson().fromJson(response, GetHomeTreeBean.class);
                        if (bean.getStatus().equals("1")) {
                            // All three lists are reset before rebuilding, so a reload replaces
                            // the tree items rather than adding to them.
                            redList.clear();
                            fruitList.clear();
                            mWaters.clear();
                            // A fruit status of "0" yields a single "fruit_no" placeholder whose
                            // text joins the growing label with the server's last_msg across a
                            // line break. A status of "1" copies the list, and any other status
                            // adds nothing.
                            if (bean.getData().getFruit_list().getStatus().equals("0")) {
                                //无白果
                                mWaters.add(new Water("白果生长中\n" + bean.getData().getFruit_list().getLast_msg(), "0", "fruit_no", "", ""));
                            } else if (bean.getData().getFruit_list().getStatus().equals("1")) {
                                fruitList.addAll(bean.getData().getFruit_list().getList());
                                // At most nine fruit items are drawn. With 12 fruits, for example,
                                // indexes 0 to 8 become Water items while fruitList still keeps
                                // all 12.
                                if (fruitList.size() <= 9) {
                                    //白果数量不超过9颗
                                    for (int i = 0; i < fruitList.size(); i++) {
                                        mWaters.add(new Water(fruitList.get(i).getNum(), fruitList.get(i).getAid(), "fruit", "", ""));
                                    }
                                } else {
                                    //白果数量大于9颗,只显示前9颗
                                    for (int i = 0; i < 9; i++) {
                                        mWaters.add(new Water(fruitList.get(i).getNum(), fruitList.get(i).getAid(), "fruit", "", ""));
                                    }
                                }
                            }
                            // Hot-list status "1" adds one "red" item per entry, carrying money,
                            // aid, brand and the shared sub_title. Status "2" adds one "vip" item,
                            // and "0" or any other value adds none.
                            if (bean.getData().getHot_list().getStatus().equals("0")) {
                                //无广告
                            } else if (bean.getData().getHot_list().getStatus().equals("1")) {
                                redList.addAll(bean.getData().getHot_list().getList());
                                if (redList.size() == 0) {
                                    //无广告
                                } else {
                                    //有广告
                                    for (int i = 0; i < redList.size(); i++) {
                                        mWaters.add(new Water(redList.get(i).getMoney(), redList.get(i).getAid(), "red", redList.get(i).getBrand(), bean.getData().getSub_title()));
                                    }
                                }
                            } else if (bean.getData().getHot_list().getStatus().equals("2")) {
                                //VIP
                                mWaters.add(new Water("", "", "vip", "", bean.getData().getSub_title()));
                            }
                            // checkRedInvitate must run after mWaters is rebuilt, because it
                            // appends to the list and then pushes it to the view. The notice and
                            // user counters are refreshed alongside it.
                            checkRedInvitate();
                            initTreeNotice();
                            getUser();
                        } else {
                            // On a non-"1" status, nothing is cleared or redrawn, so the previous
                            // tree items stay on screen.
                            DialogUtil.showToast(getContext(), bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Asks the server whether a shareable red entry exists. It is the step that pushes mWaters to
     * the WaterView; it does so even on network error, so the fruit and hot items still appear.
     */
    private void checkRedInvitate() {

        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(getContext(), "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(getContext(), "token", "").toString());
        OkHttpUtils.get()
                .url("https://app-server.example/api/reds/is_red")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        wvWater.setWaters(mWaters);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        IsHasRedResponse bean = new Gson().fromJson(response, IsHasRedResponse.class);
                        // When is_red is not "0", the share item is appended after all fruit and
                        // hot items, and its partition id, red id and title are saved for the
                        // click handler. A non-1 status only logs the message.
                        if (bean.getStatus() == 1) {
                            is_red = bean.getData().getIs_red();
                            if (!"0".equals(is_red)) {
                                mWaters.add(new Water(bean.getData().getPartition_id(),
                                        bean.getData().getRed_id(), "red_share", bean.getData().getTitle(), bean.getData().getSub_title()));
                                shareRedTitle = bean.getData().getTitle();
                                partition_id = bean.getData().getPartition_id();
                                red_Id = bean.getData().getRed_id();
                            }
                        } else {
                            Logger.i(bean.getMsg());
                        }
                        wvWater.setWaters(mWaters);
                    }
                });
    }

    /**
     * view点击事件
     *
     * @param event
     */
    @Subscribe
    public void onEvent(ClickItemEvent event) {
        // The tapped view, aid and type are saved before branching, because ResetTreeItemEvent
        // later relies on them to identify the consumed item.
        clickView = event.getView();
        breakAid = event.getAid();
        clickType = event.getType();
        if (clickType.equals("fruit")) {
            // Fruit taps open PictureActivity directly with the item's num and aid; no server
            // check is made.
            Intent intent = new Intent(getContext(), PictureActivity.class);
            intent.putExtra("num", event.getNum());
            intent.putExtra("aid", event.getAid());
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.activity_out, R.anim.activity_in);
        } else if (clickType.equals("red")) {
            // Red taps first ask getHotAd whether this aid can be claimed. Status "1" opens
            // VideoActivity with the event's aid, money and brand, "2" shows the VIP offer, "5"
            // shows the invite dialog with the server message, and anything else shows that
            // message as a toast.
            Map<String, String> params = new HashMap<>();
            params.put("sign", SystemUtil.getSign());
            params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            params.put("user_id", SharedPreferencesUtils.getParam(getContext(), "id", "").toString());
            params.put("token", SharedPreferencesUtils.getParam(getContext(), "token", "").toString());
            params.put("aid", breakAid);
            OkHttpUtils.post().url("https://app-server.example/api/draw/getHotAd")
                    .params(params)
                    .build()
                    .execute(new BaseStringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            DialogUtil.showToast(getContext(), "网络错误,请检查你的网络");
                            Logger.e(e.getMessage());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            super.onResponse(response, id);
                            Logger.json(response);
                            GetHotAdBean bean = new Gson().fromJson(response, GetHotAdBean.class);
                            if (bean.getStatus().equals("1")) {
                                Intent intent = new Intent(getContext(), VideoActivity.class);
                                intent.putExtra("aid", event.getAid());
                                intent.putExtra("money", event.getNum());
                                intent.putExtra("brand", event.getBrand());
                                startActivity(intent);
                                getActivity().overridePendingTransition(R.anim.activity_out, R.anim.activity_in);
                            } else if (bean.getStatus().equals("2")) {
                                //VIP
                                vipDialog();
                            } else if ("5".equals(bean.getStatus())) {//分享提示
                                showInvite(bean.getMsg());
                            } else {
                                DialogUtil.showToast(getContext(), bean.getMsg());
                            }
                        }
                    });
        } else if (clickType.equals("vip")) {//vip提示
            vipDialog();
        } else if ("red_share".equals(clickType)) {
            // is_red "1" opens VideoShareActivity with partition_id and shareRedTitle. "2" opens
            // ActivityRedInvate, passing red_Id under the extra key "partition_id". Any other
            // value does nothing on tap.
            if ("1".equals(is_red)) {
                Intent intent = new Intent(getContext(), VideoShareActivity.class);
                intent.putExtra("partition_id", partition_id);
                intent.putExtra("shareRedTitle", shareRedTitle);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.activity_out, R.anim.activity_in);
            } else if ("2".equals(is_red)) {
                Intent intent = new Intent(getContext(), ActivityRedInvate.class);
                intent.putExtra("partition_id", red_Id);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.activity_out, R.anim.activity_in);
            }
        }
    }

    /**
     * 邀请弹框
     *
     * @param s
     */
    private void showInvite(String s) {
        // Builds a one-button dialog whose positive button calls share(null). A null message falls
        // back to the built-in text about today's video red-packet chances being used up.
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setPositiveButton("邀请好友", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                share(null);
            }
        });
        final AlertDialog alertDialog = dialog.create();
        TextView title = new TextView(getContext());
        title.setText("今日领取机会已用尽");
        title.setPadding(10, 30, 10, 10);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(18);
        title.setTextColor(Color.BLACK);
        alertDialog.setCustomTitle(title);
        alertDialog.setMessage(s == null ? "今天您已观看视频领取红包次数已用尽\n邀请好友继续领红包" : s);
        alertDialog.setCancelable(true);
        alertDialog.show();
        // The positive button is fetched only after show(), because an AlertDialog creates its
        // buttons when it is shown. Its layout params are cast to LinearLayout.LayoutParams so the
        // button can be widened to full width with 100 px side margins.
        Button button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        LinearLayout.LayoutParams cancelBtnPara = (LinearLayout.LayoutParams)button.getLayoutParams();
        cancelBtnPara.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        cancelBtnPara.width = ViewGroup.LayoutParams.MATCH_PARENT;
        cancelBtnPara.gravity = Gravity.CENTER;
        cancelBtnPara.setMargins(100, 20, 100, 20);
        button.setLayoutParams(cancelBtnPara);
        button.setTextColor(ContextCompat.getColor(getContext(), R.color.main_blue_color));
        button.setTextSize(16);
    }

    /**
     * Shows the VIP offer as a custom view inside a SweetAlertDialog whose confirm button is
     * hidden.
     */
    private void vipDialog() {
        //弹出提示是否成为VIP会员,同意弹出支付列表;关闭
//获取布局实例

        View textEntryView = LayoutInflater.from(getContext()).inflate(
                R.layout.dialog_vip, null);
//设置控件
        RelativeLayout rlDialog = (RelativeLayout) textEntryView.findViewById(R.id.rl_dialog);
        TextView tvContext = (TextView) textEntryView.findViewById(R.id.tvContext);
        TextView tvPay = (TextView) textEntryView.findViewById(R.id.tvPay);
        ImageView ivExit = (ImageView) textEntryView.findViewById(R.id.ivExit);

        final SweetAlertDialog dialog = new SweetAlertDialog(getContext(), SweetAlertDialog.NORMAL_TYPE).hideConfirmButton();

        // The dialog cannot be dismissed with back or outside taps; it closes only through
        // tvContext, tvPay or ivExit.
        dialog.setCancelable(false);
        dialog.setCustomView(rlDialog);
        dialog.show();

        // The price comes from the static MineFragment.vip_money, so the text shows whatever value
        // that field holds when the dialog opens.
        tvPay.setText("支付" + MineFragment.vip_money + "元");
        tvContext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Paying does not start here: a PopupPayEvent is posted for another subscriber to
                // handle, and then the dialog closes.
                EventBus.getDefault().post(new PopupPayEvent());
                dialog.dismiss();
            }
        });
        ivExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 删除item
     *
     * @param event
     */
    @Subscribe
    public void onEvent(ResetTreeItemEvent event) {
        // Removal of the tapped view and the refresh of the mine screen are delegated to other
        // subscribers through events. This handler only prunes the local lists, matching the aid
        // and type saved by the last ClickItemEvent.
        EventBus.getDefault().post(new RemoveViewEvent(clickView));
        EventBus.getDefault().post(new RefreshMineEvent());
        if (clickType.equals("fruit")) {
            for (int i = 0; i < fruitList.size(); i++) {
                if (fruitList.get(i).getAid().equals(breakAid)) {
                    fruitList.remove(i);
                }
            }
        } else if (clickType.equals("red")) {
            for (int i = 0; i < redList.size(); i++) {
                if (redList.get(i).getAid().equals(breakAid)) {
                    redList.remove(i);
                }
            }
        } else if (clickType.equals("red_share")) {
        }

        // When either the fruit list or the red list is empty after pruning, the whole tree is
        // reloaded from the server; for example, taking the last remaining fruit rebuilds mWaters
        // from scratch.
        if (fruitList.size() == 0) {
            getHomeTree();
        }
        if (redList.size() == 0) {
            getHomeTree();
        }
    }

    @Subscribe
    public void onEvent(RefreshTreeEvent event) {
        // An external request to reload the tree; it runs only the tree call, not the banner,
        // product or article loaders.
        getHomeTree();
    }

    @Subscribe
    public void onEvent(LoginEvent event) {
        // After login, the tree panels are shown, the tree loads, and pull-to-refresh is enabled,
        // mirroring what ExitLoginEvent undoes.
        llLogin.setVisibility(View.GONE);
        wvWater.setVisibility(View.VISIBLE);

        llFruit.setVisibility(View.VISIBLE);
        llWater.setVisibility(View.VISIBLE);
        rlHorn.setVisibility(View.VISIBLE);
        getHomeTree();
        swipeToLoadLayout.setRefreshEnabled(true);
    }

    @Subscribe
    public void onEvent(ExitLoginEvent event) {
        // Clearing mWaters drops the items in memory only; the WaterView itself is hidden rather
        // than given an empty list.
        mWaters.clear();
        wvWater.setVisibility(View.GONE);
        llLogin.setVisibility(View.VISIBLE);
        llFruit.setVisibility(View.GONE);
        rlHorn.setVisibility(View.GONE);
        llWater.setVisibility(View.GONE);
        swipeToLoadLayout.setRefreshEnabled(false);
    }


    @Subscribe
    public void onEvent(NewPeopleDialogEvent event) {
        // Only records the flag; the new-user red list is fetched on the next onResume.
        isNewPeople = true;
    }

    @Subscribe
    public void onEvent(PostFruitSumEvent event) {
        // Applies fruit and water totals pushed by another component, makes their panels visible,
        // and reloads the notice marquee.
        llFruit.setVisibility(View.VISIBLE);
        rlHorn.setVisibility(View.VISIBLE);
        llWater.setVisibility(View.VISIBLE);
        tvFruit.setText(event.getFruit());
        tvWaterNum.setText(event.getWater());

        initTreeNotice();
    }


    private void initTreeNotice() {
        // The marquee is stopped and emptied before the request, so a failed or empty response
        // leaves it blank instead of showing old notices.
        marqueeView.stopFlipping();
        marqueeView.removeAllViews();
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(getContext(), "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(getContext(), "token", "").toString());
        final List<String> info = new ArrayList<>();
        //首页通知
        OkHttpUtils.get().url("https://app-server.example//api/home/getNotice")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        TreeNoticeBean bean = new Gson().fromJson(response, TreeNoticeBean.class);
                        if (bean.getStatus() == 1) {
                            // A null data field leaves info empty, and the marquee is still
                            // started with that empty list. A non-1 status hides the marquee and
                            // shows the server message.
                            if (bean.getData() != null)
                                info.addAll(bean.getData());
                            marqueeView.startWithList(info);
                            marqueeView.startFlipping();
                        } else {
                            marqueeView.setVisibility(View.INVISIBLE);
                            DialogUtil.showToast(getContext(), bean.getMsg());
                        }
                    }
                });

    }


    /**
     * 新用户红包列表
     *
     * @param bean
     */
    private void NewPeopleDialog(HotListBean bean) {
        // Fills the new-user dialog from the first two entries of the response list, showing
        // phone, time, amount and avatar for each beside the total sum.
        LayoutInflater factory = LayoutInflater.from(getContext()); // 得到LayoutInflater实例
        View textEntryView = factory.inflate(R.layout.dialog_new_people, null); // 实例化布局


        LinearLayout rlDialog = (LinearLayout) textEntryView.findViewById(R.id.rl_dialog);
        TextView tvSum = (TextView) textEntryView.findViewById(R.id.tvSum);
        TextView tvPhone1 = (TextView) textEntryView.findViewById(R.id.tvPhone1);
        TextView tvPhone2 = (TextView) textEntryView.findViewById(R.id.tvPhone2);

        TextView tvTime1 = (TextView) textEntryView.findViewById(R.id.tvTime1);
        TextView tvTime2 = (TextView) textEntryView.findViewById(R.id.tvTime2);
        TextView tvNum1 = (TextView) textEntryView.findViewById(R.id.tvNum1);
        TextView tvNum2 = (TextView) textEntryView.findViewById(R.id.tvNum2);

        CircleImageView ivHead1 = (CircleImageView) textEntryView.findViewById(R.id.ivHead1);
        CircleImageView ivHead2 = (CircleImageView) textEntryView.findViewById(R.id.ivHead2);

        final SweetAlertDialog dialog = new SweetAlertDialog(getContext(), SweetAlertDialog.NORMAL_TYPE).hideConfirmButton();
        dialog.setCancelable(true);
        dialog.setCustomView(rlDialog);
        dialog.show();
        // The total is parsed as a double before display, so a money value of "5" is shown as
        // "5.0".
        tvSum.setText("" + Double.parseDouble(bean.getData().getMoney()));
        String phone1 = bean.getData().getList().get(0).getMobile();
        // Numbers of 11 or more characters keep the first three and everything from index 7 on,
        // with four asterisks between; for example, "12345678901" becomes "123****8901". Shorter
        // or empty values are shown unchanged.
        if(phone1!=null&&!"".equals(phone1)&&phone1.length()>=11){
            phone1 = phone1.substring(0, 3) + "****" +phone1.substring(7, phone1.length());
        }
        String phone2 = bean.getData().getList().get(1).getMobile();
        if(phone2!=null&&!"".equals(phone2)&&phone2.length()>=11){
             phone2 = phone2.substring(0, 3) + "****" + phone2.substring(7, phone2.length());
        }
        tvPhone1.setText(phone1);
        tvPhone2.setText(phone2);
        // create_time is read as seconds and multiplied by 1000 into milliseconds before
        // formatting; for example, 60 becomes 60000.
        tvTime1.setText(DateUtil.getLongToString(Long.valueOf(bean.getData().getList().get(0).getCreate_time()) * 1000));
        tvTime2.setText(DateUtil.getLongToString(Long.valueOf(bean.getData().getList().get(1).getCreate_time()) * 1000));
        tvNum1.setText(bean.getData().getList().get(0).getNum() + "元");
        tvNum2.setText(bean.getData().getList().get(1).getNum() + "元");

        // An avatar is loaded only when its URL is non-empty; otherwise the CircleImageView keeps
        // whatever its layout provides.
        if (!bean.getData().getList().get(0).getHeadimgurl().equals("")) {
            Picasso.get()
                    .load(bean.getData().getList().get(0).getHeadimgurl())
                    .into(ivHead1);
        }
        if (!bean.getData().getList().get(1).getHeadimgurl().equals("")) {

            Picasso.get()
                    .load(bean.getData().getList().get(1).getHeadimgurl())
                    .into(ivHead2);
        }

    }

    /**
     * 获取轮播图
     */
    private void getBanner() {
        // Banner requests carry only sign and timestamp, so they work while logged out. The banner
        // is built only when the status is 1 and at least one entry is returned.
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        OkHttpUtils.post().url("https://app-server.example/api/home/banner")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.showToast(getContext(), "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        Logger.json(response);
                        GetBannerBean bean = new Gson().fromJson(response, GetBannerBean.class);
                        if (bean.getStatus() == 1 && bean.getData().size() != 0) {
                            initBanner(bean.getData());
                        }
                    }
                });
    }

    /**赠送产品列表
     *
     * */
    private void getProduct(){
        // Products also need no login. An empty list hides the goods section, but an adapter is
        // still attached, and a two-column grid shows the items.
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp",String.valueOf(System.currentTimeMillis()/1000));
        Logger.e(params.toString());
       OkHttpUtils.post().url("https://app-server.example/api/home/getProduct")
               .params(params)
               .build()
               .execute(new BaseStringCallback() {
                   @Override
                   public void onError(Call call, Exception e, int id) {
                       Logger.e(e.getMessage());
                   }

                   @Override
                   public void onResponse(String response, int id) {
                       super.onResponse(response, id);
                       Logger.json(response);
                       GetProductBean bean = new Gson().fromJson(response,GetProductBean.class);
                       if (bean.getStatus().equals("1")){
                           // Visibility is chosen on every successful response, so a reload that
                           // returns items shows the section again after an earlier empty result.
                           if (bean.getData().size() == 0){
                               llGoods.setVisibility(View.GONE);
                           }else {
                               llGoods.setVisibility(View.VISIBLE);
                           }
                           treeGoodsRecyclerViewAdapter = new TreeGoodsRecyclerViewAdapter(getContext(),bean.getData());
                           rvTreeGoods.setLayoutManager(new GridLayoutManager(getContext(), 2));
                           rvTreeGoods.setAdapter(treeGoodsRecyclerViewAdapter);
                       }
                   }
               });
    }
    /**
     * 获取首页文章
     */
    private void getArticle() {
        // Loads home articles into a single-column grid; a non-"1" status only shows the server
        // message.
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        OkHttpUtils.post().url("https://app-server.example/api/home/getArticle")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.showToast(getContext(), "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        Logger.json(response);
                        GetArticleBean bean = new Gson().fromJson(response, GetArticleBean.class);
                        if (bean.getStatus().equals("1")) {
                            treeNewsRecyclerViewAdapter = new TreeNewsRecyclerViewAdapter(getContext(), bean.getData());
                            rvTreeNews.setLayoutManager(new GridLayoutManager(getContext(), 1));
                            rvTreeNews.setAdapter(treeNewsRecyclerViewAdapter);
                        } else {
                            DialogUtil.showToast(getContext(), bean.getMsg());
                        }
                    }
                });
    }

    /**
     * 获取用户信息
     */
    private void getUser() {
        // Refreshes the fruit and nutrient counters through NetHelper. It is called after each
        // successful tree load, so the counters follow the tree contents.
        NetHelper.loadGetUser(new NetHelper.IGetUser() {
            @Override
            public void onSuccess(GetUserBean bean) {
                if (bean.getStatus() == 1) {
                    tvFruit.setText(bean.getData().getFruit());
                    tvWaterNum.setText(bean.getData().getNutrient());
                } else {
                    DialogUtil.showToast(getActivity(), bean.getMsg());
                }
            }

            @Override
            public void onError(String err) {
                DialogUtil.showToast(getActivity(), "网络错误,请检查你的网络");
                Logger.e(err);
            }
        });
    }

    /**
     * 初始化Banner
     */
    private void initBanner(final List<GetBannerBean.DataBean> imageList) {
        // Each banner entry may list several pictures separated by commas, and only the first is
        // shown; for example, "a.jpg,b.jpg" displays "a.jpg".
        bannerTree.setVisibility(View.VISIBLE);
        List<String> urlList = new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            urlList.add(imageList.get(i).getPicture().split(",")[0]);
        }
        bannerTree.setBannerStyle(1);
        // Every banner image is stretched with FIT_XY and loaded by Picasso through
        // PicassoRoundTransform.
        bannerTree.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Picasso.get()
                        .load(path.toString())
                        .transform(new PicassoRoundTransform())
                        .into(imageView);
            }
        });
        bannerTree.setImages(urlList);
        bannerTree.isAutoPlay(true);
        // Autoplay advances every 5000 ms.
        bannerTree.setDelayTime(5000);
        bannerTree.setIndicatorGravity(6);

        bannerTree.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The entry's action decides the target screen: "product" opens
                // GoodsExchangeActivity, "advproduct" opens GoodsBuyActivity, "articles" opens
                // NewDetailActivity with type "banner", and "url" opens WebViewActivity with the
                // entry's url. Any other action does nothing.
                Intent intent = new Intent();
                if (imageList.get(position).getAction().equals("product")) {
                    intent.setClass(getContext(), GoodsExchangeActivity.class);
                    intent.putExtra("id", imageList.get(position).getId());
                    startActivity(intent);
                } else if (imageList.get(position).getAction().equals("advproduct")
                        ) {
                    intent.setClass(getContext(), GoodsBuyActivity.class);
                    intent.putExtra("id", imageList.get(position).getId());
                    startActivity(intent);
                } else if (imageList.get(position).getAction().equals("articles")) {
                    intent.setClass(getContext(), NewDetailActivity.class);
                    intent.putExtra("type", "banner");
                    intent.putExtra("id", imageList.get(position).getId());
                    startActivity(intent);
                } else if (imageList.get(position).getAction().equals("url")) {
                    intent.setClass(getContext(), WebViewActivity.class);
                    intent.putExtra("url", imageList.get(position).getUrl());
                    startActivity(intent);
                }
            }
        });
        bannerTree.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The new-user list is fetched at most once per NewPeopleDialogEvent, because the flag is
        // cleared right after hotList is called.
        if (isNewPeople) {
            hotList();
            isNewPeople = false;
        }
        // Pull-to-refresh is re-synced on every resume: it is off when no id is stored and on
        // otherwise.
        if (SharedPreferencesUtils.getParam(getContext(), "id", "").equals("")) {
            swipeToLoadLayout.setRefreshEnabled(false);
        } else {
            swipeToLoadLayout.setRefreshEnabled(true);
        }
        // The update check runs on every resume while the AppConfig flag equals 1; getAndroid and
        // versionDialog set it to 0 to stop further checks.
        if (AppConfig.go_check_update_on_fragment_tree==1){
            getAndroid();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Flipping stops whenever the fragment leaves the screen; initTreeNotice starts it again
        // on the next notice load.
        marqueeView.stopFlipping();
    }

    @OnClick({R.id.rlPower, R.id.llLogin, R.id.tvProductAll, R.id.rlInvite, R.id.tvJumpNews})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlPower:
                EventBus.getDefault().post(new JumpPowerEvent());
                break;
            case R.id.llLogin:
                startActivity(new Intent(getContext(), ActivityLogin.class));
                break;
            case R.id.tvProductAll:
                startActivity(new Intent(getContext(), ProductActivity.class));
                break;
            case R.id.rlInvite:
                // Inviting requires a stored user id. Logged-in users get a PopupShareEvent, and
                // others are sent to the login screen.
                if (!SharedPreferencesUtils.getParam(getContext(), "id", "").toString().equals("")) {
                    EventBus.getDefault().post(new PopupShareEvent());
                } else {
                    startActivity(new Intent(getContext(), ActivityLogin.class));
                }
                break;

            case R.id.tvJumpNews://新闻查看全部
                EventBus.getDefault().post(new JumpNewsEvent());
                break;

        }
    }

    /**
     * 创建订单
     */
    private void pay() {
        // Creates an order on the server for the current user; on status "1" the returned url
        // field is handed to payV2 as the signed order string, and otherwise the server message is
        // shown.
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(getContext(), "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(getContext(), "token", "").toString());
        OkHttpUtils.post().url("https://app-server.example/api/User/orderPay")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.showToast(getContext(), "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        Logger.json(response);
                        PayBean bean = new Gson().fromJson(response, PayBean.class);
                        if (bean.getStatus().equals("1")) {
                            payV2(bean.getData().getUrl());
                        } else {
                            DialogUtil.showToast(getContext(), bean.getMsg());
                        }
                    }
                });
    }

    /**
     * 调起支付宝app支付SDK，异步方式获取支付宝支付结果
     *
     * @param orderInfo 从服务器获得的已签署的订单信息
     */
    public void payV2(final String orderInfo) {
        // PayTask.payV2 blocks until the payment flow finishes, so it runs on a new thread, and
        // its result map is posted to mHandler under SDK_PAY_FLAG for handling on the handler's
        // thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // getActivity() is read on the worker thread when the task runs, so the fragment
                // must still be attached at that moment.
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onRefresh() {
        // A pull re-runs the full staggered load sequence. The spinner is stopped only by
        // getHomeTree's callbacks, and without a stored id initData skips that call; onResume and
        // the logout handler disable refresh in that state.
        initData();
    }

    /**
     * Fetches the new-user red list and, on status "1", shows NewPeopleDialog; any other status is
     * only logged under the "tree_red" tag.
     */
    private void hotList() {
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(getContext(), "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(getContext(), "token", "").toString());
        OkHttpUtils.post().url("https://app-server.example/api/Nutrient/red")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.showToast(getContext(), "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        Logger.json(response);
                        HotListBean bean = new Gson().fromJson(response, HotListBean.class);
                        if (bean.getStatus().equals("1")) {
                            NewPeopleDialog(bean);
                        } else {
                            Logger.i("tree_red", bean.getMsg() + "status = " + bean.getStatus());
                        }
                    }
                });
    }


    /**
     * The update level and download URL from the last newer-version response; the dialog's update
     * button reads urlString rather than a parameter.
     */
    private String levelString = "";
    private String urlString = "";

    /**
     * 判断是否最新版本
     */
    private void getAndroid() {
        // Sends the is_app value from CommonFunction with sign and timestamp. A dialog appears
        // only when StringUtil.compareVersion returns 1 for the server version against AppUtils'
        // installed version name.
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        OkHttpUtils.post().url("https://app-server.example/api/index/getAndroid")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        Logger.json(response);
                        GetAndroidBean bean = GsonUtil.getGson().fromJson(response, GetAndroidBean.class);
                        if ("1".equals(bean.getStatus())) {
                            if (StringUtil.compareVersion(bean.getData().getVersion(), AppUtils.getAppVersionName()) == 1
                                    ) {
                                levelString = bean.getData().getLevel();
                                urlString = bean.getData().getUrl();
                                versionDialog(levelString, bean.getData().getCon());
                                // The flag is cleared as soon as a dialog is shown, so later
                                // onResume calls do not open it again.
                                AppConfig.go_check_update_on_fragment_tree = 0;
                            }
                        }
                    }
                });
    }

    /**
     * 版本更新Dialog
     */
    private void versionDialog(final String level, String content) {
        // Level "1" makes the dialog cancelable, and closing it only clears the check flag. Any
        // other level makes it non-cancelable, and its close button ends the process with
        // System.exit(0).
        AlertDialog.Builder normalDialog1 = new AlertDialog.Builder(getActivity());
        normalDialog1.setTitle("更新提示");
        normalDialog1.setMessage(content);
        normalDialog1.setPositiveButton("去更新",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The update button opens the saved download URL with an ACTION_VIEW
                        // intent, leaving it to the system to choose a handler.
                        Uri uri = Uri.parse(urlString);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
        if (level.equals("1")) {
            normalDialog1.setCancelable(true);
        } else {
            normalDialog1.setCancelable(false);
        }
        normalDialog1.setNegativeButton("关闭",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (level.equals("1")) {
                            AppConfig.go_check_update_on_fragment_tree = 0;
                        } else {
                            System.exit(0);
                        }
                        dialog.dismiss();
                    }
                });

        // For level "1", the flag is also cleared on any dismissal, including back or outside
        // taps, so dismissing it any way stops further checks.
        normalDialog1.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (level.equals("1")) {
                    AppConfig.go_check_update_on_fragment_tree = 0;
                }

            }
        });
        normalDialog1.show();
    }
}
