/*
 * Static helpers that turn URL strings into Intents and launch them. getIntentForUrl parses the
 * URL and hands its scheme to the ActionRouter singleton. openUrl, openUrlWithFallback and
 * openWebPage build on getIntentForUrl or on buildWebViewIntent, and they report success as a
 * boolean instead of throwing. The two query parsers supply the string extras that handlers put on
 * their intents.
 */
package com.valrodor.weather.actionrouter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.valrodor.weather.router.ui.WebViewActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.Set;

public class ActionRouterUtils {

    /**
     * An empty action, or the placeholder "x" in any case, becomes ACTION_VIEW; any other value
     * passes through unchanged.
     */
    public static String validAction(String action) {
        return TextUtils.isEmpty(action) || "x".equalsIgnoreCase(action) ? "android.intent.action.VIEW" : action;
    }

    public static String withHttpPrefix(String url) {
        if (!url.startsWith("http")) {
            url = "http://" + url;
        }
        return url;
    }

    public static Intent newWebViewIntent(Context context, String businessUrl, String title, Class<?> clazz) {
        return buildWebViewIntent(context, businessUrl, title, clazz, "");
    }

    /**
     * A null title or pageName leaves that extra unset, while an empty string is still stored.
     * FLAG_ACTIVITY_NEW_TASK lets the intent start from a non-Activity context.
     */
    public static Intent buildWebViewIntent(Context context, String businessUrl, String title, Class<?> clazz, String pageName) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra("business_url", businessUrl);
        if (title != null) {
            intent.putExtra("title", title);
        }
        if (pageName != null) {
            intent.putExtra("page_name", pageName);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return intent;
    }

    /**
     * Returns null for empty input, for any exception while parsing or routing, and whenever the
     * chosen handler itself returns null.
     */
    public static Intent getIntentForUrl(Context context, String url, Bundle extras) {
        if (TextUtils.isEmpty(url)) {
            Log.e("ActionRouter", "ActionRouter, url must not be null or empty.");
            return null;
        }

        try {
            Uri uri = Uri.parse(url);
            return ActionRouter.getInstance().handle(uri.getScheme(), uri, context, extras);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ActionRouter", "get intent for action failed, " + e.getMessage());
        }

        return null;
    }

    /**
     * Scans every installed package and compares names exactly; a null pkgName always yields
     * false.
     */
    public static boolean isPackageInstalled(Context context, String pkgName) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        for (PackageInfo pi : packages) {
            if (pkgName != null && pkgName.equals(pi.packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only default-category activities count. A null context or intent is reported as not
     * resolvable, and openUrlWithFallback relies on this to treat a null primary intent as a miss.
     */
    public static boolean isIntentResolvable(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);

        return resolveInfoList != null && resolveInfoList.size() > 0;
    }

    /**
     * Holds one decoded value per parameter name; for a repeated name, Uri.getQueryParameter keeps
     * the first value.
     */
    public static Bundle parseUriQuery(Uri uri) {
        Bundle query = new Bundle();

        Set<String> names = uri.getQueryParameterNames();
        for (String name : names) {
            query.putString(name, uri.getQueryParameter(name));
        }

        return query;
    }

    /**
     * Any failure, including a null intent from getIntentForUrl, is caught and reported as false.
     */
    public static boolean openUrl(Context context, String url, Bundle from) {
        try {
            context.startActivity(getIntentForUrl(context, url, from));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Falls back when the primary intent is null or matches no activity. The backup intent is
     * started without its own resolvability check, so only a null backup or an exception makes the
     * call return false.
     */
    public static boolean openUrlWithFallback(Context context, String url, String backupUrl, Bundle from) {
        try {
            Intent intent = getIntentForUrl(context, url, from);
            if (!isIntentResolvable(context, intent)) {
                Log.e("ActionRouter", "start target : " + url + " isIntentAvailable failed");
                intent = getIntentForUrl(context, backupUrl, from);
            }
            if (intent != null) {
                context.startActivity(intent);
                return true;
            } else {
                Log.e("ActionRouter", "start target :  failed, intent is null");
            }
        } catch (Exception e) {
            Log.e("ActionRouter", "start target :  failed, " + e.getMessage());
        }

        return false;
    }

    public static boolean openWebPage(Context context, String url, String title) {
        return openWebPageWithPageName(context, url, title, "");
    }

    /**
     * Always targets WebViewActivity and bypasses the scheme router.
     */
    public static boolean openWebPageWithPageName(Context context, String url, String title, String pageName) {
        try {
            context.startActivity(buildWebViewIntent(context, url, title, WebViewActivity.class, pageName));
            return true;
        } catch (Exception e) {
            Log.e("ActionRouter", "start target : " + url + " failed, " + e.getMessage());
        }

        return false;
    }

    /**
     * Only pairs with exactly one "=" are kept: "a=1&b&c=x=y&d=" yields just a=1, because "b" and
     * "d=" split into one part and "c=x=y" into three. Values are URL-decoded as UTF-8, and a
     * decoding failure stores the raw value.
     */
    public static Bundle parseQueryString(String queryString) {
        Bundle query = new Bundle();

        if (TextUtils.isEmpty(queryString)) {
            return query;
        }

        String[] pairs = queryString.split("&");
        for (String pair : pairs) {
            String[] param = pair.split("=");
            if (param.length == 2) {
                try {
                    query.putString(param[0], URLDecoder.decode(param[1], "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    query.putString(param[0], param[1]);
                }
            }
        }

        return query;
    }
}
