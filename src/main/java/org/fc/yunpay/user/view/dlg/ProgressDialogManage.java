/*
 * Keeps one loading dialog for the app through a lazily created shared instance. createDialog
 * shows a new non-cancelable dialog with the loading text, and dismissDialog hides it.
 */
package org.fc.yunpay.user.view.dlg;

import android.content.Context;

import com.android.tu.loadingdialog.LoadingDailog;

import org.fc.yunpay.user.R;

/**
 * @describe:加载中弹窗
 */
public class ProgressDialogManage {
    private static ProgressDialogManage progressDialogManage = null;
    private Context mContext;
    private LoadingDailog dialog;

    public static ProgressDialogManage getInstance() {
        if (progressDialogManage == null) {
            progressDialogManage = new ProgressDialogManage();
        }
        return progressDialogManage;
    }

    public void createDialog(Context mContext) {
        // A dialog still open from an earlier call is dismissed first, so at most one dialog from
        // this class is shown.
        if (dialog != null){
            dialog.dismiss();
        }
        dialog = new LoadingDailog.Builder(mContext)
                .setMessage(mContext.getResources().getString(R.string.loading))
                .setCancelable(false)
                .setCancelOutside(false)
                .create();
        dialog.show();
    }

    public void dismissDialog() {
        // The field is cleared, so the dismissed dialog and its context are not kept.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
