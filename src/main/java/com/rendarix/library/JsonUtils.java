/*
 * Converts objects to and from JSON with a new Gson instance made on each call, using Gson's
 * default settings.
 */
package com.rendarix.library;

import com.google.gson.Gson;

public class JsonUtils {
    public static String toJson(Object obj) {
        Gson gson = new Gson();
        return gson.toJson(obj);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        Gson gson = new Gson();
        return gson.fromJson(json, clazz);
    }
}
