/*
 * Maps a level number to a fixed display color parsed from a hex string.
 */
package com.belvelor.xingkong.utils;

import android.graphics.Color;

public class LevelColors {
    public static int getLevelColor(int level) {
        switch (level) {
            case 1:
                return Color.parseColor("#48D2A4");
            case 2:
                return Color.parseColor("#FFC80D");
            case 3:
                return Color.parseColor("#FFA246");
            case 4:
                return Color.parseColor("#DD7372");
            case 5:
                return Color.parseColor("#9184CD");
            case 6:
                return Color.parseColor("#BF5555");
            // Any level outside 1 to 6, including 0 or a negative number, gets this one default
            // color.
            default:
                return Color.parseColor("#EEEEEE");
        }
    }
}
