/*
 * Holds an int status, a message and data with a list of records plus amount, adcoin and nickname
 * strings. Each record has msg, create_time and num strings.
 */
package com.xs.healthtree.Bean;

import java.util.List;

public class TixianRecordBean {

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

        private List<ListBean> list;
        private String amount;
        private String adcoin;
        private String nickname;

        public List<ListBean> getList() {
            return list;
        }

        public String getAmount() {
            return amount;
        }

        public String getAdcoin() {
            return adcoin;
        }

        public String getNickname() {
            return nickname;
        }

        /**
         * Same three fields as NutrientRecordBean's DataBean, but a separate type, so code for one
         * cannot take the other without conversion.
         */
        public static class ListBean {
            private String msg;
            private String create_time;
            private String num;

            public String getMsg() {
                return msg;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getNum() {
                return num;
            }
        }
    }
}
