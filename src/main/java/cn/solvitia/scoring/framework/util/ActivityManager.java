package cn.solvitia.scoring.framework.util;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of open marking screens: each screen pushes itself when created and pops itself when
 * destroyed.
 */
public class ActivityManager {

    private static ActivityManager instance;

    private final Stack<Activity> activityStack = new Stack<>();

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        activityStack.push(activity);
    }

    public void popActivity(Activity activity) {
        activityStack.remove(activity);
    }
}
