/*
 * Binds each shipping address row with name, phone and the joined address, and wires three
 * actions. The default toggle and the delete button only post events for the listening screen,
 * while edit opens EditReceiveAddressActivity itself.
 */
package com.xs.healthtree.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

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
public class ManageReceiveAddressAdapter extends RowAdapter<GetAddressList.DataBean> {
    public ManageReceiveAddressAdapter(Context context, List<GetAddressList.DataBean> dataList) {
        super(context, dataList, R.layout.item_manage_address);
    }

    @Override
    protected void bind(View row, final GetAddressList.DataBean item) {
        text(row, R.id.tvName, item.getConsignee());
        text(row, R.id.tvPhone, item.getTelphone());
        // Province, city, area and detail line are joined with no separator into one line.
        text(row, R.id.tvAddress, item.getProvince() + item.getCity() + item.getArea() + item.getAddress());
        // Only "1" in getDefaultX marks the default; any other value shows the row as not default.
        defaultToggle(row, "1".equals(item.getDefaultX()), "默认地址", new DefaultAddressEvent(item.getId()));
        row.findViewById(R.id.tvEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address goes field by field, with province, city and area kept apart from
                // the detail line that the list joins.
                Intent intent = new Intent(context, EditReceiveAddressActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("name", item.getConsignee());
                intent.putExtra("phone", item.getTelphone());
                intent.putExtra("address", item.getAddress());
                intent.putExtra("province", item.getProvince());
                intent.putExtra("city", item.getCity());
                intent.putExtra("area", item.getArea());
                context.startActivity(intent);
            }
        });
        row.findViewById(R.id.tvDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries only the id; removing the row is left to the subscriber.
                EventBus.getDefault().post(new DeleteAddressEvent(item.getId()));
            }
        });
    }
}
