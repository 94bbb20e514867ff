/*
 * Binds rvActivity and refreshlayout from the layout of BusinessFragmentJava to its fields, and
 * clears them again. The constructor throws IllegalStateException if either id is missing or the
 * view has the wrong type.
 */
package org.fc.yunpay.user.fragmentjava.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.fc.yunpay.user.R;

public class BusinessFragmentJava_ViewBinding<T extends BusinessFragmentJava> implements Unbinder {
    protected T target;

    @UiThread
    public BusinessFragmentJava_ViewBinding(T target, View source) {
        this.target = target;

        target.rvActivity = Utils.findRequiredViewAsType(source, R.id.rv_activity, "field 'rvActivity'", RecyclerView.class);
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after a previous unbind, so a second call fails here instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvActivity = null;
        target.refreshlayout = null;

        this.target = null;
    }
}
