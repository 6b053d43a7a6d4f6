// Stand-in for GsonFactory (not served): one shared Gson instance of the served Gson.
package com.hjq.gson.factory;

import com.google.gson.Gson;

public class GsonFactory {
    private static Gson gson;

    public static synchronized Gson getSingletonGson() {
        if (gson == null) gson = new Gson();
        return gson;
    }
}
