/*
 * Static accessors that persist location settings in KvStore: the auto-located city as Gson JSON,
 * a switch state integer and a warning flag. Reads use the getX3 methods and writes use the putX2
 * methods under the same keys. With nothing stored, the switch state reads -1 and warnings read as
 * enabled.
 */
package com.valrodor.weather.location.storage;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.valrodor.weather.city.bean.AutoLocalCityItem;
import com.valrodor.weather.common.KvStore;

import io.reactivex.annotations.Nullable;

public class LocationStorage {
    @Nullable
    public static AutoLocalCityItem getAutoLocateCity(Context context) {
        AutoLocalCityItem item = null;
        // Returns null for a null context, for empty JSON, and for JSON that Gson cannot parse, in
        // which case the error is only printed.
        if (context != null) {
            String cityJson = KvStore.getString3("auto_location_city_item", "");
            if (!TextUtils.isEmpty(cityJson)) {
                try {
                    item = new Gson().fromJson(cityJson, AutoLocalCityItem.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return item;
    }

    public static int getSwitchState() {
        return KvStore.getInt3("switch_state", -1);
    }

    public static boolean isWarningEnabled() {
        return KvStore.getBoolean3("preferences_key_warning_switch", true);
    }

    public static boolean isAllowLocate() {
        // True only when the stored value is exactly 1; the default of -1 and any other value give
        // false.
        return 1 == KvStore.getInt3("switch_state", -1);
    }

    public static void saveAutoLocateCity(@Nullable AutoLocalCityItem item) {
        // Clearing writes an empty string, which getAutoLocateCity then reads back as null.
        if (item == null) {
            KvStore.putString2("auto_location_city_item", "");
        } else {
            KvStore.putString2("auto_location_city_item", new Gson().toJson(item));
        }
    }

    public static void setSwitchState(int switchState) {
        KvStore.putInt2("switch_state", switchState);
    }

    public static void setWarningEnabled(boolean enabled) {
        KvStore.putBoolean2("preferences_key_warning_switch", enabled);
    }
}
