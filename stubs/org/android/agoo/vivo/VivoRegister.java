// Stand-in for org.android.agoo.vivo.VivoRegister (the Vivo push channel of the push SDK), which is not served.
// No vendor push service exists here, so nothing is registered; pushes still come through the main push SDK.
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {

    public static void register(Context context) {
        // no vendor channel to register with
    }
}
