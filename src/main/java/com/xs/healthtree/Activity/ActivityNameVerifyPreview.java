/*
 * Collects company details before real-name verification. onCreate binds the views, selects female
 * by default, then starts two independent POST requests. One prefills company, WeChat, QQ, gender
 * and province, and caches the ID card, name and Alipay values. The other fills the list used by
 * the province chooser. provinceId and provinceName are shared by the prefill response, the
 * chooser callback and judge(). Tapping next runs judge(), packs the values into a Bundle and
 * moves to ActivityNameVerify. The two responses can arrive in either order, and the chooser opens
 * only after the province list has arrived.
 */
package com.xs.healthtree.Activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.ProvinceBean;
import com.xs.healthtree.Dialog.DialogProvinceChoose;
import com.xs.healthtree.Dialog.IDialogProvince;
import com.xs.healthtree.IntentKeys;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.CommonFunction;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.SystemUtil;
import com.xs.healthtree.View.ClearEditText;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ActivityNameVerifyPreview extends BaseActivity {
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.edCompany)
    ClearEditText edCompany;
    @BindView(R.id.llCheckMale)
    LinearLayout llCheckMale;
    @BindView(R.id.llCheckFemale)
    LinearLayout llCheckFemale;
    @BindView(R.id.tvProvince)
    TextView tvProvince;
    @BindView(R.id.edQQ)
    ClearEditText edQQ;
    @BindView(R.id.edWx)
    ClearEditText edWx;

    /**
     * Sent on as the sex value: true becomes "1" and false becomes "0". It is set by onCreate, by
     * the prefill response and by the two gender taps, and the last of these wins.
     */
    private boolean isFemale; //是否为女性
    /**
     * Stays null until the prefill response or the chooser sets it, and judge() refuses to
     * continue while it or provinceName is null.
     */
    private String provinceId; //省份ID
    private String provinceName; //省份名
    /**
     * Set after the chooser is shown and cleared by its dismiss listener, so a second tap while
     * the dialog is open does not stack another dialog.
     */
    private boolean isShowingProvince; //省份dialog是否正在显示
    /**
     * Empty until getProvince succeeds with a non-empty list, and while it is empty, tapping the
     * province row does nothing.
     */
    private List<ProvinceBean.DataBean> provinceList = new ArrayList<>(); //获取下来的全部省份

    /**
     * These three values are never shown on this screen. They come only from the prefill response
     * and are forwarded in the Bundle only when not null.
     */
    private String idCard;
    private String name;
    private String ali;
    private String company;
    private String WX;
    private String QQ;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name_verify_pre);
        ButterKnife.bind(this);
        // Female stays selected unless the prefill response reports gender 0 or the user taps
        // male.
        isFemale = true;
        tvNormalTitle.setText("公司资料");
        llCheckFemale.setSelected(true);
        llCheckMale.setSelected(false);

        // Both requests run in parallel, and neither depends on the other's result.
        loadInfo(); //载入预览信息
        getProvince(); //获取全部省份列表
    }

    //LoadingInfo 初始化输入框
    private void loadInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        // The timestamp is in whole seconds; for example, 1700000000123 ms becomes "1700000000".
        params.put("timestamp", String.valueOf((System.currentTimeMillis() / 1000)));
        params.put("is_app", CommonFunction.getBasePostStr());
        // user_id and token come from shared preferences and fall back to an empty string when
        // they were never saved.
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());

        OkHttpUtils.post().url("https://app-host.example/api/Levels/is_alipay").params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                // Gson leaves any missing field at its default, so a body without status parses to
                // status 0 and is ignored by the check below.
                VerifyBean bean = new Gson().fromJson(response, VerifyBean.class);
                if (bean.getStatus() == 1) {
                    // data and info can both be absent even on success, and the guard keeps the
                    // screen at its defaults in that case.
                    if (bean.getData() != null && bean.getData().getInfo() != null) {
                        VerifyBean.DataBean.InfoBean infoBean = bean.getData().getInfo();
                        // A field is only written when the server sent it, so null keys never
                        // blank out what the user may already have typed.
                        if (infoBean.getCompany() != null) {
                            company = infoBean.getCompany();
                            edCompany.setText(infoBean.getCompany());
                        }
                        if (infoBean.getWx_name() != null) {
                            WX = infoBean.getWx_name();
                            edWx.setText(infoBean.getWx_name());
                        }
                        if (infoBean.getQq_name() != null) {
                            QQ = infoBean.getQq_name();
                            edQQ.setText(infoBean.getQq_name());
                        }
                        // Gender 0 selects male and every other value selects female. If the key
                        // is missing, the int defaults to 0, so male is chosen.
                        if (infoBean.getGender() == 0) {
                            llCheckFemale.setSelected(false);
                            llCheckMale.setSelected(true);
                            isFemale = false;
                        } else {
                            llCheckFemale.setSelected(true);
                            llCheckMale.setSelected(false);
                            isFemale = true;
                        }
                        // The code and the name are copied separately. If only one of them
                        // arrives, judge() still blocks and asks for a province.
                        if (infoBean.getProvince_code() != null) {
                            provinceId = infoBean.getProvince_code();
                        }
                        if (infoBean.getProvince() != null) {
                            provinceName = infoBean.getProvince();
                            tvProvince.setText(provinceName);
                        }

                        // These may be null here, and the next tap checks each before putting it
                        // in the Bundle.
                        ali = infoBean.getAlipay();
                        name = infoBean.getTrue_name();
                        idCard = infoBean.getIdcard();
                    }
                }
            }
        });
    }

    @OnClick({R.id.ivBack, R.id.tvNext, R.id.tvProvince, R.id.llCheckFemale, R.id.llCheckMale})
    public void clickView(View view) {
        // Gender taps keep the two rows mutually selected and keep isFemale in step, so the
        // highlight always matches what is sent.
        switch (view.getId()) {
            case R.id.ivBack:
                back();
                break;
            case R.id.llCheckFemale:
                llCheckFemale.setSelected(true);
                llCheckMale.setSelected(false);
                isFemale = true;
                break;
            case R.id.llCheckMale:
                llCheckFemale.setSelected(false);
                llCheckMale.setSelected(true);
                isFemale = false;
                break;
            case R.id.tvNext:
                // Nothing is sent or opened unless judge() passes. Its toast tells the user what
                // is missing.
                if (judge()) {
                    Bundle b = new Bundle();
                    b.putString(IntentKeys.VERIFY_SEX, isFemale ? "1" : "0");
                    b.putString(IntentKeys.VERIFY_PROVINCE_ID, provinceId);
                    b.putString(IntentKeys.VERIFY_PROVINCE, provinceName);
                    // The company is read from the edit text at tap time, so the user's edits
                    // override the prefilled value.
                    b.putString(IntentKeys.VERIFY_COMPANY, edCompany.getText().toString());
                    // QQ and WeChat are optional. When a field is empty its key is left out of the
                    // Bundle entirely rather than stored as an empty string.
                    if (!TextUtils.isEmpty(edQQ.getText())) {
                        b.putString(IntentKeys.VERIFY_QQ, edQQ.getText().toString());
                    }
                    if (!TextUtils.isEmpty(edWx.getText())) {
                        b.putString(IntentKeys.VERIFY_WX, edWx.getText().toString());
                    }
                    // The ID card, name and Alipay values from the prefill response pass through
                    // unchanged. If the response failed or has not arrived yet, these keys are
                    // absent.
                    if (idCard != null) {
                        b.putString(IntentKeys.VERIFY_ID, idCard);
                    }
                    if (name != null) {
                        b.putString(IntentKeys.VERIFY_NAME, name);
                    }
                    if (ali != null) {
                        b.putString(IntentKeys.VERIFY_ALI, ali);
                    }
                    redirectTo(ActivityNameVerify.class, true, b);

                }
                break;
            case R.id.tvProvince:
                // Opens only when the list is loaded and no chooser is already showing.
                if (provinceList.size() > 0 && !isShowingProvince) {
                    DialogProvinceChoose dialog = new DialogProvinceChoose(this);
                    dialog.setiDialogProvince(new IDialogProvince() {
                        @Override
                        public void chooseProvince(String id, String name) {
                            tvProvince.setText(name);
                            provinceId = id;
                            provinceName = name;
                        }
                    });
                    // Dismissal covers a selection, the back key and an outside touch, so the
                    // guard flag is reset on every path.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            isShowingProvince = false;
                        }
                    });
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setProvinceList(provinceList);
                    dialog.show();
                    // The flag is raised after show(), and clickView runs on the main thread, so
                    // no other tap can slip in between.
                    isShowingProvince = true;
                }
                break;
        }
    }

    //获取省份
    private void getProvince() {
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf((System.currentTimeMillis() / 1000)));
        params.put("is_app", CommonFunction.getBasePostStr());
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());

        OkHttpUtils.post().url("https://app-host.example//api/levels/getprovince").params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                // Parsed like the prefill response: a missing status reads as 0 and is ignored.
                ProvinceBean bean = new Gson().fromJson(response, ProvinceBean.class);
                if (bean.getStatus() == 1) {
                    // The list is replaced in place, and only with a non-empty successful result.
                    // A failed or empty reply keeps the previous list.
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        provinceList.clear();
                        provinceList.addAll(bean.getData());
                    }
                }
            }
        });
    }

    /**
     * Returns true only when both province values are non-null and the company text is non-empty.
     * The province is checked first, so at most one toast appears per tap.
     */
    private boolean judge() {
        boolean flag = false;
        if (provinceId == null || provinceName == null) {
            DialogUtil.showToast(this, "请选择省份");
        } else if (TextUtils.isEmpty(edCompany.getText()) || "".equals(edCompany.getText().toString())) {
            DialogUtil.showToast(this, "请填写公司名称");
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Gson model for the prefill response, nested as status, msg and data.info. Field names match
     * the JSON keys, so Gson maps them by name without annotations.
     */
    static class VerifyBean {

        private int status;
        private String msg;
        private DataBean data;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * Wraps the single info object. A null info means there is nothing to prefill.
         */
        public static class DataBean {

            private InfoBean info;

            public InfoBean getInfo() {
                return info;
            }

            public void setInfo(InfoBean info) {
                this.info = info;
            }

            /**
             * Holds one user's record. Only company, wx_name, qq_name, gender, province_code,
             * province, alipay, true_name and idcard are read by this screen.
             */
            public static class InfoBean {

                private int id;
                private int user_id;
                private String order_number;
                private int is_pay;
                private int price;
                private int create_time;
                private String buy_time;
                private String json;
                private String auth_code;
                private String idcard;
                private String true_name;
                private String alipay;
                private String company;
                private String province;
                /**
                 * A plain int, so an absent key reads as 0 and is treated as male by the prefill
                 * logic.
                 */
                private int gender;
                /**
                 * Kept as a string and forwarded as the province id exactly as received.
                 */
                private String province_code;
                private String qq_name;
                private String wx_name;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getUser_id() {
                    return user_id;
                }

                public void setUser_id(int user_id) {
                    this.user_id = user_id;
                }

                public String getOrder_number() {
                    return order_number;
                }

                public void setOrder_number(String order_number) {
                    this.order_number = order_number;
                }

                public int getIs_pay() {
                    return is_pay;
                }

                public void setIs_pay(int is_pay) {
                    this.is_pay = is_pay;
                }

                public int getPrice() {
                    return price;
                }

                public void setPrice(int price) {
                    this.price = price;
                }

                public int getCreate_time() {
                    return create_time;
                }

                public void setCreate_time(int create_time) {
                    this.create_time = create_time;
                }

                public String getBuy_time() {
                    return buy_time;
                }

                public void setBuy_time(String buy_time) {
                    this.buy_time = buy_time;
                }

                public String getJson() {
                    return json;
                }

                public void setJson(String json) {
                    this.json = json;
                }

                public String getAuth_code() {
                    return auth_code;
                }

                public void setAuth_code(String auth_code) {
                    this.auth_code = auth_code;
                }

                public String getIdcard() {
                    return idcard;
                }

                public void setIdcard(String idcard) {
                    this.idcard = idcard;
                }

                public String getTrue_name() {
                    return true_name;
                }

                public void setTrue_name(String true_name) {
                    this.true_name = true_name;
                }

                public String getAlipay() {
                    return alipay;
                }

                public void setAlipay(String alipay) {
                    this.alipay = alipay;
                }

                public String getCompany() {
                    return company;
                }

                public void setCompany(String company) {
                    this.company = company;
                }

                public String getProvince() {
                    return province;
                }

                public void setProvince(String province) {
                    this.province = province;
                }

                public int getGender() {
                    return gender;
                }

                public void setGender(int gender) {
                    this.gender = gender;
                }

                public String getProvince_code() {
                    return province_code;
                }

                public void setProvince_code(String province_code) {
                    this.province_code = province_code;
                }

                public String getQq_name() {
                    return qq_name;
                }

                public void setQq_name(String qq_name) {
                    this.qq_name = qq_name;
                }

                public String getWx_name() {
                    return wx_name;
                }

                public void setWx_name(String wx_name) {
                    this.wx_name = wx_name;
                }
            }
        }
    }
}
