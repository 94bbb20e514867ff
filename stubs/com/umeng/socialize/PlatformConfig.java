// Stand-in for com.umeng.socialize.PlatformConfig (platform keys of the Umeng share SDK), which is not served.
// Keeps the keys set by the app; without them a WeChat share or sign-in is refused.
package com.umeng.socialize;

public class PlatformConfig {

    private static String weixinAppId;
    private static String weixinSecret;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinSecret = appSecret;
    }

    static boolean hasWeixinKeys() {
        return weixinAppId != null && !weixinAppId.isEmpty() && weixinSecret != null && !weixinSecret.isEmpty();
    }
}
