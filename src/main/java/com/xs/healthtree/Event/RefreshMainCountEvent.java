/*
 * Mutable carrier of five int counters, built by one of three constructors depending on how much
 * data the caller has. Any field a constructor omits keeps Java's default of 0, and every field
 * has a setter.
 */
package com.xs.healthtree.Event;

public class RefreshMainCountEvent {
    private int totalCount;

    private int see_num;
    private int pic_num;
    private int w_all;

    private int is_market;

    /**
     * Only totalCount is set; see_num, pic_num, w_all and is_market stay 0, so a reader cannot
     * tell an omitted value from a real zero.
     */
    public RefreshMainCountEvent(int totalCount) {
        this.totalCount = totalCount;
    }

    public RefreshMainCountEvent(int totalCount, int see_num, int pic_num, int w_all,int is_market) {
        this.totalCount = totalCount;
        this.see_num = see_num;
        this.pic_num = pic_num;
        this.w_all = w_all;
        this.is_market=is_market;
    }

    /**
     * Sets totalCount and is_market only; see_num, pic_num and w_all default to 0.
     */
    public RefreshMainCountEvent(int totalCount, int is_market) {
        this.totalCount = totalCount;
        this.is_market=is_market;
    }

    public int getSee_num() {
        return see_num;
    }

    public void setSee_num(int see_num) {
        this.see_num = see_num;
    }

    public int getPic_num() {
        return pic_num;
    }

    public void setPic_num(int pic_num) {
        this.pic_num = pic_num;
    }

    public int getW_all() {
        return w_all;
    }

    public void setW_all(int w_all) {
        this.w_all = w_all;
    }

    public int getIs_market() {
        return is_market;
    }

    public void setIs_market(int is_market) {
        this.is_market = is_market;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
