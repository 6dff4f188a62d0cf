/*
 * Keeps the server's list of warning cities for this device in step with the cities the app
 * watches. A single instance holds the application context and one AlarmApi service. When no push
 * id is stored, checkRegistration and update ask the push SDK to register;
 * PushReceiver.onRegisterStatus later saves the id and calls registerToServer. registerToServer
 * starts RegisterTask on a new thread. RegisterTask gathers the wanted cities, reads the server
 * list by IMEI, deletes cities the device no longer wants and registers new ones. It then marks
 * the device subscribed. The static registeringToServer flag makes registerToServer skip the
 * request while a task is marked as running.
 */
package com.valrodor.weather.push;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.valrodor.base.network.ApiClient;
import com.valrodor.weather.NotificationPermission;
import com.valrodor.weather.city.bean.NewCityItem;
import com.valrodor.weather.city.provider.CitySelectedColumns;
import com.valrodor.weather.common.DeviceInfo;
import com.valrodor.weather.location.storage.LocationStorage;
import com.valrodor.weather.log.AppLogger;
import com.valrodor.weather.push.alarm.AlarmApi;
import com.valrodor.weather.server.WeatherResponse;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushManager {
    /**
     * Created by the first getInstance call; because it is static it lasts as long as the process.
     */
    private static PushManager instance;

    /**
     * Always the application context, so the singleton never holds on to an Activity passed to
     * getInstance.
     */
    private Context appContext;
    /**
     * Set inside RegisterTask.run after the permission check and cleared in its finally block;
     * registerToServer reads it to skip a second sync.
     */
    private static boolean registeringToServer = false;
    private AlarmApi alarmApi;

    private PushManager(Context context) {
        appContext = context;
        // Built once per instance and reused by every register, delete and query call.
        alarmApi = ApiClient.getInstance().createService(AlarmApi.class);
    }

    public static PushManager getInstance(Context context) {
        if (instance == null) {
            instance = new PushManager(context.getApplicationContext());
        }
        return instance;
    }

    public void checkRegistration() {
        // PushSettings.getPushId returns "" when no id is saved. register only starts the SDK's
        // registration, and the id arrives later in PushReceiver.onRegisterStatus. When an id
        // exists and isSubscribed is already true, this method does nothing.
        if (TextUtils.isEmpty(PushSettings.getPushId())) {
            AppLogger.info("PushRegisterManager", "start register id...");
            com.meizu.cloud.pushsdk.PushManager.register(appContext);
        } else if (!PushSettings.isSubscribed()) {
            AppLogger.info("PushRegisterManager", "found push id but not register to server...");
            registerToServer();
        }
    }

    public void registerToServer() {
        if (registeringToServer) {
            AppLogger.info("PushRegisterManager", "isRegistingToServer, skip request...");
            return;
        }
        // RegisterTask runs a ContentResolver query and blocking Retrofit execute() calls, so it
        // needs its own thread rather than the caller's.
        new Thread(new RegisterTask()).start();
    }

    /**
     * The warning cities changed: sync them with the server again.
     */
    public void refreshPush() {
        // Unlike update, this does not check for a push id; with no id, RegisterTask logs and
        // returns without syncing.
        registerToServer();
    }

    /**
     * Called when a city list screen closes: registers, or syncs the cities with the server.
     */
    public void update() {
        if (TextUtils.isEmpty(PushSettings.getPushId())) {
            checkRegistration();
        } else {
            registerToServer();
        }
    }

    /**
     * Push follows the system notification switch.
     */
    public void setNotificationEnabled(boolean enabled) {
        // With no stored push id, switchPush only logs an error, so this has no effect until
        // registration has finished.
        switchPush(enabled);
    }

    public void switchPush(final boolean on) {
        if (!TextUtils.isEmpty(PushSettings.getPushId())) {
            // Does nothing to the SDK without a saved id. PushReceiver therefore calls this again
            // right after it saves a new id.
            com.meizu.cloud.pushsdk.PushManager.switchPush(appContext, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY", PushSettings.getPushId(), 0, on);
        } else {
            Log.e("PushRegisterManager", "push id is empty");
        }
    }

    /**
     * Only the map's keys are used, and the values are ignored. For example, keys A and B give
     * {"imei":…,"pushId":…,"cityIds":[{"cityid":"A"},{"cityid":"B"}]}, with the keys in HashMap
     * order. Returns null for an empty map or a JSON error.
     */
    private String buildRegisterBody(HashMap<String, String> cityIDs) {
        try {
            String imei = DeviceInfo.getImei(appContext);
            String pushId = PushSettings.getPushId();
            JSONArray jsArray = new JSONArray();
            Set<String> keySet = cityIDs.keySet();
            for (String cityID : keySet) {
                JSONObject cityItem = new JSONObject();
                cityItem.put("cityid", cityID);
                jsArray.put(cityItem);
            }
            // A null result tells RegisterTask there is nothing to register, and it stops before
            // setSubscribed.
            if (jsArray.length() <= 0) {
                return null;
            }
            JSONObject body = new JSONObject();
            body.put("imei", imei);
            body.put("pushId", pushId);
            body.put("cityIds", jsArray);
            return body.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Sends the JSON string as the subserviceString query parameter and blocks until the reply
     * arrives. Returns true only for HTTP 200 with a non-null body; the body's contents are not
     * checked. Any other status, a null body or an IOException gives false.
     */
    private boolean registerWarningCity(String query) throws UnsupportedEncodingException {
        long startTime = System.currentTimeMillis();
        List<String> queryList = new ArrayList<>();
        queryList.add(query);
        try {
            retrofit2.Response<WeatherResponse> response = alarmApi.registerPushToken(query).execute();
            if (response.code() == 200) {
                if (response.body() != null) {
                    return true;
                } else {
                    AppLogger.info("PushRegisterManager", "Register subscribe warning city failed: " + query + "　code: " + response.code());
                }
            } else {
                AppLogger.info("PushRegisterManager", "Register subscribe warning city failed: " + query + "　code: " + response.code());
            }
            // Reached from both failure branches, so the HTTP message is logged along with the
            // code.
            AppLogger.info("PushRegisterManager", "Register subscribe warning city failed, message: " + response.message());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Follows the same pattern as registerWarningCity but calls the delete endpoint: true only for
     * HTTP 200 with a non-null body.
     */
    private boolean deleteWarningCity(String query) throws UnsupportedEncodingException {
        long startTime = System.currentTimeMillis();
        List<String> queryList = new ArrayList<>();
        queryList.add(query);
        try {
            retrofit2.Response<WeatherResponse> response = alarmApi.deleteAlarmCity(query).execute();
            if (response.code() == 200) {
                if (response.body() != null) {
                    return true;
                } else {
                    AppLogger.info("PushRegisterManager", "delete subscribe warning city failed: " + query + "　code: " + response.code());
                }
            } else {
                AppLogger.info("PushRegisterManager", "delete subscribe warning city failed: " + query + "　code: " + response.code());
            }
            AppLogger.info("PushRegisterManager", "delete subscribe warning city failed, message: " + response.message());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Builds the same shape as buildRegisterBody but without pushId, keeping the list's order. An
     * empty list still yields a body with an empty cityIds array.
     */
    private String buildCityRequest(ArrayList<String> cityIds) {
        try {
            String imei = DeviceInfo.getImei(appContext);
            JSONObject body = new JSONObject();
            JSONArray jsArray = new JSONArray();
            for (String cityID : cityIds) {
                JSONObject cityItem = new JSONObject();
                cityItem.put("cityid", cityID);
                jsArray.put(cityItem);
            }
            body.put("imei", imei);
            body.put("cityIds", jsArray);
            return body.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Returns the server's city ids for this IMEI. On a failed status, a null body or an
     * IOException it returns an empty list, so RegisterTask deletes nothing and re-registers every
     * local city. getValue may still be null, which the caller checks.
     */
    private List<String> queryWarningCities(String imei) {
        try {
            retrofit2.Response<WeatherResponse<List<String>>> result = alarmApi.queryAlarmCities(imei).execute();
            if (result.code() == 200) {
                if (result.body() != null) {
                    return result.body().getValue();
                } else {
                    AppLogger.info("PushRegisterManager", "Query subscribe warning city failed, code: " + result.code());
                }
            } else {
                AppLogger.info("PushRegisterManager", "Query subscribe warning city failed, code: " + result.code());
            }
            AppLogger.info("PushRegisterManager", "Query subscribe warning city failed, message: " + result.message());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Does one full sync pass; see run for the order of steps.
     */
    class RegisterTask implements Runnable {

        @Override
        public void run() {

            // Returns before the flag is set, so a denied permission leaves registeringToServer
            // unchanged.
            if (!NotificationPermission.getInstance().isGranted()) {
                AppLogger.info("PushRegisterManager", "Permission is not allow, return");
                return;
            }

            registeringToServer = true;
            try {
                String imei = DeviceInfo.getImei(appContext);
                String pushDeviceId = PushSettings.getPushId();
                // Returning here still runs the finally block, which clears the flag.
                if (TextUtils.isEmpty(pushDeviceId)) {
                    AppLogger.info("PushRegisterManager", "push Id is null!");
                    return;
                }

                String autoPositionCityID = "";
                NewCityItem autoLocateCity = LocationStorage.getAutoLocateCity(appContext);
                // The auto-located city counts only when warnings are enabled for it; otherwise
                // only manually added cities are synced.
                if (autoLocateCity != null && LocationStorage.isWarningEnabled()) {
                    autoPositionCityID = autoLocateCity.getCityId();
                }


                // Used as a set: keys are city ids and values are empty strings. A city that is
                // both auto-located and added by hand appears only once.
                HashMap<String, String> noticeCityMap = new HashMap<>();
                // 自动定位城市是否不为空
                if (TextUtils.isEmpty(autoPositionCityID)) {
                    AppLogger.info("PushRegisterManager", "autoPositionCityID is null!");
                } else {
                    // 自动定位城市加入推送
                    noticeCityMap.put(autoPositionCityID, "");
                }

                // 手动添加城市
                Cursor cursor = appContext.getContentResolver().query(CitySelectedColumns.CONTENT_URI, null, "add_int=1", null, null);
                // Column index 1 of each matching row is read as a city id. A null cursor means no
                // manually added cities are included.
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        noticeCityMap.put(cursor.getString(1), "");
                    }
                    cursor.close();
                }

                // Example: local {A, B} and server [B, C]. B is already on the server, so it
                // leaves the map; C is not wanted, so it goes to deleteCities. Only A is
                // registered.
                List<String> serverCities = queryWarningCities(imei);
                ArrayList<String> deleteCities = new ArrayList<>();
                if (serverCities != null) {
                    for (String each : serverCities) {
                        if (noticeCityMap.containsKey(each)) {
                            noticeCityMap.remove(each);
                        } else {
                            deleteCities.add(each);
                        }
                    }
                }

                if (deleteCities.size() > 0) {
                    String deleteParam = buildCityRequest(deleteCities);
                    // Whether the delete succeeds does not change what follows; registration and
                    // setSubscribed still go ahead.
                    deleteWarningCity(deleteParam);
                }

                // When the server already holds every wanted city, registering is skipped and the
                // device is still marked subscribed.
                if (noticeCityMap.size() > 0) {
                    String param = buildRegisterBody(noticeCityMap);
                    if (TextUtils.isEmpty(param)) {
                        AppLogger.info("PushRegisterManager", "subservices is null!");
                        return;
                    }

                    // Returning on failure skips setSubscribed, so checkRegistration can retry the
                    // sync later.
                    if (!registerWarningCity(param)) {
                        AppLogger.info("PushRegisterManager", "register push id failed!");
                        return;
                    } else {
                        AppLogger.info("PushRegisterManager", "register push id success!");
                    }
                }

                PushSettings.setSubscribed(true);
            } catch (Exception e) {
                // Any exception, including one from the cursor or the network setup, ends the pass
                // without setting the subscribed flag.
                e.printStackTrace();
            } finally {
                // Cleared in every case once the flag has been set, so later registerToServer
                // calls can start a new task.
                registeringToServer = false;
            }
        }
    }
}
