/*
 * Receives the picked province, city and county names with their ids, plus the joined area text.
 */
package org.fc.yunpay.user.view.popwindow;

/**
 * 返回选择城市全路径
 */

/**
 * @description: 分区完整选择
 */
public interface OnPopSelectCityListener {

    void onResult(String p, int provinceId,String c, int cityId,String cou, int countryId, String area);

}
