/*
 * Stand-in for MVPArms (com.jess.arms, not served by a registry): keeps the running activities, in
 * the order they were created, from the application's activity lifecycle callbacks.
 */
package com.jess.arms.integration;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AppManager implements Application.ActivityLifecycleCallbacks {
    private static volatile AppManager sAppManager;
    private Application mApplication;
    private final List<Activity> mActivityList = new ArrayList<>();
    private Activity mCurrentActivity;

    public static AppManager getAppManager() {
        if (sAppManager == null) {
            synchronized (AppManager.class) {
                if (sAppManager == null) {
                    sAppManager = new AppManager();
                }
            }
        }
        return sAppManager;
    }

    /** Starts tracking a (new) application's activities; a new application starts with none. */
    public AppManager init(Application application) {
        if (mApplication != application) {
            mApplication = application;
            mActivityList.clear();
            mCurrentActivity = null;
            application.registerActivityLifecycleCallbacks(this);
        }
        return this;
    }

    public Activity getTopActivity() {
        return mActivityList.isEmpty() ? null : mActivityList.get(mActivityList.size() - 1);
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity != null ? mCurrentActivity : getTopActivity();
    }

    public Activity findActivity(Class<?> activityClass) {
        for (Activity activity : mActivityList) {
            if (activity.getClass().equals(activityClass)) {
                return activity;
            }
        }
        return null;
    }

    /** Finishes every activity but those of the given classes. */
    public void killAll(Class<?>... excludeActivityClasses) {
        List<Class<?>> excluded = Arrays.asList(excludeActivityClasses);
        for (Activity activity : new ArrayList<>(mActivityList)) {
            if (!excluded.contains(activity.getClass())) {
                mActivityList.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * This stub prefers the resumed activity and only then the last created one, while MVPArms
     * starts from its top activity.
     */
    public void startActivity(Intent intent) {
        Activity top = getCurrentActivity();
        if (top == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mApplication.startActivity(intent);
        } else {
            top.startActivity(intent);
        }
    }

    /**
     * This stub shows a short Toast through the application, while MVPArms's snackbarText shows a
     * Snackbar on the current activity.
     */
    public void showMessage(String message) {
        Toast.makeText(mApplication, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivityList.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mCurrentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (mCurrentActivity == activity) {
            mCurrentActivity = null;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivityList.remove(activity);
        if (mCurrentActivity == activity) {
            mCurrentActivity = null;
        }
    }
}
