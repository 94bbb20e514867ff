/*
 * Builds the home screen of a payment app: user header, masked balance, an advert banner pager and
 * a fixed three-column grid of app shortcuts. initView wires the views, click handlers,
 * pull-to-refresh and the EventBus subscription, and loadData then fills the grid and starts the
 * profile, banner and balance requests plus an upgrade check. loadData runs again on every
 * pull-to-refresh and on every UserInfoChangeEvent, and each network callback writes straight into
 * its own views. toPay turns a JSON string holding price and shopid into a signed payment request
 * and opens the returned cashier page in a web screen.
 */
package org.fc.yunpay.user.ui.fragment

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.method.HideReturnsTransformationMethod
import android.view.View
import android.support.v7.widget.GridLayoutManager

import com.basiclib.XcSingletons
import com.basiclib.base.BaseFragment
import com.basiclib.extension.showToast
import com.basiclib.listener.FRDialogBtnListener
import com.basiclib.utils.BundleUtils
import com.basiclib.utils.DensityUtil
import com.basiclib.utils.FormatStr
import com.basiclib.widget.GridDivider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.common.extension.getHeaderChangeNum
import com.common.extension.registerWithAutoUn
import com.common.extension.showToast
import com.mirinix.common.UserInfoObject
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission

import java.util.Timer

import kotlinx.android.synthetic.main.fragment_home.*

import org.fc.yunpay.user.R
import org.fc.yunpay.user.activityjava.zxing.EasyCaptureActivity
import org.fc.yunpay.user.common.MyApplication
import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.SysPbadsReq
import org.fc.yunpay.user.net.model.SysPbadsResp
import org.fc.yunpay.user.net.model.SysPbupgradeResp
import org.fc.yunpay.user.net.model.TradePbpayReq
import org.fc.yunpay.user.net.model.TradePbpayResp
import org.fc.yunpay.user.net.model.YauPbquaResp
import org.fc.yunpay.user.net.model.YauPbqucReq
import org.fc.yunpay.user.net.model.YauPbqucResp
import org.fc.yunpay.user.presenter.UpGradePresenter
import org.fc.yunpay.user.threePart.ali_oss.OSSUploadFileUtils
import org.fc.yunpay.user.threePart.eventbus.UserInfoChangeEvent
import org.fc.yunpay.user.ui.activity.DetailsActivity
import org.fc.yunpay.user.ui.activity.PayWebActivity
import org.fc.yunpay.user.ui.adapter.BusinessBannerAdapter
import org.fc.yunpay.user.ui.adapter.HomeAppAdapter
import org.fc.yunpay.user.ui.adapter.HomeNoticeAdapter
import org.fc.yunpay.user.ui.view.CommonHintDialog
import org.fc.yunpay.user.utils.IntentUtils
import org.fc.yunpay.user.utils.WordReplacement
import org.fc.yunpay.user.utils.YbUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Response

class HomeFragment: BaseFragment() {
    lateinit var appAdapter: HomeAppAdapter
    lateinit var noticeAdapter: HomeNoticeAdapter
    var timer: Timer? = null
    lateinit var bannerAdapter: BusinessBannerAdapter
    val START_SCAN=1001
    /**
     * Bound to this fragment's lifecycle in initView and asked for an upgrade check on every
     * loadData.
     */
    lateinit var upGradePresenter: UpGradePresenter

    override fun getLayoutId(): Int = R.layout.fragment_home

    override fun initView() {
        //初始化
        upGradePresenter= UpGradePresenter()
        // Binding happens before any check call, since loadData is the first user of the
        // presenter.
        upGradePresenter.bindLifecycle(this)

        // These three views pass their clicks to this fragment, and onNoShakeClick switches on the
        // same three ids.
        ll_scan.setOnClickListener(this)
        ll_transfer.setOnClickListener(this)
        tv_asset_detail.setOnClickListener(this)
        // Without this registration the userInfoChange subscriber never receives events.
        EventBus.getDefault().registerWithAutoUn(this)

        // Only refresh is offered. The spinner is stopped only in loadUserInfo's callbacks, so it
        // ends when the profile request finishes, whatever the other requests do.
        refreshlayout.setEnableLoadmore(false)
        refreshlayout.setOnRefreshListener {
            loadData()
        }
        //开关眼睛
        cb_eye.setOnCheckedChangeListener { buttonView,isChecked->
            if(!isChecked){
                tv_balance.transformationMethod= WordReplacement.getInstance()
            }else{
                tv_balance.transformationMethod= HideReturnsTransformationMethod.getInstance()
            }
        }

        noticeAdapter= HomeNoticeAdapter(activity!!)
        initViewpager()

        initGridView()
    }

    /**
     * Starts with an empty adapter and zero indicator points until getBanner supplies the real
     * list.
     */
    private fun initViewpager(){
        bannerAdapter= BusinessBannerAdapter(activity!!)
        vp_home.adapter=bannerAdapter
        vpp_pointer.addPoints(0)
    }

    private fun initGridView(){
        // The 3 columns here must match the divide-by-3 row count in loadData, or the container
        // height will not fit the rows.
        rv_apps.layoutManager= GridLayoutManager(activity!!,3)
        appAdapter= HomeAppAdapter()
        rv_apps.addItemDecoration(
            GridDivider.Builder().setDividerWidth(DensityUtil.dp2px(MyApplication.mContext,1f))
                .setDividerColor(Color.parseColor("#FFE9E9E9")).build()
        )
        rv_apps.adapter=appAdapter
        // Every position shows the same toast, so no item opens anything yet.
        appAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                showToast(getString(R.string.Home_Fragment_none))
            }
        })
    }

    override fun loadData() {
        // setNewData replaces the list instead of appending to it, so repeated refreshes never
        // duplicate the six items.
        appAdapter.setNewData(
            mutableListOf(
            HomeAppAdapter.AppItem(getString(R.string.Home_Fragment_jifen), R.drawable.home_app_0),
            HomeAppAdapter.AppItem(getString(R.string.Home_Fragment_yunfan_qiche), R.drawable.home_app_1),
            HomeAppAdapter.AppItem(getString(R.string.Home_Fragment_yunzhi_yingjian), R.drawable.home_app_2),
            HomeAppAdapter.AppItem(getString(R.string.Home_Fragment_yunshang_baozhu), R.drawable.home_app_3),
            HomeAppAdapter.AppItem(getString(R.string.Home_Fragment_yunfan_lvyou), R.drawable.home_app_4),
            HomeAppAdapter.AppItem(getString(R.string.Home_Fragment_yun), R.drawable.home_app_5)
        ))
        //按应用行数设置高度，每行120dp
        rl_app_wraper.layoutParams.height=
            if(appAdapter.itemCount%3==0) DensityUtil.dp2px((appAdapter.itemCount/3)*120) else DensityUtil.dp2px((appAdapter.itemCount/3+1)*120)
        // With six items, 6%3 is 0, so there are 2 rows and 240dp. Seven items would give 7/3+1 =
        // 3 rows and 360dp. Assigning the params back to the view makes it lay out again, and
        // changing height alone would not.
        rl_app_wraper.layoutParams=rl_app_wraper.layoutParams

        // The three requests run at the same time and may finish in any order. Each one touches
        // only its own views.
        loadUserInfo()
        getBanner()
        loadUserData()
        upGradePresenter.check{isUpgrade,versionInfo->
            if(isUpgrade){
                showUpGradeDialog(versionInfo)
            }
        }
    }

    private fun showUpGradeDialog(versionInfo: SysPbupgradeResp.VersionInfo?){
        CommonHintDialog(activity!!).apply {
            // Only an isforce value of "1" turns on single-button mode. A null versionInfo leaves
            // both buttons and an empty text.
            isSingleBtn = "1".equals(versionInfo?.isforce)
            hintInfo = versionInfo?.desc ?:""
            this.show()
            frDialogBtnListener = object : FRDialogBtnListener {
                override fun onCancel(dialog: Dialog) {
                    dialog.dismiss()
                }

                // Opens the upgrade URL in whatever app handles ACTION_VIEW, using an empty Uri
                // when the URL is null.
                override fun onConfirm(dialog: Dialog) {
                    // 指定网址  升级链接
                    val intent = Intent("android.intent.action.VIEW", Uri.parse(versionInfo?.url ?:""))
                    // 执行动作
                    this@HomeFragment.startActivity(intent)
                }

            }
        }
    }

    /**
     * Posts an empty object as the body and shows usablecloud as the balance on success. Failures
     * are ignored, so the previous balance stays.
     */
    fun loadUserData(){
        RetrofitClient.getNetWorkApi().yauPbqua(ConvertToBody.convertToBody(Any())).enqueue(object : MyCallBack<YauPbquaResp> {
            override fun onSelfRespone(
                call: Call<YauPbquaResp>,
                response: Response<YauPbquaResp>,
                body: YauPbquaResp
            ) {
                if (body.isSuccess()) {
                    val data = body.toData()
                    tv_balance.text = data.usablecloud
                }
            }

            override fun onSelfFailure(t: Throwable) {
            }

        })
    }

    /**
     * Fetches the profile and fills the header, level badge, tags and name, then copies them into
     * UserInfoObject.
     */
    private fun loadUserInfo(){
        RetrofitClient.getNetWorkApi().yauPbquc(ConvertToBody.convertToBody(YauPbqucReq())).enqueue(object : MyCallBack<YauPbqucResp> {
            override fun onSelfRespone(
                call: Call<YauPbqucResp>,
                response: Response<YauPbqucResp>,
                body: YauPbqucResp
            ) {
                // Runs before the success check, and again in onSelfFailure, so the refresh
                // spinner stops on every outcome.
                refreshlayout.finishRefresh()
                if (body.isSuccess()) {
                    val data = body.toData()
                    if (!data.headimage.isNullOrEmpty()) {
                        // For headimage "/a/b.jpg" the URL is file_root + "a/b.jpg?a=N". N comes
                        // from getHeaderChangeNum, and NO_CACHE skips Picasso's memory cache, so a
                        // changed avatar is reloaded and not served stale.
                        Picasso.get().load(
                            OSSUploadFileUtils.file_root + data.headimage!!.removePrefix("/")+"?a=${getHeaderChangeNum()}"
                        ).centerCrop().resize(200, 200)
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .into(niv_user_icon)
                    }
                    tv_user_phone.text = FormatStr.formatPhone(data.mobile)
                    // Only "2" gets the gold badge. Any other value, null included, gets the
                    // common badge.
                    if ("2" == data.userlevel) {
                        tv_user_level.text = getString(R.string.HomeFragment_level_gold)
                        tv_user_level.setBackgroundResource(R.drawable.user_level_vip_bg)
                    } else {
                        tv_user_level.text = getString(R.string.HomeFragment_level_common)
                        tv_user_level.setBackgroundResource(R.drawable.user_level_common_bg)
                    }

                    // Each tag shows only when its flag is exactly "1" and is removed from the
                    // layout otherwise.
                    tv_user_tag_server.visibility = if ("1" == data.serviceofficer) View.VISIBLE else View.GONE
                    tv_user_tag_partner.visibility = if ("1" == data.partner) View.VISIBLE else View.GONE
                    if (!data.nickname.isNullOrEmpty()) {
                        tv_username.text = data.nickname
                    } else {
                        tv_username.text = getString(R.string.default_nickname)
                    }
                    // These values are written even when null, overwriting what UserInfoObject
                    // held before.
                    UserInfoObject.userlevel = data.userlevel
                    UserInfoObject.userHeaderUrl = data.headimage
                    UserInfoObject.nickName = data.nickname

                }
            }

            override fun onSelfFailure(t: Throwable) {
                refreshlayout.finishRefresh()
            }
        })
    }

    override fun onNoShakeClick(v: View) {
        when(v.id){
            R.id.ll_scan->{
                //扫一扫
                AndPermission.with(activity).runtime().permission(Manifest.permission.CAMERA)
                    .onGranted {
                        IntentUtils.gotoActivity(activity,EasyCaptureActivity::class.java)
                    }
                    .onDenied(object : Action<List<String>> {
                        override fun onAction(data: List<String>?) {
                            showToast(getString(R.string.permissions_no))
                        }
                    }).start()
            }
            R.id.ll_transfer->{
                //个人转账
                showToast(getString(R.string.homeFragment_transfer_toast))
            }
            R.id.tv_asset_detail->{
                //详情
                startActivity(DetailsActivity::class.java)
            }
        }
    }

    /**
     * Requests the adverts for position "1" and fills the banner pager with them.
     */
    private fun getBanner(){
        RetrofitClient.getNetWorkApi().sysPbads(
            ConvertToBody.convertToBody(
                SysPbadsReq().apply {
                    position="1"
                }
            )
        ).enqueue(object : MyCallBack<SysPbadsResp> {
            override fun onSelfRespone(
                call: Call<SysPbadsResp>,
                response: Response<SysPbadsResp>,
                body: SysPbadsResp
            ) {
                if(body.isSuccess()){
                    val list = body.toData()
                    // A null or empty list only swaps in the default background and leaves the
                    // adapter as it was, so banners from an earlier load stay on screen.
                    if(list.isNullOrEmpty()){
                        vp_home.setBackgroundResource(R.drawable.business_banner_default)
                    }else{
                        // Clearing before adding makes each load replace the banners, and the
                        // point count is then reset to the new size so the indicator matches the
                        // pages.
                        bannerAdapter.banners.clear()
                        bannerAdapter.banners.addAll(list!!)
                        bannerAdapter.notifyDataSetChanged()
                        vpp_pointer.addPoints(bannerAdapter.banners.size)
                        vp_home.setBackgroundColor(Color.WHITE)
                    }
                }
            }

            override fun onSelfFailure(t: Throwable) {
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            START_SCAN->{
            }

        }
    }

    /**
     * Gson target for toPay, so the JSON keys must be exactly price and shopid, for example
     * {"price":"10","shopid":"s1"}.
     */
    inner class PayParamter{
        var price:String?=null
        var shopid:String?=null
    }

    private fun toPay(source:String){
        val req=TradePbpayReq()
        // Bad JSON throws inside this try. An empty source makes Gson return null, and reading its
        // fields then throws here too. Both cases end in toast1 and return.
        try {
            with(XcSingletons.obtainGson().fromJson(source,PayParamter::class.java)) {
                req.amt = price
                req.merchantId = shopid
            }
        }catch (e:Exception){
            showToast(getString(R.string.HomeFragment_toast1))
            return
        }

        // The amount is checked before the merchant, so a source missing both shows only toast2.
        if(req.amt.isNullOrEmpty()){
            showToast(getString(R.string.HomeFragment_toast2))
            return
        }

        if(req.merchantId.isNullOrEmpty()){
            showToast(getString(R.string.HomeFragment_toast3))
            return
        }

        req.userId = UserInfoObject.userId
        req.payType = "1"
        // The timestamp is the current time in milliseconds, written as a decimal string.
        req.requestTimestamp = System.currentTimeMillis().toString()
        req.appId = "1"
        // The sign is set last, after every other field has its value.
        req.sign = YbUtils.getRechargeSign(req)

        RetrofitClient.getPayApi().tradePbpay(ConvertToBody.convertToBody(req)).enqueue(object :MyCallBack<TradePbpayResp>{
            override fun onSelfRespone(
                call: Call<TradePbpayResp>,
                response: Response<TradePbpayResp>,
                body: TradePbpayResp
            ) {
                // On success the cashier URL is passed under "parameter_webview_url", with an
                // empty string when it is null. Otherwise the server's msg is shown, and transport
                // failures show nothing.
                if(body.isSuccess()){
                    //打开网页
                    startActivity(
                        PayWebActivity::class.java,
                        BundleUtils.createWith(
                            "parameter_webview_url",body.toData().web_cash_address ?:""
                        )
                        )
                }else{
                    showToast(body.msg)
                }
            }

            override fun onSelfFailure(t: Throwable) {
            }

        })
    }

    /**
     * Delivered on the main thread, so loadData can touch views directly. Any user-info change
     * reloads the whole screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userInfoChange(userinfo: UserInfoChangeEvent){
        loadData()
    }

    override fun onResume() {
        super.onResume()
        // Every time the fragment resumes, the page scrolls back to the top.
        sv_scrollview.scrollTo(0,0)
    }
}
