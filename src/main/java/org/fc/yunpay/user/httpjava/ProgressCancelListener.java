/*
 * Callback invoked when the user cancels a visible loading dialog.
 */
package org.fc.yunpay.user.httpjava;

public interface ProgressCancelListener {
    void onCancelProgress();
}
