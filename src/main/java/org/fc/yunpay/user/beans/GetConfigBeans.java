/*
 * Holds one key and its value as strings. Finding a given key among several of these is left to
 * the caller, and either field is null until set.
 */
package org.fc.yunpay.user.beans;

import java.io.Serializable;

/**
 * One config key/value pair.
 */
public class GetConfigBeans implements Serializable {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
