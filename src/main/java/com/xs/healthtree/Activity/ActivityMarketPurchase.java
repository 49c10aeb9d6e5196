/*
 * Lets the user post a purchase order for ad beans. On creation it fetches the current price, the
 * remaining balance and an optional notice from the server, then lets the user set a quantity and
 * a price and submit them. The quantity can be typed, or changed with the minus and plus buttons;
 * these share currentCount as the last known value and write it back through setCount. Two text
 * watchers normalise typed input, and sendOrder validates both fields before posting. A successful
 * order posts CreateAdBeanOrderEvent and closes the screen.
 */
package com.xs.healthtree.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.EmptyBean;
import com.xs.healthtree.Dialog.DialogMarketNotice;
import com.xs.healthtree.Dialog.IDialogMarket;
import com.xs.healthtree.Event.CreateAdBeanOrderEvent;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.CommonFunction;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.SystemUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActivityMarketPurchase extends BaseActivity {
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvMin)
    TextView tvMin;
    @BindView(R.id.edCount)
    EditText edCount;
    @BindView(R.id.tvPlus)
    TextView tvPlus;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.edPrice)
    EditText edPrice;

    /**
     * Last quantity the buttons worked with. It starts at 1 and is reloaded from the count field
     * on each minus or plus press, so it stays unchanged while the field is empty.
     */
    private int currentCount = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_purchase);
        ButterKnife.bind(this);
        tvNormalTitle.setText("我要发布");
        init();
        setListener();
    }

    /**
     * Both watchers call setText on their own field, which fires the same watcher again. Each rule
     * therefore has to stop matching once the text is corrected, or the calls would keep
     * repeating.
     */
    private void setListener() {
        //滤0设置
        edCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Strips one leading zero per pass. Because setText re-enters this watcher, "005"
                // becomes "05" and then "5". A lone "0" is kept, since the length must exceed one.
                if (edCount.getText().length() > 1 && edCount.getText().toString().startsWith("0")) {
                    String str = edCount.getText().toString().replaceFirst("0", "");
                    edCount.setText(str);
                }
            }
        });
        //设置价格
        edPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //.前自动补零，小数点后保留四位
                if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 4) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 5);
                    edPrice.setText(s);
                    edPrice.setSelection(s.length());
                }

                // A bare dot is turned into "0." with the cursor placed after the dot, so the
                // price never begins with a decimal point.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    edPrice.setText(s);
                    edPrice.setSelection(2);
                }

                // A leading zero may only be followed by a dot: "05" is cut back to "0", while
                // "0.5" is left alone. These checks use s as it may have been rewritten by the
                // steps above.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        edPrice.setText(s.subSequence(0, 1));
                        edPrice.setSelection(1);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Posts a request signed with SystemUtil's sign, a timestamp in whole seconds, and the user id
     * and token read from shared preferences. It then fills the price field and the remaining-bean
     * label from the reply.
     */
    private void init() {
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        PostFormBuilder builder = OkHttpUtils.post().url("https://app-server.example/api/Transactions/buyinfo");
        builder.params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                AdBeanIndexBean bean = new Gson().fromJson(response, AdBeanIndexBean.class);
                if (bean.getStatus() == 1) {
                    edPrice.setText(bean.getData().getPrice());
                    tvCount.setText("剩余广告豆：" + bean.getData().getBeans() + "");
                    // The notice dialog appears only when the reply carries non-empty text and the
                    // activity is not finishing. A dialog shown on a finishing activity can fail
                    // because its window is gone.
                    if (bean.getData().getText() != null && !"".equals(bean.getData().getText())) {
                        if (!isFinishing()) {
                            DialogMarketNotice dialog = new DialogMarketNotice(ActivityMarketPurchase.this);
                            dialog.setMsg1(bean.getData().getText());
                            // One-button notice: the second button is hidden and the first button
                            // only dismisses the dialog. Touching outside the dialog or pressing
                            // back also cancels it.
                            dialog.setBtn2Gone();
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.setCancelable(true);
                            dialog.setMsgGravity(Gravity.CENTER_HORIZONTAL);
                            dialog.setBtn1Txt("确认");
                            dialog.setiDialogMarket(new IDialogMarket() {
                                @Override
                                public void clickBtn1() {
                                    dialog.dismiss();
                                }

                                @Override
                                public void clickBtn2() {

                                }

                                @Override
                                public void clickClose() {

                                }
                            });
                            dialog.show();
                        }
                    }
                } else if (bean.getStatus() == 20021) {

                    // Status 20021 shows the server message and also leaves the screen; any other
                    // status that is not 1 only shows the message.
                    DialogUtil.showToast(ActivityMarketPurchase.this, bean.getMsg());
                    back();
                } else {
                    DialogUtil.showToast(ActivityMarketPurchase.this, bean.getMsg());
                }
            }
        });
    }

    /**
     * The back icon closes the screen directly with finish, while the reply handlers leave through
     * back().
     */
    @OnClick({R.id.tvMin, R.id.tvPlus, R.id.tvSubmit, R.id.ivBack})
    public void clickView(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvMin:
                // Uses the typed count when present, otherwise keeps the last value. The count
                // only goes down while it is above 1, so 1 stays 1 and a toast is shown instead;
                // the result is then written back to the field.
                currentCount = TextUtils.isEmpty(edCount.getText().toString().trim()) ? currentCount : Integer.parseInt(edCount.getText().toString().trim());
                if (currentCount > 1) {
                    currentCount--;
                } else {
                    DialogUtil.showToast(ActivityMarketPurchase.this, "交易数量至少1个");
                }
                setCount();
                break;
            case R.id.tvPlus:
                // Reads the count the same way as minus. It is raised by one unless it already
                // exceeds 1000, and either way the result is written back to the field.
                currentCount = TextUtils.isEmpty(edCount.getText().toString().trim()) ? currentCount : Integer.parseInt(edCount.getText().toString().trim());
                if (currentCount > 1000) {
                    DialogUtil.showToast(ActivityMarketPurchase.this, "每次交易广告豆数量不能超过1000个");
                } else {
                    currentCount++;
                }
                setCount();
                break;
            case R.id.tvSubmit:
                sendOrder();
                break;
        }
    }

    /**
     * Checks in order that the count is present and not "0", that it is at most 1000, and that a
     * price was entered. The first failed check shows a toast and nothing is sent. The count and
     * price are posted as text, exactly as they appear in the fields.
     */
    private void sendOrder() {
        if (!TextUtils.isEmpty(edCount.getText()) && !"".equals(edCount.getText().toString()) && !"0".equals(edCount.getText().toString())) {
            if (Integer.valueOf(edCount.getText().toString()) > 1000) {
                DialogUtil.showToast(ActivityMarketPurchase.this, "每次交易广告豆数量不能超过1000个");
            } else {
                if (!TextUtils.isEmpty(edPrice.getText()) && !"".equals(edPrice.getText().toString())) {
                    Map<String, String> params = new HashMap<>();
                    params.put("sign", SystemUtil.getSign());
                    params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                    params.put("is_app", CommonFunction.getBasePostStr());
                    params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
                    params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
                    params.put("buy_num", edCount.getText() + "");
                    params.put("price", (!TextUtils.isEmpty(edPrice.getText()) && !"".equals(edPrice.getText().toString())) ? (edPrice.getText() + "") : "0");
                    PostFormBuilder builder = OkHttpUtils.post().url("https://app-server.example/api/Transactions/buy");
                    builder.params(params).build().execute(new BaseStringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            super.onResponse(response, id);
                            EmptyBean bean = new Gson().fromJson(response, EmptyBean.class);
                            if (bean.getStatus() == 1) {
                                DialogUtil.showToast(ActivityMarketPurchase.this, bean.getMsg());
                                // Posts CreateAdBeanOrderEvent on the default EventBus for any
                                // subscribers before the screen closes.
                                EventBus.getDefault().post(new CreateAdBeanOrderEvent());
                                back();
                            } else {
                                DialogUtil.showToast(ActivityMarketPurchase.this, bean.getMsg());
                            }
                        }
                    });
                } else {
                    DialogUtil.showToast(ActivityMarketPurchase.this, "请输入有效的交易价格");
                }
            }
        } else {
            DialogUtil.showToast(ActivityMarketPurchase.this, "请输入有效的交易数量");
        }


    }

    @Subscribe
    public void onEvent(CreateAdBeanOrderEvent event) {

    }

    /**
     * Writes currentCount into the count field, which also runs the leading-zero watcher. It warns
     * when the value lies outside 1 to 99, but the value is written either way.
     */
    private void setCount() {
        edCount.setText(currentCount + "");
        if (currentCount < 1 || currentCount > 99) {
            DialogUtil.showToast(ActivityMarketPurchase.this, "交易数量选择错误！");
        }
    }

    /**
     * Gson model for the buy-info reply. Field names must match the JSON keys, because Gson maps
     * them by name; a key missing from the reply leaves its field at the default value.
     */
    static class AdBeanIndexBean {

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
            /**
             * text is the optional notice shown in the dialog, beans is the balance shown in the
             * label and price is the initial price. All three are kept as strings and shown as
             * received.
             */
            private String text;
            private String beans;
            private String price;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getBeans() {
                return beans;
            }

            public void setBeans(String beans) {
                this.beans = beans;
            }
        }
    }
}
