/*
 * Immutable holder for four strings, fruit, water, num and homeText, set by the constructor in
 * that order and exposed only through getters.
 */
package com.xs.healthtree.Event;

public class PostFruitSumEvent {
    private String fruit;
    private String water;
    private String num;
    private String homeText;

    public PostFruitSumEvent(String fruit, String water, String num, String homeText) {
        this.fruit = fruit;
        this.water=water;
        this.num = num;
        this.homeText=homeText;
    }

    public String getFruit() {
        return fruit;
    }

    public String getWater() {
        return water;
    }

    public String getNum() {
        return num;
    }

    public String getHomeText() {
        return homeText;
    }
}
