/*
 * Robolectric screen test for AlertWeatherActivity. It opens the screen from a caller activity
 * through the app's navigator, checks that both of the city's warnings are listed, and checks that
 * a row shows its advice only after it is clicked.
 */
package com.belvelor.xingkong.ui.alert;

import static com.belvelor.xingkong.ui.ScreenTestSupport.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belvelor.xingkong.R;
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
public class AlertWeatherActivityTest {
    @Before
    public void setUp() {
        prepare();
    }

    @Test
    public void opensFromTheWarningChipWithTheCityWarnings() {
        Activity home = caller();
        // Opening goes through ActivityNavigator.startAlertWeather rather than a hand-built
        // intent, so the screen receives the city id and name the way the navigator passes them.
        AlertWeatherActivity screen = open(AlertWeatherActivity.class, started(() -> ActivityNavigator.startAlertWeather(home, CITY_ID, "北京")));

        assertTrue(waitForText(screen, "北京气象台发布大风蓝色预警"));
        assertTrue(shows(screen, "北京气象台发布寒潮蓝色预警"));
        screenshot(screen, "alert_weather");

        // A row opens to its defence advice.
        String advice = "政府及相关部门按照职责做好大风防御准备工作。";
        // Checking that the advice is absent first proves that the click below reveals it, rather
        // than the first layout.
        assertFalse(shows(screen, advice));
        screen.findViewById(R.id.tv_alertinfo_directdisp).performClick();
        assertTrue(waitForText(screen, advice));
    }
}
