/*
 * Lets the user type a redeem code and submit it to the exchange endpoint, then shows the server's
 * message in a single-button dialog. The views are bound once in onCreate, the back icon finishes
 * the screen and the exchange button runs doExchange, which validates the input, posts it with the
 * shared base parameters and handles the reply.
 */
package com.xs.healthtree.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseBeanCallBack;
import com.xs.healthtree.Bean.EmptyBean;
import com.xs.healthtree.Dialog.DialogCommonNoticeSingle;
import com.xs.healthtree.Dialog.ICommonDialogSingle;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.View.ClearEditText;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Map;

import okhttp3.Call;

public class ActivityAdBeanExchange extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.edInput)
    ClearEditText edInput;
    @BindView(R.id.tvExchange)
    TextView tvExchange;

    /**
     * ButterKnife.bind has to follow setContentView, since the bound views only exist once the
     * layout is inflated.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adbean_exchange);
        ButterKnife.bind(this);
        tvNormalTitle.setText("兑换码");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        tvExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doExchange();
            }
        });
    }

    /**
     * TextUtils.isEmpty is true for null or zero length text only, so input made of spaces is
     * still sent as a code.
     */
    private void doExchange() {
        if (TextUtils.isEmpty(edInput.getText())) {
            DialogUtil.showToast(this, "请输入兑换码");
        } else {
            // Starts from the common request parameters supplied by NetHelper and adds the entered
            // text under the key "code".
            Map<String, String> params = NetHelper.getBaseParamterMap();
            params.put("code", edInput.getText().toString());

            // BaseBeanCallBack parses the reply into an EmptyBean and passes it to onBeanResponse;
            // error handling is left entirely to the base callback.
            OkHttpUtils.post().url("https://app-server.example/api/Exchange/index").params(params).build().execute(new BaseBeanCallBack(EmptyBean
                    .class) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                }

                @Override
                public void onBeanResponse(final Object gsonBean, int id) {
                    super.onBeanResponse(gsonBean, id);
                    final EmptyBean bean = (EmptyBean) gsonBean;
                    final DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(ActivityAdBeanExchange.this);
                    dialog.setMsgTxt(bean.getMsg());
                    dialog.setDialogSingle(new ICommonDialogSingle() {
                        @Override
                        public void onSingleSurePressed() {
                            // Only status 1 closes the screen after the user confirms; any other
                            // status leaves the user here to try another code.
                            if (bean.getStatus() == 1) {
                                back();
                            }
                        }
                    });
                    // The reply can arrive after the activity started finishing, and showing a
                    // dialog on such an activity can fail with a window error, so the dialog is
                    // then skipped.
                    if (!isFinishing()) {
                        dialog.show();
                    }
                    // The input is cleared whatever the status, so a rejected code must be typed
                    // again.
                    edInput.setText("");
                }
            });
        }
    }
}
