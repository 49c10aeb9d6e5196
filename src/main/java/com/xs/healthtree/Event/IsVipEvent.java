/*
 * Immutable holder of three strings. The constructor takes them in the order aid, brand, num,
 * which is the order callers must follow.
 */
package com.xs.healthtree.Event;

public class IsVipEvent {
    private String aid;

    public String getAid() {
        return aid;
    }

    public String getBrand() {
        return brand;
    }

    private String brand;
    private String num;

    public IsVipEvent(String aid, String brand, String num) {
        this.aid = aid;
        this.brand = brand;
        this.num = num;
    }

    public String getNum() {
        return num;
    }
}
