/*
 * Switches the tab shown by the MainActivity that AppManager has registered.
 */
package org.fc.yunpay.user.common

import android.app.Activity

import com.basiclib.utils.AppManager

import org.fc.yunpay.user.ui.activity.MainActivity

/**
 * MainTabSwitch
 *
 * @Description MainTab切换
 */
object MainTabSwitch {
    fun switch(tab: MainTab) {
        // When no MainActivity is found, the null result fails the cast on the next line and
        // throws.
        val activity: Activity? = AppManager.getAppManager().findActivity(MainActivity::class.java)
        (activity as MainActivity).switchTab(tab)
    }
}
