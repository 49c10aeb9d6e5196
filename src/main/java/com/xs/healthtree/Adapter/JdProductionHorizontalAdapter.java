/*
 * Shows product cells with picture, title and price, and routes a tap. A user who isn't logged in
 * is sent to ActivityLogin and nothing else happens. Otherwise the tap is logged through
 * MobclickAgent under the event id given to the constructor. Then either the external detail page
 * opens via JDUtil.openJDHome or the item goes to ProductionDetailActivity. The list starts empty,
 * so nothing shows until setData.
 */
package com.xs.healthtree.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.xs.healthtree.Activity.ActivityLogin;
import com.xs.healthtree.Activity.ProductionDetailActivity;
import com.xs.healthtree.AppConfig;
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

/**
 * Small JD product cells (picture, title, price) for the recommendation pages. A tap works as in
 * MainSecKillAdapter: login first, then the JD page or ProductionDetailActivity.
 */
public class JdProductionHorizontalAdapter extends RecyclerView.Adapter<JdProductionHorizontalAdapter.MyViewHolder> {
    private Context context;
    /**
     * Event id for MobclickAgent.onEvent, so each page using this adapter counts its taps
     * separately.
     */
    private String mobClickType;
    private List<JdProductionBean.DataBean.ListBean> itemList = new ArrayList<>();

    public JdProductionHorizontalAdapter(Context context, String mobClickType) {
        this.context = context;
        this.mobClickType = mobClickType;
    }

    /**
     * Needs a non-null list, because getItemCount reads its size.
     */
    public void setData(List<JdProductionBean.DataBean.ListBean> dataList) {
        this.itemList = dataList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_jd_horizontal, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final JdProductionBean.DataBean.ListBean item = itemList.get(position);
        // A null picture address is passed to Glide as an empty string.
        Glide.with(context).load(item.getImg() == null ? "" : item.getImg()).into(holder.ivGoods);
        holder.tvTitle.setText(item.getTitle());
        holder.tvPrice.setText("¥" + item.getPrice());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppConfig.isLogin()) {
                    context.startActivity(new Intent(context, ActivityLogin.class));
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                // Position is final, so the click records the position at bind time; for example,
                // the third cell logs "2".
                map.put("position", "" + position);
                map.put("name", item.getTitle());
                map.put("price", item.getPrice());
                MobclickAgent.onEvent(context, mobClickType, map);
                // Items flagged for the external detail page open it directly when they carry a
                // url. Otherwise the url is first resolved from the item's link through
                // CommonFunction.getJdUrl, and the page opens only when that call reports success.
                if (item.isJumpToJdDetail()) {
                    if (item.getUrl() != null) {
                        JDUtil.openJDHome(context, item.getSku_id(), item.getUrl());
                    } else {
                        CommonFunction.getJdUrl(item.getLink(), new CommonFunction.IJDUrl() {
                            @Override
                            public void onSuccess(String url) {
                                // A null resolved url is passed on as an empty string.
                                JDUtil.openJDHome(context, item.getSku_id(), url == null ? "" : url);
                            }

                            @Override
                            public void onErr(String err) {
                                // On failure only the error text is toasted, and nothing opens.
                                DialogUtil.showToast(context, err);
                            }
                        });
                    }
                } else {
                    Bundle b = new Bundle();
                    // The cast requires the list item to be Serializable; the detail screen gets
                    // it in the bundle together with the source marker 1.
                    b.putSerializable(IntentKeys.JD_PRODUCT, (Serializable) item);
                    b.putInt(IntentKeys.JD_PRODUCT_FROM, 1);
                    Intent intent = new Intent(context, ProductionDetailActivity.class);
                    intent.putExtra(IntentKeys.BUNDLE, b);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView ivGoods;
        TextView tvTitle;
        TextView tvPrice;

        private MyViewHolder(View view) {
            super(view);
            ivGoods = view.findViewById(R.id.ivGoods);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvPrice = view.findViewById(R.id.tvPrice);
        }
    }
}
