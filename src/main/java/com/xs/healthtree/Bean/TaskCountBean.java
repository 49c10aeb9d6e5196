/*
 * Holds an int status and data with five int counters: all_num, see_num, pic_num, w_all and
 * is_market. Being primitives, an absent counter reads 0, so absence cannot be told apart from
 * zero.
 */
package com.xs.healthtree.Bean;

public class TaskCountBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int all_num;
        private int see_num;
        private int pic_num;
        private int w_all;
        private int is_market;

        public int getAll_num() {
            return all_num;
        }

        public int getSee_num() {
            return see_num;
        }

        public int getPic_num() {
            return pic_num;
        }

        public int getW_all() {
            return w_all;
        }

        public int getIs_market() {
            return is_market;
        }
    }
}
