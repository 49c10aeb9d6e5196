/*
 * Lets the user submit an invite code. Back closes the screen. Commit rejects empty input with a
 * toast; otherwise it logs an analytics event and calls codeNet. codeNet posts the code with sign,
 * timestamp, user_id and token while a loading dialog shows, then toasts the server's message. The
 * screen closes only when the status is "1".
 */
package com.xs.healthtree.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.GetCodeBean;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.SystemUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class EditCodeActivity extends BaseActivity {

    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.etCode)
    EditText etCode;

    @OnClick({R.id.ivBack, R.id.btCommit})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btCommit:
                //提交
                String code = etCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    DialogUtil.showToast(EditCodeActivity.this, "您还未输入邀请码");
                    // Returning here skips both the analytics event and the request.
                    return;
                }
                MobclickAgent.onEvent(EditCodeActivity.this,"mririrenwu_btn_yaoqingmatijiao");
                codeNet(code);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_code);
        ButterKnife.bind(this);
        tvNormalTitle.setText("邀请码");
    }

    private void codeNet(String code) {
        // The dialog is dismissed in both onError and onResponse, so it closes whatever the
        // outcome.
        DialogUtil.showLoading(EditCodeActivity.this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("code", code);
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        OkHttpUtils.post().url("https://api.example/api/Nutrient/getCode")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(EditCodeActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        DialogUtil.dismissLoading();
                        Logger.json(response);
                        GetCodeBean bean = new Gson().fromJson(response, GetCodeBean.class);
                        DialogUtil.showToast(EditCodeActivity.this, bean.getMsg());
                        // Status is compared with the string "1". Any other value leaves the
                        // screen open with the message shown, so the user can try another code.
                        if (bean.getStatus().equals("1")) {
                            finish();
                        }
                    }
                });
    }
}
