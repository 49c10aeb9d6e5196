/*
 * Tap callbacks used by SharePicDialog and SharePicDialog2 for the close icon, the background and
 * the image.
 */
package com.xs.healthtree.Dialog;

public interface ISharePicDialog {

    void clickClose();

    void clickBackground();

    void clickImg();
}
