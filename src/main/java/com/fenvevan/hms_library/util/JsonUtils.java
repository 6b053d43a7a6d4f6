/*
 * Turns a map into a JSON string using a new Gson instance.
 */
package com.fenvevan.hms_library.util;

import com.google.gson.Gson;

import java.util.HashMap;

public class JsonUtils {

    public static String MapToJson(HashMap map) {
        return new Gson().toJson(map);
    }
}
