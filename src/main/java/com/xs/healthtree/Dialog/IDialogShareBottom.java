/*
 * Two no-argument callbacks, one for each share target: friend and circle.
 */
package com.xs.healthtree.Dialog;

public interface IDialogShareBottom {
    void shareWXFriend();
    void shareWXCircle();

}
