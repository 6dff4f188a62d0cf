/*
 * Tests AnomalyCityActivity opened through ActivityNavigator.startAnomalyCity with a type id,
 * which picks the section shown. Type 1 shows the forty-day summary, whose detail expands on a
 * click. Type 2 shows the line comparing the temperature with yesterday. Type 3 shows the hourly
 * section, which this city lacks, so it falls back to the empty view.
 */
package com.belvelor.xingkong.ui.anomaly;

import static com.belvelor.xingkong.ui.ScreenTestSupport.*;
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
public class AnomalyCityActivityTest {
    @Before
    public void setUp() {
        prepare();
    }

    /**
     * Each open calls prepare() again on top of setUp. This way, when a test opens type 2 and then
     * type 3, the second screen starts from the same preparation as the first.
     */
    private AnomalyCityActivity openType(int typeId) {
        prepare();
        Activity home = caller();
        return open(AnomalyCityActivity.class, started(() -> ActivityNavigator.startAnomalyCity(home, CITY_ID, "北京", typeId)));
    }

    @Test
    public void opensFromTheDailyCardWithTheCityFortyDayAnomaly() {
        AnomalyCityActivity screen = openType(1);

        assertTrue(waitForText(screen, "未来40天有1次降温"));
        // The screen opens on the summary; its detail waits for 展开.
        assertTrue(shows(screen, "展开") && !shows(screen, "收起") && !shows(screen, "关注降温降水过程，合理安排出行"));
        // tv_more is the toggle labelled 展开; after the click its label changes and the hidden
        // advice line appears.
        screen.findViewById(R.id.tv_more).performClick();
        assertTrue(shows(screen, "关注降温降水过程，合理安排出行") && !shows(screen, "展开"));
        screenshot(screen, "anomaly_daily");
    }

    @Test
    public void typeChoosesTheRealtimeOrHourlySection() {
        assertTrue(waitForText(openType(2), "气温比昨天低5℃"));
        // The city has no hourly anomaly: type 3 shows the empty view, not another section.
        AnomalyCityActivity hourly = openType(3);
        // The test waits on ll_empty being shown rather than on a text, because the empty state
        // has no section text to wait for.
        assertTrue(waitFor(() -> hourly.findViewById(R.id.ll_empty).isShown()));
        assertTrue(!shows(hourly, "气温比昨天低5℃") && !shows(hourly, "未来40天有1次降温"));
    }
}
