/*
 * Collects a new delivery address and posts it to the server. The province list is fetched on
 * create into provinceList and handed to DialogProvinceChoose, whose choice only fills tvProvince;
 * a tap before the list arrives triggers another fetch. Saving checks the fields in order, stops
 * at the first empty one with a toast, then posts all six values. When the server answers status
 * "1", AddAddressSuccessEvent goes out on EventBus and the screen closes.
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

import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseBeanCallBack;
import com.xs.healthtree.Bean.EditAddressBean;
import com.xs.healthtree.Bean.ProvinceBean;
import com.xs.healthtree.Dialog.DialogProvinceChoose;
import com.xs.healthtree.Dialog.IDialogProvince;
import com.xs.healthtree.Event.AddAddressSuccessEvent;
import com.xs.healthtree.Net.Constant3;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 新增收货地址: name, phone, province (picked from the server's list), city, district and street; a
 * saved address is announced with AddAddressSuccessEvent.
 */
public class AddReceiveAddressActivity extends BaseActivity {
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvProvince)
    TextView tvProvince;
    @BindView(R.id.etCity)
    EditText etCity;
    @BindView(R.id.etArea)
    EditText etArea;
    @BindView(R.id.etDetailAddress)
    EditText etDetailAddress;

    /**
     * Starts empty, so a province tap before the first response gets a wait toast instead of an
     * empty dialog; getProvince refills it in place.
     */
    private List<ProvinceBean.DataBean> provinceList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_receive_address);
        ButterKnife.bind(this);
        tvNormalTitle.setText("新增收货地址");
        getProvince();
    }

    private void getProvince() {
        OkHttpUtils.post().url(Constant3.VERIFY_GET_PROVINCE).params(NetHelper.getBaseParamterMap()).build().execute(new BaseBeanCallBack(ProvinceBean.class) {
            @Override
            public void onBeanResponse(Object gsonBean, int id) {
                ProvinceBean bean = (ProvinceBean) gsonBean;
                // On a failed or empty answer the old list stays and no message is shown; the next
                // province tap retries.
                if (bean.getStatus() == 1 && bean.getData() != null) {
                    // Cleared before adding, so a repeated fetch from a tap does not duplicate
                    // provinces.
                    provinceList.clear();
                    provinceList.addAll(bean.getData());
                }
            }
        });
    }

    @OnClick({R.id.ivBack, R.id.tvProvince, R.id.btSave})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvProvince:
                if (provinceList.size() == 0) {
                    DialogUtil.showToast(this, "正在加载省份，请稍后");
                    getProvince();
                } else {
                    DialogProvinceChoose dialog = new DialogProvinceChoose(this);
                    dialog.setProvinceList(provinceList);
                    dialog.setiDialogProvince(new IDialogProvince() {
                        @Override
                        public void chooseProvince(String id, String name) {
                            // Only the name is kept; the id is not used, and this name is what
                            // gets posted as "province".
                            tvProvince.setText(name);
                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.btSave:
                // Only the first failing check is shown. Values are not trimmed, so spaces pass,
                // and the district field etArea is never checked and may be sent empty.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    DialogUtil.showToast(this, "请输入收货人姓名");
                } else if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    DialogUtil.showToast(this, "请输入收货人电话");
                } else if (TextUtils.isEmpty(tvProvince.getText().toString()) || TextUtils.isEmpty(etCity.getText().toString())) {
                    DialogUtil.showToast(this, "请选择所在地区");
                } else if (TextUtils.isEmpty(etDetailAddress.getText().toString())) {
                    DialogUtil.showToast(this, "请填写详细街道地址");
                } else {
                    addAddress();
                }
                break;
        }
    }

    private void addAddress() {
        DialogUtil.showLoading(this);
        Map<String, String> params = NetHelper.getBaseParamterMap();
        params.put("consignee", etName.getText().toString());
        params.put("telphone", etPhone.getText().toString());
        params.put("province", tvProvince.getText().toString());
        params.put("city", etCity.getText().toString());
        params.put("area", etArea.getText().toString());
        params.put("address", etDetailAddress.getText().toString());
        OkHttpUtils.post().url("https://app-server.example/api/Addresses/add").params(params).build().execute(new BaseBeanCallBack(EditAddressBean.class) {
            @Override
            public void onBeanResponse(Object gsonBean, int id) {
                EditAddressBean bean = (EditAddressBean) gsonBean;
                DialogUtil.showToast(AddReceiveAddressActivity.this, bean.getMsg());
                // Status is compared here as the string "1", unlike the int status of the province
                // response; the server message is shown whether or not the save worked.
                if ("1".equals(bean.getStatus())) {
                    // Posted before finish, so subscribers learn of the new address while this
                    // screen closes.
                    EventBus.getDefault().post(new AddAddressSuccessEvent());
                    finish();
                }
            }
        });
    }
}
