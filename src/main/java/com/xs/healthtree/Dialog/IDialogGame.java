/*
 * Same shape as IDialogComingSoon: clickClose and clickPositiveBtn, both without arguments.
 */
package com.xs.healthtree.Dialog;

public interface IDialogGame {
    void clickClose();
    void clickPositiveBtn();

}
