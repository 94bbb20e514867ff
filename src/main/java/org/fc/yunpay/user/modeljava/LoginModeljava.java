/*
 * Builds the request parameters for password login, SMS-code login, registration, verification and
 * third-party login, then hands each call to the shared HTTP helper. That helper subscribes the
 * caller's Observer and returns the Subscription. Every method follows the same path: caller
 * arguments and values read at call time (device name, push token, device id) go into a map, a
 * LoginAPI method on mAPI is picked, and the result goes to mHttpUtils.toSubscriber. Wherever an
 * identity field is sent it is the literal "0". Both codeLogin variants post to the passwordLogin
 * endpoint.
 */
package org.fc.yunpay.user.modeljava;

import com.basiclib.utils.LibAppUtils;
import com.mirinix.common.UserInfoObject;

import java.util.Map;

import org.fc.yunpay.user.apijava.LoginAPI;
import org.fc.yunpay.user.common.MyApplication;
import org.fc.yunpay.user.utils.AppUtils;

import rx.Observer;
import rx.Subscription;

/**
 * Typed to LoginAPI, so mAPI exposes the login and registration endpoints used below.
 */
public class LoginModeljava extends BaseModelJava<LoginAPI> {
    public LoginModeljava() {
        super(LoginAPI.class);
    }

    /**
     * The key and value arrays are written in parallel, so a new field must go into both at the
     * same index; for example, the device name at value index 5 lines up with "device" at key
     * index 5. Device name and push token are read at call time, so MyApplication.mContext must
     * already be set.
     */
    public Subscription passwordLogin(String identification, String loginname, String password, String province, String city, String region,
                                      String province_key, String city_key, String region_key, Observer objectObserver) {
        Map stringObjectMap = getParams(new String[]{"identity", "identification", "plat", "loginname", "password", "device", "province", "city", "region", "province_key", "city_key", "region_key", "pushtoken"},
                new Object[]{"0", identification, "Android", loginname,
                password, LibAppUtils.INSTANCE.getDeviceName(MyApplication.mContext), province, city, region, province_key, city_key, region_key, UserInfoObject.INSTANCE.getPushToken()});
        return mHttpUtils.toSubscriber(mAPI.passwordLogin(stringObjectMap), objectObserver);
    }

    /**
     * SMS-code login sent through the same passwordLogin endpoint as a password login: mobile and
     * smscode take the place of loginname and password, and the extra logintype "1" sets this call
     * apart.
     */
    public Subscription codeLogin(String identification, String mobile, String smscode, String mobileprefix, String province, String city, String region,
                                  String province_key, String city_key, String region_key, Observer objectObserver) {
        Map stringObjectMap = getParams(new String[]{"identity", "identification", "plat", "mobile", "smscode", "device", "logintype", "mobileprefix", "province",
                        "city", "region", "province_key", "city_key", "region_key", "pushtoken"},
                new Object[]{"0", identification, "Android", mobile, smscode,
                        LibAppUtils.INSTANCE.getDeviceName(MyApplication.mContext), "1", mobileprefix, province, city, region, province_key, city_key, region_key, UserInfoObject.INSTANCE.getPushToken()});
        return mHttpUtils.toSubscriber(mAPI.passwordLogin(stringObjectMap), objectObserver);
    }

    /**
     * Same as the shorter codeLogin, but thirdPartyType and thirdPartyToken are appended after
     * pushtoken. Here the caller supplies the type, whereas WxLogin and the longer userPbregister
     * read it from UserInfoObject.
     */
    public Subscription codeLogin(String identification, String mobile, String smscode, String mobileprefix, String province, String city, String region,
                                  String province_key, String city_key, String region_key, String thirdPartyToken, String thirdPartyType, Observer objectObserver) {
        Map stringObjectMap = getParams(new String[]{"identity", "identification", "plat", "mobile", "smscode", "device", "logintype", "mobileprefix", "province",
                        "city", "region", "province_key", "city_key", "region_key", "pushtoken", "thirdPartyType", "thirdPartyToken"},
                new Object[]{"0", identification, "Android", mobile, smscode,
                        LibAppUtils.INSTANCE.getDeviceName(MyApplication.mContext), "1", mobileprefix, province, city, region, province_key, city_key, region_key, UserInfoObject.INSTANCE.getPushToken(), thirdPartyType, thirdPartyToken});
        return mHttpUtils.toSubscriber(mAPI.passwordLogin(stringObjectMap), objectObserver);
    }

    /**
     * Only the three caller values are sent, and type is passed through unchanged; no device,
     * identity or push token fields go with this request.
     */
    public Subscription sendMsgLogin(String mobile, String mobileprefix, String type, Observer objectObserver) {
        Map stringObjectMap = getParams(new String[]{"mobile", "mobileprefix", "type"}, new Object[]{mobile, mobileprefix, type});
        return mHttpUtils.toSubscriber(mAPI.sendCode(stringObjectMap), objectObserver);
    }

    /**
     * Takes no arguments, so the map comes from getEmptyParams.
     */
    public Subscription getSysPbagre(Observer objectObserver) {
        Map stringObjectMap = getEmptyParams();
        return mHttpUtils.toSubscriber(mAPI.getSysPbagre(stringObjectMap), objectObserver);
    }

    /**
     * A generic key/value pair chosen by the caller, plus identity "0", built with getParam rather
     * than getParams.
     */
    public Subscription getUserPbverify(String key, String value, Observer objectObserver) {
        Map stringObjectMap = getParam(new String[]{"key", "value", "identity"}, new Object[]{key, value, "0"});
        return mHttpUtils.toSubscriber(mAPI.getUserPbverify(stringObjectMap), objectObserver);
    }

    /**
     * Sends the mobile, its prefix and the received code; unlike the login calls, no identity or
     * device fields are added.
     */
    public Subscription getSmsPbverify(String mobile, String mobileprefix, String smscode, Observer objectObserver) {
        Map stringObjectMap = getParams(new String[]{"mobile", "mobileprefix", "smscode"}, new Object[]{mobile,
                mobileprefix, smscode});
        return mHttpUtils.toSubscriber(mAPI.getSmsPbverify(stringObjectMap), objectObserver);
    }

    /**
     * Unlike the login methods, identification is not a caller argument but is taken from
     * AppUtils.getDeviceId. The request also fixes isLogin "1" and sends plat as the lowercase
     * literal "android".
     */
    public Subscription userPbregister(String mobile, String mobileprefix, String referrer, String smscode, String province,
                                       String city, String region, String province_Key, String city_Key, String region_Key, String version, Observer objectObserver) {
        Map stringObjectMap = getParams(new String[]{"mobile", "mobileprefix", "referrer", "smscode", "identity", "plat", "device", "pushtoken", "identification", "isLogin", "province", "city", "region", "province_key", "city_key", "region_key", "version"},
                new Object[]{mobile, mobileprefix, referrer, smscode, "0", "android", LibAppUtils.INSTANCE.getDeviceName(MyApplication.mContext), UserInfoObject.INSTANCE.getPushToken(), AppUtils.getDeviceId(MyApplication.mContext), "1", province, city, region, province_Key, city_Key, region_Key, version});
        return mHttpUtils.toSubscriber(mAPI.userPbregister(stringObjectMap), objectObserver);
    }

    /**
     * Same fields as the shorter userPbregister, with thirdPartyType read from UserInfoObject and
     * the caller's token appended last.
     */
    public Subscription userPbregister(String mobile, String mobileprefix, String referrer, String smscode, String province, String city, String region, String province_Key, String city_Key, String region_Key, String version, String thirdPartyToken, Observer objectObserver) {
        Map stringObjectMap = getParams(new String[]{"mobile", "mobileprefix", "referrer", "smscode", "identity", "plat", "device", "pushtoken", "identification", "isLogin", "province", "city", "region", "province_key", "city_key", "region_key", "version", "thirdPartyType", "thirdPartyToken"},
                new Object[]{mobile, mobileprefix, referrer, smscode, "0", "android", LibAppUtils.INSTANCE.getDeviceName(MyApplication.mContext), UserInfoObject.INSTANCE.getPushToken(), AppUtils.getDeviceId(MyApplication.mContext), "1",
                        province, city, region, province_Key, city_Key, region_Key, version, UserInfoObject.INSTANCE.getThirdPartyType(),
                        thirdPartyToken});
        return mHttpUtils.toSubscriber(mAPI.userPbregister(stringObjectMap), objectObserver);
    }

    /**
     * Third-party login with no mobile or password; thirdPartyType comes from UserInfoObject, so
     * it has to be stored there before this call.
     */
    public Subscription WxLogin(String identification, String thirdPartyToken, Observer objectObserver) {
        Map stringObjectMap = getParams(new String[]{"identity", "identification", "plat", "device", "pushtoken", "thirdPartyToken", "thirdPartyType"},
                new Object[]{"0", identification, "Android", LibAppUtils.INSTANCE.getDeviceName(MyApplication.mContext), UserInfoObject.INSTANCE.getPushToken(), thirdPartyToken, UserInfoObject.INSTANCE.getThirdPartyType()});
        return mHttpUtils.toSubscriber(mAPI.wxLogin(stringObjectMap), objectObserver);
    }

    /**
     * The only field is userIdentity, fixed at "0".
     */
    public Subscription getYauPbaai(Observer objectObserver) {
        Map stringObjectMap = getParams(new String[]{"userIdentity"}, new Object[]{"0"});
        return mHttpUtils.toSubscriber(mAPI.getYauPbaai(stringObjectMap), objectObserver);
    }
}
