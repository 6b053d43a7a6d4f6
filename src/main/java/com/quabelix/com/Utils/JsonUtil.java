/*
 * Converts objects to JSON strings and back through one shared Gson instance held in a static
 * field.
 */
package com.quabelix.com.Utils;

import com.google.gson.Gson;

public class JsonUtil {
    private static final Gson gson = new Gson();

    public static String tojson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T parseJsonToBean(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
