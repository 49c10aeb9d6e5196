/*
 * Shows a bottom-sliding product popup for a purchasable item with a cash price and forwards the
 * chosen quantity to OrderConfirmActivity. initAttributes configures the window, and initViews
 * parses response into a ZZInfoBean, fills in price, spec and stock, and wires up the buttons. The
 * quantity is held in num, which the amount view's listener updates and the send button reads when
 * clicked. The send button also refuses to open the order screen when stock reads "0".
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
import com.xs.healthtree.Activity.OrderConfirmActivity;
import com.xs.healthtree.Bean.ZZInfoBean;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.View.AmountView;
import com.zyyoona7.lib.BaseCustomPopup;

public class DetailPopup extends BaseCustomPopup {
    private Context context;
    private String response;
    /**
     * Defaults to "1" so a purchase sent without changing the amount still carries a quantity.
     */
    private String num = "1";

    public DetailPopup(Context context, String response) {
        super(context);
        this.context = context;
        this.response = response;
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.dialog_detail);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDimEnable(true);
        setAnimationStyle(R.style.DialogBottomAnimation);
        setFocusAndOutsideEnable(true);
    }

    @Override
    protected void initViews(View view) {
        ZZInfoBean zzInfoBean = new Gson().fromJson(response, ZZInfoBean.class);
        AmountView amount_view = view.findViewById(R.id.amount_view);
        TextView tvPrice = view.findViewById(R.id.tvPrice);
        TextView tvPower = view.findViewById(R.id.tvPower);
        TextView tvSize = view.findViewById(R.id.tvSize);
        TextView tvNum = view.findViewById(R.id.tvNum);
        TextView tvSend = view.findViewById(R.id.tvSend);
        ImageView ivPic = view.findViewById(R.id.ivPic);
        ImageView ivExit = view.findViewById(R.id.ivExit);
        ivExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The price is shown with a yuan sign in front, unlike the bean-priced exchange popup.
        tvPrice.setText("¥"+zzInfoBean.getData().getPrice());
        tvSize.setText("规格："+zzInfoBean.getData().getSub_title());
        tvNum.setText("库存数量："+zzInfoBean.getData().getStock());
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the exact string "0" blocks the order; any other stock string opens the
                // confirmation screen with the raw response and num.
                if("0".equals(zzInfoBean.getData().getStock())){
                    DialogUtil.showToast(context,"库存不足");
                }else{
                    Intent intent = new Intent(context, OrderConfirmActivity.class);
                    intent.putExtra("response", response);
                    intent.putExtra("num", num);
                    context.startActivity(intent);
                }
            }
        });
        // Parses stock again as an int; a non-numeric value throws NumberFormatException here,
        // before the image loads.
        amount_view.setGoods_storage(Integer.valueOf(zzInfoBean.getData().getStock()));
        amount_view.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                // For example, amount 2 stores "2", read on the next send click.
                num = amount + "";
            }
        });
        // "".split(",") yields [""], so an empty image_url leaves ivPic unchanged.
        String[] imageUrls = zzInfoBean.getData().getImage_url().split(",");
        if(!imageUrls[0].equals("")) Picasso.get().load(imageUrls[0]).into(ivPic);
    }

    /**
     * 16dp at density 3.0 gives 48 + 0.5 = 48.5, truncated to 48.
     */
    public int dp2px(float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
