/*
 * Keeps the home-screen weather widgets in step with the first city in the city list. Broadcasts,
 * changes to the city list, regained network and the periodic worker all call refreshWidgets. That
 * method stops unless permission is granted and the network is up, and decides whether the run is
 * forced. Forced runs schedule follow-up alarm and worker updates, and then an Rx chain loads the
 * weather. onWeatherLoaded or onWeatherError then push fresh data, the response cached at the
 * start of the call, or null to each widget size that has instances. The city and network
 * listeners are registered only once permission is granted.
 */
package com.valrodor.weather.appWidget.handle;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.valrodor.base.network.NetStatusListener;
import com.valrodor.base.network.NetStatusObserver;
import com.valrodor.weather.NotificationPermission;
import com.valrodor.weather.WeatherApplication;
import com.valrodor.weather.appWidget.bean.WidgetWeatherBean;
import com.valrodor.weather.appWidget.bean.WidgetWeatherResponse;
import com.valrodor.weather.appWidget.widget.Weather4x1Provider;
import com.valrodor.weather.appWidget.widget.Weather4x2Provider;
import com.valrodor.weather.city.bean.NewCityItem;
import com.valrodor.weather.citymanager.CityManager;
import com.valrodor.weather.log.AppLogger;
import com.valrodor.weather.c.cache.WidgetCache;
import com.valrodor.weather.c.updater.Weather4x1Updater;
import com.valrodor.weather.c.updater.Weather4x2Updater;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

public final class WidgetActionHandler {
    private static WidgetActionHandler instance;
     /**
      * Built lazily under the class lock on first use. The constructor either registers the
      * listeners or waits for permission.
      */
     public static WidgetActionHandler getInstance () {
         synchronized (WidgetActionHandler. class) {
             if (instance == null) {
                 synchronized (WidgetActionHandler. class) {
                     instance = new WidgetActionHandler();
                 }
             }
             return instance ;
         }
     }

     /**
      * Holds the subscription of the latest refresh. Each new refresh disposes it, so an older
      * load still in flight cannot overwrite the widgets after a newer one has started.
      */
     private Disposable updateDisposable ;

     private WidgetActionHandler () {
         // Without permission at construction, registration is deferred to a
         // NotificationPermission callback.
         if (NotificationPermission.getInstance().isGranted()) {
             registerListeners();
         } else {
             AppLogger.warn("WidgetActionHandler", "Permission is not allow, do not init");
             NotificationPermission. getInstance()
                     .addListener(((context , granted) -> onPermissionGranted(context, granted)));
         }
     }

     /**
      * Changes reported as not granted are ignored.
      */
     private void onPermissionGranted (Context context , boolean granted ) {
         if (granted) {
             registerListeners();
         }
     }

     /**
      * Changes, additions and removals in the city list, and the network becoming available, each
      * request a non-forced refresh. A change of selected city does nothing here, because the
      * widgets follow the first city of the list.
      */
     private void registerListeners () {
         // 城市变化通知
         CityManager.getInstance().addListener(new CityManager. CityChangeListener() {
             @Override
             public void onCityListChanged (ArrayList<NewCityItem> cities ) {
                 refreshWidgets(WeatherApplication. getInstance(), false);
             }

             @Override
             public void onCityAdded (ArrayList<NewCityItem> cities , NewCityItem cityItem ) {
                 refreshWidgets(WeatherApplication. getInstance(), false);
             }

             @Override
             public void onCityRemoved (ArrayList<NewCityItem> cities , NewCityItem cityItem ) {
                 refreshWidgets(WeatherApplication. getInstance(), false);
             }

             @Override
             public void onSelectedCityChanged (NewCityItem cityItem ) {
             }
         });
         // 网络连接变化通知
         NetStatusObserver.getInstance(WeatherApplication.getInstance())
                 .addListener(new NetStatusListener() {
                     @Override
                     public void onStatusChanged (boolean isNetworkAvailable ) {
                         if (isNetworkAvailable) {
                             refreshWidgets(WeatherApplication. getInstance(), false);
                         }
                     }
                 });
     }

     /**
      * Each size's updater runs only if at least one widget of that provider is placed. A null
      * bean is still passed on to it. A new updater object is created on every call.
      */
     private void updateWidgets (@ Nullable WidgetWeatherBean cache ) {
         WeatherApplication application = WeatherApplication. getInstance();
         if (cache == null) {
             AppLogger.debug("WidgetActionHandler", "updateWidget => null");
         } else {
             AppLogger.debug("WidgetActionHandler", "updateWidget => " + cache.getCityName());
         }
         if (WidgetProviderUtils.hasWidgetInstances(application, Weather4x1Provider. class)) {
             new Weather4x1Updater().updateWidget(application, cache);
         }
         if (WidgetProviderUtils.hasWidgetInstances(application, Weather4x2Provider. class)) {
             new Weather4x2Updater().updateWidget(application, cache);
         }
     }

     public void handleBroadcast (Context context , Intent intent ) {
         // A null context, intent or action is ignored.
         if (context == null || intent == null || intent.getAction() == null) {
             return;
         }
         // The application context is used for everything below: system services, scheduling and
         // the load chain.
         context = context.getApplicationContext();
         final String action = intent.getAction();
         // Only these five actions lead to a refresh; every other action is dropped. None of them
         // is forced, so the time-slot check decides.
         if (AppWidgetManager. ACTION_APPWIDGET_UPDATE.equals(action)
                 || Intent. ACTION_USER_PRESENT.equals(action)
                 || Intent. ACTION_BOOT_COMPLETED.equals(intent.getAction())
                 || AppWidgetManager. ACTION_APPWIDGET_OPTIONS_CHANGED.equals(action)
                 // 收到更新广播
                 || "com.valrodor.weather.action.UPDATE_WIDGET".equals(intent.getAction())) {
             refreshWidgets(context, false);
         }
     }

     @SuppressLint("CheckResult")
public void refreshWidgets (Context context , boolean isForced ) {
         // 若未授权，不进行天气更新
         if (!NotificationPermission.getInstance().isGranted()) {
             AppLogger.warn("WidgetActionHandler", "Permission is not allow");
             return;
         }
         // 网络不通
         if (!NetStatusObserver.getInstance(WeatherApplication.getInstance()).isNetworkAvailable()) {
             AppLogger.warn("WidgetActionHandler", "net work not available");
             return;
         }
         AppLogger.warn("WidgetActionHandler", "do update widget, isForced: " + isForced);
         // A non-forced call becomes forced once the last update is older than the slot. From
         // 23:00 through 05:59 the slot is 6 hours; otherwise it is 1,200,000 ms (20 minutes). For
         // example, at 14:00 with the last update 25 minutes ago, 1,500,000 is greater than
         // 1,200,000, so the call forces. At 02:00 after 3 hours it does not.
         if (!isForced) {
             final long nowTime = System.currentTimeMillis();
             int nowHour = Calendar.getInstance().get(Calendar. HOUR_OF_DAY);
             // 夜间 6 小时，其余时间 20 分钟
             long timeSlotMillis = nowHour >= 23 || nowHour <= 5 ? 6 * 3600 * 1000 : 1200000L;
             isForced = nowTime - WidgetCache.getLastUpdateTime() > timeSlotMillis;
             AppLogger.warn("WidgetActionHandler", "Now time: " + nowHour + ", isForced: " + isForced);
         }

         final WidgetWeatherResponse response = WidgetCache.getCachedWeather();
         // With no usable cache the run always forces, so the chain below fetches instead of
         // relying on empty data.
         if (response == null || response.getValue() == null) {
             isForced = true;
         }
         // 取消
         if (updateDisposable != null) {
             updateDisposable.dispose();
         }
         if (isForced) {
             // 安排稍后再次更新小组件
             AppLogger.warn("WidgetActionHandler", "is force update, scheduler update");
             // Forced runs re-arm the exact 20-minute alarm and enqueue the periodic worker.
             // Because the worker uses KEEP, an already queued worker keeps its schedule.
             scheduleAlarmUpdate(context);
             scheduleWorkerUpdate(context);
         } else {
             AppLogger.warn("WidgetActionHandler", "is not force update, do not scheduler update");
             // The non-forced path schedules nothing; it only logs the next alarm clock if one is
             // set.
             final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context. ALARM_SERVICE);
             AlarmManager.AlarmClockInfo info = alarmManager.getNextAlarmClock();
             if (info != null) {
                 AppLogger.warn("WidgetActionHandler", "next alarm time is " + info.getTriggerTime());
             }
         }
         // The lambdas below need an effectively final value, and isForced was reassigned above.
         final boolean isForcedCopy = isForced;
         // 拉取第一个城市
         updateDisposable = CityManager.getInstance()
                 .getCities(context)
                 .delay(1000L, TimeUnit. MILLISECONDS)
                 .flatMap(cities -> {
                     // An empty city list ends the chain with an error, which onWeatherError turns
                     // into a cache or null update.
                     if (cities.size() == 0) {
                         return io.reactivex.Observable.error(new Exception("cannot get first cityItems"));
                     }
                     // Only the first city is used for the widgets.
                     return io.reactivex.Observable.just(cities.get(0));
                 })
                 .flatMap(cityItem -> {
                     // 是否强制更新？或城市id与缓存城市id不符
                     if (isForcedCopy || !cityItem.getCityId().equals(WidgetCache.getCachedCityId())) {
                         // Fetches when forced or when the first city differs from the cached one.
                         // The id is saved only once the fetch returns valid weather.
                         // A failed fetch falls back to the response cached at the start of the
                         // call. The chain fails only when there is none.
                         return WidgetWeatherLoader.getInstance().fetchWeather(cityItem).doOnNext(fetched -> {
                             if (fetched.getCode() == 200 && fetched.getValue() != null) {
                                 WidgetCache.saveCityId(cityItem.getCityId());
                             }
                         }).onErrorResumeNext((throwable) -> {
                             if (response != null) {
                                 return io.reactivex.Observable.just(response);
                             } else {
                                 return io.reactivex.Observable.error(new Exception("cache is null"));
                             }
                         });
                     } else {
                         // This branch is reached only when the run is not forced. That means the
                         // response read at the start of the call had a value, so it is emitted
                         // again without a network call.
                         if (response != null) {
                             return io.reactivex.Observable.just(response);
                         } else {
                             return io.reactivex.Observable.error(new Exception("cache is null"));
                         }
                     }
                 })
                 .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                 .observeOn(io.reactivex.schedulers.Schedulers.io())
                 .subscribe((weatherResponse -> onWeatherLoaded(response, weatherResponse)),
                         (throwable -> onWeatherError(response, throwable)));
     }

     /**
      * Cancels any pending alarm for the same intent first, so at most one is pending. It then
      * sets an exact wake-up alarm 20 minutes ahead that sends UPDATE_WIDGET to WidgetReceiver,
      * which leads to a non-forced refresh.
      */
     private void scheduleAlarmUpdate (Context context ) {
         final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context. ALARM_SERVICE);
         final PendingIntent pendingIntent = createUpdatePendingIntent(context);
         alarmManager.cancel(pendingIntent);
         alarmManager.setExact(AlarmManager. RTC_WAKEUP,
                 System.currentTimeMillis() + 1200000L,
                 pendingIntent);
         AppLogger.warn("WidgetActionHandler", "schedulerUpdateAlarms to update widgets");
     }

     private PendingIntent createUpdatePendingIntent (Context context ) {
         // A fixed request code and an explicit component give the same PendingIntent on every
         // call, so cancel and reschedule always target one alarm.
         return PendingIntent.getBroadcast(context, 202106,
                 new Intent().setPackage(context.getPackageName())
                         .setAction("com.valrodor.weather.action.UPDATE_WIDGET")
                         .setClass(context, WidgetReceiver. class),
                 PendingIntent. FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
     }

     /**
      * The period is 20 minutes, like the alarm. The unique name with KEEP means repeated forced
      * runs do not restart the period.
      */
     private void scheduleWorkerUpdate (Context context ) {
         final PeriodicWorkRequest.Builder builder = new PeriodicWorkRequest.Builder(
                 WidgetUpdateWorker. class,
                 1200000L,
                 TimeUnit. MILLISECONDS);
         builder.addTag("WidgetUpdateWorker");
         final PeriodicWorkRequest workRequest = builder.build();
         WorkManager.getInstance(context)
                 .enqueueUniquePeriodicWork("WidgetUpdateWorker",
                         ExistingPeriodicWorkPolicy. KEEP, workRequest);
     }

     /**
      * Called on the io scheduler with the start-of-call cache and the emitted reply.
      */
     private void onWeatherLoaded (WidgetWeatherResponse localCache , WidgetWeatherResponse response ) throws Exception {
         // Only a successful freshly fetched load stamps the update time. Otherwise the old time
         // stays, so the next refresh is forced again.
         if (response.getCode() == 200 && response.getValue() != null) {
             updateWidgets(response.getValue());
             // Freshness is judged by object identity. The unforced path and the error fallback
             // both emit the very object read at the start of the call, so != tells them apart
             // from a fetched reply.
             if (response != localCache) {
                 WidgetCache.saveLastUpdateTime(System.currentTimeMillis());
             }
         } else {
             // 获取缓存，更新widget
             if (localCache != null && localCache.getValue() != null) {
                 AppLogger.warn("WidgetActionHandler", "cache is not null, update with cache");
                 // When the reply is invalid, the start-of-call cache is shown if it has a value;
                 // otherwise the widgets get null.
                 updateWidgets(localCache.getValue());
             } else {
                 AppLogger.warn("WidgetActionHandler", "cache is null, update with null");
                 updateWidgets(null);
             }
             AppLogger.warn("WidgetActionHandler", "response is invalid");
         }
     }

     /**
      * Reached on an empty city list, or on a failed fetch with no cache. It shows the same
      * fallback as an invalid reply, then logs the error. The chain has ended, so nothing retries
      * until the next refresh.
      */
     private void onWeatherError (WidgetWeatherResponse localCache , Throwable throwable ) throws Exception {
         if (localCache != null && localCache.getValue() != null) {
             AppLogger.warn("WidgetActionHandler", "cache is not null, update with cache");
             updateWidgets(localCache.getValue());
         } else {
             AppLogger.warn("WidgetActionHandler", "cache is null, update with null");
             updateWidgets(null);
         }
         throwable.printStackTrace();
         AppLogger.warn("WidgetActionHandler", "update widget throwable");
         AppLogger.logException(throwable);
     }
}
