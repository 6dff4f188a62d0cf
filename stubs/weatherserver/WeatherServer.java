/*
 * Stand-in for the weather servers the app calls (the ApiService data, api, dsp and trace hosts and the
 * yc/... paths of WeatherApi, AlarmApi, WidgetWeatherApi and WarningApi), which can't be had. It answers
 * each request from data.json beside this file, chosen by the request's parameters, and keeps the state
 * the app stores on the server (warning-city subscriptions, analytics and stats uploads).
 * Start: java weatherserver.WeatherServer [port]  (0 takes a free port); it prints its URL.
 * The app is pointed at it by the system property "weather.server" (see ApiRetrofit and ApiClient).
 */
package weatherserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WeatherServer {
    private enum Envelope { YC, HTTP }

    private static final class Route {
        final Pattern path;
        final Envelope envelope;
        final String section;

        Route(String path, Envelope envelope, String section) {
            this.path = Pattern.compile(path);
            this.envelope = envelope;
            this.section = section;
        }
    }

    /** Path (group 1, where there is one, is the city or province id) to the section of a city's record. */
    private static final List<Route> CITY_ROUTES = new ArrayList<>();

    static {
        CITY_ROUTES.add(new Route("/yc/weather/city(?:lbs)?", Envelope.YC, "weather"));
        CITY_ROUTES.add(new Route("/yc/widget/city(?:lbs)?", Envelope.YC, "widget"));
        CITY_ROUTES.add(new Route("/yc/alarm/city", Envelope.YC, "warnings"));
        CITY_ROUTES.add(new Route("/android/sdk/v1/scenic/weather/city/(\\d+)", Envelope.HTTP, "scenicHome"));
        CITY_ROUTES.add(new Route("/android/sdk/v1/scenic/nearby/(\\d+)", Envelope.HTTP, "scenicNearby"));
        CITY_ROUTES.add(new Route("/android/sdk/v1/scenic/switch/city/detail/(\\d+)", Envelope.HTTP, "scenicNearby"));
        CITY_ROUTES.add(new Route("/android/sdk/v1/scenic/switch/top/city/(\\d+)", Envelope.HTTP, "scenicTopCity"));
        CITY_ROUTES.add(new Route("/android/sdk/v1/scenic/switch/city/(\\d+)", Envelope.HTTP, "scenicCurrent"));
        CITY_ROUTES.add(new Route("/android/sdk/v1/topic/weather/(\\d+)", Envelope.HTTP, "topics"));
        CITY_ROUTES.add(new Route("/android/sdk/v1/(realtime|alarm|hourly|statistics|minutely|daily|aqiDetail|dailyAqi|anomaly|stream)/(\\d+)",
                Envelope.HTTP, null));
        CITY_ROUTES.add(new Route("/live/airPollutants", Envelope.HTTP, "airPollutants"));
        CITY_ROUTES.add(new Route("/hourly/aqi", Envelope.HTTP, "hourlyAqi"));
        CITY_ROUTES.add(new Route("/live/aqiCnOrder", Envelope.HTTP, "nationRank"));
        CITY_ROUTES.add(new Route("/live/airQualityCityRankV1", Envelope.HTTP, "aqiRank"));
        CITY_ROUTES.add(new Route("/zhwnl/forty", Envelope.HTTP, "forty"));
        CITY_ROUTES.add(new Route("/zhwnl/currentWeather", Envelope.HTTP, "current"));
        CITY_ROUTES.add(new Route("/dailyForecast/forty", Envelope.HTTP, "fortyDaily"));
        CITY_ROUTES.add(new Route("/dailyForecast/sunMoonTimes", Envelope.HTTP, "sunMoonTimes"));
        CITY_ROUTES.add(new Route("/lifeIndex/part/3d", Envelope.HTTP, "lifeIndexPart"));
        CITY_ROUTES.add(new Route("/cloudApp/alarm/detail/(\\d+)", Envelope.HTTP, "alarmDetail"));
        CITY_ROUTES.add(new Route("/cloudApp/anomaly/detail/(\\d+)", Envelope.HTTP, "anomalyDetail"));
        CITY_ROUTES.add(new Route("/cloudApp/forecast/lifeIndex/detail/(\\d+)/(\\d+)", Envelope.HTTP, "lifeIndexDetail"));
        CITY_ROUTES.add(new Route("/cloudApp/forecast/sunAndMoon/fifteen/(\\d+)", Envelope.HTTP, "sunAndMoon"));
        CITY_ROUTES.add(new Route("/cloudApp/forecast/(\\d+)", Envelope.HTTP, "forecast"));
    }

    private final JsonObject data;
    private final HttpServer http;
    /** Warning-city subscriptions: device (imei) to city ids. */
    private final Map<String, Set<String>> subscriptions = new ConcurrentHashMap<>();
    /** Analytics and stats uploads, in the order they came: path and query or body. */
    private final List<String> records = new ArrayList<>();
    private final Gson gson = new Gson();

    public WeatherServer(int port) throws IOException {
        // Every answer is read from this fixed file, loaded once here, so a city's forecast,
        // warnings and feeds stay the same between requests and over time, unlike the live weather
        // servers.
        try (InputStream in = WeatherServer.class.getResourceAsStream("data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    public WeatherServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The base URL, ending with a slash. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public synchronized List<String> records() {
        return new ArrayList<>(records);
    }

    public Set<String> subscriptions(String imei) {
        return subscriptions.getOrDefault(imei, Set.of());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
        byte[] raw = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        // The stats SDK uploads its compressed events as a multipart file: kept as its size.
        String body = type.startsWith("multipart/") ? "[" + raw.length + " bytes]" : new String(raw, StandardCharsets.UTF_8);
        JsonObject answer;
        try {
            answer = answer(path, query, body);
        } catch (RuntimeException e) {
            answer = error(400, String.valueOf(e.getMessage()));
        }
        byte[] bytes = (answer == null ? "{}" : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject answer(String path, Map<String, String> query, String body) {
        // Analytics (EventTracker's /stat/adStatSdkInfo) and the stats SDK's uploads (UxipConstants.UPLOAD_URL,
        // the system property weather.stats.url = this server's url() + "stats/", then the package key and /batch).
        if (path.startsWith("/stat/") || path.startsWith("/stats/")) {
            synchronized (this) {
                // Uploads are only stored in memory for records() to hand back, and nothing in
                // them is processed; every upload gets the same empty success answer whatever it
                // holds.
                records.add(path + "?" + mapToString(query) + (body.isEmpty() ? "" : " " + body));
            }
            return ok(Envelope.HTTP, new JsonObject());
        }
        if (path.startsWith("/yc/alerm/")) {
            return alarmSubscription(path, query);
        }
        switch (path) {
            case "/android/sdk/v1/typhoon":
            case "/terms/next":
            case "/dsp/v1/cloud/point":
            case "/dsp/v1/feed/category":
                return ok(Envelope.HTTP, data.getAsJsonObject("global").get(path.substring(path.lastIndexOf('/') + 1)));
            case "/dsp/v1/feed/list":
                JsonObject feeds = data.getAsJsonObject("global").getAsJsonObject("feeds");
                JsonElement feed = feeds.get(query.getOrDefault("type", ""));
                return feed == null ? error(404, "unknown category")
                        : ok(Envelope.HTTP, page(feed.getAsJsonArray(), query.get("pageOffset"), query.get("pageSize")));
            case "/skyWeather/update":
            case "/update/check":
                return update(query);
            default:
                break;
        }
        Matcher provinces = Pattern.compile("/android/sdk/v1/scenic/switch/province/(\\d+)").matcher(path);
        if (provinces.matches()) {
            JsonElement cities = data.getAsJsonObject("provinces").get(provinces.group(1));
            return cities == null ? error(404, "unknown province") : ok(Envelope.HTTP, cities);
        }
        for (Route route : CITY_ROUTES) {
            Matcher m = route.path.matcher(path);
            if (!m.matches()) {
                continue;
            }
            String section = route.section;
            String cityId;
            if (section == null) {
                section = m.group(1);
                cityId = m.group(2);
            } else {
                cityId = m.groupCount() > 0 ? m.group(1) : cityId(query, body);
            }
            JsonObject city = cityId != null ? cities().getAsJsonObject(cityId) : nearest(query);
            if (city == null && cityId != null && data.getAsJsonObject("scenics").has(cityId)) {
                city = scenicSpot(data.getAsJsonObject("scenics").getAsJsonObject(cityId));
            }
            if (city == null) {
                return error(404, "unknown city");
            }
            JsonElement value = city.get(section);
            if (value != null && m.groupCount() > 1 && route.section != null) {
                value = value.getAsJsonObject().get(m.group(2));
            }
            if (value == null) {
                return error(404, "no " + section + " for city " + cityId);
            }
            if ("stream".equals(section)) {
                int num = Integer.parseInt(query.getOrDefault("pageNum", "1"));
                int size = Integer.parseInt(query.getOrDefault("pageSize", "10"));
                value = page(value.getAsJsonArray(), String.valueOf((num - 1) * size), String.valueOf(size));
            }
            return ok(route.envelope, value);
        }
        return null;
    }

    /**
     * A scenic spot's own id (the app hands it on as a city id to the scenic paths): its city's record, with
     * the spot as the scenic home's scenic and the city's other spots as its nearby ones.
     */
    private JsonObject scenicSpot(JsonObject spot) {
        JsonObject city = cities().getAsJsonObject(spot.get("city").getAsString()).deepCopy();
        JsonObject home = city.getAsJsonObject("scenicHome");
        JsonObject scenic = spot.getAsJsonObject("scenic");
        home.add("scenic", scenic);
        JsonArray near = new JsonArray();
        for (JsonElement e : city.getAsJsonArray("scenicNearby")) {
            if (e.getAsJsonObject().get("id").getAsInt() != scenic.get("id").getAsInt()) {
                near.add(e);
            }
        }
        home.add("near", near);
        return city;
    }

    private JsonObject alarmSubscription(String path, Map<String, String> query) {
        if (path.endsWith("/list")) {
            JsonArray ids = new JsonArray();
            subscriptions(query.getOrDefault("imei", "")).forEach(ids::add);
            return ok(Envelope.YC, ids);
        }
        JsonObject request = JsonParser.parseString(query.getOrDefault("subserviceString", "{}")).getAsJsonObject();
        String imei = request.has("imei") ? request.get("imei").getAsString() : "";
        Set<String> ids = subscriptions.computeIfAbsent(imei, k -> ConcurrentHashMap.newKeySet());
        List<String> requested = new ArrayList<>();
        if (request.has("cityIds")) {
            for (JsonElement e : request.getAsJsonArray("cityIds")) {
                requested.add(e.getAsJsonObject().get("cityid").getAsString());
            }
        }
        if (path.endsWith("/del")) {
            ids.removeAll(requested);
        } else {
            ids.addAll(requested);
        }
        return ok(Envelope.YC, JsonNull.INSTANCE);
    }

    private JsonObject update(Map<String, String> query) {
        JsonObject latest = data.getAsJsonObject("global").getAsJsonObject("update");
        int version = Integer.parseInt(query.getOrDefault("version", "0"));
        JsonObject value = latest.deepCopy();
        // The newest version is the file's fixed versionCode. With versionCode 7, version 5 gives
        // existsUpdate true, and 7 or 8 gives false. A missing version counts as 0, so it finds an
        // update whenever versionCode is above 0.
        value.addProperty("existsUpdate", version < latest.get("versionCode").getAsInt());
        return ok(Envelope.HTTP, value);
    }

    private JsonObject cities() {
        return data.getAsJsonObject("cities");
    }

    /** The city id of a request: the query's cityId, or the cityId of a JSON body. */
    private static String cityId(Map<String, String> query, String body) {
        if (query.containsKey("cityId")) {
            return query.get("cityId");
        }
        if (body.startsWith("{")) {
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            for (String key : new String[]{"cityId", "cityid", "cityID"}) {
                if (json.has(key)) {
                    return json.get(key).getAsString();
                }
            }
        }
        return null;
    }

    /** The city nearest to the query's lat and lon; null without them. */
    private JsonObject nearest(Map<String, String> query) {
        // Only the file's cities can be chosen, ranked by squared difference in degrees, so a
        // position between them gets the closest listed city's weather rather than weather for
        // that exact place, as a live service would give.
        if (!query.containsKey("lat") || !query.containsKey("lon")) {
            return null;
        }
        double lat = Double.parseDouble(query.get("lat"));
        double lon = Double.parseDouble(query.get("lon"));
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Map.Entry<String, JsonElement> e : cities().entrySet()) {
            JsonObject city = e.getValue().getAsJsonObject();
            double dLat = city.get("lat").getAsDouble() - lat;
            double dLon = city.get("lon").getAsDouble() - lon;
            double distance = dLat * dLat + dLon * dLon;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = city;
            }
        }
        return best;
    }

    private static JsonArray page(JsonArray all, String offset, String size) {
        int from = offset == null ? 0 : Integer.parseInt(offset);
        int count = size == null ? all.size() : Integer.parseInt(size);
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(all.size(), from + count); i++) {
            page.add(all.get(i));
        }
        return page;
    }

    private static JsonObject ok(Envelope envelope, JsonElement value) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("msg", "success");
        if (envelope == Envelope.YC) {
            o.addProperty("ui", 0);
            o.add("value", value);
        } else {
            o.add("data", value);
        }
        return o;
    }

    private static JsonObject error(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    private static String mapToString(Map<String, String> query) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : query.entrySet()) {
            sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    public static void main(String[] args) throws Exception {
        WeatherServer server = new WeatherServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).start();
        System.out.println(server.url());
        System.out.println("stats (weather.stats.url): " + server.url() + "stats/");
    }
}
