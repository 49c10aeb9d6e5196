package com.pelnefen.game.base.bean;

/**
 * Plain public fields describing one app download, all null until assigned.
 */
public class TmDownloadTask {
    public String appName;
    public String apkUrl;
    public String appIcon;
    public String packageName;
    public String desc;
}
