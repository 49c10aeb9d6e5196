/*
 * Shows task images in a RecyclerView, each loaded from its entry with a rounded transform.
 * Tapping an image sends a request through the WeChat open SDK to launch a mini program. The mini
 * program is named by the value given to setDdzAppId, and the page opened is the entry's url. The
 * field is read when the tap happens, so whatever setDdzAppId last stored before the tap is used.
 */
package com.xs.healthtree.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xs.healthtree.Bean.DzdzTaskBean;
import com.xs.healthtree.Net.Constant;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.PicassoRoundTransform;

import java.util.List;

public class WaterRecyclerViewAdapter extends RecyclerView.Adapter<WaterRecyclerViewAdapter.MyViewHolder> {

    Context context;
    /**
     * The wildcard accepts lists of any subtype of the entry bean. The adapter only reads from the
     * list.
     */
    List<? extends DzdzTaskBean.DataBean.ListBean> dataList;
    private String ddzAppId;

    public void setDdzAppId(String ddzAppId) {
        this.ddzAppId = ddzAppId;
    }

    public WaterRecyclerViewAdapter(Context context, List<? extends DzdzTaskBean.DataBean.ListBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setData(List<? extends DzdzTaskBean.DataBean.ListBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_water, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Picasso.get().load(dataList.get(position).getImg_path()).transform(new PicassoRoundTransform()).into(holder.ivSrc);

        // Opens the task's page in the WeChat mini program
        holder.ivSrc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A static field on Constant is set before the request is sent, so it is shared
                // with any other code that reads that field.
                Constant.JUMP_TYPE = "ddz";
                String appId = "YOUR_WECHAT_APP_ID";
                IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                // The target mini program is chosen by userName, which comes from ddzAppId rather
                // than from the appId the API was created with.
                req.userName = ddzAppId;
                req.path = dataList.get(position).getUrl();
                // The request targets the release build of the mini program.
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                api.sendReq(req);

            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivSrc)
        ImageView ivSrc;

        private MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
