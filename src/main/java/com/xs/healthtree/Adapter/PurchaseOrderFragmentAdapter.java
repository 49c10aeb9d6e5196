/*
 * Passes the fragment manager and list straight to FragmentOrderAdapter, adding no behaviour of
 * its own.
 */
package com.xs.healthtree.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class PurchaseOrderFragmentAdapter extends FragmentOrderAdapter {
    public PurchaseOrderFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, fragmentList);
    }
}
