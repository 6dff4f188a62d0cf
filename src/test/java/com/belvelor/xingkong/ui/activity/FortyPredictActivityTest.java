/*
 * Opens the 40-day calendar through the navigator and checks the dates of the preselected day and
 * the blank cells at the start of the first row. It then opens MzFortyPredictActivity directly and
 * waits for its list to fill. The dates come from the test server's data.
 */
package com.belvelor.xingkong.ui.activity;

import static com.belvelor.xingkong.ui.ScreenTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.belvelor.xingkong.R;
import com.belvelor.xingkong.utils.DateUtils;
import com.valrodor.weather.hf.ActivityNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class FortyPredictActivityTest {
    @Before
    public void setUp() {
        prepare();
    }

    @Test
    public void opensFromTheFortyCardWithTheCityCalendar() {
        Activity home = caller();
        FortyPredictActivity screen = open(FortyPredictActivity.class, started(() -> ActivityNavigator.startFortyPredict(home, CITY_ID)));

        // Today (entry 1, 2026-12-15) is preselected: solar date and lunar date of the server's day.
        assertTrue(waitForText(screen, "12月15日    冬月初七"));
        screenshot(screen, "forty_predict");

        // The first row starts on Sunday: the first day (2026-12-14, a Monday) has one blank cell before it.
        ViewGroup row = screen.findViewById(R.id.rv_week_1);
        // getWeekdayIndex counts from Sunday as 0, so a first day that falls on a Monday needs one
        // blank cell; the next assert pins that count.
        int leadIn = DateUtils.getWeekdayIndex("2026-12-14");
        assertEquals(1, leadIn);
        // The cells before the first day are INVISIBLE rather than GONE, so they keep their space
        // and the columns stay aligned.
        assertEquals(View.INVISIBLE, row.getChildAt(0).findViewById(R.id.rl_parent).getVisibility());
        assertEquals(View.VISIBLE, row.getChildAt(leadIn).findViewById(R.id.rl_parent).getVisibility());
        // A tap on the blank cell leaves the shown day as it is.
        row.getChildAt(0).performClick();
        // The same text after the tap shows that the blank cell did not change the selection.
        assertTrue(waitForText(screen, "12月15日    冬月初七"));
    }

    @Test
    public void olderFortyScreenShowsTheCityDays() {
        // Built straight from an intent carrying cityId, with no navigator step before it.
        MzFortyPredictActivity screen = open(MzFortyPredictActivity.class,
                new Intent(app(), MzFortyPredictActivity.class).putExtra("cityId", CITY_ID));

        // A child count above 0 means the list has created item views for the city's days.
        assertTrue(waitFor(() -> ((ViewGroup) screen.findViewById(R.id.recycle_forty)).getChildCount() > 0));
        screenshot(screen, "mz_forty_predict");
    }
}
