package com.pelnefen.game.base.bean;

/**
 * Either NONE or UMENG. No other share backend is listed.
 */
public enum SHARE_SUPPORT {
    NONE,
    UMENG
}
