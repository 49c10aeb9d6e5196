/*
 * Callback contract with one method that hands a single String to the implementer.
 */
package com.xs.healthtree.Dialog;

public interface IChooseSex {

    void setText(String text);
}
