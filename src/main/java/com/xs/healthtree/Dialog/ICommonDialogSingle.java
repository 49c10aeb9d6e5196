/*
 * One confirm callback, plus a nested CloseListener interface for a separate close action.
 */
package com.xs.healthtree.Dialog;

public interface ICommonDialogSingle {
    void onSingleSurePressed();

    interface CloseListener {
        void onClickClose();
    }
}
