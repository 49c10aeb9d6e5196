/*
 * Two no-argument callbacks, onSurePressed and onCancelPressed, for a dialog's two outcomes.
 */
package com.xs.healthtree.Dialog;

public interface ICommonDialog {
    void onSurePressed();

    void onCancelPressed();

}
