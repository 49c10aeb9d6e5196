package com.vallavan.lib.leto.api.payment;

/**
 * 支付回调，交给支付模块（本项目不含该模块）
 */
public interface IPayListener {
}
