package com.xs.healthtree.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xs.healthtree.Activity.EditReceiveAddressActivity;
import com.xs.healthtree.Bean.GetAddressList;
import com.xs.healthtree.Event.DefaultAddressEvent;
import com.xs.healthtree.Event.DeleteAddressEvent;
import com.xs.healthtree.R;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 收货地址管理: "设为默认" posts DefaultAddressEvent, "删除" DeleteAddressEvent (the screen calls the
 * server), "编辑" opens EditReceiveAddressActivity with the address.
 */
public class ManageReceiveAddressAdapter extends RecyclerView.Adapter<ManageReceiveAddressAdapter.MyViewHolder> {
    private Context context;
    private List<GetAddressList.DataBean> dataList;

    public ManageReceiveAddressAdapter(Context context, List<GetAddressList.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_manage_address, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final GetAddressList.DataBean item = dataList.get(position);
        holder.tvName.setText(item.getConsignee());
        holder.tvPhone.setText(item.getTelphone());
        holder.tvAddress.setText(item.getProvince() + item.getCity() + item.getArea() + item.getAddress());
        if ("1".equals(item.getDefaultX())) {
            holder.tvDefault.setText("默认地址");
            holder.tvDefault.setOnClickListener(null);
        } else {
            holder.tvDefault.setText("设为默认");
            holder.tvDefault.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new DefaultAddressEvent(item.getId()));
                }
            });
        }
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EditReceiveAddressActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("name", item.getConsignee());
                intent.putExtra("phone", item.getTelphone());
                intent.putExtra("address", item.getAddress());
                context.startActivity(intent);
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new DeleteAddressEvent(item.getId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvPhone;
        TextView tvAddress;
        TextView tvDefault;
        TextView tvEdit;
        TextView tvDelete;

        private MyViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            tvPhone = view.findViewById(R.id.tvPhone);
            tvAddress = view.findViewById(R.id.tvAddress);
            tvDefault = view.findViewById(R.id.tvDefault);
            tvEdit = view.findViewById(R.id.tvEdit);
            tvDelete = view.findViewById(R.id.tvDelete);
        }
    }
}
