/*
 * Receives the code typed in DialogToolsExchange; which method fires depends on the button
 * pressed.
 */
package com.xs.healthtree.Dialog;

public interface IDialogToolsExchange {

    void clickBtn1(String code);

    void clickBtn2(String text);
}
