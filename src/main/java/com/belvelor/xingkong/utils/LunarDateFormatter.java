/*
 * Formats a Chinese lunar month and day as text from two fixed lookup maps, adding a leap prefix
 * when asked; out-of-range numbers are clamped first, so every lookup finds an entry.
 */
package com.belvelor.xingkong.utils;

import java.util.HashMap;
import java.util.Map;

public class LunarDateFormatter {
    /**
     * Keys 1 to 30 match the day clamp in formatLunarDate, so get never returns null for a clamped
     * day.
     */
    private static Map<Integer, String> lunarDayNames = new HashMap<Integer, String>() {

        private static final long serialVersionUID = 1L;

        {
            put(1, "初一");
            put(2, "初二");
            put(3, "初三");
            put(4, "初四");
            put(5, "初五");
            put(6, "初六");
            put(7, "初七");
            put(8, "初八");
            put(9, "初九");
            put(10, "初十");
            put(11, "十一");
            put(12, "十二");
            put(13, "十三");
            put(14, "十四");
            put(15, "十五");
            put(16, "十六");
            put(17, "十七");
            put(18, "十八");
            put(19, "十九");
            put(20, "二十");
            put(21, "廿一");
            put(22, "廿二");
            put(23, "廿三");
            put(24, "廿四");
            put(25, "廿五");
            put(26, "廿六");
            put(27, "廿七");
            put(28, "廿八");
            put(29, "廿九");
            put(30, "三十");
        }
    };

    /**
     * Keys cover 1 to 12 exactly, matching the month clamp.
     */
    private static Map<Integer, String> lunarMonthNames = new HashMap<Integer, String>() {
        private static final long serialVersionUID = 1L;

        {
            put(1, "正月");
            put(2, "二月");
            put(3, "三月");
            put(4, "四月");
            put(5, "五月");
            put(6, "六月");
            put(7, "七月");
            put(8, "八月");
            put(9, "九月");
            put(10, "十月");
            put(11, "冬月");
            put(12, "腊月");
        }

    };

    /**
     * Example: month 11, day 1, leap true yields "闰冬月初一"; month 0 and day 35 are clamped to 1 and
     * 30, giving "正月三十".
     */
    public static String formatLunarDate(int year, int month, int day, boolean leap) {
        String lunarDateResult = "";
        boolean leapMonth = leap;

        if (leapMonth) {
            lunarDateResult += "闰";
        }

        // Clamping instead of rejecting means bad input still yields a real name, so "null" never
        // gets concatenated into the text.
        month = month < 1 ? 1 : month;
        month = month > 12 ? 12 : month;
        String lunarMonthName = lunarMonthNames.get(month);

        day = day < 1 ? 1 : day;
        day = day > 30 ? 30 : day;
        String lunarDayName = lunarDayNames.get(day);

        lunarDateResult += lunarMonthName;
        lunarDateResult += lunarDayName;
        return lunarDateResult;
    }
}
