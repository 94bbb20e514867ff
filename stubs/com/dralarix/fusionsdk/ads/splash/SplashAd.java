// Stand-in for com.dralarix.fusionsdk.ads.splash.SplashAd (a loaded splash ad of the ads SDK), which is not served.
// The stand-in SDK never fills an ad, so no instance reaches the app; destroy() only releases the slot.
package com.dralarix.fusionsdk.ads.splash;

import com.dralarix.fusionsdk.model.AdCode;

public class SplashAd {

    private AdCode adCode;

    SplashAd(AdCode adCode) {
        this.adCode = adCode;
    }

    public void destroy() {
        adCode = null;
    }
}
