/*
 * Shows the installed version and the app name, asks the server for upgrade info and a customer
 * service number, and opens agreement pages from two rows. The upgrade reply is stored in toData,
 * which showUpGradeDialog reads later. If the user taps upgrade before that reply arrives, the
 * dialog gets no text, shows two buttons and confirms nothing. The number shown in tv_call is used
 * twice: as the call dialog's title and as the number dialled once the CALL_PHONE permission is
 * granted. All three network replies update views directly from their callbacks.
 */
package org.fc.yunpay.user.ui.activity

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.basiclib.base.BaseActivity
import com.basiclib.extension.showToast
import com.basiclib.listener.FRDialogBtnListener
import com.basiclib.utils.LibAppUtils
import com.common.extension.setLeftImageOnclick
import com.common.extension.setTitleBackground
import com.common.extension.setTitleText
import com.hjq.toast.ToastUtils
import com.mirinix.common.UserInfoObject
import com.yanzhenjie.permission.AndPermission
import org.fc.yunpay.user.R
import org.fc.yunpay.user.activityjava.webview.WebViewActivity
import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.SysPbagreResp
import org.fc.yunpay.user.net.model.SysPbconfReq
import org.fc.yunpay.user.net.model.SysPbconfResp
import org.fc.yunpay.user.net.model.SysPbupgradeResp
import org.fc.yunpay.user.ui.view.CommonHintDialog
import org.fc.yunpay.user.utils.FastClickUtil
import retrofit2.Call
import retrofit2.Response

class VersionInfoActivity : BaseActivity() {
    /**
     * Null until loadData's upgrade request succeeds. showUpGradeDialog reads isforce, desc and
     * url from it, and a null value gives a non-forced dialog with empty text.
     */
    var toData: SysPbupgradeResp.VersionInfo? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_version_info
    }

    override fun initView() {
        setLeftImageOnclick { finish() }
        val title = getString(R.string.VersionInfo_title)
        setTitleText(title)
        setTitleBackground(resources.getColor(R.color.white))
        val tvCurrentVersion = findViewById<TextView>(R.id.tv_current_version)
        tvCurrentVersion.text =
            LibAppUtils.getAppVersionName(this).toString() + "_" + resources.getString(R.string.app_name)


        // The activity itself is the listener for both views, and onNoShakeClick below switches on
        // the same two ids.
        findViewById<TextView>(R.id.tv_call).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_upgrade).setOnClickListener(this)
    }

    override fun onNoShakeClick(v: View) {
        when (v.id) {
            R.id.tv_call -> toCall()
            R.id.tv_upgrade -> showUpGradeDialog()
        }
    }

    private fun showUpGradeDialog() {
        val dialog = CommonHintDialog(this)
        // Only the exact string "1" makes the dialog single-button. Any other value, or a null
        // toData, leaves two buttons.
        dialog.isSingleBtn = "1" == toData?.isforce
        dialog.hintInfo = toData?.desc ?: ""
        dialog.show()
        dialog.frDialogBtnListener = object : FRDialogBtnListener {
            override fun onCancel(dialogP: Dialog) {
                //点击取消关闭弹窗
                dialogP.dismiss()
            }

            // Confirm never dismisses the dialog. With an empty or missing url it returns and the
            // dialog stays open. Otherwise the url is handed to whichever app handles ACTION_VIEW
            // for it.
            override fun onConfirm(dialogP: Dialog) {
                val url = toData?.url ?: ""
                if (url.isEmpty()) return
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
            }
        }
    }

    private fun toCall() {
        val dialog = CommonHintDialog(this)
        // The title is whatever tv_call shows at this moment, trimmed. This is either the layout
        // text or the number filled in by getServiceNumber.
        dialog.myTitle = findViewById<TextView>(R.id.tv_call).text.toString().trim()
        dialog.rightBtn = getString(R.string.call_text)
        dialog.show()
        dialog.frDialogBtnListener = object : FRDialogBtnListener {
            override fun onCancel(dialog: Dialog) {
                dialog.dismiss()
            }

            override fun onConfirm(dialog: Dialog) {
                dialog.dismiss()
                // CALL_PHONE is requested at runtime only after the dialog is closed. On grant,
                // tv_call is read again and that text is dialled. On denial, only a toast appears.
                AndPermission.with(this@VersionInfoActivity)
                    .runtime()
                    .permission("android.permission.CALL_PHONE")
                    .onGranted { data ->
                        LibAppUtils.call(this@VersionInfoActivity, findViewById<TextView>(R.id.tv_call).text.toString().trim())

                    }
                    .onDenied { data ->
                        showToast(getString(R.string.permissions_no))
                    }
                    .start()


            }
        }

    }

    override fun loadData() {
        // The upgrade query sends an empty object as its body. Its result decides the text and
        // enabled state of tv_upgrade.
        RetrofitClient.getNetWorkApi().sysPbupgrade(ConvertToBody.convertToBody(Any()))
            .enqueue(object : MyCallBack<SysPbupgradeResp> {
                override fun onSelfRespone(
                    call: Call<SysPbupgradeResp>,
                    response: Response<SysPbupgradeResp>,
                    body: SysPbupgradeResp
                ) {
                    if (body.isSuccess()) {
                        // Stored before the comparison, so the dialog has the server's data even
                        // when the button ends up disabled.
                        toData = body.toData()
                        // The versions are compared group by group between the dots, e.g. "1.2.4"
                        // against "1.2.3" is higher, so the button is enabled. Equal or
                        // lower values disable it. toData and version must be non-null here, and
                        // both version strings may hold only digits and dots.
                        if (LibAppUtils.compareVersion(toData!!.version!!, LibAppUtils.getAppVersionName(this@VersionInfoActivity)) > 0) {
                            findViewById<TextView>(R.id.tv_upgrade).text = getString(R.string.VersionInfo_update)
                            findViewById<TextView>(R.id.tv_upgrade).isEnabled = true
                        } else {
                            findViewById<TextView>(R.id.tv_upgrade).text = getString(R.string.VersionInfo_new_version)

                            findViewById<TextView>(R.id.tv_upgrade).isEnabled = false
                        }
                    }
                }

                override fun onFailure(call: Call<SysPbupgradeResp>, t: Throwable) {
                    super.onFailure(call, t)
                }

                override fun onResponse(
                    call: Call<SysPbupgradeResp>,
                    response: Response<SysPbupgradeResp>
                ) {
                    super.onResponse(call, response)
                }

                // A failed request leaves tv_upgrade as the layout defines it and toData null.
                override fun onSelfFailure(t: Throwable) {
                }
            })

        // 获取客户手机号
        getServiceNumber()

        // Each tap on this row sends a fresh sysPbagre request, after FastClickUtil filters rapid
        // repeats. An empty SysPbagreResp serves as the request body.
        findViewById<RelativeLayout>(R.id.tv_iv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (FastClickUtil.isFastClick()) {
                    return
                }
                val resp = SysPbagreResp()
                RetrofitClient.getNetWorkApi().sysPbagre(ConvertToBody.convertToBody(resp)).enqueue(object : MyCallBack<SysPbagreResp> {
                    // Left empty: this row handles the reply in the onResponse override below
                    // instead.
                    override fun onSelfRespone(
                        call: Call<SysPbagreResp>,
                        response: Response<SysPbagreResp>,
                        body: SysPbagreResp
                    ) {
                    }

                    override fun onResponse(
                        call: Call<SysPbagreResp>,
                        response: Response<SysPbagreResp>
                    ) {
                        // A reply with no body or no list is ignored. A toast is shown when the reply is
                        // unsuccessful, but its list is still scanned.
                        val body = response.body() ?: return
                        if (!body.isSuccess()) {
                            ToastUtils.show(body.msg)
                        }
                        if (body.data.isNullOrEmpty()) return
                        // Every entry whose configKey is "privacy" opens its own WebViewActivity,
                        // titled with login_text_25 and passed the entry's configValue and "1". So
                        // two such entries would open two pages, and none opens nothing.
                        body.toData().forEach { toDataDTO ->
                            run {
                                if ("privacy" == toDataDTO.configKey) {
                                    WebViewActivity.startActivity(
                                        this@VersionInfoActivity,
                                        getString(R.string.login_text_25),
                                        toDataDTO.configValue, "1"
                                    )

                                }
                            }
                        }
                    }

                    // Failures are silent here, and no page opens.
                    override fun onSelfFailure(t: Throwable) {
                    }

                    override fun onFailure(call: Call<SysPbagreResp>, t: Throwable) {
                    }
                })


            }


        })

        // Same flow as the row above, but it looks for the "merchant-register" entry and titles
        // the page with login_text_26.
        findViewById<RelativeLayout>(R.id.tv_iv_two).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (FastClickUtil.isFastClick()) {
                    return
                }
                val resp = SysPbagreResp()
                RetrofitClient.getNetWorkApi().sysPbagre(ConvertToBody.convertToBody(resp)).enqueue(object : MyCallBack<SysPbagreResp> {
                    override fun onSelfRespone(
                        call: Call<SysPbagreResp>,
                        response: Response<SysPbagreResp>,
                        body: SysPbagreResp
                    ) {
                    }

                    override fun onResponse(
                        call: Call<SysPbagreResp>,
                        response: Response<SysPbagreResp>
                    ) {
                        // As in the first row, a missing body stops here, and an unsuccessful
                        // reply shows its msg before the list is still scanned.
                        val body = response.body() ?: return
                        if (!body.isSuccess()) {
                            ToastUtils.show(body.msg)
                        }
                        if (body.data.isNullOrEmpty()) return
                        body.toData().forEach { toDataDTO ->
                            run {
                                // Only entries keyed exactly "merchant-register" open a page. The
                                // others are skipped.
                                if ("merchant-register" == toDataDTO.configKey) {
                                    WebViewActivity.startActivity(
                                        this@VersionInfoActivity,
                                        getString(R.string.login_text_26),
                                        toDataDTO.configValue, "1"
                                    )
                                }
                            }
                        }
                    }

                    override fun onSelfFailure(t: Throwable) {
                    }

                    override fun onFailure(call: Call<SysPbagreResp>, t: Throwable) {
                    }
                })


            }


        })
    }

    /**
     * Requests the config group "customer" and writes the result into tv_call. On failure, or when
     * the reply holds no entries, tv_call keeps its previous text.
     */
    private fun getServiceNumber() {
        val req = SysPbconfReq()
        req.group = "customer"
        RetrofitClient.getNetWorkApi().sysPbconf(ConvertToBody.convertToBody(req)).enqueue(object : MyCallBack<SysPbconfResp> {
            override fun onSelfFailure(t: Throwable) {

            }

            override fun onSelfRespone(
                call: Call<SysPbconfResp>,
                response: Response<SysPbconfResp>,
                body: SysPbconfResp
            ) {
                if (body.isSuccess()) {
                    val datas = body.toData()
                    // The list must be non-empty even for the fixed-number branch below. An empty
                    // reply changes nothing.
                    if (datas != null && datas.isNotEmpty()) {
                        // The stored area code is compared after removing every "+". For example,
                        // "+86" becomes "86" and shows the fixed number, while "+852" becomes
                        // "852" and shows the server value.
                        if (UserInfoObject.addressCodeTwo.replace("+", "") == "86") {
                            findViewById<TextView>(R.id.tv_call).text = "400 000 0000"
                        } else {
                            // Takes configValue of the first entry only, calling toData() again.
                            // Any further entries in the group are ignored.
                            findViewById<TextView>(R.id.tv_call).text =
                                body.toData()[0].configValue
                        }
                    }
                }
            }

            override fun onFailure(call: Call<SysPbconfResp>, t: Throwable) {
                super.onFailure(call, t)
            }

            override fun onResponse(call: Call<SysPbconfResp>, response: Response<SysPbconfResp>) {
                super.onResponse(call, response)
            }
        })

    }
}
