/*
 * Wraps HomeFragmentAPI endpoints for the home screen, account, payment and registration flows as
 * one-call methods that each return an rx Subscription. Every method takes the same two steps.
 * First it packs its arguments and any fixed values into a Map by pairing a key array with a value
 * array by position. Then it passes the mAPI call and the caller's Observer to the inherited
 * mHttpUtils.toSubscriber. The class keeps no fields of its own, so methods can be called in any
 * order and share only what the base class holds.
 */
package org.fc.yunpay.user.modeljava;

import com.basiclib.utils.LibAppUtils;
import com.mirinix.common.UserInfoObject;

import java.util.Map;

import org.fc.yunpay.user.apijava.HomeFragmentAPI;
import org.fc.yunpay.user.common.MyApplication;
import org.fc.yunpay.user.utils.AppUtils;

import rx.Observer;
import rx.Subscription;

public class HomeFragmentModeljava extends BaseModelJava<HomeFragmentAPI> {

    /**
     * Gives the base class the same interface type as the generic argument, since every method
     * below calls HomeFragmentAPI methods through mAPI.
     */
    public HomeFragmentModeljava(){
        super(HomeFragmentAPI.class);
    }

    /**
     * Sends only what getEmptyParams supplies, to the UserPbquc endpoint, so this method's name
     * differs from the endpoint it calls.
     */
    public Subscription userInformation(Observer subscriber) {
        Map params = this.getEmptyParams();
        return this.mHttpUtils.toSubscriber(this.mAPI.UserPbquc(params),subscriber);
    }

    /**
     * 我的资产
     * @param subscriber
     * @return
     */
    public Subscription myAssets(Observer subscriber) {
        Map params = this.getEmptyParams();
        return this.mHttpUtils.toSubscriber(this.mAPI.myAssets(params),subscriber);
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

    public Subscription ShopPbggcBanner(String typenum,Observer subscriber) {
        // typenum is sent unchanged under the key "position".
        Map params = this.getParams(new String[]{"position"},new Object[]{typenum});
        return this.mHttpUtils.toSubscriber(this.mAPI.ShopPbggcBanner(params),subscriber);
    }

    public Subscription ShopPbact(String longitude,String latitude,Observer subscriber) {
        // Keys and values pair by index, so "lng" gets longitude and "lat" gets latitude. Paging
        // is fixed at pageno "1" and pagesize "10" with activitytype "0", so only the first page
        // of ten is ever asked for. The request goes to ShopPbat, not ShopPbact.
        Map params = this.getParams(new String[]{"lng","lat","pageno","pagesize","activitytype"},new Object[]{longitude,latitude,"1","10","0"});
        return this.mHttpUtils.toSubscriber(this.mAPI.ShopPbat(params),subscriber);
    }

    public Subscription sysPbupgrade(String version,Observer subscriber) {
        // plat is fixed to "android" and version passes through unchanged, so the caller never
        // supplies the platform.
        Map params = this.getParams(new String[]{"version","plat"},new Object[]{version,"android"});
        return this.mHttpUtils.toSubscriber(this.mAPI.sysPbupgrade(params),subscriber);
    }

    public Subscription userPbinfo(Observer subscriber) {
        Map params = this.getEmptyParams();
        return this.mHttpUtils.toSubscriber(this.mAPI.userPbinfo(params),subscriber);
    }

    //获取券类型
    public Subscription yauPbqbs(Observer subscriber) {
        Map params = this.getEmptyParams();
        return this.mHttpUtils.toSubscriber(this.mAPI.yauPbqbs(params),subscriber);
    }

    //点开扫描页面调用此接口
    public Subscription getYauPbqua(Observer subscriber) {
        Map params = this.getEmptyParams();
        return this.mHttpUtils.toSubscriber(this.mAPI.getYauPbqua(params),subscriber);
    }

    //根据所有者（小区额）获取小区id对应的现金券
    public Subscription getYauPbqso(Observer subscriber) {
        Map params = this.getEmptyParams();
        return this.mHttpUtils.toSubscriber(this.mAPI.getYauPbqso(params),subscriber);
    }

    /**
     * 积分支付
     * @param amt
     * @param merchantId
     * @param userId
     * @param payType
     * @param requestTimestamp
     * @param appId
     * @param sign
     * @param subscriber
     * @return
     */
    public Subscription tradePbpay(int amt, long merchantId,long userId,int payType,long requestTimestamp,
                                   int appId,String sign, Observer subscriber) {
        // amt, merchantId, userId, payType, requestTimestamp and appId are autoboxed into Integer
        // and Long objects, so unlike most methods here the map holds numbers rather than strings.
        // sign must be produced by the caller; nothing here builds or checks it.
        Map params = this.getParam(new String[]{"amt","merchantId","userId","payType","requestTimestamp","appId","sign"},
                new Object[]{amt,merchantId,userId,payType,requestTimestamp,appId,sign});
        return this.mHttpUtils.toSubscriber(this.mAPI.tradePbpay(params),subscriber);
    }

    /**
     * 获取微信参数
     * @param subscriber
     * @return
     */
    public Subscription getConfigWXH5(Observer subscriber) {
        // The only parameter is the fixed keyinfo "trade.wechat.h5", sent to the general getConfig
        // endpoint.
        Map params = this.getParam(new String[]{"keyinfo"},new Object[]{"trade.wechat.h5"});
        return this.mHttpUtils.toSubscriber(this.mAPI.getConfig(params),subscriber);
    }

    /**
     *根据classifyId 获取小区红包
     * @param classifyId
     * @param subscriber
     * @return
     */
    public Subscription getYauPbqrg(String classifyId,String pageNo,Observer subscriber) {
        // pageNo comes from the caller as a string while pageSize is fixed at "20", so paging
        // advances by calling again with the next pageNo.
        Map params = this.getParam(new String[]{"classifyId","pageNo","pageSize"},new Object[]{classifyId,pageNo,"20"});
        return this.mHttpUtils.toSubscriber(this.mAPI.getYauPbqrg(params),subscriber);
    }

    /**
     * 生成二维码
     * @param bonusPoint
     * @param payUser
     * @param userType
     * @param recieveUser
     * @param payType
     * @param mark
     * @param requestTimestamp
     * @param appId
     * @param sign
     * @param subscriber
     * @return
     */
    public Subscription getTradePbofbon(String bonusPoint,String payUser,String userType,String recieveUser,String payType,
                                        String mark,String requestTimestamp,String appId,String sign, Observer subscriber) {
        // The key array lists mark after appId, unlike the method's argument order, and the value
        // array does the same, so each value still lands under its own key. Both arrays hold nine
        // entries and must stay aligned if one is added.
        Map params = this.getParam(new String[]{"bonusPoint","payUser","userType","recieveUser","payType","requestTimestamp","appId",
                "mark","sign"},new Object[]{bonusPoint,payUser,userType,recieveUser,payType,requestTimestamp,appId,mark,sign});
        return this.mHttpUtils.toSubscriber(this.mAPI.getTradePbofbon(params),subscriber);
    }

    /**
     * pc网页渲染接口
     * @param recUserInfo
     * @param subscriber
     * @return
     */
    public Subscription getYauPbquimg(String recUserInfo,Observer subscriber) {
        // recUserInfo is forwarded as-is under the same key.
        Map params = this.getParam(new String[]{"recUserInfo"},new Object[]{recUserInfo});
        return this.mHttpUtils.toSubscriber(this.mAPI.getYauPbquimg(params),subscriber);
    }

    /**
     * 根据parentId 和 countryCode 获取下级目录
     *
     * @param parentId
     * @param countryCode
     * @param subscriber
     * @return
     */
    public Subscription getMktPbarenc(String parentId,String countryCode, Observer subscriber) {
        Map params = this.getParam(new String[]{"parentId","countryCode"},new Object[]{parentId,countryCode});
        return this.mHttpUtils.toSubscriber(this.mAPI.getMktPbarenc(params), subscriber);
    }

    /**
     * 验证参数是否存在
     * @return
     */
    public Subscription getUserPbverify(String key,String value,Observer subscriber) {
        // identity is fixed to "0" here, as in userPbreset and both register methods, so key and
        // value are the only caller-chosen fields.
        Map params = this.getParam(new String[]{"key","value","identity"},new Object[]{key,value,"0"});
        return this.mHttpUtils.toSubscriber(this.mAPI.getUserPbverify(params),subscriber);
    }

    public Subscription sendMsgLogin(String mobile,String mobileprefix, Observer subscriber) {
        // Same request as sendMsg and the three-argument sendMsgLogin, but with type fixed to
        // "10". The other two let the caller choose the type.
        Map params = this.getParams(new String[]{"mobile","mobileprefix","type"},new Object[]{mobile,mobileprefix,"10"});
        return this.mHttpUtils.toSubscriber(this.mAPI.sendCode(params),subscriber);
    }

    public Subscription sendMsg(String mobile,String mobileprefix,String type,Observer subscriber) {
        Map params = this.getParams(new String[]{"mobile","mobileprefix","type"},new Object[]{mobile,mobileprefix,type});
        return this.mHttpUtils.toSubscriber(this.mAPI.sendCode(params),subscriber);
    }

    /**
     *  获取协议详情
     * @param subscriber
     * @return
     */
    public Subscription getSysPbagre(Observer subscriber) {
        Map params = this.getEmptyParams();
        return this.mHttpUtils.toSubscriber(this.mAPI.getSysPbagre(params),subscriber);
    }

    /**
     * 验证验证码正不正确
     * @return
     */
    public Subscription getSmsPbverify(String mobile,String mobileprefix,String smsCode,Observer subscriber) {
        // The argument smsCode goes out under the lowercase key "smscode", the same key the reset
        // and register calls use.
        Map params = this.getParams(new String[]{"mobile","mobileprefix","smscode"},new Object[]{mobile,mobileprefix,smsCode});
        return this.mHttpUtils.toSubscriber(this.mAPI.getSmsPbverify(params),subscriber);
    }

    public Subscription sendMsgLogin(String mobile,String mobileprefix,String type, Observer subscriber) {
        Map params = this.getParams(new String[]{"mobile","mobileprefix","type"},new Object[]{mobile,mobileprefix,type});
        return this.mHttpUtils.toSubscriber(this.mAPI.sendCode(params),subscriber);
    }

    /**
     * 获取套餐列表列表
     */
    public Subscription getTradePbqop(String amount, Observer subscriber){
        Map params = this.getParams(new String[]{"amount"},new Object[]{amount});
        return this.mHttpUtils.toSubscriber(this.mAPI.getTradePbqop(params),subscriber);
    }

    /**
     * 通过商户订单号查询交易结果
     * @param orderCode
     * @param subscriber
     * @return
     */
    public Subscription tradePbxfbso(String orderCode,Observer subscriber){
        // The caller's orderCode is sent as "orderNo". tradePbxfbos below sends its string as
        // "streamNo" to a different endpoint, so pick the method by which identifier you hold.
        Map params =  this.getParam(new String[]{"orderNo"},new Object[]{orderCode});
        return this.mHttpUtils.toSubscriber(this.mAPI.tradePbxfbso(params),subscriber);
    }

    /**
     * 通过支付流水号进行订单状态查询
     *
     * @param orderCode
     * @param subscriber
     * @return
     */
    public Subscription tradePbxfbos(String orderCode, Observer subscriber) {
        Map params = this.getParam(new String[]{"streamNo"}, new Object[]{orderCode});
        return this.mHttpUtils.toSubscriber(this.mAPI.tradePbxfbos(params), subscriber);
    }

    public Subscription yauPbqsc(String searchContent,Observer subscriber){
        Map params =  this.getParam(new String[]{"searchContent"},new Object[]{searchContent});
        return this.mHttpUtils.toSubscriber(this.mAPI.yauPbqsc(params),subscriber);
    }

    public Subscription yauPbubr(String pageNo,Observer subscriber){
        // Page size is fixed at "20"; only pageNo varies.
        Map params =  this.getParam(new String[]{"pageNo","pageSize"},new Object[]{pageNo,"20"});
        return this.mHttpUtils.toSubscriber(this.mAPI.yauPbubr(params),subscriber);
    }

    /**
     * 新增领取红包
     * @param classfityId
     * @param subscriber
     * @return
     */
    public Subscription yauPbube1(String classfityId,Observer subscriber){
        // yauPbube1 and yauPbube2 hit the same yauPbube endpoint and differ only in type, "1" here
        // and "2" below. classfityId is sent under the key "id".
        Map params =  this.getParam(new String[]{"id","type"},new Object[]{classfityId,"1"});
        return this.mHttpUtils.toSubscriber(this.mAPI.yauPbube(params),subscriber);
    }


    /**
     * 新增领取现金券
     * @param classfityId
     * @param subscriber
     * @return
     */
    public Subscription yauPbube2(String classfityId,Observer subscriber){
        Map params =  this.getParam(new String[]{"id","type"},new Object[]{classfityId,"2"});
        return this.mHttpUtils.toSubscriber(this.mAPI.yauPbube(params),subscriber);
    }

    /**
     * 重置密码
     *
     * @param mobile
     * @param mobileprefix
     * @param smsCode
     * @param password
     * @param rePassword
     * @param subscriber
     * @return
     */
    public Subscription userPbreset(String mobile,String mobileprefix,String smsCode,String password,String rePassword,Observer subscriber) {
        // Six keys against six values: identity is fixed at "0" in the fourth slot, so password
        // and rePassword sit fifth and sixth as "password" and "repassword".
        Map params = this.getParam(new String[]{"mobile","mobileprefix","smscode","identity","password","repassword"},new Object[]{mobile,mobileprefix,smsCode,"0",password,rePassword});
        return this.mHttpUtils.toSubscriber(this.mAPI.userPbreset(params),subscriber);
    }

    /**
     * 注册
     *
     * @param mobile
     * @param mobileprefix
     * @param smsCode
     * @param referrer
     * @param subscriber
     * @return
     */
    public Subscription userPbregister(String mobile,String mobileprefix,String referrer,String smsCode,String province,String city,String region,String provinceKey
                                       ,String cityKey,String regionKey, Observer subscriber) {
        // Both arrays hold 16 entries. Besides the caller's fields, it adds identity "0", plat
        // "android" and isLogin "1". It also adds three values read at call time: the device name
        // and device id from MyApplication.mContext, and the push token from UserInfoObject. So
        // the application context must already be set.
        Map params = this.getParams(new String[]{"mobile","mobileprefix","referrer","smscode","identity","plat","device","pushtoken","identification","isLogin"
                            ,"province","city","region","province_key","city_key","region_key"}
                ,new Object[]{mobile,mobileprefix,referrer,smsCode,"0","android", LibAppUtils.INSTANCE.getDeviceName(MyApplication.mContext), UserInfoObject.INSTANCE.getPushToken(), AppUtils.getDeviceId(MyApplication.mContext),"1",province,city,region,provinceKey
                        ,cityKey,regionKey});
        return this.mHttpUtils.toSubscriber(this.mAPI.userPbregister(params),subscriber);
    }

    public Subscription userPbregisterNew(String mobile,String smsCode,String password,String repassword,String mobileFx,String referrer,String cityCode,String areaCode
            ,String downTownCode,String partCode,String provinceStr,String cityStr,String regionStr,String downtownStr,Observer subscriber){
        // Pairing is by position across 20 entries, so cityCode is sent as province_key, areaCode
        // as city_key, downTownCode as region_key and partCode as town_key. provinceStr, cityStr,
        // regionStr and downtownStr fill province, city, region and town. The fixed and
        // device-derived values match userPbregister, and the request goes to the same
        // userPbregister endpoint.
        Map params = this.getParams(new String[]{"mobile","smscode","password","repassword","mobileprefix","referrer","identity","province_key","city_key"
                ,"region_key","town_key","province","city","region","town","device","pushtoken","plat","identification","isLogin"}
                ,new Object[]{mobile,smsCode,password,repassword,mobileFx,referrer,"0",cityCode,areaCode,downTownCode,partCode
                        ,provinceStr,cityStr,regionStr,downtownStr,LibAppUtils.INSTANCE.getDeviceName(MyApplication.mContext), UserInfoObject.INSTANCE.getPushToken(), "android", AppUtils.getDeviceId(MyApplication.mContext),"1",});

        return this.mHttpUtils.toSubscriber(this.mAPI.userPbregister(params),subscriber);
    }

    public Subscription userPbregisterNew(String mobile,String smsCode,String password,String repassword,String mobileFx,String referrer,String cityCode,String areaCode
            ,String downTownCode,String partCode,String provinceStr,String cityStr,String regionStr,String downtownStr,String token,Observer subscriber){
            // Same 20 entries as the overload above, plus thirdPartyType read from UserInfoObject
            // and the caller's token as thirdPartyToken, 22 in all.
            Map params = this.getParams(new String[]{"mobile","smscode","password","repassword","mobileprefix","referrer","identity","province_key","city_key"
                            ,"region_key","town_key","province","city","region","town","device","pushtoken","plat","identification","isLogin","thirdPartyType","thirdPartyToken"}
            ,new Object[]{mobile,smsCode,password,repassword,mobileFx,referrer,"0",cityCode,areaCode,downTownCode,partCode
            ,provinceStr,cityStr,regionStr,downtownStr,LibAppUtils.INSTANCE.getDeviceName(MyApplication.mContext), UserInfoObject.INSTANCE.getPushToken(), "android", AppUtils.getDeviceId(MyApplication.mContext),"1", UserInfoObject.INSTANCE.getThirdPartyType(),token});

            return this.mHttpUtils.toSubscriber(this.mAPI.userPbregister(params),subscriber);
    }

    //获取银行卡列表
    public Subscription tradePbsxybcl(String name,String sign,Observer subscriber){
        // The name argument is sent under "bankFlag", not "name", and sign comes from the caller.
        Map params =  this.getParam(new String[]{"bankFlag","sign"},new Object[]{name,sign});
        return this.mHttpUtils.toSubscriber(this.mAPI.tradePbsxybcl(params),subscriber);
    }

    //绑定银行卡
    public Subscription tradePbsxybc(String phone,String number,String name,String userCard,String sign,Observer subscriber){
            // phone is sent as phoneNumber and userCard as idCardNum, and sign is supplied by the
            // caller.
            Map params =  this.getParam(new String[]{"phoneNumber","bankCardNumber","bankCardNumber","name","idCardNum","sign"},new Object[]{phone,number,number,name,userCard,sign});
            return this.mHttpUtils.toSubscriber(this.mAPI.tradePbsxybc(params),subscriber);
    }

    public Subscription tradePbsxybccf(String bindCardId,String kaptchaCode,String sign,Observer subscriber){
        // Sends bindCardId, kaptchaCode and the caller's sign unchanged to tradePbsxybccf.
        Map params =  this.getParam(new String[]{"bindCardId","kaptchaCode","sign"},new Object[]{bindCardId,kaptchaCode,sign});
        return this.mHttpUtils.toSubscriber(this.mAPI.tradePbsxybccf(params),subscriber);
    }
}
