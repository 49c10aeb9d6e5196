/*
 * Shows a bottom-sliding product popup for an exchange item and passes the user's chosen quantity
 * on to the exchange order confirmation screen. initAttributes sets up the window: full width,
 * dimmed background, bottom animation, dismissed by outside touch. initViews parses the JSON in
 * response into a ProductInfoBean, fills in the price, spec and stock labels, and wires up the
 * buttons. The quantity lives in num: the amount view's listener updates it, and the send button
 * reads it when clicked, together with the unchanged raw JSON.
 */
package com.xs.healthtree.Dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.xs.healthtree.Activity.OrderConfirmForExchangeActivity;
import com.xs.healthtree.Bean.ProductInfoBean;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.View.AmountView;
import com.zyyoona7.lib.BaseCustomPopup;

public class Detail2Popup extends BaseCustomPopup {
    private Context context;
    private String response;
    /**
     * Starts at "1" so that sending without touching the amount view still passes a quantity; it
     * is kept as a string because it travels as a String extra.
     */
    private String num = "1";

    public Detail2Popup(Context context, String response) {
        super(context);
        this.context = context;
        this.response = response;
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.dialog_detail2);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDimEnable(true);
        setAnimationStyle(R.style.DialogBottomAnimation);
        setFocusAndOutsideEnable(true);
    }

    @Override
    protected void initViews(View view) {
        // Every label below reads from getData(), so the response must hold that object or the
        // first getter call fails.
        ProductInfoBean productInfoBean = new Gson().fromJson(response, ProductInfoBean.class);
        AmountView amount_view = view.findViewById(R.id.amount_view);
        TextView tvPrice = view.findViewById(R.id.tvPrice);
        TextView tvSize = view.findViewById(R.id.tvSize);
        TextView tvNum = view.findViewById(R.id.tvNum);
        TextView tvSend = view.findViewById(R.id.tvSend);
        ImageView ivPic = view.findViewById(R.id.ivPic);
        ImageView ivExit = view.findViewById(R.id.ivExit);
        ImageView rlClick = view.findViewById(R.id.rlClick);
        ivExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs an analytics event before closing the popup.
                MobclickAgent.onEvent(context, "wode_btn_duihuansahngpin_guanbi");
                dismiss();
            }
        });
        tvPrice.setText(productInfoBean.getData().getGinkgo_num() + "广告豆");
        tvSize.setText("规格" + productInfoBean.getData().getSub_title());
        tvNum.setText("库存数量：" + productInfoBean.getData().getStock());
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(context, "wode_btn_lijiduihuan_queding");
                Intent intent = new Intent(context, OrderConfirmForExchangeActivity.class);
                intent.putExtra("response", response);
                intent.putExtra("num", num);
                context.startActivity(intent);
            }
        });
        // A stock string that is not a plain integer makes Integer.valueOf throw
        // NumberFormatException, and the rest of initViews does not run.
        amount_view.setGoods_storage(Integer.valueOf(productInfoBean.getData().getStock()));
        amount_view.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                // An amount of 3 becomes "3", which the send button forwards as the "num" extra.
                num = amount + "";
            }
        });
        // Only the first comma-separated URL is shown; an empty image_url splits to a one-element
        // array holding "", so no load is attempted.
        String[] imageUrls = productInfoBean.getData().getImage_url().split(",");
        if(!imageUrls[0].equals("")) Picasso.get().load(imageUrls[0]).into(ivPic);
        rlClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This tap only shows a toast and does not change num.
                DialogUtil.showToast(context, "很抱歉,商品兑换每次只能兑换一个");
            }
        });
    }

    /**
     * Rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public int dp2px(float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
