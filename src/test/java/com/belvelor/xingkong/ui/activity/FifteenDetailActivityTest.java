/*
 * Covers the 15-day screen opened through the navigator. The tests check its day strip, its
 * selection and its link to the 40-day screen, a real touch on a day tab, and that loading ends
 * when the saved ad config offers the feed slot only another source. They read the screen's days
 * list and viewPager fields directly.
 */
package com.belvelor.xingkong.ui.activity;

import static com.belvelor.xingkong.ui.ScreenTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvelor.xingkong.R;
import com.belvelor.xingkong.moduel.mvp.bean.response.AdCloudResponse;
import com.belvelor.xingkong.utils.JsonUtils;
import com.belvelor.xingkong.utils.SpUtils;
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
public class FifteenDetailActivityTest {
    @Before
    public void setUp() {
        prepare();
    }

    @Test
    public void opensFromTheDailyCardWithTheCityDaysAndLeadsToFortyDays() {
        Activity home = caller();
        // The last argument matches the entry checked as selected below: index 1, which is today.
        FifteenDetailActivity screen = open(FifteenDetailActivity.class, started(() -> ActivityNavigator.startFifteenDetail(home, CITY_ID, 1)));

        // The selected day (today) with its sunrise from the sun-and-moon answer, under the day strip.
        assertTrue(waitForText(screen, "日出 07:29"));
        assertEquals(15, screen.days.size());
        assertEquals("今天", screen.days.get(1).getWeek());
        assertTrue(screen.days.get(1).isUserSelected());
        screenshot(screen, "fifteen_detail");

        // The 40-day entry goes through the ARouter route /weather/fortyActivity.
        Intent forty = started(() -> screen.findViewById(R.id.forty_entry).performClick());
        assertEquals(FortyPredictActivity.class.getName(), forty.getComponent().getClassName());
        // The default of 0 tells a missing cityId extra apart from CITY_ID.
        assertEquals(CITY_ID, forty.getIntExtra("cityId", 0));
    }

    @Test
    public void aTapOnADayTabShowsThatDay() {
        Activity home = caller();
        // 上海 (1): its 40-day outlook has a rain count, which carries its label as on the home's card.
        FifteenDetailActivity screen = open(FifteenDetailActivity.class, started(() -> ActivityNavigator.startFifteenDetail(home, 1, 1)));
        // Waits both for the label and for all 15 days, so the tab taken below exists.
        assertTrue(waitForText(screen, "天降水") && waitFor(() -> screen.days.size() == 15));
        assertEquals("12", ((TextView) screen.findViewById(R.id.precip_count)).getText().toString());

        // A finger on the strip's fourth tab (周四), where the window shows it.
        View tab = ((ViewGroup) screen.findViewById(R.id.day_list)).getChildAt(3);
        int[] at = new int[2];
        // getLocationInWindow gives window coordinates, which the activity's dispatchTouchEvent
        // takes as they are.
        tab.getLocationInWindow(at);
        float x = at[0] + tab.getWidth() / 2f;
        float y = at[1] + tab.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down and up 50 ms apart at one point make a tap, well inside the long-press delay.
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A view posts its click from ACTION_UP, so the selection changes only once the looper
        // idles.
        idle();

        assertTrue(screen.days.get(3).isUserSelected());
        // The tab's index and the pager's page are the same, 3 here.
        assertEquals(3, screen.viewPager.getCurrentItem());
    }

    @Test
    public void loadingEndsWhenTheFeedAdSlotHasNoKuaishouEntry() {
        // The ad cloud left only a Pangle entry for the 15-day feed slot (5003): no ad load starts.
        SpUtils.saveDspInfos(app(), JsonUtils.listFromJsonArray(
                "[{\"siteType\":0,\"siteId\":5003,\"open\":true,\"result\":[{\"source\":1,\"fill\":false,\"code\":\"1\"}]}]",
                AdCloudResponse.DspInfosBean.class));
        Activity home = caller();
        FifteenDetailActivity screen = open(FifteenDetailActivity.class, started(() -> ActivityNavigator.startFifteenDetail(home, CITY_ID, 1)));

        // The content must show and the loading view must go away, even though no ad load starts.
        assertTrue(waitFor(() -> screen.findViewById(R.id.scroll_view).getVisibility() == View.VISIBLE));
        assertTrue(waitFor(() -> screen.findViewById(R.id.loading_layout).getVisibility() == View.GONE));
        // Clears the saved entries; this line is reached only when both waits succeed.
        SpUtils.saveDspInfos(app(), null);
    }
}
