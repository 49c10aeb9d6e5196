/*
 * Shows an order confirmation screen for exchanging a product for ad beans, built from a product
 * JSON and a quantity passed in the launching Intent, and submits that order to the server.
 * onCreate binds views, registers on the EventBus, fills the product section in init and loads the
 * user's addresses with getlist. A default address from getlist, or one chosen later through a
 * ChooseAddressEvent and fetched by getdetail, sets addressId and isAddress, and an
 * AddAddressSuccessEvent reloads the list. Tapping send calls addorder only once isAddress is
 * true, and a successful order opens the order detail screen and closes this one.
 */
package com.xs.healthtree.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.xs.healthtree.Bean.AddOrderBean;
import com.xs.healthtree.Bean.GetAddressDetailBean;
import com.xs.healthtree.Bean.GetAddressList;
import com.xs.healthtree.Bean.ProductInfoBean;
import com.xs.healthtree.Event.AddAddressSuccessEvent;
import com.xs.healthtree.Event.ChooseAddressEvent;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.CommonFunction;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.SystemUtil;
import com.xs.healthtree.View.RxTextTool;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 兑换果子
 */

public class OrderConfirmForExchangeActivity extends BaseActivity {

    /**
     * Views injected by ButterKnife.bind in onCreate; they stay null until that call, so nothing
     * may touch them earlier.
     */
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.tvRightText)
    TextView tvRightText;
    @BindView(R.id.ivRightIcon)
    ImageView ivRightIcon;
    @BindView(R.id.rlAddAddress)
    RelativeLayout rlAddAddress;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.rlChooseAddress)
    RelativeLayout rlChooseAddress;
    @BindView(R.id.ivPic)
    ImageView ivPic;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSize)
    TextView tvSize;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvPostage)
    TextView tvPostage;
    @BindView(R.id.tvFruit)
    TextView tvFruit;
    @BindView(R.id.tvSum)
    TextView tvSum;
    @BindView(R.id.edRemark)
    EditText edRemark;
    @BindView(R.id.tvSend)
    TextView tvSend;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvAdBean)
    TextView tvAdBean;
    private String addressId;//收货地址id
    /**
     * Raw product JSON from the "response" Intent extra, kept as received and parsed once in init.
     */
    private String responseString;
    /**
     * Parsed product; init fills the screen from it and addorder reads its id, so init must run
     * before any order is sent.
     */
    private ProductInfoBean bean;
    /**
     * Set to true only by a successful getlist (with a default address) or getdetail; it gates
     * order submission in onViewClicked and is never reset.
     */
    private boolean isAddress=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirm_for_exchange);
        // Binding must come before init, which writes straight into the bound views.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so address events reach this screen for
        // its whole lifetime.
        EventBus.getDefault().register(this);
        init();
        getlist();
    }

    /**
     * 初始化
     */
    private void init() {
        tvNormalTitle.setText("确认订单");
        // The "num" extra is parsed with Double.parseDouble for the fee and total, and is also
        // sent as-is with the order.
        responseString = getIntent().getStringExtra("response");
        bean = new Gson().fromJson(responseString, ProductInfoBean.class);

        // Only the first of the comma-separated image URLs is shown; an empty image_url splits
        // into a single empty string, which the check below skips.
        String[] strArray = bean.getData().getImage_url().split(",");
        if (!strArray[0].equals(""))
            Picasso.get().load(strArray[0]).into(ivPic);

        tvTitle.setText(bean.getData().getTitle());
        tvSize.setText("规格:"+bean.getData().getSub_title());
        tvPrice.setText("数量:"+getIntent().getStringExtra("num"));
        tvFruit.setText("所需广告豆:" + bean.getData().getGinkgo_num() + "个");
        if(bean.getData().getCommission()!=null) {
            tvAdBean.setVisibility(View.VISIBLE);
            // Fee is quantity times per-item commission, formatted with at most four decimals and
            // no trailing zeros; for example num "3" and commission "1.5" give 4.5, shown as
            // "4.5".
            tvAdBean.setText("手续费用："+new DecimalFormat("########.####").format(Double.parseDouble(getIntent().getStringExtra("num"))*Double.parseDouble(
                    bean.getData().getCommission()))+"广告豆");
        }
        // Builds the reward text line by line; tvBack becomes visible only when from_value or
        // from_gso is present and not "0", while del_value is appended without changing
        // visibility.
        StringBuffer sb = new StringBuffer();
        if (bean.getData().getFrom_value() != null && !"".equals(bean.getData().getFrom_value())
                &&!"0".equals(bean.getData().getFrom_value())) {
            sb.append("购买赠送多多值：" + bean.getData().getFrom_value());
            tvBack.setVisibility(View.VISIBLE);
        }
        if(bean.getData().getDel_value()!=null&&!"".equals(bean.getData().getDel_value())){
            double dlv = Double.parseDouble(bean.getData().getDel_value());
            sb.append("\n多多值：" +dlv);
        }
        if (bean.getData().getFrom_gso() != null&& !"".equals(bean.getData().getFrom_gso())
                &&!"0".equals(bean.getData().getFrom_gso())) {
            sb.append("\n购买赠送GSO：" + bean.getData().getFrom_gso());
            tvBack.setVisibility(View.VISIBLE);
        }
        tvBack.setText(sb.toString());
        // An is_free value of "0" shows free postage; any other value shows the postage string
        // from the product.
        if (bean.getData().getIs_free().equals("0")) {
            tvPostage.setText("邮费：包邮");
        } else {
            tvPostage.setText(bean.getData().getPostage());
        }

        // a missing commission counts as no fee
        String total = new DecimalFormat("########.####").format(Double.parseDouble(getIntent().getStringExtra("num")) *
        (Double.parseDouble(bean.getData().getGinkgo_num())+(bean.getData().getCommission()!=null
                ? Double.parseDouble(bean.getData().getCommission()) : 0)));

        // The sum line reuses the is_free test: free postage shows only the bean total, otherwise
        // the frank amount in yuan is put before it. Example: num "2", ginkgo_num "100",
        // commission "1.5" gives 2 × 101.5 = 203, shown as "203".
        if (bean.getData().getIs_free().equals("0")) {
            RxTextTool.getBuilder("").setBold().setAlign(Layout.Alignment.ALIGN_CENTER)
                    .append("合计:").setForegroundColor(Color.parseColor("#201C1C"))
                    .append(total + "广告豆").setForegroundColor(Color.parseColor("#FF9A0A"))
                    .into(tvSum);
        } else {
            RxTextTool.getBuilder("").setBold().setAlign(Layout.Alignment.ALIGN_CENTER)
                    .append("合计:").setForegroundColor(Color.parseColor("#201C1C"))
                    .append(bean.getData().getFrank() + "元+" + total + "广告豆")
                    .setForegroundColor(Color.parseColor("#FF9A0A"))
                    .into(tvSum);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Receives the id of an address picked on the choose-address screen and loads its details,
     * which replace whatever address is shown.
     */
    @Subscribe
    public void onEvent(ChooseAddressEvent event) {
        getdetail(event.getId());
    }

    /**
     * After a new address is saved the whole list is fetched again, so a new default address fills
     * the form.
     */
    @Subscribe
    public void onEvent(AddAddressSuccessEvent event) {
        getlist();
    }

    /**
     * 获得地址详情
     * @param id 地址id
     */
    private void getdetail(String id) {
        // Shows a loading dialog that each callback path dismisses before doing anything else.
        DialogUtil.showLoading(this);

        // Unlike getlist and addorder, the shared base parameter map from NetHelper is used here,
        // with only the address id added.
        Map<String, String> params = NetHelper.getBaseParamterMap();
        params.put("address_id", id);

        OkHttpUtils.post().url("https://app-server.example/api/Addresses/getdetail").params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUtil.dismissLoading();
                DialogUtil.showToast(OrderConfirmForExchangeActivity.this, "网络错误,请检查你的网络");
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                DialogUtil.dismissLoading();
                Logger.json(response);
                GetAddressDetailBean bean = new Gson().fromJson(response, GetAddressDetailBean.class);
                // A status of "1" means success; any other status shows the server message and
                // leaves the current address and isAddress unchanged.
                if (bean.getStatus().equals("1")) {
                    addressId = bean.getData().getId();
                    isAddress=true;
                    tvName.setText("收货人:" + bean.getData().getConsignee());
                    tvPhone.setText("电 话:" + bean.getData().getTelphone());
                    tvAddress.setText("地 址:" + bean.getData().getProvince() + bean.getData().getCity() + bean.getData().getArea() + bean.getData().getAddress());
                } else {
                    DialogUtil.showToast(OrderConfirmForExchangeActivity.this, bean.getMsg());
                }
            }
        });
    }

    /**
     * 获得地址列表
     */
    private void getlist() {
        DialogUtil.showLoading(this);

        // Request parameters are built by hand: a signature, a timestamp in whole seconds, the app
        // flag, and the user id and token from shared preferences, which default to empty strings
        // when absent.
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());

        OkHttpUtils.post().url("https://app-server.example/api/Addresses/getlist").params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUtil.dismissLoading();
                DialogUtil.showToast(OrderConfirmForExchangeActivity.this, "网络错误,请检查你的网络");
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                DialogUtil.dismissLoading();
                Logger.json(response);
                GetAddressList bean = new Gson().fromJson(response, GetAddressList.class);
                if (bean.getStatus().equals("1")) {
                    // The choose-address row is shown whenever the user has any address, but
                    // addressId and isAddress are set only for an entry whose defaultX is "1";
                    // with several such entries the last one wins, and with none the add-address
                    // row stays visible.
                    if (bean.getData().size() != 0) {
                        rlChooseAddress.setVisibility(View.VISIBLE);
                        for (int i = 0; i < bean.getData().size(); i++) {
                            if (bean.getData().get(i).getDefaultX().equals("1")) {
                                addressId = bean.getData().get(i).getId();
                                isAddress=true;
                                rlAddAddress.setVisibility(View.GONE);
                                tvName.setText("收货人:" + bean.getData().get(i).getConsignee());
                                tvPhone.setText("电 话:" + bean.getData().get(i).getTelphone());
                                tvAddress.setText("地 址:" + bean.getData().get(i).getProvince() + bean.getData().get(i).getCity() + bean.getData().get(i).getArea() + bean.getData().get(i).getAddress());
                            }
                        }
                    }
                } else {
                    DialogUtil.showToast(OrderConfirmForExchangeActivity.this, bean.getMsg());
                }
            }
        });
    }

    /**
     * 提交订单购买
     */
    private void addorder() {
        DialogUtil.showLoading(this);

        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        // Orders the product parsed in init, for the address picked last, with the quantity from
        // the launching Intent.
        params.put("id", bean.getData().getId());
        params.put("address_id", addressId);
        params.put("num", getIntent().getStringExtra("num"));
        // An empty remark is sent as an empty string; otherwise the text is trimmed first.
        params.put("remark", TextUtils.isEmpty(edRemark.getText()) ? "" : edRemark.getText().toString().trim());

        OkHttpUtils.post().url("https://app-server.example/api/Products/addorder").params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUtil.dismissLoading();
                DialogUtil.showToast(OrderConfirmForExchangeActivity.this, "网络错误,请检查你的网络");
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                DialogUtil.dismissLoading();
                Logger.json(response);
                AddOrderBean bean = new Gson().fromJson(response, AddOrderBean.class);
                // On success the order detail screen opens for the new order id with fixed type
                // and orderType extras, and this screen finishes so Back does not return to a
                // submitted order.
                if (bean.getStatus().equals("1")) {
                    Intent intent = new Intent(OrderConfirmForExchangeActivity.this, OrderDetailActivity.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("id", bean.getData().getId());
                    intent.putExtra("orderType", "fruit");
                    startActivity(intent);
                    finish();
                } else {
                    DialogUtil.showToast(OrderConfirmForExchangeActivity.this, bean.getMsg());
                }
            }
        });
    }

    @OnClick({R.id.ivBack, R.id.tvSend, R.id.rlAddAddress, R.id.rlChooseAddress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvSend:
                MobclickAgent.onEvent(this, "wode_btn_duihuanshangpin_tijiaodingdan");
                // Without a confirmed address no request is made and the user is asked to add one;
                // the analytics event above is logged either way.
                if(isAddress){
                    addorder();
                }else {
                    DialogUtil.showToast(this,"请添加收货地址");
                }

                break;
            case R.id.rlAddAddress:
                MobclickAgent.onEvent(this, "wode_btn_tianjiadizhi");
                // Adding or choosing an address happens in other screens, and the result comes
                // back through the EventBus handlers above.
                startActivity(new Intent(OrderConfirmForExchangeActivity.this, AddReceiveAddressActivity.class));
                break;
            case R.id.rlChooseAddress:
                startActivity(new Intent(OrderConfirmForExchangeActivity.this, ChooseAddressActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops address events from reaching this destroyed activity and its views.
        EventBus.getDefault().unregister(this);
    }
}
