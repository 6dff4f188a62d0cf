/*
 * Clears input method manager fields that still point at a view of a finished activity, so that
 * activity can be collected. It reads each named private field by reflection and clears it only
 * when the view it holds belongs to the given activity.
 */
package com.valrodor.weather.common;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * Clean-up for a destroyed activity: the input method manager keeps its last views, and with them
 * the activity; release drops those that belong to the given activity.
 */
public class ActivityHelper {
    private static final String[] IMM_VIEW_FIELDS = {"mCurRootView", "mServedView", "mNextServedView"};

    public static void release(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        for (String name : IMM_VIEW_FIELDS) {
            try {
                // Each field is tried on its own, so a missing or inaccessible field is skipped
                // without stopping the rest.
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(imm);
                // This is an identity check on the view's context, so views belonging to other
                // activities are left in place.
                if (value instanceof View && ((View) value).getContext() == activity) {
                    field.set(imm, null);
                }
            } catch (Exception ignored) {
                // The platform has no such field.
            }
        }
    }
}
