/*
 * Immutable bundle of six string values, fixed at construction and read through getters; they are
 * stored as given, without parsing or validation.
 */
package com.xs.healthtree.Event;

public class PostCanClickEvent {

    private String isGroup, isFollow, isAddress, isCode, isCodeDay;
    private String is_amd;

    /**
     * All six parameters are Strings taken by position, in the order isGroup, isFollow, isAddress,
     * isCode, isCodeDay, is_amd, so a misordered call still compiles.
     */
    public PostCanClickEvent(String isGroup, String isFollow, String isAddress, String isCode,String isCodeDay, String is_amd) {
        this.isGroup = isGroup;
        this.isFollow = isFollow;
        this.isAddress = isAddress;
        this.isCode = isCode;
        this.isCodeDay=isCodeDay;
        this.is_amd = is_amd;
    }

    public String getIs_amd() {
        return is_amd;
    }

    public String getIsCodeDay() {
        return isCodeDay;
    }

    public String getIsGroup() {
        return isGroup;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public String getIsAddress() {
        return isAddress;
    }

    public String getIsCode() {
        return isCode;
    }


}
