/*
 * Single callback that passes an int number to the implementer's exchange handler.
 */
package com.xs.healthtree.Dialog;

public interface IDialogMarketExchange {

    void exchange(int number);
}
