/*
 * Holds a response with a money string and a list of ListBean records carrying mobile,
 * create_time, num and headimgurl. ListBean and DataBean are both static nested classes of this
 * type. It is distinct from the HotListBean nested in GetHomeTreeBean.
 */
package com.xs.healthtree.Bean;

import java.util.List;

public class HotListBean {

    private String status;
    private String msg;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class ListBean {

        private String mobile;
        private String create_time;
        private String num;
        private String headimgurl;

        public String getMobile() {
            return mobile;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getNum() {
            return num;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }
    }

    public static class DataBean {

        private String money;
        /**
         * May be null or empty; check it before iterating.
         */
        private List<ListBean> list;

        public String getMoney() {
            return money;
        }

        public List<ListBean> getList() {
            return list;
        }
    }
}
