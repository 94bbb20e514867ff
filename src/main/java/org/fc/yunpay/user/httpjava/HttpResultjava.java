package org.fc.yunpay.user.httpjava;

import com.google.gson.annotations.SerializedName;

/**
 * Response envelope of the Java API interfaces: {code, msg, data}. data is the payload as the
 * server sends it (a JSON string for HttpResultjava<String>), parsed later by the presenters.
 */
public class HttpResultjava<T> {

    private String code;

    @SerializedName("msg")
    private String message;

    private T data;

    /**
     * Only a code of exactly "10000" counts as success, as in net.model.BaseResp.
     */
    public boolean isSuccess() {
        return "10000".equals(code);
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
