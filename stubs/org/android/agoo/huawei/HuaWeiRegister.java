// Stand-in for org.android.agoo.huawei.HuaWeiRegister (the Huawei push channel of the push SDK), which is not served.
// No vendor push service exists here, so nothing is registered; pushes still come through the main push SDK.
package org.android.agoo.huawei;

import android.content.Context;

public class HuaWeiRegister {

    public static void register(Context context) {
        // no vendor channel to register with
    }
}
