/*
 * Holds an int status and data with beans and price, both Strings that read null when absent and
 * need parsing before any arithmetic.
 */
package com.xs.healthtree.Bean;

public class SelfCaifuBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String beans;
        private String price;

        public String getBeans() {
            return beans;
        }

        public String getPrice() {
            return price;
        }
    }
}
