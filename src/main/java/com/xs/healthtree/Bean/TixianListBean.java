/*
 * Holds an int status, a message and data with a list of options plus many text values, such as
 * con, nickname, adcoin, cash_money, amount, money and use_money. Each option has a choose flag,
 * is_show, info, money, an int id, show_msg and adcoin. The choose flag is the one value here with
 * a setter, so it can change after the object is filled.
 */
package com.xs.healthtree.Bean;

import java.util.List;

public class TixianListBean {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null when absent; check it before iterating or indexing.
         */
        private List<ListBean> list;
        private String con;
        private String nickname;
        private String adcoin;
        private String cash_money;
        private String cash_msg;
        private String helpcash;
        private String text;
        /**
         * amount, money, use_money and the other money-like values are Strings; parse them before
         * comparing, since comparing the text puts "10" before "9".
         */
        private String amount;
        private String money;
        private String use_money;
        private String jd_text;
        private String jd_sum;
        private String img;

        public List<ListBean> getList() {
            return list;
        }

        public String getCon() {
            return con;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAdcoin() {
            return adcoin;
        }

        public String getCash_money() {
            return cash_money;
        }

        public String getCash_msg() {
            return cash_msg;
        }

        public String getHelpcash() {
            return helpcash;
        }

        public String getText() {
            return text;
        }

        public String getAmount() {
            return amount;
        }

        public String getMoney() {
            return money;
        }

        public String getUse_money() {
            return use_money;
        }

        public String getJd_text() {
            return jd_text;
        }

        public String getJd_sum() {
            return jd_sum;
        }

        public String getImg() {
            return img;
        }

        public static class ListBean {

            /**
             * Defaults to false for every option until setChoose changes it. Lists share the same
             * option objects rather than copies, so a change made through one reference shows
             * through every other.
             */
            private boolean choose;
            /**
             * is_show and id are ints, so both read 0 when absent.
             */
            private int is_show;
            private String info;
            private String money;
            private int id;
            private String show_msg;
            private String adcoin;

            public boolean isChoose() {
                return choose;
            }

            /**
             * The only setter in these beans. It changes this option alone; keeping a single
             * option chosen is up to the caller.
             */
            public void setChoose(boolean choose) {
                this.choose = choose;
            }

            public int getIs_show() {
                return is_show;
            }

            public String getInfo() {
                return info;
            }

            public String getMoney() {
                return money;
            }

            public int getId() {
                return id;
            }

            public String getShow_msg() {
                return show_msg;
            }

            public String getAdcoin() {
                return adcoin;
            }
        }
    }
}
