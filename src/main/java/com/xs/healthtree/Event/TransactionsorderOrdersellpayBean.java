/*
 * Despite its name, a message like TransactionsorderApplyEvent: status and id are set once, and
 * only id is readable.
 */
package com.xs.healthtree.Event;

public class TransactionsorderOrdersellpayBean {
    private String status;
    private String id;

    public TransactionsorderOrdersellpayBean(String status, String id) {
        this.status = status;
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
