/*
 * Shows a screen with a fixed title and two tabs, tv1 and tv2, marked by selected state, with tv1
 * selected at start. onCreate also opens DialogUtil's wait notice with argument 2. Every click
 * first checks login and sends a logged-out user to ActivityLogin, even from the back button.
 */
package com.xs.healthtree.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xs.healthtree.AppConfig;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;

public class ActivityZZEntertainment extends BaseActivity {

    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zz_entertainment);
        ButterKnife.bind(this);
        tvNormalTitle.setText("多多娱乐");

        DialogUtil.loadWaitNotice(this,2);

        tv1.setSelected(true);
    }

    @OnClick({R.id.ivBack,R.id.tv1,R.id.tv2
    })
    public void clickView(View view) {
        // The login check runs before the switch, so neither a tab change nor back happens while
        // logged out.
        if (!AppConfig.isLogin()) {
            redirectTo(ActivityLogin.class);
        }else{
            switch (view.getId()) {
                case R.id.ivBack:
                    back();
                    break;
                case R.id.tv1:
                    // Exactly one of the two tabs is selected after each case.
                    tv1.setSelected(true);
                    tv2.setSelected(false);
                    break;
                case R.id.tv2:
                    tv1.setSelected(false);
                    tv2.setSelected(true);
                    break;
            }
        }
    }
}
