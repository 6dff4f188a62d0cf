package com.valrodor.weather.actionrouter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.valrodor.weather.router.ui.NewsWebViewActivity;
import com.valrodor.weather.router.ui.WebViewActivity;

public class WebSchemaHandler implements SchemaHandler {

    @Override
    public Intent handle(String scheme, Uri uri, Context context, Bundle extras) {
        String businessUrl = uri.getHost();
        if (uri.getEncodedPath() != null) {
            businessUrl += uri.getEncodedPath();
        }
        if (uri.getEncodedQuery() != null) {
            businessUrl += "?" + uri.getEncodedQuery();
        }
        String title = "";
        String pageName = "";
        // With is_news_type set, the news screen receives a copy of every caller extra. Otherwise
        // only title and page_name are read, and a missing one stays unset rather than empty.
        if (extras != null) {
            boolean isNewsType = extras.getBoolean("is_news_type");
            if (isNewsType) {
                Intent intent = new Intent(context, NewsWebViewActivity.class);
                intent.putExtra("business_url", ActionRouterUtils.withHttpPrefix(businessUrl));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtras(extras);
                return intent;
            }
            title = extras.getString("title");
            pageName = extras.getString("page_name");
        }
        return ActionRouterUtils.buildWebViewIntent(context, ActionRouterUtils.withHttpPrefix(businessUrl), title, WebViewActivity.class, pageName);
    }
}
