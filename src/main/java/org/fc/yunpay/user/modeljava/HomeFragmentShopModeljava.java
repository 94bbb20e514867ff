/*
 * Offers a smaller set of HomeFragmentAPI calls, several built the same way as in
 * HomeFragmentModeljava. Each one packs fixed or caller values into a Map and hands the mAPI call
 * plus the Observer to mHttpUtils.toSubscriber. The class has no fields, so calls are independent
 * and can run in any order.
 */
package org.fc.yunpay.user.modeljava;

import java.util.Map;

import org.fc.yunpay.user.apijava.HomeFragmentAPI;

import rx.Observer;
import rx.Subscription;

public class HomeFragmentShopModeljava extends BaseModelJava<HomeFragmentAPI> {

    public HomeFragmentShopModeljava(){
        super(HomeFragmentAPI.class);
    }

    public Subscription ShopPbggcBanner(String typenum,Observer subscriber) {
        Map params = this.getParams(new String[]{"position"},new Object[]{typenum});
        return this.mHttpUtils.toSubscriber(this.mAPI.ShopPbggcBanner(params),subscriber);
    }


    public Subscription sysPbupgrade(String version,Observer subscriber) {
        Map params = this.getParams(new String[]{"version","plat"},new Object[]{version,"android"});
        return this.mHttpUtils.toSubscriber(this.mAPI.sysPbupgrade(params),subscriber);
    }

    public Subscription getConfigWXH5(Observer subscriber) {
        Map params = this.getParam(new String[]{"keyinfo"},new Object[]{"trade.wechat.h5"});
        return this.mHttpUtils.toSubscriber(this.mAPI.getConfig(params),subscriber);
    }

    //点开扫描页面调用此接口
    public Subscription getYauPbqam(Observer subscriber) {
        // All three values are fixed, so this always asks for page "1" with pageSize "24" and
        // plat_type "0". Callers cannot page further through this method.
        Map params = this.getParam(new String[]{"pageNo","pageSize","plat_type"},new Object[]{"1","24","0"});
        return this.mHttpUtils.toSubscriber(this.mAPI.getYauPbqam(params),subscriber);
    }


    /**
     * 我的红包
     * @param subscriber
     * @return
     */
    public Subscription MyRemmond(Observer subscriber) {
        Map params = this.getEmptyParams();
        return this.mHttpUtils.toSubscriber(this.mAPI.MyRemmond(params),subscriber);
    }

    //获取可用的所有分类的现金券
    public Subscription getYauPbrcc(Observer subscriber) {
        // Also fixed to the first page, here of size "20", unlike the 24 used by getYauPbqam.
        Map params = this.getParam(new String[]{"pageNo","pageSize"},new Object[]{"1","20"});
        return this.mHttpUtils.toSubscriber(this.mAPI.getYauPbrcc(params),subscriber);
    }

    //根据所有者（小区额）获取小区id对应的现金券
    public Subscription getYauPbqol(Observer subscriber) {
        Map params = this.getEmptyParams();
        return this.mHttpUtils.toSubscriber(this.mAPI.getYauPbqol(params),subscriber);
    }

    /**
     * Calls the UserPbquc endpoint, just as userInformation does in HomeFragmentModeljava.
     */
    public Subscription userInformation(Observer subscriber) {
        Map params = this.getEmptyParams();
        return this.mHttpUtils.toSubscriber(this.mAPI.UserPbquc(params),subscriber);
    }

    public Subscription getYauPbquimg(String recUserInfo,Observer subscriber) {
        Map params = this.getParam(new String[]{"recUserInfo"},new Object[]{recUserInfo});
        return this.mHttpUtils.toSubscriber(this.mAPI.getYauPbquimg(params),subscriber);
    }

}
