/*
 * Shows a shopping hub screen made of a banner and two product grids, with tiles that lead to
 * other screens. onCreate binds the views and sets up the status bar. It then attaches the
 * adapters and starts three separate POST requests for the banner, the JD list and the PDD list.
 * Each response callback fills only its own view, and the two product callbacks clear and refill
 * the activity's list fields before handing them to their adapters. Pull-to-refresh and the
 * refresh label both rerun the same three loads after a 500 ms delay.
 */
package com.xs.healthtree.Activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.xs.healthtree.Adapter.MainSecKillAdapter;
import com.xs.healthtree.Adapter.PddProductionAdapter;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseBeanCallBack;
import com.xs.healthtree.Bean.GetBannerBean;
import com.xs.healthtree.Bean.JdProductionBean;
import com.xs.healthtree.Bean.PddProductionBean;
import com.xs.healthtree.IntentKeys;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.CommonFunction;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.StatusBarUtil;
import com.xs.healthtree.View.MyScrollview;
import com.xs.healthtree.View.RecyclerViewNoScroll;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Screen state lives in the ButterKnife-bound views below plus two product lists that the response
 * callbacks reuse across loads.
 */
public class ActivityMaiMai extends BaseActivity {
    @BindView(R.id.bannerMM)
    Banner bannerMM;
    @BindView(R.id.rvProduct)
    RecyclerViewNoScroll rvProduct;
    @BindView(R.id.rvProduct2)
    RecyclerViewNoScroll rvProduct2;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    MyScrollview svProduct;
    @BindView(R.id.llJD)
    LinearLayout llJD;
    @BindView(R.id.llTB)
    LinearLayout llTB;
    @BindView(R.id.llStore)
    LinearLayout llStore;
    @BindView(R.id.llExchange)
    LinearLayout llExchange;
    @BindView(R.id.llPDD)
    LinearLayout llPDD;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    private PddProductionAdapter productListAdapter;
    private MainSecKillAdapter secKillAdapter;
    /**
     * The same list object is handed to secKillAdapter.setData on every successful JD load. Its
     * contents are replaced in place rather than swapped for a new list.
     */
    private List<JdProductionBean.DataBean.ListBean> jdListBean = new ArrayList<>();
    private List<PddProductionBean.DataBean.ListBean> pddListBean = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maimai);
        ButterKnife.bind(this);
        // draw the content under a transparent status bar
        if (Build.VERSION.SDK_INT >= 21) {
            int option =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            // Window.setStatusBarColor exists only from API 21, so older platforms go through
            // StatusBarUtil and also get light mode.
            StatusBarUtil.setTransparentForImageViewInFragment(this, null);
            StatusBarUtil.setLightMode(this);
        }
        // Both adapters are created before any request starts, so the callbacks below never see a
        // null adapter. Each grid shows two columns.
        rvProduct.setLayoutManager(new GridLayoutManager(this, 2));
        rvProduct.setAdapter(secKillAdapter = new MainSecKillAdapter(this, ""));
        rvProduct2.setLayoutManager(new GridLayoutManager(this, 2));
        rvProduct2.setAdapter(productListAdapter = new PddProductionAdapter(this));

        // The three requests run independently and may finish in any order. A failure in one
        // leaves the other two views unaffected.
        loadBanner();
        loadJdProductIndex();
        loadPddProductIndex();
        // Tapping the label does the same as pulling down: after 500 ms all three loads restart.
        // setRefreshing(false) runs once the requests are started, not when their responses
        // arrive.
        tvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swipeToLoadLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The runnable fires half a second later, by which time the activity may
                        // be closing. In that case nothing is loaded.
                        if(!ActivityMaiMai.this.isFinishing()){
                            loadBanner();
                            loadJdProductIndex();
                            loadPddProductIndex();
                            swipeToLoadLayout.setRefreshing(false);
                        }
                    }
                },500);
            }
        });
        // The pull-down handler mirrors the refresh label. Both paths must be kept in step if the
        // set of loads changes.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeToLoadLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(!ActivityMaiMai.this.isFinishing()){
                            loadBanner();
                            loadJdProductIndex();
                            loadPddProductIndex();
                            swipeToLoadLayout.setRefreshing(false);
                        }
                    }
                },500);
            }
        });
    }

    private void loadJdProductIndex() {
        // Only the first page is ever requested, and the type value is sent as given. Both are
        // added to the shared base parameters.
        Map<String, String> params = NetHelper.getBaseParamterMap();
        params.put("page", "1");
        params.put("type", "8");

        PostFormBuilder postBuilder = OkHttpUtils.post().url("https://app-server.example/api/index/jdIndex");
        postBuilder.params(params);
        postBuilder.build().execute(new BaseBeanCallBack(JdProductionBean.class) {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onBeanResponse(Object gsonBean, int id) {
                super.onBeanResponse(gsonBean, id);
                JdProductionBean bean = (JdProductionBean) gsonBean;
                // Items are replaced only when status is 1 and the list is non-empty. For example,
                // a status 1 reply with 0 items keeps the previous grid rather than clearing it.
                if(bean.getStatus() == 1) {
                    if(bean.getData().getList()!=null&&bean.getData().getList().size()>0){
                        // Clearing first keeps items from an earlier load from piling up. A second
                        // response with 6 items leaves exactly 6, not 12.
                        jdListBean.clear();
                        jdListBean.addAll(bean.getData().getList());
                        secKillAdapter.setData(jdListBean);
                    }
                }
            }
        });
    }
    private void loadPddProductIndex() {
        // Unlike the JD load, this request sends only the base parameters, with no page or type.
        PostFormBuilder postBuilder = OkHttpUtils.post().url("https://app-server.example/api/pdd/pddGso");
        postBuilder.params(NetHelper.getBaseParamterMap());
        postBuilder.build().execute(new BaseBeanCallBack(PddProductionBean.class) {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onBeanResponse(Object gsonBean, int id) {
                super.onBeanResponse(gsonBean, id);
                PddProductionBean bean = (PddProductionBean) gsonBean;
                if(bean.getStatus() == 1) {
                    // As with the JD list, an empty or missing list leaves the previous items in
                    // place.
                    if(bean.getData().getList()!=null&&bean.getData().getList().size()>0){
                        pddListBean.clear();
                        pddListBean.addAll(bean.getData().getList());
                        productListAdapter.setData(pddListBean);
                    }
                }
            }
        });
    }

    private void loadBanner() {
        PostFormBuilder builder = OkHttpUtils.post().url("https://app-server.example//api/index/jdbanner");
        builder.params(NetHelper.getBaseParamterMap());
        builder.build().execute(new BaseBeanCallBack(GetBannerBean.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors are passed to BaseBeanCallBack's default handling instead of being
                // dropped as in the product loads.
                super.onError(call, e, id);
            }

            @Override
            public void onBeanResponse(Object gsonBean, int id) {
                GetBannerBean bean = (GetBannerBean) gsonBean;
                // A status 1 reply with, say, 3 entries is passed to CommonFunction.initBannerData
                // to build the slides. Any other reply, or an empty list, hides the banner.
                if (bean.getStatus() == 1 && bean.getData() != null && bean.getData().size() > 0) {
                    CommonFunction.initBannerData(ActivityMaiMai.this,bean,bannerMM);
                } else {
                    bannerMM.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * ButterKnife routes clicks on these six views here. JD, PDD and exchange open their screens,
     * while TB and store show a wait notice whose dismiss callback does nothing.
     */
    @OnClick({R.id.ivBack, R.id.llJD, R.id.llTB, R.id.llStore, R.id.llExchange, R.id.llPDD})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                back();
                break;
            case R.id.llJD:
                redirectTo(ActivityMaiMaiJD.class);
                break;
            case R.id.llTB:
                // The number passed to loadWaitNotice selects which notice is shown, 6 here and 7
                // for the store tile.
                DialogUtil.loadWaitNotice(this, 6, new DialogUtil.ILoadWaitNotice() {
                    @Override
                    public void onDismiss() {

                    }
                });
                break;
            case R.id.llPDD:
                redirectTo(ActivityMaiMaiPDD.class);
                break;
            case R.id.llStore:
                DialogUtil.loadWaitNotice(this, 7, new DialogUtil.ILoadWaitNotice() {
                    @Override
                    public void onDismiss() {

                    }
                });

                break;
            case R.id.llExchange:
                redirectTo(ActivityAdBeanProductionStore.class);
                break;
        }
    }

    /**
     * Builds the image list in the same order as bean.getData(), so the click position maps
     * straight back to the matching entry. start() is called last so the banner begins with its
     * loader, images, timing and listener already set.
     */
    private void initBanner(final BannerBean bean) {
        bannerMM.setVisibility(View.VISIBLE);
        List<String> urlList = new ArrayList<>();
        for (int i = 0; i< bean.getData().size(); i++) {
            urlList.add(bean.getData().get(i).getPicture());
        }
        bannerMM.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        bannerMM.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // FIT_XY stretches each image to fill the slide whatever its aspect ratio. Any
                // exception from Glide, such as loading for a destroyed activity, is swallowed and
                // the slide stays blank.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                try {
                    Glide.with(ActivityMaiMai.this)
                            .load(path.toString())
                            .into(imageView);
                } catch (Exception e) {
                }
            }
        });
        bannerMM.setImages(urlList);
        bannerMM.isAutoPlay(true);
        // Slides advance every 5000 ms while auto-play is on, with the indicator centred.
        bannerMM.setDelayTime(5000);
        bannerMM.setIndicatorGravity(BannerConfig.CENTER);
        bannerMM.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Bundle b = new Bundle();
                // An entry without a sku id cannot open a detail page, so the user gets an error
                // toast instead.
                if (bean.getData().get(position).getSkuid() != null) {
                    b.putString(IntentKeys.JD_PRODUCT_ID, bean.getData().get(position).getSkuid())  ;
                    // Along with the id, the detail screen receives a source value of 2. The false
                    // argument is passed to redirectTo as given.
                    b.putInt(IntentKeys.JD_PRODUCT_FROM, 2);
                    redirectTo(ProductionDetailActivity.class,false,b);
                } else {
                    DialogUtil.showToast(ActivityMaiMai.this,"商品加载错误！");
                }
            }
        });
        bannerMM.start();
    }

    private void showWait() {
        // The toast is shown only while the activity is not finishing.
        if(!ActivityMaiMai.this.isFinishing()){
            DialogUtil.showToast(this, "敬请期待");
        }
    }

    /**
     * Holds a banner reply: a status code, a message and one DataBean per slide. The status is
     * checked for 1 the same way as the other replies.
     */
    static class BannerBean {
        private int status;
        private String msg;
        private List<DataBean> data;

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

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Describes one slide. picture supplies the image address and sku_id, read through
         * getSkuid, supplies the product id used on click.
         */
        public static class DataBean {
            private String id;
            private String title;
            private String picture;
            private String sku_id;
            private String sort;
            private String create_time;
            private int status;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            /**
             * Returns the sku_id field under a name without the underscore. setSkuid writes the
             * same field.
             */
            public String getSkuid() {
                return sku_id;
            }

            public void setSkuid(String skuid) {
                this.sku_id = skuid;
            }

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            /**
             * Returns the create_time field; nothing on this screen reads it.
             */
            public String getCreatetime() {
                return create_time;
            }

            public void setCreatetime(String createtime) {
                this.create_time = createtime;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
