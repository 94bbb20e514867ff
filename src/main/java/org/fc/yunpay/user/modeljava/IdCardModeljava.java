/*
 * Wraps four IdCardAPI calls: two that send no parameters, one that sends 14 identity fields, and
 * one that sends an image reference with a side and business type for recognition. Each builds a
 * parameter Map, calls mAPI, and passes the result with the Observer to mHttpUtils.toSubscriber,
 * returning the Subscription.
 */
package org.fc.yunpay.user.modeljava;

import java.util.Map;

import org.fc.yunpay.user.apijava.IdCardAPI;

import rx.Observer;
import rx.Subscription;

public class IdCardModeljava extends BaseModelJava<IdCardAPI> {
    public IdCardModeljava() {
        super(IdCardAPI.class);
    }

    public Subscription userArea(Observer subscriber) {
        Map params = this.getEmptyParams();
        return this.mHttpUtils.toSubscriber(this.mAPI.userArea(params),subscriber);
    }

    public Subscription userIdCard(Observer subscriber) {
        Map params = this.getEmptyParams();
        return this.mHttpUtils.toSubscriber(this.mAPI.userIdCard(params),subscriber);
    }


    public Subscription modifyIdCard(String userName, String idCard, String sex, String province,String city
            ,String region,String provinceKey,String cityKey,String regionKey,String idCardFront,String idCardBack,String idCardHand,String startTIme,String endTime,Observer subscriber) {
        // Keys and values pair by index over 14 entries, so sex goes out as "gender", startTIme as
        // "idCardStartTime" and endTime as "idCardEndTime". Adding a field means adding to both
        // arrays at the same place.
        Map params =  this.getParams(new String[]{"realname","cardno","gender","province","city","region","provincekey","citykey","regionkey","idCardFront"
                                        ,"idCardBack","idCardHand","idCardStartTime","idCardEndTime"},new Object[]{userName,idCard,sex,province,city
                                        ,region,provinceKey,cityKey,regionKey,idCardFront,idCardBack,idCardHand,startTIme,endTime});
        return this.mHttpUtils.toSubscriber(this.mAPI.modifyIdCard(params),subscriber);
    }

    /**
     * 识别身份证
     * @param businessType
     * @param imgUrl
     * @param side
     * @param subscriber
     * @return
     */
    public Subscription userIdCardOcr(int businessType, String imgUrl, String side, Observer subscriber) {
        // businessType is autoboxed to an Integer, so the map mixes a number with the two strings.
        Map params = this.getParams(new String[]{"businessType","imgUrl","side"},new Object[]{businessType,imgUrl,side});
        return this.mHttpUtils.toSubscriber(this.mAPI.userIdCardOcr(params), subscriber);
    }
}
