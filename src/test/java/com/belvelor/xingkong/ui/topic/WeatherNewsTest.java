/*
 * Drives WeatherMainActivity with cities saved through CityManager and follows its news card. The
 * card must survive cities being added while the home is stopped. Its more-news link must open
 * WeatherListActivity, which appends a second page on scroll and opens an article in
 * HfWebViewActivity. Lifecycles are moved by hand through ActivityController, pausing and stopping
 * the home around each screen opened over it.
 */
package com.belvelor.xingkong.ui.topic;

import static com.belvelor.xingkong.ui.ScreenTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvelor.xingkong.R;
import com.belvelor.xingkong.ui.activity.HfWebViewActivity;
import com.valrodor.weather.city.bean.NewCityItem;
import com.valrodor.weather.citymanager.CityManager;
import com.valrodor.weather.modules.home.WeatherMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class WeatherNewsTest {
    @Before
    public void setUp() {
        prepare();
    }

    @Test
    @Config(qualifiers = "w360dp-h1480dp-xhdpi")
    public void aCityAddedUnderTheHomeKeepsItsNewsCardsUp() {
        // On a tall screen each page's news card is laid out at once; adding a city (here while the home is
        // stopped under the city screen) builds the pages again, and a card is bound again before its posted
        // fragment is added.
        CityManager.getInstance().setCities(app(), Collections.singletonList(city(CITY_ID, "北京"))).blockingFirst();
        // The home is built only after blockingFirst has waited for the save, so it starts with
        // exactly one city.
        ActivityController<WeatherMainActivity> home = Robolectric.buildActivity(WeatherMainActivity.class).setup();
        assertTrue(waitFor(() -> shows(layOut(home.get().getWindow().getDecorView()), "北京明天晴，注意保暖")));
        // Pause then stop, the order in which a covering screen puts the home in the background;
        // the cities are added while it is stopped.
        home.pause().stop();
        CityManager.getInstance().addCity(app(), city(1, "上海")).blockingFirst();
        CityManager.getInstance().addCity(app(), city(3, "广州")).blockingFirst();
        // Forty rounds of an idle and a 50 ms sleep, 2 s in all. They let the page rebuild and its
        // posted fragment work run while the home is still stopped.
        for (int i = 0; i < 40; i++) {
            idle();
            android.os.SystemClock.sleep(50);
        }
        // restart then resume brings the home back to the front; the wait that follows fails if
        // the rebuilt pages lost the news card.
        home.restart().resume();
        assertTrue(waitFor(() -> shows(layOut(home.get().getWindow().getDecorView()), "北京明天晴，注意保暖")));
    }

    /**
     * Builds a city entry with only its id and name set; the id is stored as a string, so city(1,
     * "上海") gets "1".
     */
    private static NewCityItem city(int id, String name) {
        NewCityItem city = new NewCityItem();
        city.setCityId(String.valueOf(id));
        city.setCityName(name);
        return city;
    }

    @Test
    public void moreNewsOnTheHomeCardOpensTheListPageByPage() {
        // The home with 北京 saved; its page's cards scrolled down to the news card (a WeatherFragment).
        CityManager.getInstance().setCities(app(), Collections.singletonList(city(CITY_ID, "北京"))).blockingFirst();
        ActivityController<WeatherMainActivity> home = Robolectric.buildActivity(WeatherMainActivity.class).setup();
        assertTrue(waitFor(() -> home.get().findViewById(R.id.recycler_view) != null));
        RecyclerView cards = home.get().findViewById(R.id.recycler_view);
        // Each poll scrolls the cards another 10,000 px, so the news card near the bottom is
        // eventually bound. layOut runs on the decor view before the text search.
        assertTrue(waitFor(() -> {
            cards.scrollBy(0, 10_000);
            return shows(layOut(home.get().getWindow().getDecorView()), "北京明天晴，注意保暖");
        }));
        screenshot(home.get(), "news_card");

        // "更多资讯" opens the news list over the home, which pauses and stops.
        Intent list = started(() -> home.get().findViewById(R.id.ll_weather_consult).performClick());
        assertEquals(WeatherListActivity.class.getName(), list.getComponent().getClassName());
        // The home is paused before the list screen is created and stopped after it, the same
        // order open uses for any screen below.
        home.pause();
        WeatherListActivity listScreen = open(WeatherListActivity.class, list);
        home.stop();
        RecyclerView rows = listScreen.findViewById(R.id.rv_weather_news);
        assertTrue(waitForText(listScreen, "北京今日晴，气温-9~1℃"));
        // The first page holds 10 rows.
        assertEquals(10, rows.getAdapter().getItemCount());
        screenshot(listScreen, "news_list");

        // Scrolling to the end asks for the second page and appends it.
        rows.scrollBy(0, 100_000);
        // The scroll to the end asks for the next page; 10 + 2 = 12 rows once it is appended.
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() == 12));
        // Scrolling again brings the appended rows into view so their text can be found.
        rows.scrollBy(0, 100_000);
        assertTrue(waitForText(listScreen, "北京本月降水偏少"));
        screenshot(listScreen, "news_list_end");

        // An article, here the last one, opens in HfWebViewActivity with its URL.
        Intent article = started(() -> rows.getChildAt(rows.getChildCount() - 1).performClick());
        // The last child of the RecyclerView is the final laid-out row, which after the scrolls is
        // the last article.
        String url = "https://news.forecast.example#/newsMessageDetail?cityId=2&id=2012";
        assertEquals(url, article.getStringExtra("INTENT_URL"));
        HfWebViewActivity page = open(HfWebViewActivity.class, article);
        // The shadow WebView records the URL given to loadUrl, which proves the page loaded the
        // URL the intent carried.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
