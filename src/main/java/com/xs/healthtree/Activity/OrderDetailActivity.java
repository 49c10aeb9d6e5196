/*
 * Displays one shop order and lets the user pay, cancel, confirm receipt, delete it or dial a
 * stored phone number. onCreate sets the status header from the "type" extra. Each onResume then
 * fetches the order from one of two endpoints, chosen by the "orderType" extra, and renders the
 * matching bean. Rendering fills orderId, price and, on the "fruit" path, fruit, which the click
 * handlers send to the server or pass to the pay screens. Those handlers assume a fetch has
 * already completed. Successful actions post EventBus refresh events, then refetch the order or
 * close the screen.
 */
package com.xs.healthtree.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Layout;
import android.view.View;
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
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.CommonBean;
import com.xs.healthtree.Bean.OrderDetailBean;
import com.xs.healthtree.Bean.OrderDetailWhiteBean;
import com.xs.healthtree.Event.RefreshOrderEAllEvent;
import com.xs.healthtree.Event.RefreshOrderEFinishEvent;
import com.xs.healthtree.Event.RefreshOrderEPayEvent;
import com.xs.healthtree.Event.RefreshOrderESureEvent;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DateUtil;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.View.RxTextTool;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.DecimalFormat;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class OrderDetailActivity extends BaseActivity{

    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.tvBuyType)
    TextView tvBuyType;
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.tvRightText)
    TextView tvRightText;
    @BindView(R.id.ivRightIcon)
    ImageView ivRightIcon;
    @BindView(R.id.ivType)
    ImageView ivType;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvOtherTime)
    TextView tvOtherTime;
    @BindView(R.id.rlNeedPay)
    RelativeLayout rlNeedPay;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvPay)
    TextView tvPay;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSize)
    TextView tvSize;
    @BindView(R.id.tvSum)
    TextView tvSum;
    @BindView(R.id.tvOrderMoney)
    TextView tvOrderMoney;
    @BindView(R.id.rlRemark)
    LinearLayout rlRemark;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.rlSure)
    RelativeLayout rlSure;
    @BindView(R.id.tvSure)
    TextView tvSure;
    @BindView(R.id.rlDelete)
    RelativeLayout rlDelete;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivPic)
    ImageView ivPic;
    @BindView(R.id.llDetail)
    LinearLayout llDetail;
    @BindView(R.id.tvCompany)
    TextView tvCompany;
    @BindView(R.id.tvCourierNum)
    TextView tvCourierNum;
    @BindView(R.id.tvGoTime)
    TextView tvGoTime;
    @BindView(R.id.tvPayTime)
    TextView tvPayTime;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.tvPayWay)
    TextView tvPayWay;
    @BindView(R.id.tvOrderTime)
    TextView tvOrderTime;
    @BindView(R.id.tvFruit)
    TextView tvFruit;
    @BindView(R.id.tvAdBean)
    TextView tvAdBean;
    @BindView(R.id.rlPostage)
    RelativeLayout rlPostage;
    @BindView(R.id.tvPostage)
    TextView tvPostage;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvCall)
    TextView tvCall;
    @BindView(R.id.rlPostageNo)
    RelativeLayout rlPostageNo;
    @BindView(R.id.rlPostageDate)
    RelativeLayout rlPostageDate;
    @BindView(R.id.rlAddress)
    RelativeLayout rlAddress;
    /**
     * Status code taken from the "type" extra; it only sets the header before the server reply
     * arrives. onCreate calls equals on it directly, so the extra must be present.
     */
    private String type="";
    /**
     * Taken from the "orderType" extra. "fruit" selects the products endpoint and
     * OrderDetailWhiteBean; any other value selects the hot endpoint and OrderDetailBean. The same
     * test later picks the pay screen and the refetch path.
     */
    private String orderType="";
    /**
     * Server id of the loaded order. It stays "" until a fetch succeeds, and cancel, confirm,
     * delete and pay all send it.
     */
    private String orderId="";
    /**
     * Amount handed to the pay screen. On the hot path it is the parsed order price; on the
     * "fruit" path it is the postage (frank).
     */
    private String price="";
    /**
     * Ad-bean total: ginkgo_num plus commission times quantity. Only the "fruit" path sets it, and
     * only PayWhiteActivity receives it.
     */
    private String fruit="";
    /**
     * Binds the views and shows a provisional status header. The fetch started in onResume
     * replaces it once the server answers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        type=getIntent().getStringExtra("type");
        // Codes "1" awaiting payment, "2" awaiting receipt, "5" cancelled and "4" completed each
        // pick an icon, a label and which action rows show. Any other code leaves the layout
        // defaults.
        if (type.equals("1")) {
            ivType.setImageResource(R.mipmap.order_sign);
            tvType.setText("等待付款");
            tvOtherTime.setVisibility(View.INVISIBLE);
            rlNeedPay.setVisibility(View.VISIBLE);
            rlSure.setVisibility(View.GONE);
            rlDelete.setVisibility(View.GONE);
            llDetail.setVisibility(View.GONE);
        } else if (type.equals("2")) {
            ivType.setImageResource(R.mipmap.goods_in);
            tvType.setText("待收货");
            tvOtherTime.setVisibility(View.INVISIBLE);
            rlNeedPay.setVisibility(View.GONE);
            rlSure.setVisibility(View.VISIBLE);
            rlDelete.setVisibility(View.GONE);
            llDetail.setVisibility(View.VISIBLE);
        } else if (type.equals("5")) {
            ivType.setImageResource(R.mipmap.order_finish2);
            tvType.setText("交易取消");
            tvOtherTime.setVisibility(View.INVISIBLE);
            rlNeedPay.setVisibility(View.GONE);
            rlSure.setVisibility(View.GONE);
            rlDelete.setVisibility(View.VISIBLE);
            llDetail.setVisibility(View.GONE);
        } else if (type.equals("4")) {
            ivType.setImageResource(R.mipmap.order_finish2);
            tvType.setText("交易完成");
            tvOtherTime.setVisibility(View.INVISIBLE);
            rlNeedPay.setVisibility(View.GONE);
            rlSure.setVisibility(View.GONE);
            rlDelete.setVisibility(View.GONE);
            llDetail.setVisibility(View.VISIBLE);
        }
        tvNormalTitle.setText("订单详情");
    }
    /**
     * Runs on first show and again on every return to this screen, for example back from a pay
     * screen, so the order status is always reloaded.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Read here and not in onCreate, but it comes from the same launching intent, so its value
        // never changes between resumes.
        orderType=getIntent().getStringExtra("orderType");
        if(orderType.equals("fruit")){
            tvBuyType.setText("多兑商城");
            orderDetailAdBean();
        }else {
            tvBuyType.setText("多兑商城");
            orderDetail();
        }
    }
    //订单详情
    private void orderDetail() {
        // Loads the order from the hot endpoint with the "id" extra added to the base parameters.
        // The loading dialog is dismissed in both callbacks.
        DialogUtil.showLoading(this);
        Map<String, String> params = NetHelper.getBaseParamterMap();
        params.put("id", getIntent().getStringExtra("id"));
        OkHttpUtils.post().url("https://shop-api.example/api/hot/orderDetail").params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUtil.dismissLoading();
                DialogUtil.showToast(OrderDetailActivity.this, "网络错误,请检查你的网络");
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                DialogUtil.dismissLoading();
                Logger.json(response);
                // This bean's status is an int, while OrderDetailWhiteBean's is a String compared
                // with "1". Any other status renders nothing and shows no message.
                OrderDetailBean bean = new Gson().fromJson(response, OrderDetailBean.class);
                if (bean.getStatus() == 1) {
                    initDataZZ(bean);
                }
            }
        });
    }

    /**
     * Renders an OrderDetailBean. It fills the address, the price line, bonus text, item,
     * logistics and payment details, then stores price and orderId for the click handlers. It ends
     * by setting the status header from is_pay.
     */
    private void initDataZZ(OrderDetailBean bean) {
        // is_address 2 hides the address and all three shipping rows and shows the bare price
        // without a currency sign. Any other value fills the address lines and a styled price with
        // a grey postage suffix.
        if(bean.getData().getIs_address()==2){
            rlAddress.setVisibility(View.GONE);
            rlPostageDate.setVisibility(View.GONE);
            rlPostage.setVisibility(View.GONE);
            rlPostageNo.setVisibility(View.GONE);
            tvOrderMoney.setText(bean.getData().getPrice());
        }else {
            tvName.setText("收货人：" + bean.getData().getConsignee());
            tvPhone.setText("电话：" + bean.getData().getTelphone());
            tvAddress.setText("地 址：" + bean.getData().getAddress());
            // is_free "0" appends the free-shipping note. Any other value, null included, appends
            // the postage amount from frank.
            if("0".equals(bean.getData().getIs_free())){
                RxTextTool.getBuilder("")
                        .setBold()
                        .setAlign(Layout.Alignment.ALIGN_CENTER)
                        .append("¥"+bean.getData().getPrice())
                        .append("(包邮)").setForegroundColor(Color.parseColor("#817C7C"))
                        .into(tvOrderMoney);
            }else {
                RxTextTool.getBuilder("")
                        .setBold()
                        .setAlign(Layout.Alignment.ALIGN_CENTER)
                        .append("¥"+bean.getData().getPrice())
                        .append("(邮费"+bean.getData().getFrank()+")").setForegroundColor(Color.parseColor("#817C7C"))
                        .into(tvOrderMoney);
            }
        }
        // Builds the bonus lines shown in tvBack. Each bonus is added only when its value is
        // present, non-empty and not "0".
        StringBuffer sb=new StringBuffer();
        // A number that fails to parse ends the building early. The lines appended before it are
        // still shown, because tvBack is set after the catch.
        try{
            //购物赠GSO
            if(bean.getData().getBack()!=null&&!"".equals(bean.getData().getBack())&&!"0".equals(bean.getData().getBack())){
                // The first possible line has no leading newline, so when it is absent the text
                // starts with a blank line.
                sb.append("购买赠送GSO："+bean.getData().getBack());
            }
            //购物赠广告豆
            if(bean.getData().getFrom_bane()!=null&&!"".equals(bean.getData().getFrom_bane())&&!"0".equals(bean.getData().getFrom_bane())){
                sb.append("\n购买赠送广告豆："+bean.getData().getFrom_bane());
            }
            //购物赠送道具
            if(bean.getData().getProp_name()!=null&&!"".equals(bean.getData().getProp_name())){
                // Shows the prop name followed by "*" and the order quantity, e.g. name "seed" and
                // num "2" give "seed*2".
                sb.append("\n购买赠送道具："+bean.getData().getProp_name()+"*"+bean.getData().getNum());
            }
            //购物赠多多值
            if(bean.getData().getFrom_value()!=null&&!"".equals(bean.getData().getFrom_value())&&!"0".equals(bean.getData().getFrom_value())){
                // The per-item value is multiplied by the quantity. For example from_value "2" and
                // num "3" give 6.0, shown as "6.0" because a double is concatenated.
                double from_value=Double.parseDouble(bean.getData().getFrom_value())*Double.parseDouble(bean.getData().getNum());
                sb.append("\n购买赠送多多值："+from_value);
            }
            //多多值
            if(bean.getData().getDel_value()!=null&&!"".equals(bean.getData().getDel_value())&&!"0".equals(bean.getData().getDel_value())){
                // Parsed to double only for display: "5" is shown as "5.0".
                double del_value=Double.parseDouble(bean.getData().getDel_value());
                sb.append("\n多多值："+del_value);
            }
        } catch (Exception e){
        }
        tvBack.setText(sb.toString());
        tvTitle.setText(bean.getData().getP_title());
        tvSize.setText("规格：" + bean.getData().getSub_title());
        tvSum.setText("数量：" + bean.getData().getNum());
        // The remark row is only ever made visible here, never hidden, so once shown it stays for
        // the rest of the screen's life.
        if(bean.getData().getRemark()!=null&& !"".equals(bean.getData().getRemark())){
            rlRemark.setVisibility(View.VISIBLE);
            tvRemark.setText("备注信息："+bean.getData().getRemark());
        }
        // image_url may hold several comma-separated URLs; only the first is loaded. For example
        // "a.jpg,b.jpg" loads a.jpg.
        if (!bean.getData().getImage_url().equals("")) {
            String[] strArray = bean.getData().getImage_url().split(",");
            Picasso.get().load(strArray[0]).into(ivPic);
        }
        // A null company or tracking number leaves the view's current text unchanged.
        if (bean.getData().getExpress_company() != null) {
            tvCompany.setText(bean.getData().getExpress_company());
        }
        if (bean.getData().getInvoice_no() != null) {
            tvCourierNum.setText(bean.getData().getInvoice_no());
        }
        // Times come in seconds and are scaled to milliseconds for DateUtil. "0" means the field
        // is left unset.
        if (!bean.getData().getInvoice_time().equals("0")) {
            tvGoTime.setText(DateUtil.getDateToString(Long.valueOf(bean.getData().getInvoice_time()) * 1000));
        }
        if (!bean.getData().getBuy_time().equals("0")) {
            tvPayTime.setText(DateUtil.getDateToString(Long.valueOf(bean.getData().getBuy_time()) * 1000));
        }
        // Maps order_type codes 1, 2 and 0 to fixed payment labels. Any other code shows the
        // fallback label.
        if (bean.getData().getOrder_type() == 1) {
            tvPayWay.setText("支付宝");
        } else if (bean.getData().getOrder_type() == 2) {
            tvPayWay.setText("微信");
        } else if (bean.getData().getOrder_type() == 0) {
            tvPayWay.setText("广告豆");
        } else {
            tvPayWay.setText("其他");
        }
        tvOrderNum.setText(bean.getData().getOrder_number());
        tvOrderTime.setText(DateUtil.getDateToString(Long.valueOf(bean.getData().getCreate_time()) * 1000));
        // Normalises the price through Double. For example "12" becomes "12.0", and this is the
        // value passed to PayActivity.
        price = "" + Double.valueOf(bean.getData().getPrice());
        orderId=bean.getData().getId();
        // Current time in seconds, matching create_time, which the server sends in seconds.
        long orderTime = (long) ((Long.valueOf(DateUtil.getTimeStamp())) / 1000);
        long fromTime = (long) ((Long.valueOf(bean.getData().getCreate_time())));

        //下单24小时后自动关闭
        long dayNormal = 3600 * 24;
        // Seconds left in the 24-hour window. For example an order created 3600 s ago gives 86400
        // - 3600 = 82800. The text is set for every status but is only visible when is_pay is "1".
        long endTime=dayNormal-(orderTime-fromTime);
        tvOtherTime.setText("剩余" + DateUtil.formatDateTime(endTime) + "自动关闭");
        // The server status replaces the header set in onCreate. Compared with onCreate's table it
        // adds "2" (awaiting shipment, no action row), while "3" now means awaiting receipt with
        // the confirm row. Unknown values leave the previous header.
        if (bean.getData().getIs_pay().equals("1")) {
            ivType.setImageResource(R.mipmap.order_sign);
            tvType.setText("等待付款");
            tvOtherTime.setVisibility(View.VISIBLE);
            rlNeedPay.setVisibility(View.VISIBLE);
            rlSure.setVisibility(View.GONE);
            rlDelete.setVisibility(View.GONE);
            llDetail.setVisibility(View.GONE);
        } else if (bean.getData().getIs_pay().equals("2")) {
            ivType.setImageResource(R.mipmap.goods_in);
            tvType.setText("待发货");
            tvOtherTime.setVisibility(View.INVISIBLE);
            rlNeedPay.setVisibility(View.GONE);
            rlSure.setVisibility(View.GONE);
            rlDelete.setVisibility(View.GONE);
            llDetail.setVisibility(View.GONE);
        } else if (bean.getData().getIs_pay().equals("3")) {
            ivType.setImageResource(R.mipmap.goods_in);
            tvType.setText("待收货");
            tvOtherTime.setVisibility(View.INVISIBLE);
            rlNeedPay.setVisibility(View.GONE);
            rlSure.setVisibility(View.VISIBLE);
            rlDelete.setVisibility(View.GONE);
            llDetail.setVisibility(View.VISIBLE);
        } else if (bean.getData().getIs_pay().equals("4")) {
            ivType.setImageResource(R.mipmap.order_finish2);
            tvType.setText("交易完成");
            tvOtherTime.setVisibility(View.INVISIBLE);
            rlNeedPay.setVisibility(View.GONE);
            rlSure.setVisibility(View.GONE);
            rlDelete.setVisibility(View.GONE);
            llDetail.setVisibility(View.VISIBLE);
        } else if (bean.getData().getIs_pay().equals("5")) {
            ivType.setImageResource(R.mipmap.order_finish2);
            tvType.setText("交易取消");
            tvOtherTime.setVisibility(View.INVISIBLE);
            rlNeedPay.setVisibility(View.GONE);
            rlSure.setVisibility(View.GONE);
            rlDelete.setVisibility(View.VISIBLE);
            llDetail.setVisibility(View.GONE);
        }
    }

    /**
     * Same flow as orderDetail but against the products endpoint. The reply is parsed into
     * OrderDetailWhiteBean and rendered by initDataAdBean.
     */
    private void orderDetailAdBean() {
        DialogUtil.showLoading(this);
        Map<String, String> params = NetHelper.getBaseParamterMap();
        params.put("id", getIntent().getStringExtra("id"));
        OkHttpUtils.post().url("https://shop-api.example/api/Products/orderDetail").params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUtil.dismissLoading();
                DialogUtil.showToast(OrderDetailActivity.this, "网络错误,请检查你的网络");
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                DialogUtil.dismissLoading();
                Logger.json(response);
                OrderDetailWhiteBean bean = new Gson().fromJson(response, OrderDetailWhiteBean.class);
                // The status here is a String. Any value other than "1" is ignored silently.
                if (bean.getStatus().equals("1")) {
                    initDataAdBean(bean);
                }
            }
        });
    }

    /**
     * Renders an order paid mainly in ad beans. It shows the postage line, the bean cost, an
     * optional fee line and bonuses, then builds the total. It stores orderId, price (the postage)
     * and fruit for the pay button before setting the status header.
     */
    private void initDataAdBean(OrderDetailWhiteBean bean) {
        tvName.setText("收货人：" + bean.getData().getConsignee());
        tvPhone.setText("电话：" + bean.getData().getTelphone());
        tvAddress.setText("地 址：" + bean.getData().getAddress());
        tvTitle.setText(bean.getData().getP_title());
        tvSize.setText("规格：" + bean.getData().getSub_title());
        tvSum.setText("数量：" + bean.getData().getNum());
        tvPostage.setVisibility(View.VISIBLE);
        // is_free "0" shows free shipping; otherwise frank is shown with the currency unit. Unlike
        // the hot path, this call fails on a null is_free.
        if (bean.getData().getIs_free().equals("0")) {
            tvPostage.setText("邮费：包邮");
        } else {
            tvPostage.setText("邮费：" + bean.getData().getFrank() + "元");
        }
        tvFruit.setText("所需广告豆:" + bean.getData().getGinkgo_num() + "个");
        // The fee line appears only when commission is present. The fee is commission times
        // quantity, formatted without trailing zeros, e.g. "0.5" and 3 give "1.5".
        if (bean.getData().getCommission() != null) {
            tvAdBean.setVisibility(View.VISIBLE);
            DecimalFormat df=new DecimalFormat("########.####");
            String str=df.format(Double.parseDouble(bean.getData().getCommission())*bean.getData().getNum());
            tvAdBean.setText("手续费用：" + str + "广告豆");
        }
        if(bean.getData().getRemark()!=null&& !"".equals(bean.getData().getRemark())){
            rlRemark.setVisibility(View.VISIBLE);
            tvRemark.setText("备注信息："+bean.getData().getRemark());
        }
        // Every bonus line here, the first included, starts with a newline.
        StringBuffer sb=new StringBuffer();
        //购物赠GSO
        if(bean.getData().getFrom_gso()!=null&&!"".equals(bean.getData().getFrom_gso())&&!"0".equals(bean.getData().getFrom_gso())){
            sb.append("\n购买赠送GSO："+bean.getData().getFrom_gso());
        }
        //购物赠多多值
        if(bean.getData().getFrom_value()!=null&&!"".equals(bean.getData().getFrom_value())&&!"0".equals(bean.getData().getFrom_value())){
            // Unlike the hot path, this value is shown as received and is not multiplied by the
            // quantity.
            sb.append("\n购买赠送多多值："+bean.getData().getFrom_value());
        }
        //多多值
        if(bean.getData().getDel_value()!=null&&!"".equals(bean.getData().getDel_value())&&!"0".equals(bean.getData().getDel_value())){
            // This parse is not wrapped in a try, so a non-numeric del_value stops rendering at
            // this point.
            double del_value=Double.parseDouble(bean.getData().getDel_value());
            sb.append("\n多多值："+del_value);
        }
        tvBack.setText(sb.toString());
        if (!bean.getData().getImage_url().equals("")) {
            String[] strArray = bean.getData().getImage_url().split(",");
            Picasso.get().load(strArray[0]).into(ivPic);
        }
        tvOrderNum.setText(bean.getData().getOrder_number());
        tvOrderTime.setText(DateUtil.getDateToString(Long.valueOf(bean.getData().getCreate_time()) * 1000));
        // Total beans are ginkgo_num + commission × num, with a null commission counted as 0. The
        // pattern keeps at most four decimals and drops trailing zeros: "100", "0.5" and 3 give
        // "101.5", and "100" with no commission gives "100".
        if (bean.getData().getIs_free().equals("0")) {
            DecimalFormat df=new DecimalFormat("########.####");
            String priceStr=df.format(Double.parseDouble(bean.getData().getGinkgo_num())+(bean.getData().getCommission()==null?0:Double.parseDouble(bean.getData().getCommission()))*bean.getData().getNum());
            RxTextTool.getBuilder("")
                    .setBold()
                    .setAlign(Layout.Alignment.ALIGN_CENTER)
                    .append(""+priceStr+"广告豆")
                    .append("(包邮)").setForegroundColor(Color.parseColor("#817C7C"))
                    .into(tvOrderMoney);
        } else {
            DecimalFormat df=new DecimalFormat("########.####");
            String priceStr=df.format(Double.parseDouble(bean.getData().getGinkgo_num())+(bean.getData().getCommission()==null?0:Double.parseDouble(bean.getData().getCommission()))*bean.getData().getNum());
            // When shipping is not free, the total shows the cash postage in grey followed by the
            // bean total, e.g. "8元 + 101.5广告豆".
            RxTextTool.getBuilder("")
                    .setBold()
                    .setAlign(Layout.Alignment.ALIGN_CENTER)
                    .append(bean.getData().getFrank() + "元" + " + ").setForegroundColor(Color.parseColor("#817C7C"))
                    .append(priceStr + "广告豆")
                    .into(tvOrderMoney);
        }
        orderId=bean.getData().getId();
        // On this path the pay screen receives the postage as price, and the bean total separately
        // as fruit.
        price=bean.getData().getFrank();
        DecimalFormat df=new DecimalFormat("########.####");
        // Same formula and format as the displayed total, so the pay screen gets exactly the
        // figure shown.
        fruit=df.format(Double.parseDouble(bean.getData().getGinkgo_num())+(bean.getData().getCommission()==null?0:Double.parseDouble(bean.getData().getCommission()))*bean.getData().getNum());

        // Same 24-hour countdown as the hot path. Seconds since creation are subtracted from
        // 86400.
        long orderTime = (long) ((Long.valueOf(DateUtil.getTimeStamp())) / 1000);
        long fromTime = (long) ((Long.valueOf(bean.getData().getCreate_time())));

        //下单24小时后自动关闭
        long dayNormal = 3600 * 24;
        long endTime=dayNormal-(orderTime-fromTime);
        tvOtherTime.setText("剩余" + DateUtil.formatDateTime(endTime) + "自动关闭");
        // The logistics and payment fields follow the same null and "0" rules as in initDataZZ.
        if (bean.getData().getExpress_company() != null) {
            tvCompany.setText(bean.getData().getExpress_company());
        }
        if (bean.getData().getInvoice_no() != null) {
            tvCourierNum.setText(bean.getData().getInvoice_no());
        }
        if (!bean.getData().getInvoice_time().equals("0")) {
            tvGoTime.setText(DateUtil.getDateToString(Long.valueOf(bean.getData().getInvoice_time()) * 1000));
        }
        if (!bean.getData().getBuy_time().equals("0")) {
            tvPayTime.setText(DateUtil.getDateToString(Long.valueOf(bean.getData().getBuy_time()) * 1000));
        }
        if (bean.getData().getOrder_type() == 1) {
            tvPayWay.setText("支付宝");
        } else if (bean.getData().getOrder_type() == 2) {
            tvPayWay.setText("微信");
        } else if (bean.getData().getOrder_type() == 0) {
            tvPayWay.setText("广告豆");
        } else {
            tvPayWay.setText("其他");
        }
        // Same status table as initDataZZ. Only "1" shows the countdown and the pay/cancel row.
        if (bean.getData().getIs_pay().equals("1")) {
            ivType.setImageResource(R.mipmap.order_sign);
            tvType.setText("等待付款");
            tvOtherTime.setVisibility(View.VISIBLE);
            rlNeedPay.setVisibility(View.VISIBLE);
            rlSure.setVisibility(View.GONE);
            rlDelete.setVisibility(View.GONE);
            llDetail.setVisibility(View.GONE);
        } else if (bean.getData().getIs_pay().equals("2")) {
            ivType.setImageResource(R.mipmap.goods_in);
            tvType.setText("待发货");
            tvOtherTime.setVisibility(View.INVISIBLE);
            rlNeedPay.setVisibility(View.GONE);
            rlSure.setVisibility(View.GONE);
            rlDelete.setVisibility(View.GONE);
            llDetail.setVisibility(View.GONE);
        } else if (bean.getData().getIs_pay().equals("3")) {
            ivType.setImageResource(R.mipmap.goods_in);
            tvType.setText("待收货");
            tvOtherTime.setVisibility(View.INVISIBLE);
            rlNeedPay.setVisibility(View.GONE);
            rlSure.setVisibility(View.VISIBLE);
            rlDelete.setVisibility(View.GONE);
            llDetail.setVisibility(View.VISIBLE);
        } else if (bean.getData().getIs_pay().equals("4")) {
            ivType.setImageResource(R.mipmap.order_finish2);
            tvType.setText("交易完成");
            tvOtherTime.setVisibility(View.INVISIBLE);
            rlNeedPay.setVisibility(View.GONE);
            rlSure.setVisibility(View.GONE);
            rlDelete.setVisibility(View.GONE);
            llDetail.setVisibility(View.VISIBLE);
        } else if (bean.getData().getIs_pay().equals("5")) {
            ivType.setImageResource(R.mipmap.order_finish2);
            tvType.setText("交易取消");
            tvOtherTime.setVisibility(View.INVISIBLE);
            rlNeedPay.setVisibility(View.GONE);
            rlSure.setVisibility(View.GONE);
            rlDelete.setVisibility(View.VISIBLE);
            llDetail.setVisibility(View.GONE);
        }
    }
    /**
     * One handler for all clickable views, switched on the view id. Delete and confirm ask first;
     * cancel, pay, back and call act at once.
     */
    @OnClick({R.id.tvDelete, R.id.tvCancel, R.id.tvPay, R.id.tvSure,R.id.ivBack,R.id.tvCall})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvDelete:
                // Delete needs confirmation. Only the positive button calls orderDel; both buttons
                // dismiss the dialog.
                AlertDialog.Builder normalDialog2 = new AlertDialog.Builder(this);
                normalDialog2.setTitle("提示");
                normalDialog2.setMessage("是否删除订单");
                normalDialog2.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                orderDel(orderId);
                                dialog.dismiss();
                            }
                        });
                normalDialog2.setNegativeButton("关闭",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                normalDialog2.show();
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvCancel:
                // Cancel goes straight to the server without a confirmation dialog.
                orderCancel(orderId);
                break;
            case R.id.tvPay:
                // Chooses the pay screen from the same orderType test used for fetching. Only the
                // "fruit" screen also receives the bean total.
                if(orderType.equals("fruit")){
                    Intent intent=new Intent(OrderDetailActivity.this,PayWhiteActivity.class);
                    intent.putExtra("id",orderId);
                    intent.putExtra("price",price);
                    intent.putExtra("fruit",fruit);
                    startActivity(intent);
                }else {
                    Intent intent=new Intent(OrderDetailActivity.this,PayActivity.class);
                    intent.putExtra("id",orderId);
                    intent.putExtra("price",price);
                    startActivity(intent);
                }
                break;
            case R.id.tvSure:
                // Confirming receipt needs the user's approval before orderAffirm is sent.
                AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
                normalDialog.setTitle("提示");
                normalDialog.setMessage("是否确认收货");
                normalDialog.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                orderAffirm(orderId);
                                dialog.dismiss();
                            }
                        });
                normalDialog.setNegativeButton("关闭",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                normalDialog.show();
                break;
            case R.id.tvCall:
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call. The number is read from shared preferences under "tel", with "" as the
                // default.
                Intent phoneIntent = new Intent("android.intent.action.DIAL");
                Uri uri = Uri.parse("tel:"+SharedPreferencesUtils.getParam(this,"tel","").toString());
                phoneIntent.setData(uri);
                startActivity(phoneIntent);
                break;
        }
    }

    /**
     * Posts the confirm-receipt request for the given id. It shows no loading dialog; the server
     * message is toasted whatever the status.
     */
    private void orderAffirm(String id) {
        Map<String, String> params = NetHelper.getBaseParamterMap();
        params.put("id", id);
        OkHttpUtils.post().url("https://shop-api.example/api/order/affirm").params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUtil.showToast(OrderDetailActivity.this, "网络错误,请检查你的网络");
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                Logger.json(response);
                CommonBean commonBean = new Gson().fromJson(response, CommonBean.class);
                DialogUtil.showToast(OrderDetailActivity.this, commonBean.getMsg());
                // On success it tells the all-orders list and the confirm list to refresh, then
                // reloads this order through the same endpoint as before so the header shows the
                // new status.
                if (commonBean.getStatus().equals("1")) {
                    EventBus.getDefault().post(new RefreshOrderEAllEvent());
                    EventBus.getDefault().post(new RefreshOrderESureEvent());
                    if(orderType.equals("fruit")){
                        orderDetailAdBean();
                    }else {
                        orderDetail();
                    }
                }
            }
        });
    }

    /**
     * Posts the cancel request. On success it refreshes the all-orders and awaiting-payment lists
     * and reloads this order, which then shows the cancelled state with the delete row.
     */
    private void orderCancel(String id) {
        Map<String, String> params = NetHelper.getBaseParamterMap();
        params.put("id", id);
        OkHttpUtils.post().url("https://shop-api.example/api/order/cancel").params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUtil.showToast(OrderDetailActivity.this, "网络错误,请检查你的网络");
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                Logger.json(response);
                CommonBean commonBean = new Gson().fromJson(response, CommonBean.class);
                DialogUtil.showToast(OrderDetailActivity.this, commonBean.getMsg());
                if (commonBean.getStatus().equals("1")) {
                    EventBus.getDefault().post(new RefreshOrderEAllEvent());
                    EventBus.getDefault().post(new RefreshOrderEPayEvent());
                    if(orderType.equals("fruit")){
                        orderDetailAdBean();
                    }else {
                        orderDetail();
                    }
                }
            }
        });
    }
    /**
     * Posts the delete request. On success it refreshes the all-orders and finished lists and
     * closes the screen, since the order no longer exists to display.
     */
    private void orderDel(String id) {
        Map<String, String> params = NetHelper.getBaseParamterMap();
        params.put("id", id);
        OkHttpUtils.post().url("https://shop-api.example/api/order/del").params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUtil.showToast(OrderDetailActivity.this, "网络错误,请检查你的网络");
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                Logger.json(response);
                CommonBean commonBean = new Gson().fromJson(response, CommonBean.class);
                DialogUtil.showToast(OrderDetailActivity.this, commonBean.getMsg());
                if (commonBean.getStatus().equals("1")) {
                    EventBus.getDefault().post(new RefreshOrderEAllEvent());
                    EventBus.getDefault().post(new RefreshOrderEFinishEvent());
                    finish();
                }
            }
        });
    }
}
