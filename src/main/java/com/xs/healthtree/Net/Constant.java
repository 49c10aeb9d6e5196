/*
 * A process-wide mutable static that any screen can set. It starts over at its initial value
 * whenever the process restarts.
 */
package com.xs.healthtree.Net;

/**
 * 微信回调（WXEntryActivity）据此区分拉起来源："login"、"bindWx"、"ddz"、"dzdz"、"gdd"，处理后清空。
 */
public class Constant {
    public static String JUMP_TYPE = "";
}
