/*
 * The outer class has no members and only groups two unrelated response types. MarketIndexBean's
 * payload is one summary record with a price history list, and MarketIndexList's payload is a list
 * of trade entries. Each has its own nested DataBean, so code must qualify which one it means, for
 * example MarketBean.MarketIndexList.DataBean. All fields are read through getters only.
 */
package com.xs.healthtree.Bean;

import java.util.List;

public class MarketBean {

    /**
     * Has no msg field, unlike MarketIndexList.
     */
    public static class MarketIndexBean {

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
             * Held as a String despite the list-like name, and nothing here parses it.
             */
            private String transactionslist;
            private String transactionsnolist;
            private String ad;
            private String gso;
            private String sum_gso;
            /**
             * gvv and total_gvv, like gso and sum_gso, are separate fields; nothing here derives
             * one from the other.
             */
            private String gvv;
            private String total_gvv;
            /**
             * Prices and values are Strings, so parse them before comparing today_price with
             * yesterday_price or tomorrow_price.
             */
            private String today_price;
            private String today_value;
            private String beans;
            /**
             * day and order_num are the only ints here, so they read 0 when unset.
             */
            private int day;
            private String tomorrow_price;
            private String yesterday_price;
            private String my_beans;
            private int order_num;
            /**
             * Each entry pairs a price with a date_time, both as text, and no ordering is enforced
             * here.
             */
            private List<ListBean> list;

            public String getTransactionslist() {
                return transactionslist;
            }

            public String getTransactionsnolist() {
                return transactionsnolist;
            }

            public String getAd() {
                return ad;
            }

            public String getGso() {
                return gso;
            }

            public String getSum_gso() {
                return sum_gso;
            }

            public String getGvv() {
                return gvv;
            }

            public String getTotal_gvv() {
                return total_gvv;
            }

            public String getToday_price() {
                return today_price;
            }

            public String getToday_value() {
                return today_value;
            }

            public String getBeans() {
                return beans;
            }

            public int getDay() {
                return day;
            }

            public String getTomorrow_price() {
                return tomorrow_price;
            }

            public String getYesterday_price() {
                return yesterday_price;
            }

            public String getMy_beans() {
                return my_beans;
            }

            public int getOrder_num() {
                return order_num;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {

                private String price;
                private String date_time;

                public String getPrice() {
                    return price;
                }

                public String getDate_time() {
                    return date_time;
                }
            }
        }
    }

    /**
     * Its payload is a list of records, so getData() may return null or an empty list.
     */
    public static class MarketIndexList {

        private int status;
        private String msg;
        private List<DataBean> data;

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String id;
            private String headimgurl;
            private String nickname;
            /**
             * buy_num, buy_price and price are all text, and buy_price and price are distinct
             * fields.
             */
            private String buy_num;
            private String buy_price;
            private String price;
            /**
             * update_time is a String, so sorting by it compares text.
             */
            private String update_time;

            public String getId() {
                return id;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }

            public String getNickname() {
                return nickname;
            }

            public String getBuy_num() {
                return buy_num;
            }

            public String getBuy_price() {
                return buy_price;
            }

            public String getPrice() {
                return price;
            }

            public String getUpdate_time() {
                return update_time;
            }
        }
    }
}
