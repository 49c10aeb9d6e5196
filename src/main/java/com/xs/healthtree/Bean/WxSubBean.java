/*
 * Reply with status, message and a DataBean of three strings, pic, title and text, the same shape
 * as WxGroupBean without img.
 */
package com.xs.healthtree.Bean;

public class WxSubBean {

    private String status;
    private String msg;
    /**
     * Null if the reply omits data, since no default is assigned.
     */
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

        private String pic;
        private String title;
        private String text;

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }
    }
}
