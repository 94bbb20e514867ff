// Stand-in for com.dralarix.fusionsdk.ads.splash.SplashAdListener (splash-ad callbacks of the ads SDK), which is not served.
package com.dralarix.fusionsdk.ads.splash;

public interface SplashAdListener {

    void onSplashAdLoad(SplashAd ad);

    void onAdShow();

    void onAdClicked();

    void onAdClosed();

    void onError(int code, int subCode, String message);
}
