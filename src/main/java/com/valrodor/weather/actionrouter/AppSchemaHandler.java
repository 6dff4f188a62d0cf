package com.valrodor.weather.actionrouter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

public class AppSchemaHandler implements SchemaHandler {

    private Intent handleActionSchema(Uri uri, List<String> segments) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        int segmentCount = segments.size();
        if (segmentCount == 1) {
            String action = segments.get(0);
            String query = uri.getQuery();
            intent.setAction(ActionRouterUtils.validAction(action));
            intent.putExtras(ActionRouterUtils.parseQueryString(query));
        } else if (segmentCount > 1) {
            String action = segments.get(0);
            String data = segments.get(1);
            String query = uri.getQuery();
            intent.putExtras(ActionRouterUtils.parseQueryString(query));
            intent.setAction(ActionRouterUtils.validAction(action));
            if (!TextUtils.isEmpty(data)) {
                intent.setData(Uri.parse(data));
            }
        }

        return intent;
    }

    private Intent handlePkgActionSchema(Uri uri, List<String> segments) {
        int segmentCount = segments.size();
        if (segmentCount > 1) {
            String packageName = segments.get(0);
            String action = segments.get(1);
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(action));
            intent.setPackage(packageName);
            intent.putExtras(ActionRouterUtils.parseUriQuery(uri));
            return intent;
        }

        return null;
    }

    private Intent handlePkgSchema(Uri uri, List<String> segments) {
        int segmentCount = segments.size();
        if (segmentCount > 1) {
            String packageName = segments.get(0);
            String activityName = segments.get(1);
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage(packageName);
            intent.setComponent(new ComponentName(packageName, activityName));
            Bundle params = ActionRouterUtils.parseUriQuery(uri);
            intent.putExtras(params);
            Log.d("ActionRouter", "parseApp | packageName= " + packageName + " activityName= " + activityName + " params= " + params);
            return intent;
        }

        return null;
    }

    /**
     * An authority is required. The path is then read by the form-specific builder chosen below.
     */
    @Override
    public Intent handle(String scheme, Uri uri, Context context, Bundle extras) {
        String scheSp = uri.getAuthority();
        if (TextUtils.isEmpty(scheSp)) {
            Log.e("ActionRouter", "AppSchema, url maybe wrong, no authority");
            return null;
        }

        List<String> segments = uri.getPathSegments();
        if (segments == null) {
            return null;
        }

        if ("action".equals(scheSp)) {
            return this.handleActionSchema(uri, segments);
        } else if ("pkg".equals(scheSp)) {
            return this.handlePkgSchema(uri, segments);
        } else if ("pkg_action".equals(scheSp)) {
            return this.handlePkgActionSchema(uri, segments);
        } else {
            Log.e("ActionRouter", "AppSchema, app schema can't hold the authority : " + scheSp);
            return null;
        }
    }
}
