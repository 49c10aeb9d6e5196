/*
 * Bridges the host to optional feature modules through reflection, so the rest of the code runs
 * whether or not those modules are on the classpath. Each support check loads a module class by
 * its fully qualified name with Class.forName, and most of them cache the Class in a static field.
 * The matching call methods look up a method by exact signature and invoke it. Many call methods
 * use a cached field directly, so the matching support check must run first. Most reflective
 * failures are swallowed or only printed, so callers get a fallback value such as false, 0 or NONE
 * instead of an exception.
 */
package com.vallavan.lib.leto;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.vallavan.lib.leto.api.bean.PayResultBean;
import com.vallavan.lib.leto.api.payment.IPayListener;
import com.vallavan.lib.leto.listener.ILetoShareListener;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.bean.SHARE_PLATFORM;
import com.pelnefen.game.base.bean.SHARE_SUPPORT;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.ToastUtil;

import java.io.File;
import java.lang.reflect.Method;

/**
 * 与模块交互相关的类
 */

@Keep
public class LetoComponent {
    /**
     * Log tag for this class; it is the fully qualified class name, not the simple name.
     */
    private static final String TAG = LetoComponent.class.getName();

    /**
     * Module entry points are named only as strings, so nothing here links against the modules at
     * compile time; whether a module exists is decided at run time by whether Class.forName finds
     * the name.
     */
    private static final String ShareManagerClass = "com.pelnefen.game.share.ShareManager";
    private static final String PayMangerClass = "com.vallavan.lib.pay.PayManager";
    private static final String OldGameCenterManagerClass = "com.vallavan.lib.minigame.MiniGameManager";
    private static final String GameCenterActivityClass = "com.vallavan.lib.minigame.GameCenterActivity";
    private static final String GameCenterH5ActivityClass = "com.vallavan.lib.minigame.GameCenterH5Activity";
    private static final String GameCenterTabActivityClass = "com.vallavan.lib.minigame.GameCenterTabActivity";
    private static final String CompetitiveGameCenterActivityClass = "com.pelnefen.game.cgc.CompetitiveGameCenterActivity";
    private static final String CompetitiveGameCenterH5ActivityClass = "com.pelnefen.game.cgc.CompetitiveGameCenterH5Activity";
    private static final String FeedManagerClass = "com.pelnefen.game.feed.FeedManager";
    private static final String LetoFcmManagerClass = "com.pelnefen.game.fcm.FcmManager";
    private static final String LetoAdClass = "com.pelnefen.game.base.ad.LetoAd";
    private static final String LetoCGCClass = "com.pelnefen.game.cgc.LetoCGC";
    private static final String LieBaoGameClass = "com.pelnefen.game.ad.toutiao.CmGameSdkManager";

    /**
     * Class handles cached by the support checks. Null means the class has not been found yet; a
     * failed lookup is not remembered, so while a module is missing, every support check calls
     * Class.forName again.
     */
    private static Class _shareClass;
    private static Class _gameCenterClass;
    private static Class _oldGameCenterClass;
    private static Class _tabGameCenterClass;
    private static Class _competitiveGameCenterClass;
    private static Class _competitiveGameCenterH5Class;
    private static Class _letoCgcClass;
    private static Class _feedClass;
    private static Class _letoFcmClass;
    private static Class _letoAdClass;
    private static Class _liebaoGameClass;

    /**
     * Loads and caches the class on first success; later calls return from the cache without
     * another lookup.
     */
    public static boolean supportFcm() {
        if (_letoFcmClass == null) {
            try {
                _letoFcmClass = Class.forName(LetoFcmManagerClass);
            } catch (Throwable e) {
            }
        }
        return _letoFcmClass != null;
    }

    /**
     * Method.invoke ignores the receiver for a static method, so passing the Class object as the
     * receiver only works if the target method is static; any reflective error is dropped without
     * logging.
     */
    public static void initFcm(Context context) {
        if (!supportFcm()) {
            LetoTrace.d(TAG, "the sdk version is not support anti-addfiction!");
            return;
        }
        if (_letoFcmClass != null) {
            try {
                Method method = _letoFcmClass.getMethod("init", Context.class);
                method.invoke(_letoFcmClass, context);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Returns 0 when the module is absent, when the lookup fails or when the call throws. The
     * (int) cast unboxes the returned Integer, so a null return raises NullPointerException, which
     * is caught and also yields 0.
     */
    public static int getCertifictionStatus(Context context) {

        if (!supportFcm()) {
            LetoTrace.d(TAG, "the sdk version is not support anti-addfiction!");
            return 0;
        }

        if (_letoFcmClass != null) {
            try {
                Method method = _letoFcmClass.getMethod("getCertifictionStatus", Context.class);
                return (int) method.invoke(_letoFcmClass, context);
            } catch (Throwable e) {
            }
        }
        return 0;
    }

    /**
     * Unlike most checks, this one caches nothing, so each share call repeats the lookup. Only
     * ClassNotFoundException and NullPointerException are caught; any other Throwable from loading
     * or initialising the class reaches the caller.
     */
    public static boolean supportShare() {
        try {
            Class.forName(ShareManagerClass);
            return true;
        } catch (ClassNotFoundException e) {
            LetoTrace.i(TAG, "unsupport share");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same uncached pattern as supportShare, applied to the pay module class.
     */
    public static boolean supportPay() {
        try {
            Class.forName(PayMangerClass);
            return true;
        } catch (ClassNotFoundException e) {
            LetoTrace.i(TAG, "unsupport pay");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Tries both game center classes on every call until each is found, and returns true if either
     * one exists. For example, a build with only the older manager class returns true here but
     * false from supportNewGameCenter.
     */
    public static boolean supportGameCenter() {
        if (_gameCenterClass == null) {
            try {
                _gameCenterClass = Class.forName(GameCenterActivityClass);
            } catch (Throwable e) {
            }
        }
        if (_oldGameCenterClass == null) {
            try {
                _oldGameCenterClass = Class.forName(OldGameCenterManagerClass);
            } catch (Throwable e) {
            }
        }
        return _gameCenterClass != null || _oldGameCenterClass != null;
    }

    /**
     * Shares the _gameCenterClass cache with supportGameCenter, so whichever runs first fills it
     * for both.
     */
    public static boolean supportNewGameCenter() {
        if (_gameCenterClass == null) {
            try {
                _gameCenterClass = Class.forName(GameCenterActivityClass);
            } catch (Throwable e) {
            }
        }
        return _gameCenterClass != null;
    }

    public static boolean supportCGC() {
        if (_letoCgcClass == null) {
            try {
                _letoCgcClass = Class.forName(LetoCGCClass);
            } catch (Throwable e) {
            }
        }
        return _letoCgcClass != null;
    }

    /**
     * Both screens must load for this to return true; if only one loads, the found class stays
     * cached but the result is still false.
     */
    public static boolean supportCGCUI() {
        if (_competitiveGameCenterH5Class == null) {
            try {
                _competitiveGameCenterH5Class = Class.forName(CompetitiveGameCenterH5ActivityClass);
            } catch (Throwable e) {
            }
        }
        if (_competitiveGameCenterClass == null) {
            try {
                _competitiveGameCenterClass = Class.forName(CompetitiveGameCenterActivityClass);
            } catch (Throwable e) {
            }
        }

        return _competitiveGameCenterH5Class != null && _competitiveGameCenterClass != null;
    }

    public static boolean supportFeed() {
        if (_feedClass == null) {
            try {
                _feedClass = Class.forName(FeedManagerClass);
            } catch (Throwable e) {
            }
        }
        return _feedClass != null;
    }

    public static boolean supportAd() {
        if (_letoAdClass == null) {
            try {
                _letoAdClass = Class.forName(LetoAdClass);
            } catch (Throwable e) {
            }
        }
        return _letoAdClass != null;
    }

    /**
     * Uses _letoAdClass directly, and only supportAd sets that field, so supportAd must be called
     * first. Without it the null field raises NullPointerException, which is caught and printed,
     * and no init happens.
     */
    public static void initLetoAd(Context context) {
        try {
            Method method = _letoAdClass.getMethod("init", Context.class);
            method.invoke(_letoAdClass, context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the preload flag to the ad module's setAutoPreload; the same ordering rule as
     * initLetoAd applies.
     */
    public static void setAdPreloadMode(boolean pre) {
        try {
            Method method = _letoAdClass.getMethod("setAutoPreload", boolean.class);
            method.invoke(_letoAdClass, pre);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Same supportAd ordering rule; the boolean is boxed for invoke and matched to the primitive
     * boolean parameter.
     */
    public static void setAdInit(boolean init) {
        try {
            Method method = _letoAdClass.getMethod("setAdInit", boolean.class);
            method.invoke(_letoAdClass, init);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the share class a second time after supportShare has already found it, because share
     * lookups are not cached.
     */
    public static void initShare(Context context) {
        if (supportShare()) {
            try {
                Class shareClass = Class.forName(ShareManagerClass);
                Method method = shareClass.getMethod("init", Context.class);
                method.invoke(shareClass, context);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Runs without a supportPay check; if the module is missing, ClassNotFoundException is caught
     * and printed and nothing else happens.
     */
    public static void initPayManager(Context context) {
        try {
            Class payClass = Class.forName(PayMangerClass);
            Method method = payClass.getMethod("init", Context.class);
            method.invoke(payClass, context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the module's getInstance only for its side effect and discards the returned object.
     * Like the ad calls, it relies on supportCGC having filled _letoCgcClass first.
     */
    public static void initLetoCGC(Context context) {
        try {
            Method method = _letoCgcClass.getMethod("getInstance", Context.class);
            method.invoke(_letoCgcClass, context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts from 2, and that value is returned whenever the reflective call fails, including when
     * _letoCgcClass was never loaded; otherwise the module's int result is unboxed and returned.
     */
    public static int extraInitLetoCGC(Activity activity) {
        int result = 2;
        try {
            Method method = _letoCgcClass.getMethod("extraInit", Activity.class);
            result = (int) method.invoke(_letoCgcClass, activity);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Fetches the pay module's singleton through its static getInstance, then calls the instance
     * method isNewVersion on that object. A null instance, a missing method or any exception all
     * give false, and failures are not logged.
     */
    public static boolean isNewVersionOnPay(Context context) {
        if (!supportPay()) {
            LetoTrace.d(TAG, "the sdk version isnot support!");
            return false;
        }

        try {
            Class payClass = Class.forName(PayMangerClass);
            Method getInstance = payClass.getMethod("getInstance");
            Object payManager = getInstance.invoke(payClass);
            if (payManager == null) {
                return false;
            }

            Method method = payClass.getMethod("isNewVersion");
            return (boolean) method.invoke(payManager);
        } catch (Throwable e) {
        }

        return false;
    }

    /**
     * Uses the same getInstance-then-instance-call pattern as isNewVersionOnPay. The float amount
     * is boxed for invoke and unboxed to match the float.class parameter. Returns the module's own
     * boolean; false means unsupported, no instance or a failed call.
     */
    public static boolean startPay(Activity activity, IPayListener listener, float amount, PayResultBean payResult) {
        if (!supportPay()) {
            LetoTrace.d(TAG, "the sdk version isnot support!");
            return false;
        }

        try {
            Class payClass = Class.forName(PayMangerClass);
            Method getInstance = payClass.getMethod("getInstance");
            Object payManager = getInstance.invoke(payClass);
            if (payManager == null) {
                return false;
            }

            Method method = payClass.getMethod("startPay", Activity.class, IPayListener.class, float.class, PayResultBean.class);
            return (boolean) method.invoke(payManager, activity, listener, amount, payResult);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Forwards the four strings in the given order to the share module; nothing is returned and
     * failures are silent, so the caller gets no result from this method itself.
     */
    public static void shareToPlatform(Context context, SHARE_PLATFORM platform, ILetoShareListener listener, String first, String second, String third, String fourth) {
        LetoTrace.d(TAG, "shareToPlatform....");
        if (supportShare()) {
            try {
                Class shareClass = Class.forName(ShareManagerClass);
                Method method = shareClass.getMethod("shareToPlatform", Context.class, SHARE_PLATFORM.class, ILetoShareListener.class, String.class, String.class, String.class, String.class);
                method.invoke(shareClass, context, platform, listener, first, second, third, fourth);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * getMethod picks the overload by exact parameter types, so this String variant reaches only
     * the module's String, String overload. The File and Bitmap variants below differ only in that
     * type.
     */
    public static void shareImageToPlatform(Context context, SHARE_PLATFORM platform, ILetoShareListener listener, String image, String text) {
        LetoTrace.d(TAG, "shareToPlatform....");
        if (supportShare()) {
            try {
                Class shareClass = Class.forName(ShareManagerClass);
                Method method = shareClass.getMethod("shareImageToPlatform", Context.class, SHARE_PLATFORM.class, ILetoShareListener.class, String.class, String.class);
                method.invoke(shareClass, context, platform, listener, image, text);
            } catch (Throwable e) {
            }
        }
    }

    public static void shareImageToPlatform(Context context, SHARE_PLATFORM platform, ILetoShareListener listener, File file, String text) {
        LetoTrace.d(TAG, "shareToPlatform....");
        if (supportShare()) {
            try {
                Class shareClass = Class.forName(ShareManagerClass);
                Method method = shareClass.getMethod("shareImageToPlatform", Context.class, SHARE_PLATFORM.class, ILetoShareListener.class, File.class, String.class);
                method.invoke(shareClass, context, platform, listener, file, text);
            } catch (Throwable e) {
            }
        }
    }

    public static void shareImageToPlatform(Context context, SHARE_PLATFORM platform, ILetoShareListener listener, Bitmap bitmap, String text) {
        LetoTrace.d(TAG, "shareToPlatform....");
        if (supportShare()) {
            try {
                Class shareClass = Class.forName(ShareManagerClass);
                Method method = shareClass.getMethod("shareImageToPlatform", Context.class, SHARE_PLATFORM.class, ILetoShareListener.class, Bitmap.class, String.class);
                method.invoke(shareClass, context, platform, listener, bitmap, text);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Falls back to SHARE_SUPPORT.NONE both when the module is absent and when the call or the
     * cast fails.
     */
    public static SHARE_SUPPORT getShareSupport(Context context) {
        SHARE_SUPPORT ss;
        if (!supportShare()) {
            ss = SHARE_SUPPORT.NONE;
        } else {
            try {
                Class shareClass = Class.forName(ShareManagerClass);
                Method method = shareClass.getMethod("getShareSupport");
                ss = (SHARE_SUPPORT) method.invoke(shareClass);
            } catch (Throwable e) {
                ss = SHARE_SUPPORT.NONE;
            }
        }
        return ss;
    }

    /**
     * Relies on supportFeed both as the guard and as the step that fills _feedClass.
     */
    public static void startFeedActivity(Context context, String first, String second) {
        if (supportFeed()) {
            try {
                Method method = _feedClass.getMethod("startFeedActivity", Context.class, String.class, String.class);
                method.invoke(_feedClass, context, first, second);
            } catch (Throwable e) {
            }
        }
    }

    public static void startFeedActivity(Context context, String first, String second, String third) {
        if (supportFeed()) {
            try {
                Method method = _feedClass.getMethod("startFeedActivity", Context.class, String.class, String.class, String.class);
                method.invoke(_feedClass, context, first, second, third);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Requires API 23 or later. For example, on API 22 a toast is shown and false is returned
     * before any module check. The newer activity class is preferred and the older manager is used
     * only when it is absent. The result is true even if the reflective start throws, except on
     * the older path when getInstance returns null.
     */
    public static boolean startGameCenter(Context context, String first, String second, String third, String fourth) {
        if (Build.VERSION.SDK_INT < 23) {
            ToastUtil.s(context, context.getResources().getString(MResource.getIdByName(context, "R.string.leto_toast_the_system_version_low")));
            return false;
        }
        if (!supportGameCenter()) {
            LetoTrace.d(TAG, "the sdk version is not support!");
            return false;
        }

        if (_gameCenterClass != null) {
            try {
                Method method = _gameCenterClass.getMethod("start", Context.class, String.class, String.class, String.class);
                method.invoke(_gameCenterClass, context, first, second, third);
            } catch (Throwable e) {
            }
        } else if (_oldGameCenterClass != null) {
            // Order matters on the older path: the static init runs before getInstance, and
            // startGameCenter is then called on the returned instance rather than on the class.
            try {
                Method initMethod = _oldGameCenterClass.getMethod("init", Context.class);
                initMethod.invoke(_oldGameCenterClass, context);
                Method method = _oldGameCenterClass.getMethod("getInstance");
                Object mgm = method.invoke(_oldGameCenterClass);
                if (mgm == null) return false;
                method = _oldGameCenterClass.getMethod("startGameCenter", Context.class, String.class, String.class, String.class);
                method.invoke(mgm, context, first, second, third);
            } catch (Throwable e) {
            }
        }
        return true;
    }

    /**
     * A null or empty gameId is rejected before any module lookup. Once the module is present, the
     * result is true even if startH5Game throws, because that error is swallowed.
     */
    public static boolean startLiebaoH5Game(Context context, String gameId) {
        LetoTrace.d(TAG, "start h5:" + gameId);
        if (TextUtils.isEmpty(gameId)) {
            LetoTrace.d(TAG, "start h5 game id is null");
            return false;
        }

        if (supportLieBaoGame()) {
            try {
                Method method = _liebaoGameClass.getMethod("startH5Game", Context.class, String.class);
                method.invoke(_liebaoGameClass, context, gameId);
            } catch (Throwable e) {
            }
        } else {
            return false;
        }
        return true;
    }

    public static boolean supportLieBaoGame() {
        if (_liebaoGameClass == null) {
            try {
                _liebaoGameClass = Class.forName(LieBaoGameClass);
            } catch (Throwable e) {
            }
        }
        return _liebaoGameClass != null;
    }

    /**
     * Registers the module's callbacks with the given context only when supportLieBaoGame finds
     * the class; otherwise it does nothing.
     */
    public static void initLiebaoCallback(Context context) {
        LetoTrace.d(TAG, "initLiebaoCallback");
        if (supportLieBaoGame()) {
            try {
                Method method = _liebaoGameClass.getMethod("initCallback", Context.class);
                method.invoke(_liebaoGameClass, context);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Passes openId through unchanged; any failure in the module call is dropped silently.
     */
    public static void restoreLiebaoAccount(Context context, String openId) {
        LetoTrace.d(TAG, "restoreLiebaoAccount");
        if (supportLieBaoGame()) {
            try {
                Method method = _liebaoGameClass.getMethod("restoreGameAccount", Context.class, String.class);
                method.invoke(_liebaoGameClass, context, openId);
            } catch (Throwable e) {

            }
        }
    }

    public static boolean supportMulTabGameCenter() {
        if (_tabGameCenterClass == null) {
            try {
                _tabGameCenterClass = Class.forName(GameCenterTabActivityClass);
            } catch (Throwable e) {
            }
        }
        return _tabGameCenterClass != null;
    }

    /**
     * Follows the same API 23 gate and swallow-and-return-true pattern as startGameCenter, but
     * only the tab activity class is tried.
     */
    public static boolean startMulTabGameCenter(Context context, String first, String second, String third, String fourth) {
        if (Build.VERSION.SDK_INT < 23) {
            ToastUtil.s(context, context.getResources().getString(MResource.getIdByName(context, "R.string.leto_toast_the_system_version_low")));
            return false;
        }
        if (!supportMulTabGameCenter()) {
            LetoTrace.d(TAG, "the sdk version is not support!");
            return false;
        }
        if (_tabGameCenterClass != null) {
            try {
                Method method = _tabGameCenterClass.getMethod("start", Context.class, String.class, String.class, String.class);
                method.invoke(_tabGameCenterClass, context, first, second, third);
            } catch (Throwable e) {
            }
        }
        return true;
    }

    /**
     * Returns false only when the module class is missing; a failed removeAllCallBack call still
     * returns true.
     */
    public static boolean removeLibaoAllCallBack() {
        LetoTrace.d(TAG, "removeLibaoAllCallback");
        if (supportLieBaoGame()) {
            try {
                Method method = _liebaoGameClass.getMethod("removeAllCallBack");
                method.invoke(_liebaoGameClass);
            } catch (Throwable e) {
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Gated by supportGameCenter, which can pass on the older manager alone. The H5 activity class
     * is then loaded separately, and if it is absent the error is swallowed, so nothing starts and
     * nothing is reported.
     */
    public static void startGameCenterH5(Context context) {
        if (Build.VERSION.SDK_INT < 23) {
            ToastUtil.s(context, context.getResources().getString(MResource.getIdByName(context, "R.string.leto_toast_the_system_version_low")));
            return;
        }
        if (!supportGameCenter()) {
            LetoTrace.d(TAG, "the sdk version is not support!");
            return;
        }

        try {
            Class c = Class.forName(GameCenterH5ActivityClass);
            Method method = c.getMethod("start", Context.class);
            method.invoke(c, context);
        } catch (Throwable e) {
        }
    }

    /**
     * supportCGCUI requires both competitive screens, so this native start is refused if only the
     * H5 class is missing, and the H5 start below is refused in the mirror case.
     */
    public static void startCompetitiveGameCenter(Context context) {
        if (Build.VERSION.SDK_INT < 23) {
            ToastUtil.s(context, context.getResources().getString(MResource.getIdByName(context, "R.string.leto_toast_the_system_version_low")));
            return;
        }
        if (!supportCGCUI()) {
            LetoTrace.d(TAG, "the sdk version does not support competitive game center!");
            return;
        }

        try {
            Method method = _competitiveGameCenterClass.getMethod("start", Context.class);
            method.invoke(_competitiveGameCenterClass, context);
        } catch (Throwable e) {
        }
    }

    public static void startCompetitiveGameCenterH5(Context context) {
        if (Build.VERSION.SDK_INT < 23) {
            ToastUtil.s(context, context.getResources().getString(MResource.getIdByName(context, "R.string.leto_toast_the_system_version_low")));
            return;
        }

        if (!supportCGCUI()) {
            LetoTrace.d(TAG, "the sdk version does not support competitive game center!");
            return;
        }

        try {
            Method method = _competitiveGameCenterH5Class.getMethod("start", Context.class);
            method.invoke(_competitiveGameCenterH5Class, context);
        } catch (Throwable e) {
        }
    }
}
