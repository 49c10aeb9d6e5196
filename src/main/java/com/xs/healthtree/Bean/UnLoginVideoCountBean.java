/*
 * Reply with an int status and a DataBean pairing two int counters, see and num, with message
 * strings seemsg and nummsg.
 */
package com.xs.healthtree.Bean;

public class UnLoginVideoCountBean {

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
         * Both counters are primitives, so a missing value reads as 0 rather than null.
         */
        private int see;
        private int num;
        private String seemsg;
        private String nummsg;

        public int getSee() {
            return see;
        }

        public int getNum() {
            return num;
        }

        public String getSeemsg() {
            return seemsg;
        }

        public String getNummsg() {
            return nummsg;
        }
    }
}
