/*
 * Checks the city content provider through the app's ContentResolver: one row is inserted by
 * CONTENT_URI, then read back twice, once by a selection on add_int and once by the id URI that
 * the insert returned, so that both query paths reach the same row.
 */
package com.valrodor.weather.city.provider;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The provider as the manifest registers it (authority com.valrodor.weather), reached by content URI. */
@RunWith(RobolectricTestRunner.class)
public class CityDBProviderTest {
    @Test
    public void insertedCityIsQueriedBackByUriAndSelection() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put("city_id", 1);
        values.put("city_name", "上海");
        values.put("add_int", 1);
        // The returned URI ends with the new row's id, and ContentUris.parseId reads it back for
        // the id query below.
        Uri row = resolver.insert(CitySelectedColumns.CONTENT_URI, values);

        try (Cursor cursor = resolver.query(CitySelectedColumns.CONTENT_URI, null, "add_int=?", new String[]{"1"}, null)) {
            // Exactly one match is expected, so the table must hold no other row with add_int 1
            // when the test starts.
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals(1, cursor.getInt(cursor.getColumnIndexOrThrow("city_id")));
        }
        // Appending the parsed id to CONTENT_URI gives the single-row URI, so this query passes no
        // selection at all.
        try (Cursor cursor = resolver.query(ContentUris.withAppendedId(CitySelectedColumns.CONTENT_URI, ContentUris.parseId(row)),
                null, null, null, null)) {
            cursor.moveToFirst();
            assertEquals("上海", cursor.getString(cursor.getColumnIndexOrThrow("city_name")));
        }
    }
}
