// Stand-in for org.android.agoo.xiaomi.MiPushRegistar (the Xiaomi push channel of the push SDK), which is not served.
// No vendor push service exists here, so nothing is registered; pushes still come through the main push SDK.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {

    public static void register(Context context, String appId, String appKey) {
        // no vendor channel to register with
    }
}
