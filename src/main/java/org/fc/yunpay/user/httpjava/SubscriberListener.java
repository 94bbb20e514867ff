/*
 * Callbacks reporting a request's result, failure or dialog cancellation, each tagged with the
 * request type.
 */
package org.fc.yunpay.user.httpjava;

public interface SubscriberListener<T> {
    void onSuccess(String reqType, HttpResultjava<T> result);
    /**
     * 出错后的回调
     * @param e
     */
    void onFailure(String reqType, Throwable e);


    /**
     * 关闭dialog回调
     */
    void onCancel(String reqType);
}
