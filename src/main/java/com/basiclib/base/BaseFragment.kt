package com.basiclib.base

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Base of the Kotlin fragments. The view is inflated from getLayoutId(); once it exists
 * (onViewCreated) initView and then loadData run. Clicks routed to this fragment reach
 * onNoShakeClick, except a repeated click on the same view within
 * BaseActivity.NO_SHAKE_INTERVAL ms.
 */
abstract class BaseFragment : Fragment(), View.OnClickListener {

    /**
     * Page number for paged lists, starting at 1.
     */
    var listPageNo: Int = 1

    private var lastClickView: View? = null
    private var lastClickTime = 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        loadData()
    }

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun loadData()

    abstract fun onNoShakeClick(v: View)

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (v === lastClickView && now - lastClickTime in 0 until BaseActivity.NO_SHAKE_INTERVAL) {
            return
        }
        lastClickView = v
        lastClickTime = now
        onNoShakeClick(v)
    }

    /**
     * The fragment's view; throws IllegalStateException before onCreateView or after
     * onDestroyView.
     */
    fun requireView(): View {
        return view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView() or this was called before onCreateView().")
    }

    fun startActivity(clazz: Class<*>) {
        startActivity(Intent(activity, clazz))
    }

    fun startActivity(clazz: Class<*>, bundle: Bundle) {
        val intent = Intent(activity, clazz)
        intent.putExtras(bundle)
        startActivity(intent)
    }
}
