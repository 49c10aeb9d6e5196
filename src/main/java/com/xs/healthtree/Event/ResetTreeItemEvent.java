/*
 * Holds seven strings for one tree item: an id, money, brand, and button text, link, link type and
 * mini-program id. The full constructor sets all seven in parameter order, while the no-argument
 * one leaves every field null. There are only getters, so an instance cannot change once it is
 * built.
 */
package com.xs.healthtree.Event;

/**
 * 重置某棵树
 */

public class ResetTreeItemEvent {

    private String aId;

    private String money;
    private String brand;
    private String buttonTxt;
    private String buttonLink;
    private String buttonLinkType;
    private String buttonLinkWxId;

    /**
     * Every field stays null here, so each getter may return null.
     */
    public ResetTreeItemEvent() {}

    /**
     * @param buttonLinkType 按钮跳转方式
     * @param buttonLinkWxId  按钮跳转小程序ID
     */
    public ResetTreeItemEvent(String aId, String money, String brand, String buttonTxt, String buttonLink, String buttonLinkType, String buttonLinkWxId) {
        // All seven parameters are Strings, so swapped arguments still compile; only this order
        // links each value to its field.
        this.aId = aId;
        this.money = money;
        this.brand = brand;
        this.buttonTxt = buttonTxt;
        this.buttonLink = buttonLink;
        this.buttonLinkType = buttonLinkType;
        this.buttonLinkWxId = buttonLinkWxId;
    }

    public String getButtonLinkWxId() {
        return buttonLinkWxId;
    }

    public String getButtonLink() {
        return buttonLink;
    }

    public String getButtonLinkType() {
        return buttonLinkType;
    }

    public String getaId() {
        return aId;
    }

    public String getButtonTxt() {
        return buttonTxt;
    }

    public String getMoney() {
        return money;
    }

    public String getBrand() {
        return brand;
    }
}
