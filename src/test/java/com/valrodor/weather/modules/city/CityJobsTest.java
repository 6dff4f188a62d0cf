/*
 * Runs the city list, edit and add-city screens end to end, as a user would. setUp empties the
 * app-wide CityManager, the auto-located city and the location switch; each test then saves cities
 * and opens screens through helpers that capture the intent a click sends and build the activity
 * from it. Checks compare the persisted list (storedNames, read from CityStorage) with the rows on
 * screen (shownNames). Saving, searching and weather loads are awaited rather than assumed done
 * after a click, so checks poll with waitUntil, and every controller built is kept in opened and
 * destroyed after each test.
 */
package com.valrodor.weather.modules.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.valrodor.weather.modules.home.HomeStartTest.hasText;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valrodor.weather.NotificationPermission;
import com.valrodor.weather.R;
import com.valrodor.weather.TestServer;
import com.valrodor.weather.city.bean.AutoLocalCityItem;
import com.valrodor.weather.city.bean.NewCityItem;
import com.valrodor.weather.citymanager.CityManager;
import com.valrodor.weather.citymanager.CityStorage;
import com.valrodor.weather.location.storage.LocationStorage;
import com.valrodor.weather.modules.home.WeatherMainActivity;
import com.valrodor.weather.modules.home.page.view.main.bean.WeatherResponse;
import com.valrodor.weather.repository.WeatherRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The city jobs as a user runs them: the home screen's manage button starts CityManagementActivity (the
 * intent HomeFragment.openCityManagement builds); from there the list, the edit screen and the add-city
 * screen (hot grid, search, locate) are reached by the menu, the rows and the buttons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class CityJobsTest {
    private Application app;
    /**
     * The home screen from the latest openFromHome call, replaced on each call; one test restarts
     * it after the add-city screen closes.
     */
    private ActivityController<WeatherMainActivity> home;
    /**
     * Every controller the helpers build, in build order, home screens included, so tearDown can
     * destroy each one.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        TestServer.get();
        NotificationPermission.getInstance().applyPermissionValue(2);
        app = RuntimeEnvironment.getApplication();
        // A new user: no saved city, no located city, locating never switched.
        CityManager.getInstance().setCities(app, new ArrayList<>()).blockingFirst();
        CityManager.getInstance().clearAutoLocateCity();
        LocationStorage.setSwitchState(-1);
        // Lets the city-list readers that the reset woke (widgets) finish before cities are saved, so
        // none of them puts an older list into CityManager afterwards.
        for (int i = 0; i < 10; i++) {
            idle();
            sleep(30);
        }
    }

    /** Closes the screens, so their listeners leave the app-wide CityManager before the next test. */
    @After
    public void tearDown() {
        for (ActivityController<? extends Activity> screen : opened) {
            screen.pause().stop().destroy();
        }
        // Runs what the destroyed screens posted before the next test starts.
        idle();
    }

    // ---- the jobs ----

    @Test
    public void listShowsSavedCitiesWithTheirWeather() {
        save(2, "北京");
        save(1, "上海");
        // Loading the weather through the repository before the list opens gives the rows
        // something to show, and the returned response supplies the expected values.
        WeatherResponse beijing = homeLoadsWeather(2, "北京");
        homeLoadsWeather(1, "上海");

        Activity manage = openFromHome();

        View row = row(manage, R.id.recyclerview, "北京");
        assertEquals(beijing.getValue().getRealtime().getTemp() + "°", text(row, R.id.tv_value));
        // The second line joins the weather text, two spaces, and the high and low of the entry at
        // index 1 of the daily list, each followed by a degree sign.
        assertEquals(beijing.getValue().getRealtime().getWeather() + "  "
                + beijing.getValue().getWeathers().get(1).getTemp_highest_c() + "°/"
                + beijing.getValue().getWeathers().get(1).getTemp_lowest_c() + "°", text(row, R.id.tv_unit));
        // 北京 was saved first with id 2 and 上海 second with id 1, so the rows follow save order, not
        // id order.
        assertEquals(List.of("北京", "上海"), shownNames(manage, R.id.recyclerview));

        // Turned sideways, the screen is made again from its state: still one list of the cities.
        CityManagementActivity turned = (CityManagementActivity) opened.get(opened.size() - 1).recreate().get();
        idle();
        // A single fragment shows that the recreated screen did not add a second list next to the
        // restored one.
        assertEquals(1, turned.getSupportFragmentManager().getFragments().size());
        assertEquals(List.of("北京", "上海"), shownNames(turned, R.id.recyclerview));
    }

    @Test
    public void deleteAndReorderAreSavedByTheEditScreen() throws Exception {
        save(2, "北京");
        save(1, "上海");
        save(3, "广州");
        Activity manage = openFromHome();
        Activity edit = openEdit(manage);

        // The image in 上海's row removes it from the edit list; the stored list checked below no
        // longer holds 上海.
        row(edit, R.id.recyclerView, "上海").findViewById(R.id.year_month_img).performClick();
        idle();
        dragBelow(edit, "北京", "广州");
        edit.getWindow().getDecorView().findViewById(R.id.edit).performClick();
        // Saving ends with the edit screen finishing, which the test polls for instead of assuming
        // it happens during the click.
        waitUntil(edit::isFinishing);

        assertEquals(List.of("广州", "北京"), storedNames());
        // The management screen, still open under the edit screen, shows the new order too.
        assertEquals(List.of("广州", "北京"), shownNames(manage, R.id.recyclerview));
    }

    @Test
    public void aCityAddedFromTheHotGridGetsItsPageOnTheStoppedHome() {
        save(2, "北京");
        Activity manage = openFromHome();
        // The add-city menu item brings up the add-city view inside the same activity, so the hot
        // grid is then looked up in manage itself.
        shadowOf(manage).clickMenuItem(R.id.menu_add_city);
        idle();

        row(manage, R.id.mc_city_recycler, "广州").performClick();
        waitUntil(manage::isFinishing);
        // openFromHome left the home screen stopped; restart and resume bring it back, as
        // returning to it would.
        home.restart().resume();

        ViewPager pager = home.get().findViewById(R.id.viewPager);
        // 广州's current temperature on the server is 18
        waitUntil(() -> pager.getAdapter().getCount() == 2 && pager.getChildCount() == 2 && hasText(pager.getChildAt(1), "18"));
        assertEquals(List.of("北京", "广州"), storedNames());
    }

    @Test
    public void newUserAddsACityFoundBySearch() {
        // With no saved city the management screen shows the add-city view at once, so the search
        // bar is found without using the menu.
        Activity manage = openFromHome();

        EditText search = searchBar(manage);
        search.setText("chengdu");
        waitUntil(() -> shownNames(manage, R.id.mc_search_recycler).size() > 0);
        // Each search row's first text joins city, province and country with commas.
        assertEquals("成都,四川,中国", shownNames(manage, R.id.mc_search_recycler).get(0));
        search.setText("zzzz");
        TextView nothingFound = manage.getWindow().getDecorView().findViewById(R.id.mc_city_empty);
        // A query with no match shows the mc_city_empty view, which is polled until it is shown.
        waitUntil(nothingFound::isShown);
        assertEquals("未找到相关城市", nothingFound.getText().toString());
        search.setText("chengdu");
        waitUntil(() -> shownNames(manage, R.id.mc_search_recycler).size() > 0);
        row(manage, R.id.mc_search_recycler, "成都,四川,中国").performClick();
        waitUntil(manage::isFinishing);

        assertEquals(List.of("成都"), storedNames());
    }

    @Test
    public void aSavedListOfTenTakesNoMoreCities() {
        // Ids 1 to 10 take HOTS[0] to HOTS[9]; 天津 at HOTS[10] is left out, so tapping it would
        // make an eleventh city.
        for (int id = 1; id <= 10; id++) {
            save(id, HOTS[id - 1]);
        }
        Activity manage = openFromHome();
        shadowOf(manage).clickMenuItem(R.id.menu_add_city);
        idle();

        row(manage, R.id.mc_city_recycler, "天津").performClick();
        // The add is refused with a toast whose text must equal the city_count_limit_title string;
        // it is polled for rather than read right after the click.
        waitUntil(() -> app.getString(R.string.city_count_limit_title).equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(10, storedNames().size());
        // A refused add leaves the screen open, unlike a successful one.
        assertFalse(manage.isFinishing());
    }

    @Test
    public void locatingAddsTheNearestCityFirstWithItsDot() {
        // The platform LocationManager gets location permission, an enabled network provider and a
        // fresh fix; the test expects this fix to resolve to 广州 with city id "3".
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.LocationManager platform = (android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(platform).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(android.location.LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(23.1);
        fix.setLongitude(113.3);
        fix.setTime(System.currentTimeMillis());
        shadowOf(platform).simulateLocation(fix);

        Activity manage = openFromHome();
        // No city is saved, so with a location available the screen adds the located city and
        // finishes without a tap.
        waitUntil(manage::isFinishing);

        List<NewCityItem> stored = new CityStorage().observeCities(app).blockingFirst();
        // The located city is stored first, and as an AutoLocalCityItem.
        assertTrue(stored.get(0) instanceof AutoLocalCityItem);
        assertEquals("广州", stored.get(0).getCityName());
        assertEquals("3", LocationStorage.getAutoLocateCity(app).getCityId());
        // Adding the located city also turns the location switch on, from the -1 that setUp left.
        assertTrue(LocationStorage.isAllowLocate());

        Activity again = openFromHome();
        View first = row(again, R.id.recyclerview, "广州");
        assertEquals(List.of("广州"), shownNames(again, R.id.recyclerview));
        // iv_icon is the dot the test name refers to, and it shows on the located row.
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_icon).getVisibility());
    }

    // ---- the rules they rest on ----

    @Test
    public void weatherArrivingWhileTheListIsOpenShowsInItsRow() {
        save(4, "成都");
        // Setting the cache entry for id "4" to null makes the row open without weather, which the
        // GONE check confirms.
        WeatherRepository.getInstance().putCache("4", null);
        // openList skips the home screen, which would otherwise load 成都's weather before the list
        // opens.
        Activity manage = openList();
        assertEquals(View.GONE, row(manage, R.id.recyclerview, "成都").findViewById(R.id.tv_value).getVisibility());

        WeatherResponse chengdu = homeLoadsWeather(4, "成都");
        // Idling lets the open list take up the newly fetched weather and rebind the row.
        idle();

        assertEquals(chengdu.getValue().getRealtime().getTemp() + "°", text(row(manage, R.id.recyclerview, "成都"), R.id.tv_value));
    }

    @Test
    public void backOnTheEditScreenSavesNothing() {
        save(2, "北京");
        save(1, "上海");
        Activity edit = openEdit(openFromHome());

        row(edit, R.id.recyclerView, "上海").findViewById(R.id.year_month_img).performClick();
        idle();
        // The back button finishes the screen without saving, so a plain idle is enough here,
        // unlike the save path.
        edit.getWindow().getDecorView().findViewById(R.id.back).performClick();
        idle();

        assertTrue(edit.isFinishing());
        assertEquals(List.of("北京", "上海"), storedNames());
    }

    @Test
    public void tappingASelectedHotCityRemovesIt() {
        save(2, "北京");
        save(1, "上海");
        Activity manage = openFromHome();
        shadowOf(manage).clickMenuItem(R.id.menu_add_city);
        idle();

        // 北京 is already saved, so its hot cell removes it; storage is polled until one city
        // remains.
        row(manage, R.id.mc_city_recycler, "北京").performClick();
        waitUntil(() -> storedNames().size() == 1);

        assertEquals(List.of("上海"), storedNames());
    }

    @Test
    public void theSearchPathKeepsTheLimitWithItsOwnMessage() {
        for (int id = 1; id <= 10; id++) {
            save(id, HOTS[id - 1]);
        }
        Activity manage = openFromHome();
        shadowOf(manage).clickMenuItem(R.id.menu_add_city);
        idle();
        EditText search = searchBar(manage);
        // 无锡 is not in HOTS, so it is not among the ten saved cities.
        search.setText("无锡");
        waitUntil(() -> shownNames(manage, R.id.mc_search_recycler).size() > 0);

        row(manage, R.id.mc_search_recycler, "无锡,江苏,中国").performClick();
        waitUntil(() -> app.getString(R.string.city_count_limit_title).equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(10, storedNames().size());
    }

    @Test
    public void backIsBlockedUntilACityIsChosen() {
        Activity manage = openFromHome();
        // The returned row is unused; the call only waits for the hot grid, so the screen is fully
        // shown before back is pressed.
        row(manage, R.id.mc_city_recycler, "北京");

        manage.onBackPressed();
        idle();

        assertFalse(manage.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aCityHandedOnInAParcelKeepsItsWeatherBackground() {
        NewCityItem city = new NewCityItem();
        city.setCityName("北京");
        city.setWeatherBackground("RAIN");
        Parcel parcel = Parcel.obtain();
        city.writeToParcel(parcel, 0);
        // Rewinding to position 0 lets CREATOR read from the start of what writeToParcel wrote.
        parcel.setDataPosition(0);
        assertEquals("RAIN", NewCityItem.CREATOR.createFromParcel(parcel).getWeatherBackground());
        parcel.recycle();
    }

    // ---- helpers ----

    private static final String[] HOTS = {"上海", "北京", "广州", "成都", "深圳", "杭州", "南京", "武汉", "西安", "重庆", "天津", "苏州"};

    /** A city the user saved earlier (through the add-city screen's call). */
    private void save(int id, String name) {
        NewCityItem city = new NewCityItem();
        city.setCityId(String.valueOf(id));
        city.setCityName(name);
        // blockingFirst waits for addCity to emit, and the idle then runs any main-thread work the
        // change posted.
        CityManager.getInstance().addCity(app, city).blockingFirst();
        idle();
    }

    /** The call the home page makes for a saved city's weather. */
    private WeatherResponse homeLoadsWeather(int id, String name) {
        NewCityItem city = new NewCityItem();
        city.setCityId(String.valueOf(id));
        city.setCityName(name);
        // blockingFirst returns the first response; the list rows later show this weather, which
        // is why tests call it before or while the list is open.
        return WeatherRepository.getInstance().fetchWeather(city).blockingFirst();
    }

    /** The home screen's manage button, and the screen its intent (HomeFragment.openCityManagement) starts. */
    private Activity openFromHome() {
        home = Robolectric.buildActivity(WeatherMainActivity.class, new Intent(app, WeatherMainActivity.class)).setup();
        opened.add(home);
        // The manage button may not exist right after setup, so it is polled for.
        waitUntil(() -> home.get().findViewById(R.id.manageButton) != null);
        idle();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the home screen started by itself (its ad splash, or city management for an empty list)
        }
        home.get().findViewById(R.id.manageButton).performClick();
        // The click's intent is only recorded; the test builds CityManagementActivity from it
        // itself.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CityManagementActivity.class.getName(), started.getComponent().getClassName());
        // As the system does, the home is paused under the new screen and stopped once it shows.
        home.pause();
        ActivityController<CityManagementActivity> screen = Robolectric.buildActivity(CityManagementActivity.class, started).setup();
        home.stop();
        opened.add(screen);
        idle();
        return screen.get();
    }

    /** The same screen by the intent the manage button sends, without a home screen that loads weather first. */
    private Activity openList() {
        ActivityController<CityManagementActivity> screen = Robolectric.buildActivity(CityManagementActivity.class,
                new Intent(app, CityManagementActivity.class)).setup();
        opened.add(screen);
        idle();
        return screen.get();
    }

    private Activity openEdit(Activity manage) {
        // The edit menu item starts CityEditActivity; its recorded intent is checked and then
        // built the same way.
        shadowOf(manage).clickMenuItem(R.id.menu_edit);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CityEditActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<CityEditActivity> screen = Robolectric.buildActivity(CityEditActivity.class, started).setup();
        opened.add(screen);
        idle();
        return screen.get();
    }

    /** The add-city screen's search bar, once that screen is up. */
    private static EditText searchBar(Activity activity) {
        // Waiting for the 北京 hot cell means the add-city view is laid out, and with it the search
        // field.
        row(activity, R.id.mc_city_recycler, "北京");
        return activity.getWindow().getDecorView().findViewById(R.id.mc_search_edit);
    }

    private List<String> storedNames() {
        List<String> names = new ArrayList<>();
        // Each call reads the list from a new CityStorage and keeps only the names, in stored
        // order.
        for (NewCityItem city : new CityStorage().observeCities(app).blockingFirst()) {
            names.add(city.getCityName());
        }
        return names;
    }

    private static RecyclerView list(Activity activity, int id) {
        return activity.getWindow().getDecorView().findViewById(id);
    }

    private static List<String> shownNames(Activity activity, int listId) {
        // Only rows laid out as children are counted, so rows outside the w360dp-h740dp window
        // would not appear; the idle first lets pending layout run.
        idle();
        RecyclerView list = list(activity, listId);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(firstText(list.getChildAt(i)));
        }
        return names;
    }

    private static View row(Activity activity, int listId, String name) {
        // Polls until the list exists and holds a row whose first text equals name; after 15 s
        // waitUntil fails with "timed out".
        waitUntil(() -> list(activity, listId) != null && findRow(list(activity, listId), name) != null);
        return findRow(list(activity, listId), name);
    }

    private static View findRow(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(firstText(list.getChildAt(i)))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Depth-first search, in child order, for the first TextView; a TextView with empty text still
     * ends the search with "", and a view without any TextView gives null.
     */
    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = firstText(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        // The id must name a TextView inside row; a missing id fails on the null result.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Presses a row's drag handle and moves the finger down until the row stands below the target. */
    private static void dragBelow(Activity edit, String name, String target) {
        RecyclerView list = list(edit, R.id.recyclerView);
        View handle = row(edit, R.id.recyclerView, name).findViewById(R.id.year_img);
        int[] listAt = new int[2];
        int[] handleAt = new int[2];
        list.getLocationInWindow(listAt);
        handle.getLocationInWindow(handleAt);
        // Coordinates are made relative to the list, which receives the events. For a list at y
        // 100 and a 40 px tall handle at y 260, y is 260 − 100 + 20 = 180, the handle's centre.
        float x = handleAt[0] - listAt[0] + handle.getWidth() / 2f;
        float y = handleAt[1] - listAt[1] + handle.getHeight() / 2f;
        // The finger travels the gap between the two rows' bottoms plus 8 px: with 北京's bottom at
        // 60 and 广州's at 120, endY is y + 68.
        float endY = y + row(edit, R.id.recyclerView, target).getBottom() - row(edit, R.id.recyclerView, name).getBottom() + 8;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moves go in 4 px steps with an idle after each, so the list handles every move; a 68 px
        // travel gives 18 moves, from y to y + 68.
        for (float at = y; at <= endY; at += 4) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, at, 0));
            idle();
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, endY, 0));
        idle();
    }

    private static void idle() {
        // idleFor advances the looper's clock 20 ms and runs every task due by then, delayed ones
        // in that window included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Steps the main looper (Rx io work runs on its own threads) until the condition holds, at most 15 s. */
    private static void waitUntil(BooleanSupplier condition) {
        // The deadline is wall-clock time, so a condition that never holds fails after 15 s of
        // real time however far the looper clock has moved.
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle();
            sleep(10);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // An interrupt becomes an AssertionError so that callers need no throws clause.
            throw new AssertionError(e);
        }
    }
}
