/*
 * Runs a face-verification check from a single button. Tapping verifyBtn posts the user's stored
 * id and token to the server with a signature, a seconds timestamp and the base post flag. When
 * the reply's status is 1, the returned data string goes to RPSDK.start, and its audit callback
 * shows the result as a toast. Both request methods build the same parameter map. Nothing is kept
 * between taps, so each tap sends a fresh request.
 */
package com.xs.healthtree.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.security.rp.RPSDK;
import com.google.gson.Gson;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.EmptyStrDataBean;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.CommonFunction;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.SystemUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 人脸识别测试
 */
public class ActivityTest extends BaseActivity {


    @BindView(R.id.verifyBtn)
    Button verifyBtn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // ButterKnife.bind must come after setContentView so that the id lookup finds verifyBtn in
        // the inflated layout; without it the listener call below would dereference a null field.
        ButterKnife.bind(this);
        verifyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doNext();
            }
        });
    }

    /**
     * Posts the same five parameters to the face endpoint. Both outcomes only reach
     * BaseStringCallback's own handlers, so the reply is not parsed here.
     */
    private void verifyPass() {
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        // Seconds since the epoch: integer division drops the milliseconds, e.g. 12345678 ms
        // becomes 12345.
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        // The id and token are read from shared preferences with an empty-string default, so both
        // keys are always present in the map.
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        OkHttpUtils.post().url("https://app-host.example/api/faceverify/face").params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
            }
        });
    }

    private void doNext() {
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        OkHttpUtils.post().url("https://app-host.example/api/faceverify/fvbioonly").params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                // The reply is parsed into EmptyStrDataBean and only status 1 continues; the
                // bean's data string is passed as RPSDK.start's first argument, and any other
                // status does nothing.
                EmptyStrDataBean bean = new Gson().fromJson(response, EmptyStrDataBean.class);
                if (bean.getStatus() == 1) {
                    RPSDK.start(bean.getData(), ActivityTest.this,
                            new RPSDK.RPCompletedListener() {
                                @Override
                                public void onAuditResult(RPSDK.AUDIT audit, String s) {
                                    // Concatenating with an empty string turns the AUDIT enum into
                                    // its constant name, and that name is what the toast shows for
                                    // every outcome before the switch runs.
                                    Toast.makeText(ActivityTest.this, "" + audit, Toast.LENGTH_SHORT).show();
                                    switch (audit) {
                                        case AUDIT_PASS:
                                            //通过
                                            break;
                                        case AUDIT_FAIL:
                                            //不通过
                                            break;
                                        case AUDIT_NOT:
                                            //未认证
                                            break;
                                        default:
                                            //其他错误码请参考RPSDK错误码定义
                                            break;
                                    }
                                }
                            }
                    );
                }
            }
        });
    }

}
