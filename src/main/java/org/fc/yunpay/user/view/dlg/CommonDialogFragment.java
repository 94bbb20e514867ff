/*
 * Wraps any Dialog built by a caller-supplied OnCallDialog in a DialogFragment, so that the
 * fragment manager handles showing and dismissing it. The newInstance overloads set cancelability
 * and store the callbacks, gravity and dim amount directly on the instance. onCreateDialog asks
 * the callback for the dialog, and onStart then stretches its window to the screen width,
 * positions it and sets the background dim. Cancel, dismiss and resume events are passed on to
 * whichever optional listeners were supplied.
 */
package org.fc.yunpay.user.view.dlg;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

public class CommonDialogFragment extends DialogFragment {
    private OnCallDialog mOnCallDialog;
    private OnDialogCancelListener mCancelListener;
    private OnDialogResumeListener mResumeListener;
    private OnDialogDimissListener mOnDialogDimissListener;
    /**
     * Window gravity. -1 means not set, and any value not above zero makes onStart use
     * Gravity.BOTTOM.
     */
    private int position = -1;
    /**
     * Background dim from 0 to 1. A negative value means not set, and onStart then uses 0.7.
     */
    private float dimAmount = -1;
    private Dialog dialog;
    private Window window;

    public static CommonDialogFragment newInstance(OnCallDialog callDialog, boolean outCancel) {
        return newInstance(callDialog, outCancel, null);
    }

    public static CommonDialogFragment newInstance(OnCallDialog callDialog, boolean outCancel, OnDialogCancelListener listener) {
        CommonDialogFragment commonDialogFragment = new CommonDialogFragment();
        // Passed to DialogFragment.setCancelable; when true, cancelling the dialog reaches
        // onCancel below.
        commonDialogFragment.setCancelable(outCancel);
        commonDialogFragment.mCancelListener = listener;
        commonDialogFragment.mOnCallDialog = callDialog;
        return commonDialogFragment;
    }

    public static CommonDialogFragment newInstance(OnCallDialog callDialog, boolean outCancel, OnDialogCancelListener listener, int gravity) {
        CommonDialogFragment commonDialogFragment = new CommonDialogFragment();
        commonDialogFragment.setCancelable(outCancel);
        commonDialogFragment.mCancelListener = listener;
        commonDialogFragment.mOnCallDialog = callDialog;
        commonDialogFragment.position = gravity;
        return commonDialogFragment;
    }

    /**
     * The gravity is a Gravity constant such as Gravity.CENTER, and a dim of 0 removes the
     * background shade entirely.
     */
    public static CommonDialogFragment newInstance(OnCallDialog callDialog, boolean outCancel, OnDialogCancelListener listener, int gravity, float dim) {
        CommonDialogFragment commonDialogFragment = new CommonDialogFragment();
        commonDialogFragment.setCancelable(outCancel);
        commonDialogFragment.mCancelListener = listener;
        commonDialogFragment.mOnCallDialog = callDialog;
        commonDialogFragment.position = gravity;
        commonDialogFragment.dimAmount = dim;
        return commonDialogFragment;
    }


    public static CommonDialogFragment newInstance(OnCallDialog callDialog, boolean outCancel, OnDialogCancelListener listener, OnDialogDimissListener dimissListener, int gravity) {
        CommonDialogFragment commonDialogFragment = new CommonDialogFragment();
        commonDialogFragment.setCancelable(outCancel);
        commonDialogFragment.mCancelListener = listener;
        commonDialogFragment.mOnCallDialog = callDialog;
        commonDialogFragment.mOnDialogDimissListener = dimissListener;
        commonDialogFragment.position = gravity;
        return commonDialogFragment;
    }

    public static CommonDialogFragment newInstance(OnCallDialog callDialog, boolean outCancel, OnDialogCancelListener listener, OnDialogDimissListener dimissListener) {
        CommonDialogFragment commonDialogFragment = new CommonDialogFragment();
        commonDialogFragment.setCancelable(outCancel);
        commonDialogFragment.mCancelListener = listener;
        commonDialogFragment.mOnCallDialog = callDialog;
        commonDialogFragment.mOnDialogDimissListener = dimissListener;
        return commonDialogFragment;
    }


    public static CommonDialogFragment newInstance(OnCallDialog callDialog, boolean outCancel, OnDialogCancelListener listener, OnDialogResumeListener listener1) {
        CommonDialogFragment commonDialogFragment = new CommonDialogFragment();
        commonDialogFragment.setCancelable(outCancel);
        commonDialogFragment.mCancelListener = listener;
        commonDialogFragment.mOnCallDialog = callDialog;
        commonDialogFragment.mResumeListener = listener1;
        return commonDialogFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without a callback the default DialogFragment dialog is used, and onStart still sizes
        // and positions it.
        if (mOnCallDialog == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        // The callback is asked for a new dialog each time the fragment creates one.
        return mOnCallDialog.getDialog(getContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        dialog = getDialog();
        if (dialog != null) {
            // On API 19 and lower, progress and date picker dialogs get a transparent background,
            // while other dialogs keep theirs.
            if (Build.VERSION.SDK_INT <= 19) {
                if (dialog instanceof ProgressDialog || dialog instanceof DatePickerDialog) {
                    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
                }
            }
            window = dialog.getWindow();
            // Gravity constants are positive, so both -1 (unset) and 0 (Gravity.NO_GRAVITY) end up
            // at the bottom.
            if (position > 0) {
                window.setGravity(position);
            } else {
                window.setGravity(Gravity.BOTTOM);
            }
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The width becomes the full display width in pixels, while the height already set on
            // the window is kept.
            window.setLayout(dm.widthPixels, window.getAttributes().height);
            //设置背景阴影
            WindowManager.LayoutParams lp = window.getAttributes();
            // For example, a dim of 0.3 passed to newInstance is used as is, while the default of
            // -1 gives 0.7.
            if (dimAmount >= 0) {
                lp.dimAmount = dimAmount;
            } else {
                lp.dimAmount = 0.7f;
            }
            // The attributes are reapplied each time onStart runs, so the settings hold when the
            // fragment returns to the foreground.
            window.setAttributes(lp);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        Log.e("CommonDialogFragment", "onCancel");
        // The listener is optional. A cancel also dismisses the dialog, so onDismiss follows.
        if (mCancelListener != null) {
            mCancelListener.onCancel();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnDialogDimissListener != null) {
            mOnDialogDimissListener.onDimiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mResumeListener != null) {
            mResumeListener.onResume();
        }
    }

    public interface OnCallDialog {
        Dialog getDialog(Context context);
    }

    public interface OnDialogCancelListener {
        void onCancel();
    }

    public interface OnDialogResumeListener {
        void onResume();
    }

    public interface OnDialogDimissListener {
        void onDimiss();
    }
}
