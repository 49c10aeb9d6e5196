/*
 * Holds a list of plain strings inside data under an int status. Data and list are null when
 * absent.
 */
package com.xs.healthtree.Bean;

import java.util.List;

public class ProductionSearchWordBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<String> list;

        public List<String> getList() {
            return list;
        }
    }
}
