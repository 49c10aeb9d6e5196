/*
 * Holds the number, aid, type, brand and brandTag strings given to its constructor; with no
 * setters, they are only read back through the getters.
 */
package com.xs.healthtree.model;

public class Water {
    private String number;
    private String aid;
    private String type;
    private String brand;
    private String brandTag;
    private int status;

    public Water(String number, String aid, String type, String brand, String brandTag) {
        this.number = number;
        this.aid = aid;
        this.type = type;
        this.brand = brand;
        this.brandTag = brandTag;
    }

    public String getBrandTag() {
        return brandTag;
    }

    public String getNumber() {
        return number;
    }

    public String getAid() {
        return aid;
    }

    public String getType() {
        return type;
    }

    public String getBrand() {
        return brand;
    }
}
