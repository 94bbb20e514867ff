/*
 * Wrapper around the private SharedPreferences file named Bunion with typed getters and setters.
 * Each setter writes synchronously with commit, and each getter returns a default when the key is
 * absent.
 */
package org.fc.yunpay.user.httpjava;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class SPUtilsJava {
    private final String FILE_NAME = "Bunion";
    private SharedPreferences mSp;
    private Context mContext;

    public static final String USER_KEY = "user";

    public SPUtilsJava(Context mContext) {
        this.mContext = mContext;
        this.mSp = this.mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }


    public void set(String key, String value) {
        mSp.edit().putString(key, value).commit();
    }

    public void set(String key, long value) {
        mSp.edit().putLong(key, value).commit();
    }

    public String get(String key, String defValue) {
        return mSp.getString(key, defValue);
    }

    public String get(String key) {
        return mSp.getString(key, "");
    }

    public Long getLong(String key) {
        // A missing key reads as -1, so a stored -1 cannot be told apart from an absent key.
        return mSp.getLong(key, -1);
    }

    public void set(String key, boolean value) {
        mSp.edit().putBoolean(key, value).commit();
    }

    public boolean get(String key, boolean defValue) {
        return mSp.getBoolean(key, defValue);
    }

    public Set<String> getSetString(String key) {
        // A missing key yields a new empty set; a set returned for an existing key must not be
        // modified, per the SharedPreferences contract.
        return mSp.getStringSet(key,new HashSet<>());
    }

    public void setSetString(String key, Set<String> value) {
        mSp.edit().putStringSet(key,value).commit();
    }
    public void clear() {
        mSp.edit().clear().commit();
    }

}
