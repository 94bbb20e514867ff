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
    /**
     * Reports whether the server version is newer than the installed version name, passing the
     * server's version info either way.
     */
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
                    // When the body is not a success, callBack is never invoked.
                    if (body.isSuccess()) {
                        val versionInfo = body.toData()
                        // Throws if the response has no version.
                        val version = versionInfo.version!!

                        // Versions are compared as integers after removing dots, e.g. "1.2.3"
                        // becomes 123 and "1.3.0" becomes 130. Both strings must hold only digits
                        // and dots, or toInt throws.
                        if (version.replace(".", "", false)
                                .toInt() > LibAppUtils.getAppVersionName(MyApplication.mContext)
                                .replace(".", "", false).toInt()
                        ) {
                            callBack(true, versionInfo)
                        } else {
                            callBack(false, versionInfo)
                        }
                    }
                }

                override fun onSelfFailure(t: Throwable) {

                }

            })
    }
}
