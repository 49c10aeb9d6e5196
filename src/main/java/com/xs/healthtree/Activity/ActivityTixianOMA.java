/*
 * Lets the user move ad beans out of their balance. onCreate sets up the screen and calls load,
 * which sends two independent POST requests: one returns the balance, the fee, the notice texts
 * and the account and verification statuses, and the other returns a list of link buttons shown in
 * a two-column grid. A text watcher turns the typed amount plus its fee into kouchu. The submit
 * click checks kouchu against the loaded balance, then the account status, then the verification
 * status, before face verification and doExchange. A successful exchange clears the input and
 * calls load again, so every field filled from the responses is refreshed.
 */
package com.xs.healthtree.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseBeanCallBack;
import com.xs.healthtree.Bean.EmptyBean;
import com.xs.healthtree.Dialog.DialogCommonNotice;
import com.xs.healthtree.Dialog.DialogCommonNoticeSingle;
import com.xs.healthtree.Dialog.ICommonDialog;
import com.xs.healthtree.Net.Constant3;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.ToastUtil;
import com.xs.healthtree.View.ClearEditText;
import com.xs.healthtree.View.RecyclerViewNoScroll;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

public class ActivityTixianOMA extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.tvAdBean)
    TextView tvAdBean;
    @BindView(R.id.edCount)
    ClearEditText edCount;
    @BindView(R.id.tvKouchu)
    TextView tvKouchu;
    @BindView(R.id.tvIntro)
    TextView tvIntro;
    @BindView(R.id.rvBtn)
    RecyclerViewNoScroll rvBtn;
    @BindView(R.id.llBtn)
    LinearLayout llBtn;
    @BindView(R.id.tvShouxufei)
    TextView tvShouxufei;

    /**
     * Fee as a fraction of the amount, such as 0.006 for a 0.6% fee; it stays 0 until the index
     * response arrives, so until then the deduction equals the amount.
     */
    private double feeDouble = 0;
    /**
     * Last deduction text built by the watcher, formatted with '.' as the decimal point so it can
     * be parsed back; set to null when the input cannot be parsed.
     */
    private String kouchu;
    private BtnAdapter btnAdapter;
    private List<OMABtnBean.DataBean.ListBean> btnList = new ArrayList<>();
    /**
     * Spendable balance parsed from the index response; submit compares kouchu against it.
     */
    private double selfAdbean;
    private String noticeFaceVerify, noticeOmaAccount;
    private String urlDownload, urlOffical;
    /**
     * Raw server flags: accountStatus 0 sends the user to the download dialog, and only faceStatus
     * 2 lets a submit go on to face verification.
     */
    private int accountStatus, faceStatus;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian_oma);
        ButterKnife.bind(this);
        // Two columns, so the button list from GET_OMA_BTN lays out two per row.
        rvBtn.setLayoutManager(new GridLayoutManager(this, 2));
        rvBtn.setAdapter(btnAdapter = new BtnAdapter());
        tvNormalTitle.setText("提豆到OMA钱包");
        // The watcher is attached after load starts, but load only sends requests, so fee and
        // balance arrive later through the callbacks.
        load();
        setListener();
    }

    private void setListener() {
        edCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field resets the label here, because afterTextChanged skips empty
                // text.
                if (TextUtils.isEmpty(s)) {
                    tvKouchu.setText("实际扣除：0");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text, "0" and "0.0" leave the label unchanged; any other text is parsed
                // below.
                if (!TextUtils.isEmpty(edCount.getText()) && !"".equals(edCount.getText().toString()) && !"0".equals(edCount.getText().toString()) && !"0.0".equals(edCount.getText().toString())) {
                    // The hundred optional fraction digits print the result without trailing zeros
                    // or grouping, and Locale.US forces a '.' separator so Double.parseDouble in
                    // onViewClicked can read kouchu back.
                    DecimalFormat df = new DecimalFormat("#.####################################################################################################", DecimalFormatSymbols.getInstance(Locale.US));
                    if (TextUtils.isEmpty(edCount.getText())) {
                        tvKouchu.setText("实际扣除：0");
                    } else {
                        // actual deduction is the amount plus its fee
                        try {
                            // Deduction = amount × fee + amount; for example, 100 with feeDouble
                            // 0.006 gives 100.6 and the label shows 100.6.
                            kouchu = df.format(Double.parseDouble(edCount.getText().toString()) * feeDouble + Double.parseDouble(edCount.getText().toString()));
                        } catch (NumberFormatException e) {
                            kouchu = null;
                            return;
                        }
                        tvKouchu.setText("实际扣除：" + kouchu);
                    }
                }
            }
        });
    }

    private void load() {
        // Balance, fee, notice texts and statuses; if status is not 1 or data is missing, the
        // message is toasted and back() is called.
        OkHttpUtils.post().url(Constant3.GET_OMA_INDEX).params(NetHelper.getBaseParamterMap()).build().execute(new BaseBeanCallBack(OMAIndexBean.class) {
            @Override
            public void onBeanResponse(Object gsonBean, int id) {
                super.onBeanResponse(gsonBean, id);
                OMAIndexBean bean = (OMAIndexBean) gsonBean;
                if (bean.getStatus() == 1 && bean.getData() != null) {
                    // The server sends the fee as a percent string, so "0.6" becomes 0.006; the
                    // raw string is still shown with a '%' on the fee label.
                    double fee = Double.parseDouble(bean.getData().getFee()) / 100;
                    // Rounds the fraction to at most seven decimals by formatting and parsing
                    // again; for example, 1/3 percent, 0.0033333333…, becomes 0.0033333.
                    feeDouble = Double.parseDouble(new DecimalFormat("0.#######", DecimalFormatSymbols.getInstance(Locale.US)).format(fee));
                    tvShouxufei.setText("手续费：" + bean.getData().getFee() + "%");
                    // A missing or empty balance is stored as "0" before parsing, so parseDouble
                    // does not fail on it and the label shows 0.
                    if (bean.getData().getBeans() == null || "".equals(bean.getData().getBeans())) {
                        bean.getData().setBeans("0");
                    }
                    selfAdbean = Double.parseDouble(bean.getData().getBeans());
                    // Two font spans: a grey label followed by the balance in red.
                    tvAdBean.setText(Html.fromHtml("<font color='#333333'>可用广告豆：</font><font color='#DF2320'>" + ((bean.getData().getBeans() == null || "".equals(bean.getData().getBeans())) ? "0" : bean.getData().getBeans()) + "</font>"));
                    tvIntro.setText(bean.getData().getCon());
                    urlDownload = bean.getData().getDown();
                    urlOffical = bean.getData().getUrl();
                    noticeFaceVerify = bean.getData().getIs_pass_text();
                    noticeOmaAccount = bean.getData().getIs_set_text();
                    faceStatus = bean.getData().getIs_pass();
                    accountStatus = bean.getData().getIs_set();
                } else {
                    ToastUtil.show(bean.getMsg());
                    back();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
            }
        });
        // Button list: a non-empty list fills the grid and hides llBtn; an empty list, a failed
        // status or a network error shows llBtn instead.
        OkHttpUtils.post().url(Constant3.GET_OMA_BTN).params(NetHelper.getBaseParamterMap()).build().execute(new BaseBeanCallBack(OMABtnBean.class) {
            @Override
            public void onBeanResponse(Object gsonBean, int id) {
                super.onBeanResponse(gsonBean, id);
                OMABtnBean bean = (OMABtnBean) gsonBean;
                if (bean.getStatus() == 1 && bean.getData() != null && bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                    // btnList is the same list object the adapter holds after setDataList, so it
                    // is cleared and refilled in place and the adapter is notified.
                    btnList.clear();
                    btnList.addAll(bean.getData().getList());
                    btnAdapter.setDataList(btnList);
                    rvBtn.setVisibility(View.VISIBLE);
                    llBtn.setVisibility(View.GONE);
                } else {
                    rvBtn.setVisibility(View.GONE);
                    llBtn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                rvBtn.setVisibility(View.GONE);
                llBtn.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick({R.id.ivBack, R.id.tvBtn, R.id.tvBtn1, R.id.tvBtn2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                back();
                break;
            case R.id.tvBtn:
                // Only a non-blank amount that does not start with '0' and that the watcher could
                // parse goes on; "0.5" and "012" are both refused here.
                if (!TextUtils.isEmpty(edCount.getText()) && !"".equals(edCount.getText().toString().trim()) && !edCount.getText().toString().trim().startsWith("0") && kouchu != null) {
                    // The full deduction, fee included, must fit the balance: amount 100 with a
                    // 0.6% fee needs 100.6, which is more than a balance of 100.
                    if (Double.parseDouble(kouchu) > selfAdbean) {
                        ToastUtil.show("转出数量不能大于持有广告豆数量");
                    } else {
                        // The account flag is checked first: while it is 0, only the download
                        // dialog is offered, whatever the verification status.
                        if(accountStatus==0){
                            DialogCommonNotice dialog = new DialogCommonNotice(this);
                            dialog.setMsgTxt(noticeOmaAccount);
                            dialog.setSureTxt("去下载");
                            dialog.setICommonDialog(new ICommonDialog() {
                                @Override
                                public void onCancelPressed() {
                                }

                                @Override
                                public void onSurePressed() {
                                    redirect2Web(urlDownload);
                                }
                            });
                            // A dialog is shown only while the activity is not finishing, so a
                            // dialog never tries to attach to a window that is going away.
                            if (!isFinishing()) {
                                dialog.show();
                            }
                        }else if(faceStatus!=2){
                            DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(this);
                            dialog.setMsgTxt(noticeFaceVerify);
                            if (!isFinishing()) {
                                dialog.show();
                            }
                        }else {
                            // The loading indicator is shown while NetHelper.doVerify runs; only
                            // onSuccess goes on to doExchange, and the error and permission
                            // callbacks do nothing here.
                            DialogUtil.showLoading(this);
                            NetHelper.doVerify(this, new NetHelper.IVerifyFace() {
                                @Override
                                public void onSuccess() {
                                    doExchange();
                                }

                                @Override
                                public void onError() {
                                }

                                @Override
                                public void onPermissionFail() {
                                }
                            });
                        }
                    }
                } else {
                    ToastUtil.show("请输入有效提取数量");
                }
                break;
            case R.id.tvBtn1:
                // tvBtn1 and tvBtn2 open the official and download links taken from the index
                // response; before it arrives both are null and nothing happens.
                redirect2Web(urlOffical);
                break;
            case R.id.tvBtn2:
                redirect2Web(urlDownload);
                break;
        }
    }

    /**
     * Sends the typed amount itself as "bean", not kouchu with its fee. On status 1 the input is
     * cleared, which resets the label through the watcher, and load runs again to refresh the
     * balance and statuses; the server message is toasted either way.
     */
    private void doExchange() {
        Map<String, String> params = NetHelper.getBaseParamterMap();
        params.put("bean", edCount.getText().toString());
        OkHttpUtils.post().url(Constant3.OMA_EXCHANGE_BEAN).params(params).build().execute(new BaseBeanCallBack(EmptyBean.class) {
            @Override
            public void onBeanResponse(Object gsonBean, int id) {
                super.onBeanResponse(gsonBean, id);
                EmptyBean bean = (EmptyBean) gsonBean;
                if (bean.getStatus() == 1) {
                    edCount.setText("");
                    load();
                }
                ToastUtil.show(bean.getMsg());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
    }

    /**
     * Opens the link with an ACTION_VIEW intent so the system picks a handler, usually a browser;
     * a null link is ignored.
     */
    private void redirect2Web(String url) {
        if (url == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri contentUrl = Uri.parse(url);
        intent.setData(contentUrl);
        startActivity(intent);
    }

    /**
     * Grid of link buttons, each with an optional icon and text; tapping a row opens its url.
     */
    class BtnAdapter extends RecyclerView.Adapter<BtnAdapter.MyViewHolder> {

        private List<OMABtnBean.DataBean.ListBean> dataList = new ArrayList<>();

        /**
         * Keeps the given list by reference instead of copying it, so later changes to btnList
         * show up after the next notify; every row is redrawn.
         */
        public void setDataList(List<OMABtnBean.DataBean.ListBean> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            MyViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(ActivityTixianOMA.this).inflate(R.layout.item_oma_btn, parent, false));
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder h, int position) {
            // Both visibility branches are set because holders are recycled: a row without an
            // image must hide an icon left over from an earlier row.
            if (dataList.get(position).getImg() == null || "".equals(dataList.get(position).getImg())) {
                h.ivIcon.setVisibility(View.GONE);
            } else {
                Glide.with(ActivityTixianOMA.this).load(dataList.get(position).getImg()).into(h.ivIcon);
                h.ivIcon.setVisibility(View.VISIBLE);
            }
            h.tvBtn.setText(dataList.get(position).getText());
            h.rlAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rows whose url is null or empty do nothing when tapped.
                    if (dataList.get(position).getUrl() != null && !"".equals(dataList.get(position).getUrl())) {
                        redirect2Web(dataList.get(position).getUrl());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        /**
         * Its fields are filled by the generated ViewBinding class through ButterKnife.bind(this,
         * view).
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.ivIcon)
            ImageView ivIcon;
            @BindView(R.id.tvBtn)
            TextView tvBtn;
            @BindView(R.id.rlAll)
            RelativeLayout rlAll;

            private MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

    }

    /**
     * Gson model of the index response; status 1 means success and msg is shown otherwise.
     */
    static class OMAIndexBean {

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

        public static class DataBean {

            private String id;
            private String con;
            private String beans;
            /**
             * Percent as a string; load divides it by 100.
             */
            private String fee;
            private String url;
            private String down;
            /**
             * is_set and is_pass are the numeric flags copied to accountStatus and faceStatus; the
             * *_text fields hold the matching dialog messages.
             */
            private int is_set;
            private String is_set_text;
            private int is_pass;
            private String is_pass_text;

            public String getBeans() {
                return beans;
            }

            public void setBeans(String beans) {
                this.beans = beans;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCon() {
                return con;
            }

            public void setCon(String con) {
                this.con = con;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getDown() {
                return down;
            }

            public void setDown(String down) {
                this.down = down;
            }

            public String getFee() {
                return fee;
            }

            public void setFee(String fee) {
                this.fee = fee;
            }

            public int getIs_set() {
                return is_set;
            }

            public void setIs_set(int is_set) {
                this.is_set = is_set;
            }

            public String getIs_set_text() {
                return is_set_text;
            }

            public void setIs_set_text(String is_set_text) {
                this.is_set_text = is_set_text;
            }

            public int getIs_pass() {
                return is_pass;
            }

            public void setIs_pass(int is_pass) {
                this.is_pass = is_pass;
            }

            public String getIs_pass_text() {
                return is_pass_text;
            }

            public void setIs_pass_text(String is_pass_text) {
                this.is_pass_text = is_pass_text;
            }
        }
    }

    /**
     * Gson model of the button list response; each ListBean supplies a row's text, link and icon
     * image.
     */
    static class OMABtnBean {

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

        public static class DataBean {
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean {

                private String text;
                private String url;
                private String img;

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }
            }
        }
    }
}
