/*
 * Validates the user id, saves it with the nickname through LoginManager and reports to the
 * optional listener; exit clears every stored value.
 */
package com.vallavan.lib.leto;

import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.listener.SyncUserInfoListener;
import com.pelnefen.game.base.login.LoginManager;

/**
 * 把应用用户同步为游戏账号。没有游戏服务器分配会员id，会员id即应用用户id
 */
@Keep
public class MgcAccountManager {

    public static void syncAccount(Context context, String userId, String mobile, String nickname, String avatar,
                                   boolean autoLogin, SyncUserInfoListener listener) {
        // An empty or null id fails with code "-1" and returns before saving, so any earlier login
        // stays in place.
        if (TextUtils.isEmpty(userId)) {
            if (listener != null)
                listener.onFail("-1", "user id is empty");
            return;
        }
        LoginResultBean bean = new LoginResultBean();
        bean.setMem_id(userId);
        bean.setNickname(nickname);
        // The values are saved before the listener runs, so onSuccess can read them back.
        LoginManager.saveLoginInfo(context, userId, bean);
        if (listener != null)
            listener.onSuccess(bean);
    }

    public static void exitAccount(Context context, SyncUserInfoListener listener) {
        // Clearing always reports success, with an empty bean.
        LoginManager.clear(context);
        if (listener != null)
            listener.onSuccess(new LoginResultBean());
    }
}
