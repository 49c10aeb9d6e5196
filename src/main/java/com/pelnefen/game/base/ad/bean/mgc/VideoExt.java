/*
 * A plain mutable holder: a preview image url, end page html, image, icon, title, description,
 * button text and button url, plus two long counts. All fields are public, so the setters are
 * optional. Unset strings stay null and the counts stay 0.
 */
package com.pelnefen.game.base.ad.bean.mgc;

/**
 * 视频播放完毕后的底页
 */
public class VideoExt {
    public String preimgurl;
    public String endhtml;
    public String endimgurl;
    public String endiconurl;
    public String endtitle;
    public String enddesc;
    public String endbuttonurl;
    public String endbutton;
    /**
     * Both are longs, so neither count can hold a fractional value.
     */
    public long endcomments;
    public long endrating;

    public void setPreimgurl(String preimgurl) {
        this.preimgurl = preimgurl;
    }

    public void setEndhtml(String endhtml) {
        this.endhtml = endhtml;
    }

    public void setEndimgurl(String endimgurl) {
        this.endimgurl = endimgurl;
    }

    public void setEndiconurl(String endiconurl) {
        this.endiconurl = endiconurl;
    }

    public void setEndtitle(String endtitle) {
        this.endtitle = endtitle;
    }

    public void setEnddesc(String enddesc) {
        this.enddesc = enddesc;
    }

    public void setEndbuttonurl(String endbuttonurl) {
        this.endbuttonurl = endbuttonurl;
    }

    public void setEndbutton(String endbutton) {
        this.endbutton = endbutton;
    }

    public void setEndcomments(long endcomments) {
        this.endcomments = endcomments;
    }

    public void setEndrating(long endrating) {
        this.endrating = endrating;
    }
}
