/*
 * Holds one lazily created instance with an ordered list of activities, which pushActivity fills
 * and popActivity empties. popAllActivityExceptOne finishes and drops every listed activity whose
 * exact class differs from the one given.
 */
package com.velvovan.caicustommade.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open screens in the order they were created, so one screen can close the others.
 */
public class AppActivityManager {

    private static AppActivityManager instance;

    private final List<Activity> activityStack = new ArrayList<>();

    private AppActivityManager() {
    }

    public static synchronized AppActivityManager getScreenManager() {
        if (instance == null) {
            instance = new AppActivityManager();
        }
        return instance;
    }

    /**
     * 添加activity到堆栈
     */
    public void pushActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 从堆栈移除activity
     */
    public void popActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 关闭除指定类以外的所有activity
     */
    public void popAllActivityExceptOne(Class<?> cls) {
        // Loops over a copy because removing from activityStack inside its own loop would throw
        // ConcurrentModificationException. Subclasses of cls do not match, so they are finished
        // too.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.getClass().equals(cls)) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }
}
