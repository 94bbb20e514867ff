/*
 * Handles the yauPbube claim response from ShareRedActivity.getMoney. On success with a
 * bonusAmount that is neither null nor empty, it shows the bonus dialog on that activity, using a
 * ShowMoneyListener that points back here.
 */
package org.fc.yunpay.user.ui.activity

import android.text.TextUtils

import com.basiclib.utils.SWLog

import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.model.TodayMoneyResp
import org.fc.yunpay.user.view.dlg.EditSystemDialogFragmentHelper

import retrofit2.Call
import retrofit2.Response

/**
 * 红包领取的回调，有领取金额时显示弹窗
 */
class TodayMoneyCallBack(val activity: ShareRedActivity) : MyCallBack<TodayMoneyResp> {

    override fun onSelfRespone(call: Call<TodayMoneyResp>, resp: Response<TodayMoneyResp>, owner: TodayMoneyResp) {
        if (owner.isSuccess()) {
            SWLog.e(owner.toData().toString())
            if (!TextUtils.isEmpty(owner.toData().bonusAmount)) {
                EditSystemDialogFragmentHelper.showIsRedMoneyTodayDialog(activity.supportFragmentManager, ShowMoneyListener(this), true, owner.toData().bonusAmount)
            }
        }
    }

    /**
     * Failures are dropped, so no dialog appears.
     */
    override fun onSelfFailure(t: Throwable) {}
}
