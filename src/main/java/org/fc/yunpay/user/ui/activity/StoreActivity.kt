/*
 * Shows one store's detail page: the store summary passed in the intent fills the header, and
 * loadData (rerun on every onRestart) starts three independent Retrofit requests for store
 * details, a two-comment preview and the coupon list. Their callbacks can arrive in any order, so
 * each writes its own field and views. The merchant field is set only by a successful
 * store-details response, and navigation, calling, messaging, comments and starring show a toast
 * until it is set. Scrolling fades the nav bar from transparent to white and switches the title
 * between white and dark. Starring posts the new collection status and unticks or reticks the
 * checkbox if the request fails.
 */
package org.fc.yunpay.user.ui.activity

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.support.v4.view.PagerAdapter
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.basiclib.base.BaseActivity
import com.basiclib.extension.showToast
import com.basiclib.listener.FRDialogBtnListener
import com.basiclib.utils.BundleUtils
import com.basiclib.utils.CheckedUtils
import com.basiclib.utils.DensityUtil
import com.basiclib.utils.LibAppUtils
import com.basiclib.utils.SWLog
import com.basiclib.widget.GridDivider
import com.common.extension.getHeaderChangeNum
import com.common.extension.setWhiteLeftImageOnclick
import com.common.extension.setWhiteTitleText
import com.mirinix.common.UserInfoObject
import com.squareup.picasso.Picasso
import com.syletia.divider.divider.ListDivider
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission

import kotlin.math.roundToInt

import kotlinx.android.synthetic.main.activity_store.*

import org.fc.yunpay.user.R
import org.fc.yunpay.user.common.MyApplication
import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.ShopPbjplReq
import org.fc.yunpay.user.net.model.ShopPbjplResp
import org.fc.yunpay.user.net.model.ShopPbshsReq
import org.fc.yunpay.user.net.model.ShopPbshsResp
import org.fc.yunpay.user.net.model.ShopPbshxReq
import org.fc.yunpay.user.net.model.ShopPbshxResp
import org.fc.yunpay.user.net.model.ShopPbsouResp
import org.fc.yunpay.user.net.model.ShopPbyhjReq
import org.fc.yunpay.user.net.model.ShopPbyhjResp
import org.fc.yunpay.user.threePart.ali_oss.OSSUploadFileUtils
import org.fc.yunpay.user.threePart.umeng.ShareUtils
import org.fc.yunpay.user.ui.adapter.CommentAdapter
import org.fc.yunpay.user.ui.adapter.RecommentAdapter
import org.fc.yunpay.user.ui.view.ChoseMapDialog
import org.fc.yunpay.user.ui.view.CommonHintDialog
import org.fc.yunpay.user.ui.view.ExchangeCouponDialog
import org.fc.yunpay.user.ui.view.StoreShareDialog
import org.fc.yunpay.user.utils.YbUtils

import retrofit2.Call
import retrofit2.Response

class StoreActivity : BaseActivity() {
    /**
     * Tracks the title style now shown, so changeTitle can skip repeat calls; it starts true
     * because initView sets the white title.
     */
    var titleIsWhite = true
    /**
     * Scroll threshold for the nav bar fade, from 200 passed through DensityUtil.dp2px; the scroll
     * listener compares it against scroll offsets.
     */
    var titleHeight = DensityUtil.dp2px(MyApplication.mContext, 200f)
    /**
     * Assigned in initView before the scroll listener that uses it is attached, so it is set
     * before any scroll callback.
     */
    lateinit var rl_nav: LinearLayout

    override fun getLayoutId(): Int {
        return R.layout.activity_store
    }

    /**
     * Store summary from the intent; the details, comment and coupon requests and the share dialog
     * read its ids, address and name.
     */
    lateinit var storeItem: ShopPbsouResp.Data.StoreItem
    override fun initView() {
        // The cast throws if the extra is missing or of another type, so every caller must put a
        // StoreItem under this key, as the comment buttons below also do.
        storeItem = intent.getSerializableExtra("parameter_store_item")
            as ShopPbsouResp.Data.StoreItem
        Log.e("abc", storeItem.toString())
        setWhiteLeftImageOnclick {
            finish()
        }
        setWhiteTitleText(R.string.page_title_Store)
        tv_coupon.setOnClickListener(this)

        iv_navigation.setOnClickListener(this)
        tv_comment.setOnClickListener(this)
        tv_see_all.setOnClickListener(this)
        iv_msg.setOnClickListener(this)
        iv_share.setOnClickListener(this)
        btn_buy.setOnClickListener(this)
        ll_scale.setOnClickListener(this)
        ll_content.setOnClickListener(this)

        rl_nav = findViewById(R.id.rl_nav) as LinearLayout
        sv_scrollview.requestFocus()
        // Every scroll callback restyles the nav bar and title from oldScrollY, in one of three
        // bands set by titleHeight.
        sv_scrollview.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(
                v: NestedScrollView?,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {

                SWLog.e("${titleHeight} ${oldScrollY}")

                // Band one: at or past titleHeight the bar is opaque white with a dark title. With
                // titleHeight 600 this starts at oldScrollY 600.
                if (titleHeight - oldScrollY <= 0) {
                    rl_nav.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    changeTitle(false)
                } else {
                    // Band two: above the top third (integer division, 600 / 3 = 200) the bar is
                    // transparent and the title white, so it sits over the banner.
                    if (oldScrollY < titleHeight / 3) {
                        rl_nav.setBackgroundColor(Color.parseColor("#00000000"))
                        changeTitle(true)
                    } else {
                        changeTitle(false)
                        // Band three: alpha equals the scroll offset capped at 255, so with
                        // titleHeight 600 the bar goes from alpha 200 at offset 200 to fully
                        // opaque from 255 up to 599.
                        rl_nav.setBackgroundColor(
                            Color.argb(
                                if (oldScrollY > 255) 255 else oldScrollY,
                                255,
                                255,
                                255
                            )
                        )
                    }
                }
            }
        })
        // Installs an empty pager first; initPhoto swaps in a real adapter once store details
        // arrive.
        initBanner()
        rv_comment.layoutManager = LinearLayoutManager(this)
        commentAdapter = CommentAdapter()
        rv_comment.adapter = commentAdapter
        val divider = ListDivider.Builder().setDividerHeight(DensityUtil.dp2px(1f))
            .setDividerColor(Color.parseColor("#FFE9E9E9")).setLeftMargin(DensityUtil.dp2px(16f))
            .setUnDrawLast(true).build()
        rv_comment.addItemDecoration(divider)

        // Recommendations are laid out two per row, with a 7 dp white GridDivider between cells.
        rv_recommend.layoutManager = GridLayoutManager(this, 2)
        recommentAdapter = RecommentAdapter()
        rv_recommend.adapter = recommentAdapter
        val divider1 = GridDivider.Builder().setDividerWidth(DensityUtil.dp2px(this, 7f))
            .setDividerColor(Color.parseColor("#FFFFFFFF")).build()
        rv_recommend.addItemDecoration(divider1)
        // Attached here and also detached and reattached around every programmatic change to
        // rb_star, so only user taps send a request.
        rb_star.setOnCheckedChangeListener(starCheckedListener)
        rb_call.setOnClickListener(this)
    }

    /**
     * Kept in a field so revertStar and getStoreInfo can reattach this same instance after a
     * silent state change.
     */
    var starCheckedListener = object : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            // Until store details load, shopid and merchantid are unknown, so no request is sent.
            if (merchant == null) {
                showToast(getString(R.string.common_msg_none))
                return
            }
            updateStarStatus(isChecked)
        }

    }

    /**
     * Sends the starred state to the server: "1" collects the store, "2" uncollects it. The
     * checkbox stays disabled until a response or failure arrives, so taps cannot overlap.
     */
    private fun updateStarStatus(isChecked: Boolean) {
        rb_star.isEnabled = false

        val req = ShopPbshsReq()
        req.shopid = merchant?.shopid
        req.merchantid = merchant?.merchantid
        if (isChecked) {
            req.collectionstatus = "1"
        } else {
            req.collectionstatus = "2"
        }
        RetrofitClient.getNetWorkApi()
            .shopPbshs(ConvertToBody.convertToBody(req))
            .enqueue(object : MyCallBack<ShopPbshsResp> {
                override fun onSelfRespone(
                    call: Call<ShopPbshsResp>,
                    response: Response<ShopPbshsResp>,
                    resp: ShopPbshsResp
                ) {
                    rb_star.isEnabled = true
                    // Only a success shows a toast; the text depends on the status that was sent,
                    // not on the current checkbox state.
                    if (resp.isSuccess()) {
                        if ("1" == req.collectionstatus) {
                            showToast(getString(R.string.StoreActivity_net_toast1))
                        } else {
                            showToast(getString(R.string.StoreActivity_net_toast2))
                        }
                    } else {
                        // A response without success flips the checkbox back to its state before
                        // the tap.
                        revertStar(isChecked)
                    }
                }

                // Re-enables the star and reverts it after a failed request, reached through the
                // onFailure override below.
                override fun onSelfFailure(t: Throwable) {
                    rb_star.isEnabled = true
                    revertStar(isChecked)
                }

                override fun onFailure(call: Call<ShopPbshsResp>, t: Throwable) {
                    super.onFailure(call, t)
                    // MyCallBack only toasts a ConnectException and never calls onSelfFailure.
                    if (t is java.net.ConnectException) onSelfFailure(t)
                }

                override fun onResponse(
                    call: Call<ShopPbshsResp>,
                    response: Response<ShopPbshsResp>
                ) {
                    super.onResponse(call, response)
                }
            })
    }

    /**
     * Flips the checkbox back with the listener detached, since setting isChecked while it is
     * attached would start another updateStarStatus request.
     */
    private fun revertStar(isChecked: Boolean) {
        rb_star.setOnCheckedChangeListener(null)
        rb_star.isChecked = !isChecked
        rb_star.setOnCheckedChangeListener(starCheckedListener)
    }

    /**
     * Null until getStoreInfo gets a success, and then replaced on each reload; several click
     * handlers return early while it is null.
     */
    var merchant: ShopPbshxResp.Data.MerchantInfo? = null
    /**
     * This placeholder adapter reports zero pages, so instantiateItem is never called and the
     * banner stays empty until initPhoto replaces it.
     */
    private fun initBanner() {
        vp_banner.adapter = object : PagerAdapter() {
            override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
                container.removeView(any as View)
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val imageView = ImageView(container.context)
                imageView.setLayoutParams(
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )

                imageView.setScaleType(ImageView.ScaleType.FIT_XY)

                container.addView(imageView)
                return imageView
            }

            override fun getCount(): Int {
                return 0
            }

            override fun isViewFromObject(p0: View, p1: Any): Boolean {
                return p0 == p1
            }
        }
    }

    lateinit var commentAdapter: CommentAdapter

    lateinit var recommentAdapter: RecommentAdapter

    /**
     * Handles the clicks of the views registered with this activity in initView, chosen by view
     * id.
     */
    override fun onNoShakeClick(v: View) {
        when (v.id) {
            R.id.iv_navigation -> {
                if (merchant == null) {
                    showToast(getString(R.string.common_msg_none))
                    return
                }

                val dialog = ChoseMapDialog(this)
                // Missing coordinates become "1" so the dialog always gets non-null strings.
                dialog.lat = merchant!!.lat ?: "1"
                dialog.lng = merchant!!.lng ?: "1"
                // Reads the address text that getStoreInfo wrote, so it is filled only once
                // merchant is set.
                dialog.queryAddress = tv_store_address.text.toString().trim()
                dialog.storeName = merchant!!.shopname ?: ""
                dialog.show()
            }
            R.id.ll_content -> {
                // Tapping the content area hides the scale popup; tapping ll_scale toggles it.
                ll_scale_pop.visibility = View.INVISIBLE
            }
            R.id.ll_scale -> {
                ll_scale_pop.visibility = if (ll_scale_pop.visibility == View.VISIBLE)
                    View.INVISIBLE else View.VISIBLE
            }
            R.id.btn_buy -> {
                showToast(getString(R.string.common_not_sure))
            }
            R.id.iv_share -> {
                showShareDialog()
            }
            R.id.iv_msg -> {
                if (merchant == null) {
                    showToast(getString(R.string.common_msg_none))
                    return
                }
            }
            R.id.rb_call -> {
                if (merchant == null) {
                    showToast(getString(R.string.common_msg_none))
                    return
                }
                AndPermission.with(this)
                    .runtime()
                    .permission(Permission.CALL_PHONE)
                    .onGranted(object : Action<List<String>> {
                        override fun onAction(data: List<String>?) {
                            toCall()
                        }

                    })
                    .onDenied(object : Action<List<String>> {
                        override fun onAction(data: List<String>?) {
                            showToast(getString(R.string.permissions_no))
                        }

                    })
                    .start()
            }
            R.id.tv_coupon -> {
                // couponlist stays null until getCouponList succeeds, so a tap before that shows
                // the same toast as an empty list.
                if (couponlist == null || couponlist!!.isEmpty()) {
                    showToast(getString(R.string.StoreActivity_toast1))
                } else {
                    val dialog = ExchangeCouponDialog(this)
                    dialog.couponList = couponlist ?: ArrayList()
                    dialog.show()
                }
            }
            R.id.tv_comment -> {
                if (merchant == null) {
                    showToast(getString(R.string.common_msg_none))
                    return
                }

                // Passes storeItem on under the same key initView reads, so the next screen can
                // read it the same way.
                startActivity(
                    CommentActivity::class.java,
                    BundleUtils.createWith("parameter_store_item", storeItem)
                )
            }
            R.id.tv_see_all -> {
                if (merchant == null) {
                    showToast(getString(R.string.common_msg_none))
                    return
                }

                startActivity(
                    NewAllCommentActivity::class.java,
                    BundleUtils.createWith("parameter_store_item", storeItem)
                )
            }
        }
    }

    /**
     * Builds the share card from the intent's store summary plus whatever store details have
     * loaded. The banner, top background and description stay null until getStoreInfo has
     * succeeded.
     */
    private fun showShareDialog() {
        var dialog = StoreShareDialog(this)
        // Uses the first banner photo only when the list has at least one entry.
        if (photos != null && !photos.isNullOrEmpty()) {
            dialog.storeBanner = photos!![0].img
        }
        dialog.storeIcon = storeItem.img
        dialog.topBg = merchant?.shareimg

        dialog.storeAddress = storeItem.address
        dialog.storeName = storeItem.shopname
        dialog.storeDescription = merchant?.mark

        dialog.show()
        // Each share callback closes the dialog first; the bitmap is the card image the dialog
        // hands back.
        dialog.listener = object : StoreShareDialog.ShareClickListener {
            override fun onWeChat(bitmap: Bitmap) {
                dialog.dismiss()
                ShareUtils.shareRigisterLinkToWechat(this@StoreActivity)
            }

            override fun onFaceBook(bitmap: Bitmap) {
                dialog.dismiss()
                ShareUtils.shareFaceBook(this@StoreActivity, bitmap)
            }

            override fun onWhatsApp(bitmap: Bitmap) {
                dialog.dismiss()
                showToast(getString(R.string.StoreActivity_text2))
            }

            override fun onSave(bitmap: Bitmap) {
                dialog.dismiss()
                // Saving to storage asks for read and write storage permissions first, and the
                // file is written only in the granted callback.
                val permissions = mutableListOf(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                AndPermission.with(this@StoreActivity)
                    .runtime()
                    .permission(permissions.toTypedArray())
                    .onGranted(object : Action<List<String>> {
                        override fun onAction(data: List<String>?) {
                            // The file name comes from the store name, so saving the same store
                            // again gives the same name.
                            LibAppUtils.saveBitmap(
                                bitmap,
                                "shore-${storeItem.shopname}.png"
                            )
                            showToast(getString(R.string.StoreActivity_save))
                        }

                    })
                    .onDenied(object : Action<List<String>> {
                        override fun onAction(data: List<String>?) {
                            showToast(getString(R.string.permissions_no))
                        }

                    })
                    .start()
            }

        }
    }

    /**
     * Runs on start and on every onRestart, so details, comments and coupons are fetched again
     * each time the user returns.
     */
    override fun loadData() {
        // Builds the avatar URL from file_root and the header path without its leading slash, then
        // appends a number from getHeaderChangeNum; Picasso caches by URL, so a new number forces
        // a fresh fetch. The !! throws if no header path is stored.
        Picasso.get().load(OSSUploadFileUtils.file_root + UserInfoObject.userHeaderUrl!!.removePrefix(
            "/"
                ) + "?a=${getHeaderChangeNum()}"
        ).centerCrop().resize(200, 200)
            .error(R.drawable.home_defaut_icon).into(niv_user_icon)

        // The three requests are independent and not ordered against each other.
        getStoreInfo()
        getComment()
        getCouponList()
    }

    /**
     * Shows a confirm dialog titled with the store's number. If both are non-empty, phone
     * overrides tel because it is assigned second; if neither is, myTitle keeps the dialog's
     * default.
     */
    private fun toCall() {
        val dialog = CommonHintDialog(this)
        if (CheckedUtils.nonEmpty(merchant?.tel)) {
            dialog.myTitle = merchant?.tel
        }
        if (CheckedUtils.nonEmpty(merchant?.phone)) {
            dialog.myTitle = merchant?.phone
        }
        dialog.rightBtn = getString(R.string.call_text)

        dialog.show()
        dialog.frDialogBtnListener = object : FRDialogBtnListener {
            override fun onCancel(dialog: Dialog) {
                dialog.dismiss()
            }

            // Permission is asked again here because the call itself needs CALL_PHONE; the
            // dialog's title text is what gets passed to LibAppUtils.call.
            override fun onConfirm(dialog1: Dialog) {
                dialog1.dismiss()

                AndPermission.with(this@StoreActivity)
                    .runtime()
                    .permission(Permission.CALL_PHONE)
                    .onGranted(object : Action<List<String>> {
                        override fun onAction(data: List<String>?) {
                            LibAppUtils.call(this@StoreActivity, dialog.myTitle)
                            // The activity finishes once the call is started, so returning from
                            // the dialer does not come back to this store page.
                            finish()
                        }
                    })
                    .onDenied(object : Action<List<String>> {
                        override fun onAction(data: List<String>?) {
                            showToast(getString(R.string.permissions_no))
                        }
                    })
                    .start()
            }
        }
    }

    /**
     * Fetches only page 1 with 2 items as a preview; the full total comes from page.sum.
     */
    private fun getComment() {
        val req = ShopPbjplReq()
        req.shopid = storeItem.shopid
        req.pageno = "1"
        req.pagesize = "2"
        RetrofitClient.getNetWorkApi()
            .shopPbjpl(ConvertToBody.convertToBody(req))
            .enqueue(object : MyCallBack<ShopPbjplResp> {
                override fun onSelfRespone(
                    call: Call<ShopPbjplResp>,
                    response: Response<ShopPbjplResp>,
                    body: ShopPbjplResp
                ) {
                    if (body.isSuccess()) {
                        val data = body.toData()
                        // With sum 15 the header shows "(15)" and the see-all label gets "15"
                        // through its format string. The !! throws if the response has no page.
                        tv_all_comment.text = "(${data.page!!.sum})"
                        tv_see_all.text = String.format(
                            getString(R.string.StoreActivity_seeAll),
                            data.page!!.sum.toString()
                        )
                        // Converts to a mutable list because initComment hands the list to the
                        // adapter.
                        initComment(data.comments?.toMutableList())
                    }
                }

                override fun onSelfFailure(t: Throwable) {
                }

                override fun onFailure(call: Call<ShopPbjplResp>, t: Throwable) {
                    super.onFailure(call, t)
                }

                override fun onResponse(
                    call: Call<ShopPbjplResp>,
                    response: Response<ShopPbjplResp>
                ) {
                    super.onResponse(call, response)
                }

            })
    }

    /**
     * A null or empty list returns early, so any comments already shown from an earlier load stay
     * on screen.
     */
    private fun initComment(comments: MutableList<ShopPbjplResp.Data.CommentItem>?) {
        if (comments == null || comments.isEmpty()) {
            return
        }
        commentAdapter.setNewData(comments)
    }

    /**
     * Fetches the store details, sets merchant and photos, and fills the header, rating stars,
     * star checkbox, banner and scale text from them.
     */
    private fun getStoreInfo() {
        val req = ShopPbshxReq()
        req.shopid = storeItem.shopid
        req.merchantid = storeItem.merchantid
        RetrofitClient.getNetWorkApi()
            .shopPbshx(ConvertToBody.convertToBody(req))
            .enqueue(object : MyCallBack<ShopPbshxResp> {
                override fun onSelfRespone(
                    call: Call<ShopPbshxResp>,
                    response: Response<ShopPbshxResp>,
                    body: ShopPbshxResp
                ) {
                    if (body.isSuccess()) {
                        // Assigned first, because the views below and later click handlers read
                        // merchant.
                        merchant = body.toData().merchant
                        photos = body.toData().photos?.toMutableList()
                        tv_store_address.text = merchant!!.address
                        tv_store_score.text = merchant!!.score

                        tv_store_name.text = merchant!!.shopname
                        tv_distance.text =
                            getString(R.string.BusinessStoreAdapter_str1) +
                                    YbUtils.formatShopDistance(storeItem.distance)

                        // initCheckbox needs a numeric score; a null score throws at the !! here.
                        initCheckbox(merchant!!.score!!)
                        // Sets the server's collected state with the listener detached, so loading
                        // the page does not post a collect request. Only "1" counts as collected.
                        rb_star.setOnCheckedChangeListener(null)
                        rb_star.isChecked = "1" == merchant!!.collectionstatus
                        rb_star.setOnCheckedChangeListener(starCheckedListener)
                        initPhoto(body.toData().photos?.toMutableList())
                        // scale is treated as a fraction: "0.5" gives 50.0 before
                        // YbUtils.removeOutZero formats it, and a missing scale gives 0.0.
                        tv_scale.text = YbUtils.removeOutZero(
                            100.0 * (merchant?.scale?.toDouble()
                                ?: 0.0)
                        )
                    }
                }

                override fun onSelfFailure(t: Throwable) {
                }

                override fun onFailure(call: Call<ShopPbshxResp>, t: Throwable) {
                    super.onFailure(call, t)
                }

                override fun onResponse(
                    call: Call<ShopPbshxResp>,
                    response: Response<ShopPbshxResp>
                ) {
                    super.onResponse(call, response)
                }

            })
    }

    /**
     * Banner photos from the last successful store-details response; showShareDialog reads the
     * first one.
     */
    var photos: MutableList<ShopPbshxResp.Data.StorePhoto>? = null
    /**
     * Replaces the banner adapter with one page per photo; a null or empty list keeps the previous
     * adapter.
     */
    private fun initPhoto(photos: MutableList<ShopPbshxResp.Data.StorePhoto>?) {
        if (photos == null || photos.isEmpty()) {
            return
        }
        vp_banner.adapter = object : PagerAdapter() {
            override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
                container.removeView(any as View)
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val imageView = ImageView(container.context)
                imageView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

                imageView.scaleType = ImageView.ScaleType.FIT_XY
                val url = photos[position].img
                // An empty URL loads file_root alone, a URL starting with "http" is used as is,
                // and anything else is joined to file_root without its leading slash, so
                // "/img/a.jpg" becomes file_root + "img/a.jpg". Failures show the default store
                // background.
                if (url.isNullOrEmpty()) {
                    Picasso.get().load(OSSUploadFileUtils.file_root)
                } else if (url.startsWith("http")) {
                    Picasso.get().load(url)
                } else {
                    Picasso.get().load(OSSUploadFileUtils.file_root + url.removePrefix("/"))
                }.error(R.drawable.store_details_default_bg).into(imageView)
                container.addView(imageView)
                return imageView
            }

            // Captures the list passed in, not the photos field, so a later reload that reassigns
            // the field does not change this adapter's count.
            override fun getCount(): Int {
                return photos.size
            }

            // Each page's key object is its ImageView, which is why destroyItem casts the object
            // to View to remove it.
            override fun isViewFromObject(p0: View, p1: Any): Boolean {
                return p0 == p1
            }
        }
    }

    /**
     * Ticks the first N of five star boxes, where N is the score rounded to the nearest whole
     * number. "3.4" ticks three and "3.5" ticks four, since roundToInt rounds halves up. A
     * non-numeric score throws.
     */
    private fun initCheckbox(score: String?) {
        // A rounded value outside 0 to 5 matches no branch and leaves the boxes as they were.
        when (score!!.toDouble().roundToInt().toString()) {
            "0" -> {
                cb_1.isChecked = false
                cb_2.isChecked = false
                cb_3.isChecked = false
                cb_4.isChecked = false
                cb_5.isChecked = false
            }
            "1" -> {
                cb_1.isChecked = true
                cb_2.isChecked = false
                cb_3.isChecked = false
                cb_4.isChecked = false
                cb_5.isChecked = false
            }
            "2" -> {
                cb_1.isChecked = true
                cb_2.isChecked = true
                cb_3.isChecked = false
                cb_4.isChecked = false
                cb_5.isChecked = false
            }
            "3" -> {
                cb_1.isChecked = true
                cb_2.isChecked = true
                cb_3.isChecked = true
                cb_4.isChecked = false
                cb_5.isChecked = false
            }
            "4" -> {
                cb_1.isChecked = true
                cb_2.isChecked = true
                cb_3.isChecked = true
                cb_4.isChecked = true
                cb_5.isChecked = false
            }
            "5" -> {
                cb_1.isChecked = true
                cb_2.isChecked = true
                cb_3.isChecked = true
                cb_4.isChecked = true
                cb_5.isChecked = true
            }
            else -> {
            }
        }
    }

    /**
     * Filled only by a successful getCouponList; read when tv_coupon is tapped, which passes it to
     * ExchangeCouponDialog.
     */
    var couponlist: MutableList<ShopPbyhjResp.Data.CouponItem>? = null
    /**
     * Stores the merchant's coupons without touching any view, so the first effect shows when the
     * coupon button is tapped.
     */
    fun getCouponList() {
        val req = ShopPbyhjReq()
        req.merchantid = storeItem.merchantid
        RetrofitClient.getNetWorkApi()
            .shopPbyhj(ConvertToBody.convertToBody(req))
            .enqueue(object : MyCallBack<ShopPbyhjResp> {
                override fun onSelfRespone(
                    call: Call<ShopPbyhjResp>,
                    response: Response<ShopPbyhjResp>,
                    body: ShopPbyhjResp
                ) {
                    if (body.isSuccess()) {
                        val data = body.toData()
                        couponlist = data.couponlist?.toMutableList()
                    }
                }

                override fun onSelfFailure(t: Throwable) {
                }

                override fun onFailure(call: Call<ShopPbyhjResp>, t: Throwable) {
                    super.onFailure(call, t)
                }

                override fun onResponse(
                    call: Call<ShopPbyhjResp>,
                    response: Response<ShopPbyhjResp>
                ) {
                    super.onResponse(call, response)
                }
            })
    }

    /**
     * Appends a blank entry of the comment view type to the given list.
     */
    private fun addCommentItem(items: MutableList<CommentAdapter.CommentMultiItem>) {
        val item = CommentAdapter.CommentMultiItem()
        item.myItemType = CommentAdapter.CommentMultiItem.TYPE_COMMENT
        items.add(item)
    }

    /**
     * Returning to this screen reloads all data, so the star, comments and coupons reflect any
     * changes made on other screens.
     */
    override fun onRestart() {
        super.onRestart()
        loadData()
    }

    /**
     * Sets the title text and back arrow to white or dark for the current scroll band.
     */
    fun changeTitle(isWhite: Boolean) {
        // The scroll listener calls this on every scroll event, so an unchanged style returns
        // before any view lookup.
        if (titleIsWhite == isWhite) {
            return
        }
        // Both views are found by id in the current layout; the !! below throws if either is
        // missing.
        val title = findViewById(R.id.toolbar_title) as TextView?
        val back = findViewById(R.id.iv_left_image) as ImageView?
        if (isWhite) {
            titleIsWhite = true
            title!!.setTextColor(Color.WHITE)
            back!!.setImageResource(R.drawable.title_back_white)
        } else {
            titleIsWhite = false
            title!!.setTextColor(Color.BLACK)
            back!!.setImageResource(R.drawable.title_back)
        }
    }
}
