/*
 * Holds an int status at the outer level and a separate String status inside DataBean.
 */
package com.xs.healthtree.Bean;

public class IsShowMineTradeBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Unrelated to the outer int status; read it through getData().getStatus().
         */
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
