package com.xs.healthtree.Base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.xs.healthtree.View.CustomerFrameLayout;

/**
 * 底部标签页：每个标签按钮带一个 Fragment 类，切换时隐藏当前、显示（首次创建）目标 Fragment。
 */
public abstract class BaseTabActivity extends BaseActivity {

    protected abstract Context getContent();

    //移除已有的 Fragment（如页面重建时恢复的），从头开始
    protected void clearTabs() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment f : fm.getFragments()) {
            ft.remove(f);
        }
        ft.commitNowAllowingStateLoss();
    }

    /**
     * 切到 next 对应的 Fragment，返回新的当前标签。
     */
    protected View changeTabs(CustomerFrameLayout current, CustomerFrameLayout next, int containerId) {
        if (current == next) {
            return next;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (current != null) {
            current.setSelected(false);
            Fragment f = fm.findFragmentByTag(current.getmClass().getName());
            if (f != null) {
                ft.hide(f);
            }
        }
        next.setSelected(true);
        String tag = next.getmClass().getName();
        Fragment f = fm.findFragmentByTag(tag);
        if (f == null) {
            ft.add(containerId, Fragment.instantiate(getContent(), tag), tag);
        } else {
            ft.show(f);
        }
        ft.commitAllowingStateLoss();
        return next;
    }
}
