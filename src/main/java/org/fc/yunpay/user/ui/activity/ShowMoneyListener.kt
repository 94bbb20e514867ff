/*
 * Handles the yesterday-bonus dialog: only the "yes" result opens TopUpBonusPointsActivity through
 * the callback's activity; any other result is ignored.
 */
package org.fc.yunpay.user.ui.activity

import org.fc.yunpay.user.activityjava.TopUpBonusPointsActivity
import org.fc.yunpay.user.view.dlg.IDialogResultListener

/**
 * 昨日领取 弹窗的监听
 */
class ShowMoneyListener(private val callback: TodayMoneyCallBack) : IDialogResultListener<String> {

    override fun onDataResult(it: String) {
        when (it) {
            "yes" -> {
                //红色积分
                callback.activity.startActivity(TopUpBonusPointsActivity::class.java)
            }
        }
    }

}
