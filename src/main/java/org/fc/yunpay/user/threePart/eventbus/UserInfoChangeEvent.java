package org.fc.yunpay.user.threePart.eventbus;

/**
 * 用户信息改变后的通知
 */

public class UserInfoChangeEvent {
}
