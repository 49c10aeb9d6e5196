package com.vallavan.lib.leto.api.bean;

/**
 * 支付结果，交给支付模块（本项目不含该模块）
 */
public class PayResultBean {
}
