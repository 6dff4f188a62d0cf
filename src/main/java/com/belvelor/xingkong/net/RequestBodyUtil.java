/*
 * Serializes any object to JSON and wraps it as an OkHttp request body with a JSON UTF-8 media
 * type, adding the saved token as a last top-level field when both JSON and token are non-empty.
 */
package com.belvelor.xingkong.net;

import com.belvelor.xingkong.utils.JsonUtils;
import com.belvelor.xingkong.utils.Logger2;
import com.belvelor.xingkong.utils.SpUtils;
import com.belvelor.xingkong.utils.StringUtils;

import app.core.base.AppContext;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestBodyUtil {
    public static RequestBody creatRequest(Object object) {
        RequestBody requestBody = null;
        try {
            String json = JsonUtils.toJsonOrThrow(object);
            // params as logged, without the token
            String params = json;
            if (StringUtils.isNotEmpty(json)&& json.contains("}")&& StringUtils.isNotEmpty(SpUtils.getToken(AppContext.getContext())) ){
                // The token is spliced in before the final brace, so {"a":1} becomes
                // {"a":1,"token":"t"}. An empty object {} gives head "{", so the comma is skipped
                // and the result is {"token":"t"}.
                String head = json.substring(0, json.lastIndexOf("}"));
                json  =head + (head.trim().endsWith("{") ? "" : ",") + "\"token\":\"" + SpUtils.getToken(AppContext.getContext()) + "\"}";
            }else {
                Logger2.error("参数出错，加token失败");
            }
            // Logs the JSON as it was before the token was added.
            Logger2.debug("请求参数：" + params);
             requestBody =
                    RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json );
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stays null if serialization or body creation threw.
        return requestBody;

    }
}
