/*
 * No-op implementation of every SubscriberListener callback, so a caller overrides only the
 * callbacks it needs.
 */
package org.fc.yunpay.user.httpjava;

public class AbstractSubscriberListener<T> implements SubscriberListener<T> {
    @Override
    public void onSuccess(String reqType, HttpResultjava<T> result) {

    }

    @Override
    public void onFailure(String reqType, Throwable e) {

    }

    @Override
    public void onCancel(String reqType) {

    }
}
