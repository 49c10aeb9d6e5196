/*
 * Shows a user's tool items on three pages of one ViewPager, each a FragmentToolBox built with
 * index 0, 1 or 2, and keeps three tab views in step with the page. Swipes and tab clicks both go
 * through changeTab, which moves the page and the selected tab together. On create it picks the
 * starting tab from the intent bundle. It then fetches counts that relabel the second and third
 * tabs, and may show a notice dialog at most once per two-hour window. It stays registered on
 * EventBus from onCreate to onDestroy, so a RefreshToolBoxCountEvent fetches the counts again.
 */
package com.xs.healthtree.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xs.healthtree.Adapter.FragmentOrderAdapter;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseBeanCallBack;
import com.xs.healthtree.Base.BaseFragment;
import com.xs.healthtree.Dialog.DialogCommonNoticeSingle;
import com.xs.healthtree.Dialog.ICommonDialogSingle;
import com.xs.healthtree.Event.RefreshToolBoxCountEvent;
import com.xs.healthtree.Fragment.FragmentToolBox;
import com.xs.healthtree.IntentKeys;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.SharedPreferencedKey;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.View.CustomerFragmentTab;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActivityToolBox extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.tb1)
    CustomerFragmentTab tb1;
    @BindView(R.id.tb2)
    CustomerFragmentTab tb2;
    @BindView(R.id.tb3)
    CustomerFragmentTab tb3;

    @BindView(R.id.vpTools)
    ViewPager vpTools;
    /**
     * Maps each page index to its tab view so onPageSelected can find the tab for a swiped-to
     * page; the keys must match the order of fragmentList.
     */
    private HashMap<Integer,View> titleMap=new HashMap<>();
    private List<BaseFragment> fragmentList= new ArrayList<>();
    /**
     * The tab currently marked selected; it is null until the first changeTab, so that first call
     * always goes through.
     */
    private View currentTitleView;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool_box);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        tvNormalTitle.setText("工具箱");
        fragmentList.add(FragmentToolBox.newInstance(0));
        fragmentList.add(FragmentToolBox.newInstance(1));
        fragmentList.add(FragmentToolBox.newInstance(2));

        titleMap.put(0,tb1);
        titleMap.put(1,tb2);
        titleMap.put(2,tb3);

        // Page i of the pager shows fragmentList.get(i), so page 0 is the fragment built with
        // index 0, and so on.
        FragmentOrderAdapter newsFragmentAdapter = new FragmentOrderAdapter(
                getSupportFragmentManager(), fragmentList);
        vpTools.setAdapter(newsFragmentAdapter);
        vpTools.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes reach changeTab here, so the highlighted tab follows the page the user
                // scrolled to.
                changeTab(position, titleMap.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        Bundle b = getIntent().getBundleExtra(IntentKeys.BUNDLE);
        if(b!=null){
            // TOOL_TYPE picks the starting tab and defaults to 0; values of 3 or more fall back to
            // the first tab, e.g. 5 becomes 0.
            int jumpPosition = b.getInt(IntentKeys.TOOL_TYPE,0);
            if(jumpPosition>=titleMap.size()){
                jumpPosition=0;
            }
            switch (jumpPosition){
                case 0:
                    changeTab(0,tb1);
                    break;
                case 1:
                    changeTab(1,tb2);
                    break;
                case 2:
                    changeTab(2,tb3);
                    break;
            }
        }else{
            changeTab(0,tb1);
        }
        // Both requests run asynchronously, so the counts and the notice may arrive in either
        // order after the screen is shown.
        getToolBoxCount();
        checkToolsOutDateDialog();
    }
    /**
     * Posts the base parameters and, on status 1 with data, writes the in-use count into tb2 and
     * the expired count into tb3. For example, use_num 3 gives a label ending in "(3)". A count of
     * 0 leaves that tab's current label as it is.
     */
    private void getToolBoxCount(){
        OkHttpUtils.post().url("https://app-server.example//api/Props/getNum").params(NetHelper.getBaseParamterMap()).build().execute(new BaseBeanCallBack(ActivityToolBox.ToolBoxCountBean.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors are left to the base callback; the tab labels keep their current text.
                super.onError(call, e, id);

            }

            @Override
            public void onBeanResponse(Object gsonBean, int id) {
                super.onBeanResponse(gsonBean, id);
                ActivityToolBox.ToolBoxCountBean bean= (ActivityToolBox.ToolBoxCountBean) gsonBean;
                if(bean.getStatus()==1){
                    if(bean.getData()!=null){
                        if(bean.getData().getUse_num()!=0){
                            tb2.setTextInfo("使用中("+bean.getData().getUse_num()+")");
                        }
                        if(bean.getData().getEnd_num()!=0){
                            tb3.setTextInfo("已过期("+bean.getData().getEnd_num()+")");
                        }
                    }
                }

            }
        });
    }
    /**
     * One handler serves the back button and all three tabs; tab clicks use the same changeTab
     * path as swipes, with index and view paired the same way.
     */
    @OnClick({R.id.ivBack,R.id.tb1,R.id.tb2,R.id.tb3})
    public void clickView(View view){
        switch (view.getId()){
            case R.id.ivBack:
                back();
                break;
            case R.id.tb1:
                changeTab(0,tb1);
                break;
            case R.id.tb2:
                changeTab(1,tb2);
                break;
            case R.id.tb3:
                changeTab(2,tb3);
                break;
        }
    }
    /**
     * Reruns the count request whenever a RefreshToolBoxCountEvent is posted, so tab labels can be
     * updated without reopening the screen.
     */
    @Subscribe
    public void onEvent(RefreshToolBoxCountEvent event) {
        getToolBoxCount();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus drops its reference to this activity
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Does nothing when newTab is already current, so a repeated tap does not reset anything.
     * Otherwise it deselects the old tab before selecting the new one, leaving exactly one tab
     * selected, and then moves the pager to the matching page.
     */
    private void changeTab(int position,View newTab){
        if(currentTitleView!=newTab){
            if(currentTitleView!=null){
                currentTitleView.setSelected(false);
            }
            newTab.setSelected(true);
            vpTools.setCurrentItem(position);
            currentTitleView=newTab;
        }
    }
    /**
     * Reads the time of the last successful notice fetch, defaulting to 0, so the first run always
     * qualifies. The limit 2*60*60*1000 is 7,200,000 ms, or two hours; a time stored three hours
     * ago gives 10,800,000 ms, which passes the check and sends the request.
     */
    private void checkToolsOutDateDialog(){
        long lastUpdateTime=(long) SharedPreferencesUtils.getParam(this, SharedPreferencedKey.sp_tool_notice_time,0l);
        long l=System.currentTimeMillis()-lastUpdateTime;
        if((System.currentTimeMillis()-lastUpdateTime)>2*60*60*1000){
            OkHttpUtils.post().url("https://app-server.example/api/props/getPropNotice").params(NetHelper.getBaseParamterMap()).build().execute(new BaseBeanCallBack(MainActivity.ToolNoticeBean.class) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                }

                @Override
                public void onBeanResponse(Object gsonBean, int id) {
                    super.onBeanResponse(gsonBean, id);
                    MainActivity.ToolNoticeBean bean= (MainActivity.ToolNoticeBean) gsonBean;
                    if(bean.getStatus()==1){
                        // The time is stored before the data check, so a status-1 reply without
                        // data still starts a new two-hour wait.
                        SharedPreferencesUtils.setParam(ActivityToolBox.this, SharedPreferencedKey.sp_tool_notice_time,System.currentTimeMillis());
                        if(bean.getData()==null){
                            return;
                        }
                        // The reply can arrive after the activity has begun closing; the dialog is
                        // skipped then rather than shown over a finishing window.
                        if(isFinishing()){
                            return;
                        }
                        DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(ActivityToolBox.this);
                        // Server text is used when present; null msg or button falls back to the
                        // built-in wording.
                        dialog.setMsgTxt(bean.getData().getMsg()!=null?bean.getData().getMsg():"您的道具有新的变化");
                        dialog.setSureTxt(bean.getData().getButton()!=null?bean.getData().getButton():"去查看");
                        dialog.setCloseShow(true);
                        dialog.setDialogSingle(new ICommonDialogSingle() {
                            @Override
                            public void onSingleSurePressed() {
                                // TOOL_TYPE 1 makes the opened ActivityToolBox start on the second
                                // tab.
                                Bundle b = new Bundle();
                                b.putInt(IntentKeys.TOOL_TYPE,1);
                                redirectTo(ActivityToolBox.class,false,b);
                            }
                        });
                        dialog.show();
                    }
                }
            });
        }
    }
    /**
     * Reply of the count request as parsed by BaseBeanCallBack; only status 1 is acted on, and
     * data carries the in-use and expired counts.
     */
    static class ToolBoxCountBean{
        private String msg;
        private int status;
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
            private int use_num;
            private int end_num;

            public int getUse_num() {
                return use_num;
            }

            public void setUse_num(int use_num) {
                this.use_num = use_num;
            }

            public int getEnd_num() {
                return end_num;
            }

            public void setEnd_num(int end_num) {
                this.end_num = end_num;
            }
        }
    }
}
