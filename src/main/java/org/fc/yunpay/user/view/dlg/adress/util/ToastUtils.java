/*
 * Static helpers that build a Toast with the given text and show it at once, for either the long
 * or the short platform duration.
 */
package org.fc.yunpay.user.view.dlg.adress.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void showLong(Context context, CharSequence charSequence) {
        Toast.makeText(context, charSequence, Toast.LENGTH_LONG).show();
    }

    public static void showShort(Context context, CharSequence charSequence) {
        Toast.makeText(context, charSequence, Toast.LENGTH_SHORT).show();
    }
}
