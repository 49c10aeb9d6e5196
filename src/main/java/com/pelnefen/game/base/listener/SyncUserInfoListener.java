/*
 * Reports account sync or exit: a bean on success, a code and message on failure.
 */
package com.pelnefen.game.base.listener;

import com.pelnefen.game.base.bean.LoginResultBean;

public interface SyncUserInfoListener {
    void onSuccess(LoginResultBean loginResultBean);

    void onFail(String code, String message);
}
