/*
 * Converts between objects and JSON with Gson. The shared instance built in the static block backs
 * toJsonSafe, fromJson and listFromJsonArray, while parseList and toJsonOrThrow create a new Gson
 * on each call. fromObject and listFromObject convert an object to another type by serializing it
 * and parsing the text back.
 */
package com.belvelor.xingkong.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * json 工具类
 */
public final class JsonUtils {


    private static Gson gson = null;

    static{
        if (gson == null) {
            gson = new Gson();
        }
    }

    /**
     * 将对象转成json格式
     *
     * @param object
     * @return String，gson为null时返回null
     */
    public static String toJsonSafe(Object object) {
        String ret = null;

        if(gson != null) {
            ret = gson.toJson(object);
        }
        return ret;
    }

    /**
     * A parse error is printed and returns null. Gson also returns null for null or empty json.
     */
    public static <T> T fromJson(String json, Class<T> clz) {

        T t = null;

        try {
            if(gson != null) {
                t = gson.fromJson(json, clz); // 把json 转换为对应的对象
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return t;
    }

    /**
     * 将JSONArray 数据转换为List对象返回
     * @param json
     * @param clz
     * @param <T>
     * @return
     */
    public static <T> List<T> listFromJsonArray(String json, Class<T> clz) {
        List<T> t_list = new ArrayList<T>();
        if(gson != null) {
            // The text must be a JSON array. An object or a bare value makes getAsJsonArray throw
            // IllegalStateException, which is not caught.
            JsonElement json_element = new JsonParser().parse(json);
            JsonArray jsonArray = json_element.getAsJsonArray();
            for (JsonElement element : jsonArray) {
                T t = gson.fromJson(element, clz);
                t_list.add(t);
            }

        }
        return t_list;
    }

    /**
     * Parses element by element, like listFromJsonArray but with its own Gson. Each element is
     * converted on its own because only a Class, not a List<T> type, is passed in.
     */
    public static <T> List<T> parseList(String jsonStr, Class<T> clz) {
        Gson gson = new Gson();
        List<T> lst =  new ArrayList<T>();
        JsonArray jsonArray =  new JsonParser().parse(jsonStr).getAsJsonArray();
        for(final JsonElement elem : jsonArray){
            lst.add(gson.fromJson(elem, clz));
        }
        return lst;
    }

    //解析out对象到对应的实体中
    public static <T> T  fromObject(Object out, Class<T> clz) {
        // A Map from a generic response becomes the bean whose field names match its keys. A
        // mismatch that Gson rejects makes the whole result null.
        String jsonStr = JsonUtils.toJsonOrThrow(out);
        return fromJson(jsonStr, clz);

    }

    //解析out对象到数组中
    public static <T> List<T>  listFromObject(Object out, Class<T> clz) {
        // An object whose toString is empty gives an empty list. A null out throws
        // NullPointerException at this call.
        if (TextUtils.isEmpty(out.toString())) return new ArrayList<>();
        String jsonStr = JsonUtils.toJsonOrThrow(out);
        return parseList(jsonStr, clz);
    }


    //将对象转换为Json，对象为空时抛出异常
    public static String toJsonOrThrow(Object object) {

        String json = null ;
        // Unlike toJsonSafe, a null input throws here instead of being serialized.
        if (object == null){
            throw new UnsupportedOperationException("对象不能为空");
        }

        json = new Gson().toJson(object);
        return json;
    }

}
