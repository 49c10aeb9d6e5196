/*
 * Shows one product's detail page: a banner of its images, its title, price, shipping line,
 * optional reward rows and HTML description. getHot runs on every resume, stores the raw response,
 * and fills the views from the parsed bean. That stored response is handed to DetailPopup when the
 * buy button is tapped. The phone, share and buy actions each first check for a stored user id and
 * send users without one to the login screen.
 */
package com.xs.healthtree.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseBeanCallBack;
import com.xs.healthtree.Bean.ZZInfoBean;
import com.xs.healthtree.Dialog.DetailPopup;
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
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class GoodsBuyActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.bannerDetail)
    Banner bannerDetail;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSize)
    TextView tvSize;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvPostage)
    TextView tvPostage;
    @BindView(R.id.llGSO)
    LinearLayout llGSO;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvSend)
    TextView tvSend;
    @BindView(R.id.RlSend)
    RelativeLayout RlSend;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.ivBottom)
    ImageView ivBottom;
    /**
     * Raw JSON of the latest detail response, passed to DetailPopup. It stays null until the first
     * response arrives.
     */
    private String responseString;
    @BindView(R.id.llBackAdBean)
    LinearLayout llBackAdBean;
    @BindView(R.id.tvBackAdBean)
    TextView tvBackAdBean;
    @BindView(R.id.llBackItem)
    LinearLayout llBackItem;
    @BindView(R.id.tvBackItem)
    TextView tvBackItem;
    @BindView(R.id.llBackValue)
    LinearLayout llBackValue;
    @BindView(R.id.tvBackValue)
    TextView tvBackValue;
    @BindView(R.id.llDeleteValue)
    LinearLayout llDeleteValue;
    @BindView(R.id.tvDeleteValue)
    TextView tvDeleteValue;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvShare)
    TextView tvShare;

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_buy);
        ButterKnife.bind(this);
        // Makes the status bar translucent over the top image, passing 100 and a null view to the
        // helper.
        StatusBarUtil.setTranslucentForImageView(this, 100, null);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty stored "id" is treated as not logged in.
                if (SharedPreferencesUtils.getParam(GoodsBuyActivity.this, "id", "").toString().equals("")) {
                    startActivity(new Intent(GoodsBuyActivity.this, ActivityLogin.class));
                } else {
                    // The popup is built from the stored JSON and anchored at ivBottom with
                    // arguments 4, 0, 0, 0.
                    DetailPopup popup = (DetailPopup) new DetailPopup(GoodsBuyActivity.this, responseString).createPopup();
                    popup.showAtAnchorView(ivBottom, 4, 0, 0, 0);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on resume means the details are fetched again each time the screen returns to
        // the foreground, and responseString is overwritten.
        getHot();
    }

    /**
     * Copies the URLs into a new ArrayList and sets up the banner so each path is loaded with
     * Picasso as a URL string. start() is called last.
     */
    private void initBanner(List<String> imagesDetail) {
        List<String> imagesDetailString = new ArrayList<>();
        for (int i = 0; i < imagesDetail.size(); i++) {
            imagesDetailString.add(imagesDetail.get(i));
        }
        //设置banner样式
        bannerDetail.setBannerStyle(1);
        //设置图片加载器
        bannerDetail.setImageLoader(new ImageLoader() {

            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Picasso.get().load(path.toString()).into(imageView);
            }
        });
        //设置图片集合
        bannerDetail.setImages(imagesDetailString);
        //设置自动轮播
        bannerDetail.isAutoPlay(false);
        //设置轮播时间
        bannerDetail.setDelayTime(5000);
        //设置指示器位置（当banner模式中有指示器时）
        bannerDetail.setIndicatorGravity(6);
        //设置Banner监听器
        bannerDetail.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
        //banner设置方法全部调用完毕时最后调用
        bannerDetail.start();
    }

    /**
     * Posts the product "id" intent extra, added to the base parameters from NetHelper, and fills
     * the screen on status "1". Any other status toasts msg and changes no view.
     */
    private void getHot() {
        DialogUtil.showLoading(this);
        final Map<String, String> map = NetHelper.getBaseParamterMap();
        map.put("id", getIntent().getStringExtra("id"));
        final PostFormBuilder postFormBuilder = OkHttpUtils.post().url("https://api.app-backend.example/api/hot/info")
                .params(map);
        postFormBuilder.build().execute(new BaseBeanCallBack<ZZInfoBean>(ZZInfoBean.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUtil.showToast(GoodsBuyActivity.this, "网络错误,请检查你的网络");
                Logger.e(e.getMessage());
                DialogUtil.dismissLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                DialogUtil.dismissLoading();
                Logger.json(response);
                responseString = response;
                ZZInfoBean bean = new Gson().fromJson(response, ZZInfoBean.class);
                if (bean.getStatus().equals("1")) {
                    // image_url is a comma-separated list: "a.jpg,b.jpg" becomes two banner pages.
                    List<String> imageDetailList = Arrays.asList(bean.getData().getImage_url().split(","));
                    initBanner(imageDetailList);
                    tvTitle.setText(bean.getData().getTitle());
                    tvSize.setText("规格: " + bean.getData().getSub_title());
                    tvPrice.setText("¥" + bean.getData().getPrice());
                    // With is_address 1, is_free "0" shows free shipping and any other value shows
                    // the postage. Without an address, the no-logistics text is shown.
                    if (bean.getData().getIs_address() == 1) {

                        if (bean.getData().getIs_free().equals("0")) {
                            tvPostage.setText("邮费: 包邮");
                        } else {
                            tvPostage.setText("邮费: ¥" + bean.getData().getPostage());
                        }
                    } else {
                        tvPostage.setText("无需物流");
                    }
                    // Each optional row is only made visible when its value is non-null, non-empty
                    // and not "0". Nothing here hides a row again.
                    if (bean.getData().getFrom_bane() != null && !"".equals(bean.getData().getFrom_bane()) && !"0".equals(bean.getData().getFrom_bane())) {
                        tvBackAdBean.setText(bean.getData().getFrom_bane());
                        llBackAdBean.setVisibility(View.VISIBLE);
                    }
                    if (bean.getData().getProp_name() != null && !"".equals(bean.getData().getProp_name()) && !"0".equals(bean.getData().getProp_name())) {
                        tvBackItem.setText(bean.getData().getProp_name());
                        llBackItem.setVisibility(View.VISIBLE);
                    }
                    if (bean.getData().getFrom_value() != null && !"".equals(bean.getData().getFrom_value()) && !"0".equals(bean.getData().getFrom_value())) {
                        tvBackValue.setText(bean.getData().getFrom_value());
                        llBackValue.setVisibility(View.VISIBLE);
                    }
                    if (bean.getData().getBack() != null && !"".equals(bean.getData().getBack()) && !"0".equals(bean.getData().getBack())) {
                        tvBack.setText(bean.getData().getBack() + "GSO");
                        llGSO.setVisibility(View.VISIBLE);
                    }
                    if (bean.getData().getDel_value() != null && !"".equals(bean.getData().getDel_value()) && !"0".equals(bean.getData().getDel_value())) {
                        llDeleteValue.setVisibility(View.VISIBLE);
                        tvDeleteValue.setText(bean.getData().getDel_value() + "多多值");
                    }
                    // The description HTML is rendered last, and the buy button is enabled only
                    // after a successful load.
                    loadWeb(bean.getData().getContent());
                    tvSend.setClickable(true);
                } else {
                    DialogUtil.showToast(GoodsBuyActivity.this, bean.getMsg());
                }
            }
        });
    }

    /**
     * Rewrites the HTML with HtmlFormat and loads it as UTF-8 text/html with no base URL and no
     * history URL.
     */
    private void loadWeb(String mContent) {
        String data = mContent;
        data = HtmlFormat.getNewContent(data);//将html字符串进行处理
        webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
    }

    @OnClick({R.id.tvPhone, R.id.tvShare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvPhone:
                if (!SharedPreferencesUtils.getParam(this, "id", "").toString().equals("")) {
                    // ACTION_DIAL opens the dialer with the stored "tel" number filled in and
                    // leaves placing the call to the user.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + SharedPreferencesUtils.getParam(this, "tel", "").toString());
                    intent.setData(data);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, ActivityLogin.class));
                }
                break;
            case R.id.tvShare:
                if (!SharedPreferencesUtils.getParam(this, "id", "").toString().equals("")) {
                    // Logged-in users share through share with a null first argument and "13" as
                    // the second.
                    share(null, "13");
                } else {
                    startActivity(new Intent(this, ActivityLogin.class));
                }
                break;
        }
    }
}
