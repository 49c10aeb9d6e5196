/*
 * Shows one exchangeable product. Every time the screen resumes, it posts the product id from the
 * launching intent to the product-info endpoint and parses the JSON reply with Gson. It then fills
 * the image banner, title, spec, price in ad beans, postage, exchange-rule label, optional reward
 * rows and the HTML description in the WebView. The parsed data and the raw reply are kept in
 * fields for the share button and the two exchange buttons, and those buttons do nothing until a
 * successful reply has arrived. An exchange tap opens a Detail2Popup with the raw reply when a
 * user id is saved in shared preferences, and opens the login screen otherwise.
 */
package com.xs.healthtree.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.ProductInfoBean;
import com.xs.healthtree.Dialog.Detail2Popup;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.HtmlFormat;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.StatusBarUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class GoodsExchangeActivity extends BaseActivity {

    @BindView(R.id.bannerDetail)
    Banner bannerDetail;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSize)
    TextView tvSize;
    @BindView(R.id.tvContext)
    TextView tvContext;
    @BindView(R.id.llBackValue)
    LinearLayout llBackValue;
    @BindView(R.id.tvBackValue)
    TextView tvBackValue;
    @BindView(R.id.llGSO)
    LinearLayout llGSO;
    @BindView(R.id.tvGSO)
    TextView tvGSO;
    @BindView(R.id.llDeleteValue)
    LinearLayout llDeleteValue;
    @BindView(R.id.tvDeleteValue)
    TextView tvDeleteValue;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.ivBottom)
    ImageView ivBottom;
    @BindView(R.id.tvSend)
    TextView tvSend;
    @BindView(R.id.tvSign)
    TextView tvSign;
    /**
     * Data part of the last successful reply; it is null before that, and the share button does
     * nothing while it is null.
     */
    private ProductInfoBean.DataBean productBean;
    /**
     * Raw JSON of the last successful reply, passed unchanged to Detail2Popup; both exchange
     * buttons do nothing while it is null.
     */
    private String responseString;
    /**
     * First entry of the comma-separated image list, used as the share cover; it is null until a
     * successful reply arrives.
     */
    private String shareCover;
    @BindView(R.id.llType)
    LinearLayout llType;
    @BindView(R.id.tvPostage)
    TextView tvPostage;
    @BindView(R.id.tvPrice)
    TextView tvPrice;

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_exchange);
        // Binding must come after setContentView, because the @BindView lookups search the layout
        // that was just set.
        ButterKnife.bind(this);
        //设置状态栏透明
        StatusBarUtil.setTranslucentForImageView(this, 100, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only once, so the product is fetched again on each return to
        // this screen. Each successful reply overwrites the fields and rebuilds the banner.
        info();
    }

    @OnClick({R.id.ivBack, R.id.tvSend, R.id.tvSend2, R.id.tvShare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvShare:
                if (productBean == null) {
                    break;
                }
                // Both result callbacks are empty, so a finished or failed share leaves the screen
                // unchanged.
                share(productBean.getTitle(), productBean.getShare_title(), shareCover, productBean.getShare_url(), new IShareResult() {
                    @Override
                    public void sharedComplete() {

                    }

                    @Override
                    public void sharedError() {

                    }
                });

                break;
            // tvSend2 and tvSend run exactly the same steps.
            case R.id.tvSend2:
                if (responseString == null) {
                    break;
                }
                // The analytics event is sent before the login check, so taps by users who are not
                // logged in are counted too.
                MobclickAgent.onEvent(GoodsExchangeActivity.this, "wode_ad_guanggaobiduihuan");
                // A non-empty saved "id" counts as logged in; the default "" sends the user to the
                // login screen instead.
                if (!SharedPreferencesUtils.getParam(GoodsExchangeActivity.this, "id", "").toString().equals("")) {
                    // The popup receives the whole raw JSON reply, not the parsed bean.
                    Detail2Popup popup = (Detail2Popup) new Detail2Popup(GoodsExchangeActivity.this, responseString).createPopup();
                    //弹窗与底部锚点底边对齐
                    popup.showAtAnchorView(ivBottom, 4, 0, 0, 0);
                } else {
                    startActivity(new Intent(GoodsExchangeActivity.this, ActivityLogin.class));
                }
                break;
            case R.id.tvSend:
                if (responseString == null) {
                    break;
                }
                MobclickAgent.onEvent(GoodsExchangeActivity.this, "wode_ad_guanggaobiduihuan");
                if (!SharedPreferencesUtils.getParam(GoodsExchangeActivity.this, "id", "").toString().equals("")) {
                    Detail2Popup popup = (Detail2Popup) new Detail2Popup(GoodsExchangeActivity.this, responseString).createPopup();
                    //弹窗与底部锚点底边对齐
                    popup.showAtAnchorView(ivBottom, 4, 0, 0, 0);
                } else {
                    startActivity(new Intent(GoodsExchangeActivity.this, ActivityLogin.class));
                }
                break;
            default:
        }
    }

    /**
     * Copies the given entries into a fresh ArrayList before handing them to the banner, one page
     * per entry.
     */
    private void initBanner(List<String> imageList) {
        //banner
        List<String> urlList = new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            urlList.add(imageList.get(i));
        }
        //设置内置样式
        bannerDetail.setBannerStyle(1);
        //设置图片加载器
        bannerDetail.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Each path is one URL string from the list, loaded into the page's ImageView by
                // Picasso.
                Picasso.get().load(path.toString()).into(imageView);
            }
        });
        //设置图片集合
        bannerDetail.setImages(urlList);
        //关闭自动轮播
        bannerDetail.isAutoPlay(false);
        //设置轮播时间
        bannerDetail.setDelayTime(5000);
        //设置指示器位置（当banner模式中有指示器时）
        bannerDetail.setIndicatorGravity(6);
        //设置点击监听
        bannerDetail.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
        //banner设置方法全部调用完毕时最后调用
        bannerDetail.start();
    }

    /**
     * Builds the shared base parameter map and adds the product id. The launching intent must
     * carry that id as a String extra named "id".
     */
    private void info() {
        Map<String, String> paramsMap = NetHelper.getBaseParamterMap();
        paramsMap.put("id", getIntent().getStringExtra("id"));

        OkHttpUtils
                .post()
                .url("https://app-backend.example/api/Products/info")
                .params(paramsMap)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure, only a toast and a log entry are produced; the fields keep
                        // the values from any earlier successful reply.
                        DialogUtil.showToast(GoodsExchangeActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        Logger.json(response);
                        //解析响应状态
                        ProductInfoBean bean = new Gson().fromJson(response, ProductInfoBean.class);
                        // Success needs both status 1 and non-null data; any other reply shows the
                        // server's msg as a toast.
                        if (bean.getStatus() == 1 && bean.getData()!=null) {
                                productBean = bean.getData();
                                responseString = response;
                                // For image_url "a.jpg,b.jpg" the list is [a.jpg, b.jpg], so the
                                // banner gets two pages and a.jpg becomes the share cover.
                                List<String> imageList = Arrays.asList(bean.getData().getImage_url().split(","));
                                initBanner(imageList);
                                if (imageList.size() > 0) {
                                    shareCover = imageList.get(0);
                                }
                                tvTitle.setText(bean.getData().getTitle());
                                tvSize.setText("规格: " + bean.getData().getSub_title());
                                tvPrice.setText(bean.getData().getGinkgo_num()+" 广告豆");
                                // An is_free value of "0" shows the free-postage label; any other
                                // value shows the postage text from the reply as it is.
                                if(bean.getData().getIs_free().equals("0")){
                                    tvPostage.setText("邮费: 包邮");
                                }else{
                                    tvPostage.setText(bean.getData().getPostage());
                                }
                                // Rule "0" labels the item as ordinary goods and hides the type
                                // row and its text. Rule "1" shows the VIP text. Rule "2" shows
                                // the invite target, so friend_num 5 gives "邀请达到5名好友兑换". Any other
                                // value leaves these views unchanged.
                                if(bean.getData().getChuange_rules().equals("0")){
                                    tvSign.setText("普通商品");
                                    llType.setVisibility(View.GONE);
                                    tvContext.setVisibility(View.GONE);
                                }else if(bean.getData().getChuange_rules().equals("1")){
                                    tvContext.setText("VIP特权兑换");
                                }else if(bean.getData().getChuange_rules().equals("2")){
                                    tvContext.setText("邀请达到"+bean.getData().getFriend_num()+"名好友兑换");
                                }


                                // Each of the three reward rows is made visible only when its
                                // value is non-null, non-empty and not "0". For example,
                                // from_value "20" shows "20多多值". Their starting visibility comes
                                // from the layout.
                                if (bean.getData().getFrom_value()!=null&&!"".equals(bean.getData().getFrom_value())&&!"0".equals(bean.getData().getFrom_value())){
                                    llBackValue.setVisibility(View.VISIBLE);
                                    tvBackValue.setText(bean.getData().getFrom_value()+"多多值");
                                }
                                if (bean.getData().getFrom_gso()!=null&&!"".equals(bean.getData().getFrom_gso())&&!"0".equals(bean.getData().getFrom_gso())){
                                    llGSO.setVisibility(View.VISIBLE);
                                    tvGSO.setText(bean.getData().getFrom_gso()+"GSO");
                                }
                                if (bean.getData().getDel_value()!=null&&!"".equals(bean.getData().getDel_value())&&!"0".equals(bean.getData().getDel_value())){
                                    llDeleteValue.setVisibility(View.VISIBLE);
                                    tvDeleteValue.setText(bean.getData().getDel_value()+"多多值");
                                }


                                // The content field is HTML, which is passed through HtmlFormat
                                // before display.
                                loadWeb(bean.getData().getContent());
                        } else {
                            DialogUtil.showToast(GoodsExchangeActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    private void loadWeb(String webContent) {
        // Loads the formatted HTML with no base URL and no history URL, as text/html in utf-8.
        webView.loadDataWithBaseURL(null, HtmlFormat.getNewContent(webContent), "text/html", "utf-8", null);
    }
}
