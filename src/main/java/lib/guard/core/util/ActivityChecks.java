/*
 * A single guard, isAlive, to call before attaching UI to an Activity; a null activity gives false
 * without any method being called on it.
 */
package lib.guard.core.util;

import android.app.Activity;

/**
 * Checks on an Activity's state before fragments or dialogs are attached to it.
 */
public final class ActivityChecks {

    private ActivityChecks() {
    }

    /** True while the activity exists and is neither finishing nor destroyed. */
    public static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
