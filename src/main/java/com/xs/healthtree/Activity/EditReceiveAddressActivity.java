/*
 * Lets the user edit an existing delivery address. The name, phone and street fields are prefilled
 * from the launching Intent's extras. Save checks that each of them is non-empty, then posts them
 * to the server. The post also carries the province, city, area and address id extras unchanged,
 * plus the stored user id and token. On a status of "1" the screen closes; otherwise it stays open
 * showing the server's message.
 */
package com.xs.healthtree.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.xs.healthtree.Bean.EditAddressBean;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.SystemUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class EditReceiveAddressActivity extends BaseActivity {

    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.etName)
    EditText etName ;
    @BindView(R.id.etPhone)
    EditText etPhone ;
    @BindView(R.id.tvProveCityAddress)
    TextView tvProveCityAddress ;
    @BindView(R.id.etDetailAddress)
    EditText etDetailAddress ;

    /**
     * Views must be bound before init runs, because init writes straight into the bound fields and
     * would hit null references if the order were swapped.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_receive_address);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvNormalTitle.setText("修改地址");
        // A missing extra gives null, which TextView shows as empty text, so the field simply
        // starts blank.
        etName.setText(getIntent().getStringExtra("name"));
        etPhone.setText(getIntent().getStringExtra("phone"));
        etDetailAddress.setText(getIntent().getStringExtra("address"));
    }

    /**
     * Shows a loading dialog, builds the form parameters and posts them asynchronously; both
     * callbacks dismiss the dialog so it never stays up after the request ends.
     */
    private  void editAddress(){
        DialogUtil.showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        // The server gets whole seconds, for example 1700000000123 ms becomes "1700000000".
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // Stored id and token default to "" when absent, so the request is still sent and the
        // server decides how to answer.
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        params.put("consignee", etName.getText().toString());
        params.put("telphone", etPhone.getText().toString());
        params.put("address", etDetailAddress.getText().toString());
        // Province, city and area are passed through exactly as received in the Intent; nothing on
        // this screen changes them.
        params.put("province",getIntent().getStringExtra("province"));
        params.put("city",getIntent().getStringExtra("city"));
        params.put("area",getIntent().getStringExtra("area"));
        // The Intent's "id" extra tells the server which stored address record to overwrite.
        params.put("address_id",getIntent().getStringExtra("id"));
        OkHttpUtils.post()
                .url("https://api.example/api/Addresses/edit")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(EditReceiveAddressActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);

                        DialogUtil.dismissLoading();
                        Logger.json(response);
                        // The reply is parsed into EditAddressBean, whose status is compared as
                        // the string "1" rather than as a number.
                        EditAddressBean bean = new Gson().fromJson(response, EditAddressBean.class);
                        DialogUtil.showToast(EditReceiveAddressActivity.this, bean.getMsg());
                        // Only status "1" closes the screen; any other status keeps the form
                        // filled so the user can correct and retry.
                        if (bean.getStatus().equals("1")) {
                            DialogUtil.showToast(EditReceiveAddressActivity.this, bean.getMsg());
                            finish();
                        } else {
                            DialogUtil.showToast(EditReceiveAddressActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * One handler serves the back icon, the region text and the save button, dispatching on the
     * clicked view's id.
     */
    @OnClick({R.id.ivBack, R.id.tvProveCityAddress, R.id.btSave})
    public void clickView(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvProveCityAddress :
                DialogUtil.showToast(EditReceiveAddressActivity.this , "我没写哈哈哈哈");
                break;
            // Checks run in order name, phone, street address; the first empty one shows its toast
            // and breaks out of the switch before any request. For example, name "A" with an empty
            // phone shows only the phone prompt.
            case R.id.btSave:
                String name = etName.getText().toString();
                String phone = etPhone.getText().toString();
                String address = tvProveCityAddress.getText().toString();
                String Detailaddress = etDetailAddress.getText().toString();


                if(TextUtils.isEmpty(name)){
                    DialogUtil.showToast(this, "请输入收货人姓名");
                    break;
                }

                if(TextUtils.isEmpty(phone)){
                    DialogUtil.showToast(this, "请输入收货人电话");
                    break;
                }


                if(TextUtils.isEmpty(Detailaddress)){
                    DialogUtil.showToast(this, "请填写详细街道地址");
                    break;
                }
                // Reached only when all three checked fields are non-empty.
                editAddress();
                break;
        }
    }
}
