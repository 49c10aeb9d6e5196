/*
 * Callbacks by which a market-order list asks to cancel an order or show an order's details.
 */
package com.xs.healthtree.Adapter;

public interface IMarketOrder {

    void  cancelOrder(String id,int position);
    void  showOrderDetail(String id);
}
