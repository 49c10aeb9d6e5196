package com.pelnefen.game.base.ad.bean.mgc;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable video description: VAST XML and a video url as separate fields, display fields, end
 * content, two tracker lists, progress-mark trackers and an optional VideoExt. Unset strings and
 * lists stay null, and numbers stay 0.
 */
public class VideoBean {
    public int xmltype;
    public String vastxml;
    public String videourl;
    public String iconurl;
    public String title;
    public String desc;
    /**
     * A long, while width and height are ints. This class sets no unit.
     */
    public long duration;
    public int width;
    public int height;
    /**
     * End content exists both here and in ext, which has its own endhtml. The two are set
     * independently and never synced.
     */
    public String endhtml;
    public String endimg;
    public String endurl;
    public List<String> sptrackers;
    public List<String> cptrackers;
    /**
     * Starts empty and has a getter but no setter, so entries are added to the returned list
     * rather than the list being replaced.
     */
    public List<PlayPercentage> playPercentage = new ArrayList<>();
    /**
     * Null until setExt is called.
     */
    public VideoExt ext;

    public void setXmltype(int xmltype) {
        this.xmltype = xmltype;
    }

    public void setVastxml(String vastxml) {
        this.vastxml = vastxml;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setEndhtml(String endhtml) {
        this.endhtml = endhtml;
    }

    public void setEndimg(String endimg) {
        this.endimg = endimg;
    }

    public void setEndurl(String endurl) {
        this.endurl = endurl;
    }

    public void setSptrackers(List<String> sptrackers) {
        this.sptrackers = sptrackers;
    }

    public void setCptrackers(List<String> cptrackers) {
        this.cptrackers = cptrackers;
    }

    public List<PlayPercentage> getPlayPercentage() {
        return playPercentage;
    }

    public void setExt(VideoExt ext) {
        this.ext = ext;
    }
}
