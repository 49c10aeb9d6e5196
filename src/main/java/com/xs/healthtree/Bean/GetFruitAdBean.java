/*
 * Reply with a string status, a message and one DataBean of thirteen string fields. These cover
 * urls, ids, a title, the link_ triple, issue and answer text, and the man_ values.
 */
package com.xs.healthtree.Bean;

public class GetFruitAdBean {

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
         * Every field is a string, including the count-like man_num and man_get. Parse them before
         * doing sums, and expect null wherever the reply omits a key.
         */
        private String url;
        private String id;
        private String o_aid;
        private String share_url;
        private String title;
        private String types;
        /**
         * link_url, link_title and link_id arrive as three separate strings in the same DataBean.
         */
        private String link_url;
        private String link_title;
        private String link_id;
        private String answer;
        private String issue;
        private String man_num;
        private String man_get;

        public String getUrl() {
            return url;
        }

        public String getId() {
            return id;
        }

        public String getO_aid() {
            return o_aid;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getTitle() {
            return title;
        }

        public String getTypes() {
            return types;
        }

        public String getLink_url() {
            return link_url;
        }

        public String getLink_title() {
            return link_title;
        }

        public String getLink_id() {
            return link_id;
        }

        public String getAnswer() {
            return answer;
        }

        public String getIssue() {
            return issue;
        }

        public String getMan_num() {
            return man_num;
        }

        public String getMan_get() {
            return man_get;
        }
    }
}
