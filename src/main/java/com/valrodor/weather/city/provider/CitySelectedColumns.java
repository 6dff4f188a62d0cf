package com.valrodor.weather.city.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 保存的城市对应的Uri
 */
public final class CitySelectedColumns implements BaseColumns {
    //Uri
    public static final Uri CONTENT_URI = Uri.parse("content://com.valrodor.weather/cities_selected");
}
