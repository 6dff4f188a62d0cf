/*
 * Holds mutable public statics shared across the process. Nothing here synchronizes them, and
 * cityList is one shared list instance, so a change made by any caller is seen by all.
 * defaultCityId starts at DEFAULT_CITY_ID and can be changed at runtime, while the constant stays
 * fixed.
 */
package weather.sdk.core.config;

import com.belvelor.xingkong.moduel.mvp.bean.entity.CityInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared settings of the weather screens: the default city, the saved city list, the city mode
 * and the user id loaded from storage.
 */
public final class AppConstants {

    /** City used when no city id is given (Beijing, as CityStorage's fixed default city). */
    public static final int DEFAULT_CITY_ID = 2;

    /** City id used until a city is saved. */
    public static int defaultCityId = DEFAULT_CITY_ID;

    /** 0: the city is set up from storage when the home screen starts. */
    public static int cityMode = 0;

    /** User id, loaded by SpUtils.loadUid. */
    public static long uid;

    /** Saved cities, kept in step with the stored list by CityListUtils. */
    public static List<CityInfoBean> cityList = new ArrayList<>();

    private AppConstants() {
    }
}
