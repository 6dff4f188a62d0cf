/*
 * Exposes the cities_selected and cities tables under one content authority. Each of insert,
 * query, update and delete maps the URI to a code from 1 to 4 through URI_MATCHER and picks the
 * table from it. For codes 2 and 4 it also restricts the operation to the numeric row id in the
 * last path segment. Writes call notifyChange on the URI, and query registers that URI on its
 * cursor, so observers of a table URI hear about writes to it. dbHelper is created in onCreate,
 * which the framework calls before any other method.
 */
package com.valrodor.weather.city.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

/**
 * 城市数据内容提供者
 */
public class CityDBProvider extends ContentProvider {
    /**
     * Codes: 1 is all of cities_selected, 2 is one cities_selected row by id, 3 is all of cities,
     * 4 is one cities row. '#' matches digits only, so cities_selected/abc gives NO_MATCH.
     */
    private static final UriMatcher URI_MATCHER;

    static {
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI("com.valrodor.weather", "cities_selected", 1);
        URI_MATCHER.addURI("com.valrodor.weather", "cities_selected/#", 2);
        URI_MATCHER.addURI("com.valrodor.weather", "cities", 3);
        URI_MATCHER.addURI("com.valrodor.weather", "cities/#", 4);
    }
    //数据库操作
    private CityDBHelper dbHelper;

    /**
     * 删除数据
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        int count = 0;

        switch (URI_MATCHER.match(uri)) {
            // With a null selection, SQLiteDatabase.delete removes every row in the table, and the
            // returned count covers all of them.
            case 1:
                //删除数据库中已添加的城市
                count = db.delete("cities_selected", selection, selectionArgs);
                break;
            // The id from the URI is ANDed with the caller's selection, which is wrapped in
            // parentheses. For example, cities_selected/5 with "city_name=?" becomes "_id=5 AND
            // (city_name=?)", and selectionArgs still bind to it.
            case 2:
                //删除数据库中已添加的城市
                count = db.delete("cities_selected", CitySelectedColumns._ID + "=" + ContentUris.parseId(uri) + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""), selectionArgs);
                break;
            case 3:
                //删除数据库中城市数据
                count = db.delete("cities", selection, selectionArgs);
                break;
            case 4:
                count = db.delete("cities", "_id=" + ContentUris.parseId(uri) + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : ""), selectionArgs);
                //删除数据库中城市数据
                break;
            default:
                throw new IllegalArgumentException("Cannot delete from URI: " + uri);
        }

        // The notification is sent even when count is 0.
        getContext().getContentResolver().notifyChange(uri, null);

        return count;
    }

    @Override
    public String getType(Uri uri) {
        // Whole-table codes return a dir MIME type and single-row codes return an item type. An
        // unmatched URI throws.
        switch (URI_MATCHER.match(uri)) {
            case 1:
                return "vnd.android.cursor.dir/cities_selected";
            case 2:
                return "vnd.android.cursor.item/cities_selected";
            case 3:
                return "vnd.android.cursor.dir/cities";
            case 4:
                return "vnd.android.cursor.item/cities_id";
            default:
                throw new IllegalArgumentException("Unknown URL");
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Each insert logs the URI and the values at error level.
        Log.e("CityDBProvider", "insert db :" + uri);

        Log.e("CityDBProvider", "insert db :" + values);

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        long rowId;

        /**
         * 根据匹配的Uri插入数据
         */
        switch (URI_MATCHER.match(uri)) {
            // Only table URIs are accepted here. Id URIs (codes 2 and 4) fall through to default
            // and throw.
            case 1:
                //向数据库插入已添加的城市
                rowId = db.insert("cities_selected", null, values);
                break;
            case 3:
                //向数据库插入城市
                rowId = db.insert("cities", null, values);
                break;
            default:
                throw new IllegalArgumentException("Unknown URL");
        }

        // SQLiteDatabase.insert returns -1 on failure, and that is turned into an SQLException
        // here.
        if (rowId < 0) throw new SQLException("Failed to insert row into " + uri);

        uri = ContentUris.withAppendedId(uri, rowId);

        getContext().getContentResolver().notifyChange(uri, null);

        return uri;
    }

    /**
     * 当CityProvider被创建时调用
     */
    @Override
    public boolean onCreate() {
        //初始化数据库
        dbHelper = new CityDBHelper(getContext());

        // Returning true reports that the provider loaded. The database itself is not opened until
        // the first query or write.
        return true;
    }

    /**
     * 查询数据
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

        switch (URI_MATCHER.match(uri)) {
            case 1:
                queryBuilder.setTables("cities_selected");
                break;
            case 2:
                queryBuilder.setTables("cities_selected");
                // appendWhere is ANDed with the selection passed to query below, so both
                // restrictions apply.
                queryBuilder.appendWhere(CitySelectedColumns._ID + "=" + uri.getLastPathSegment());
                break;
            case 3:
                queryBuilder.setTables("cities");
                break;
            case 4:
                queryBuilder.setTables("cities");
                queryBuilder.appendWhere("_id=" + uri.getLastPathSegment());
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        //查询
        Cursor cursor = queryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);

        if (cursor != null) {
            // This lets the notifyChange calls in insert, update and delete on the same URI reach
            // observers of this cursor.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }

        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        //获取写入的数据库
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        //写入的数据的条数
        int rowsUpdated;

        //根据Uri判断要更新的表
        switch (URI_MATCHER.match(uri)) {
            case 1:
                //更新已添加的城市
                rowsUpdated = db.update("cities_selected", values, selection, selectionArgs);
                break;
            // The id variants filter only by the id taken from the URI. The caller's selection and
            // selectionArgs are not used.
            case 2:
                //更新已添加的城市
                rowsUpdated = db.update("cities_selected", values, CitySelectedColumns._ID + "=" + uri.getLastPathSegment(), null);
                break;
            case 3:
                //更新城市表
                rowsUpdated = db.update("cities", values, selection, selectionArgs);
                break;
            case 4:
                //更新城市表
                rowsUpdated = db.update("cities", values, "_id=" + uri.getLastPathSegment(), null);
                break;
            default:
                //匹配失败
                throw new UnsupportedOperationException("Cannot update URI: " + uri);
        }

        // Observers are notified even when rowsUpdated is 0.
        getContext().getContentResolver().notifyChange(uri, null);

        return rowsUpdated;
    }
}
