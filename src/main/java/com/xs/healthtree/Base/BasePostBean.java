/*
 * Holds the client type, version and channel name set by the caller; any field left unset stays
 * null.
 */
package com.xs.healthtree.Base;

/**
 * 每个请求的 is_app 参数：客户端类型、版本、渠道，转成 json 提交。
 */
public class BasePostBean {
    private String app;
    private String version;
    private String channelName;

    public void setApp(String app) {
        this.app = app;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
}
