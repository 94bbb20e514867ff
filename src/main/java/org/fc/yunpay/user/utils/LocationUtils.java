package org.fc.yunpay.user.utils;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.mirinix.common.UserInfoObject;

/**
 * One position fix through the AMap location SDK. Use: new LocationUtils(), getInstance(context)
 * to start, then setOnStringLanAndLng(listener) to receive the result. The listener is called
 * exactly once, on the main thread, with latitude and longitude as text, even when it is set
 * after the fix arrived.
 * <p>
 * When AMap gives no fix (error, missing key or permission, or no answer within
 * TIMEOUT_MS) the newest position known to the system is used, and failing that the position
 * stored in UserInfoObject, so callers waiting for coordinates always go on.
 */
public class LocationUtils {

    /**
     * Receives the fix: lat and lng as decimal text, e.g. "3.139", "101.6869".
     */
    public interface OnStringLanAndLng {
        void onString(String lat, String lng);
    }

    private static final long TIMEOUT_MS = 15000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClient client;
    private OnStringLanAndLng listener;
    private boolean finished;
    private boolean delivered;
    private String lat;
    private String lng;

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            onFix(null);
        }
    };

    public LocationUtils() {
    }

    /**
     * Starts one position request. Calling it again while a request runs does nothing.
     */
    public LocationUtils getInstance(Context context) {
        if (client != null || finished) {
            return this;
        }
        try {
            client = new AMapLocationClient(context.getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setOnceLocation(true);
            option.setNeedAddress(false);
            client.setLocationOption(option);
            client.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(final AMapLocation location) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onFix(location);
                        }
                    });
                }
            });
            client.startLocation();
            mainHandler.postDelayed(timeout, TIMEOUT_MS);
        } catch (Throwable e) {
            e.printStackTrace();
            mainHandler.post(timeout);
        }
        return this;
    }

    public void setOnStringLanAndLng(OnStringLanAndLng listener) {
        this.listener = listener;
        deliver();
    }

    private void onFix(AMapLocation location) {
        if (finished) {
            return;
        }
        finished = true;
        mainHandler.removeCallbacks(timeout);
        if (client != null) {
            try {
                client.stopLocation();
                client.onDestroy();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            client = null;
        }
        if (location != null && location.getErrorCode() == 0
                && (location.getLatitude() != 0 || location.getLongitude() != 0)) {
            lat = String.valueOf(location.getLatitude());
            lng = String.valueOf(location.getLongitude());
        } else {
            Location known = null;
            try {
                known = LocationTools.getLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (known != null) {
                lat = String.valueOf(known.getLatitude());
                lng = String.valueOf(known.getLongitude());
            } else {
                lat = UserInfoObject.INSTANCE.getLocallat();
                lng = UserInfoObject.INSTANCE.getLocallng();
            }
        }
        deliver();
    }

    private void deliver() {
        if (!finished || delivered || listener == null) {
            return;
        }
        delivered = true;
        listener.onString(lat, lng);
    }
}
