/*
 * Reads and empties the system clipboard through the application context in
 * MyApplication.mContext, so neither method needs an Activity.
 */
package org.fc.yunpay.user.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.Objects;

import org.fc.yunpay.user.common.MyApplication;

public class ClipBoardUtil {

  /**
   * Returns the text of the first item of the primary clip. It returns "" when the service is
   * missing, there is no clip, the clip has no items, the first item is null or the item has no
   * text.
   */
  public static String paste() {
    ClipboardManager clipboardManager =
        (ClipboardManager) MyApplication.mContext.getSystemService(Context.CLIPBOARD_SERVICE);
    if (clipboardManager != null
        && clipboardManager.hasPrimaryClip()
        && clipboardManager.getPrimaryClip().getItemCount() > 0) {
      if (clipboardManager.getPrimaryClip().getItemAt(0) == null) {
        return "";
      }
      CharSequence text = clipboardManager.getPrimaryClip().getItemAt(0).getText();
      String addressPaste = text == null ? "" : text.toString();
      if (!TextUtils.isEmpty(addressPaste)) {

        return addressPaste;
      }
    }
    return "";
  }

  public static void clear() {
    ClipboardManager clipboardManager =
        (ClipboardManager) MyApplication.mContext.getSystemService(Context.CLIPBOARD_SERVICE);
    if (clipboardManager != null) {
      try {
        // Sets the current clip again, then replaces it with an empty plain-text clip. If there is
        // no current clip, requireNonNull throws NullPointerException; it is caught and printed,
        // and the empty clip is not set.
        clipboardManager.setPrimaryClip(Objects.requireNonNull(clipboardManager.getPrimaryClip()));
        clipboardManager.setPrimaryClip(ClipData.newPlainText("", ""));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
