package org.fc.yunpay.user.httpjava.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread Handler that holds its owner weakly and passes each message to handlerMessage only
 * while the owner is still alive.
 */
public abstract class BaseHandler<T> extends Handler {

    private final WeakReference<T> mReference;

    public BaseHandler(T owner) {
        super(Looper.getMainLooper());
        mReference = new WeakReference<>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        T owner = mReference.get();
        if (owner != null) {
            handlerMessage(msg, owner);
        }
    }

    public abstract void handlerMessage(Message msg, T owner);
}
