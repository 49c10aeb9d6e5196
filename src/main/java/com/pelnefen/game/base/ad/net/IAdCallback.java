/*
 * Ad request result: a list of MgcAdBean on success, or an int code with a message.
 */
package com.pelnefen.game.base.ad.net;

import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;

import java.util.List;

public interface IAdCallback {
    void onSuccess(List<MgcAdBean> adBeans);

    void onFail(int code, String msg);
}
