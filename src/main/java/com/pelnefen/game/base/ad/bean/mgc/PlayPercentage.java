/*
 * Pairs an int progress mark with its URL list. The list is stored as passed, not copied, and may
 * be null.
 */
package com.pelnefen.game.base.ad.bean.mgc;

import java.util.List;

/**
 * 视频播放到某一进度时要上报的监控链接
 */
public class PlayPercentage {
    public int percentage;
    public List<String> urls;

    public PlayPercentage(int percentage, List<String> urls) {
        this.percentage = percentage;
        this.urls = urls;
    }
}
