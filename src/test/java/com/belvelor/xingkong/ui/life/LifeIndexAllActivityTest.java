/*
 * Opens LifeIndexAllActivity through ActivityNavigator.startLifeIndexAll for the test city with
 * index type 4. It checks the advice and wind text and the action bar title for that index, then
 * saves a screenshot.
 */
package com.belvelor.xingkong.ui.life;

import static com.belvelor.xingkong.ui.ScreenTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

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
public class LifeIndexAllActivityTest {
    @Before
    public void setUp() {
        prepare();
    }

    @Test
    public void opensFromTheIndexCardWithTheCityIndex() {
        Activity home = caller();
        LifeIndexAllActivity screen = open(LifeIndexAllActivity.class, started(() -> ActivityNavigator.startLifeIndexAll(home, CITY_ID, "北京", 4)));

        assertTrue(waitForText(screen, "天气寒冷，建议着厚羽绒服、围巾等保暖衣物。"));
        assertTrue(shows(screen, "西北风5级"));
        // String.valueOf turns a null title into "null", so a missing title fails the equality
        // instead of throwing.
        assertEquals("穿衣指数", String.valueOf(screen.getSupportActionBar().getTitle()));
        screenshot(screen, "life_index");
    }
}
