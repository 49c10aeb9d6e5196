/*
 * Runs a hub screen of feature tiles plus a server-fed banner. init fires two independent POST
 * requests: one fills or hides the banner, the other caches two URLs from the user-info response.
 * A delivered LoginEvent repeats the user-info request so the cached URLs follow the logged-in
 * account. Every tile click first checks login status and otherwise sends the user to the login
 * screen. Tiles either open an activity directly, wait on a server feature check, start a game
 * through GameUtil, or (the academy tile) depend on the cached URL.
 */
package com.xs.healthtree.Fragment;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.xs.healthtree.Activity.ActivityAdBeanProductionStore;
import com.xs.healthtree.Activity.ActivityLogin;
import com.xs.healthtree.Activity.ActivityMaiMai;
import com.xs.healthtree.Activity.ActivitySelfSucai;
import com.xs.healthtree.Activity.ActivityTixianOMA;
import com.xs.healthtree.Activity.ActivityZZAd;
import com.xs.healthtree.Activity.ActivityZZEntertainment;
import com.xs.healthtree.Activity.ActivityZZLifeHold;
import com.xs.healthtree.Activity.ActivityZZMoney;
import com.xs.healthtree.Activity.ActivityZZReadCenter;
import com.xs.healthtree.Activity.ActivityZZTransCenter;
import com.xs.healthtree.Activity.ActivityZZVideo;
import com.xs.healthtree.Activity.WebViewActivity;
import com.xs.healthtree.AppConfig;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseBeanCallBack;
import com.xs.healthtree.Base.BaseFragment;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.GetBannerBean;
import com.xs.healthtree.Bean.GetUserBean;
import com.xs.healthtree.Dialog.DialogCommonNoticeSingle;
import com.xs.healthtree.Event.LoginEvent;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.CommonFunction;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.GameUtil;
import com.xs.healthtree.View.MainTabBtn;
import com.youth.banner.Banner;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

public class FragmentZZCenter extends BaseFragment {


    @BindView(R.id.mtZZVideo)
    MainTabBtn mtZZVideo;
    @BindView(R.id.mtZZSucai)
    MainTabBtn mtZZSucai;
    @BindView(R.id.mtZZMoney)
    MainTabBtn mtZZMoney;
    @BindView(R.id.mtZZEntertainment)
    MainTabBtn mtZZEntertainment;
    @BindView(R.id.mtZZRead)
    MainTabBtn mtZZRead;
    @BindView(R.id.mtZZHelp)
    MainTabBtn mtZZHelp;
    @BindView(R.id.mtZZAcademy)
    MainTabBtn mtZZAcademy;
    @BindView(R.id.mtZZTiqu)
    MainTabBtn mtZZTiqu;
    @BindView(R.id.mtZZExchange)
    MainTabBtn mtZZExchange;
    @BindView(R.id.bannerZZ)
    Banner bannerZZ;
    @BindView(R.id.mtZZTrans)
    MainTabBtn mtZZTrans;
    @BindView(R.id.mtZZGame)
    MainTabBtn mtZZGame;
    @BindView(R.id.mtZZGame1)
    MainTabBtn mtZZGame1;
    @BindView(R.id.mtZZStore)
    MainTabBtn mtZZStore;
    @BindView(R.id.mtZZAd)
    MainTabBtn mtZZAd;
    @BindView(R.id.mtZZGame2)
    MainTabBtn mtZZGame2;

    /**
     * Filled from shop_url of the user-info response; null until the first successful getUser, so
     * an early academy tap shows the notice dialog instead of the web page.
     */
    private String academyUrl;
    /**
     * Filled from spread_url together with academyUrl in the same successful response.
     */
    private String tuiguangUrl;

    public FragmentZZCenter() {
    }


    @Override
    protected int setLayoutId() {
        // ButterKnife binds the fields above and the click handler to views in this layout;
        // ivInvite and mtZZStoreCus are only click-bound, with no field.
        return R.layout.fragment_zz_center;
    }


    @Override
    protected void init() {
        // Both requests run asynchronously, so neither depends on the other finishing first.
        loadBanner();
        getUser();
    }

    /**
     * Sends the shared base parameters; the response is handed back already parsed as GetUserBean
     * by BaseBeanCallBack.
     */
    private void getUser() {
        OkHttpUtils.post().url("https://app-host.example/api/Levels/getuser")
                .params(NetHelper.getBaseParamterMap())
                .build().execute(new BaseBeanCallBack(GetUserBean.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onBeanResponse(Object gsonBean, int id) {
                super.onBeanResponse(gsonBean, id);
                GetUserBean bean = (GetUserBean) gsonBean;
                // Both URLs are overwritten only on status 1 with data present; any other reply
                // leaves earlier values in place, so a URL from a previous success stays usable.
                if (bean.getStatus() == 1 && bean.getData() != null) {
                    academyUrl = bean.getData().getShop_url();
                    tuiguangUrl = bean.getData().getSpread_url();
                }
            }
        });
    }


    /**
     * Unlike getUser, this parses the raw response string here with Gson rather than through a
     * bean callback.
     */
    private void loadBanner() {
        OkHttpUtils.post().url("https://app-host.example//api/index/getCenter")
                .params(NetHelper.getBaseParamterMap())
                .build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                GetBannerBean bean = new Gson().fromJson(response, GetBannerBean.class);
                // Three outcomes: status 1 with a non-empty list fills the banner, while status 1
                // with an empty list or any other status hides it.
                if (bean.getStatus() == 1 && bean.getData() != null) {
                    if (bean.getData().size() != 0) {
                        // Guards against the reply arriving after the host activity is gone or
                        // finishing; in that case the banner is neither filled nor hidden.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            CommonFunction.initBannerData(getActivity(), bean, bannerZZ);
                        }
                    } else {
                        bannerZZ.setVisibility(View.GONE);
                    }
                } else {
                    bannerZZ.setVisibility(View.GONE);
                }
            }
        });
    }

    @Subscribe
    public void onEvent(LoginEvent event) {
        getUser();
    }


    @OnClick({R.id.mtZZVideo, R.id.ivInvite, R.id.mtZZSucai, R.id.mtZZMoney, R.id.mtZZEntertainment,
            R.id.mtZZRead, R.id.mtZZHelp, R.id.mtZZAcademy, R.id.mtZZTiqu, R.id.mtZZExchange,
            R.id.mtZZTrans,R.id.mtZZGame,R.id.mtZZGame1,R.id.mtZZStoreCus,R.id.mtZZAd,R.id.mtZZGame2,R.id.mtZZStore})
    public void onViewClicked(View view) {
        // The login check runs before the switch, so it covers every bound view, including the
        // invite image.
        if(!AppConfig.isLogin()) {
            redirectTo(ActivityLogin.class);
            return;
        }
        switch (view.getId()) {
            case R.id.ivInvite:
                CommonFunction.showSelfQrCode((BaseActivity) getActivity());
                break;
            case R.id.mtZZVideo:
                redirectTo(ActivityZZVideo.class);
                break;
            case R.id.mtZZSucai:
                redirectTo(ActivitySelfSucai.class);
                break;
            case R.id.mtZZMoney:
                redirectTo(ActivityZZMoney.class);
                break;
            case R.id.mtZZRead:
                redirectTo(ActivityZZReadCenter.class);
                break;
            case R.id.mtZZEntertainment:
                redirectTo(ActivityZZEntertainment.class);
                break;
            case R.id.mtZZHelp:
                redirectTo(ActivityZZLifeHold.class);
                break;
            case R.id.mtZZAcademy:
                // A null or empty URL, for example before getUser has succeeded, falls through to
                // the notice dialog.
                if(academyUrl!=null && !"".equals(academyUrl)) {
                    Intent intent=new Intent();
                    intent.setClass(getActivity(), WebViewActivity.class);
                    // WebViewActivity receives the page through the "url" extra and a fixed header
                    // text through the "title" extra.
                    intent.putExtra("url", academyUrl);
                    intent.putExtra("title", "多学学院");
                    startActivity(intent);
                }else{
                    DialogCommonNoticeSingle dialog=new DialogCommonNoticeSingle(getActivity());
                    dialog.setMsgTxt("敬请期待");
                    // The dialog is built even when the host is finishing, but it is only shown
                    // while the activity is alive.
                    if(getActivity()!=null && ! getActivity().isFinishing()){
                        dialog.show();
                    }
                }
                break;
            case R.id.mtZZTiqu:
                redirectTo(ActivityTixianOMA.class);
                break;
            case R.id.mtZZExchange:
                redirectTo(ActivityAdBeanProductionStore.class);
                break;
            case R.id.mtZZTrans:
                // Asks the server whether the "trans" function is open; the result arrives in a
                // callback, so navigation happens later, not inside this click.
                CommonFunction.getFunctionOpen("trans", new CommonFunction.IFunction() {
                    @Override
                    public void onResult(int status, String msg) {
                        if(status==1){
                            redirectTo(ActivityZZTransCenter.class);
                        }else{
                            // Any status other than 1 shows the server's message in a
                            // single-button dialog instead of opening the screen.
                            DialogUtil.showSingleDialogSimple(getActivity(),msg);
                        }
                    }
                });
                break;
            case R.id.mtZZGame:
                GameUtil.startLetoGameCenter(getActivity());
                break;
            case R.id.mtZZGame1:
                GameUtil.startGamePdd(getActivity());
                break;
            // mtZZStoreCus and mtZZAd both open ActivityZZAd.
            case R.id.mtZZStoreCus:
                redirectTo(ActivityZZAd.class);
                break;
            // mtZZStore is the only tile that leads to ActivityMaiMai.
            case R.id.mtZZStore:
                redirectTo(ActivityMaiMai.class);
                break;
            case R.id.mtZZAd:
                redirectTo(ActivityZZAd.class);
                break;
            case R.id.mtZZGame2:
                GameUtil.startGamePark(getActivity());
                break;

        }
    }

    @Override
    public void onResume() {
        // Turns on the tile animation for the two game tiles on every resume, including when
        // returning from a screen this fragment started.
        super.onResume();
        mtZZGame1.showAnimation(true);
        mtZZGame2.showAnimation(true);
    }
}
