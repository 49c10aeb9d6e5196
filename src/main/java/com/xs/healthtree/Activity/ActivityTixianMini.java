/*
 * Shows the mini-program withdrawal entries available to the user and routes each one to a
 * withdrawal screen. getUser_2 fetches the user's flags and ids once in onCreate. Each entry is
 * made visible only when its flag is "1", and its id is stored. A tap then passes the matching
 * "from" key in a bundle, choosing ActivityTixianDetail when the id is set and not "0", and
 * ActivityTixian otherwise.
 */
package com.xs.healthtree.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseBeanCallBack;
import com.xs.healthtree.Bean.GetUserBean;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class ActivityTixianMini extends BaseActivity {


    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.rlDDZ)
    RelativeLayout rlDDZ;
    @BindView(R.id.rlDZDZ)
    RelativeLayout rlDZDZ;
    @BindView(R.id.rlGDD)
    RelativeLayout rlGDD;


    /**
     * These ids come from the getuser response and are null until it succeeds. A tap before then
     * always routes to ActivityTixian.
     */
    private String runId;
    private String tDayId;
    private String gddId;
    @BindView(R.id.lineDZDZ)
    ImageView lineDZDZ;
    @BindView(R.id.lineDDz)
    ImageView lineDDz;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian_mini);
        ButterKnife.bind(this);

        tvNormalTitle.setText("小程序提现");
        getUser_2();
    }

    /**
     * Posts the shared base parameters from NetHelper. On status 1, it reveals entries and records
     * the ids; any other status shows a loading dialog carrying the "no mini-program" message.
     */
    private void getUser_2() {
        OkHttpUtils
                .post()
                .url("https://app-server.example/api/Levels/getuser")
                .params(NetHelper.getBaseParamterMap())
                .build()
                .execute(new BaseBeanCallBack(GetUserBean.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onBeanResponse(Object mBean, int id) {
                        super.onBeanResponse(mBean, id);

                        GetUserBean bean = (GetUserBean) mBean;
                        if (bean.getStatus()==1){
                            // Each flag is compared with the string "1"; any other value,
                            // including null, leaves that entry's visibility unchanged.
                            if ("1".equals(bean.getData().getDdz())){
                                rlDDZ.setVisibility(View.VISIBLE);
                                lineDDz.setVisibility(View.VISIBLE);
                            }
                            if ("1".equals(bean.getData().getTrd())){
                                rlDZDZ.setVisibility(View.VISIBLE);
                                lineDZDZ.setVisibility(View.VISIBLE);
                            }
                            if ("1".equals(bean.getData().getUpload_duty())){
                                rlGDD.setVisibility(View.VISIBLE);
                            }
                            // Each id decides whether its entry's tap opens the detail screen or
                            // ActivityTixian.
                            runId=bean.getData().getRun_id();
                            tDayId=bean.getData().getTday_id();
                            gddId=bean.getData().getAdvert_id();
                        }else{
                            DialogUtil.showLoading(ActivityTixianMini.this,"没有可提现的小程序");
                        }
                    }
                });
    }


    @OnClick({R.id.ivBack, R.id.rlDDZ, R.id.rlDZDZ, R.id.rlGDD})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                back();
                break;
            case R.id.rlDDZ:
                MobclickAgent.onEvent(this,"wode_btn_xiaochengx");
                Bundle bun=new Bundle();
                bun.putString("from","ddz");
                // A non-null id other than "0" opens ActivityTixianDetail; otherwise
                // ActivityTixian opens. Both receive the same bundle with the "from" value.
                if (runId!=null&&!"0".equals(runId)){
                    redirectTo(ActivityTixianDetail.class,false,bun);
                }else{
                    redirectTo(ActivityTixian.class,false,bun);
                }
                break;
            case R.id.rlDZDZ:
                MobclickAgent.onEvent(this,"wode_btn_xiaochengxu_duozouduozhuan");
                // Same routing as the DDZ entry, with "dzdz" as the source and tDayId as the
                // deciding id.
                Bundle bun2=new Bundle();
                bun2.putString("from","dzdz");
                if (tDayId!=null&&!"0".equals(tDayId)){
                    redirectTo(ActivityTixianDetail.class,false,bun2);
                }else{
                    redirectTo(ActivityTixian.class,false,bun2);
                }
                break;
            case R.id.rlGDD:
                // No analytics event is sent for this entry; gddId decides the target screen.
                Bundle bun3=new Bundle();
                bun3.putString("from","gdd");
                if (gddId!=null&&!"0".equals(gddId)){
                    redirectTo(ActivityTixianDetail.class,false,bun3);
                }else{
                    redirectTo(ActivityTixian.class,false,bun3);
                }
                break;
        }
    }
}
