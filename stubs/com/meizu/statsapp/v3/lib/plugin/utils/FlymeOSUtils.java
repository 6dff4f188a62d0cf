// Stand-in for the Meizu usage-stats SDK (com.meizu.statsapp.v3.lib.plugin.utils.FlymeOSUtils): facts about the device and its Flyme system.
package com.meizu.statsapp.v3.lib.plugin.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FlymeOSUtils {
    /** Whether the setup wizard was completed ("kai ji xiang dao"). */
    public static boolean kaiJiXiangDao(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), "user_setup_complete", 1) == 1;
    }

    /** Whether this is a CTA (China type-approval) build; the stand-in knows of none. */
    public static boolean isCTA() {
        return false;
    }

    public static boolean isBrandMeizu() {
        return "meizu".equalsIgnoreCase(Build.BRAND) || "meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isBrandUnisoc() {
        return "unisoc".equalsIgnoreCase(Build.BRAND) || "unisoc".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** Whether the build names a Flyme version below 8 (Build.DISPLAY such as "Flyme 7.3.0.0A"). */
    public static boolean isPreFlyme8() {
        Matcher m = Pattern.compile("Flyme\\D*(\\d+)", Pattern.CASE_INSENSITIVE).matcher(String.valueOf(Build.DISPLAY));
        return m.find() && Integer.parseInt(m.group(1)) < 8;
    }
}
