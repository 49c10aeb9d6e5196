/*
 * Three no-argument callbacks: one close action and two separate buttons.
 */
package com.xs.healthtree.Dialog;

public interface IDialogMarket {

    void clickClose();

    void clickBtn1();

    void clickBtn2();
}
