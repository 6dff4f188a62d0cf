/*
 * Reports whether a click came within one second of the previous call.
 */
package com.valrodor.weather.common;

public class RapidClickGuard {
    private static long lastClickTime = 0;

    /**
     * Every call updates lastClickTime, including a click that counts as rapid.
     */
    public static boolean isRapidClick() {
        long time = System.currentTimeMillis();
        long interval = time - lastClickTime;
        lastClickTime = time;
        return interval <= 1000;
    }
}
