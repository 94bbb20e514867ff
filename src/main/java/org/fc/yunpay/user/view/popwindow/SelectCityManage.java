/*
 * Single shared holder for region data: the province list, a map from province id to its cities,
 * and a map from city id to its counties. Callers fill it through the setters before a picker
 * reads it.
 */
package org.fc.yunpay.user.view.popwindow;

import java.util.List;
import java.util.Map;

import org.fc.yunpay.user.beans.CityListBean;
import org.fc.yunpay.user.beans.ShopAreaResp;

/**
 * @description: 分区管理
 */

public class SelectCityManage {

    /**
     * Created on the first getInstance call and returned on every later call.
     */
    private static SelectCityManage cityManage;
    private List<ShopAreaResp> pList;
    /**
     * Keyed by province id; SelectCityPopWindow looks up a tapped province's cities here.
     */
    private Map<Integer, List<ShopAreaResp>> cityMapList;
    /**
     * Keyed by city id; SelectCityPopWindow looks up a tapped city's counties here.
     */
    private Map<Integer, List<ShopAreaResp>> countMapList;
    private CityListBean bean;

    public static SelectCityManage getInstance() {
        if (cityManage == null) {
            cityManage = new SelectCityManage();
        }
        return cityManage;
    }

    public void init(String city) {
    }

    public CityListBean getBean() {
        return bean;
    }

    public List<ShopAreaResp> getpList() {
        return pList;
    }

    public void setpList(List<ShopAreaResp> pList) {
        this.pList = pList;
    }

    public Map<Integer, List<ShopAreaResp>> getCityMapList() {
        return cityMapList;
    }

    public void setCityMapList(Map<Integer, List<ShopAreaResp>> cityMapList) {
        this.cityMapList = cityMapList;
    }

    public Map<Integer, List<ShopAreaResp>> getCountMapList() {
        return countMapList;
    }

    public void setCountMapList(Map<Integer, List<ShopAreaResp>> countMapList) {
        this.countMapList = countMapList;
    }
}
