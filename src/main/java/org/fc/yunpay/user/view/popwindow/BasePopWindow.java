/*
 * Base class for popups that fill the screen width and wrap their content height. The constructor
 * sets focus and animation, inflates the layout named by getLayoutId, binds its ButterKnife
 * fields, and then calls initData. Each show method first dismisses a popup that is already
 * showing. It shows only while the activity exists and is not finishing, and then dims the
 * activity window to half alpha. The dismiss listener sets the alpha back to 1.
 */
package org.fc.yunpay.user.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import org.fc.yunpay.user.R;

/**
 * @description: Popwindow基类
 */

public abstract class BasePopWindow extends PopupWindow {

    public Activity mActivity;
    private View view;
    public OnclickListener onclickListener;

    public BasePopWindow(Activity activity) {
        super(activity);
        this.mActivity = activity;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A null background, together with focusable, governs how touches outside the popup are
        // handled.
        setBackgroundDrawable(null);
        setAnimationStyle(R.style.PopupAnimation);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                //添加pop窗口关闭事件
                backgroundAlpha(1f, mActivity);
            }
        });
        // init runs inside the super constructor, so a subclass's initData runs before that
        // subclass's field initializers and constructor body. Fields with initializers are
        // assigned again after initData returns.
        init(mActivity);
    }

    private void init(Context mActivity) {
        view = View.inflate(mActivity, getLayoutId(), null);
        // Binding happens before setContentView and initData, so @BindView fields are non-null by
        // the time initData uses them.
        ButterKnife.bind(this, view);
        setContentView(view);
        initData();
    }

    public void showPopAnimation(int gravity) {
        if (isShowing()) {
            dismiss();
        }
        // Shows only while the activity is present and not finishing; otherwise it does nothing
        // and leaves the window alpha unchanged.
        if (mActivity != null && !mActivity.isFinishing()) {
            showAtLocation(mActivity.getWindow().getDecorView(), gravity, 0, 0);
            backgroundAlpha(0.5f, mActivity);
        }
    }

    public void showPopAnimation() {
        if (isShowing()) {
            dismiss();
        }
        if (mActivity != null && !mActivity.isFinishing()) {
            showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            backgroundAlpha(0.5f, mActivity);
        }
    }

    /**
     * Anchors the popup below the given view with no offset.
     */
    public void showPopAnimation(View view) {
        showPopAnimation(view, 0, 0);
    }

    public void showPopAnimation(View view, int xOff, int yOff) {
        if (isShowing()) {
            dismiss();
        }
        if (mActivity != null && !mActivity.isFinishing()) {
            showAsDropDown(view, xOff, yOff);
            backgroundAlpha(0.5f, mActivity);
        }
    }

    public abstract int getLayoutId();

    public abstract void initData();

    public void setPopAnimationStyle(int resId) {
        setAnimationStyle(resId);
    }

    /**
     * 设置背景透明度
     *
     * @param bgAlpha 透明度
     */
    public void backgroundAlpha(final float bgAlpha, final Activity activity) {
        // Posted to the UI thread so it can be called from any thread. 0.5 dims the window on show
        // and 1 restores it on dismiss.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = bgAlpha;
                activity.getWindow().setAttributes(lp);
                // The dim flag is added on every call, including the restore to alpha 1.
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });
    }

    /**
     * 外部获取父布局，可以添加其他特殊功能
     */
    public View getParentLayout() {
        return this.view;
    }

    public void setOnclickListener(OnclickListener onclickListener) {
        this.onclickListener = onclickListener;
    }

    public interface OnclickListener {
        void cancelClick();
    }
}
