/*
 * Base for the simple list adapters. It keeps the items and one layout id, inflates that layout
 * per row, and hands the row view and its item to the subclass's bind. Holders cache no views, so
 * every bind looks views up again with findViewById. Each helper fills a fixed set of view ids, so
 * a subclass must pair a helper with a layout containing those ids, or the lookup returns null.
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
import com.xs.healthtree.Activity.NewDetailActivity;
import com.xs.healthtree.R;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * One row layout per item; subclasses bind an item's fields to the row's views.
 */
public abstract class RowAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    protected List<T> dataList;
    private final int layout;

    /**
     * Package-private, so only adapters in this package can extend it. The list is held by
     * reference and must be non-null, since getItemCount reads its size.
     */
    RowAdapter(Context context, List<T> dataList, int layout) {
        this.context = context;
        this.dataList = dataList;
        this.layout = layout;
    }

    public void setData(List<T> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    protected abstract void bind(View row, T item);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract; it
        // holds nothing beyond itemView.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bind(holder.itemView, dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Returns the TextView so a caller can attach a listener after setting the text, as
     * defaultToggle does.
     */
    static TextView text(View row, int id, CharSequence s) {
        TextView tv = row.findViewById(id);
        tv.setText(s);
        return tv;
    }

    /** item_record_row: what, when, how many. */
    static void record(View row, String msg, String time, String num) {
        text(row, R.id.tvTitle, msg);
        text(row, R.id.tvDate, time);
        text(row, R.id.tvNum, num);
    }

    /** item_friend: avatar, name, info line. */
    void friend(View row, String head, String name, String info) {
        Glide.with(context).load(head).into((ImageView) row.findViewById(R.id.ivHead));
        text(row, R.id.tvName, name);
        text(row, R.id.tvInfo, info);
    }

    /** tvDefault: the label when it is the default, else "设为默认" posting the event. */
    static void defaultToggle(View row, boolean isDefault, String label, final Object event) {
        TextView tv = text(row, R.id.tvDefault, isDefault ? label : "设为默认");
        // The listener is cleared for a default row because rows are recycled. A row that earlier
        // showed a non-default item would otherwise keep posting that item's event.
        tv.setOnClickListener(isDefault ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(event);
            }
        });
    }

    /** item_news: a tap opens the article in NewDetailActivity (extras id and title). */
    void news(View row, String image, final String id, final String title, String time) {
        Glide.with(context).load(image).into((ImageView) row.findViewById(R.id.ivPic));
        text(row, R.id.tvTitle, title);
        text(row, R.id.tvDate, time);
        // id and title are captured as finals, so a tap opens the article this row was bound to.
        // The next bind replaces the listener with one for the new item.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("title", title);
                context.startActivity(intent);
            }
        });
    }
}
