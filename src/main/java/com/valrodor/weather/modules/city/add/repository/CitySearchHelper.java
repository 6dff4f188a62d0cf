/*
 * Loads a city list from a JSON file in app storage and ranks cities against a typed query.
 * loadCityData must finish before searchCities finds anything, because both use the cityItems
 * field: loading fills it and search only reads it. Search puts direct name matches first, then
 * cities whose lookup keys contain the query, ordered by which key matched and at what position.
 */
package com.valrodor.weather.modules.city.add.repository;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.valrodor.base.network.ApiClient;
import com.valrodor.weather.modules.city.add.repository.api.CityService;
import com.valrodor.weather.modules.city.add.repository.cache.CityFileCache;
import com.valrodor.weather.modules.city.search.repository.bean.CityItem;

import io.FileUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class CitySearchHelper {
    /**
     * Parsed city list, null until a load parses the file; once it holds cities, later loads reuse
     * it and never read the file again.
     */
    private ArrayList<CityItem> cityItems;
    private CityService cityService;

    public CitySearchHelper() {
        cityService = ApiClient.getInstance().createService(CityService.class);
    }

    public Observable<Boolean> loadCityData(Context context) {
        // A list already in memory short-circuits the load, so the file is read only until one
        // parse yields cities.
        if (cityItems != null && cityItems.size() > 0) {
             return Observable.just(true);
        }

        // The file work is wrapped in a one-item stream so it runs when subscribed, on whatever
        // scheduler the caller subscribes on, not on the calling thread.
        return Observable
                .create((ObservableEmitter<Boolean> emitter) -> {
                    emitter.onNext(true);
                    emitter.onComplete();
                })
                .flatMap(new Function<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> apply(Boolean res) throws Exception {
                        try {
                            // The cache copy under checkCache is tried first; an empty result
                            // falls back to extracting the bundled zip and reading city_v3.json
                            // from the Assets folder instead.
                            String json = FileUtil.readFileToString(CityFileCache.cityCachePath(context));
                            if (TextUtils.isEmpty(json)) {
                                CityFileCache.ensureCityFiles(context);
                                json = FileUtil.readFileToString(CityFileCache.cityV3JsonPath(context));
                            }
                            Gson gson = new Gson();
                            cityItems = gson.fromJson(json, new TypeToken<List<CityItem>>() {}.getType());
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        // Failures never reach the subscriber as errors: read or parse exceptions
                        // are printed, cityItems keeps its old value, and this emits false when no
                        // cities are loaded.
                        return Observable.just
                                (cityItems != null && cityItems.size() > 0);
                    }
                });
    }

    /**
     * Returns matching cities in rank order; any exception inside, for example from a null query
     * or a null city name, is printed and yields an empty list, because result is filled only
     * after sorting.
     */
    public ArrayList<CityItem> searchCities(String query) {
        Set<CityItem> result = new LinkedHashSet<>();
        Map<CityItem, Float> resultMap = new HashMap<>();
        try {
            // 切换到大写字母进行比较
            query = query.toString()
                    .trim()
                    .toUpperCase(Locale.getDefault());
            if (cityItems != null && cityItems.size() > 0) {
                for (CityItem item : cityItems) {
                    String itemName =  item.getName().trim()
                            .toUpperCase(Locale.getDefault());
                    // Name matches share score 0, and a lookup-key hit in scoreMatch scores at
                    // least 1.00, so these rank ahead of every lookup-key match.
                    if (itemName.contains(query)) {
                        // 对已经包含字符串的城市进行排序，使能更加靠前
                        resultMap.put(item, 0F);
                    } else {
                        Float score = scoreMatch(query, item);
                        // A score of 0 from scoreMatch means no lookup key contains the query, so
                        // the city is left out of the results.
                        if (score > 0) {
                            resultMap.put(item, score);
                        }
                    }
                }

                // 对结果按匹配度（分数）分类
                List<Map.Entry<CityItem,Float>> list = new ArrayList<>(resultMap.entrySet());

                // 然后通过比较器来实现排序
                Collections.sort(list,new Comparator<Map.Entry<CityItem,Float>>() {
                    //降序排序
                    @Override
                    public int compare(Map.Entry<CityItem, Float> o1, Map.Entry<CityItem, Float> o2) {
                        // Sorts by descending score, treating scores within 0.000001 of each other
                        // as equal.
                        if (o1.getValue() < o2.getValue()) {
                            return 1;
                        } else if (isNearlyEqual(o1.getValue(), o2.getValue())) {
                            return 0;
                        } else {
                            return -1;
                        }
                    }
                });

                // Walking the descending list backwards yields ascending scores; for query SHA, a
                // name hit (0), key 1 at position 5 (1.05) and key 2 at position 2 (2.02) come out
                // in that order.
                for (int i = list.size() - 1; i >= 0; i--) {
                    result.add(list.get(i).getKey());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new ArrayList<>(result);
    }

    /**
     * 根据查找键中的匹配位置计算分数
     */
    private static float scoreMatch(String key, CityItem item) {
        // Only the first lookup key containing the query counts; the query arrives uppercased
        // while keys are compared as stored, and the score's whole part is that key's 1-based
        // index.
        ArrayList<String> keys = item.getLookupKeys();
        if (keys != null && keys.size() > 0) {
            for(int i = 0; i < keys.size(); i++) {
                int index = keys.get(i).indexOf(key);

                if (index >= 0) {
                    // Positions over 10 collapse to 91 through 95, so the fraction only orders
                    // early positions. For example, key 2 at position 3 gives "2.03", or 2.03, and
                    // key 1 at position 25 gives "1.92".
                    int position = index;
                    if (position > 10) {
                        index = 91;
                    }
                    if (position > 20) {
                        index = 92;
                    }
                    if (position > 30) {
                        index = 93;
                    }
                    if (position > 40) {
                        index = 94;
                    }
                    if (position > 50) {
                        index = 95;
                    }
                    // Positions 0 to 10 print as two digits, so a match at position 7 in the first
                    // key gives 1.07.
                    return Float.parseFloat(String.format(Locale.US, "%d.%02d", i+1, index));
                }
            }
        }

        return 0;
    }

    private static boolean isNearlyEqual(float a, float b) {
        // True when a and b differ by less than 0.000001 in either direction.
        return (a < b + 0.000001f) && (a > b - 0.000001f);
    }
}
