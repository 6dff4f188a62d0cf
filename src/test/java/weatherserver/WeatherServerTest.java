/*
 * Drives the app's own network clients against the test server from TestServer under Robolectric,
 * and checks what each endpoint answers. setUp runs before every test, fetching the server and
 * granting consent. Each test then makes blocking calls, through Rx's blockingFirst or
 * blockingSubscribe or Retrofit's synchronous execute, so its asserts run only after the answer is
 * in. Two clients are exercised: ApiClient's services and ApiRetrofit's ApiService. The only
 * server state read directly is the per-device subscription store, through server.subscriptions.
 */
package weatherserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belvelor.xingkong.moduel.mvp.bean.request.CityCurrentRequest;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityCurrentResponse;
import com.belvelor.xingkong.moduel.mvp.bean.response.CityNewData;
import com.belvelor.xingkong.net.ApiRetrofit;
import com.belvelor.xingkong.net.ApiService;
import com.belvelor.xingkong.net.HttpResponse;
import com.belvelor.xingkong.net.RequestBodyUtil;
import com.belvelor.xingkong.net.RxRequestCallBack;
import com.belvelor.xingkong.utils.JsonUtils;
import com.valrodor.base.network.ApiClient;
import com.valrodor.weather.NotificationPermission;
import com.valrodor.weather.TestServer;
import com.valrodor.weather.modules.home.page.view.main.bean.WeatherResponse;
import com.valrodor.weather.network.WeatherApi;
import com.valrodor.weather.push.alarm.AlarmApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class WeatherServerTest {
    /**
     * Same server the clients talk to; kept so a test can read its state directly, as the
     * subscription test does.
     */
    private WeatherServer server;

    @Before
    public void setUp() {
        server = TestServer.get();
        // The user's consent, as the consent screen's agree button gives it: the API clients start behind it.
        NotificationPermission.getInstance().applyPermissionValue(2);
    }

    @Test
    public void cityWeatherThroughTheAppsClient() {
        WeatherApi api = ApiClient.getInstance().createService(WeatherApi.class);
        WeatherResponse response = api.getWeatherByCity("1").blockingFirst();
        assertEquals(200, response.getCode());
        assertEquals("上海", response.getValue().getCity().getName());
        assertEquals(15, response.getValue().getWeathers().size());

        // Coordinates go as strings, latitude first, and the five trailing nulls leave the
        // optional parameters unset; the fix 23.2, 113.3 resolves to a different city than id 1
        // above.
        WeatherResponse located = api.getWeatherByLocation("23.2", "113.3", null, null, null, null, null).blockingFirst();
        assertEquals("广州", located.getValue().getCity().getName());
    }

    @Test
    public void unknownCityComesBackAsTheFailureTheCallbackHandles() {
        // The callback runs inside blockingSubscribe on this thread, so the reference only carries
        // the result out of the anonymous class; if onFailed is never called it stays null and the
        // asserts below fail with a NullPointerException.
        AtomicReference<HttpResponse<Object>> failed = new AtomicReference<>();
        ApiRetrofit.getInstance().getApiService().getCityWarnTip(999, "")
                .blockingSubscribe(new RxRequestCallBack<Object>() {
                    @Override
                    public void onSuccess(HttpResponse<Object> result) {
                        // A success for id 999 is a wrong answer, so it fails the test at once.
                        throw new AssertionError("unknown city answered");
                    }

                    @Override
                    public void onFailed(HttpResponse<Object> result) {
                        failed.set(result);
                    }
                });
        assertEquals(404, failed.get().getCode());
        // A failure carries its code but no data.
        assertNull(failed.get().getData());
    }

    @Test
    public void warningSubscriptionsAreKeptPerDevice() throws Exception {
        AlarmApi api = ApiClient.getInstance().createService(AlarmApi.class);
        // execute() runs each call synchronously, so register and delete reach the server in this
        // order: dev-1 subscribes to cities 1 and 3, then drops 1.
        api.registerPushToken("{\"imei\":\"dev-1\",\"pushId\":\"p\",\"cityIds\":[{\"cityid\":1},{\"cityid\":3}]}").execute();
        api.deleteAlarmCity("{\"imei\":\"dev-1\",\"cityIds\":[{\"cityid\":1}]}").execute();
        // Cities come back as strings, so the one remaining subscription, 3, reads as "3".
        assertEquals(java.util.List.of("3"), api.queryAlarmCities("dev-1").execute().body().getValue());
        // Another device shares none of dev-1's cities: the store is keyed by device.
        assertTrue(server.subscriptions("dev-2").isEmpty());
    }

    @Test
    public void cityIdInTheJsonBodyPicksTheCity() {
        CityCurrentRequest request = new CityCurrentRequest();
        request.setCityId(4);
        Object data = ApiRetrofit.getInstance().getApiService()
                .getCurrentWeather(RequestBodyUtil.creatRequest(request)).blockingFirst().getData();
        assertEquals("雾", JsonUtils.fromObject(data, CityCurrentResponse.DataBean.class).getConditiontext());
    }

    @Test
    public void newsArePagedByPageNumberAndSize() {
        ApiService api = ApiRetrofit.getInstance().getApiService();
        // Pages are 1-based: pages 1 and 2 of size 5 are full and page 3 holds 2, so city 2 has 12
        // news items in all.
        List<CityNewData.DataBean> first = JsonUtils.listFromObject(api.getNewsData(2, "", 1, 5).blockingFirst().getData(), CityNewData.DataBean.class);
        List<CityNewData.DataBean> second = JsonUtils.listFromObject(api.getNewsData(2, "", 2, 5).blockingFirst().getData(), CityNewData.DataBean.class);
        List<CityNewData.DataBean> last = JsonUtils.listFromObject(api.getNewsData(2, "", 3, 5).blockingFirst().getData(), CityNewData.DataBean.class);
        assertEquals(5, first.size());
        assertTrue(!first.get(0).getTitle().equals(second.get(0).getTitle()));
        assertEquals(2, last.size());
    }

    @Test
    public void updateIsOfferedOnlyToAnOlderVersion() {
        ApiService api = ApiRetrofit.getInstance().getApiService();
        // Version 3 is offered an update and 4 is not, so with whole-number versions the server's
        // current version is 4; the untyped data comes back as a Map and is read by key.
        assertEquals(true, ((Map<?, ?>) api.getSoftUpgrade(3).blockingFirst().getData()).get("existsUpdate"));
        assertEquals(false, ((Map<?, ?>) api.getSoftUpgrade(4).blockingFirst().getData()).get("existsUpdate"));
    }
}
