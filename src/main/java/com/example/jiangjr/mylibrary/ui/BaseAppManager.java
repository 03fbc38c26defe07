/*
 * Holds one process-wide list of open activities. BaseFragmentActivity adds itself in onCreate and
 * removes itself in onDestroy, and clear finishes all of them at once.
 */
package com.example.jiangjr.mylibrary.ui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities; the bases add themselves in onCreate and leave in onDestroy.
 */
public class BaseAppManager {

    private static BaseAppManager instance;
    private final List<Activity> mActivities = new ArrayList<>();

    public static synchronized BaseAppManager getInstance() {
        if (instance == null) {
            instance = new BaseAppManager();
        }
        return instance;
    }

    synchronized void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    synchronized void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * Finishes every open activity.
     */
    public synchronized void clear() {
        // The copy is finished after the list is emptied. Each activity's later removeActivity
        // from onDestroy then finds nothing to remove, and the loop never walks a list that is
        // changing.
        List<Activity> open = new ArrayList<>(mActivities);
        mActivities.clear();
        for (Activity activity : open) {
            activity.finish();
        }
    }
}
