package com.belvelor.xingkong.ui.topic;

import static com.belvelor.xingkong.ui.ScreenTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.belvelor.xingkong.R;
import com.belvelor.xingkong.ui.activity.HfWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class WeatherNewsTest {
    @Before
    public void setUp() {
        prepare();
    }

    @Test
    public void newsCardLeadsToTheNewsListAndTheArticle() {
        // The home news card hosts a WeatherFragment with the city under "cityId" (NewsCardBinder).
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WeatherFragment card = new WeatherFragment();
        Bundle args = new Bundle();
        args.putInt("cityId", CITY_ID);
        card.setArguments(args);
        home.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, card).commit();
        assertTrue(waitForText(home, "北京明天晴，注意保暖"));
        screenshot(home, "news_card");

        // "更多资讯" opens the news list.
        Intent list = started(() -> home.findViewById(R.id.ll_weather_consult).performClick());
        assertEquals(WeatherListActivity.class.getName(), list.getComponent().getClassName());
        WeatherListActivity listScreen = open(WeatherListActivity.class, list);
        assertTrue(waitForText(listScreen, "北京明天晴，注意保暖"));
        screenshot(listScreen, "news_list");

        // An article opens in HfWebViewActivity with its URL.
        ViewGroup rows = listScreen.findViewById(R.id.rv_weather_news);
        Intent article = started(() -> rows.getChildAt(0).performClick());
        String url = "https://news.forecast.example#/newsMessageDetail?cityId=2&id=2001";
        assertEquals(url, article.getStringExtra("INTENT_URL"));
        HfWebViewActivity page = open(HfWebViewActivity.class, article);
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
