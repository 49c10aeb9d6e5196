/*
 * Shows the detail page for a JD product and sends the user to JD to buy it. onCreate reads a
 * bundle and takes one of two paths. When the product bean itself is passed, load() fills the
 * views from it and getProductionDetail() fetches the buy URL and the HTML description. When only
 * a sku id is passed, loadById() gets everything from one response. Both paths then call
 * getSecKill() to fill a paged three-column grid of other products, and loadLinkInfo() fills the
 * rules banner. The image lists feed ImgPageAdapter and the jdItemList/productViews/productPage
 * trio feeds ProductPageAdapter; jdProductionUrl, set from the bundle or a response, decides
 * whether clickView can open JD.
 */
package com.xs.healthtree.Activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.xs.healthtree.Adapter.JdProductionHorizontalAdapter;
import com.xs.healthtree.AppConfig;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseApplication;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.JdProductionBean;
import com.xs.healthtree.Dialog.DialogCommonNotice;
import com.xs.healthtree.Dialog.ICommonDialog;
import com.xs.healthtree.IntentKeys;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.JDUtil;
import com.xs.healthtree.Utils.StatusBarUtil;
import com.xs.healthtree.View.CustomerAdIndicator;
import com.xs.healthtree.View.WebViewNoScroll;
import com.xs.healthtree.View.roundimage.RoundedImageView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 商品详情界面
 */
public class ProductionDetailActivity extends BaseActivity {
    /**
     * The views below are injected by ButterKnife.bind in onCreate, so none of them may be touched
     * before that call.
     */
    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.vpImg)
    ViewPager vpImg;

    @BindView(R.id.llImgIndicator)
    LinearLayout llImgIndicator;

    @BindView(R.id.tvSale)
    TextView tvSale;

    @BindView(R.id.tvPrice)
    TextView tvPrice;

    @BindView(R.id.tvDisPrice)
    TextView tvDisPrice;

    @BindView(R.id.tvCoupon)
    TextView tvCoupon;

    @BindView(R.id.tvCouponDate)
    TextView tvCouponDate;

    @BindView(R.id.tvBrand)
    TextView tvBrand;

    @BindView(R.id.tvPostage)
    TextView tvPostage;

    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    @BindView(R.id.rlImgPager)
    RelativeLayout rlImgPager;

    @BindView(R.id.rlSubmit)
    RelativeLayout rlSubmit;

    @BindView(R.id.rlProductionPager)
    RelativeLayout rlProductionPager;

    @BindView(R.id.rlTag)
    RelativeLayout rlTag;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.wbDetail)
    WebViewNoScroll wbDetail;

    @BindView(R.id.llDetail)
    LinearLayout llDetail;

    @BindView(R.id.vpProduct)
    ViewPager vpProduct;

    @BindView(R.id.llCoupon)
    LinearLayout llCoupon;

    @BindView(R.id.llProIndicator)
    LinearLayout llProIndicator;

    @BindView(R.id.ivImg)
    RoundedImageView ivImg;

    @BindView(R.id.tvStore)
    TextView tvStore;

    @BindView(R.id.tvScoreFuwu)
    TextView tvScoreFuwu;

    @BindView(R.id.tvScoreDes)
    TextView tvScoreDes;

    @BindView(R.id.tvScoreWuliu)
    TextView tvScoreWuliu;

    @BindView(R.id.tvFeedBack)
    TextView tvFeedBack;

    @BindView(R.id.tvPriceTitle)
    TextView tvPriceTitle;

    @BindView(R.id.tvCouponTxt)
    TextView tvCouponTxt;

    @BindView(R.id.tvCouponGo)
    TextView tvCouponGo;

    @BindView(R.id.tvRemind)
    TextView tvRemind;

    @BindView(R.id.tvRemindLink)
    TextView tvRemindLink;

    @BindView(R.id.llRemind)
    LinearLayout llRemind;

    /**
     * One inflated page per entry of imgsList, in the same order; ImgPageAdapter serves these
     * views by position.
     */
    private List<View> imgViews = new ArrayList<>();

    /**
     * Image URLs for the top pager; in loadById the product's own url, when present, is put at
     * index 0 so it becomes the first page.
     */
    private List<JdProductionBean.DataBean.ListBean.Imgs> imgsList = new ArrayList<>();

    /**
     * One indicator per image page; its index matches the pager position, which onPageSelected
     * relies on.
     */
    private List<CustomerAdIndicator> indicatorImgList = new ArrayList<>();

    /**
     * One indicator per product page, built in getSecKill in page order.
     */
    private List<CustomerAdIndicator> indicatorProdcutList = new ArrayList<>();

    /**
     * One inflated grid page per group of countPerPage products.
     */
    private List<View> productViews = new ArrayList<>();

    private ImgPageAdapter imgPageAdapter;

    private ProductPageAdapter productPageAdapter;

    /**
     * Indicator shown as selected right now, kept so the next page change can shrink and deselect
     * it before selecting the new one.
     */
    private CustomerAdIndicator lastImgIndicatorView;

    private CustomerAdIndicator lastProductIndicatorView;

    /**
     * Reassigned on each product page instantiation, so it points at the adapter of the page built
     * most recently.
     */
    private JdProductionHorizontalAdapter secKillAdapter;

    /**
     * Value 1 means a full product bean came in the bundle; any other value means only a sku id
     * and optional url came in.
     */
    private int from;

    /**
     * Sku id used by loadById and passed to JDUtil.openJDHome; on the bean path it is copied from
     * the bean in load().
     */
    private String jdProductionId;

    private JdProductionBean.DataBean.ListBean jdProduct;

    /**
     * Stays null until the bundle or a response provides it; while null, the buy buttons show a
     * failure toast instead of opening JD.
     */
    private String jdProductionUrl;

    /**
     * All products from the latest getSecKill response; ProductPageAdapter slices it into pages.
     */
    private List<JdProductionBean.DataBean.ListBean> jdItemList = new ArrayList<>();

    /**
     * Products per grid page; with three columns this makes two rows per full page.
     */
    private int countPerPage = 6;

    /**
     * Number of grid pages, ceil(jdItemList.size() / countPerPage), and the product pager's count.
     */
    private int productPage;

    /**
     * Rules content from loadLinkInfo; checkLink does nothing while it is null.
     */
    private String linkInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The content view must be set and bound before any view field is used below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_production_detail);
        ButterKnife.bind(this);
        // On Lollipop and above, the layout is drawn under the status bar and the bar colour is
        // set to 0 (fully transparent), so the image pager shows behind it; older versions use the
        // StatusBarUtil helpers instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //设置这个flag表示让Activity内容绘制在状态栏内。
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(option);
            //调用这个方法可以设置顶部状态栏的颜色
            getWindow().setStatusBarColor(0);
        } else {
            StatusBarUtil.setTransparentForImageViewInFragment(this, null);
            StatusBarUtil.setLightMode(this);
        }
        // Light status bar mode is applied on every version, after either branch above.
        StatusBarUtil.setStatusBarLightMode(this);
        // A missing bundle means there is nothing to show, so the screen shows an error toast and
        // closes.
        Bundle bundle = getIntent().getBundleExtra(IntentKeys.BUNDLE);
        if (bundle != null) {
            // The image pager area is made square, its height equal to the screen width.
            rlImgPager.getLayoutParams().height = BaseApplication.getScreenWidth();
            from = bundle.getInt(IntentKeys.JD_PRODUCT_FROM);
            if (from == 1) {
                jdProduct = (JdProductionBean.DataBean.ListBean) bundle.getSerializable(IntentKeys.JD_PRODUCT);
                if (jdProduct != null) {
                    // load() dereferences many bean fields directly; any exception it throws
                    // synchronously is turned into an error toast and the screen closes.
                    try {
                        load();
                    } catch (Exception e) {
                        DialogUtil.showToast(this, "商品加载错误！");
                        back();
                    }
                } else {
                    DialogUtil.showToast(this, "商品加载错误！");
                    back();
                }
            } else {
                jdProductionId = bundle.getString(IntentKeys.JD_PRODUCT_ID);
                jdProductionUrl = bundle.getString(IntentKeys.JD_PRODUCT_URL);
                // The sku id is required for the id path, while the url may be null; the url later
                // decides what loadById offers when the product is not found.
                if (jdProductionId == null) {
                    DialogUtil.showToast(this, "商品加载错误！");
                    back();
                } else {
                    loadById();
                }
            }
            // The rules banner is requested on both paths whenever a bundle was present.
            loadLinkInfo();
        } else {
            DialogUtil.showToast(this, "商品加载错误！");
            back();
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
    }

    /**
     * Fetches the product by sku id and fills price, coupon, images, description and the buy URL
     * from one response, then loads the related products. A loading dialog is shown and is
     * dismissed in both onError and onResponse.
     */
    private void loadById() {
        // Page views and indicators are cleared so a repeated call does not stack old pages on top
        // of new ones.
        imgViews.clear();
        indicatorImgList.clear();
        productViews.clear();
        llImgIndicator.removeAllViews();
        DialogUtil.showLoading(this);
        Map<String, String> params = NetHelper.getBaseParamterMap();
        params.put("sku_id", jdProductionId);
        OkHttpUtils.post().url("https://app-api.example//api/index/jdInfos").params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                DialogUtil.dismissLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                DialogUtil.dismissLoading();
                // The response nests twice: data.data holds the product fields, while data holds
                // the HTML description and the buy url.
                JdProductionDetailBean bean = new Gson().fromJson(response, JdProductionDetailBean.class);
                // Success needs status 1 and a non-null inner product object; anything else falls
                // through to the not-found branch below.
                if (bean.getStatus() == 1 && bean.getData().getData() != null) {
                    try {
                        // The response can arrive after the activity starts finishing, so Glide is
                        // skipped then, and any exception from the image load is swallowed.
                        if (!isFinishing()) {
                            Glide.with(ProductionDetailActivity.this).load(R.drawable.ic_logo_jd).into(ivImg);
                        }
                    } catch (Exception e) {
                    }
                    llCoupon.setVisibility(View.VISIBLE);
                    rlTag.setVisibility(View.VISIBLE);
                    tvPriceTitle.setText("到手价 ¥");
                    // The cashback label is hidden when commission is null, empty, "0" or "0.0";
                    // for example "2.5" is shown inside the label text.
                    if (bean.getData().getData().getCommission() != null && !"".equals(bean.getData().getData().getCommission()) && !"0".equals(bean.getData().getData().getCommission()) && !"0.0".equals(bean.getData().getData().getCommission())) {
                        tvFeedBack.setVisibility(View.VISIBLE);
                        tvFeedBack.setText("下单返" + bean.getData().getData().getCommission() + "GSO");
                    } else {
                        tvFeedBack.setVisibility(View.GONE);
                    }
                    tvStore.setText(bean.getData().getData().getShopName());
                    tvTitle.setText(bean.getData().getData().getSkuname());
                    tvPrice.setText(bean.getData().getData().getPrice());
                    // A null 30-day order count is shown as 0.
                    tvSale.setText("已售" + (bean.getData().getData().getInOrderCount30Days() == null ? "0" : bean.getData().getData().getInOrderCount30Days()) + "件");
                    tvDisPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tvDisPrice.setText("¥" + bean.getData().getData().getCost());
                    // A discount that is null, empty or "0" means no coupon: the coupon amount is
                    // hidden and both buttons use the plain buy text. Otherwise the amount and its
                    // claim window are shown and both buttons use the coupon text.
                    if (bean.getData().getData().getDiscount() == null || "".equals(bean.getData().getData().getDiscount()) || "0".equals(bean.getData().getData().getDiscount())) {
                        tvCoupon.setVisibility(View.GONE);
                        tvCouponTxt.setText("下单返GSO");
                        tvSubmit.setText("立即购买");
                        tvCouponGo.setText("立即购买");
                    } else {
                        tvCoupon.setText(bean.getData().getData().getDiscount());
                        tvCouponDate.setVisibility(View.VISIBLE);
                        tvCouponDate.setText(bean.getData().getData().getGetStartTime() + " - " + bean.getData().getData().getGetEndTime());
                        tvSubmit.setText("领券购买");
                        tvCouponGo.setText("领券购买");
                        tvCouponTxt.setText("元优惠券");
                    }
                    // Images are built only when the list is non-empty, and entries with a null
                    // url are skipped. For example, three entries with one null url plus a
                    // non-empty main url give the pages [main, first, third].
                    if (bean.getData().getData().getImage_url() != null && bean.getData().getData().getImage_url().size() > 0) {
                        for (int i = 0; i < bean.getData().getData().getImage_url().size(); i++) {
                            if (bean.getData().getData().getImage_url().get(i).getUrl() != null) {
                                JdProductionBean.DataBean.ListBean.Imgs img = new JdProductionBean.DataBean.ListBean.Imgs();
                                img.setUrl(bean.getData().getData().getImage_url().get(i).getUrl());
                                imgsList.add(img);
                            }
                        }
                        if (bean.getData().getData().getUrl() != null && !"".equals(bean.getData().getData().getUrl())) {
                            JdProductionBean.DataBean.ListBean.Imgs img = new JdProductionBean.DataBean.ListBean.Imgs();
                            img.setUrl(bean.getData().getData().getUrl());
                            imgsList.add(0, img);
                        }
                        // The pager and indicators are created only here, so a product with no
                        // images leaves the top pager empty.
                        initImgs();
                    }
                    rlSubmit.setVisibility(View.VISIBLE);
                    // The buy URL from this response replaces any url that came in the bundle.
                    jdProductionUrl = bean.getData().getUrl();
                    // The description section is shown only for non-empty HTML, which is rendered
                    // by loadWeb.
                    if (bean.getData().getDetail() == null || "".equals(bean.getData().getDetail())) {
                        llDetail.setVisibility(View.GONE);
                    } else {
                        llDetail.setVisibility(View.VISIBLE);
                        loadWeb(bean.getData().getDetail());
                    }
                    // Related products are loaded only after a successful product response.
                    getSecKill();
                } else {
                    // When the product is not found but a url came in the bundle, a dialog offers
                    // to open JD directly. Confirm opens JD and finishes, and cancel goes back.
                    if (jdProductionUrl != null) {
                        DialogCommonNotice dialog = new DialogCommonNotice(ProductionDetailActivity.this);
                        dialog.setCancelTxt("否");
                        dialog.setSureTxt("打开京东");
                        dialog.setMsgTxt("非活动商品，请直接前往京东购买");
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setTitleTxt("提示");
                        dialog.setICommonDialog(new ICommonDialog() {
                            @Override
                            public void onSurePressed() {
                                JDUtil.openJDHome(ProductionDetailActivity.this, jdProductionId, jdProductionUrl);
                                finish();
                            }

                            @Override
                            public void onCancelPressed() {
                                back();
                            }
                        });
                        dialog.show();
                    } else {
                        // Without a url there is nothing to open, so a loading dialog carrying the
                        // message is shown and the screen goes back.
                        DialogUtil.showLoading(ProductionDetailActivity.this, "无效的商品，请刷新上页面重试");
                        back();
                    }
                }
            }
        });
    }

    /**
     * Builds one page view and one indicator per imgsList entry, then attaches the adapter and a
     * listener that moves the wide selected indicator. The first indicator starts selected and is
     * x40 wide, while the others are x15 square.
     */
    private void initImgs() {
        for (int i = 0; i < imgsList.size(); i++) {
            View viewTemp = LayoutInflater.from(this).inflate(R.layout.view_jd_product_img, null);
            imgViews.add(viewTemp);
            CustomerAdIndicator indicator = new CustomerAdIndicator(this);
            if (i == 0) {
                lastImgIndicatorView = indicator;
                lastImgIndicatorView.setSelected(true);
                lastImgIndicatorView.setWH((int) getResources().getDimension(R.dimen.x40), (int) getResources().getDimension(R.dimen.x15));
            } else {
                indicator.setWH((int) getResources().getDimension(R.dimen.x15), (int) getResources().getDimension(R.dimen.x15));
            }
            indicatorImgList.add(indicator);
            llImgIndicator.addView(indicator);
        }
        // A single image hides the indicator row, since there is nothing to switch between.
        if (imgsList.size() == 1) {
            llImgIndicator.setVisibility(View.GONE);
        }
        // The offscreen limit equals the page count, so every image page stays attached once
        // created.
        vpImg.setOffscreenPageLimit(imgViews.size());
        vpImg.setAdapter(imgPageAdapter = new ImgPageAdapter());
        vpImg.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The previous indicator shrinks to x15 and is deselected, and the one at position
                // is widened to x40 and remembered. The two lists share indices because initImgs
                // fills them in the same loop.
                if (imgViews.size() > 0) {
                    lastImgIndicatorView.setSelected(false);
                    lastImgIndicatorView.setWH((int) getResources().getDimension(R.dimen.x15), (int) getResources().getDimension(R.dimen.x15));
                    indicatorImgList.get(position).setSelected(true);
                    indicatorImgList.get(position).setWH((int) getResources().getDimension(R.dimen.x40), (int) getResources().getDimension(R.dimen.x15));
                    lastImgIndicatorView = indicatorImgList.get(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Fills the page from the bean passed in the bundle without waiting on the network, then
     * builds the images, requests the description and buy URL, and loads related products.
     */
    private void load() {
        // Same reset as in loadById, so the views rebuilt below start from empty lists.
        imgViews.clear();
        indicatorImgList.clear();
        productViews.clear();
        llImgIndicator.removeAllViews();
        llCoupon.setVisibility(View.VISIBLE);
        // The sku id is copied from the bean so clickView and getProductionDetail have it on this
        // path too.
        jdProductionId = jdProduct.getSku_id();
        rlTag.setVisibility(View.VISIBLE);
        tvPriceTitle.setText("到手价 ¥");
        tvDisPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvDisPrice.setText("¥" + jdProduct.getCost());
        tvPrice.setText(jdProduct.getPrice());
        tvSale.setText("已售" + jdProduct.getSale_num() + "件");
        tvTitle.setText(jdProduct.getTitle());
        if (!isFinishing()) {
            Glide.with(this).load(R.drawable.ic_logo_jd).into(ivImg);
        }
        tvStore.setText(jdProduct.getShop_name());
        // Same cashback rule as in loadById: null, empty, "0" and "0.0" hide the label.
        if (jdProduct.getCommission() != null && !"".equals(jdProduct.getCommission()) && !"0".equals(jdProduct.getCommission()) && !"0.0".equals(jdProduct.getCommission())) {
            tvFeedBack.setVisibility(View.VISIBLE);
            tvFeedBack.setText("下单返" + jdProduct.getCommission() + "GSO");
        } else {
            tvFeedBack.setVisibility(View.GONE);
        }
        // Same coupon rule as in loadById, using the bean's start and end times for the claim
        // window.
        if (jdProduct.getDiscount() == null || "".equals(jdProduct.getDiscount()) || "0".equals(jdProduct.getDiscount())) {
            tvCoupon.setVisibility(View.GONE);
            tvSubmit.setText("立即购买");
            tvCouponGo.setText("立即购买");
            tvCouponTxt.setText("下单返GSO");
        } else {
            tvCoupon.setText(jdProduct.getDiscount());
            tvCouponDate.setVisibility(View.VISIBLE);
            tvCouponDate.setText(jdProduct.getStar_time() + " - " + jdProduct.getEnd_time());
            tvCouponTxt.setText("元优惠券");
            tvSubmit.setText("领券购买");
            tvCouponGo.setText("领券购买");
        }
        rlSubmit.setVisibility(View.VISIBLE);
        // getProductionDetail, the only step on this path that sets jdProductionUrl and the
        // description, runs only inside this branch, when the bean has images.
        if (jdProduct.getImg_list() != null && jdProduct.getImg_list().size() > 0) {
            imgsList.addAll(jdProduct.getImg_list());
            initImgs();
            getProductionDetail();
        }
        getSecKill();
    }

    /**
     * Sends the bean's link and sku id and, on status 1, stores the returned buy URL and shows or
     * hides the HTML description. No loading dialog is shown, and failures leave the page as
     * load() filled it.
     */
    private void getProductionDetail() {
        Map<String, String> params = NetHelper.getBaseParamterMap();
        params.put("link", jdProduct.getLink());
        params.put("sku_id", jdProduct.getSku_id());
        OkHttpUtils.post().url("https://app-api.example//api/index/jdInfo").params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                JdProductionDetailBean bean = new Gson().fromJson(response, JdProductionDetailBean.class);
                if (bean.getStatus() == 1) {
                    jdProductionUrl = bean.getData().getUrl();
                    if (bean.getData().getDetail() == null || "".equals(bean.getData().getDetail())) {
                        llDetail.setVisibility(View.GONE);
                    } else {
                        llDetail.setVisibility(View.VISIBLE);
                        loadWeb(bean.getData().getDetail());
                    }
                }
            }
        });
    }

    /**
     * 获取商品的秒杀活动
     */
    private void getSecKill() {
        // Requests related products with type 1 and lays them out as pages of countPerPage items
        // in a three-column grid, with one indicator per page. Any non-success status, empty list
        // or exception hides the whole section.
        Map<String, String> params = NetHelper.getBaseParamterMap();
        params.put("type", "1");
        OkHttpUtils.post().url("https://app-api.example/api/index/seeMid").params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                try {
                    Logger.i(AppConfig.LOG_TAG, response);
                    JdProductionBean bean = new Gson().fromJson(response, JdProductionBean.class);
                    if (bean.getStatus() == 1) {
                        if (bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                            // More than three items need a second grid row, so the pager gets the
                            // y800 height; three or fewer fit one row at y400.
                            if (bean.getData().getList().size() > 3) {
                                vpProduct.getLayoutParams().height = (int) getResources().getDimension(R.dimen.y800);
                            } else {
                                vpProduct.getLayoutParams().height = (int) getResources().getDimension(R.dimen.y400);
                            }
                            rlProductionPager.setVisibility(View.VISIBLE);
                            jdItemList.clear();
                            jdItemList.addAll(bean.getData().getList());
                            // For example, 14 items give ceil(14 / 6) = ceil(2.33) = 3 pages,
                            // holding 6, 6 and 2 items.
                            productPage = (int) Math.ceil((float) jdItemList.size() / (float) countPerPage);
                            // Each page gets an inflated grid view and a fixed-size indicator, and
                            // only the first indicator starts selected.
                            for (int pageIndex = 0; pageIndex < productPage; pageIndex++) {
                                View viewTemp = LayoutInflater.from(ProductionDetailActivity.this).inflate(R.layout.view_jd_product, null);
                                productViews.add(viewTemp);
                                CustomerAdIndicator indicator = new CustomerAdIndicator(ProductionDetailActivity.this);
                                indicator.setBackGround(R.drawable.selector_main_indicator_product);
                                indicator.setParentW((int) getResources().getDimension(R.dimen.x30));
                                indicator.setWH((int) getResources().getDimension(R.dimen.x15), (int) getResources().getDimension(R.dimen.x15));
                                if (pageIndex == 0) {
                                    lastProductIndicatorView = indicator;
                                    lastProductIndicatorView.setSelected(true);
                                }
                                indicatorProdcutList.add(indicator);
                                llProIndicator.addView(indicator);
                            }
                            // The offscreen limit is the smaller of the item count and
                            // countPerPage, for example 6 for 14 items.
                            vpProduct.setOffscreenPageLimit(jdItemList.size() > countPerPage ? countPerPage : jdItemList.size());
                            vpProduct.setAdapter(productPageAdapter = new ProductPageAdapter());
                            vpProduct.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int position) {
                                    // Product indicators keep one size and only their selected
                                    // state changes; the index matches because getSecKill adds
                                    // views and indicators in the same loop.
                                    if (productViews.size() > 0) {
                                        lastProductIndicatorView.setSelected(false);
                                        indicatorProdcutList.get(position).setSelected(true);
                                        lastProductIndicatorView = indicatorProdcutList.get(position);
                                    }
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });
                        } else {
                            rlProductionPager.setVisibility(View.GONE);
                        }
                    } else {
                        rlProductionPager.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Parse errors and any failure while building pages end up here, hiding the
                    // section.
                    rlProductionPager.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Pages the prebuilt imgViews and loads each image URL with Glide every time a page is
     * instantiated.
     */
    class ImgPageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imgViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The position is always below imgViews.size(), so the modulo returns the position
            // itself.
            View iv = imgViews.get(position % imgViews.size());
            RoundedImageView ivProduction = iv.findViewById(R.id.ivProduction);
            if (!isFinishing()) {
                // A null url is passed to Glide as an empty string.
                Glide.with(ProductionDetailActivity.this).load(imgsList.get(position).getUrl() == null ? "" : imgsList.get(position).getUrl()).into(ivProduction);
            }
            // The page is added to vpImg, which is the container this adapter is attached to.
            vpImg.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            vpImg.removeView(imgViews.get(position % imgViews.size()));
        }
    }

    /**
     * Pages the related products: each instantiated page gets a new three-column grid adapter
     * holding its slice of jdItemList.
     */
    class ProductPageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return productPage;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View iv = productViews.get(position % productViews.size());
            RecyclerView rvProduct = iv.findViewById(R.id.rvProduct);
            // A fresh adapter is created on each instantiation and tagged with a fixed analytics
            // event key.
            rvProduct.setAdapter(secKillAdapter = new JdProductionHorizontalAdapter(ProductionDetailActivity.this, "shouye_ad_fanquanfanli_haohuotuijian"));
            rvProduct.setLayoutManager(new GridLayoutManager(ProductionDetailActivity.this, 3));
            // The slice runs from position * countPerPage to the smaller of that plus countPerPage
            // and the list size; for example, page 2 of 14 items covers indices 12 to 13.
            int start = position * countPerPage;
            int i = (position * countPerPage + countPerPage) > jdItemList.size() ? jdItemList.size() : (position * countPerPage + countPerPage);
            // subList is a view of jdItemList, so it is copied into a new list before being handed
            // to the adapter.
            secKillAdapter.setData(new ArrayList<>(jdItemList.subList(start, i)));
            vpProduct.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            vpProduct.removeView(productViews.get(position % productViews.size()));
        }
    }

    /**
     * Gson shape shared by the by-id and by-link product responses: status, msg, and a data object
     * that wraps the product fields, the HTML description and the buy url.
     */
    static class JdProductionDetailBean {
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

        public static class DataBean {
            private DataBeanInfo data;
            private String detail;
            private String url;
            /**
             * Deserialized but not read anywhere in this class.
             */
            private int is_set;

            public DataBeanInfo getData() {
                return data;
            }

            public void setData(DataBeanInfo data) {
                this.data = data;
            }

            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getIs_set() {
                return is_set;
            }

            public void setIs_set(int is_set) {
                this.is_set = is_set;
            }

            /**
             * Product fields as sent by the server; all are strings, so numbers such as price and
             * discount are shown as received. The get start and end times form the coupon claim
             * window, while the use times are not read here.
             */
            public static class DataBeanInfo {
                private String discount;
                private String commission;
                private String price;
                private String shopName;
                private String inOrderCount30Days;
                private String getStartTime;
                private String getEndTime;
                private String useStartTime;
                private String useEndTime;
                private String skuname;
                private String url;
                private String cost;
                private List<Imgs> image_url;

                public String getSkuname() {
                    return skuname;
                }

                public void setSkuname(String skuname) {
                    this.skuname = skuname;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public List<Imgs> getImage_url() {
                    return image_url;
                }

                public void setImage_url(List<Imgs> image_url) {
                    this.image_url = image_url;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getCommission() {
                    return commission;
                }

                public void setCommission(String commission) {
                    this.commission = commission;
                }

                public String getShopName() {
                    return shopName;
                }

                public void setShopName(String shopName) {
                    this.shopName = shopName;
                }

                public String getInOrderCount30Days() {
                    return inOrderCount30Days;
                }

                public void setInOrderCount30Days(String inOrderCount30Days) {
                    this.inOrderCount30Days = inOrderCount30Days;
                }

                public String getDiscount() {
                    return discount;
                }

                public void setDiscount(String discount) {
                    this.discount = discount;
                }

                public String getGetStartTime() {
                    return getStartTime;
                }

                public void setGetStartTime(String getStartTime) {
                    this.getStartTime = getStartTime;
                }

                public String getGetEndTime() {
                    return getEndTime;
                }

                public void setGetEndTime(String getEndTime) {
                    this.getEndTime = getEndTime;
                }

                public String getUseStartTime() {
                    return useStartTime;
                }

                public void setUseStartTime(String useStartTime) {
                    this.useStartTime = useStartTime;
                }

                public String getUseEndTime() {
                    return useEndTime;
                }

                public void setUseEndTime(String useEndTime) {
                    this.useEndTime = useEndTime;
                }

                public String getCost() {
                    return cost;
                }

                public void setCost(String cost) {
                    this.cost = cost;
                }

                /**
                 * Used only to deserialize image_url; loadById copies each url into the
                 * JdProductionBean image type used by imgsList.
                 */
                public static class Imgs implements Serializable {
                    private String url;

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }
                }
            }
        }
    }

    /**
     * Gson shape for the rules response: data.value holds the content opened by checkLink, and
     * data.message is the text shown in the reminder banner.
     */
    static class ProductionRemind {
        private int status;
        private String msg;
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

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

        static class DataBean {
            private String value;
            private String message;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }
        }
    }

    /**
     * All three clickable views require login; when logged out the user is sent to the login
     * screen and nothing else happens.
     */
    @OnClick({R.id.tvSubmit, R.id.llCoupon, R.id.tvRemindLink})
    public void clickView(View view) {
        if (AppConfig.isLogin()) {
            switch (view.getId()) {
                // The coupon row and the submit button both open JD with the same id and URL, and
                // show a failure toast while the URL is still unknown.
                case R.id.llCoupon:
                    if (jdProductionUrl != null) {
                        JDUtil.openJDHome(this, jdProductionId, jdProductionUrl);
                    } else {
                        DialogUtil.showToast(this, "跳转商品失败！");
                    }
                    break;
                case R.id.tvSubmit:
                    // Only the submit button records an analytics event before opening JD.
                    MobclickAgent.onEvent(this, "shouye_btn_fanquanfanli_goumai");
                    if (jdProductionUrl != null) {
                        JDUtil.openJDHome(this, jdProductionId, jdProductionUrl);
                    } else {
                        DialogUtil.showToast(this, "跳转商品失败！");
                    }
                    break;
                case R.id.tvRemindLink:
                    checkLink();
                    break;
                default:
                    break;
            }
        } else {
            redirectTo(ActivityLogin.class);
        }
    }

    /**
     * Wraps the description HTML in a page whose CSS makes images full width, removes body margins
     * and keeps whitespace. Every "<img" gets a full-width attribute and every "<a" becomes
     * "<span", so links render as plain text. A null base URL gives relative paths in the content
     * no host to resolve against.
     */
    private void loadWeb(String webContent) {
        String pCSS = getResources().getDimension(R.dimen.y20) + ";";
        String header = "<html><header>" + "<style type=\"text/css\"> img {width:100%;height:auto;}body {margin-right:0px;margin-left:0px;margin-top:0px;word-wrap:break-word;}</style>" + "</header><body><p style=\"white-space: pre-wrap;\">";
        String ender = "</p></body></html>";
        String stringTemp = header + webContent + ender;
        wbDetail.loadDataWithBaseURL(null, stringTemp.replaceAll("<img", "<img width='100%'").replaceAll("<a", "<span"), "text/html", "utf-8", null);
    }

    /**
     * On status 1 the reminder banner is shown with a coloured label in front of the server
     * message, and the rules content is kept in linkInfo for checkLink. Failures leave the banner
     * as the layout defines it.
     */
    private void loadLinkInfo() {
        Map<String, String> params = NetHelper.getBaseParamterMap();
        OkHttpUtils.post().url("https://app-api.example/api/helps/jdrule").params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);

            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                ProductionRemind bean = new Gson().fromJson(response, ProductionRemind.class);
                if (bean.getStatus() == 1) {
                    llRemind.setVisibility(View.VISIBLE);
                    linkInfo = bean.getData().getValue();
                    tvRemind.setText(Html.fromHtml("<font color='#EB5B54'>提醒：</font><font color='#D6A06B'>" + bean.getData().getMessage() + "</font>"));
                }
            }
        });
    }

    /**
     * Opens WebViewActivity with the rules content passed as HTML under "webContent" and a fixed
     * title; until loadLinkInfo has succeeded the tap does nothing.
     */
    private void checkLink() {
        if (linkInfo != null) {
            Intent intent = new Intent();
            intent.setClass(this, WebViewActivity.class);
            intent.putExtra("webContent", linkInfo);
            intent.putExtra("title", "下单返GSO活动规则");
            startActivity(intent);
        }
    }

}
