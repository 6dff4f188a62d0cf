/*
 * Drives the detail screens under Robolectric with native graphics and a fixed 360x740dp xhdpi
 * screen: the fifteen-day and forty-day forecasts, the scenic home, its nearby list and the scenic
 * switch. Each test opens a screen by intent, waits for text that comes from the server's answers
 * and takes a screenshot. It then clicks a link, checks the class of the intent that click starts,
 * and opens the next screen from that same intent, so the extras one screen sends are the ones the
 * next one reads. settle and cityRow add a fixed wait and a read of the first city row for the
 * popup test.
 */
package com.valrodor.weather.hf;

import static com.belvelor.xingkong.ui.ScreenTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valrodor.weather.R;
import com.valrodor.weather.city.bean.NewCityItem;
import com.valrodor.weather.citymanager.CityManager;
import com.valrodor.weather.modules.home.WeatherMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class HfDetailScreensTest {
    @Before
    public void setUp() {
        prepare();
    }

    @Test
    public void fifteenDayFragmentShowsTheCityAndItsFortyDayLinkOpensFortyDetail() {
        // Started with the extras BaseHfActivity reads (cityId, position).
        FifteenDetailActivity screen = open(FifteenDetailActivity.class,
                new Intent(app(), FifteenDetailActivity.class).putExtra("cityId", CITY_ID).putExtra("position", 1));
        // Day 1 (today) is selected: its sunrise and moonrise from the server.
        assertTrue(waitForText(screen, "07:29"));
        assertTrue(shows(screen, "12:28"));
        screenshot(screen, "hf_fifteen_detail");

        // The forty-day screen is built from the intent this click starts, so it gets the extras
        // the fifteen-day screen put in.
        Intent forty = started(() -> screen.findViewById(R.id.more40_text).performClick());
        assertEquals(FortyDetailActivity.class.getName(), forty.getComponent().getClassName());
        FortyDetailActivity fortyScreen = open(FortyDetailActivity.class, forty);
        assertTrue(waitForText(fortyScreen, "12月15日    冬月初七"));
        screenshot(fortyScreen, "hf_forty_detail");
    }

    @Test
    public void scenicHomeOpensFromTheCurrentWeatherCardAndMovesToNearbyAndSwitch() {
        // The home with 北京 saved: its page's current-weather card shows the scenic button (北京 has spots).
        NewCityItem beijing = new NewCityItem();
        beijing.setCityId(String.valueOf(CITY_ID));
        beijing.setCityName("北京");
        // blockingFirst holds the test until the save emits, so the home built next already sees
        // 北京 as its only city.
        CityManager.getInstance().setCities(app(), Collections.singletonList(beijing)).blockingFirst();
        ActivityController<WeatherMainActivity> home = Robolectric.buildActivity(WeatherMainActivity.class).setup();
        View[] button = new View[1];
        // The one-element array lets the lambda hand out the view it found, because a lambda can
        // only capture effectively final locals; the button must also be shown, not just inflated.
        assertTrue(waitFor(() -> (button[0] = home.get().findViewById(R.id.scenic_button)) != null && button[0].isShown()));
        Intent tapped = started(() -> button[0].performClick());
        // The home is paused before the scenic screen is built and stopped after it, the order the
        // system follows when one activity covers another.
        home.pause();
        ScenicHomeActivity scenic = open(ScenicHomeActivity.class, tapped);
        home.stop();
        assertTrue(waitForText(scenic, "故宫博物院"));
        assertTrue(shows(scenic, "国家5A级旅游景区"));
        screenshot(scenic, "scenic_home");

        // "more nearby" opens the nearby list of the spot shown.
        Intent nearby = started(() -> scenic.findViewById(R.id.more_nearby_text).performClick());
        // Only the target class is checked here; the nearby screen is then opened from this intent
        // to see that its extras lead to the right list.
        assertEquals(ScenicNearlyActivity.class.getName(), nearby.getComponent().getClassName());
        ScenicNearlyActivity nearbyScreen = open(ScenicNearlyActivity.class, nearby);
        assertTrue(waitForText(nearbyScreen, "八达岭长城"));
        screenshot(nearbyScreen, "scenic_nearby");

        // The title's switch entry opens the switch screen for the city.
        Intent switchIntent = started(() -> scenic.findViewById(R.id.title_date).performClick());
        assertEquals(ScenicSwitchActivity.class.getName(), switchIntent.getComponent().getClassName());
        // 0 is the default that getIntExtra returns when the extra is absent, so a switch intent
        // without cityId fails here.
        assertEquals(CITY_ID, switchIntent.getIntExtra("cityId", 0));
    }

    /** Gives the server's answers a second and a half to arrive. */
    private static void settle() {
        // 1_500_000_000 ns is 1.5 s; the condition only turns true once that deadline has passed,
        // and its result is not checked.
        long until = System.nanoTime() + 1_500_000_000L;
        waitFor(() -> System.nanoTime() > until);
    }

    /**
     * Returns the first city row's tv_city text, or an empty string while the list has no child,
     * so the wait below can poll it before any rows exist.
     */
    private static String cityRow(ViewGroup cities) {
        return cities.getChildCount() == 0 ? ""
                : ((TextView) cities.getChildAt(0).findViewById(R.id.tv_city)).getText().toString();
    }

    @Test
    public void scenicSwitchPicksAnotherCityFromTheAreaListAndOpensASpot() {
        ScenicSwitchActivity screen = open(ScenicSwitchActivity.class,
                new Intent(app(), ScenicSwitchActivity.class).putExtra("cityId", CITY_ID));
        assertTrue(waitForText(screen, "北京市 北京"));
        assertTrue(shows(screen, "八达岭长城"));

        // The header drops down the provinces (raw area_code) and the cities that have spots.
        screen.findViewById(R.id.shrink_layout).performClick();
        idle();
        // After the header click and an idle step, the popup is taken as the latest one the shadow
        // application recorded, and its content view holds both lists.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        ViewGroup provinces = content.findViewById(R.id.province_recycler);
        ViewGroup cities = content.findViewById(R.id.area_recycler);
        // Child counts read zero until the popup's root has been laid out, so the wait lays it out
        // on every poll until the four province rows exist.
        assertTrue(waitFor(() -> layOut(content.getRootView()) != null && provinces.getChildCount() == 4));
        settle();   // the first province's weather
        provinces.getChildAt(1).performClick();   // 上海市
        // Clicking the second province replaces the city rows, and the wait holds until the first
        // row reads 上海.
        assertTrue(waitFor(() -> layOut(content.getRootView()) != null && cityRow(cities).startsWith("上海")));
        settle();   // a city row can be picked once its province's weather (spot count) arrived
        // isShown confirms the row is visible before the click, so the tap lands on a row that can
        // take it.
        assertTrue(cities.getChildAt(0).isShown());
        cities.getChildAt(0).performClick();      // 上海
        assertTrue(waitForText(screen, "上海市 上海"));
        assertTrue(waitForText(screen, "东方明珠"));
        screenshot(screen, "scenic_switch");

        // A spot opens its scenic home and the switch screen closes.
        ViewGroup spots = screen.findViewById(R.id.nearly_detail_recycler);
        // A single tap on the first spot must both start ScenicHomeActivity and finish the switch
        // screen.
        Intent spot = started(() -> spots.getChildAt(0).performClick());
        assertEquals(ScenicHomeActivity.class.getName(), spot.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
