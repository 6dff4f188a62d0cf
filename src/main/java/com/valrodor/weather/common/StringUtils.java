/*
 * Treats null and "" as empty; a whitespace-only string is not empty.
 */
package com.valrodor.weather.common;

public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
