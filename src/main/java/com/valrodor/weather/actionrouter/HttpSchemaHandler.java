/*
 * Turns an http or https link into an intent for an in-app web page, choosing between the news
 * page and the generic page based on the extras.
 */
package com.valrodor.weather.actionrouter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.valrodor.weather.router.ui.NewsWebViewActivity;
import com.valrodor.weather.router.ui.WebViewActivity;

/**
 * http and https links open in the app's own web page: the news page when the extras say
 * is_news_type, otherwise WebViewActivity with the title and page name the extras carry.
 */
public class HttpSchemaHandler implements SchemaHandler {

    @Override
    public Intent handle(String scheme, Uri uri, Context context, Bundle extras) {
        String businessUrl = uri.toString();
        String title = "";
        String pageName = "";
        if (extras != null) {
            // The news page gets the whole extras bundle. putExtras runs after business_url is
            // set, so a business_url key in the bundle replaces the link.
            if (extras.getBoolean("is_news_type")) {
                Intent intent = new Intent(context, NewsWebViewActivity.class);
                intent.putExtra("business_url", businessUrl);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtras(extras);
                return intent;
            }
            // getString returns null for a missing key, so title and page name are guaranteed to
            // be empty strings only when there are no extras at all.
            title = extras.getString("title");
            pageName = extras.getString("page_name");
        }
        return ActionRouterUtils.buildWebViewIntent(context, businessUrl, title, WebViewActivity.class, pageName);
    }
}
