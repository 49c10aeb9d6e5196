/*
 * Same fields as RewardVideoEvent, a leader_token and an int type fixed at construction, but a
 * separate, unrelated type.
 */
package com.xs.healthtree.Event;

public class RewardVideoTaskEvent {
    private String leader_token;
    private int type;

    public RewardVideoTaskEvent(String leader_token, int type) {
        this.leader_token = leader_token;
        this.type = type;
    }

    public String getLeader_token() {
        return leader_token;
    }

    public int getType() {
        return type;
    }
}
