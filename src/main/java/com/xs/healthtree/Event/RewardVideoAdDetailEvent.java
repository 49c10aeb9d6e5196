/*
 * Bundles a leader token, an int type and a check flag; the one constructor sets all three, and
 * setters can change each later.
 */
package com.xs.healthtree.Event;

/**
 * 激励视频广告详情
 */

public class RewardVideoAdDetailEvent {

    private String leader_token;

    /**
     * Stored as given; no range check is made on the value.
     */
    private int type;

    //是否需要去校验
    private boolean isDoCheck;

    /**
     * @param leader_token  推广token
     */
    public RewardVideoAdDetailEvent(String leader_token, int type,boolean isDoCheck) {
        this.leader_token = leader_token;
        this.type=type;
        this.isDoCheck=isDoCheck;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isDoCheck() {
        return isDoCheck;
    }

    /**
     * Pairs with isDoCheck as the bean-style accessor for the isDoCheck field.
     */
    public void setDoCheck(boolean doCheck) {
        isDoCheck = doCheck;
    }

    public String getLeader_token() {
        return leader_token;
    }

    public void setLeader_token(String leader_token) {
        this.leader_token = leader_token;
    }
}
