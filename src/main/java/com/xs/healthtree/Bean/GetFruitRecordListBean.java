/*
 * Reply listing records, each with a msg, a create_time and a num, all strings.
 */
package com.xs.healthtree.Bean;

import java.util.List;

public class GetFruitRecordListBean {

    private String status;
    private String msg;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * This per-record msg is separate from the reply-level msg above;
         * getData().get(i).getMsg() reads the record's own text.
         */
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
