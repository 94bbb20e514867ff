package org.fc.yunpay.user.modeljava;

import java.util.LinkedHashMap;
import java.util.Map;

import org.fc.yunpay.user.httpjava.HttpUtilsJava;

/**
 * Base of the Java request models: holds the shared HttpUtilsJava and the Retrofit interface
 * created from the class given by the subclass, and builds the JSON body maps.
 */
public class BaseModelJava<T> {

    protected HttpUtilsJava mHttpUtils;
    protected T mAPI;

    public BaseModelJava(Class<T> apiClass) {
        mHttpUtils = HttpUtilsJava.getInstance();
        mAPI = mHttpUtils.createAPI(apiClass);
    }

    /**
     * Pairs keys[i] with values[i], in order. No common fields are added: each caller lists every
     * key it sends.
     */
    public Map<String, Object> getParams(String[] keys, Object[] values) {
        Map<String, Object> params = new LinkedHashMap<>();
        int count = Math.min(keys.length, values.length);
        for (int i = 0; i < count; i++) {
            params.put(keys[i], values[i]);
        }
        return params;
    }

    /**
     * Same pairing as getParams.
     */
    public Map<String, Object> getParam(String[] keys, Object[] values) {
        return getParams(keys, values);
    }

    /**
     * An empty body ({}).
     */
    public Map<String, Object> getEmptyParams() {
        return new LinkedHashMap<>();
    }
}
