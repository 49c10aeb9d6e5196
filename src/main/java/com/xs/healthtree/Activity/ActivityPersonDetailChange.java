/*
 * Edits one profile field (nickname, wx id or qq number) chosen by the "person_change_way" string
 * in the intent bundle. onCreate sets the title, hint, empty-field message, input limits, request
 * parameter name and endpoint for that choice, and the save tap checks that the field is not empty
 * before commit posts the text under that parameter. On status 1 the screen sets result 1 and
 * closes; the server message is shown either way.
 */
package com.xs.healthtree.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.EmptyBean;
import com.xs.healthtree.IntentKeys;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.SystemUtil;
import com.xs.healthtree.View.ClearEditText;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

public class ActivityPersonDetailChange extends BaseActivity {

    @BindView(R.id.edInput)
    ClearEditText edInput;
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.tvRightText)
    TextView tvRightText;
    /**
     * Selects the switch branch in onCreate; changeParam, emptyInfo and url are set only inside a
     * matching branch, so without a bundle or with an unmatched value they stay null.
     */
    private String changeWay;
    private String changeParam;
    private String changeInfo;
    private String emptyInfo;
    private String url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_detail_change);
        ButterKnife.bind(this);
        Bundle b = getIntent().getBundleExtra(IntentKeys.BUNDLE);
        if (b != null) {
            changeWay = b.getString("person_change_way");
            tvRightText.setText("保存");
            tvRightText.setVisibility(View.VISIBLE);
            // The current value is put into the field before any filter is set, so the filters
            // below do not check it.
            changeInfo = b.getString(IntentKeys.MINE_MODIFY_INFO);
            edInput.setText(changeInfo);
            switch (changeWay) {
                case "name":
                    tvNormalTitle.setText("修改昵称");
                    edInput.setHint("请输入昵称");
                    emptyInfo = "请输入昵称";
                    // Caps nicknames at 10 characters and replaces any filters the view already
                    // had.
                    edInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                    // Clearing the field through its clear icon records an analytics event.
                    edInput.setiClearEditText(new ClearEditText.IClearEditText(){
                        @Override
                        public void onClear() {
                            MobclickAgent.onEvent(ActivityPersonDetailChange.this, "wode_btn_xiugainicheng_qingchunicheng");
                        }
                    });
                    changeParam = "nickname";
                    url = "https://app.example/api/user/setNick";
                    break;
                case "wx":
                    tvNormalTitle.setText("修改微信号");
                    edInput.setHint("请输入微信号");
                    emptyInfo = "请输入微信号";
                    edInput.setInputType(208);
                    // The filter tests only the inserted text: returning null accepts it and ""
                    // drops the whole insertion, so typing "a-b" passes while pasting "a b"
                    // inserts nothing. Deletions insert an empty string, which the "*" pattern
                    // accepts.
                    edInput.setFilters(new InputFilter[]{new InputFilter() {
                        @Override
                        public CharSequence filter(CharSequence charSequence, int start, int end, Spanned dest, int dstart, int dend) {
                            String regEx = "^[-_a-zA-Z0-9]*"; // 要验证的正则表达式
                            Pattern pat = Pattern.compile(regEx); // 模式匹配
                            Matcher mat = pat.matcher(charSequence); // 要验证的字符串
                            boolean isWx = mat.matches();
                            return isWx ? null : "";                        }
                      }
                    });
                    changeParam = "wx";
                    url = "https://app.example/api/user/setWx";
                    break;
                case "qq":
                    changeParam = "qq";
                    tvNormalTitle.setText("修改qq号");
                    edInput.setHint("请输入qq号");
                    emptyInfo = "请输入qq号";
                    // Numeric keyboard only; unlike the other two branches this one sets no
                    // filter.
                    edInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                    url = "https://app.example/api/user/setQq";
                    break;
            }
        }

    }

    @OnClick({R.id.ivBack, R.id.tvRightText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                back();
                break;
            case R.id.tvRightText:
                // Shows the message set for the chosen field, e.g. the nickname prompt.
                if (TextUtils.isEmpty(edInput.getText()) || "".equals(edInput.getText().toString())) {
                    DialogUtil.showToast(this, emptyInfo);
                } else {
                    commit();
                }
                break;
        }
    }

    private void commit() {
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        // The value goes under the key chosen in onCreate, so the same commit serves all three
        // fields.
        params.put(changeParam, edInput.getText().toString());
        OkHttpUtils.post().url(url).params(params).build().execute(new BaseStringCallback() {
            // Network errors are not reported, so the screen stays open with no message.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                // The raw response is parsed here with Gson rather than by the callback.
                EmptyBean bean = new Gson().fromJson(response, EmptyBean.class);
                DialogUtil.showToast(ActivityPersonDetailChange.this, bean.getMsg());
                if (bean.getStatus() == 1) {
                    // The result is set before back() so the calling screen receives code 1 only
                    // after a successful save.
                    setResult(1);
                    MobclickAgent.onEvent(ActivityPersonDetailChange.this, "wode_btn_xiugainicheng_baocun");
                    back();
                }
            }
        });
    }

}
