package org.fc.yunpay.user.beans;

import java.io.Serializable;

/**
 * City list holder of the city picker.
 */
public class CityListBean implements Serializable {
}
