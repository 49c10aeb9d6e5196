/*
 * Renders shop orders in item_order_child rows, deriving both the status text and the visible
 * action buttons from the order's is_pay string. Cancel, confirm and delete do no work here; they
 * only post events, and a subscriber does the request and refresh. Paying and tapping the row go
 * straight to the detail activity with the state, the id and an order kind derived from
 * order_type. Until setUnitName is called, point-priced rows show the number with no unit.
 */
package com.xs.healthtree.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.xs.healthtree.Activity.OrderDetailActivity;
import com.xs.healthtree.Bean.OrderListBean;
import com.xs.healthtree.Event.CancelOrderEvent;
import com.xs.healthtree.Event.OrderAffirmEvent;
import com.xs.healthtree.Event.OrderDelEvent;
import com.xs.healthtree.R;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 商城订单. The buttons follow the order's is_pay (1 待付款, 2 待发货, 3 待收货, 4 完成, 5 取消):
 * cancel, confirm receipt and delete post CancelOrderEvent / OrderAffirmEvent / OrderDelEvent
 * with the order id and this list's tab type, so only the fragment of this tab handles them;
 * "去付款" and a tap on the row open OrderDetailActivity.
 */
public class OrderChildAdapter extends RecyclerView.Adapter<OrderChildAdapter.MyViewHolder> {
    private Context context;
    private List<OrderListBean.DataBean> dataList;
    /**
     * Fixed for the adapter's life; setData replaces the rows but never this tag.
     */
    private String type;
    /**
     * Empty by default, so order_type 0 prices show only the number until a suffix is set. Setting
     * it does not redraw rows already bound.
     */
    private String unitName = "";

    public OrderChildAdapter(Context context, List<OrderListBean.DataBean> dataList, String type) {
        this.context = context;
        this.dataList = dataList;
        this.type = type;
    }

    public void setData(List<OrderListBean.DataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order_child, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final OrderListBean.DataBean item = dataList.get(position);
        String isPay = item.getIs_pay();
        holder.tvNo.setText("订单编号：" + item.getOrder_number());
        // image_url may hold several comma-separated URLs, and only the first is shown:
        // "a.jpg,b.jpg" loads a.jpg. A null value loads an empty path instead of calling split on
        // null.
        Glide.with(context).load(item.getImage_url() == null ? "" : item.getImage_url().split(",")[0]).into(holder.ivPic);
        holder.tvTitle.setText(item.getP_title());
        // order_type 0 appends the unit name after the number, e.g. ginkgo_num 120 with unitName
        // "pts" gives "120pts". Any other type shows yen, "¥120".
        holder.tvPrice.setText(item.getOrder_type() == 0 ? item.getGinkgo_num() + unitName : "¥" + item.getGinkgo_num());
        holder.tvNum.setText("x" + item.getNum());
        String status;
        // A null is_pay is mapped to "" first, because switching on a null String throws
        // NullPointerException. It then falls to the default, so null, "5" or any unknown value
        // all read as cancelled.
        switch (isPay == null ? "" : isPay) {
            case "1":
                status = "等待付款";
                break;
            case "2":
                status = "待发货";
                break;
            case "3":
                status = "待收货";
                break;
            case "4":
                status = "交易完成";
                break;
            default:
                status = "交易取消";
        }
        holder.tvStatus.setText(status);
        // Each button is reset on every bind because holders are recycled. Cancel and pay share
        // state 1, confirm shows only for 3, and delete shows for 4 or 5. State 2 therefore has no
        // action button.
        holder.tvCancel.setVisibility("1".equals(isPay) ? View.VISIBLE : View.GONE);
        holder.tvPay.setVisibility("1".equals(isPay) ? View.VISIBLE : View.GONE);
        holder.tvAffirm.setVisibility("3".equals(isPay) ? View.VISIBLE : View.GONE);
        holder.tvDelete.setVisibility("4".equals(isPay) || "5".equals(isPay) ? View.VISIBLE : View.GONE);
        holder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new CancelOrderEvent(type, item.getId()));
            }
        });
        holder.tvAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new OrderAffirmEvent(type, item.getId()));
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new OrderDelEvent(type, item.getId()));
            }
        });
        // One listener instance serves both the pay button and the whole row, so both open the
        // same detail screen. The raw is_pay goes as "type", and order_type 0 maps to "fruit"
        // while anything else maps to "zz".
        View.OnClickListener detail = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("type", item.getIs_pay());
                intent.putExtra("id", item.getId());
                intent.putExtra("orderType", item.getOrder_type() == 0 ? "fruit" : "zz");
                context.startActivity(intent);
            }
        };
        holder.tvPay.setOnClickListener(detail);
        holder.itemView.setOnClickListener(detail);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvNo;
        TextView tvStatus;
        ImageView ivPic;
        TextView tvTitle;
        TextView tvPrice;
        TextView tvNum;
        TextView tvCancel;
        TextView tvPay;
        TextView tvAffirm;
        TextView tvDelete;

        private MyViewHolder(View view) {
            super(view);
            tvNo = view.findViewById(R.id.tvNo);
            tvStatus = view.findViewById(R.id.tvStatus);
            ivPic = view.findViewById(R.id.ivPic);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvPrice = view.findViewById(R.id.tvPrice);
            tvNum = view.findViewById(R.id.tvNum);
            tvCancel = view.findViewById(R.id.tvCancel);
            tvPay = view.findViewById(R.id.tvPay);
            tvAffirm = view.findViewById(R.id.tvAffirm);
            tvDelete = view.findViewById(R.id.tvDelete);
        }
    }
}
