/*
 * Holds a response whose payload has five text fields plus a list of ListBean entries, each with
 * headimgurl, nickname and create_time. Only getters exist, so callers reach the entries through
 * getData().getList() and must handle null at each step.
 */
package com.xs.healthtree.Bean;

import java.util.List;

public class HealthyLeaderBean {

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

    public static class DataBean {

        /**
         * pic and img, further down, are separate fields, and nothing here relates them.
         */
        private String pic;
        private String title;
        private String text;
        private String code;
        private String img;
        private List<ListBean> list;

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public String getCode() {
            return code;
        }

        public String getImg() {
            return img;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String headimgurl;
            private String nickname;
            /**
             * create_time is a String and is not parsed or validated here, so sorting by it
             * compares text, not time.
             */
            private String create_time;

            public String getHeadimgurl() {
                return headimgurl;
            }

            public String getNickname() {
                return nickname;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
