/*
 * Application subclass that sets up process-wide state when the app starts. onCreate registers the
 * WeChat API, stores the application context and builds one OkHttp client that OkHttpUtils and
 * Picasso share. It then starts the analytics, push, risk, ad, customer-service and live SDKs one
 * after another. Static fields hold the context, the screen size, the WeChat handle and a risk
 * token that a delayed retry loop fills in. A Timer-driven countdown for verification codes keeps
 * its remaining seconds in a static field and reports each tick to one registered IVerifyCountDown
 * callback.
 */
package com.xs.healthtree.Base;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.util.Log;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.security.rp.RPSDK;
import com.aliyun.security.yunceng.android.sdk.YunCeng;
import com.baidu.mobads.AdView;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.login.KeplerApiManager;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.rtmp.TXLiveBase;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.v5kf.client.lib.V5ClientAgent;
import com.v5kf.client.lib.V5ClientConfig;
import com.v5kf.client.lib.callback.V5InitCallback;
import com.xs.healthtree.AppConfig;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.SystemUtil;
import com.xs.healthtree.Utils.ToastUtil;
import com.xs.healthtree.Utils.ad.TTAdManagerHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class BaseApplication extends Application {
    /**
     * Set in onCreate, and getContext casts it back, so it is null before onCreate runs.
     */
    private static Context context;
    /**
     * Stays null until the delayed polling in getRiskToken gets a session from YunCeng, so callers
     * of getRiskTokenStr must allow for null.
     */
    private static String riskToken;
    /**
     * Picasso's call factory reads this field at request time, so Picasso always uses the client
     * that was assigned last.
     */
    private static OkHttpClient httpClient;

    public static String getRiskTokenStr() {
        return riskToken;
    }

    public static IWXAPI mWxApi;
    private static int screenWidth;
    private static int screenHeight;
    /**
     * Only one listener is held at a time, and setCallBack replaces it; the countdown calls it
     * from the Timer's background thread, not the main thread.
     */
    private IVerifyCountDown callBack;

    public IVerifyCountDown getCallBack() {
        return callBack;
    }

    //验证码倒计时
    public static int verifyCountDown = AppConfig.VERIFY_CODE_TIME;

    public void setCallBack(IVerifyCountDown callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        /**
         * 微信注册
         * */
        registToWX();
        //        初始化
        context = this;
        ToastUtil.init(this);
        //        OkHttpUtils
        // 后台地址设置：系统属性 healthtree.server=主机:端口 把每个请求送到该主机（路径和参数不变，只把连写的"//"合成一个），未设置时用代码里的主机
        final String server = System.getProperty("healthtree.server");
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .addInterceptor(chain -> chain.proceed(server == null ? chain.request() : chain.request().newBuilder().url(chain.request().url().newBuilder()
                        .scheme("http").host(server.split(":")[0]).port(Integer.parseInt(server.split(":")[1]))
                        .encodedPath(chain.request().url().encodedPath().replaceAll("/+", "/")).build()).build()))
                .build();
        // Every OkHttpUtils request goes through this client, so the host rewrite above applies to
        // all of them.
        OkHttpUtils.initClient(okHttpClient);
        //图片（含图形验证码）同样经这个客户端请求
        if (httpClient == null) {
            // The guard installs the Picasso singleton only on the first onCreate in a process.
            // The lambda reads httpClient only when an image is requested, and the field is
            // assigned just below, before onCreate returns.
            com.squareup.picasso.Picasso.setSingletonInstance(new com.squareup.picasso.Picasso.Builder(this)
                    .downloader(new com.squareup.picasso.OkHttp3Downloader((okhttp3.Call.Factory) r -> httpClient.newCall(r))).build());
        }
        httpClient = okHttpClient;
        //友盟
        UMConfigure.init(this, 1, "YOUR_UMENG_APPKEY");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setProcessEvent(true);
        UMConfigure.setLogEnabled(false);
        initScreen();
        //推送
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        //初始化云盾
        //在云盾控制台选择对应的APPKey, 请先将当前包名和签名发布到对应的应用列表中
        if (YunCeng.initEx(this.getResources().getString(R.string.appkey), "default") != 0) {
            Log.e(AppConfig.LOG_TAG + "云测风险sdk", "初始化成功");
        } else {
            Log.e(AppConfig.LOG_TAG + "云测风险sdk", "初始化失败");
        }
        // Starts the polling that fills riskToken; the Handler it creates needs the Looper of the
        // main thread that onCreate runs on.
        getRiskToken();
        //京东初始化
        KeplerApiManager.asyncInitSdk(this, AppConfig.jdkey, AppConfig.jdSercet, new AsyncInitListener() {
            @Override
            public void onSuccess() {
                Log.e(AppConfig.LOG_TAG + "京东Kepler", "Kepler asyncInitSdk onSuccess ");
            }

            @Override
            public void onFailure() {
                Log.e(AppConfig.LOG_TAG + "京东Kepler", "Kepler asyncInitSdk 授权失败，请检查lib 工程资源引用；包名,签名证书是否和注册一致");
            }
        });

        initCamera();


        initWangmeng();
        AdView.setAppSid(context, AppConfig.BD_AD_APPID);
        RPSDK.initialize(this);
        // Logged-in users are registered with Leto under their user id and a fixed display name;
        // otherwise Leto starts without a user.
        if (AppConfig.isLogin()) {
            Leto.init(this, AppConfig.getUserId(), "", "广多多玩家", "");
        } else {
            Leto.init(this);
        }
        LetoTrace.setDebugMode(false);
        initV5();
        initTencentLive();
        //通过反射停止 FinalizerWatchdogDaemon
        try {
            // Reflection gets the daemon's singleton INSTANCE and calls the stop method declared
            // on its superclass. Any failure, such as the class being absent on a given Android
            // release, is printed and ignored so startup goes on.
            Class clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            Method method = clazz.getSuperclass().getDeclaredMethod("stop");
            method.setAccessible(true);
            Field field = clazz.getDeclaredField("INSTANCE");
            field.setAccessible(true);
            method.invoke(field.get(null));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        closeAndroidPDialog();
    }

    /**
     * Licence errors are swallowed so a live-streaming setup problem cannot abort onCreate.
     */
    private void initTencentLive() {
        try {
            String licenceURL = AppConfig.TENCENT_LIVE_LICENCE_URL;
            String licenceKey = AppConfig.TENCENT_LIVE_LICENCE_KEY;
            TXLiveBase.getInstance().setLicence(this, licenceURL, licenceKey);
        }catch (Exception e){

        }

    }

    private void initV5(){
        // Set before init so the SDK sees the authority formed from the package name plus
        // .fileprovider.
        V5ClientConfig.FILE_PROVIDER = SystemUtil.getPackageName(this) + ".fileprovider";
        V5ClientAgent.init(this, AppConfig.V5_STATION_ID, AppConfig.V5_APP_ID, new V5InitCallback() {
            @Override
            public void onSuccess(String msg) {
                Log.e(AppConfig.LOG_TAG + "V5客服", "初始化成功");
            }
            @Override
            public void onFailure(String msg) {
                Log.e(AppConfig.LOG_TAG + "V5客服", "初始化失败");
            }
        });
    }

    private void initWangmeng() {
        // TTAdSdk must be initialized with this config before TTAdManagerHolder.init, which is
        // called right after.
        TTAdSdk.init(context,
                new TTAdConfig.Builder()
                        .appId(AppConfig.WM_APPID)
                        .useTextureView(false) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                        .appName(getResources().getString(R.string.app_name))
                        .titleBarTheme(1)
                        .allowShowNotify(true) //是否允许sdk展示通知栏提示
                        .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                        .debug(true) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                        .directDownloadNetworkType(4, 3, 5) //允许直接下载的网络状态集合
                        .supportMultiProcess(false)//是否支持多进程
                        .build());
        TTAdManagerHolder.init(this);
    }

    private void initCamera() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    /**
     * Polls YunCeng 3 seconds after each call until GetSession returns 0, then stores the session
     * text. There is no retry limit, so polling continues for as long as GetSession keeps failing.
     */
    private void getRiskToken() {
        // Each retry runs inside a posted Runnable, so the new Handler binds to the same main
        // Looper.
        Handler handler1 = new Handler();
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                StringBuffer deviceToken = new StringBuffer();
                int ret = YunCeng.GetSession(deviceToken);
                if (ret != 0) {
                    getRiskToken();
                } else {
                    riskToken = deviceToken.toString();
                }
            }
        }, 3000);

    }


    /**
     * The stored context is this Application, so the cast holds once onCreate has run.
     */
    public static BaseApplication getContext() {
        return (BaseApplication) context;
    }


    //倒计时 手机验证码等用
    private Timer timer;

    /**
     * Starts a one-second countdown unless one is already running; in that case it only reports
     * the current value to the callback. If VERIFY_CODE_TIME were 60, the first tick fires at once
     * and reports 59. The tick 59 seconds later reports 0, and then the value resets to 60,
     * countDownFinish runs and the timer stops.
     */
    public void startCountDown() {
        if (isVerifyCountDowning()) {
            if (callBack != null) {
                callBack.countingDown(verifyCountDown);
            }
        } else {
            timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    verifyCountDown--;
                    if (callBack != null) {
                        callBack.countingDown(verifyCountDown);
                    }
                    // The value is reset before countDownFinish, so isVerifyCountDowning already
                    // returns false inside that callback and a new countdown can start from there.
                    if (verifyCountDown == 0) {
                        verifyCountDown = AppConfig.VERIFY_CODE_TIME;
                        if (callBack != null) {
                            callBack.countDownFinish();
                        }
                        cancel();
                        // Cancelling the Timer ends its thread, and clearing the field lets
                        // onTerminate skip it.
                        timer.cancel();
                        timer = null;
                    }
                }
            };
            timer.schedule(task, 0, 1000);
        }
    }

    /**
     * A countdown counts as running when the value differs from VERIFY_CODE_TIME, because it
     * counts down from that value and is reset to it at zero.
     */
    public boolean isVerifyCountDowning() {
        return verifyCountDown != AppConfig.VERIFY_CODE_TIME;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Stops a running countdown thread but leaves verifyCountDown at whatever value it had
        // reached.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    /**
     * Gets countdown ticks on the Timer thread: countingDown with the seconds left, down to 0, and
     * then countDownFinish once.
     */
    public interface IVerifyCountDown {
        void countingDown(int leaveTime);

        void countDownFinish();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs secondary dex files before onCreate, so classes in them can load during
        // startup.
        MultiDex.install(this);
    }

    /*
     * 注册到微信
     * */
    private void registToWX() {
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        mWxApi.registerApp("YOUR_WX_APP_ID");
    }


    /*
     * 获取屏幕像素
     * */

    private void initScreen() {
        // The display size is read once at startup, so the stored values do not follow later
        // rotation or window changes.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        setScreenWidth(screenWidth);
        //屏幕高度
        screenHeight = wm.getDefaultDisplay().getHeight();
        setScreenHeight(screenHeight);
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static void setScreenWidth(int screenWidth) {
        BaseApplication.screenWidth = screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static void setScreenHeight(int screenHeight) {
        BaseApplication.screenHeight = screenHeight;
    }

    /**
     * Two independent reflection steps, each with its own catch, so a failure in the first does
     * not skip the second. The second step sets the current ActivityThread's
     * mHiddenApiWarningShown field to true.
     */
    private void closeAndroidPDialog(){
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
