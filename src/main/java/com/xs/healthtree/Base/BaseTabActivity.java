/*
 * Tab host that keeps one Fragment per tab class in tabFragments. Switching tabs hides the old
 * fragment and then shows the new one, or adds it on first use, instead of recreating it.
 * clearTabs empties both the FragmentManager and the cache, and it needs to run before the first
 * changeTabs whenever restored fragments may exist.
 */
package com.xs.healthtree.Base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.xs.healthtree.View.CustomerFrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 底部标签页：每个标签按钮带一个 Fragment 类，切换时隐藏当前、显示（首次创建）目标 Fragment。
 */
public abstract class BaseTabActivity extends BaseActivity {
    /**
     * Keyed by the tab's Fragment class, so two tabs that name the same class share one fragment
     * instance.
     */
    private final Map<Class<?>, Fragment> tabFragments = new HashMap<>();

    protected abstract Context getContent();

    //移除已有的 Fragment（如页面重建时恢复的），从头开始
    protected void clearTabs() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment f : fm.getFragments()) {
            ft.remove(f);
        }
        // commitNow removes the fragments synchronously, so a changeTabs call made right after
        // starts from an empty manager.
        ft.commitNowAllowingStateLoss();
        tabFragments.clear();
    }

    /**
     * 切到 next 对应的 Fragment，返回新的当前标签。
     */
    protected View changeTabs(CustomerFrameLayout current, CustomerFrameLayout next, int containerId) {
        if (current == next) {
            return next;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            current.setSelected(false);
            Fragment f = tabFragments.get(current.getmClass());
            if (f != null) {
                ft.hide(f);
            }
        }
        next.setSelected(true);
        Fragment f = tabFragments.get(next.getmClass());
        if (f == null) {
            // Example with tabs A, then B, then A: the first call adds A, the second hides A and
            // adds B, and the third hides B and shows the cached A. Fragment.instantiate needs a
            // public no-argument constructor on the class.
            f = Fragment.instantiate(getContent(), next.getmClass().getName());
            tabFragments.put(next.getmClass(), f);
            ft.add(containerId, f);
        } else {
            ft.show(f);
        }
        ft.commitAllowingStateLoss();
        return next;
    }
}
