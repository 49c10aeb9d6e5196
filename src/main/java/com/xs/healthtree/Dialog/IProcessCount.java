/*
 * Two no-argument callbacks, one for a confirm press and one for a cancel press.
 */
package com.xs.healthtree.Dialog;

public interface IProcessCount {

    void clickConfirm();
    void clickCancel();
}
