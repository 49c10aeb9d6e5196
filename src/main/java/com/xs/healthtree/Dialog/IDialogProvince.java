/*
 * Single callback delivering a province and a city as two Strings.
 */
package com.xs.healthtree.Dialog;

public interface IDialogProvince {

    void chooseProvince(String province,String city);
}
