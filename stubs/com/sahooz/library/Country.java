// Stand-in for com.sahooz.library.Country (a country of the country picker library), which is not served.
// Country.getAll turns the server's CountryBeans into Countries. Sort keys for names that don't start with a
// Latin letter (e.g. Chinese) come from the shipped data file res/raw/sahooz_countries.json, matched by the
// ISO abbreviation; with no server list, that file itself is the list.
package com.sahooz.library;

import android.content.Context;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Country implements PyEntity {

    /** Told when the shipped data file can't be read; the list is then built without it. */
    public interface LoadErrorListener {
        void onLoadError(Exception e);
    }

    private static final Gson GSON = new Gson();
    private static Map<String, JSONObject> localData;

    /** Dialling code without the plus, e.g. 86. */
    public int code;
    public String name;
    /** ISO 3166 two-letter code, e.g. "CN". */
    public String abbreviation;
    /** The server's id of the entry. */
    public int id;
    /** Sort key; not part of the JSON. */
    private transient String pinyin;

    public Country(int code, String name, String abbreviation, int id) {
        this.code = code;
        this.name = name;
        this.abbreviation = abbreviation;
        this.id = id;
    }

    @Override
    public String getPinyin() {
        if (pinyin == null) {
            pinyin = startsWithLatin(name) ? name : "#";
        }
        return pinyin;
    }

    public String toJson() {
        return GSON.toJson(this);
    }

    public static ArrayList<Country> getAll(Context context, LoadErrorListener listener, List<CountryBeans> beans) {
        Map<String, JSONObject> data = loadData(context, listener);
        ArrayList<Country> countries = new ArrayList<>();
        if (beans == null || beans.isEmpty()) {
            for (JSONObject row : data.values()) {
                Country country = new Country(row.optInt("code"), row.optString("name"),
                        row.optString("abbreviation"), 0);
                country.pinyin = row.optString("name");
                countries.add(country);
            }
            return countries;
        }
        for (CountryBeans bean : beans) {
            String name = bean.getCountryName() != null ? bean.getCountryName().trim() : "";
            Country country = new Country(parseCode(bean.getCountryCode()), name, bean.getAbbreviation(), bean.getId());
            JSONObject row = bean.getAbbreviation() != null
                    ? data.get(bean.getAbbreviation().trim().toUpperCase(Locale.US)) : null;
            if (startsWithLatin(name)) {
                country.pinyin = name;
            } else if (row != null && row.optString("pinyin").length() > 0) {
                country.pinyin = row.optString("pinyin");
            } else if (row != null && row.optString("name").length() > 0) {
                country.pinyin = row.optString("name");
            } else {
                country.pinyin = "#";
            }
            countries.add(country);
        }
        return countries;
    }

    /** "+86", "86" or " 0086" give 86; anything without digits gives 0. */
    private static int parseCode(String code) {
        if (code == null) {
            return 0;
        }
        String digits = code.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
            return 0;
        }
        try {
            return Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean startsWithLatin(String s) {
        if (s == null || s.isEmpty()) {
            return false;
        }
        char c = Character.toUpperCase(s.charAt(0));
        return c >= 'A' && c <= 'Z';
    }

    /** Reads the shipped file once; keys are the upper-case abbreviations, in file order. */
    private static synchronized Map<String, JSONObject> loadData(Context context, LoadErrorListener listener) {
        if (localData != null) {
            return localData;
        }
        Map<String, JSONObject> map = new java.util.LinkedHashMap<>();
        InputStream in = null;
        try {
            in = context.getResources().openRawResource(R.raw.sahooz_countries);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                bytes.write(buf, 0, n);
            }
            JSONArray array = new JSONArray(bytes.toString("UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject row = array.getJSONObject(i);
                map.put(row.optString("abbreviation").toUpperCase(Locale.US), row);
            }
            localData = map;
        } catch (IOException | JSONException | RuntimeException e) {
            if (listener != null) {
                listener.onLoadError(e);
            }
            return new HashMap<>();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        return localData;
    }
}
