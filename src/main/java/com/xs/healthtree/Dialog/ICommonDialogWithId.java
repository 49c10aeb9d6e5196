/*
 * Confirm and cancel callbacks; the confirm callback also carries a String id and an int key.
 */
package com.xs.healthtree.Dialog;

public interface ICommonDialogWithId {
    void onSurePressed(String id, int key);

    void onCancelPressed();

}
