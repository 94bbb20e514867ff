package org.fc.yunpay.user.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import org.fc.yunpay.user.common.MyApplication;

/**
 * Hands shop links over to an installed shopping app.
 */
public class JumpToTianMaoUtils {

    /**
     * True when an app with this package name is installed.
     */
    public static boolean isExist(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            MyApplication.mContext.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens url (an app scheme link or a web link) in whatever app handles it. The activity is
     * started in a new task, so an application context works.
     */
    public static void toTaoBao(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
