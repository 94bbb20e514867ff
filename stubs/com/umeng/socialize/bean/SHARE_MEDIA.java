// Stand-in for com.umeng.socialize.bean.SHARE_MEDIA (platform list of the Umeng share SDK), which is not served.
// Each platform carries the package of the app that would handle it, for the install check.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    WHATSAPP("com.whatsapp"),
    FACEBOOK("com.facebook.katana");

    private final String appPackage;

    SHARE_MEDIA(String appPackage) {
        this.appPackage = appPackage;
    }

    /** Package name of the platform's own app. */
    public String getAppPackage() {
        return appPackage;
    }
}
