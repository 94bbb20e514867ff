/*
 * Base for the app's presenter-driven screens. onCreate registers the activity with AppManager and
 * styles the status and navigation bars. It then sets the layout from getLayoutResId, binds views,
 * calls onCreateTwo, and creates the CompositeSubscription and then the presenter before calling
 * initView and loadData. That order lets subclasses pass the subscription to their presenter and
 * use bound views in initView. onDestroy releases the presenter, the subscriptions, EventBus, the
 * bindings and the AppManager entry, and then calls the Destroy hook. The class also pins the font
 * scale to 1.0 and hides the keyboard on pause and on touches that no view handles.
 */
package org.fc.yunpay.user.activityjava;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.basiclib.utils.AppManager;

import java.io.Serializable;

import org.fc.yunpay.user.eventbus.EventBusHelper;
import org.fc.yunpay.user.presenterjava.BasePresenterjava;

import rx.subscriptions.CompositeSubscription;

/**
 * java版本 base
 */
public abstract class BaseActivityJava<P extends BasePresenterjava> extends AppCompatActivity {
    //绑定view上
    private Unbinder mUnbinder;
    //Presenter
    protected P mPresenter;
    /**
     * Created before createPresenter so subclasses can hand it to their presenter, and
     * unsubscribed in onDestroy.
     */
    protected CompositeSubscription mComposeSubscription;



    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //添加activity进管理器
        AppManager.getAppManager().addActivity(this);

        //透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            //清空半透明状态栏标志位
            Window win = getWindow();
            // The translucent flag is cleared and system-bar backgrounds are enabled, which is
            // what lets the transparent status bar color take effect.
            win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().dispatchSystemUiVisibilityChanged(0);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }

        //底部导航栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.WHITE);
        }

        int layoutResID = getLayoutResId();
        // A layout id of zero or less skips setContentView.
        if (layoutResID > 0) {
            setContentView(layoutResID);
        }

        // Binding must follow setContentView so the annotated views exist.
        mUnbinder = ButterKnife.bind(this);

        onCreateTwo(savedInstanceState);

        mComposeSubscription = new CompositeSubscription();

        // The presenter is created after the views are bound and the subscription exists, and
        // before initView and loadData, which subclasses forward to mPresenter.
        mPresenter = createPresenter();
        initView();
        loadData();

    }

    //解决字体大小不跟随系统字体大小变化
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Any non-default font scale is rewritten to 1.0. For example, if the system is at 1.3,
        // the configuration is updated to 1.0, so sp-sized text ignores the user's font setting.
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * 加载对应的ContentView
     */
    protected abstract int getLayoutResId();

    /**
     * 仿照presenter的创建提取了个方法名
     */
    protected abstract P createPresenter();

    /**
     * 替代onCreat执行的方法
     */
    protected void onCreateTwo(Bundle savedInstanceState) {
    }

    /**
     * 初始化view的方法 塞数据的操作
     */
    protected void initView() {
    }

    /**
     * 初始化数据的方法 请求网络数据方法
     */
    protected void loadData() {
    }

    //页面传值
    public Serializable getIntentParam() {
        // Screens pass their parameter under the extra key "data".
        return getIntent().getSerializableExtra("data");
    }
    public Serializable getNewIntentParam(Intent intent) {
        return intent.getSerializableExtra("data");
    }

    protected boolean isTranStatusBar() {//透明状态栏
        return true;
    }

    protected boolean isFitsSystemWindows() {//设置系统窗口是否适合activity的view(true:view已经为statusbar留出了空间)
        return false;
    }

    protected boolean isDarkFont() {//是否黑色字体
        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        // Unsubscribing cancels any Rx work still running for this screen after the presenter has
        // been told to destroy.
        mComposeSubscription.unsubscribe();

        EventBusHelper.unregisterEventBus(this);
        //注销ButterKnife
        if (mUnbinder != null) {
            // After unbinding, every bound view field on the subclass is null.
            mUnbinder.unbind();
        }
        //移除activity
        AppManager.getAppManager().removeActivity(this);

        // Subclass cleanup runs last, after bindings and subscriptions are already gone.
        Destroy();
    }

    protected void Destroy() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        closeKeyboard();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent receives only touches that no view consumed, so tapping empty
        // space hides the keyboard.
        closeKeyboard();
        return super.onTouchEvent(event);
    }

    private void closeKeyboard() {
        // peekDecorView returns null before a window exists, and in that case nothing is hidden.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
