/*
 * Shows the signed-in user's wealth: a total figure and a breakdown by earning category. onCreate
 * binds the views, sizes each card from the screen width, and sends two independent POST requests.
 * The wealth request fills the total label. The wealthinfo request is parsed into the nested
 * CaifuDetailBean, whose sections fill the numbered count and total labels. Pull-to-refresh
 * repeats only the wealthinfo request. The help icon passes contributeHelpMsg to a web view, and
 * that field holds a value only once a wealthinfo response with an average section has arrived.
 */
package com.xs.healthtree.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseApplication;
import com.xs.healthtree.Base.BaseBeanCallBack;
import com.xs.healthtree.Bean.SelfCaifuBean;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.Call;

/**
 * Each field below is injected by ButterKnife from the activity_self_caifu layout, so the ids must
 * exist in that layout. The views are usable only after ButterKnife.bind in onCreate. Labels
 * ending in a digit belong to one card: 1 is video, 2 prop, 3 invite, 4 upimg, 5 game, 6 buy_sell,
 * 7 level_beans and 8 average.
 */
public class ActivitySelfCaifu extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.rlCaifuTitle)
    RelativeLayout rlCaifuTitle;
    @BindView(R.id.tvTitleNotice)
    TextView tvTitleNotice;
    @BindView(R.id.tvTotalCaifu)
    TextView tvTotalCaifu;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.rlCaifuVideo)
    RelativeLayout rlCaifuVideo;
    @BindView(R.id.rlCaifuTools)
    RelativeLayout rlCaifuTools;
    @BindView(R.id.rlCaifuZhaomu)
    RelativeLayout rlCaifuZhaomu;
    @BindView(R.id.rlCaifuCamera)
    RelativeLayout rlCaifuCamera;
    @BindView(R.id.rlCaifuGame)
    RelativeLayout rlCaifuGame;
    @BindView(R.id.rlCaifuMarket)
    RelativeLayout rlCaifuMarket;
    @BindView(R.id.rlCaifuPlat)
    RelativeLayout rlCaifuPlat;
    @BindView(R.id.tvCount1)
    TextView tvCount1;
    @BindView(R.id.tvTotal1)
    TextView tvTotal1;

    @BindView(R.id.tvCount2)
    TextView tvCount2;
    @BindView(R.id.tvTotal2)
    TextView tvTotal2;

    @BindView(R.id.tvCount3)
    TextView tvCount3;
    @BindView(R.id.tvTotal3)
    TextView tvTotal3;

    @BindView(R.id.tvCount4)
    TextView tvCount4;
    @BindView(R.id.tvTotal4)
    TextView tvTotal4;

    @BindView(R.id.tvCount5)
    TextView tvCount5;
    @BindView(R.id.tvTotal5)
    TextView tvTotal5;
    @BindView(R.id.tvCount6)
    TextView tvCount6;
    @BindView(R.id.tvTotal6)
    TextView tvTotal6;
    @BindView(R.id.tvCount7)
    TextView tvCount7;
    @BindView(R.id.tvTotal7)
    TextView tvTotal7;
    @BindView(R.id.rlCaifuGroup)
    RelativeLayout rlCaifuGroup;
    @BindView(R.id.tvCheck)
    TextView tvCheck;
    @BindView(R.id.tvTotal8)
    TextView tvTotal8;
    @BindView(R.id.ivHelp)
    ImageView ivHelp;

    /**
     * Help text for the team-contribution web view, copied from the average section of the last
     * successful wealthinfo response. It stays null until such a response arrives, and a response
     * without an average section leaves the previous value in place.
     */
    private String contributeHelpMsg;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_self_caifu);
        // Binding must follow setContentView, because ButterKnife looks the ids up in the inflated
        // content view; every view field is null before this call.
        ButterKnife.bind(this);


        tvNormalTitle.setText("我的总财富");

        // Card heights are derived from the usable screen width
        int width = BaseApplication.getScreenWidth();
        // getDimension returns a float in pixels, so the whole expression is floating point and is
        // truncated once by the int cast. For example, with width 1080 and x40 at 40px, the title
        // card is (1080 - 40) * 3.5 / 8 = 455px.
        rlCaifuTitle.getLayoutParams().height = (int) ((width - getResources().getDimension(R.dimen.x40)) * 3.5 / 8);
        // The notice strip takes two fifths of the title card height, which is 455 * 2 / 5 = 182px
        // in the same example.
        tvTitleNotice.getLayoutParams().height = (int) ((width - getResources().getDimension(R.dimen.x40)) * 3.5 / 8 * 2 / 5);
        // Each category card is (width - x40) * 3 / 8, which is 1040 * 3 / 8 = 390px with the
        // numbers above.
        rlCaifuVideo.getLayoutParams().height = (int) ((width - getResources().getDimension(R.dimen.x40)) * 3.f / 8);
        rlCaifuTools.getLayoutParams().height = (int) ((width - getResources().getDimension(R.dimen.x40)) * 3.f / 8);
        // This card is one y40 dimension taller than its siblings, for example 390 + 40 = 430px if
        // y40 is 40px.
        rlCaifuZhaomu.getLayoutParams().height = (int) ((width - getResources().getDimension(R.dimen.x40)) * 3.f / 8 + getResources().getDimension(R.dimen.y40));
        rlCaifuCamera.getLayoutParams().height = (int) ((width - getResources().getDimension(R.dimen.x40)) * 3.f / 8);
        rlCaifuGame.getLayoutParams().height = (int) ((width - getResources().getDimension(R.dimen.x40)) * 3.f / 8);
        rlCaifuMarket.getLayoutParams().height = (int) ((width - getResources().getDimension(R.dimen.x40)) * 3.f / 8);
        rlCaifuPlat.getLayoutParams().height = (int) ((width - getResources().getDimension(R.dimen.x40)) * 3.f / 8);
        rlCaifuGroup.getLayoutParams().height = (int) ((width - getResources().getDimension(R.dimen.x40)) * 3.f / 8);

        // The two requests run concurrently and their callbacks may arrive in either order. They
        // touch disjoint views, apart from load's failure branch, which calls back().
        getSelfCaifu();
        load();

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The work is delayed by 500ms before the refresh runs.
                swipeToLoadLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The request is skipped if the activity is already finishing when the
                        // delayed task fires.
                        if (!isFinishing()) {
                            load();
                        }
                        // The spinner is cleared as soon as load() is started, not when its
                        // response arrives, so the indicator does not wait for the network. It is
                        // cleared even if the request was skipped.
                        swipeToLoadLayout.setRefreshing(false);
                    }
                }, 500);
            }
        });


        setListener();

    }


    /**
     * Wires the three click targets. It is called at the end of onCreate, after binding, since it
     * dereferences bound views.
     */
    private void setListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        tvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redirectTo(ActivityGroupContribute.class);
            }
        });

        ivHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // contributeHelpMsg is read at click time. A tap before the wealthinfo response
                // arrives, or after a response without an average section, passes a null or stale
                // webContent extra.
                Intent intent = new Intent();
                intent.setClass(ActivitySelfCaifu.this, WebViewActivity.class);
                intent.putExtra("webContent", contributeHelpMsg);
                intent.putExtra("title", "团队贡献");
                startActivity(intent);
            }
        });
    }


    /**
     * Fetches the headline total using only the shared base parameters from NetHelper.
     * BaseBeanCallBack is given SelfCaifuBean.class, and this code casts the object handed to
     * onBeanResponse to that type.
     */
    private void getSelfCaifu() {
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url("https://app-server.example/api/usersinvite/wealth");
        postFormBuilder.params(NetHelper.getBaseParamterMap())
                .build().execute(new BaseBeanCallBack(SelfCaifuBean.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onBeanResponse(Object gsonBean, int id) {
                super.onBeanResponse(gsonBean, id);

                SelfCaifuBean bean = (SelfCaifuBean) gsonBean;
                // Status 1 with a data block is the only case that updates the label. For any
                // other status the total keeps its layout text, and no message or navigation
                // follows, unlike the failure branch in load().
                if (bean.getStatus() == 1 && bean.getData() != null) {
                    // For example, beans "120" and price "1.2" produce the text 120广告豆≈1.2元.
                    tvTotalCaifu.setText(bean.getData().getBeans() + "广告豆≈" + bean.getData().getPrice() + "元");
                }
            }
        });
    }

    /**
     * Fetches the per-category breakdown. It runs once from onCreate and again on every
     * pull-to-refresh, overwriting whichever labels the new response covers.
     */
    private void load() {

        PostFormBuilder postFormBuilder = OkHttpUtils.post().url("https://app-server.example/api/usersinvite/wealthinfo");
        postFormBuilder.params(NetHelper.getBaseParamterMap())
                .build().execute(new BaseBeanCallBack(CaifuDetailBean.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }


            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                Gson gson = new Gson();
                CaifuDetailBean bean = gson.fromJson(response, CaifuDetailBean.class);


                // Status 1 with non-null data is treated as success. Anything else shows the
                // server's msg as a toast and then calls back().
                if (bean.getStatus() == 1 && bean.getData() != null) {

                    // Each section is checked separately. When a section is absent, that card
                    // keeps its previous text, which after a refresh means values from the earlier
                    // response.
                    if (bean.getData().getVideo() != null) {
                        tvCount1.setText("经营道具所得：" + bean.getData().getVideo().getValue());
                        tvTotal1.setText("当前市场价值" + bean.getData().getVideo().getNum());
                    }

                    if (bean.getData().getProp() != null) {
                        tvCount2.setText("当前持有：" + bean.getData().getProp().getValue());
                        tvTotal2.setText("剩余产出：" + bean.getData().getProp().getNum());
                    }

                    if (bean.getData().getInvite() != null) {
                        tvCount3.setText("已邀请合伙人：" + bean.getData().getInvite().getValue());
                        tvTotal3.setText("获得广告值奖励：" + bean.getData().getInvite().getNum());
                    }

                    if (bean.getData().getUpimg() != null) {

                        tvCount4.setText("拍摄照片：" + bean.getData().getUpimg().getValue());
                        tvTotal4.setText("获得广告豆奖励：" + bean.getData().getUpimg().getNum());
                    }


                    if (bean.getData().getGame() != null) {
                        tvCount5.setText("完成游戏体验：" + bean.getData().getGame().getValue());
                        tvTotal5.setText("获得广告豆奖励：" + bean.getData().getGame().getNum());
                    }


                    if (bean.getData().getBuy_sell() != null) {

                        // buy_sell writes both its value and its num into tvCount6; tvTotal6 is
                        // not set anywhere in this class.
                        tvCount6.setText("获得：" + bean.getData().getBuy_sell().getValue() + "，" + "支出：" + bean.getData().getBuy_sell().getNum());
                    }


                    if (bean.getData().getLevel_beans() != null) {
                        tvCount7.setText("加入广多多：" + bean.getData().getLevel_beans().getValue());
                        tvTotal7.setText("获得平台分红：" + bean.getData().getLevel_beans().getNum());
                    }

                    // Of the average section only num is displayed. Its value is ignored, and its
                    // msg is stored for the help web view.
                    if (bean.getData().getAverage() != null) {
                        tvTotal8.setText("获得广告豆奖励：" + bean.getData().getAverage().getNum());

                        contributeHelpMsg = bean.getData().getAverage().getMsg();
                    }
                } else {
                    // bean.getMsg() may be null if the server omits msg; it is passed straight to
                    // the toast helper.
                    DialogUtil.showToast(ActivitySelfCaifu.this, bean.getMsg());
                    back();
                }
            }
        });
    }


    /**
     * Gson model for the wealthinfo response. Gson fills the private fields by field name, so
     * renaming a field breaks the mapping to its JSON key unless an annotation is added. The class
     * is static, so instances hold no reference to the activity.
     */
    static class CaifuDetailBean {

        /**
         * Response status; the code treats 1 as success.
         */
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

        /**
         * The data block has eight optional sections. Each carries a value and a num, both
         * Strings, and they are shown verbatim with no number formatting or parsing.
         */
        public static class DataBean {

            private VideoBean video;
            private PropBean prop;
            private InviteBean invite;
            private UpimgBean upimg;
            private GameBean game;

            /**
             * These underscore names mirror the JSON keys buy_sell and level_beans. Changing them
             * to camel case would leave the fields null after parsing.
             */
            private BuyBean buy_sell;
            private LevelBean level_beans;
            private AverageBean average;

            public AverageBean getAverage() {
                return average;
            }

            public void setAverage(AverageBean average) {
                this.average = average;
            }

            public BuyBean getBuy_sell() {
                return buy_sell;
            }

            public void setBuy_sell(BuyBean buy_sell) {
                this.buy_sell = buy_sell;
            }

            public LevelBean getLevel_beans() {
                return level_beans;
            }

            public void setLevel_beans(LevelBean level_beans) {
                this.level_beans = level_beans;
            }

            public VideoBean getVideo() {
                return video;
            }

            public void setVideo(VideoBean video) {
                this.video = video;
            }

            public PropBean getProp() {
                return prop;
            }

            public void setProp(PropBean prop) {
                this.prop = prop;
            }

            public InviteBean getInvite() {
                return invite;
            }

            public void setInvite(InviteBean invite) {
                this.invite = invite;
            }

            public UpimgBean getUpimg() {
                return upimg;
            }

            public void setUpimg(UpimgBean upimg) {
                this.upimg = upimg;
            }

            public GameBean getGame() {
                return game;
            }

            public void setGame(GameBean game) {
                this.game = game;
            }

            /**
             * This is the only section with a msg. load() stores that msg in contributeHelpMsg for
             * the help page and shows num on card 8.
             */
            public static class AverageBean {
                private String msg;
                private String value;
                private String num;

                public String getMsg() {
                    return msg;
                }

                public void setMsg(String msg) {
                    this.msg = msg;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }
            }

            /**
             * Maps level_beans: value goes to tvCount7 and num to tvTotal7.
             */
            public static class LevelBean {

                private String value;
                private String num;

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }
            }

            /**
             * Maps buy_sell: value is the amount gained and num the amount spent, both shown
             * together in tvCount6.
             */
            public static class BuyBean {

                private String value;
                private String num;

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }
            }

            /**
             * Maps game: value goes to tvCount5 and num to tvTotal5.
             */
            public static class GameBean {

                private String value;
                private String num;

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }
            }

            /**
             * Maps upimg: value goes to tvCount4 and num to tvTotal4.
             */
            public static class UpimgBean {

                private String value;
                private String num;

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }
            }

            /**
             * Maps invite: value goes to tvCount3 and num to tvTotal3.
             */
            public static class InviteBean {

                private String value;
                private String num;

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }
            }

            /**
             * Maps prop: value goes to tvCount2 and num to tvTotal2.
             */
            public static class PropBean {

                private String value;
                private String num;

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }

            }

            /**
             * Maps video: value goes to tvCount1 and num to tvTotal1.
             */
            public static class VideoBean {

                private String value;
                private String num;

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }


            }
        }
    }

}
