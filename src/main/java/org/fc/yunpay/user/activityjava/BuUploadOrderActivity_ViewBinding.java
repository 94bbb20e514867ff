/*
 * Connects BuUploadOrderActivity's annotated fields and click handlers to the views of its layout,
 * and undoes this on unbind. The constructor finds each required view by id, casts it to the
 * field's type and assigns it to the activity. The three clickable views are also kept in private
 * fields so unbind can remove their listeners. Clicks pass through DebouncingOnClickListener
 * before reaching setSelectPhone, onYesClicked or onFinishClicked.
 */
package org.fc.yunpay.user.activityjava;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fc.yunpay.user.R;

public class BuUploadOrderActivity_ViewBinding<T extends BuUploadOrderActivity> implements Unbinder {
    /**
     * Activity whose fields this object fills; set to null at the end of unbind.
     */
    protected T target;

    private View view2131296707;//选择图片
    private View view2131296409;//提交
    private View view2131297493;//返回


    @UiThread
    public BuUploadOrderActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvText = Utils.findRequiredViewAsType(source, R.id.text_tv, "field 'tvText'", TextView.class);
        target.tvMoneyType = Utils.findRequiredViewAsType(source, R.id.tv_money_type, "field 'tvMoneyType'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // iv_phone is both a field and a click target, so it is looked up once, cast for the field
        // and kept for its listener.
        view = Utils.findRequiredView(source, R.id.iv_phone, "field 'ivPhone' and method 'setSelectPhone'");
        target.ivPhone = Utils.castView(view, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
        view2131296707 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setSelectPhone();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_yes, "field 'btnYes' and method 'onYesClicked'");
        target.btnYes = Utils.castView(view, R.id.btn_yes, "field 'btnYes'", Button.class);
        view2131296409 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onYesClicked();
            }
        });

        // recharge_iv_back has only a click handler and no matching field in the activity.
        view = Utils.findRequiredView(source, R.id.recharge_iv_back, "method 'onFinishClicked'");
        view2131297493 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFinishClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields stops the activity from holding views after unbinding.
        target.tvMoney = null;
        target.tvText = null;
        target.tvMoneyType = null;
        target.tvTitle = null;
        target.ivPhone = null;
        target.btnYes = null;
        // Removing the listeners drops the anonymous classes that still refer to target.
        view2131296707.setOnClickListener(null);
        view2131296707 = null;

        view2131296409.setOnClickListener(null);
        view2131296409 = null;

        view2131297493.setOnClickListener(null);
        view2131297493 = null;

        this.target = null;

    }

}
