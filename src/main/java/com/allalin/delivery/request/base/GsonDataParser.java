/*
 * Converts between objects and JSON with one Gson instance: toDataStr serializes, parseObject maps
 * a whole string, parseList maps an array element by element, and getValue maps one nested object
 * field.
 */
package com.allalin.delivery.request.base;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Convert Object to json data;
 * convert data to special model;
 */

public class GsonDataParser {

    private Gson mGson = new Gson();

    public String toDataStr(Object object) {
        return mGson.toJson(object);
    }

    public <T> T parseObject(String data, Class<T> clsOfT) {
        return mGson.fromJson(data, clsOfT);
    }

    public <T> List<T> parseList(String json, Class<T> clz) {
        List<T> list;

        try {
            // Elements are read as JsonObject first and then mapped to clz, so an array holding
            // non-object elements fails here and yields null.
            Type type = new TypeToken<ArrayList<JsonObject>>() {
            }.getType();
            ArrayList<JsonObject> jsonObjects = new Gson().fromJson(json, type);
            if (jsonObjects == null) {
                return null;
            }

            list = new ArrayList<>();
            for (JsonObject jsonObject : jsonObjects) {
                list.add(mGson.fromJson(jsonObject, clz));
            }
        } catch (JsonSyntaxException e) {
            // Malformed, null or empty JSON yields null, not an empty list, so callers must check
            // for it.
            list = null;
        }
        return list;
    }

    public <T> T getValue(String data, String key, Class<T> clsOfT) {
        T t = null;

        try {
            JsonObject jsonData = mGson.fromJson(data, JsonObject.class);
            // A missing key gives null, which toJson writes as "null" and parseObject turns back
            // into null; any exception is printed and also returns null.
            JsonObject result = jsonData.getAsJsonObject(key);

            t = parseObject(mGson.toJson(result), clsOfT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }
}
