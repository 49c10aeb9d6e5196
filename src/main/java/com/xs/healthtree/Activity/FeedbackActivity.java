/*
 * Collects a text suggestion from the user and posts it to the server together with the stored
 * user id and token. The page shows a support hotline number read from shared preferences; tapping
 * it opens the phone dialer with that number filled in. A counter under the text box tracks input
 * against a 400-character limit and turns the count red once the limit is passed. Submission is
 * refused when the text is empty or over the limit. A status of "1" closes the screen.
 */
package com.xs.healthtree.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.CommonBean;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.SystemUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.tvTel)
    TextView tvTel;
    @BindView(R.id.etSuggest)
    EditText etSuggest;
    @BindView(R.id.tvNumAlert)
    TextView tvNumAlert;


    /**
     * Views are bound first so that init and setListener can use the bound fields.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        init();
        setListener();

    }

    private void init() {
        tvNormalTitle.setText("意见反馈");
        // Html.fromHtml renders the stored "tel" value in green after the hotline label; an empty
        // preference leaves just the label.
        tvTel.setText(Html.fromHtml("客服热线：<font color='#24BE4E'>" + SharedPreferencesUtils.getParam(this, "tel", "").toString() + "</font>"));
    }


    /**
     * Attaches a text watcher whose only active callback is afterTextChanged; the other two are
     * left empty.
     */
    private void setListener() {
        //文本变化监听
        etSuggest.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The count is taken from the whole current text, not from the edit, so pasting or
                // deleting a block updates it correctly in one step.
                int nowLength = etSuggest.getText().length();
                tvNumAlert.setText(nowLength + "/400");
                // Only a count strictly above 400 is coloured: 400 chars shows "400/400" plain,
                // while 401 shows "401" in red followed by "/400".
                if (nowLength > 400) {
                    tvNumAlert.setText(Html.fromHtml("<font color='#ff2a00'>" + nowLength + "</font>/400"));
                } else {
                    tvNumAlert.setText(nowLength + "/400");
                }

            }
        });

    }

    /**
     * Posts the suggestion text with the signature, a timestamp in seconds and the user's id and
     * token, with a loading dialog shown for the duration of the call.
     */
    private void FeedbacksAdd() {

        DialogUtil.showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("content", etSuggest.getText().toString());
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        OkHttpUtils.post()
                .url("https://api.example/api/Feedbacks/add")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(FeedbackActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);

                        // The loading dialog is dismissed before parsing, so it is gone whatever
                        // the reply contains.
                        DialogUtil.dismissLoading();
                        Logger.json(response);
                        CommonBean bean = new Gson().fromJson(response, CommonBean.class);

                        // Both branches toast the server's message; only status "1" also closes
                        // the screen, leaving the text in place for a retry otherwise.
                        if (bean.getStatus().equals("1")) {
                            DialogUtil.showToast(FeedbackActivity.this, bean.getMsg());
                            finish();
                        } else {
                            DialogUtil.showToast(FeedbackActivity.this, bean.getMsg());
                        }
                    }
                });
    }


    @OnClick({R.id.ivBack, R.id.tvTel, R.id.btCommit})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            // ACTION_DIAL only opens the dialer with the number filled in and does not place the
            // call, so no call permission is needed.
            case R.id.tvTel:
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + SharedPreferencesUtils.getParam(this, "tel", "").toString());
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.btCommit:
                // The empty check comes first, then the length check, matching the counter:
                // exactly 400 characters is sent, 401 is blocked with a toast.
                if(TextUtils.isEmpty(etSuggest.getText().toString())){
                    DialogUtil.showToast(this, "请输入您的意见或建议");
                    break;
                }

                if(etSuggest.getText().length() > 400){
                    DialogUtil.showToast(this, "最多可输入400个字");
                    break;
                }
                // Reached only when the text is non-empty and no longer than 400 characters.
                FeedbacksAdd();
                break;
            default:
                break;
        }
    }
}
