/*
 * Singleton lifecycle callback that adds each activity on creation and removes it on destruction,
 * so the list holds the live activities oldest first and can finish all but the newest.
 */
package com.evratix.common.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the live activities in the order they were created; the application registers it.
 */
public class ActivityHandler implements Application.ActivityLifecycleCallbacks {
    private static final ActivityHandler INSTANCE = new ActivityHandler();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Finishes every live activity but the current one, the last created.
     */
    public void finishAllActivityEcepteCurrent() {
        // With A, B and C live, i runs 0 and 1 and finishes A and B; with an empty list the bound
        // is -1 and nothing runs. finish only requests destruction, so removal comes in the later
        // destroy callback and the indexes stay stable during the loop.
        for (int i = 0; i < activities.size() - 1; i++) {
            activities.get(i).finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
