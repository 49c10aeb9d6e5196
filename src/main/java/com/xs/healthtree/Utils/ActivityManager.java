/*
 * One static stack behind a static singleton, so every caller of getActivityStack and addActivity
 * works on the same stack. The stack holds strong references, so an added activity stays reachable
 * until it is removed.
 */
package com.xs.healthtree.Utils;

import android.app.Activity;

import java.util.Stack;

/**
 * 主页面栈：MainActivity 创建时入栈，BaseActivity 销毁时出栈；为空表示主界面不在运行。
 */
public class ActivityManager {
    private static final Stack<Activity> activityStack = new Stack<>();
    private static final ActivityManager instance = new ActivityManager();

    public static ActivityManager getAppManager() {
        return instance;
    }

    /**
     * Returns the live stack rather than a copy, so a caller's pop, remove or clear changes it for
     * everyone.
     */
    public static Stack<Activity> getActivityStack() {
        return activityStack;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }
}
