/*
 * Connects ExchangeIntegralActivity's annotated fields and click handlers to the views of its
 * layout, and undoes this on unbind. The constructor finds each required view by id and assigns
 * it, cast to the field's type, to the activity. The four views with click handlers are also kept
 * in private fields so unbind can remove their listeners later. Clicks on tv_all, bt_yes,
 * iv_left_image and rl_select pass through DebouncingOnClickListener before calling
 * onTvAllClicked, onBtNextClicked, onFinshClicked and onClick on the activity.
 */
package org.fc.yunpay.user.activityjava;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.fc.yunpay.user.R;

public class ExchangeIntegralActivity_ViewBinding<T extends ExchangeIntegralActivity> implements Unbinder {
    /**
     * Activity whose fields are filled; set to null when unbind finishes.
     */
    protected T target;

    private View view2131297934;//全部
    private View view2131296396;//下一步
    private View view2131296691;//返回
    private View view2131297541;//选择按钮

    /**
     * Must run on the UI thread after the layout is inflated. Each lookup is "required", so a
     * layout missing any id fails here with the quoted field or method name in the message.
     */
    @UiThread
    public ExchangeIntegralActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.viewPb = Utils.findRequiredViewAsType(source, R.id.view_pb, "field 'viewPb'", ProgressBar.class);
        target.ivGg = Utils.findRequiredViewAsType(source, R.id.iv_gg, "field 'ivGg'", ImageView.class);
        target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.titleTvContent = Utils.findRequiredViewAsType(source, R.id.title_tv_content, "field 'titleTvContent'", TextView.class);
        // tv_all is both the tvAll field and the target of onTvAllClicked, so one lookup serves
        // both and the view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onTvAllClicked'");
        target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
        view2131297934 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvAllClicked();
            }
        });

        // bt_yes is stored in the activity field btnYes, whose name differs from the id.
        view = Utils.findRequiredView(source, R.id.bt_yes, "field 'btnYes' and method 'onBtNextClicked'");
        target.btnYes = Utils.castView(view, R.id.bt_yes, "field 'btnYes'", Button.class);
        view2131296396 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtNextClicked();
            }
        });

        // These views are only fields; they have no click handlers.
        target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);

        // iv_left_image and rl_select have only click handlers and no matching fields in the
        // activity.
        view = Utils.findRequiredView(source, R.id.iv_left_image, "method 'onFinshClicked'");
        view2131296691 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFinshClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_select, "method 'onClick'");
        view2131297541 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field set in the constructor is cleared, so the activity holds no views after
        // unbinding.
        target.titleTv = null;
        target.etInput = null;
        target.tvHint = null;
        target.viewPb = null;
        target.ivGg = null;
        target.tvTitleName = null;
        target.tvTitle = null;
        target.titleTvContent = null;
        target.tvAll = null;
        target.btnYes = null;
        target.wv = null;
        target.ivIcon = null;
        target.tvName = null;
        target.ivType = null;
        target.tvType = null;

        // Removing each stored view's listener drops the anonymous class that still refers to
        // target.
        view2131297934.setOnClickListener(null);
        view2131297934 = null;

        view2131296396.setOnClickListener(null);
        view2131296396 = null;

        view2131296691.setOnClickListener(null);
        view2131296691 = null;

        view2131297541.setOnClickListener(null);
        view2131297541 = null;


        this.target = null;

    }
}
