/*
 * Resolves page URLs by key from a server config list that this singleton fetches and caches.
 * loadConfig answers from the cached toData when it is non-empty. Otherwise it calls sysPbagre
 * asynchronously, stores the result, and records the "message" entry in messageUrl. Each loadXxx
 * helper binds one fixed key to loadConfig, so results always come back through the callback.
 */
package org.fc.yunpay.user.presenter

import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.SysPbagreResp
import org.fc.yunpay.user.net.model.SysPbconfResp
import retrofit2.Call
import retrofit2.Response

/*路径配置*/
object AppH5UrlConfig {

    /**
     * Cached config entries. If this is null or empty, the next loadConfig call fetches the list
     * again.
     */
    var toData: List<SysPbconfResp.ConfObj>? = null
    /**
     * Set only after a successful fetch that contains a "message" entry. Serving from the cache
     * never updates it.
     */
    var messageUrl: String? = null

    fun loadConfig(key: String = "", callBack: (String) -> Unit = {}) {
        // On the cached path the first matching entry wins, so callBack runs at most once. If no
        // key matches, callBack is never called.
        if (toData != null && toData!!.isNotEmpty()) {
            toData!!.forEach {
                if (key == it.configKey) {
                    callBack(it.configValue ?: "")
                    return
                }
            }
            return
        }
        // With the default key "", this call just fills the cache, unless some entry has an empty
        // configKey.
        val netWorkApi = RetrofitClient.getNetWorkApi()
        netWorkApi.sysPbagre(ConvertToBody.convertToBody(Any())).enqueue(object : MyCallBack<SysPbagreResp> {
            override fun onSelfRespone(call: Call<SysPbagreResp>, response: Response<SysPbagreResp>, body: SysPbagreResp) {
                if (body.isSuccess()) {
                    toData = body.toData()
                    // This loop does not stop at the first match, so duplicate keys invoke
                    // callBack more than once.
                    toData!!.forEach {
                        if ("message" == it.configKey) {
                            messageUrl = it.configValue
                        }
                        if (key == it.configKey) {
                            callBack(it.configValue ?: "")
                        }
                    }
                }
            }

            // A failed request, or a body where isSuccess is false, leaves the cache unset and
            // never calls callBack, so a later call fetches again.
            override fun onSelfFailure(t: Throwable) {

            }
        })
    }

    fun loadMessageUrl(callBack: (String) -> Unit) {
        AppH5UrlConfig.loadConfig("message", callBack)
    }

    fun loadCaShiErHome(callBack: (String) -> Unit) {
        AppH5UrlConfig.loadConfig("cashierHome", callBack)
    }

    fun loadAboutUsUrl(callBack: (String) -> Unit) {
        AppH5UrlConfig.loadConfig("us", callBack)
    }

    fun loadAddBankCardUrl(callBack: (String) -> Unit) {
        AppH5UrlConfig.loadConfig("addBankCard", callBack)
    }

    fun loadExpressAgreementUrl(callBack: (String) -> Unit) {
        AppH5UrlConfig.loadConfig("expressAgreement", callBack)
    }

    fun loadShareUrl(callBack: (String) -> Unit) {
        AppH5UrlConfig.loadConfig("share", callBack)
    }

    fun loadInvateRuleUrl(callBack: (String) -> Unit) {
        AppH5UrlConfig.loadConfig("invitrules", callBack)
    }

    fun loadVipProtocolUrl(callBack: (String) -> Unit) {
        AppH5UrlConfig.loadConfig("diamond", callBack)
    }

    /**
     * 我的兑换帮助链接
     */
    fun loadRedemptionUrl(callBack: (String) -> Unit) {
        AppH5UrlConfig.loadConfig("redemption", callBack)
    }

    fun loadVipUrl(callBack: (String) -> Unit) {
        AppH5UrlConfig.loadConfig("advanced_user_agreement", callBack)
    }

    /*用户注册协议*/
    fun loadUserUrl(callBack: (String) -> Unit) {
        AppH5UrlConfig.loadConfig("register", callBack)
    }

    fun loadUserUrlTwo(callBack: (String) -> Unit) {
        AppH5UrlConfig.loadConfig("privacy", callBack)
    }

    /*关于我们*/
    fun loadaboutWT(callBack: (String) -> Unit) {
        AppH5UrlConfig.loadConfig("aboutWT", callBack)
    }

    /*关于我们*/
    fun loadaboutMT(callBack: (String) -> Unit) {
        AppH5UrlConfig.loadConfig("aboutMT", callBack)
    }

    /*关于我们*/
    fun loadaboutCOMM(callBack: (String) -> Unit) {
        AppH5UrlConfig.loadConfig("aboutCOMM", callBack)
    }
}
