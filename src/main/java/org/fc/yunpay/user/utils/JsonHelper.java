package org.fc.yunpay.user.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the "data" strings of server replies into beans.
 */
public class JsonHelper {

    private static final Gson GSON = new Gson();

    /**
     * Parses one JSON object into clazz. Returns null for a null or empty string.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GSON.fromJson(json, clazz);
    }

    /**
     * Parses a JSON array into a list of clazz, one entry per element. A null, empty or non-array
     * string gives an empty list.
     */
    public static <T> ArrayList<T> getEntityFromJson(String json, Class<T> clazz) {
        ArrayList<T> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        JsonElement element = new JsonParser().parse(json);
        if (!element.isJsonArray()) {
            return list;
        }
        JsonArray array = element.getAsJsonArray();
        for (JsonElement item : array) {
            list.add(GSON.fromJson(item, clazz));
        }
        return list;
    }

    /**
     * Splits a JSON array string into its objects. Elements that are not objects are skipped. A
     * null, empty or unparsable string gives an empty list.
     */
    public static List<JSONObject> getJsonObjects(String json) {
        List<JSONObject> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                if (object != null) {
                    list.add(object);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
