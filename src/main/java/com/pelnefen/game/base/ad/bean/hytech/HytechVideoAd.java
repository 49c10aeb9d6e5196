package com.pelnefen.game.base.ad.bean.hytech;

import java.util.List;

/**
 * A read-only video ad record holding display fields, click and deep-link targets, and monitor URL
 * lists for impressions, clicks, timed video impressions and download or install stages. With no
 * setters or constructors, values arrive only through direct field writes, and every string or
 * list may be null.
 */
public class HytechVideoAd {
    private String url;
    private String title;
    private String desc;
    private String video_logo;
    private String logo_url;
    private String c_url;
    private String dp_url;
    /**
     * duration, width and height are plain ints that stay 0 when absent, so check them before
     * dividing by them.
     */
    private int duration;
    private int width;
    private int height;
    private List<String> dp_clk;
    private List<String> clk;
    private List<String> imp;
    /**
     * Unlike the flat imp list, each entry pairs a time with its own URL list.
     */
    private List<VideoImpBean> video_imp;
    private List<String> download_begin_monitor;
    private List<String> download_end_monitor;
    private List<String> installation_begin_monitor;
    private List<String> installation_end_monitor;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getVideo_logo() {
        return video_logo;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public String getC_url() {
        return c_url;
    }

    public String getDp_url() {
        return dp_url;
    }

    public int getDuration() {
        return duration;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public List<String> getDp_clk() {
        return dp_clk;
    }

    public List<String> getClk() {
        return clk;
    }

    public List<String> getImp() {
        return imp;
    }

    public List<VideoImpBean> getVideo_imp() {
        return video_imp;
    }

    public List<String> getDownload_begin_monitor() {
        return download_begin_monitor;
    }

    public List<String> getDownload_end_monitor() {
        return download_end_monitor;
    }

    public List<String> getInstallation_begin_monitor() {
        return installation_begin_monitor;
    }

    public List<String> getInstallation_end_monitor() {
        return installation_end_monitor;
    }

    /**
     * time is a plain int whose unit this class does not state. imp_url may be null.
     */
    public static class VideoImpBean {
        private int time;
        private List<String> imp_url;

        public int getTime() {
            return time;
        }

        public List<String> getImp_url() {
            return imp_url;
        }
    }
}
