package org.fc.yunpay.user.beans;

import java.io.Serializable;

/**
 * User info of the exchange screen.
 */
public class UserInfoMessageBeans implements Serializable {
}
