/*
 * Minimal reply that BaseStringCallback reads for its status 101 check; a missing status reads as
 * 0.
 */
package com.xs.healthtree.Bean;

public class EmptyBean {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
