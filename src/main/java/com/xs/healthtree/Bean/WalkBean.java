/*
 * Holds openid, user_id, step and token as Strings with getters only; step arrives as text, not a
 * number.
 */
package com.xs.healthtree.Bean;

public class WalkBean {

    private String openid;
    private String user_id;
    private String step;
    private String token;

    public String getOpenid() {
        return openid;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getStep() {
        return step;
    }

    public String getToken() {
        return token;
    }
}
