/*
 * Robolectric checks on static display helpers: lunar month and day names, weekday names and
 * Sunday-based indexes from yyyy-MM-dd strings, AQI level colours, the label text and colour
 * applied to a TextView, and a toast asked for off the main thread.
 */
package com.belvelor.xingkong.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules the detail screens draw with: dates, lunar dates, AQI level colours and labels, and their toasts. */
@RunWith(RobolectricTestRunner.class)
public class DetailRulesTest {

    @Test
    public void lunarDateNamesMonthAndDayAndMarksLeapMonths() {
        // Month 11, day 7 with the leap flag false; the next case sets the flag for month 4, day
        // 30, and its expected text gains a leading character before the month.
        assertEquals("冬月初七", LunarDateFormatter.formatLunarDate(2026, 11, 7, false));
        assertEquals("闰四月三十", LunarDateFormatter.formatLunarDate(2020, 4, 30, true));
        // Out-of-range values are clamped.
        assertEquals("腊月初一", LunarDateFormatter.formatLunarDate(2026, 13, 0, false));
    }

    @Test
    public void weekdayAndGridLeadInCountFromSunday() {
        assertEquals("周二", DateUtils.getChineseWeekday("2026-12-15"));
        // 2026-12-15 is a Tuesday, so the 13th is Sunday at index 0 and the 19th is Saturday at
        // index 6.
        assertEquals(0, DateUtils.getWeekdayIndex("2026-12-13"));
        assertEquals(6, DateUtils.getWeekdayIndex("2026-12-19"));
    }

    @Test
    public void aqiLevelsHaveTheirColourAndLabel() {
        assertEquals(Color.parseColor("#48D2A4"), LevelColors.getLevelColor(1));
        assertEquals(Color.parseColor("#BF5555"), LevelColors.getLevelColor(6));
        assertEquals(Color.parseColor("#EEEEEE"), LevelColors.getLevelColor(0));

        TextView label = new TextView(RuntimeEnvironment.getApplication());
        SeverityLabelUtils.applySeverityStyle(label.getContext(), label, 3);
        assertEquals("轻度", label.getText().toString());
        assertEquals(LevelColors.getLevelColor(3), label.getCurrentTextColor());
        // Level 9 lies above 6, the highest level whose colour is checked, and still gets a label.
        SeverityLabelUtils.applySeverityStyle(label.getContext(), label, 9);
        assertEquals("严重", label.getText().toString());
    }

    @Test
    public void toastAskedFromAWorkerShowsOnTheMainThreadAndTheWorkerGoesOn() throws Exception {
        Thread worker = new Thread(() -> ToastUtils.showToast("网络错误"));
        worker.start();
        // The join gives up after 5 s; the worker having ended shows that showToast returned
        // without waiting on the main thread, whose looper is idled only afterwards.
        worker.join(5000);
        assertFalse(worker.isAlive());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
    }
}
