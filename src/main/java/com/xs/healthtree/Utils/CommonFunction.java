/*
 * Static helpers that send app, device and user data to the backend with OkHttpUtils form posts,
 * and that route banner taps, phone calls, SMS and QR-code pages to other screens. Most requests
 * start from NetHelper's base parameter map, or from a hand-built map of sign, a Unix-seconds
 * timestamp and the getBasePostStr JSON. Gson parses the replies, and results go to small callback
 * interfaces or to SharedPreferences. The logged-out video quota is kept in preferences:
 * resetUnloginVideoTimes clears and refetches it once per calendar date, and loadUnloginVideoTimes
 * writes the fetched counts.
 */
package com.xs.healthtree.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.xs.healthtree.Activity.ActivityProductionDetailPdd;
import com.xs.healthtree.Activity.ActivitySharePic;
import com.xs.healthtree.Activity.ActivityToolBox;
import com.xs.healthtree.Activity.GoodsBuyActivity;
import com.xs.healthtree.Activity.GoodsExchangeActivity;
import com.xs.healthtree.Activity.NewDetailActivity;
import com.xs.healthtree.Activity.ProductionDetailActivity;
import com.xs.healthtree.Activity.WebViewActivity;
import com.xs.healthtree.AppConfig;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseApplication;
import com.xs.healthtree.Base.BaseBeanCallBack;
import com.xs.healthtree.Base.BasePostBean;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.EmptyBean;
import com.xs.healthtree.Bean.GetBannerBean;
import com.xs.healthtree.Bean.UnLoginVideoCountBean;
import com.xs.healthtree.Dialog.DialogCommonNotice;
import com.xs.healthtree.Dialog.ICommonDialog;
import com.xs.healthtree.IntentKeys;
import com.xs.healthtree.Net.Constant3;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.SharedPreferencedKey;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Stateless holder: every member is static except the JdUrlBean reply model, so callers never need
 * an instance.
 */
public class CommonFunction {


    /**
     * Posts the feature type and hands the reply's status and msg to iFunction. Network errors and
     * exceptions thrown while building the request are swallowed, so in those cases the callback
     * is never invoked.
     */
    public static void getFunctionOpen(String type, IFunction iFunction){
        try{
            Map<String, String> getBannerMap = NetHelper.getBaseParamterMap();
            getBannerMap.put("type", type);
            OkHttpUtils.post()
                    .url(Constant3.COMMON_OPEN)
                    .params(getBannerMap)
                    .build()
                    .execute(new BaseBeanCallBack(EmptyBean.class) {

                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onBeanResponse(Object gsonBean, int id) {
                            // The superclass gets the parsed bean first; after that the object is
                            // known to be an EmptyBean because that class was passed to the
                            // callback's constructor.
                            super.onBeanResponse(gsonBean, id);
                            EmptyBean emptyBean = (EmptyBean) gsonBean;
                            // A null callback is allowed, which makes the request fire-and-forget.
                            if(iFunction != null){
                                iFunction.onResult(emptyBean.getStatus(),emptyBean.getMsg());
                            }
                        }
                    });
        }catch (Exception e){

        }
    }

    /**
     * Receives the raw server status and message; the caller decides what each status means.
     */
    public interface IFunction{
        void onResult(int status,String msg);
    }



    /**
     * Reports a share task to the server using only the base parameters. Despite its name,
     * onSuccess fires for any parsed reply, whatever its status, so callers must check status
     * themselves.
     */
    public static void shareReward(IShareReward iShareReward){
        try{
            Map<String, String> getBannerMap = NetHelper.getBaseParamterMap();
            OkHttpUtils.post()
                    .url(Constant3.TASK_SHARE)
                    .params(getBannerMap)
                    .build()
                    .execute(new BaseBeanCallBack(EmptyBean.class) {

                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onBeanResponse(Object gsonBean, int id) {
                            super.onBeanResponse(gsonBean, id);
                            EmptyBean e = (EmptyBean) gsonBean;
                            if(iShareReward != null){
                                iShareReward.onSuccess(e.getStatus(),e.getMsg());
                            }
                        }
                    });
        }catch (Exception e){

        }
    }

    /**
     * Called only when a reply was parsed; failed requests produce no call.
     */
    public interface IShareReward{
        void onSuccess(int status, String Msg);
    }


    /**
     * Sends a sku and url pair to the server; a null argument leaves its key out of the form. The
     * reply is left to BaseStringCallback's default handling.
     */
    public static void uploadJDUrl(Context context, String skuid, String url){
        Map<String, String> getGoodsMap = NetHelper.getBaseParamterMap();
        if(url != null){
            getGoodsMap.put("url", url);
        }
        if(skuid != null){
            getGoodsMap.put("sku", skuid);
        }
        OkHttpUtils.post()
                .url("https://app-server.example/api/home/jdUser")
                .params(getGoodsMap)
                .build()
                .execute(new BaseStringCallback(){
                });
    }


    /**
     * 填充广告数据并展示
     */
    public static void initBannerData(Activity activity, GetBannerBean bean, Banner banner){
        // The banner is made visible before it is filled, so an empty data list still shows an
        // empty banner.
        banner.setVisibility(View.VISIBLE);
        List<String> urllist = new ArrayList<>();
        // Images are added in data order, so a click position indexes straight back into
        // bean.getData().
        for(int i=0;i<bean.getData().size();i++){
            // Only the first comma-separated entry of the picture field is shown, for example
            // "a.jpg,b.jpg" yields "a.jpg".
            urllist.add(bean.getData().get(i).getPicture().split(",")[0]);
        }
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // FIT_XY stretches each image to the view's bounds before Picasso loads it with
                // the rounded-corner transform.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Picasso.get().load(path.toString()).transform(new PicassoRoundTransform()).into(imageView);
            }
        });
        //设置图片集合
        banner.setImages(urllist);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(5000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        // Clicks are recorded as an analytics event before the redirect.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                MobclickAgent.onEvent(activity, "shouye_advideo_ziyou_lunboguanggao");
                // Null action, id or url become empty strings, so bannerRedirect always receives
                // non-null values; an empty action matches no branch and the tap does nothing.
                bannerRedirect(activity,bean.getData().get(position).getAction()==null?"":bean.getData().get(position).getAction(),
                        bean.getData().get(position).getId()==null?"":bean.getData().get(position).getId(),
                        bean.getData().get(position).getUrl()==null?"":bean.getData().get(position).getUrl());
            }
        });
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * 广告跳转
     * @param activity 之前的页面
     * @param action 跳转类型
     * @param id b_id
     * @param url 跳转url
     */
    public static void bannerRedirect(Activity activity,String action,String id,String url){
        // The action string picks the destination, and any value not listed here opens nothing.
        // The three branches that redirect through BaseActivity (tool, jd, pdd) require that the
        // activity really is a BaseActivity, otherwise the cast throws.
        Intent intent = new Intent();
        if("product".equals(action)){
            //内部商品
            intent.setClass(activity,GoodsExchangeActivity.class);
            intent.putExtra("id",id);
            ActivityUtils.startActivity(intent);
        }else if("advproduct".equals(action)){
            intent.setClass(activity,GoodsBuyActivity.class);
            intent.putExtra("id",id);
            ActivityUtils.startActivity(intent);
        }else if("articles".equals(action)){
            //文章
            intent.setClass(activity,NewDetailActivity.class);
            intent.putExtra("type","banner");
            intent.putExtra("id",id);
            ActivityUtils.startActivity(intent);
        }else if("url".equals(action)){
            intent.setClass(activity, WebViewActivity.class);
            // showShare true asks the web view screen to offer sharing for this page.
            intent.putExtra("showShare",true);
            intent.putExtra("url", url);
            ActivityUtils.startActivity(intent);
        }else if("links".equals(action)){
            // The links action hands the url to any app that can view it instead of the in-app web
            // view.
            intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = null;
            try {
                content_url = Uri.parse(url);
                intent.setData(content_url);
                ActivityUtils.startActivity(intent);
            }catch (Exception e){
                // A url that fails to parse, or one no app can open, ends here with a toast
                // instead of a crash.
                DialogUtil.showToast(activity,"打开链接失败，请刷新尝试");
            }
        }else if("tool".equals(action)){
            Bundle b = new Bundle();
            // Opens the tool box screen with tool type 1.
            b.putInt(IntentKeys.TOOL_TYPE, 1);
            ((BaseActivity)activity).redirectTo(ActivityToolBox.class, false, b);
        }else if("jd".equals(action)){
            Bundle b = new Bundle();
            b.putString(IntentKeys.JD_PRODUCT_ID, id);
            ((BaseActivity)activity).redirectTo(ProductionDetailActivity.class, false, b);
        }else if("pdd".equals(action)){
            Bundle b = new Bundle();
            // Both the jd and pdd branches pass the id under the same JD_PRODUCT_ID key and differ
            // only in the target screen.
            b.putString(IntentKeys.JD_PRODUCT_ID, id);
            ((BaseActivity)activity).redirectTo(ActivityProductionDetailPdd.class, false, b);
        }

    }


    /**
     * The fallback for a missing stored date is today's date, so the very first call sees matching
     * dates and changes nothing (it does not even store a date). On a later day, for example
     * stored "day A" against current "day B", it saves the new date, wipes the saved records and
     * refetches the counts.
     */
    public static void resetUnloginVideoTimes(Context context){
        String last_date = (String) SharedPreferencesUtils.getParam(context, SharedPreferencedKey.sp_unlogin_video_record_last_date, DateUtil.getCurrentDate());
        String currrent_date = DateUtil.getCurrentDate();
        if(!currrent_date.equals(last_date)){
            // The new date is written before the refetch so a second call on the same day will not
            // clear the records again.
            SharedPreferencesUtils.setParam(context, SharedPreferencedKey.sp_unlogin_video_record_last_date, currrent_date);
            //清除所有广告观看记录。
            clearUnloginVideoRecords(context);
            loadUnloginVideoTimes(context);
        }
    }

    /**
     * Fetches today's logged-out video allowance with the signed base fields only, with no user id
     * or token.
     */
    public static void loadUnloginVideoTimes(Context context){
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", getBasePostStr());
        OkHttpUtils.post()
                .url("https://app-server.example/api/index/noLogin")
                .params(params)
                .build()
                .execute(new BaseStringCallback(){
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        // The raw string is parsed here instead of through a bean callback; a
                        // reply that is not valid JSON makes Gson throw inside this callback.
                        UnLoginVideoCountBean bean = new Gson().fromJson(response,UnLoginVideoCountBean.class);
                        // Preferences change only when status is 1 and data is present; otherwise
                        // the previous counts and messages stay as they were.
                        if (bean.getStatus() == 1 && bean.getData() != null) {
                            int adcount = bean.getData().getSee();
                            int rewardcount = bean.getData().getNum();
                            String admsg = bean.getData().getSeemsg();
                            String rewardmsg = bean.getData().getNummsg();
                            // see becomes the ad video count and num becomes the reward video
                            // count, each stored together with its message.
                            SharedPreferencesUtils.setParam(context, SharedPreferencedKey.sp_unlogin_ad_video_count, adcount);
                            SharedPreferencesUtils.setParam(context, SharedPreferencedKey.sp_unlogin_reward_video_count, rewardcount);
                            SharedPreferencesUtils.setParam(context, SharedPreferencedKey.sp_unlogin_ad_video_msg, admsg);
                            SharedPreferencesUtils.setParam(context, SharedPreferencedKey.sp_unlogin_reward_video_msg, rewardmsg);
                        }
                    }
                });
    }

    /**
     * Records are reset by writing empty strings rather than by removing the keys, so readers must
     * treat "" as "no record".
     */
    public static void clearUnloginVideoRecords(Context context){
        SharedPreferencesUtils.setParam(context, SharedPreferencedKey.sp_unlogin_adbean, "");
        SharedPreferencesUtils.setParam(context, SharedPreferencedKey.sp_unlogin_video_record, "");
    }

    /**
     * 上传设备及网络信息
     * @param url 上传地址
     */
    public static void uploadAppInfo(Context context, String url) throws Exception {
        // Gathers device identifiers and the IP, builds a signed form and posts it to the
        // caller-supplied url. The reply is not used. Exceptions from the identifier lookups
        // before the try propagate to the caller.
        String uuid;
        String androidID;
        String mac;
        String imeiStr = "";
        String ip;
        uuid = SystemUtil.getAndroidDriveUUID();
        androidID = SystemUtil.getAndroidID();
        mac = SystemUtil.getMacAddress(context);
        ip = NetTypeUtil.getIPAddress(context);

        int simCount = SystemUtil.getSimCardInterfaceCount(context);
        int cont = simCount;
        try {
            // With no SIM slots reported, one slot (index 0) is still read.
            if(simCount == 0){
                cont = 1;
            }
            for (int i = 0; i < cont; i++) {
                // Each slot's IMEI is appended, followed by a comma while the text so far is
                // non-empty and the slot is not index simCount - 1. With two slots returning "A"
                // and "B", the result is "A,B".
                imeiStr += SystemUtil.getIMEI(context, i);
                if(!"".equals(imeiStr)){
                    if(i == simCount - 1){
                        imeiStr = imeiStr + "";
                    }else{
                        imeiStr = imeiStr + ",";
                    }
                }
            }
        } catch (Exception e) {
            try {
                // If the slot loop throws, one more read of slot 0 is appended to whatever was
                // gathered so far; if that read also fails, the IMEI is simply left as it is.
                imeiStr += SystemUtil.getIMEI(context, 0);
            } catch (Exception e1) {

            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", getBasePostStr());
        params.put("android_type", AppConfig.android_type+"");
        // The imei key is sent only when some text was gathered; the other identifiers are always
        // sent, with "" for null.
        if(imeiStr != null && !"".equals(imeiStr)){
            params.put("imei", imeiStr);
        }
        if(androidID == null){
            androidID = "";
        }
        params.put("androidid", androidID);
        if(uuid == null){
            uuid = "";
        }
        params.put("uuid", uuid);
        if(mac == null){
            mac = "";
        }
        params.put("mac", mac);
        if(ip == null){
            ip = "";
        }
        params.put("ip", ip);
        // User id and token are added only for a logged-in user, so the same endpoint also
        // receives anonymous device reports.
        if(AppConfig.isLogin()){
            params.put("user_id", AppConfig.getUserId());
            params.put("token", AppConfig.getUserToken());
        }
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .execute(new BaseStringCallback(){
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                    }
                });
    }


    /**
     * 上传推送别名
     */
    public static void updateAlias(final BaseActivity activity){
        // Registers the push alias as the stored user id. Missing preferences become "", so a
        // logged-out user sends empty id, token and alias.
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", getBasePostStr());
        params.put("user_id", SharedPreferencesUtils.getParam(activity,"id","").toString());
        params.put("token", SharedPreferencesUtils.getParam(activity,"token","").toString());
        params.put("alias", SharedPreferencesUtils.getParam(activity,"id","").toString());
        // The log uses a copy without the token, so the token is sent but never written to the
        // log.
        Map<String, String> logParams = new HashMap<>(params);
        logParams.remove("token");
        Logger.i("更新用户别名",new Gson().toJson(logParams));
        OkHttpUtils.post()
                .url("https://app-server.example/api/Reds/setalias")
                .params(params)
                .build()
                .execute(new BaseStringCallback(){
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                    }
                });
    }

    public static void sendUserInfo(final BaseActivity activity){
        // Reports app version, device UUID and the phone's brand and model for the stored user.
        // The reply is ignored.
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", getBasePostStr());
        params.put("user_id", SharedPreferencesUtils.getParam(activity,"id","").toString());
        params.put("token", SharedPreferencesUtils.getParam(activity,"token","").toString());
        params.put("version", SystemUtil.getVerName(activity));
        params.put("device_number", SystemUtil.getAndroidDriveUUID());
        String brand = android.os.Build.BRAND;//手机品牌
        params.put("brand", brand);
        String model=android.os.Build.MODEL;//手机型号
        params.put("model", model);
        OkHttpUtils.post()
                .url("https://app-server.example/api/user/setuseruse")
                .params(params)
                .build()
                .execute(new BaseStringCallback(){
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                    }
                });
    }

    public static void sendPhoneMsg(final BaseActivity activity,final String tel,final String content){
        // An empty or null number stops the call with a toast before any permission is requested.
        if(TextUtils.isEmpty(tel) || "".equals(tel)){
            DialogUtil.showToast(activity,"获取电话失败，请重新尝试");
            return;
        }
        // Request code 100 is also used by callPhone; the callbacks here do not look at it.
        AndPermission.with(activity)
                .requestCode(100)
                .permission(Manifest.permission.SEND_SMS)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        // 权限申请成功回调。
                        if (AndPermission.hasPermission(activity, Manifest.permission.SEND_SMS)) {
                            try {
                                // ACTION_SENDTO with an smsto: uri opens a composer prefilled with
                                // content; the message is not sent without the user.
                                Uri smsToUri = Uri.parse("smsto:" + tel);
                                Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                                intent.putExtra("sms_body", content);
                                ActivityUtils.startActivity(intent);
                            } catch (Exception e) {
                                DialogUtil.showToast(activity,"发送短信失败，请刷新后重试");
                            }
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        DialogUtil.showToast(activity,"请开启发送短信权限");
                        // 权限申请失败回调。
                        if (AndPermission.hasAlwaysDeniedPermission(activity, deniedPermissions)) {
                            DialogUtil.showToast(activity,"发送短信权限被禁止，请到设置中开启");
                        }
                    }
                })
                .start();
    }

    public static void callPhone(final BaseActivity activity, final String telNum){
        // An empty number stops the call with a toast before any permission is requested.
        if(TextUtils.isEmpty(telNum) || "".equals(telNum)){
            DialogUtil.showToast(activity,"获取电话失败，请重新尝试");
            return;
        }
        AndPermission.with(activity)
                .requestCode(100)
                .permission(Manifest.permission.CALL_PHONE)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        // 权限申请成功回调。
                        if (AndPermission.hasPermission(activity, Manifest.permission.CALL_PHONE)) {
                            try {
                                // The user must confirm the number in a dialog first, because
                                // ACTION_CALL dials at once without the dialer's own confirmation.
                                DialogCommonNotice dialogCommonNotice = new DialogCommonNotice(activity);
                                dialogCommonNotice.setMsgTxt("确定拨打：" + telNum + "？");
                                dialogCommonNotice.setICommonDialog(new ICommonDialog() {
                                    @Override
                                    public void onSurePressed() {
                                        Intent intent = new Intent(Intent.ACTION_CALL);//直接播打电话
                                        Uri data = Uri.parse("tel:" + telNum);
                                        intent.setData(data);
                                        ActivityUtils.startActivity(intent);
                                    }

                                    @Override
                                    public void onCancelPressed() {

                                    }
                                });
                                dialogCommonNotice.show();
                            } catch (Exception e) {
                                DialogUtil.showToast(activity,"拨打电话失败，请刷新后重试");
                            }
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        DialogUtil.showToast(activity,"请开启通话权限");
                        // 权限申请失败回调。
                        if (AndPermission.hasAlwaysDeniedPermission(activity, deniedPermissions)) {
                            DialogUtil.showToast(activity,"通话所需权限被禁止，请到设置中开启");
                        }
                    }
                })
                .start();
    }


    /**
     * Uses the QR-code url held in AppConfig.selfQRCode.
     */
    public static void showSelfQrCode(BaseActivity activity){
        showSelfQrCode(activity,AppConfig.selfQRCode);
    }

    public static void showSelfQrCode(BaseActivity activity,String url){
        // Nothing opens for a null or finishing activity, or for a null or empty url.
        if(activity!=null && !activity.isFinishing()){
            if(url!=null && !"".equals(url)){
                Bundle b = new Bundle();
                b.putString(IntentKeys.SHARE_PIC_URL,url);
                activity.redirectTo(ActivitySharePic.class,false,b);
            }
        }

    }


    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    //**********************绑定微信******************************
    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++


    public static void bindWx(Activity activity,String code,IBindWx iBindWx){
        // Sends the authorization code with the stored user id and token. The loading dialog shown
        // here is dismissed in both the error and the response path. Unlike most requests in this
        // class, is_app is not sent.
        DialogUtil.showLoading(activity);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(activity,"id","").toString());
        params.put("token", SharedPreferencesUtils.getParam(activity,"token","").toString());
        params.put("code", code);
        OkHttpUtils.post()
                .url("https://app-server.example//api/index/binding")
                .params(params)
                .build()
                .execute(new BaseStringCallback(){
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        if(iBindWx!=null){
                            // A network failure passes the exception message to onErr and shows no
                            // toast.
                            iBindWx.onErr(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        EmptyBean emptyBean = new Gson().fromJson(response,EmptyBean.class);
                        DialogUtil.dismissLoading();
                        // Only status 1 counts as success; any other status both calls onErr with
                        // the server msg and shows that msg as a toast.
                        if(emptyBean.getStatus() == 1){
                            if(iBindWx!=null){
                                iBindWx.onSuccess();
                            }
                        }else{
                            if(iBindWx!=null){
                                iBindWx.onErr(emptyBean.getMsg());
                            }
                            DialogUtil.showToast(activity,emptyBean.getMsg());
                        }
                    }
                });
    }


    /**
     * Exactly one of the two methods is called per request, as long as the reply parses.
     */
    public interface IBindWx{
        void onSuccess();
        void onErr(String msg);
    }





    /**
     * 激励广告完成状态返回服务器
     */
    public static void jiliVideoSendBack(Activity activity, String type){
        // Tells the server a rewarded video of the given type has finished. Both outcomes are only
        // logged, so callers get no result.
        Map<String, String> params = NetHelper.getBaseParamterMap();
        params.put("type", type);
        OkHttpUtils.post()
                .url("https://app-server.example/api/User/getUrge")
                .params(params)
                .build()
                .execute(new BaseStringCallback(){
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e(AppConfig.LOG_TAG + "https://app-server.example/api/User/getUrge", "error " + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        Logger.e(AppConfig.LOG_TAG + "https://app-server.example/api/User/getUrge", "success");

                    }
                });
    }


    /**
     * Asks the server to turn the link into a url to open. The result comes only through ijdUrl,
     * which may be null.
     */
    public static void getJdUrl(String link, final IJDUrl ijdUrl){
        Map<String, String> params = NetHelper.getBaseParamterMap();
        params.put("link", link);
        OkHttpUtils.post()
                .url("https://app-server.example//api/index/jdUrl")
                .params(params)
                .build()
                .execute(new BaseStringCallback(){
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if(ijdUrl != null){
                            ijdUrl.onErr(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        JdUrlBean jdUrlBean = new Gson().fromJson(response, JdUrlBean.class);
                        // Success needs status 1 and a non-null data object; otherwise onErr gets
                        // the server msg, which may itself be null.
                        if(jdUrlBean.getStatus() == 1 && jdUrlBean.getData() != null){
                            if(ijdUrl != null){
                                ijdUrl.onSuccess(jdUrlBean.getData().getUrl());
                            }
                        }else{
                            if(ijdUrl != null){
                                ijdUrl.onErr(jdUrlBean.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Receives either the converted url or an error text, one of the two per parsed reply or
     * network failure.
     */
    public interface IJDUrl{
        void onSuccess(String url);
        void onErr(String err);
    }

    /**
     * Gson model for the link reply: status, msg, and a data object holding url.
     */
    class JdUrlBean{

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

        public class DataBean {

            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }


    /**
     * 转换公共bean字符串用于post
     */
    public static String getBasePostStr(){
        // Builds the JSON sent as the is_app field: platform "android", the version name and the
        // channel name, all taken from the application context.
        BasePostBean postBean = new BasePostBean();
        postBean.setApp("android");
        postBean.setVersion(SystemUtil.getVerName(BaseApplication.getContext()));
        postBean.setChannelName(SystemUtil.getChannelName(BaseApplication.getContext()));
        String s = "";
        try {
            s = new Gson().toJson(postBean);
        }catch (Exception e){

        }

        // A serialization failure yields "", so is_app is then sent empty rather than missing.
        return s;
    }
}
