/*
 * Shows one product's detail page. onCreate reads a goods id from the launching intent's bundle,
 * and loadProductionInfo posts it to the server. On a successful reply the handler fills the
 * price, coupon, GSO and shop views, builds the image carousel through initImgs, renders the
 * description through loadWeb and splits the related goods into pages of six. The parsed reply is
 * kept in a field so that clickView and redirect2Web can later open the buy link. The two pager
 * adapters read the view lists that the reply handler fills, so each adapter is set only after its
 * lists are built.
 */
package com.xs.healthtree.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.xs.healthtree.AppConfig;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseApplication;
import com.xs.healthtree.Base.BaseBeanCallBack;
import com.xs.healthtree.IntentKeys;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.StatusBarUtil;
import com.xs.healthtree.Utils.SystemUtil;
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
 * All on-screen state comes from the single request made in onCreate, and the page is never
 * refilled in place. Showing a different product is done by starting a new instance with another
 * id.
 */
public class ActivityProductionDetailPdd extends BaseActivity {

    @BindView(R.id.vpImg)
    ViewPager vpImg;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvSale)
    TextView tvSale;
    @BindView(R.id.tvDisPrice)
    TextView tvDisPrice;
    @BindView(R.id.wbDetail)
    WebViewNoScroll wbDetail;
    @BindView(R.id.ivImg)
    RoundedImageView ivImg;
    @BindView(R.id.tvBrand)
    TextView tvBrand;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvPriceTitle)
    TextView tvPriceTitle;
    @BindView(R.id.llRemind)
    LinearLayout llRemind;
    @BindView(R.id.tvPostage)
    TextView tvPostage;
    @BindView(R.id.tvRemind)
    TextView tvRemind;
    @BindView(R.id.tvRemindLink)
    TextView tvRemindLink;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.tvScoreFuwu)
    TextView tvScoreFuwu;
    @BindView(R.id.tvScoreWuliu)
    TextView tvScoreWuliu;
    @BindView(R.id.tvScoreDes)
    TextView tvScoreDes;
    @BindView(R.id.tvCoupon)
    TextView tvCoupon;
    @BindView(R.id.tvCouponDate)
    TextView tvCouponDate;
    @BindView(R.id.llDetail)
    LinearLayout llDetail;
    @BindView(R.id.llCoupon)
    LinearLayout llCoupon;
    @BindView(R.id.tvCouponGo)
    TextView tvCouponGo;
    @BindView(R.id.rlTag)
    RelativeLayout rlTag;
    @BindView(R.id.llImgIndicator)
    LinearLayout llImgIndicator;
    @BindView(R.id.tvFeedBack)
    TextView tvFeedBack;
    @BindView(R.id.rlImgPager)
    RelativeLayout rlImgPager;
    @BindView(R.id.rlSubmit)
    RelativeLayout rlSubmit;
    @BindView(R.id.tvCouponTxt)
    TextView tvCouponTxt;
    @BindView(R.id.rlProductionPager)
    RelativeLayout rlProductionPager;
    @BindView(R.id.vpProduct)
    ViewPager vpProduct;
    @BindView(R.id.tvStore)
    TextView tvStore;
    @BindView(R.id.llProIndicator)
    LinearLayout llProIndicator;

    /**
     * Pre-inflated carousel pages, one per entry of imgsList. ImgPageAdapter uses the same
     * position for both lists, so they must keep the same length and order.
     */
    private List<View> imgViews = new ArrayList<>();
    /**
     * Image URLs copied from the reply with null entries dropped, so it can be shorter than the
     * reply's picture list.
     */
    private List<String> imgsList = new ArrayList<>();

    /**
     * Indicator dots, one per carousel page here and one per related-goods page in the next list.
     * The page listeners index them by pager position.
     */
    private List<CustomerAdIndicator> indicatorImgList = new ArrayList<>();
    private List<CustomerAdIndicator> indicatorProdcutList = new ArrayList<>();
    private ImgPageAdapter imgPageAdapter;
    private ProductPageAdapter productPageAdapter;
    /**
     * Currently selected dot of each pager, remembered so a page change can unselect it without
     * scanning the list.
     */
    private CustomerAdIndicator lastProductIndicatorView;
    private CustomerAdIndicator lastImgIndicatorView;
    private List<View> productViews = new ArrayList<>();

    /**
     * Replaced every time ProductPageAdapter builds a page, so after several pages exist it refers
     * only to the most recently built one.
     */
    private PddProductionHorizontalAdapter secKillAdapter;

    /**
     * Related goods from the reply. It is cleared and refilled on a successful load, and
     * ProductPageAdapter slices it into pages.
     */
    private List<PddProductionDetailBean.DataBean.OtherGoodsBean> jdItemList = new ArrayList<>();
    /**
     * Goods per related-goods page; with the three-column grid this is two rows per page.
     */
    private int countPerPage = 6;
    /**
     * Related-goods page count, ceil(size / countPerPage): 7 goods give ceil(1.17) = 2 pages, and
     * 6 give exactly 1.
     */
    private int productPage;
    /**
     * Last parsed reply. redirect2Web reads its schema link, so it must be assigned before the buy
     * buttons act.
     */
    private PddProductionDetailBean bean;

    private String jdProductionId;
    /**
     * Web link for buying, taken from the reply's wx_url. It stays null when the reply has no url
     * block.
     */
    private String linkInfo;
    /**
     * Goods id from the intent, sent to the server as goods_id.
     */
    private String proId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_production_detail_pdd);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0及以上
            View decorView = getWindow().getDecorView();
            // Laying out fullscreen and stable lets content draw under the now transparent status
            // bar, so the image pager can reach the top edge.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {//4.4
            StatusBarUtil.setTransparentForImageViewInFragment(this, null);
            StatusBarUtil.setLightMode(this);
        }
        // Applied after either branch, so both API levels get the same light status bar mode.
        StatusBarUtil.setStatusBarLightMode(this);
        Bundle b;
        // A missing bundle and a missing id end the same way, with a failure toast and back(), so
        // loadProductionInfo only ever runs with a non-null proId.
        if ((b = getIntent().getBundleExtra(IntentKeys.BUNDLE)) != null) {
            proId = b.getString(IntentKeys.JD_PRODUCT_ID);
            if (proId != null) {
                loadProductionInfo();
            } else {
                DialogUtil.showToast(this, "商品加载失败！");
                back();
            }
        } else {
            DialogUtil.showToast(this, "商品加载失败！");
            back();
        }
        // Attached even when back() has just run in a failure branch; the view is already bound by
        // ButterKnife above.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
    }

    private void loadProductionInfo() {
        // The loading dialog opens before the request. The base parameter map from NetHelper gets
        // goods_id added to it.
        DialogUtil.showLoading(this);
        Map<String, String> params = NetHelper.getBaseParamterMap();
        params.put("goods_id", proId);
        String url = "https://app-api.example/api/pdd/pddInfo";
        // BaseBeanCallBack parses the body into PddProductionDetailBean and hands it to
        // onBeanResponse. onError only defers to the base handling.
        OkHttpUtils.post().url(url).params(params).build().execute(new BaseBeanCallBack(PddProductionDetailBean.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onBeanResponse(Object gsonBean, int id) {
                super.onBeanResponse(gsonBean, id);
                bean = (PddProductionDetailBean) gsonBean;
                // Success means status 1 together with a non-null data block. Any other reply
                // shows the failure toast and leaves the page.
                if (bean.getStatus() == 1 && bean.getData() != null) {
                    // The logo load is skipped once the activity is finishing, and any exception
                    // from it is swallowed, because the reply can arrive after the user has left.
                    try {
                        if (!isFinishing())
                            Glide.with(ActivityProductionDetailPdd.this).load(R.drawable.ic_logo_pdd).into(ivImg);
                    } catch (Exception e) {

                    }
                    // The coupon row, tag area and price label are shown only on success, so a
                    // failed load never displays them.
                    llCoupon.setVisibility(View.VISIBLE);
                    rlTag.setVisibility(View.VISIBLE);
                    tvPriceTitle.setText("到手价 ¥");
                    // The GSO reward is hidden when it is null or exactly "", "0" or "0.0". Any
                    // other text, such as "2.5", is shown as a reward label.
                    if (bean.getData().getGso() == null || "".equals(bean.getData().getGso()) || "0".equals(bean.getData().getGso()) || "0.0".equals(bean.getData().getGso())) {
                        tvFeedBack.setVisibility(View.GONE);
                    } else {
                        tvFeedBack.setVisibility(View.VISIBLE);
                        tvFeedBack.setText("下单返" + bean.getData().getGso() + "GSO");
                    }
                    tvStore.setText(bean.getData().getShop_name());
                    tvTitle.setText(bean.getData().getGoods_name());
                    tvPrice.setText(bean.getData().getPrice());
                    tvSale.setText(bean.getData().getSales_tip());
                    // setFlags replaces all paint flags with strike-through rather than adding it,
                    // so the original price is drawn crossed out.
                    tvDisPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tvDisPrice.setText("¥" + bean.getData().getMark_price());
                    // With no coupon (null, "" or "0"), the amount is hidden and both buttons read
                    // as a plain buy. Otherwise the amount and its start–end validity range are
                    // shown, and both buttons read as claim-coupon-then-buy.
                    if (bean.getData().getCoupon_discount() == null || "".equals(bean.getData().getCoupon_discount()) || "0".equals(bean.getData().getCoupon_discount())) {
                        tvCoupon.setVisibility(View.GONE);
                        tvCouponTxt.setText("下单返GSO");
                        tvSubmit.setText("立即购买");
                        tvCouponGo.setText("立即购买");
                    } else {
                        tvCoupon.setText(bean.getData().getCoupon_discount());
                        tvCouponDate.setVisibility(View.VISIBLE);
                        tvCouponDate.setText(bean.getData().getStart_time() + " - " + bean.getData().getEnd_time());

                        tvSubmit.setText("领券购买");
                        tvCouponGo.setText("领券购买");
                        tvCouponTxt.setText("元优惠券");
                    }
                    // The carousel is built only when at least one picture exists. With none,
                    // vpImg never gets an adapter.
                    if (bean.getData().getPic() != null && bean.getData().getPic().size() > 0) {
                        for (int i = 0; i < bean.getData().getPic().size(); i++) {
                            if (bean.getData().getPic().get(i) != null)
                                imgsList.add(bean.getData().getPic().get(i));
                        }
                        initImgs();
                    }
                    // The description section is hidden only for a null value; an empty string
                    // still shows the section.
                    if (bean.getData().getGoods_desc() != null) {
                        llDetail.setVisibility(View.VISIBLE);
                        loadWeb(bean.getData().getGoods_desc());
                    } else {
                        llDetail.setVisibility(View.GONE);
                    }
                    rlSubmit.setVisibility(View.VISIBLE);
                    // Saved as the fallback that redirect2Web opens when the app is not installed.
                    if (bean.getData().getUrl() != null) {
                        linkInfo = bean.getData().getUrl().getWx_url();
                    }
                    if (bean.getData().getOther_goods() != null && bean.getData().getOther_goods().size() > 0) {
                        // More than three goods can need a second grid row, so the taller y800
                        // size is used. Three or fewer fit one row at y400.
                        if (bean.getData().getOther_goods().size() > 3)
                            vpProduct.getLayoutParams().height = (int) getResources().getDimension(R.dimen.y800);
                        else
                            vpProduct.getLayoutParams().height = (int) getResources().getDimension(R.dimen.y400);
                        rlProductionPager.setVisibility(View.VISIBLE);
                        // Cleared first so the pages are built from this reply only.
                        jdItemList.clear();
                        jdItemList.addAll(bean.getData().getOther_goods());
                        productPage = (int) Math.ceil((float) jdItemList.size() / (float) countPerPage);
                        // Each page gets one inflated grid view and one dot. The first dot is
                        // preselected to match page 0, which the pager shows first.
                        for (int i = 0; i < productPage; i++) {
                            View viewTemp = LayoutInflater.from(ActivityProductionDetailPdd.this).inflate(R.layout.view_jd_product, null);
                            productViews.add(viewTemp);
                            CustomerAdIndicator indicator = new CustomerAdIndicator(ActivityProductionDetailPdd.this);
                            indicator.setBackGround(R.drawable.selector_main_indicator_product);
                            indicator.setParentW((int) getResources().getDimension(R.dimen.x30));
                            indicator.setWH((int) getResources().getDimension(R.dimen.x15), (int) getResources().getDimension(R.dimen.x15));
                            if (i == 0) {
                                lastProductIndicatorView = indicator;
                                lastProductIndicatorView.setSelected(true);
                            }

                            indicatorProdcutList.add(indicator);
                            llProIndicator.addView(indicator);
                        }
                        // The limit is the smaller of the goods count and countPerPage: 4 goods
                        // give 4, and 14 give 6. The pager keeps that many pages attached on each
                        // side of the current one.
                        vpProduct.setOffscreenPageLimit(jdItemList.size() > countPerPage ? countPerPage : (jdItemList.size()));
                        vpProduct.setAdapter(productPageAdapter = new ProductPageAdapter());
                        vpProduct.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                if (productViews.size() > 0) {
                                    // Moves the selected state from the remembered dot to the dot
                                    // at the new position. This relies on exactly one dot per
                                    // page.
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
                    DialogUtil.showToast(ActivityProductionDetailPdd.this, "商品加载失败！");
                    back();
                }
            }
        });
    }

    /**
     * The coupon row and the submit button both open the same buy link. Users who are not logged
     * in are sent to the login screen instead.
     */
    @OnClick({R.id.llCoupon, R.id.tvSubmit})
    public void clickView(View view) {
        if (AppConfig.isLogin()) {
            switch (view.getId()) {
                case R.id.llCoupon:
                    redirect2Web();
                    break;
                case R.id.tvSubmit:
                    redirect2Web();
                    break;
            }
        } else {
            redirectTo(ActivityLogin.class);
        }
    }

    /**
     * If the shop app is installed (checked by package name), its deep link from schema_url is
     * opened. Otherwise linkInfo is opened in a browser view, falling back to the shop's home page
     * when no wx_url came back.
     */
    private void redirect2Web() {
        if (SystemUtil.isAppAvilible(this, "com.xunmeng.pinduoduo")) {//判断是否安装拼多多
            // Nothing happens when the deep link is missing. An exception from starting it, such
            // as no activity handling the scheme, is caught, so the tap has no effect.
            if (bean.getData().getUrl() != null && bean.getData().getUrl().getSchema_url() != null) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getData().getUrl().getSchema_url()));
                    startActivity(intent);
                } catch (Exception e) {

                }
            }
        } else {
            Uri uri = Uri.parse(linkInfo != null ? linkInfo : "https://www.pinduoduo.com/");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    private void initImgs() {
        for (int i = 0; i < imgsList.size(); i++) {
            // One page view and one dot per image. The selected dot is drawn wider (x40 by x15)
            // than the rest (x15 by x15), so selection shows in shape as well as state.
            View viewTemp = LayoutInflater.from(this).inflate(R.layout.view_jd_product_img, null);
            imgViews.add(viewTemp);
            CustomerAdIndicator indicator = new CustomerAdIndicator(this);
            if (i == 0) {
                lastImgIndicatorView = indicator;
                lastImgIndicatorView.setSelected(true);
                lastImgIndicatorView.setWH((int) getResources().getDimension(R.dimen.x40), (int) getResources().getDimension(R.dimen.x15));
            } else indicator.setWH((int) getResources().getDimension(R.dimen.x15), (int) getResources().getDimension(R.dimen.x15));
            indicatorImgList.add(indicator);
            llImgIndicator.addView(indicator);
        }
        // A single image hides the dot row, since there is nothing to page between.
        if (imgsList.size() == 1) llImgIndicator.setVisibility(View.GONE);
        // With the limit equal to the page count, every image page stays attached once created, so
        // images are not reloaded while swiping.
        vpImg.setOffscreenPageLimit(imgViews.size());
        vpImg.setAdapter(imgPageAdapter = new ImgPageAdapter());
        vpImg.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (imgViews.size() > 0) {
                    lastImgIndicatorView.setSelected(false);
                    // The previous dot shrinks back to x15 by x15 and the new one widens to x40,
                    // keeping exactly one wide dot.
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

    private void loadWeb(String webContent) {
        // The font size is derived from the y20 dimension as a CSS value string.
        String fontSize = getResources().getDimension(R.dimen.y20) + ";";
        // Images fill the width and keep their aspect ratio. The body has no side or top margin,
        // and long words wrap.
        String css = "<style type=\"text/css\"> img {width:100%;height:auto;}" + "body {margin-right:0px;margin-left:0px;margin-top:0px;word-wrap:break-word;}" + "</style>";
        // The description is wrapped in a paragraph that preserves whitespace, so server line
        // breaks show without extra markup.
        String html = "<html><header>" + css + "</header><body><p style=\"white-space: pre-wrap;\">" + webContent + "</p></body></html>";
        // The replacements are plain text substitutions over the whole page. Every "<img" gains a
        // full width attribute, and every "<a" becomes "<span", so links are not clickable in the
        // WebView. With a null base URL, relative paths have nothing to resolve against.
        wbDetail.loadDataWithBaseURL(null, html.replaceAll("<img", "<img width='100%'").replaceAll("<a", "<span"), "text/html", "utf-8", null);
    }

    /**
     * Model of the detail reply parsed by BaseBeanCallBack. Status 1 with a non-null data block is
     * the only case the activity treats as success.
     */
    static class PddProductionDetailBean implements Serializable {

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
         * Prices, discounts and GSO values are kept as strings and shown as received. Zero checks
         * compare text such as "0", not numbers.
         */
        public static class DataBean implements Serializable {

            private String goods_name;
            private String mark_price;
            private String price;
            private String coupon_discount;
            private String sales_tip;
            private String shop_name;
            private String goods_desc;
            private String start_time;
            private String end_time;
            private String gso;
            private AppInfo we_app_info;
            private UrlBean url;
            private List<String> pic;
            private List<OtherGoodsBean> other_goods;

            public AppInfo getWe_app_info() {
                return we_app_info;
            }

            public void setWe_app_info(AppInfo we_app_info) {
                this.we_app_info = we_app_info;
            }

            public String getGso() {
                return gso;
            }

            public void setGso(String gso) {
                this.gso = gso;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public UrlBean getUrl() {
                return url;
            }

            public void setUrl(UrlBean url) {
                this.url = url;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getMark_price() {
                return mark_price;
            }

            public void setMark_price(String mark_price) {
                this.mark_price = mark_price;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getCoupon_discount() {
                return coupon_discount;
            }

            public void setCoupon_discount(String coupon_discount) {
                this.coupon_discount = coupon_discount;
            }

            public String getSales_tip() {
                return sales_tip;
            }

            public void setSales_tip(String sales_tip) {
                this.sales_tip = sales_tip;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public String getGoods_desc() {
                return goods_desc;
            }

            public void setGoods_desc(String goods_desc) {
                this.goods_desc = goods_desc;
            }


            public List<OtherGoodsBean> getOther_goods() {
                return other_goods;
            }

            public void setOther_goods(List<OtherGoodsBean> other_goods) {
                this.other_goods = other_goods;
            }

            public List<String> getPic() {
                return pic;
            }

            public void setPic(List<String> pic) {
                this.pic = pic;
            }

            /**
             * Link set for buying. Of its four links, redirect2Web uses schema_url as the app deep
             * link, and the activity keeps wx_url as the web fallback.
             */
            public static class UrlBean {

                private String url;
                private String app_url;
                private String wx_url;
                private String schema_url;

                public String getSchema_url() {
                    return schema_url;
                }

                public void setSchema_url(String schema_url) {
                    this.schema_url = schema_url;
                }

                public String getApp_url() {
                    return app_url;
                }

                public void setApp_url(String app_url) {
                    this.app_url = app_url;
                }

                public String getWx_url() {
                    return wx_url;
                }

                public void setWx_url(String wx_url) {
                    this.wx_url = wx_url;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            public static class AppInfo {
                private String page_path;
                private String app_id;

                public String getPage_path() {
                    return page_path;
                }

                public void setPage_path(String page_path) {
                    this.page_path = page_path;
                }

                public String getApp_id() {
                    return app_id;
                }

                public void setApp_id(String app_id) {
                    this.app_id = app_id;
                }
            }

            /**
             * One related product shown in the grid. has_coupon chooses between the coupon label
             * and the alternate tag, and goods_id is passed on when the item is tapped.
             */
            public static class OtherGoodsBean implements Serializable {

                private String coupon_discount;
                private String goods_id;
                private String goods_name;
                private String img;
                private String mark_price;
                private String price;
                private String gso;
                private String sales_tip;
                private boolean has_coupon;

                public boolean isHas_coupon() {
                    return has_coupon;
                }

                public void setHas_coupon(boolean has_coupon) {
                    this.has_coupon = has_coupon;
                }

                public String getCoupon_discount() {
                    return coupon_discount;
                }

                public void setCoupon_discount(String coupon_discount) {
                    this.coupon_discount = coupon_discount;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getMark_price() {
                    return mark_price;
                }

                public void setMark_price(String mark_price) {
                    this.mark_price = mark_price;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                public String getSales_tip() {
                    return sales_tip;
                }

                public void setSales_tip(String sales_tip) {
                    this.sales_tip = sales_tip;
                }

                public String getGso() {
                    return gso;
                }

                public void setGso(String gso) {
                    this.gso = gso;
                }

                public String getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(String goods_id) {
                    this.goods_id = goods_id;
                }
            }
        }
    }

    /**
     * Serves the pre-inflated carousel pages. Glide loads the image each time a page is
     * instantiated, and destroyItem removes the same view from the pager.
     */
    class ImgPageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Count equals the view list size, so the modulo in instantiateItem leaves the
            // position unchanged.
            return imgViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View iv = imgViews.get(position % imgViews.size());
            RoundedImageView ivProduction = iv.findViewById(R.id.ivProduction);
            if (!isFinishing()) {
                Glide.with(ActivityProductionDetailPdd.this).load(imgsList.get(position) == null ? "" : imgsList.get(position)).into(ivProduction);
            }
            // Added to vpImg directly; that is the same pager passed in as container, since this
            // adapter is set on vpImg.
            vpImg.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            vpImg.removeView(imgViews.get(position % imgViews.size()));
        }
    }

    /**
     * Builds each related-goods page with a fresh three-column grid adapter over its own slice.
     * For 14 goods, page 2 gives start 12 and end min(18, 14) = 14, so it shows 2 items.
     */
    class ProductPageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Uses the page count computed in the reply handler, which matches the number of
            // inflated page views.
            return productPage;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View tempView = productViews.get(position % productViews.size());
            RecyclerView rvProduct = tempView.findViewById(R.id.rvProduct);
            rvProduct.setAdapter(secKillAdapter = new PddProductionHorizontalAdapter());
            rvProduct.setLayoutManager(new GridLayoutManager(ActivityProductionDetailPdd.this, 3));
            int startIndex = countPerPage * position;
            // The end is clamped to the list size so the last, partial page does not overrun the
            // list.
            int endIndex = countPerPage * position + countPerPage > jdItemList.size() ? jdItemList.size() : countPerPage * position + countPerPage;
            // The slice is copied, so later changes to jdItemList do not reach an existing page's
            // adapter.
            secKillAdapter.setData(new ArrayList<>(jdItemList.subList(startIndex, endIndex)));
            vpProduct.addView(tempView);
            return tempView;
        }
    }

    /**
     * Grid adapter for one page of related goods. Its jdItemList shadows the activity's list and
     * holds only that page's slice.
     */
    class PddProductionHorizontalAdapter extends RecyclerView.Adapter<PddProductionHorizontalAdapter.PViewHolder> {

        private List<PddProductionDetailBean.DataBean.OtherGoodsBean> jdItemList = new ArrayList<>();

        /**
         * A null list keeps the previous data, but the adapter is still notified.
         */
        public void setData(List<PddProductionDetailBean.DataBean.OtherGoodsBean> jdItemList) {
            if (jdItemList != null)
                this.jdItemList = jdItemList;
            notifyDataSetChanged();
        }

        @Override
        public PViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PViewHolder viewHolder = new PViewHolder(LayoutInflater.from(ActivityProductionDetailPdd.this).inflate(R.layout.item_seckill2_modify, parent, false));
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(PViewHolder holder, final int position) {
            // Cell width is (screen width − x120) / 3, and the image height is set to the same
            // value so images are square. A 1080 px screen with x120 = 120 px gives 320 px.
            int w = (int) ((BaseApplication.getScreenWidth() - getResources().getDimension(R.dimen.x120)) / 3f);
            holder.llAll.getLayoutParams().width = w;
            holder.ivGoods.getLayoutParams().height = w;
            Glide.with(ActivityProductionDetailPdd.this).load(jdItemList.get(position).getImg() == null ? "" : jdItemList.get(position).getImg()).into(holder.ivGoods);
            holder.tvTitle.setText(jdItemList.get(position).getGoods_name());
            holder.tvPrice.setText("¥" + jdItemList.get(position).getPrice());
            holder.tvDisPrice.setText("¥" + jdItemList.get(position).getMark_price());
            // Uses the same zero check as the main product's GSO label: null, "", "0" and "0.0"
            // hide it.
            if (jdItemList.get(position).getGso() == null || "".equals(jdItemList.get(position).getGso()) || "0".equals(jdItemList.get(position).getGso()) || "0.0".equals(jdItemList.get(position).getGso())) {
                holder.tvFeedBack.setVisibility(View.GONE);
            } else {
                holder.tvFeedBack.setVisibility(View.VISIBLE);
                holder.tvFeedBack.setText("返" + jdItemList.get(position).getGso() + "GSO");
            }
            // The has_coupon flag alone decides the label, not coupon_discount. True shows the
            // amount with a coupon suffix; false shows the alternate tag.
            if (!jdItemList.get(position).isHas_coupon()) {
                holder.tvCoupon.setVisibility(View.GONE);
                holder.tvSecKill.setVisibility(View.VISIBLE);
            } else {
                holder.tvCoupon.setVisibility(View.VISIBLE);
                holder.tvSecKill.setVisibility(View.GONE);
                holder.tvCoupon.setText(jdItemList.get(position).getCoupon_discount() + "元券");
            }
            holder.tvDisPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // A tap starts a new instance of this activity, putting the item's goods id under the
            // same key that onCreate reads. The final position is captured for the listener.
            holder.llAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle b = new Bundle();
                    b.putString(IntentKeys.JD_PRODUCT_ID, jdItemList.get(position).getGoods_id());
                    redirectTo(ActivityProductionDetailPdd.class, false, b);
                }
            });
        }

        @Override
        public int getItemCount() {
            return jdItemList.size();
        }

        /**
         * Holder fields are bound by ButterKnife in the constructor from the inflated item layout.
         */
        class PViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.ivGoods)
            RoundedImageView ivGoods;
            @BindView(R.id.tvFeedBack)
            TextView tvFeedBack;
            @BindView(R.id.tvTitle)
            TextView tvTitle;
            @BindView(R.id.tvPrice)
            TextView tvPrice;
            @BindView(R.id.tvDisPrice)
            TextView tvDisPrice;
            @BindView(R.id.tvCoupon)
            TextView tvCoupon;
            @BindView(R.id.tvSecKill)
            TextView tvSecKill;
            @BindView(R.id.llAll)
            LinearLayout llAll;

            private PViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}
