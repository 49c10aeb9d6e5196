/*
 * Immutable carrier of seven strings: aId, money, brand and four button values. All of them are
 * set once by the constructor and exposed only through getters, with no setters or validation.
 */
package com.xs.healthtree.Event;

public class GetMoneyGetRedEvent {
    private String aId;
    private String money;
    private String brand;
    private String buttonTxt;
    private String buttonLink;
    private String buttonLinkType;
    private String buttonLinkWxId;

    /**
     * Arguments are positional and all of type String, so swapping two at a call site still
     * compiles; the order is aId, money, brand, buttonTxt, buttonLink, buttonLinkType,
     * buttonLinkWxId.
     */
    public GetMoneyGetRedEvent(String aId, String money, String brand, String buttonTxt, String buttonLink, String buttonLinkType, String buttonLinkWxId) {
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
