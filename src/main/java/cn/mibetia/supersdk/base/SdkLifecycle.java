/*
 * Keeps a static list of live SDK activities: each registers when created and leaves when
 * destroyed, and exitAll finishes every one still listed and then empties the list.
 */
package cn.mibetia.supersdk.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open SDK screens so that exitAll can finish them all.
 */
public final class SdkLifecycle {

    private static final List<Activity> activities = new ArrayList<>();

    private SdkLifecycle() {
    }

    public static void onActivityCreate(Activity activity) {
        activities.add(activity);
    }

    public static void onActivityDestroy(Activity activity) {
        activities.remove(activity);
    }

    public static void exitAll() {
        // Loops over a copy, so removals made while activities finish cannot disturb the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
