/*
 * Reply with an int status and data holding one int type. There is no message, and absent numbers
 * read as 0.
 */
package com.xs.healthtree.Bean;

public class EmptyTypeBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int type;

        public int getType() {
            return type;
        }
    }
}
