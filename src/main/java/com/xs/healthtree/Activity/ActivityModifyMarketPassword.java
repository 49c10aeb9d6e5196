/*
 * Lets a user set a new trading password by entering the current login password and the new
 * password twice. onCreate inflates the layout and binds views before setting the title and notice
 * text, since the bound fields are null until binding runs. A click on the submit view runs the
 * checks in order, and the first failure shows a toast and stops. Only when every check passes
 * does commit post the form with a signature, a timestamp in seconds and the stored user id and
 * token. A response status of 1 sets result code 1 and closes the screen; any other status shows
 * the server's message in a dialog.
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
import butterknife.OnClick;

import com.google.gson.Gson;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.EmptyBean;
import com.xs.healthtree.Dialog.DialogCommonNoticeSingle;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.CommonFunction;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.SystemUtil;
import com.xs.healthtree.View.ClearEditText;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ActivityModifyMarketPassword extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.edPwdLogin)
    ClearEditText edPwdLogin;
    @BindView(R.id.edPwdNew)
    ClearEditText edPwdNew;
    @BindView(R.id.edPwdNew2)
    ClearEditText edPwdNew2;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.tvNotice)
    TextView tvNotice;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_market_password);
        ButterKnife.bind(this);

        tvNormalTitle.setText("修改交易密码");
        tvNotice.setText("温馨提示：\n您在转换广告豆过程中需使用该密码，为了您的资金安全，请妥善保管密码，请勿告诉其他人。");
    }

    @OnClick({R.id.ivBack, R.id.tvSubmit})
    public void onViewClicked(View view) {
        // The back and submit clicks arrive here through the binding, and the switch on the view
        // id picks the action.
        switch (view.getId()) {
            case R.id.ivBack:
                back();
                break;
            case R.id.tvSubmit:
                // TextUtils.isEmpty treats null and zero-length text as empty; each failed check
                // shows a toast and breaks out of the switch, so commit is skipped.
                if(TextUtils.isEmpty(edPwdLogin.getText()) || "".equals(edPwdLogin.getText().toString())){
                    DialogUtil.showToast(this,"请输入登录密码");break;
                }
                if(TextUtils.isEmpty(edPwdNew.getText()) || "".equals(edPwdNew.getText().toString())){
                    DialogUtil.showToast(this,"请输入新交易密码");break;
                }
                // Uses the trimmed length, so input such as " abc12 " trims to 5 characters and is
                // rejected here.
                if(edPwdNew.getText().toString().trim().length() < 6){
                    DialogUtil.showToast(this,"密码长度需6-12位");break;
                }
                if(TextUtils.isEmpty(edPwdNew2.getText()) || "".equals(edPwdNew2.getText().toString())){
                    DialogUtil.showToast(this,"请再次输入新交易密码");break;
                }
                // Compares the untrimmed texts, so "123456 " and "123456" count as different, even
                // though commit sends trimmed values.
                if(!edPwdNew2.getText().toString().equals(edPwdNew.getText().toString())){
                    DialogUtil.showToast(this,"两次输入密码不一致，请重新输入");break;
                }

                // Reached only after all five checks have passed.
                commit();

                break;
        }
    }

    private void commit() {
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        // Converts milliseconds to whole seconds by integer division, e.g. 1700000000123 / 1000
        // gives "1700000000".
        params.put("timestamp", (long)System.currentTimeMillis()/1000+"");
        params.put("is_app", CommonFunction.getBasePostStr());
        // If no id or token is stored, the stored-value lookup falls back to "" and that empty
        // string is sent.
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        // All three passwords are trimmed before sending, so surrounding spaces never reach the
        // server.
        params.put("loginpassword", edPwdLogin.getText().toString().trim());//当前登录密码
        params.put("paypassword", edPwdNew.getText().toString().trim());//新的交易密码
        params.put("confirmpassword", edPwdNew2.getText().toString().trim());//确认交易密码


        // The request runs asynchronously, and the result is handled only in the callbacks below.
        OkHttpUtils.post()
                .url("https://app.service.example/api/levels/paypassword")
                .params(params)
                .build()
                .execute(new BaseStringCallback(){
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors get no handling here beyond the base callback's.
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response,id);
                        // The response is parsed as an EmptyBean; only its status and msg are
                        // read.
                        EmptyBean bean = new Gson().fromJson(response,EmptyBean.class);
                        if(bean.getStatus() == 1) {
                            DialogUtil.showToast(ActivityModifyMarketPassword.this,"设置成功！");
                            // Result code 1 tells the calling activity that the password was set.
                            setResult(1);
                            back();
                        }else{
                            // For any status other than 1, the server's msg is shown in a
                            // single-button dialog and the screen stays open.
                            DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(ActivityModifyMarketPassword.this);
                            dialog.setMsgTxt(bean.getMsg());
                            dialog.show();
                        }
                    }
                });
    }


}
