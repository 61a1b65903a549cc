package com.obnerio.phonelive.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of open activities.
 */
public class AppManager {

    private static final AppManager sInstance = new AppManager();
    private final Stack<Activity> mActivities = new Stack<>();

    public static AppManager getAppManager() {
        return sInstance;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * Finishes the activity on top.
     */
    public void finishActivity() {
        if (!mActivities.isEmpty()) {
            mActivities.pop().finish();
        }
    }

    /**
     * Finishes every activity above the newest one of the given class.
     */
    public void returnToActivity(Class<?> cls) {
        while (!mActivities.isEmpty() && !mActivities.peek().getClass().equals(cls)) {
            mActivities.pop().finish();
        }
    }
}
