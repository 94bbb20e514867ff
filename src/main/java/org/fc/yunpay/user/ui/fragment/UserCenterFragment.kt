/*
 * Shows the signed-in user's profile page and routes taps on its entries to other activities.
 * initView wires the click targets and pull-to-refresh. loadData runs on refresh and on each
 * UserInfoChangeEvent, and sends a YauPbqucReq through RetrofitClient. The asynchronous callback
 * fills the invite counters, avatar, phone, level badge, service tag and nickname, then copies
 * level, avatar path and nickname into the shared UserInfoObject. Both callbacks stop the refresh
 * spinner, but first return when the fragment's view is gone, so a late response never reaches
 * requireView on a missing layout.
 */
package org.fc.yunpay.user.ui.fragment

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.basiclib.base.BaseFragment
import com.basiclib.extension.showToast
import com.basiclib.utils.BundleUtils
import com.basiclib.utils.FormatStr
import com.common.extension.registerWithAutoUn
import com.common.extension.headerChangeNum
import com.mirinix.common.UserInfoObject
import com.makeramen.roundedimageview.RoundedImageView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso

import org.fc.yunpay.user.R
import org.fc.yunpay.user.activityjava.MyRecommendJavaActivity
import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.YauPbqucReq
import org.fc.yunpay.user.net.model.YauPbqucResp
import org.fc.yunpay.user.threePart.ali_oss.OSSUploadFileUtils
import org.fc.yunpay.user.threePart.eventbus.UserInfoChangeEvent
import org.fc.yunpay.user.ui.activity.DetailsActivity
import org.fc.yunpay.user.ui.activity.HelpActivity
import org.fc.yunpay.user.ui.activity.MyStarActivity
import org.fc.yunpay.user.ui.activity.MybillsActivity
import org.fc.yunpay.user.ui.activity.PartnerActivity
import org.fc.yunpay.user.ui.activity.ServiceMerchantActivity
import org.fc.yunpay.user.ui.activity.SettingActivity
import org.fc.yunpay.user.ui.activity.SignActivity
import org.fc.yunpay.user.ui.activity.UserInformationActivity
import org.fc.yunpay.user.ui.activity.VipActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Response

/**
 * Every view lookup uses requireView, which throws when the fragment has no view, so code that
 * runs after an asynchronous call must check view for null first.
 */
class UserCenterFragment:BaseFragment() {

    override fun initView() {
        // Registers with the default EventBus so that userInfoChange receives posted
        // UserInfoChangeEvent objects.
        EventBus.getDefault().registerWithAutoUn(this)
        // Each id given this fragment as listener here has a matching branch in onNoShakeClick.
        // The generic type passed to findViewById must match the real view class, which is why
        // ll_userinfo is a RelativeLayout and iv_sign a LinearLayout despite their prefixes.
        requireView().findViewById<RelativeLayout>(R.id.ll_userinfo).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_user_center_zichan).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_user_center_hunyuan).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_user_center_shanghu).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_user_center_partner).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_user_center_zhangdan).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_user_center_star).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_user_center_kefu).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_user_center_bangzhu).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.iv_sign).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.tv_setting).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_comment).setOnClickListener(this)

        // Load-more is turned off, so the only gesture left is pull-to-refresh, and it reruns the
        // whole profile fetch.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshlayout).setEnableLoadmore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshlayout).setOnRefreshListener {
            loadData()
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_usercenter
    }

    /**
     * Single refresh entry point, used by pull-to-refresh and by userInfoChange; it simply
     * delegates to loadUserInfo.
     */
    override fun loadData() {
        loadUserInfo()
    }

    private fun loadUserInfo() {
        var yauPbqucReq =
            YauPbqucReq()
        var yauPbqucRespCall =
            RetrofitClient.getNetWorkApi()
                .yauPbquc(ConvertToBody.convertToBody(yauPbqucReq))

        // The call runs asynchronously, and the result comes back through onSelfRespone or
        // onSelfFailure of the MyCallBack object.
        yauPbqucRespCall.enqueue(
            object : MyCallBack<YauPbqucResp> {
                override fun onSelfRespone(
                    call: Call<YauPbqucResp>,
                    response: Response<YauPbqucResp>,
                    body: YauPbqucResp
                ) {
                    // The view may already be gone when the response arrives
                    if(view?.findViewById<SmartRefreshLayout>(R.id.refreshlayout) == null){
                        return
                    }
                    // The spinner is stopped before the success check, so it ends whether the
                    // server accepts or rejects the request.
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshlayout).finishRefresh()

                    // When the response reports failure, only the server message is toasted and
                    // every profile view keeps its earlier content.
                    if (body.isSuccess()) {
                        body?.let {
                            val bean = body.toData()
                            requireView().findViewById<TextView>(R.id.tv_user_gold).text = bean.invitegolddiamondnormal
                            requireView().findViewById<TextView>(R.id.tv_user_common).text = bean.invitenormal
                            requireView().findViewById<TextView>(R.id.tv_merchant_gold).text = bean.invitegolddiamondmerchant
                            requireView().findViewById<TextView>(R.id.tv_merchant_common).text = bean.invitenormalmerchant
                            val imgurl = bean.headimage
                            // A null or empty headimage skips the load, so the icon keeps whatever
                            // image it already shows.
                            if (imgurl.isNullOrEmpty().not()) {
                                val instance = Picasso.get()
                                // Example: headimage "/u/1.png" with headerChangeNum 3 gives
                                // file_root + "u/1.png?a=3". removePrefix drops one leading slash
                                // at most.
                                val load =
                                    OSSUploadFileUtils.file_root + imgurl!!.removePrefix("/") + "?a=${headerChangeNum}"
                                // The image is resized and centre-cropped to 200x200.
                                // MemoryPolicy.NO_CACHE makes Picasso neither read this request
                                // from its memory cache nor store it there.
                                instance.load(load).centerCrop()
                                    .resize(200, 200)
                                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                                    .into(requireView().findViewById<RoundedImageView>(R.id.niv_user_icon))
                            }

                            requireView().findViewById<TextView>(R.id.tv_user_phone).text = FormatStr.formatPhone(bean.mobile)
                            // Only the exact string "2" gets the gold label and VIP background.
                            // Any other level, null included, gets the common label.
                            UserInfoObject.USER_TYPE = bean.userlevel
                            if("2" ==  bean.userlevel){
                                requireView().findViewById<TextView>(R.id.tv_user_level).text = getString(R.string.HomeFragment_level_gold)
                                requireView().findViewById<TextView>(R.id.tv_user_level).setBackgroundResource(R.drawable.user_level_vip_bg)
                            }else{
                                requireView().findViewById<TextView>(R.id.tv_user_level).text = getString(R.string.HomeFragment_level_common)
                                requireView().findViewById<TextView>(R.id.tv_user_level).setBackgroundResource(R.drawable.fragment_home_vip_user_name)
                            }

                            // Only "1" shows the merchant entry, its divider and the service tag.
                            // Any other value hides just the tag, so the entry and divider keep
                            // their current visibility.
                            if("1".equals(bean.serviceofficer)){
                                requireView().findViewById<View>(R.id.line_user_center_shanghu).visibility = View.VISIBLE
                                requireView().findViewById<LinearLayout>(R.id.ll_user_center_shanghu).visibility = View.VISIBLE
                                requireView().findViewById<TextView>(R.id.tv_user_tag_server).visibility = View.VISIBLE
                            }else{
                                requireView().findViewById<TextView>(R.id.tv_user_tag_server).visibility = View.GONE
                            }

                            // A null or empty nickname shows the default_nickname string in the
                            // view.
                            if(bean.nickname.isNullOrEmpty().not()){
                                requireView().findViewById<TextView>(R.id.tv_username).text = bean.nickname
                            }else{
                                requireView().findViewById<TextView>(R.id.tv_username).text = getString(R.string.default_nickname)
                            }

                            // The raw server values are stored here, so nickName can be null even
                            // when the screen shows the default nickname.
                            UserInfoObject.userlevel = bean.userlevel
                            UserInfoObject.userHeaderUrl = bean.headimage
                            UserInfoObject.nickName = bean.nickname
                        }
                    }else{
                        showToast(body.msg)
                    }
                }

                // On a network failure the spinner stops and nothing else changes: no toast, and
                // the views keep their old values.
                override fun onSelfFailure(t: Throwable) {
                    if(view?.findViewById<SmartRefreshLayout>(R.id.refreshlayout) == null){
                        return
                    }
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshlayout).finishRefresh()
                }

            }
        )

    }

    /**
     * Branches are chosen by view id. An id with no branch is ignored.
     */
    override fun onNoShakeClick(v: View) {

        when (v.id) {
            R.id.ll_userinfo -> {//用户信息点击进入修改页面
                startActivity(UserInformationActivity::class.java)

            }
            R.id.ll_user_center_zichan -> {//点击事件进入伙员资产
                startActivity(DetailsActivity::class.java)

            }
            R.id.ll_user_center_hunyuan -> {
                startActivity(VipActivity::class.java)
            }
            R.id.ll_user_center_shanghu -> {//点击事件进入服务商户
                startActivity(ServiceMerchantActivity::class.java)
            }
            R.id.ll_user_center_partner -> {
                startActivity(PartnerActivity::class.java)
            }
            R.id.ll_user_center_zhangdan -> {
                // Opens the bills screen with the extra parameter_my_bills_type set to "0", packed
                // by BundleUtils.createWith.
                startActivity(MybillsActivity::class.java, BundleUtils.createWith("parameter_my_bills_type","0") )
            }
            R.id.ll_user_center_star -> {//我的关注
                startActivity(MyStarActivity::class.java)
            }

            R.id.ll_user_center_kefu -> {//客服
                toKefu()

            }
            R.id.ll_user_center_bangzhu -> {//帮助与反馈

                startActivity(HelpActivity::class.java)
            }
            R.id.iv_sign -> {
                startActivity(SignActivity::class.java)
            }

            R.id.tv_setting -> {
                startActivity(SettingActivity::class.java)
            }
            R.id.tv_comment -> {
                startActivity(MyRecommendJavaActivity::class.java)
            }
        }
    }

    private fun toKefu() {

    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread whatever thread posted it. Each event
     * triggers a full profile refetch, and its own contents are never read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userInfoChange(userinfo:UserInfoChangeEvent){
        loadData()
    }

}
