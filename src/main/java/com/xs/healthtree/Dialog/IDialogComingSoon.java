/*
 * Two no-argument callbacks, clickClose and clickPositiveBtn, each handled by the implementer.
 */
package com.xs.healthtree.Dialog;

public interface IDialogComingSoon {
    void clickClose();
    void clickPositiveBtn();

}
