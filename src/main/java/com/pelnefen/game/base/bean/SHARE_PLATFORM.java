package com.pelnefen.game.base.bean;

/**
 * Two share targets. Code switching on this type sees only these constants.
 */
public enum SHARE_PLATFORM {
    WEIXIN,
    WEIXIN_CIRCLE
}
