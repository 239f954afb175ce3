/*
 * Stand-in for com.base.baselibrary (the maker's unpublished library), written from its callers:
 * RxActivityTool keeps a stack of the activities that register themselves (addActivity), can
 * finish one or all of them, and tells whether a given activity class is among the app's running
 * activities (used to decide whether the app is alive when a push message is tapped).
 */
package com.base.baselibrary.rxkit;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.List;
import java.util.Stack;

public class RxActivityTool {

    private static final Stack<Activity> sActivityStack = new Stack<>();

    public static void addActivity(Activity activity) {
        if (activity != null && !sActivityStack.contains(activity)) {
            sActivityStack.add(activity);
        }
    }

    /**
     * Removes the activity from the stack and finishes it (a no-op finish when it is already
     * finishing, as when called from onDestroy).
     */
    public static void finishActivity(Activity activity) {
        if (activity != null) {
            sActivityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every activity registered with addActivity and empties the stack.
     */
    public static void finishAllActivity() {
        Activity[] activities = sActivityStack.toArray(new Activity[0]);
        sActivityStack.clear();
        for (Activity activity : activities) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Whether an activity of the given package and class is running: the calling activity itself,
     * an activity registered with addActivity, or the base or top activity of one of the app's
     * tasks known to the ActivityManager.
     */
    @SuppressWarnings("deprecation")
    public static boolean isExistActivity(Context context, String packageName, String className) {
        if (className == null) {
            return false;
        }
        Activity caller = findActivity(context);
        if (caller != null && !caller.isFinishing() && matches(caller, packageName, className)) {
            return true;
        }
        for (Activity activity : sActivityStack) {
            if (activity != null && !activity.isFinishing() && matches(activity, packageName, className)) {
                return true;
            }
        }
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningTaskInfo> tasks;
        try {
            tasks = am.getRunningTasks(Integer.MAX_VALUE);
        } catch (SecurityException e) {
            return false;
        }
        if (tasks == null) {
            return false;
        }
        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (matches(task.baseActivity, packageName, className)
                    || matches(task.topActivity, packageName, className)) {
                return true;
            }
        }
        return false;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static boolean matches(Activity activity, String packageName, String className) {
        return activity.getClass().getName().equals(className)
                && (packageName == null || packageName.equals(activity.getPackageName()));
    }

    private static boolean matches(ComponentName component, String packageName, String className) {
        return component != null
                && className.equals(component.getClassName())
                && (packageName == null || packageName.equals(component.getPackageName()));
    }
}
