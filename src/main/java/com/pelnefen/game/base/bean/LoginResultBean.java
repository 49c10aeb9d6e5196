/*
 * A mutable pair of member id and nickname. Both are strings that stay null until set, and mem_id
 * is held as text rather than a number.
 */
package com.pelnefen.game.base.bean;

/**
 * 游戏账号同步结果
 */
public class LoginResultBean {
    private String mem_id;
    private String nickname;

    public String getMem_id() {
        return mem_id;
    }

    public void setMem_id(String mem_id) {
        this.mem_id = mem_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
