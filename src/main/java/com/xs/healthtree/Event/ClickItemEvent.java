/*
 * Immutable bundle of a View plus four strings (aid, num, type, brand), all fixed by the
 * constructor and exposed only through getters. The class does no checking, so any field may be
 * null.
 */
package com.xs.healthtree.Event;

import android.view.View;

public class ClickItemEvent {
    private View view;
    private String aid;
    private String num;
    private String type;
    private String brand;

    public ClickItemEvent(View view, String aid, String num, String type, String brand) {
        this.view = view;
        this.aid = aid;
        this.num = num;
        this.type = type;
        this.brand = brand;
    }

    public String getType() {
        return type;
    }

    public String getNum() {
        return num;
    }

    public View getView() {
        return view;
    }

    public String getAid() {
        return aid;
    }

    public String getBrand() {
        return brand;
    }
}
