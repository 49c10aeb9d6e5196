/*
 * Reply whose data is a plain string, so a reply whose data is an object or array fails to parse
 * into it.
 */
package com.xs.healthtree.Bean;

public class EmptyStrDataBean {

    private int status;
    private String msg;
    private String data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
