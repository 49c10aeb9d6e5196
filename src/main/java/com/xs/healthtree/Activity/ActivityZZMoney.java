/*
 * Shows a screen with a fixed title and three tabs, tv1 to tv3, where selection is exclusive: a
 * click on a tab selects it and deselects the other two. onCreate opens DialogUtil's wait notice
 * with argument 3 and selects tv1. Every click is gated on login and sends logged-out users to
 * ActivityLogin, including from the back button.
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

public class ActivityZZMoney extends BaseActivity {

    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zz_money);
        ButterKnife.bind(this);
        tvNormalTitle.setText("多多任务");
        DialogUtil.loadWaitNotice(this,3);

        tv1.setSelected(true);
    }

    /**
     * Handles back and the three tabs; the login check runs first, so nothing changes while logged
     * out.
     */
    @OnClick({R.id.ivBack,R.id.tv1,R.id.tv2, R.id.tv3,
    })
    public void clickView(View view) {
        if (!AppConfig.isLogin()) {
            redirectTo(ActivityLogin.class);
        }else{
            switch (view.getId()) {
                case R.id.ivBack:
                    back();
                    break;

                // Each tab case sets all three states explicitly, so exactly one tab stays
                // selected; for example, clicking tv2 after tv1 gives false, true, false.
                case R.id.tv1:
                    tv1.setSelected(true);
                    tv2.setSelected(false);
                    tv3.setSelected(false);
                    break;
                case R.id.tv2:
                    tv1.setSelected(false);
                    tv2.setSelected(true);
                    tv3.setSelected(false);
                    break;
                case R.id.tv3:
                    tv1.setSelected(false);
                    tv2.setSelected(false);
                    tv3.setSelected(true);
                    break;
            }
        }
    }
}
