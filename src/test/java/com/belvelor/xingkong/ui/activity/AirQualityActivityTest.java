/*
 * Checks that the navigator's air-quality call starts AirQualityActivity with extras it can load
 * from. It also checks that the screen fills its message, its numbers, its three lists and its
 * title from the test server before the screenshot is taken.
 */
package com.belvelor.xingkong.ui.activity;

import static com.belvelor.xingkong.ui.ScreenTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelor.xingkong.R;
import com.valrodor.weather.hf.ActivityNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics draws real pixels for the screenshot, and the qualifiers fix the display size
 * that ScreenTestSupport.layOut uses.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class AirQualityActivityTest {
    @Before
    public void setUp() {
        prepare();
    }

    @Test
    public void opensFromTheCurrentWeatherCardWithTheCityAir() {
        Activity home = caller();
        // The screen is built from the intent the navigator produced, so wrong extras show up as
        // missing data.
        AirQualityActivity screen = open(AirQualityActivity.class, started(() -> ActivityNavigator.startAirQuality(home, CITY_ID)));

        // The city's AQI message, its rank among cities, six pollutants, hourly and 15-day AQI bars.
        assertTrue(waitForText(screen, "空气很好，可以外出活动"));
        assertTrue(waitForText(screen, "73"));
        // getItemCount needs no layout, so these counts hold before any row is drawn.
        assertEquals(6, ((RecyclerView) screen.findViewById(R.id.para_recycler_view)).getAdapter().getItemCount());
        assertTrue(((RecyclerView) screen.findViewById(R.id.daily_recycler_view)).getAdapter().getItemCount() > 0);
        assertTrue(((RecyclerView) screen.findViewById(R.id.fif_recycler_view)).getAdapter().getItemCount() > 0);
        assertEquals("空气质量", String.valueOf(screen.getSupportActionBar().getTitle()));
        screenshot(screen, "air_quality");
    }
}
