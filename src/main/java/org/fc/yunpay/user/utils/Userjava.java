package org.fc.yunpay.user.utils;

import java.io.Serializable;

/**
 * The logged-in user held in Sessionjava.user; a non-null instance there means "logged in".
 */
public class Userjava implements Serializable {
}
