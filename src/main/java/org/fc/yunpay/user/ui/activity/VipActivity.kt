/*
 * Shows the user's membership screen and sends its upgrade or renew buttons to a payment screen or
 * a shop-details screen. initView fills the fixed parts from the shared UserInfoObject. loadData
 * loads the avatar and then calls loadUserInfo, and onRestart calls loadUserInfo again.
 * loadUserInfo copies the server reply into userInfo, goodsId and UserInfoObject, then picks one
 * of three layouts: special account, common (initCommonUi) or gold (initGoldUi). Those two init
 * methods install the click handlers, which read UserInfoObject.mobile_prefix and userlevel at
 * click time.
 */
package org.fc.yunpay.user.ui.activity

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.basiclib.base.BaseActivity
import com.basiclib.extension.showToast
import com.basiclib.utils.FormatStr
import com.common.extension.headerChangeNum
import com.common.extension.setLeftImageOnclick
import com.common.extension.setTitleBackground
import com.common.extension.setTitleText
import com.mirinix.common.UserInfoObject
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso

import org.fc.yunpay.user.R
import org.fc.yunpay.user.activityjava.SelectPayActivity
import org.fc.yunpay.user.activityjava.ShopDetailsActivity
import org.fc.yunpay.user.activityjava.webview.WebViewActivity
import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.YauPbqucReq
import org.fc.yunpay.user.net.model.YauPbqucResp
import org.fc.yunpay.user.presenter.AppH5UrlConfig
import org.fc.yunpay.user.threePart.ali_oss.OSSUploadFileUtils
import org.fc.yunpay.user.view.dlg.IDialogResultListener
import org.fc.yunpay.user.view.dlg.NewsDialogFragmentHelper

import retrofit2.Call
import retrofit2.Response

class VipActivity : BaseActivity() {

    /**
     * Set from the reply's goodsid in loadUserInfo and passed as the shopId extra to
     * ShopDetailsActivity; it stays null until a successful reply arrives.
     */
    var goodsId: String? = null
    /**
     * Data from the last successful reply; initGoldUi reads its gold expiry time, and loadUserInfo
     * sets this field before calling initGoldUi.
     */
    var userInfo: YauPbqucResp.Data? = null

    override fun initView() {
        this.setLeftImageOnclick { finish() }
        this.setTitleText(R.string.page_title_Vip)
        this.setTitleBackground(this.resources.getColor(R.color.white))
        // This listener lasts only until initGoldUi or initCommonUi sets its own on btn_action;
        // onNoShakeClick itself only handles ll_vip_h5.
        findViewById<Button>(R.id.btn_action).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_vip_h5).setOnClickListener(this)
        findViewById<TextView>(R.id.et_username).text = UserInfoObject.userName
        findViewById<TextView>(R.id.tv_user_phone).text = FormatStr.formatPhone(UserInfoObject.userPhone)


    }

    /**
     * Puts the screen in the gold state: all four feature icons enabled, the expiry row shown with
     * userInfo's gold expiry time, and tv_renew and btn_action both given the same purchase
     * routing.
     */
    private fun initGoldUi() {
        findViewById<TextView>(R.id.tv_user_level).text = getString(R.string.HomeFragment_level_gold)
        findViewById<TextView>(R.id.tv_user_level).setBackgroundResource(R.drawable.user_level_vip_bg)
        findViewById<TextView>(R.id.tv_common_user).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_upgrade_arrow).visibility = View.GONE
        findViewById<TextView>(R.id.tv_level_description).text = getString(R.string.VipActivity_goldentext1)

        findViewById<LinearLayout>(R.id.ll_end_time).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_power1).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.vip_function_1_enable, 0, 0)
        findViewById<TextView>(R.id.tv_power2).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.vip_function_2_enable, 0, 0)
        findViewById<TextView>(R.id.tv_power3).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.vip_function_3_enable, 0, 0)
        findViewById<TextView>(R.id.tv_power4).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.vip_function_4_enable, 0, 0)
        findViewById<Button>(R.id.btn_action).text = getString(R.string.VipActivity_text2)
        findViewById<TextView>(R.id.to_date).text = userInfo?.golddiamondexpiretime
        findViewById<TextView>(R.id.tv_renew).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    var proxy = UserInfoObject.mobile_prefix
                    // Prefix 86 with level 2 asks through a dialog first; prefix 86 with any other
                    // level opens SelectPayActivity directly; any other prefix goes to toRenew.
                    // For example, prefix 86 with level 3 skips the dialog. Both values must be
                    // non-null here, because !! throws otherwise.
                    if (proxy!! == "86") {
                        proxy = UserInfoObject.userlevel
                        if (proxy!! == "2") {
                            NewsDialogFragmentHelper.showVipDialog(supportFragmentManager, object : IDialogResultListener<String>{
                                override fun onDataResult(result: String) {
                                    // Only a dialog result of "1" continues to payment; any other
                                    // result leaves the screen unchanged.
                                    if (result == "1"){
                                        var intent = Intent(this@VipActivity, SelectPayActivity::class.java)
                                        // These extras are fixed strings and are the same in all
                                        // six SelectPayActivity intents in this class, so changing
                                        // one means changing every copy.
                                        intent.putExtra("money","1")
                                        intent.putExtra("goodstype","1")
                                        intent.putExtra("shopId","88888888")
                                        intent.putExtra("goodsNumber","1")
                                        intent.putExtra("shopName",getString(R.string.blue_text_15))
                                        startActivity(intent)
                                    }
                                }

                            },false, )
                        }
                        else{
                            var intent = Intent(this@VipActivity, SelectPayActivity::class.java)
                            intent.putExtra("money","1")
                            intent.putExtra("goodstype","1")
                            intent.putExtra("shopId","88888888")
                            intent.putExtra("goodsNumber","1")
                            intent.putExtra("shopName",getString(R.string.blue_text_15))
                            startActivity(intent)
                        }
                    } else {
                        toRenew()
                    }


                }
            }
        )

        // Replaces the listener set in initView with the same routing as tv_renew above, so both
        // controls behave the same in the gold state.
        findViewById<Button>(R.id.btn_action).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    var proxy = UserInfoObject.mobile_prefix
                    if (proxy!! == "86") {
                        proxy = UserInfoObject.userlevel
                        if (proxy!! == "2") {
                            NewsDialogFragmentHelper.showVipDialog(supportFragmentManager,object: IDialogResultListener<String>{
                                override fun onDataResult(result: String) {
                                    if (result == "1"){
                                        var intent = Intent(this@VipActivity, SelectPayActivity::class.java)
                                        intent.putExtra("money","1")
                                        intent.putExtra("goodstype","1")
                                        intent.putExtra("shopId","88888888")
                                        intent.putExtra("goodsNumber","1")
                                        intent.putExtra("shopName",getString(R.string.blue_text_15))
                                        startActivity(intent)
                                    }
                                }

                            }, false,)
                        }
                        else{
                            var intent = Intent(this@VipActivity, SelectPayActivity::class.java)
                            intent.putExtra("money","1")
                            intent.putExtra("goodstype","1")
                            intent.putExtra("shopId","88888888")
                            intent.putExtra("goodsNumber","1")
                            intent.putExtra("shopName",getString(R.string.blue_text_15))
                            startActivity(intent)
                        }
                    } else {
                        toRenew()
                    }
                }
            }
        )

    }

    /**
     * Puts the screen in the common state: only the first feature icon is enabled and the expiry
     * row is hidden. It sets no tv_renew listener and does not touch tv_common_user or
     * iv_upgrade_arrow, so those keep whatever state an earlier call gave them.
     */
    private fun initCommonUi() {
        findViewById<TextView>(R.id.tv_user_level).text = getString(R.string.fragment_usercenter__commonUser)
        findViewById<TextView>(R.id.tv_user_level).setBackgroundResource(R.drawable.user_level_common_bg)

        findViewById<TextView>(R.id.tv_level_description).text = getString(R.string.VipActivity_text3)

        findViewById<LinearLayout>(R.id.ll_end_time).visibility = View.GONE

        findViewById<TextView>(R.id.tv_power1).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.vip_function_1_enable, 0, 0)

        findViewById<TextView>(R.id.tv_power2).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.vip_function_2_disable, 0, 0)

        findViewById<TextView>(R.id.tv_power3).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.vip_function_3_disable, 0, 0)

        findViewById<TextView>(R.id.tv_power4).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.vip_function_4_disable, 0, 0)
        findViewById<Button>(R.id.btn_action).text = getString(R.string.VipActivity_text4)

        findViewById<Button>(R.id.btn_action).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    var proxy = UserInfoObject.mobile_prefix
                    // Like the gold-level handlers, this branch compares the prefix with ==.
                    if (proxy!! == "86") {
                        proxy = UserInfoObject.userlevel
                        // Same level-2 dialog check as in the gold handlers, so a common user with
                        // prefix 86 and level 2 still sees the dialog before payment.
                        if (proxy!! == "2") {
                            NewsDialogFragmentHelper.showVipDialog(supportFragmentManager,object: IDialogResultListener<String>{
                                override fun onDataResult(result: String) {
                                    if (result == "1"){
                                        var intent = Intent(this@VipActivity, SelectPayActivity::class.java)
                                        intent.putExtra("money","1")
                                        intent.putExtra("goodstype","1")
                                        intent.putExtra("shopId","88888888")
                                        intent.putExtra("goodsNumber","1")
                                        intent.putExtra("shopName",getString(R.string.blue_text_15))
                                        startActivity(intent)
                                    }
                                }

                            }, false, )
                        }
                        else{
                            var intent = Intent(this@VipActivity, SelectPayActivity::class.java)
                            intent.putExtra("money","1")
                            intent.putExtra("goodstype","1")
                            intent.putExtra("shopId","88888888")
                            intent.putExtra("goodsNumber","1")
                            intent.putExtra("shopName",getString(R.string.blue_text_15))
                            startActivity(intent)
                        }
                    } else {
                        // Non-86 prefixes open the shop details for goodsId, the same target
                        // toRenew uses.
                        var intent = Intent(this@VipActivity,ShopDetailsActivity::class.java)
                        intent.putExtra("shopId",goodsId)
                        startActivity(intent)
                    }

                }
            }
        )

    }

    /**
     * Opens ShopDetailsActivity for goodsId; before any successful reply the shopId extra is null.
     */
    fun toRenew(){
        var intent = Intent(this@VipActivity,ShopDetailsActivity::class.java)
        intent.putExtra("shopId",goodsId)
        startActivity(intent)
    }

    private fun loadUserInfo() {
        val req = YauPbqucReq()
        // Sends an empty YauPbqucReq. Every reply redraws the level-dependent parts of the screen,
        // so the repeated calls from loadData and onRestart each refresh the state.
        RetrofitClient.getNetWorkApi().yauPbquc(ConvertToBody.convertToBody(req)).enqueue(object : MyCallBack<YauPbqucResp> {
            override fun onSelfRespone(call: Call<YauPbqucResp>, response: Response<YauPbqucResp>, body: YauPbqucResp) {
                if (body.isSuccess()) {
                    userInfo = body.toData()
                    // Writes to the shared UserInfoObject; the click handlers read userlevel from
                    // there at click time, not from userInfo.
                    UserInfoObject.userlevel = userInfo?.userlevel
                    UserInfoObject.userHeaderUrl = userInfo?.headimage
                    UserInfoObject.nickName = userInfo?.nickname
                    // goodsId is updated before any layout method runs, so the routing that ends
                    // at the shop-details screen uses this reply's goods.
                    goodsId = userInfo?.goodsid
                    //特殊账号：隐藏到期时间并禁用按钮
                    if(userInfo!!.isSpecialAccount == "1"){
                        // Neither init method is called in this branch. The level label keeps its
                        // earlier text and only gets the gold background, and no new click
                        // listener is set on btn_action.
                        findViewById<LinearLayout>(R.id.ll_end_time).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.ll_end_time_two).visibility = View.VISIBLE
                        findViewById<Button>(R.id.btn_action).isEnabled = false
                        findViewById<Button>(R.id.btn_action).setText(getString(R.string.VipActivity_text2))
                        findViewById<TextView>(R.id.tv_common_user).visibility = View.GONE
                        findViewById<ImageView>(R.id.iv_upgrade_arrow).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_user_level).setBackgroundResource(R.drawable.user_level_vip_bg)

                    }
                    else{
                        findViewById<LinearLayout>(R.id.ll_end_time).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_end_time_two).visibility = View.GONE
                        findViewById<Button>(R.id.btn_action).isEnabled = true
                        // A userlevel of "1" selects the common layout; any other value, including
                        // "2" or null, selects the gold layout.
                        if ("1" == UserInfoObject.userlevel) {
                            initCommonUi()
                        }else{
                            initGoldUi()
                        }
                    }

                } else {
                    // On an unsuccessful reply only the server message is shown; userInfo, goodsId
                    // and the layout stay as they were.
                    showToast(body.msg)
                }
            }

            // A network failure shows an error message. The screen keeps its initial or previous
            // state, and the action button may have no working listener.
            override fun onSelfFailure(t: Throwable) {
                showToast(getString(R.string.common_msg_net_error))
            }
        })
    }

    override fun onNoShakeClick(v: View) {
        when (v.id) {
            R.id.ll_vip_h5 -> {
                // Fetches the VIP page URL through a callback; an empty URL is reported as a
                // network error and no web page opens.
                AppH5UrlConfig.loadVipUrl {
                    if (it.isEmpty()) {
                        showToast(getString(R.string.common_msg_net_error))
                        return@loadVipUrl
                    }
                    WebViewActivity.startActivity(this, getString(R.string.vip_text_3), it, "1")
                }
            }
        }
    }

    override fun loadData() {
        // Adding headerChangeNum as a query value gives a different URL whenever that counter
        // changes, so Picasso, which caches by URL, loads the new avatar instead of a cached one;
        // the image is center-cropped to 200 by 200.
        Picasso.get().load(OSSUploadFileUtils.getHeaderUrlWithId(UserInfoObject.userId)+"?a=${headerChangeNum}")
            .centerCrop().resize(200,200).into(findViewById<RoundedImageView>(R.id.iv_header))

        // The user info request runs after the avatar load starts; the button routing only exists
        // once its reply succeeds.
        loadUserInfo()
    }

    override fun onRestart() {
        super.onRestart()
        // Fetches the info again when the activity returns from being stopped, for example after
        // the payment or shop screens it opens. This way the level, expiry and button routing
        // match the server's current data.
        loadUserInfo()
    }

    override fun getLayoutId(): Int = R.layout.activity_vip
}
