/*
 * RecyclerView adapter that shows JD product items as cards with image, title, count, price,
 * struck-through cost, an optional rebate label and either a coupon row or the tvSecKill label.
 * setData replaces the list and redraws everything. onCreateViewHolder inflates item_seckill, and
 * onBindViewHolder fills a holder from the item at its position and attaches a click handler. A
 * click requires login and sends an analytics event under mobClickType. It then opens the item
 * through JDUtil, or starts ProductionDetailActivity with the item serialized into a Bundle.
 */
package com.xs.healthtree.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.xs.healthtree.Activity.ActivityLogin;
import com.xs.healthtree.Activity.ProductionDetailActivity;
import com.xs.healthtree.AppConfig;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseApplication;
import com.xs.healthtree.Bean.JdProductionBean;
import com.xs.healthtree.IntentKeys;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.CommonFunction;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.JDUtil;
import com.xs.healthtree.View.roundimage.RoundedImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainSecKillAdapter  extends RecyclerView.Adapter<MainSecKillAdapter.MyViewHolder> {

    private Context context;
    /**
     * Analytics event id sent on every click. The one-argument constructor keeps this default and
     * the two-argument one replaces it.
     */
    private String mobClickType = "shouye_ad_jingdong_fanquanfanli";
    /**
     * Starts empty, so getItemCount returns 0 until setData is called.
     */
    private List<JdProductionBean.DataBean.ListBean> itemList =new ArrayList<>();

    public MainSecKillAdapter(Context context) {
        this.context = context;

    }

    public MainSecKillAdapter(Context context,String mobClickType) {
        this.context = context;
        this.mobClickType = mobClickType;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits by the caller appear
     * only after another notify. Passing null makes getItemCount throw.
     */
    public void setData(List<JdProductionBean.DataBean.ListBean> dataList) {
        this.itemList = dataList;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; parent only supplies
        // the layout params.
        MyViewHolder viewHolder =  new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_seckill, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        // Image height is half of (screen width minus the x60 dimension). For example, a 1080 px
        // width and a 40 px dimension give (1080 − 40) / 2 = 520 px.
        int height= (int) ((BaseApplication.getScreenWidth() - context.getResources().getDimension(R.dimen.x60))/2f);
        holder.ivGoods.getLayoutParams().height=height;
        // A null image url is replaced by an empty string before Glide loads it.
        Glide.with(context).load(itemList.get(position).getImg() == null ? "" : itemList.get(position).getImg()).into(holder.ivGoods);
        holder.tvTitle.setText(itemList.get(position).getTitle());
        holder.tvBuyCount.setText(itemList.get(position).getNum());
        holder.tvPrice.setText("¥"+itemList.get(position).getPrice());
        holder.tvDisPrice.setText("¥"+itemList.get(position).getCost());
        // The rebate label is hidden only for null, "", "0" or "0.0". Any other string, such as
        // "0.00" or "12", is shown, for example as 返12GSO.
        if (itemList.get(position).getCommission() == null || "".equals(itemList.get(position).getCommission()) || "0".equals(itemList.get(position).getCommission()) || "0.0".equals(itemList.get(position).getCommission())){
            holder.tvFeedBack.setVisibility(View.GONE);
        }else {
            holder.tvFeedBack.setVisibility(View.VISIBLE);
            holder.tvFeedBack.setText("返" + itemList.get(position).getCommission() + "GSO");
        }

        // Only null, "" or "0" count as no coupon, which hides the coupon row and shows tvSecKill
        // instead, so exactly one of the two is visible. Unlike the commission check, "0.0" here
        // shows the coupon row.
        if (itemList.get(position).getDiscount() == null || "".equals(itemList.get(position).getDiscount()) || "0".equals(itemList.get(position).getDiscount())){
            holder.llCoupon.setVisibility(View.GONE);
            holder.tvSecKill.setVisibility(View.VISIBLE);
        }else {
            holder.llCoupon.setVisibility(View.VISIBLE);
            holder.tvSecKill.setVisibility(View.GONE);
        }

        // The coupon text is set in both branches; while the row is hidden it stays out of sight.
        holder.tvCouponMoney.setText(itemList.get(position).getDiscount() + "元");
        // setFlags replaces all existing paint flags with strike-through, so the cost reads as a
        // crossed-out price.
        holder.tvDisPrice.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG);
        // The listener closes over the position given to this bind call, and each rebind replaces
        // it with a new listener.
        holder.llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-out users are sent to the login screen through BaseActivity.redirectTo.
                // The adapter's context must therefore be a BaseActivity, or the cast throws.
                if (!AppConfig.isLogin()) {
                    ((BaseActivity) context).redirectTo(ActivityLogin.class);
                } else {
                    // Event parameters are the list position, title, price and an empty type,
                    // reported before any navigation happens.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("position", "" + position);
                    map.put("name", itemList.get(position).getTitle());
                    map.put("price", itemList.get(position).getPrice());
                    map.put("type", "");
                    MobclickAgent.onEvent(context, mobClickType, map);
                    // Items flagged for JD detail open through JDUtil. A stored url is used
                    // directly; otherwise the link is resolved asynchronously by
                    // CommonFunction.getJdUrl.
                    if (itemList.get(position).isJumpToJdDetail()) {
                        if (itemList.get(position).getUrl() != null) {
                            JDUtil.openJDHome(context, itemList.get(position).getSku_id(), itemList.get(position).getUrl());
                        } else {

                            CommonFunction.getJdUrl(itemList.get(position).getLink(), new CommonFunction.IJDUrl() {
                                @Override
                                public void onSuccess(String url) {
                                    // A null resolved url is passed on as an empty string.
                                    JDUtil.openJDHome(context, itemList.get(position).getSku_id(), url == null ? "" : url);
                                }

                                @Override
                                public void onErr(String err) {
                                    // If resolution fails, the error text is shown as a toast and
                                    // nothing opens.
                                    DialogUtil.showToast(context, err);
                                }
                            });
                        }
                    } else {
                        // Other items open ProductionDetailActivity. The item is cast to
                        // Serializable, so it must implement it. JD_PRODUCT_FROM is 1, and all of
                        // it is wrapped under IntentKeys.BUNDLE.
                        Bundle b = new Bundle();
                        b.putSerializable(IntentKeys.JD_PRODUCT, (Serializable) itemList.get(position));
                        b.putInt(IntentKeys.JD_PRODUCT_FROM, 1);
                        Intent intent = new Intent();
                        intent.putExtra(IntentKeys.BUNDLE, b);
                        intent.setClass(context, ProductionDetailActivity.class);
                        context.startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Holds the views of one item_seckill card. The fields are package-private so that the binding
     * class can assign them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvCouponMoney)
        TextView tvCouponMoney;
        @BindView(R.id.tvBuyCount)
        TextView tvBuyCount;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvDisPrice)
        TextView tvDisPrice;
        @BindView(R.id.tvFeedBack)
        TextView tvFeedBack;
        @BindView(R.id.ivGoods)
        RoundedImageView ivGoods;
        @BindView(R.id.llAll)
        FrameLayout llAll;
        @BindView(R.id.llCoupon)
        LinearLayout llCoupon;
        @BindView(R.id.tvSecKill)
        TextView tvSecKill;
        private MyViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from view through the matching binding class.
            ButterKnife.bind(this, view);
        }
    }

}
