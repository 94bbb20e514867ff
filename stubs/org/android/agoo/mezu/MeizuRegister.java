// Stand-in for org.android.agoo.mezu.MeizuRegister (the Meizu push channel of the push SDK), which is not served.
// No vendor push service exists here, so nothing is registered; pushes still come through the main push SDK.
package org.android.agoo.mezu;

import android.content.Context;

public class MeizuRegister {

    public static void register(Context context, String appId, String appKey) {
        // no vendor channel to register with
    }
}
