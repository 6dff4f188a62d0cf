/*
 * Builds one Retrofit instance on the first getInstance call and hands out service proxies from it
 * through createService. Its base URL comes from baseUrl, so a system property can point the
 * services at another server.
 */
package com.valrodor.base.network;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit client for the weather API services (WeatherApi, WarningApi, AlarmApi,
 * WidgetWeatherApi): JSON through Gson, calls as RxJava 2 Observables.
 */
public final class ApiClient {

    /** Weather API host; the services' paths ("yc/...") are relative to it. */
    private static final String BASE_URL = "https://api.meteo-service.example/";

    /** The setting that points every API host at another server (a base URL); the URL constants are the default. */
    public static final String SERVER_PROPERTY = "weather.server";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built client to
     * other threads.
     */
    private static volatile ApiClient instance;

    private final Retrofit retrofit;

    private ApiClient() {
        // The property is read only here, so setting it after the first getInstance has no effect
        // on the client already built. Retrofit also requires the base URL to end with a slash.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl(BASE_URL))
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /** The base URL to use for a host constant: the server setting when it is set. */
    public static String baseUrl(String host) {
        // Returns host unchanged when the property is not set.
        return System.getProperty(SERVER_PROPERTY, host);
    }

    public <T> T createService(Class<T> service) {
        return retrofit.create(service);
    }
}
