/*
 * Shows an order confirmation screen for one product and submits the order. The product JSON comes
 * from the launching Intent's "response" extra and the quantity from its "num" extra. init parses
 * the product once into bean and fills the product views, the bonus summary and the total.
 * productKind, isAddress and addressId decide whether the send button may submit, and they are
 * filled by three sources: init, the address list fetched on every onResume, and the address
 * detail fetched when a ChooseAddressEvent arrives. The EventBus subscription lasts from onCreate
 * to onDestroy, so a choice made on another screen reaches this one while it waits in the back
 * stack.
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
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseBeanCallBack;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.AddMoneyOrderBean;
import com.xs.healthtree.Bean.GetAddressDetailBean;
import com.xs.healthtree.Bean.GetAddressList;
import com.xs.healthtree.Bean.ZZInfoBean;
import com.xs.healthtree.Event.ChooseAddressEvent;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.CommonFunction;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.NumberUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.SystemUtil;
import com.xs.healthtree.View.RxTextTool;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderConfirmActivity extends BaseActivity {

    @BindView(R.id.edRemark)
    EditText edRemark;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.tvRightText)
    TextView tvRightText;
    @BindView(R.id.ivRightIcon)
    ImageView ivRightIcon;
    @BindView(R.id.rlAddAddress)
    RelativeLayout rlAddAddress;
    @BindView(R.id.tvSend)
    TextView tvSend;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.ivPic)
    ImageView ivPic;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvPower)
    TextView tvPower;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvSum)
    TextView tvSum;
    @BindView(R.id.tvSize)
    TextView tvSize;
    @BindView(R.id.rlChooseAddress)
    RelativeLayout rlChooseAddress;
    @BindView(R.id.tvPostage)
    TextView tvPostage;

    /**
     * Raw product JSON from the Intent, kept as received; only init parses it.
     */
    private String responseString;
    /**
     * Product parsed once in init; addMoneyOrder reads its id and is_address again at submit time.
     * The network callbacks declare local variables also named bean that shadow this field.
     */
    private ZZInfoBean bean;
    /**
     * Becomes true in init for products that need no address, or in getlist whenever the user has
     * at least one address; tvSend refuses to submit while it is false.
     */
    private boolean isAddress = false;
    /**
     * Stays null until getlist finds a default address or getdetail loads a chosen one. getlist
     * only writes it while it is null, so a chosen address is not replaced by the default on the
     * next resume.
     */
    private String addressId;
    private int productKind = 2;    //1为需要收货地址的商品
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirm);
        // Binding has to happen before init, because init writes into the bound views.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        init();
    }

    //初始化
    private void init() {
        tvNormalTitle.setText("确认订单");
        responseString = getIntent().getStringExtra("response");
        bean = new Gson().fromJson(responseString, ZZInfoBean.class);

        productKind = bean.getData().getIs_address();
        // image_url is comma separated and only the first entry is shown; an empty image_url
        // splits to a single empty string, which the check below skips.
        String[] strArray = bean.getData().getImage_url().split(",");
        if (!strArray[0].equals("")) {
            Picasso.get().load(strArray[0]).into(ivPic);
        }
        tvTitle.setText(bean.getData().getTitle());
        tvSize.setText("规格:" + bean.getData().getSub_title());
        tvPrice.setText("¥" + bean.getData().getPrice());
        //判断是否需要地址
        if (bean.getData().getIs_address() == 1) {
            rlAddAddress.setVisibility(View.VISIBLE);
            // An is_free of "0" shows the free-shipping label; any other value shows the postage
            // amount.
            if (bean.getData().getIs_free().equals("0")) {
                tvPostage.setText("(包邮)");
            } else {
                tvPostage.setText("(含运费¥" + bean.getData().getPostage() + ")");
            }
        } else {
            // Products without shipping are marked as address-ready at once, so the send guard
            // does not wait for an address list.
            isAddress = true;
            rlAddAddress.setVisibility(View.GONE);
        }


        // Each bonus line is added only when its field is present and non-empty, and the first two
        // are also skipped when the field is "0". Each amount is the per-item value times num.
        StringBuffer sb = new StringBuffer();
        if (bean.getData().getBack_true() != null && !"".equals(bean.getData().getBack_true()) && !"0".equals(bean.getData().getBack_true())) {
            double back = Double.parseDouble(bean.getData().getBack_true()) * Double.parseDouble(getIntent().getStringExtra("num"));

            // The product is turned into text and cut at the decimal point to show only the whole
            // part, e.g. back_true "1.5" with num "3" gives 4.5, shown as "4".
            String[] split = (back + "").split("\\.");
            sb.append("购买赠送GSO：" + split[0]);
        }
        if (bean.getData().getFrom_bane() != null && !"".equals(bean.getData().getFrom_bane()) && !"0".equals(bean.getData().getFrom_bane())) {
            double backAdBean = Double.parseDouble(bean.getData().getFrom_bane()) * Double.parseDouble(getIntent().getStringExtra("num"));

            // This line and the ones below print the full double, e.g. from_bane "2" with num "3"
            // shows "6.0".
            sb.append("\n购买赠送广告豆：" + backAdBean);
        }
        if (bean.getData().getProp_name() != null && !"".equals(bean.getData().getProp_name())) {
            sb.append("\n购买赠送道具：" + bean.getData().getProp_name() + "*" + getIntent().getStringExtra("num"));
        }
        if (bean.getData().getFrom_value() != null && !"".equals(bean.getData().getFrom_value())) {
            double value = Double.parseDouble(bean.getData().getFrom_value()) * Double.parseDouble(getIntent().getStringExtra("num"));

            sb.append("\n购买赠送多多值：" + value);
        }
        if (bean.getData().getDel_value() != null && !"".equals(bean.getData().getDel_value())) {
            double value = Double.parseDouble(bean.getData().getDel_value()) * Double.parseDouble(getIntent().getStringExtra("num"));
            sb.append("\n多多值：" + value);
        }
        tvBack.setText(sb.toString());
        tvNum.setText("数量: " + getIntent().getStringExtra("num"));
        // The total depends only on is_free. For "0" it is num times price; otherwise the postage
        // is added. Example: price "9.9", num "2", postage "5" gives 5 + 19.8 = 24.8.
        double sum;
        if ("0".equals(bean.getData().getIs_free())){
            sum = Double.parseDouble(getIntent().getStringExtra("num")) * Double.parseDouble(bean.getData().getPrice());

        }else{
            // The postage string must parse as an integer here; a value such as "5.5" makes
            // Integer.valueOf throw NumberFormatException.
            sum = Integer.valueOf(bean.getData().getPostage()) + Double.parseDouble(getIntent().getStringExtra("num")) * Double.parseDouble(bean.getData().getPrice());

        }

        // The label and the amount are appended as separate segments so each gets its own color;
        // the amount goes through NumberUtil.formatDouble1 before display.
        RxTextTool.getBuilder("")
                .setBold()
                .setAlign(Layout.Alignment.ALIGN_CENTER)
                .append("合计:")
                .setForegroundColor(Color.parseColor("#201C1C"))
                .append("¥" + NumberUtil.formatDouble1(sum))
                .setForegroundColor(Color.parseColor("#FF9A0A"))
                .into(tvSum);

    }

    /**
     * Loads the full record for the address the user picked; the response then replaces the shown
     * address and addressId.
     */
    @Subscribe
    public void onEvent(ChooseAddressEvent event) {
        getdetail(event.getId());
    }

    //    获取详情
    private void getdetail(String id) {
        DialogUtil.showLoading(this);
        // Starts from NetHelper's base parameter map, unlike getlist and addMoneyOrder, which
        // build sign, timestamp, user_id and token by hand.
        Map<String, String> params = NetHelper.getBaseParamterMap();
        params.put("address_id", id);
        OkHttpUtils
                .post()
                .url("https://shop-server.example/api/Addresses/getdetail")
                .params(params)
                .build()
                .execute(new BaseBeanCallBack(GetAddressDetailBean.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(OrderConfirmActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onBeanResponse(Object gsonBean, int id) {
                        // On status "1" the chosen address wins whatever order the replies arrive
                        // in. If getlist answers first, this reply overwrites its default. If this
                        // reply comes first, getlist skips the default because addressId is no
                        // longer null.
                        super.onBeanResponse(gsonBean, id);
                        DialogUtil.dismissLoading();
                        GetAddressDetailBean bean = (GetAddressDetailBean) gsonBean;
                        if (bean.getStatus().equals("1")) {
                            addressId = bean.getData().getId();
                            tvName.setText("收货人:" + bean.getData().getConsignee());
                            tvPhone.setText("电 话:" + bean.getData().getTelphone());
                            tvAddress.setText("地 址:" + bean.getData().getProvince() +
                                    bean.getData().getCity() + bean.getData().getArea()
                                    + bean.getData().getAddress());
                        } else {
                            DialogUtil.showToast(OrderConfirmActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    //获取默认地址
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on every return, e.g. from AddReceiveAddressActivity, so a
        // newly added address is picked up without extra wiring.
        getlist();
    }

    //获取列表
    private void getlist() {
        DialogUtil.showLoading(this);

        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        // Timestamp in whole seconds since the epoch.
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        OkHttpUtils
                .post()
                .url("https://shop-server.example/api/Addresses/getlist")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(OrderConfirmActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        DialogUtil.dismissLoading();
                        Logger.json(response);
                        GetAddressList bean = new Gson().fromJson(response, GetAddressList.class);
                        if (bean.getStatus().equals("1")) {
                            // With no addresses nothing changes, so for a shipped product
                            // isAddress stays false and sending stays blocked until one is added.
                            if (bean.getData().size() == 0) {

                            } else {
                                //需要地址的商品显示选择地址
                                if (productKind == 1) {
                                    rlChooseAddress.setVisibility(View.VISIBLE);
                                } else {
                                    rlChooseAddress.setVisibility(View.GONE);
                                }
                                // Any non-empty list marks the user as having addresses. For a
                                // shipped product, sending still needs addressId, which stays null
                                // if no entry is flagged as default and nothing was chosen.
                                isAddress = true;
                                for (int i = 0; i < bean.getData().size(); i++) {
                                    //                                如果是默认地址，直接显示
                                    if (bean.getData().get(i).getDefaultX().equals("1") && addressId == null) {
                                        addressId = bean.getData().get(i).getId();
                                        //                                        如果是默认地址，隐藏添加地址，显示该地址
                                        rlAddAddress.setVisibility(View.GONE);
                                        tvName.setText("收货人:" + bean.getData().get(i).getConsignee());
                                        tvPhone.setText("电 话:" + bean.getData().get(i).getTelphone());
                                        tvAddress.setText("地 址:" + bean.getData().get(i).getProvince() +
                                                bean.getData().get(i).getCity() + bean.getData().get(i).getArea()
                                                + bean.getData().get(i).getAddress());
                                    }
                                }
                            }
                        } else {
                            DialogUtil.showToast(OrderConfirmActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    //    提交订单
    private void addMoneyOrder() {
        DialogUtil.showLoading(this);

        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        // The product id comes from the bean parsed in init, not from the current screen state.
        params.put("id", bean.getData().getId());
        // address_id is sent only for shipped products; the tvSend guard has already made sure
        // addressId is non-null for them.
        if (bean.getData().getIs_address() == 1) {
            params.put("address_id", addressId);
        }
        params.put("num", getIntent().getStringExtra("num"));
        // An empty remark is sent as an empty string; otherwise the text is trimmed.
        params.put("remark", TextUtils.isEmpty(edRemark.getText()) ? "" : edRemark.getText().toString().trim());

        OkHttpUtils
                .post()
                .url("https://shop-server.example/api/hot/addOrder")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(OrderConfirmActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        DialogUtil.dismissLoading();
                        Logger.json(response);
                        AddMoneyOrderBean bean = new Gson().fromJson(response, AddMoneyOrderBean.class);
                        if (bean.getStatus().equals("1")) {
                            // On success the new order's id is passed on with type "1", orderType
                            // "zz" and the original num. finish() removes this screen so Back does
                            // not return to a submitted order.
                            Intent intent = new Intent(OrderConfirmActivity.this, OrderDetailActivity.class);
                            intent.putExtra("type", "1");
                            intent.putExtra("id", bean.getData().getId());
                            intent.putExtra("orderType", "zz");
                            intent.putExtra("num", getIntent().getStringExtra("num"));

                            startActivity(intent);
                            finish();
                        } else {
                            DialogUtil.showToast(OrderConfirmActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    @OnClick({R.id.ivBack, R.id.rlAddAddress, R.id.tvSend, R.id.rlChooseAddress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlAddAddress:
                // No result is read back here; the onResume reload of the address list picks up
                // the new entry.
                startActivity(new Intent(this, AddReceiveAddressActivity.class));

                break;
            case R.id.rlChooseAddress:
                // The selection comes back as a ChooseAddressEvent handled by onEvent, not as an
                // activity result.
                startActivity(new Intent(this, ChooseAddressActivity.class));
                break;
            case R.id.tvSend:
                // Submission is blocked until isAddress is set and, for shipped products, an address is picked.
                if (isAddress && (productKind != 1 || addressId != null)) {
                    addMoneyOrder();
                } else {
                    DialogUtil.showToast(this, "请添加收货地址");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in onCreate; it keeps the subscription
        // alive while the screen is hidden behind the address chooser.
        EventBus.getDefault().unregister(this);
    }
}
