/*
 * Three no-argument callbacks: pick a local picture, take a photo, or cancel.
 */
package com.xs.healthtree.Dialog;

public interface IPhotoDialog {

    void takeLocalPic();
    void takePhoto();
    void cancel();
}
