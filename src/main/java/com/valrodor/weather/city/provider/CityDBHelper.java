/*
 * Creates and versions the SQLite database that holds the user's selected cities. onCreate builds
 * only the cities_selected table. onUpgrade runs a chain of version steps, and a device on an old
 * version gets every step above it, in order. The step for version 7 empties the selection and
 * resets the stored auto-located city, the location switch and the push sync flag, so that the
 * preferences agree with the now-empty table.
 */
package com.valrodor.weather.city.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valrodor.weather.location.storage.LocationStorage;
import com.valrodor.weather.push.PushSettings;

/**
 * 城市数据库
 */
public class CityDBHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade with the stored version on the
     * next open. Each step in onUpgrade is keyed to a threshold at or below this value.
     */
    private static final int DB_VERSION = 7;
    private Context context;

    public CityDBHelper(Context context) {
        // The file is opened lazily, on the first getReadableDatabase or getWritableDatabase call,
        // and the null factory selects the default cursor.
        super(context, "city_data.db", null, DB_VERSION);
        this.context = context;
    }

    private void createCitySelectedTable(SQLiteDatabase db) {
        // Column order matters because CityStorage reads cursors by index: _id 0, city_id 1,
        // city_name 2, add_text 3, add_int 4, sort_id 5.
        String sql = "CREATE TABLE cities_selected (_id INTEGER PRIMARY KEY, city_id INTEGER, city_name TEXT, "
                + "add_text TEXT, add_int INTEGER, sort_id INTEGER);";

        db.execSQL(sql);
    }

    /**
     * 创建数据库表
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        //创建存放已添加城市的数据库表
        createCitySelectedTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // These are separate ifs, not else-ifs, so the steps add up. For example, oldVersion 2
        // runs the steps for below 3, below 4, below 6 and below 7, in that order.
        if (oldVersion < 3) {
            // The step is wrapped in try so that a failing statement, for example on a missing
            // cities table, is only logged and the later steps still run.
            try {
                ContentValues values = new ContentValues();
                values.put("city_id", 101340101);
                db.update("cities", values, "city_id = 101340102", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (oldVersion < 4) {
            try {
                String table = "cities_selected";
                String select = "city_id = ?";
                String[] cities = new String[]{"101280601"};
                String groupBy = null;
                // The insert happens only when no row with this city_id exists, so rerunning the
                // step cannot add a second copy.
                Cursor cursor = db.query(table, new String[]{"city_id"},
                        select, cities, groupBy, null, null);

                if (cursor.getCount() == 0) {
                    ContentValues cv = new ContentValues();
                    cv.put("city_id", 101280601);
                    cv.put("city_name", "深圳");
                    db.insert("cities_selected", null, cv);
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // IF EXISTS makes the drop harmless on a database where the table was never created.
        if (oldVersion < 6) {
            db.execSQL("drop table if exists warnings");
        }
        // This step runs after the one for below 4, so a row inserted there is deleted again when
        // upgrading from a version below 4.
        if (oldVersion < 7) {
            //删除旧版本城市表
            db.execSQL("drop table if exists cities");
            //清空已添加的城市
            db.execSQL("delete from cities_selected");
            // The preference resets run only when the helper was built with a non-null context.
            // They clear the saved auto-located city, set the switch state to -1 and mark push
            // settings as not synced.
            if (context != null) {
                LocationStorage.saveAutoLocateCity(null);
                LocationStorage.setSwitchState(-1);
                PushSettings.setSynced(false);
            }
        }

    }
}
