/*
 * Reads and writes cities_selected rows through the content resolver at
 * CitySelectedColumns.CONTENT_URI and maps them to NewCityItem objects. Cursor columns are read by
 * index in table order: 1 city_id, 2 city_name, 4 add_int, 5 sort_id. The auto-located city is
 * kept in LocationStorage, not in the table. Reads put it first and skip a table row that has the
 * same id and name. CityManager calls these methods while holding its city-list lock.
 */
package com.valrodor.weather.citymanager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.valrodor.weather.city.bean.AutoLocalCityItem;
import com.valrodor.weather.city.bean.NewCityItem;
import com.valrodor.weather.city.provider.CitySelectedColumns;
import com.valrodor.weather.location.storage.LocationStorage;
import com.valrodor.weather.log.AppLogger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public class CityStorage {

    /**
     * The new sort id is the last listed city's stored sort_id plus 1, or 2 when the list is empty
     * or no row is found. For example, a last row with sort_id 4 gives 5. A null context writes
     * nothing.
     */
    public void insertCity(Context context, NewCityItem city, ArrayList<NewCityItem> cities) {
        if (context == null) {
            return;
        }
        int latestCityId = 1;
        int size = cities.size();
        if (size > 0) {
            String lastCityId = cities.get(size - 1).getCityId();
            if (!TextUtils.isEmpty(lastCityId)) {
                // The lookup is by the last item's city_id. If that item is an auto-located city
                // with no table row, latestCityId stays 1.
                Cursor cur = context.getContentResolver().query(CitySelectedColumns.CONTENT_URI, null, "city_id=?", new String[]{lastCityId}, null);
                if (cur != null) {
                    //第5列为sort_id
                    if (cur.moveToFirst()) {
                        latestCityId = cur.getInt(5);
                    }
                    cur.close();
                }
            }
        }
        city.setSortId(latestCityId + 1);
        ContentValues contentValues = new ContentValues();
        contentValues.put("city_id", city.getCityId());
        contentValues.put("city_name", city.getCityName());
        contentValues.put("add_int", 0);
        contentValues.put("sort_id", city.getSortId());
        context.getContentResolver().insert(CitySelectedColumns.CONTENT_URI, contentValues);
    }

    /**
     * Duplicates are removed by NewCityItem.equals, keeping first occurrences, before the one list
     * is emitted and the stream completes.
     */
    private void emitCities(Context context, ObservableEmitter emitter) throws Exception {
        final ArrayList<NewCityItem> cities = queryCities(context);
        final LinkedHashSet<NewCityItem> cityList = new LinkedHashSet<>(cities);
        emitter.onNext(new ArrayList<>(cityList));
        emitter.onComplete();
    }

    private ArrayList<NewCityItem> queryCities(Context context) {
        ArrayList<NewCityItem> cities = new ArrayList<>();
        // The saved auto-located city, if any, goes first, ahead of the table rows.
        NewCityItem autoLocate = LocationStorage.getAutoLocateCity(context);
        if (autoLocate != null) {
            cities.add(autoLocate);
        }
        // The rows come back ordered by ascending sort_id, so the list follows the stored
        // ordering.
        Cursor cur = context.getContentResolver()
                .query(
                        CitySelectedColumns.CONTENT_URI, null,
                        null, null, "sort_id ASC"
                );
        if (cur != null) {
            if (cur.moveToFirst()) {
                do {
                    // getString on the INTEGER city_id column returns its text form, which is
                    // compared as a string with getCityId.
                    String cityId = cur.getString(1);
                    String cityName = cur.getString(2);
                    //跳过与定位城市相同的记录
                    if (autoLocate == null
                            || !autoLocate.getCityId().equals(cityId)
                            || !autoLocate.getCityName().equals(cityName)
                    ) {
                        int sortId = cur.getInt(5);
                        NewCityItem cityItem = new NewCityItem();
                        cityItem.setCityId(cityId);
                        cityItem.setCityName(cityName);
                        cityItem.setSortId(sortId);
                        //add_int列用作预警开关
                        cityItem.setWarningOpen(cur.getInt(4) == 1);
                        cityItem.setAutoLocate(false);
                        cities.add(cityItem);
                    }
                } while (cur.moveToNext());
            }
            cur.close();
        }
        return cities;
    }

    public Observable<ArrayList<NewCityItem>> observeCities(Context context) {
        return Observable.create(emitter -> emitCities(context, emitter));
    }

    /**
     * The order is: the saved auto-located city, then the row with the lowest sort_id, then a
     * fixed fallback item with id "2".
     */
    public NewCityItem getFirstCity(Context context) {
        AutoLocalCityItem autoLocalCity = LocationStorage.getAutoLocateCity(context);
        if (autoLocalCity != null) {
            return autoLocalCity;
        }
        Cursor cur = context.getContentResolver().query(CitySelectedColumns.CONTENT_URI, null, null, null, "sort_id ASC");
        NewCityItem cityItem = null;
        if (cur != null) {
            if (cur.moveToFirst()) {
                String cityId = cur.getString(1);
                String cityName = cur.getString(2);
                cityItem = new NewCityItem();
                cityItem.setCityId(cityId);
                cityItem.setCityName(cityName);
                cityItem.setAutoLocate(false);
                // The cursor is closed before the early return. Only id, name and the auto-locate
                // flag are set on the returned item.
                cur.close();
                AppLogger.info("Push", "getFirstSelectCityForPush, first add city, cityId = " + cityItem.getCityId() + ", cityName = " + cityItem.getCityName());
                return cityItem;
            }
            cur.close();
        }
        cityItem = new NewCityItem();
        cityItem.setCityId("2");
        cityItem.setCityName("北京市");
        AppLogger.info("Push", "getFirstSelectCityForPush, default city, cityId = " + cityItem.getCityId() + ", cityName = " + cityItem.getCityName());
        return cityItem;
    }

    /**
     * Deletes every row with that city_id and returns the number removed, which is 0 when none
     * matched.
     */
    public int deleteCity(Context context, NewCityItem city) {
        return context.getContentResolver()
                .delete(
                        CitySelectedColumns.CONTENT_URI,
                        "city_id=?",
                        new String[]{String.valueOf(city.getCityId())}
                );
    }

    /**
     * Rows are matched by city_name, not by id. The one ContentValues has sort_id overwritten on
     * each pass, and each update notifies observers of the table URI.
     */
    public void updateSortIds(Context context, ArrayList<NewCityItem> cities) {
        ContentValues contentValues = new ContentValues();
        for (NewCityItem city : cities) {
            if (!city.isAutoLocate()) {
                contentValues.put("sort_id", city.getSortId());
                context.getContentResolver().update(CitySelectedColumns.CONTENT_URI, contentValues, "city_name=?", new String[]{String.valueOf(city.getCityName())});
            }
        }
    }
}
