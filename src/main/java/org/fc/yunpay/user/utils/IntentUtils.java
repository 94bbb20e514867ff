/*
 * Starts an Activity by class from the given Context. It can attach a Bundle under the extra
 * "bundle" or a Serializable under the extra "data". Each method does nothing when context is
 * null.
 */
package org.fc.yunpay.user.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

public class IntentUtils {


    /**
     * 跳转目标Activity
     *
     * @param context
     * @param targetActivity
     */
    public static void gotoActivity(Context context, Class targetActivity) {
        if (context != null) {
            Intent mIntent = new Intent(context, targetActivity);
            context.startActivity(mIntent);
        }
    }

    /**
     * 跳转目标Activity
     *
     * @param context
     * @param targetActivity
     * @param bundle
     */
    public static void gotoActivity(Context context, Class targetActivity, Bundle bundle) {
        if (context != null) {
            Intent mIntent = new Intent(context, targetActivity);
            // The target Activity reads this with getBundleExtra("bundle"). The whole bundle is
            // nested under that key, not merged into the Intent's own extras.
            mIntent.putExtra("bundle", bundle);
            context.startActivity(mIntent);
        }
    }

    public static void gotoActivityWithData(Context context, Class targetActivity, Serializable data) {
        if (context != null) {
            Intent mIntent = new Intent(context, targetActivity);
            // The target Activity reads this object back with getSerializableExtra("data"), and it
            // is serialized when the Intent is passed.
            mIntent.putExtra("data", data);
            context.startActivity(mIntent);
        }
    }
}
