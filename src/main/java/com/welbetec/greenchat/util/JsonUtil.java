/*
 * Wraps Gson for three jobs: checking whether text is a JSON object, parsing into an untyped map,
 * and parsing into a given class; each call creates a new parser or Gson.
 */
package com.welbetec.greenchat.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * JSON工具类
 */
public final class JsonUtil {

    public static final JsonUtil INSTANCE = new JsonUtil();

    private JsonUtil() {}

    /**
     * 方法：判断字符串是否为JSON数据
     * 参数：要检测的字符串
     * 返回：true：为JSON格式；false：不为JSON格式
     */
    public final boolean isJsonObject(String jsonStr) {
        JsonElement element;
        try {
            element = new JsonParser().parse(jsonStr);
        } catch (Exception e) {
            return false;
        }

        // Only objects pass; valid arrays or primitives such as "[1]" or "5" return false.
        if (element == null) {
            return false;
        }
        return element.isJsonObject();
    }

    /**
     * 方法：将JSON格式的数据转换为Map实例
     * 参数：jsonStr-JSON字符串
     * 返回：Map实例
     */
    public final <T> Map<String, T> parseToMap(String jsonStr) {
        // Empty input returns null, and a null string throws here when length is called.
        if (jsonStr.length() == 0) {
            return null;
        }

        MapTypeToken mapTypeToken = new MapTypeToken();
        Type type = mapTypeToken.getType();

        Object obj = new Gson().fromJson(jsonStr, type);

        return (Map) obj;
    }

    /**
     * 方法：将JSON格式的数据转换为指定类型的实例
     * 参数：jsonStr-JSON格式的数据；type-数据类型
     * 返回：指定类型的实例
     */
    public final <T> T fromJson(String jsonStr, Class<T> type) {
        return new Gson().fromJson(jsonStr, type);
    }
}
