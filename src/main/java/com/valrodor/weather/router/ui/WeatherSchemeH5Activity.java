/*
 * Adds only the names shared by the scheme handling and the web screen; all page behaviour comes
 * from WebViewActivity. PARAM_URL names the query parameter, while EXTRA_URL is a different key:
 * the intent extra the url is passed under.
 */
package com.valrodor.weather.router.ui;

/**
 * The web page a weather scheme (a push or a link into the app) asks for with its query
 * parameters url, title and scheme. The home screen starts it with the url under EXTRA_URL and
 * the title under PARAM_TITLE, the extras BaseWebViewActivity reads.
 */
public class WeatherSchemeH5Activity extends WebViewActivity {
    public static final String PARAM_URL = "url";
    public static final String PARAM_TITLE = "title";
    public static final String PARAM_SCHEME = "scheme";
    public static final String EXTRA_URL = "business_url";
}
