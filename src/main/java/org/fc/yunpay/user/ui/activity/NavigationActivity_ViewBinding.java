/*
 * Connects NavigationActivity's layout to its fields and click handlers. The constructor looks up
 * each view by id, casts it into the matching activity field and attaches a debouncing listener
 * that calls the activity's handler; unbind undoes all of this. The views that carry listeners are
 * also kept here so that unbind can detach them, and the location button gets only a listener,
 * with no field.
 */
package org.fc.yunpay.user.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;

import org.fc.yunpay.user.R;

/**
 * The type parameter lets the same binding serve any subclass of NavigationActivity.
 */
public class NavigationActivity_ViewBinding<T extends NavigationActivity> implements Unbinder {

    /**
     * Non-null between the constructor and unbind; null afterwards, which marks the bindings as
     * cleared.
     */
    protected T target;

    /**
     * Kept only so that unbind can remove their click listeners.
     */
    private View backView, navigationView, mapAddView, mapReduceView, locationView;

    @UiThread
    public NavigationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The Utils lookups throw when an id is missing or the view has the wrong type; the quoted
        // text names the field or method in that error message.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);

        View iv_right_image = Utils.findRequiredView(source, R.id.iv_right_image, "field 'mIvBack' and method 'onFinishClicked'");
        target.mIvBack = Utils.castView(iv_right_image, R.id.iv_right_image, "field 'mIvBack'", ImageView.class);
        backView = iv_right_image;
        // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap reaches
        // onFinishClicked only once.
        iv_right_image.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onFinishClicked();
            }
        });


        View iv_navigation = Utils.findRequiredView(source, R.id.iv_navigation, "field 'ivNavigation' and method 'onNavigationClicked'");
        target.ivNavigation = Utils.castView(iv_navigation, R.id.iv_navigation, "field 'ivNavigation'", ImageView.class);
        navigationView = iv_navigation;
        iv_navigation.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onNavigationClicked();
            }
        });

        target.tvShopsName = Utils.findRequiredViewAsType(source, R.id.tv_shops_name, "field 'tvShopsName'", TextView.class);
        target.tvShopsAddress = Utils.findRequiredViewAsType(source, R.id.tv_shops_address, "field 'tvShopsAddress'", TextView.class);


        View iv_map_add = Utils.findRequiredView(source, R.id.iv_map_add, "field 'ivMapAdd' and method 'onMapAddClicked'");
        target.ivMapAdd = Utils.castView(iv_map_add, R.id.iv_map_add, "field 'ivMapAdd'", ImageView.class);
        mapAddView = iv_map_add;
        iv_map_add.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMapAddClicked();
            }
        });

        View iv_map_reduce = Utils.findRequiredView(source, R.id.iv_map_reduce, "field 'ivMapReduce' and method 'onMapReduceClicked'");
        target.ivMapReduce = Utils.castView(iv_map_reduce, R.id.iv_map_reduce, "field 'ivMapReduce'", ImageView.class);
        mapReduceView = iv_map_reduce;
        iv_map_reduce.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMapReduceClicked();
            }
        });

        // This view is bound to a handler only; the activity has no field for it.
        View iv_location = Utils.findRequiredView(source, R.id.iv_location, "method 'onLocationClicked'");
        locationView = iv_location;
        iv_location.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLocationClicked();
            }
        });
    }


    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the fields drops the activity's references to the views.
        target.mMapView = null;

        target.mIvBack = null;
        target.ivNavigation = null;
        target.tvShopsName = null;
        target.tvShopsAddress = null;

        target.ivMapAdd = null;
        target.ivMapReduce = null;

        // Listeners are detached before the references are dropped, so the views can no longer
        // call into the activity.
        backView.setOnClickListener(null);
        backView = null;
        navigationView.setOnClickListener(null);
        navigationView = null;
        mapAddView.setOnClickListener(null);
        mapAddView = null;
        mapReduceView.setOnClickListener(null);
        mapReduceView = null;

        locationView.setOnClickListener(null);
        locationView = null;


        this.target = null;
    }
}
