/*
 * Process-wide singleton holding open activities in the order they were added; getIndexActivity
 * returns the last one, which DialogHelper and MapNaviUtils use as their context.
 */
package com.valnorix.yeyuhaiba.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the app's live activities; the last one added is the current one.
 */
public class S {

    private static final S instance = new S();
    private final List<Activity> activities = new ArrayList<>();

    public static S getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        // Removing first keeps each activity in the list only once and moves one that is added
        // again to the top.
        activities.remove(activity);
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public Activity getIndexActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    //关闭所有已打开的界面（在启动新界面之后调用）
    public void exit() {
        // Iterates over a copy so the loop is unaffected if removeActivity changes the list while
        // activities finish.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
