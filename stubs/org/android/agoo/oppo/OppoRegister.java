// Stand-in for org.android.agoo.oppo.OppoRegister (the Oppo push channel of the push SDK), which is not served.
// No vendor push service exists here, so nothing is registered; pushes still come through the main push SDK.
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {

    public static void register(Context context, String appKey, String appSecret) {
        // no vendor channel to register with
    }
}
