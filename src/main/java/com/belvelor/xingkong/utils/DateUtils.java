/*
 * Converts date strings between SimpleDateFormat patterns and maps a "yyyy-MM-dd" date to its
 * weekday. Parsing uses the device's default time zone, but convertDateFormat formats in
 * Asia/Shanghai, so on devices set to another zone the output shifts by the zone difference.
 * Failures are printed rather than thrown and become an empty string or the current date.
 */
package com.belvelor.xingkong.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {
    /**
     * Any exception, such as a null input, a string that doesn't match fromFormatString or an
     * invalid pattern, gives "".
     */
    public static String convertDateFormat(String str, String fromFormatString, String toFormatString) {
        String transmitTime = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(fromFormatString);
            Long visitTime = sdf.parse(str).getTime();//String转时间戳
            SimpleDateFormat sdf2 = new SimpleDateFormat(toFormatString); //转换时间格式
            sdf2.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai")); //需要设置时区
            transmitTime = sdf2.format(new Date(visitTime));
        } catch (Exception e) {
           e.printStackTrace();
        }
        return transmitTime;
    }

    //输入格式：yyyy-MM-dd HH:mm:ss ，输出格式：HH:mm
    public static String getHourMinute(String str){
        String hour = convertDateFormat(str, "yyyy-MM-dd HH:mm:ss", "HH");
        if(StringUtils.isNotEmpty(hour)){
            int hourInt = Integer.valueOf(hour).intValue();
        }
        // For a time part of "08:05:30" the result is "08:05".
        String transmitTime = convertDateFormat(str, "yyyy-MM-dd HH:mm:ss", "HH:mm");
        return transmitTime;
    }

    public static String getChineseWeekday(String stringTime) {
        String week = "";
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            // If parsing fails, the calendar keeps the current time, so the result is the current
            // weekday.
            calendar.setTime(df.parse(stringTime));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so exactly one branch
        // matches.
        if (calendar.get(Calendar.DAY_OF_WEEK) == 1) { week += "周日"; }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 2) { week += "周一";}
        if (calendar.get(Calendar.DAY_OF_WEEK) == 3) { week += "周二"; }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 4) { week += "周三";}
        if (calendar.get(Calendar.DAY_OF_WEEK) == 5) { week += "周四"; }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 6) { week += "周五"; }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 7) { week += "周六";}

        return week;
    }

    // 周日为0，周一至周六为1-6
    public static int getWeekdayIndex(String stringTime) {
       int index = 0;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(df.parse(stringTime));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sunday (1) matches no branch and keeps index 0. Otherwise the index is DAY_OF_WEEK minus
        // one: DAY_OF_WEEK 4, Wednesday, gives 3. A parse failure gives the current day's index.
        if (calendar.get(Calendar.DAY_OF_WEEK) == 2) { index += 1; }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 3) { index += 2; }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 4) { index += 3; }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 5) { index += 4; }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 6) { index += 5; }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 7) { index += 6; }

        return index;
    }


}
