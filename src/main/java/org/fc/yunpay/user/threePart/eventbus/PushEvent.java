/*
 * Carries a clicked push message to EventBus subscribers; SelfPushUtils posts it when MainActivity
 * is already open.
 */
package org.fc.yunpay.user.threePart.eventbus;

import com.umeng.message.entity.UMessage;

/**
 * 处理消息推送
 */

public class PushEvent {

    public UMessage message;

    public PushEvent(UMessage message) {
        this.message = message;
    }
}
