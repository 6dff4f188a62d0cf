/*
 * Reads the static AppConstants.uid and turns it into a string. A negative uid counts as not
 * signed in, the same as 0.
 */
package com.belvelor.xingkong.utils;

import weather.sdk.core.config.AppConstants;

/**
 * The signed-in account, as far as the app knows it: the user id loaded by SpUtils.loadUid.
 */
public class AccountUtils {

    /** The user id, or "" when no user is signed in (uid 0). */
    public static String getUserId() {
        return AppConstants.uid > 0 ? String.valueOf(AppConstants.uid) : "";
    }
}
