/*
 * Handler that shows or dismisses a single loading dialog in response to SHOW_PROGRESS_DIALOG and
 * DISMISS_PROGRESS_DIALOG messages. The dialog displays a fixed string resource. When the handler
 * is built cancelable, cancelling the dialog calls the ProgressCancelListener. Other message codes
 * are ignored.
 */
package org.fc.yunpay.user.httpjava;

import android.content.Context;
import android.os.Message;

import com.android.tu.loadingdialog.LoadingDailog;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.httpjava.handler.BaseHandler;

public class ProgressDialogHandler extends BaseHandler<Context> {
    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;

    private LoadingDailog mDialog;

    private Context mContext;
    private boolean mCancelable;
    private ProgressCancelListener mProgressCancelListener;

    public ProgressDialogHandler(Context context, ProgressCancelListener mProgressCancelListener,
                                 boolean cancelable) {
        super(context);
        this.mContext = context;
        this.mCancelable = cancelable;
        this.mProgressCancelListener = mProgressCancelListener;
    }

    private void initProgressDialog() {
        // The dialog is built only when none exists; a repeated show message re-shows it only if
        // it is hidden.
        if (mDialog == null) {
            mDialog = new LoadingDailog.Builder(mContext)
                    .setMessage(mContext.getString(R.string.share_text_10))
                    .create();

            if (mCancelable) {
                // The listener is attached only when cancelable was passed as true.
                mDialog.setOnCancelListener(dialog -> mProgressCancelListener.onCancelProgress());
            }
        }

        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    private void dismissProgressDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            // Clearing the reference makes the next show message build a fresh dialog.
            mDialog = null;
        }
    }

    @Override
    public void handlerMessage(Message msg, Context context) {
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                initProgressDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
            default:
                break;
        }
    }
}
