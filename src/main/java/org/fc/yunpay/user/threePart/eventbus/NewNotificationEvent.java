/*
 * Empty event that SelfPushUtils posts on EventBus when a notification of type 3, 4, 100, 101 or
 * 102 is opened.
 */
package org.fc.yunpay.user.threePart.eventbus;

import java.io.Serializable;

public class NewNotificationEvent implements Serializable {
}
