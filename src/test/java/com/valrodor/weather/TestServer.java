/*
 * Starts one WeatherServer lazily and publishes its URL as system properties, so every caller of
 * get() shares that one instance for the life of the JVM.
 */
package com.valrodor.weather;

import com.valrodor.base.network.ApiClient;

import weatherserver.WeatherServer;

/** Starts the replacement weather server once on a free localhost port and points the app at it. */
public final class TestServer {
    private static WeatherServer server;

    private TestServer() {
    }

    public static synchronized WeatherServer get() {
        if (server == null) {
            try {
                // Port 0 lets the OS pick any free port; an IOException during startup is rethrown
                // unchecked, so callers need no throws clause.
                server = new WeatherServer(0).start();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(ApiClient.SERVER_PROPERTY, server.url());
            // The stats SDK stand-in's upload base (UxipConstants.UPLOAD_URL).
            System.setProperty("weather.stats.url", server.url() + "stats/");
        }
        return server;
    }
}
