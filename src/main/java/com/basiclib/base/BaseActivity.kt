package com.basiclib.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.provider.Settings
import android.support.v7.app.AppCompatActivity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.basiclib.R
import com.basiclib.extension.showToast
import com.basiclib.utils.AppManager
import com.basiclib.utils.DensityUtil
import com.basiclib.utils.LibAppUtils

/**
 * Base of the Kotlin screens. onCreate sets the content view from getLayoutId(), then calls
 * onCreateTwo, initView and loadData in that order. Clicks routed to this activity
 * (view.setOnClickListener(this)) reach onNoShakeClick, except a repeated click on the same view
 * within NO_SHAKE_INTERVAL ms.
 *
 * Unless setIslistenerNet(false) was called by the time getLayoutId() returns, the activity
 * listens to connectivity changes: losing the network calls showNullNetView(), getting it back
 * calls showHasNetView(). By default these show / hide a bar at the top of the screen, and
 * showHasNetView() loads the data again.
 */
abstract class BaseActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Page number for paged lists, starting at 1.
     */
    var listPageNo: Int = 1

    private var islistenerNet = true
    private var netReceiver: BroadcastReceiver? = null
    private var hasNet = true
    private var nullNetView: View? = null

    private var lastClickView: View? = null
    private var lastClickTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getAppManager().addActivity(this)
        setContentView(getLayoutId())
        onCreateTwo(savedInstanceState)
        initView()
        loadData()
        if (islistenerNet) {
            registerNetListener()
        }
    }

    abstract fun getLayoutId(): Int

    /**
     * Runs after the content view is set and before initView.
     */
    open fun onCreateTwo(savedInstanceState: Bundle?) {
    }

    abstract fun initView()

    abstract fun loadData()

    abstract fun onNoShakeClick(v: View)

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (v === lastClickView && now - lastClickTime in 0 until NO_SHAKE_INTERVAL) {
            return
        }
        lastClickView = v
        lastClickTime = now
        onNoShakeClick(v)
    }

    /**
     * Whether the activity listens to network changes; only takes effect when called before
     * getLayoutId() returns (i.e. from getLayoutId() or earlier).
     */
    fun setIslistenerNet(listen: Boolean) {
        islistenerNet = listen
    }

    open fun showHasNetView() {
        nullNetView?.visibility = View.GONE
        loadData()
    }

    open fun showNullNetView() {
        if (!islistenerNet) {
            return
        }
        var bar = nullNetView
        if (bar == null) {
            val content = findViewById<ViewGroup>(android.R.id.content) ?: return
            val padding = DensityUtil.dp2px(this, 10f)
            bar = TextView(this).apply {
                setText(R.string.basiclib_net_unavailable)
                setTextColor(Color.WHITE)
                setBackgroundColor(Color.parseColor("#E6D6302D"))
                gravity = Gravity.CENTER
                setPadding(padding, padding, padding, padding)
                setOnClickListener {
                    try {
                        startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
                    } catch (ignored: Exception) {
                    }
                }
            }
            val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP)
            content.addView(bar, lp)
            nullNetView = bar
        }
        bar.visibility = View.VISIBLE
        bar.bringToFront()
    }

    fun showErrorMsg(msg: String) {
        showToast(msg)
    }

    fun startActivity(clazz: Class<*>) {
        startActivity(Intent(this, clazz))
    }

    fun startActivity(clazz: Class<*>, bundle: Bundle) {
        val intent = Intent(this, clazz)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    fun startActivityForResult(clazz: Class<*>, requestCode: Int) {
        startActivityForResult(Intent(this, clazz), requestCode)
    }

    private fun registerNetListener() {
        hasNet = LibAppUtils.isNetworkConnected()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val connected = LibAppUtils.isNetworkConnected()
                if (connected == hasNet) {
                    return
                }
                hasNet = connected
                if (connected) showHasNetView() else showNullNetView()
            }
        }
        @Suppress("DEPRECATION")
        registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        netReceiver = receiver
        if (!hasNet) {
            showNullNetView()
        }
    }

    override fun onDestroy() {
        netReceiver?.let {
            try {
                unregisterReceiver(it)
            } catch (ignored: IllegalArgumentException) {
            }
        }
        netReceiver = null
        AppManager.getAppManager().removeActivity(this)
        super.onDestroy()
    }

    companion object {
        /** Minimum time in ms between two handled clicks on the same view. */
        const val NO_SHAKE_INTERVAL = 500L
    }
}
