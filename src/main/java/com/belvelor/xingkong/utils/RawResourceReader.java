/*
 * Reads a whole raw resource into one string, line by line.
 */
package com.belvelor.xingkong.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class RawResourceReader {
    /**
     * Returns null when the resource is missing or reading fails.
     */
    public static String readRawResource(Context context, int resourceId) {
        String sr = null;
        try {
            InputStream inputStream = context.getResources().openRawResource(resourceId);
            sr = readAllLines(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sr;
    }

    private static String readAllLines(InputStream is) throws Exception {
        InputStreamReader inputReader = new InputStreamReader(is);
        BufferedReader bufReader = new BufferedReader(inputReader);
        String line;
        StringBuilder allLine = new StringBuilder("");

        // readLine drops each line terminator, and a "\n" is appended after every line. So "\r\n"
        // becomes "\n" and a non-empty result always ends with "\n": "a\r\nb" gives "a\nb\n".
        // Bytes are decoded with the platform default charset.
        while ((line = bufReader.readLine()) != null) {
            allLine.append(line);
            allLine.append("\n");
        }
        return allLine.toString();
    }
}
