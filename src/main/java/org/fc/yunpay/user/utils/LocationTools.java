package org.fc.yunpay.user.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.mirinix.common.UserInfoObject;

import org.fc.yunpay.user.common.MyApplication;

/**
 * System location service checks, used before the screens that need the user's position.
 */
public class LocationTools {

    /**
     * True when GPS or network positioning is switched on in the system settings.
     */
    public static boolean hasProvider() {
        LocationManager lm = locationManager();
        if (lm == null) {
            return false;
        }
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Returns the newest position the system already knows (GPS or network, whichever is more
     * recent) and stores it as the user's latitude/longitude in UserInfoObject. Returns null, and
     * keeps the stored values, when there is none or the location permission is missing.
     */
    public static Location getLocation() {
        LocationManager lm = locationManager();
        if (lm == null) {
            return null;
        }
        Location best = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                if (!lm.isProviderEnabled(provider)) {
                    continue;
                }
                Location location = lm.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        if (best != null) {
            UserInfoObject.INSTANCE.setLocallat(String.valueOf(best.getLatitude()));
            UserInfoObject.INSTANCE.setLocallng(String.valueOf(best.getLongitude()));
        }
        return best;
    }

    private static LocationManager locationManager() {
        return (LocationManager) MyApplication.mContext.getSystemService(Context.LOCATION_SERVICE);
    }
}
