// Stand-in for the Meizu usage-stats SDK (com.meizu.statsapp.v3.lib.plugin.utils.NetRequestUtil): signs a request.
package com.meizu.statsapp.v3.lib.plugin.utils;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

public class NetRequestUtil {
    /**
     * The MD5 (hex) of the method, the URL without query, the parameters sorted by name as
     * name=value joined by "&", and the key (if any), each joined by "&".
     */
    public static String sign(String method, String url, Map<String, String> params, String key) {
        StringBuilder text = new StringBuilder(method).append('&').append(url);
        if (params != null) {
            for (Map.Entry<String, String> param : new TreeMap<>(params).entrySet()) {
                text.append('&').append(param.getKey()).append('=').append(param.getValue());
            }
        }
        if (key != null) {
            text.append('&').append(key);
        }
        return Utils.getMD5(text.toString().getBytes(StandardCharsets.UTF_8));
    }
}
