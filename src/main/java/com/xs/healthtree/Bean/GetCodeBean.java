/*
 * Reply with only a string status and a message.
 */
package com.xs.healthtree.Bean;

public class GetCodeBean {

    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
