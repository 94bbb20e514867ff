/*
 * Asks the sysPbupgrade endpoint for version data with an empty body. It compares that version
 * with the installed app's version name and tells the callback whether an update exists. The
 * callback runs only for a successful response. A failure or an unsuccessful body produces no
 * call.
 */
package org.fc.yunpay.user.presenter

import com.basiclib.utils.LibAppUtils
import org.fc.yunpay.user.common.MyApplication
import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.SysPbupgradeResp
import retrofit2.Call
import retrofit2.Response

class UpGradePresenter : BasePresenter() {
    fun check(callBack: (updata: Boolean, versionInfo: SysPbupgradeResp.VersionInfo) -> Unit) {
        RetrofitClient.getNetWorkApi().sysPbupgrade(
                ConvertToBody.convertToBody(Any())
            ).addPresenter(this)
            .enqueue(object : MyCallBack<SysPbupgradeResp> {
                override fun onSelfRespone(
                    call: Call<SysPbupgradeResp>,
                    response: Response<SysPbupgradeResp>,
                    body: SysPbupgradeResp
                ) {
                    if (body.isSuccess()) {
                        val versionInfo = body.toData()
                        // The !! throws when the response has no version, and then the callback is
                        // not reached.
                        val version = versionInfo.version!!

                        // Versions are compared group by group between the dots, e.g. "2.0" is
                        // higher than "1.9.9". Both strings must hold only digits and dots, or
                        // toInt throws.
                        if (LibAppUtils.compareVersion(version, LibAppUtils.getAppVersionName(MyApplication.mContext)) > 0) {
                            callBack(true, versionInfo)
                        } else {
                            // versionInfo is still passed when no update is due, so callers get
                            // the server data either way.
                            callBack(false, versionInfo)
                        }
                    }
                }

                override fun onSelfFailure(t: Throwable) {

                }

            })
    }
}
