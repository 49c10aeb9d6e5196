/*
 * Reply holding an int status, a message and a plain list of strings in data, which stays null
 * when absent.
 */
package com.xs.healthtree.Bean;

import java.util.List;

public class TreeNoticeBean {

    private int status;
    private String msg;
    private List<String> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getData() {
        return data;
    }
}
