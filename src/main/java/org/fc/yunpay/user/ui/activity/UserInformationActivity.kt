/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, email, address, identity
 * verification, and the bank card, WeChat and Alipay accounts that receive payouts. loadData
 * drives the screen. It fetches the profile, writes some fields into UserInfoObject and then calls
 * getMyPurseInfo for the wallet. Every edit sends a request through RetrofitClient and refreshes
 * the screen from the server's reply. A new avatar is uploaded to OSS first and then passed to
 * modifyHeader. The address picker chains four lookups, province to city to county to street, and
 * ends in changeAddress. The payout handlers read realstateString and myPurseBeans, so they act
 * only after the profile and wallet responses have arrived.
 */
package org.fc.yunpay.user.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import com.alipay.sdk.app.AuthTask
import com.aliyun.common.utils.ToastUtil
import com.basiclib.base.BaseActivity
import com.basiclib.extension.showToast
import com.basiclib.utils.BundleUtils
import com.basiclib.utils.CheckedUtils
import com.basiclib.utils.EncryptionUtils
import com.common.extension.getHeaderChangeNum
import com.common.extension.setHeaderChangeNum
import com.common.extension.setLeftImageOnclick
import com.common.extension.setTitleBackground
import com.common.extension.setTitleText
import com.mirinix.common.UserInfoObject
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission
import java.io.File
import java.io.IOException
import java.util.ArrayList
import kotlinx.android.synthetic.main.activity_user_information.*
import org.fc.yunpay.user.R
import org.fc.yunpay.user.activityjava.AddZfbNumberActivity
import org.fc.yunpay.user.activityjava.BankAddActivity
import org.fc.yunpay.user.activityjava.IdCardActivity
import org.fc.yunpay.user.activityjava.bank.BankListActivity
import org.fc.yunpay.user.beans.AuthResult
import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.MktPbarencReq
import org.fc.yunpay.user.net.model.MktPbarencResp
import org.fc.yunpay.user.net.model.MyPurseModel
import org.fc.yunpay.user.net.model.MyPurseResp
import org.fc.yunpay.user.net.model.PbmuiReq
import org.fc.yunpay.user.net.model.PbmuiResp
import org.fc.yunpay.user.net.model.PbquiReq
import org.fc.yunpay.user.net.model.PbquiResp
import org.fc.yunpay.user.threePart.ali_oss.OSSUploadFileUtils
import org.fc.yunpay.user.ui.view.SelectUserIconDialog
import org.fc.yunpay.user.utils.RealPathFromUriUtils
import org.fc.yunpay.user.view.dlg.EditSystemDialogFragmentHelper
import org.fc.yunpay.user.view.dlg.IDialogResultListener
import org.fc.yunpay.user.view.dlg.adress.BottomSelectorDialog
import org.fc.yunpay.user.view.dlg.adress.listener.OnAddressSelectedListener
import org.fc.yunpay.user.view.dlg.adress.model.City
import org.fc.yunpay.user.view.dlg.adress.model.County
import org.fc.yunpay.user.view.dlg.adress.model.Province
import org.fc.yunpay.user.view.dlg.adress.model.Street
import retrofit2.Call
import retrofit2.Response

/**
 * 用户信息修改页.
 */
class UserInformationActivity : BaseActivity(), OnAddressSelectedListener {
    /**
     * Request code for the gallery picker, matched in onActivityResult.
     */
    val HEADER_START_PICK = 1011
    /**
     * Request code for the camera capture, matched in onActivityResult. The photo's path is kept
     * in pathname between the two calls.
     */
    val HEADER_CAMERA = 1012

    /**
     * Message.what value used by the Alipay auth thread in getAutoInfoMessage, and the only value
     * mHandler acts on.
     */
    val SDK_AUTH_FLAG = 2

     /**
      * Wallet data from the last successful getMyPurseInfo. It stays null until then, and the
      * payout handlers dereference it with !!.
      */
     var myPurseBeans: MyPurseResp.Data? = null
    /**
     * Share SDK instance, set in initView. getIsCardWx uses it to check for WeChat and to start
     * the WeChat login.
     */
    var umShareAPI: UMShareAPI? = null
    /**
     * File path of the avatar image being set. The camera flow sets it before launching, the
     * gallery flow sets it from the result, and upLoadImg reads it.
     */
    private var pathname: String? = null

    override fun getLayoutId():Int {
        return R.layout.activity_user_information
    }
    /**
     * Address picker, created lazily in getOneAddress and reused for every later selection. The
     * lookup callbacks push their lists into it.
     */
    internal var dialogB: BottomSelectorDialog? = null
    /**
     * Full address text, set from the profile or after a saved change. While it is empty, a click
     * on the address row opens the picker.
     */
    var addressString: String? = null
    /**
     * Names of the levels from the latest picker selection, joined in order into addressString
     * once the server accepts the change.
     */
    internal var provinceString: String = ""
    internal var cityString: String = ""
    internal var countyString: String = ""
    internal var streetString: String = ""


    /**
     * Wires the title bar and row clicks, hides rows by region, starts the avatar download and
     * sets up the share SDK. Profile data is filled in later by loadData.
     */
    override fun initView() {
        setTitleBackground(resources.getColor(R.color.white))
        setLeftImageOnclick() {
            finish()
        }
        setTitleText(R.string.page_title_UserInformation)

        // The same prefix-stripped code is sent as countryCode in every address lookup. For
        // example "+86" becomes "86".
        var adressCodeTwo = UserInfoObject.addressCodeTwo.replace("+", "")
        //仅 +86、+60 区号显示地址
        if (adressCodeTwo == "86" || adressCodeTwo == "60") {
            ll_user_addr.visibility = View.VISIBLE
        } else {
            ll_user_addr.visibility = View.GONE
        }

        // Every row registers this activity as its click listener. onNoShakeClick then branches on
        // the view id.
        niv_user_icon.setOnClickListener(this)
        //点击绑定手机
        ll_user_phone.setOnClickListener(this)
        //点击设置昵称
        ll_user_nick_name.setOnClickListener(this)
        //点击设置性别
        ll_user_sex.setOnClickListener(this)
        //点击设置email
        ll_user_email.setOnClickListener(this)
        //点击设置地址
        ll_user_addr.setOnClickListener(this)
        //点击认证身份信息
        ll_user_id_card.setOnClickListener(this)
        // Bank card payout row, handled by getIsCardBank.
        ll_bank.setOnClickListener(this)
        //点击设置银行卡
        ll_bank_list.setOnClickListener(this)
        //微信
        ll_wx.setOnClickListener(this)
        //支付宝
        ll_ali.setOnClickListener(this)
        //进度条不可操作
        sb_user_auth.isEnabled = false


        // Shows any cached avatar URL at once. loadData later replaces it with the server's image.
        loadHeader()

        umShareAPI = UMShareAPI.get(this)
        val config = UMShareConfig()
        // Asks the share SDK to authorize when user info is requested. The WeChat openid and name
        // then reach authListener.
        config.isNeedAuthOnGetUserInfo(true)
        UMShareAPI.get(this).setShareConfig(config)
        mobilePrefix = UserInfoObject.mobile_prefix
        // Only the 86 prefix, with or without a leading plus, shows the bank list row.
        // mobile_prefix must not be null.
        if (mobilePrefix!!.replace("+", "") == "86") {
            ll_bank_list.visibility = View.VISIBLE
            view_bank_list.visibility = View.VISIBLE
        } else {
            ll_bank_list.visibility = View.GONE
            view_bank_list.visibility = View.GONE
        }
    }

    /**
     * 处理支付宝授权结果
     */
    @SuppressLint("HandlerLeak")
    val mHandler: Handler = object : Handler() {
        // Runs on the looper of the thread that built the activity, so the auth result posted from
        // the worker thread is handled there.
        override fun handleMessage(msg: Message) {
            if (msg.what == SDK_AUTH_FLAG) {
                @Suppress("UNCHECKED_CAST")
                val authResult = AuthResult(msg.obj as Map<String?, String?>, true)
                // The binding request is sent only when the result status is "9000" and the result
                // code is "200". Any other pair shows a toast.
                if (TextUtils.equals(authResult.resultStatus, "9000") && TextUtils.equals(authResult.resultCode, "200")) {
                    getZfbInfo(authResult.userId, authResult.authCode)
                } else {
                    ToastUtil.showToast(this@UserInformationActivity, R.string.toast_text_5)
                }
            }
        }
    }

     /**
      * Receives the WeChat login started in getIsCardWx and forwards the openid and name to
      * getWxInfo for binding.
      */
     var authListener: UMAuthListener = object : UMAuthListener {
        override fun onStart(platform: SHARE_MEDIA) {}
        // Only WeChat results are handled. Other platforms are ignored.
        override fun onComplete(platform: SHARE_MEDIA, action: Int, data: Map<String, String>) {
         if (platform === SHARE_MEDIA.WEIXIN) {
             val s_openid = data["openid"].toString()
             val s_username = data["name"].toString()
             getWxInfo(s_username, s_openid)
         }
        }
         override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
          ToastUtil.showToast(this@UserInformationActivity, "失败" + t.toString())
         }

        override fun onCancel(platform: SHARE_MEDIA, action: Int) {
         ToastUtil.showToast(this@UserInformationActivity, "取消了")
         }
     }
     /**
      * Prefix from UserInfoObject, read once in initView to decide whether the bank list row is
      * shown.
      */
     var mobilePrefix: String? = null

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    override fun onNoShakeClick(v: View) {
        // Each branch either opens another screen or starts a flow that ends in a server request.
        // onRestart reloads the profile when the user comes back.
        when (v.id) {

            //点击头像
            R.id.niv_user_icon -> {
                // The CAMERA permission is requested before the camera/gallery chooser opens, even
                // when the user then picks the gallery.
                AndPermission.with(this).runtime().permission(Manifest.permission.CAMERA)
                        .onGranted {
                            showSelectUserIcon()
                        }
                        .onDenied(object : Action<List<String>> {
                            override fun onAction(data: List<String>?) {
                                showToast(getString(R.string.permissions_no))
                            }
                        })
                        .start()


            }
            //点击绑定手机
            R.id.ll_user_phone -> {
                startActivity(ChangePhoneActivity::class.java)
            }
            //点击设置昵称
            R.id.ll_user_nick_name -> {
                startActivity(UserSetNickNameActivity::class.java)
            }
            //点击设置性别
            R.id.ll_user_sex -> {
                // When a sex is already shown, the trimmed text goes to the next screen under
                // "parameter_user_sex". Otherwise that screen opens with no extra.
                if (tv_user_sex.text.toString().trim().isEmpty()) {
                    startActivity(UserSetSexActivity::class.java)
                } else {

                    startActivity(UserSetSexActivity::class.java, BundleUtils.createWith("parameter_user_sex", tv_user_sex.text.toString().trim()))

                }
            }
            //点击设置email
            R.id.ll_user_email -> {
                // Retargets this activity's own intent object at the email screen, so any extras
                // already on it travel along with "email".
                intent.setClass(this@UserInformationActivity, UserSetEmailActivity::class.java)
                intent.putExtra("email",tv_user_email.text.toString())
                startActivity(intent)
            }
            //点击设置地址
            R.id.ll_user_addr -> {
                //弹窗地址选择器
                if (TextUtils.isEmpty(addressString)) {
                    // "0" is the parent id used for the top level, which loads the provinces. When
                    // an address already exists, the click does nothing.
                    getOneAddress("0")
                }
            }
            //点击设置银行卡
            R.id.ll_bank_list -> {
                startActivity(BankListActivity::class.java)
            }
            //点击认证身份信息
            R.id.ll_user_id_card -> {
                // Status "0" opens the completed-verification screen. Every other value, null
                // included, opens IdCardActivity with stateString "0".
                if (realstateString.equals("0")) {
                    startActivity(IdCardCompleteActivity::class.java)
                } else {
                    intent.setClass(this@UserInformationActivity, IdCardActivity::class.java)
                    intent.putExtra("stateString", "0")
                    startActivity(intent)
                }
            }
            //银行卡
            R.id.ll_bank -> {
                // The three payout rows below check realstateString before acting.
                getIsCardBank()
            }
            //微信
            R.id.ll_wx -> {
                getIsCardWx()
            }
            //支付宝
            R.id.ll_ali -> {
                getIsCardzfb()
            }
            else -> {
            }
        }
    }

    /**
     * 从相机或相册选择头像
     */
    fun showSelectUserIcon() {
        // Both choices close the dialog before starting their activity, and the result comes back
        // through onActivityResult.
        val dialog = SelectUserIconDialog(this)
        dialog.listener = object : SelectUserIconDialog.HeaderClickedListener {
            override  fun onGallery() {
                dialog.dismiss()
                toGallery()
            }

            override  fun onCamera() {
                dialog.dismiss()
                toCamera()
            }
        }
        dialog.show()
    }

    /**
     * 如果有头像url 就下载头像
     */
    fun loadHeader() {
        // Picasso's get() downloads synchronously, so it runs on a new thread. Only the bitmap is
        // posted back to the UI thread, and an IOException is printed and leaves the view
        // unchanged.
        if (CheckedUtils.nonEmpty(UserInfoObject.userHeader)) {
            Thread(Runnable {
                try {
                    val bitmap = Picasso.get().load(UserInfoObject.userHeader).get()
                    runOnUiThread { niv_user_icon.setImageBitmap(bitmap) }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }).start()
        }
    }

    /**
     * 打开相机
     */
    fun toCamera() {
        // Nothing happens if no app can handle image capture.
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        //判断是否有相机应用
        if (captureIntent.resolveActivity(packageManager) != null) {
            //设置拍摄存放图片的uri

            val directory = Environment.getExternalStoragePublicDirectory("")
            // The current milliseconds make the name unique, with no separator before
            // "userheader.jpg". An example is "<public dir>/123456userheader.jpg".
            pathname = directory.path + "/" + System.currentTimeMillis() + "userheader.jpg"
            // Removes any file already at that path before the camera writes there.
            if (File(pathname).exists()) {
                File(pathname).delete()
            }
            // The camera app writes the full-size photo to this file URI, so on RESULT_OK the
            // image is read from pathname and not from the result intent.
            val imageUri = Uri.fromFile(File(pathname))
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
            startActivityForResult(captureIntent, HEADER_CAMERA)

        }

    }

    /**
     * 打开相册
     */
    fun toGallery() {

        // The picked image arrives as a content Uri in onActivityResult.
        val mIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(mIntent, HEADER_START_PICK)
    }

    /**
     * Reloads the whole profile and then the wallet. It runs from the base class and again on
     * every onRestart. The two requests are independent, and either reply may arrive first.
     */
    override fun loadData() {
        val req = PbquiReq()
        val client = RetrofitClient.getNetWorkApi()
        client.yaupbqui(ConvertToBody.convertToBody(req))
                .enqueue(object : MyCallBack<PbquiResp> {
                    @SuppressLint("SetTextI18n")
                    override fun onSelfRespone(call: Call<PbquiResp>, response: Response<PbquiResp>, body: PbquiResp) {
                        // A failed reply, or onSelfFailure, leaves the screen as it was.
                        if (body.isSuccess()) {
                            val data = body.toData()
                            if (!data.dataintegrity.isNullOrEmpty()) {
                                // The percentage may arrive as a decimal string and is cut to an
                                // integer. For example "87.5" becomes 87.5 as a double, then 87,
                                // so the bar is set to 87 and the label reads "<text1>  87%".
                                sb_user_auth.progress = data.dataintegrity!!.toDouble().toInt()
                                tv_tv_user_auth.text = getString(R.string.UserInformationActivity_text1) + "  " + data.dataintegrity!!.toDouble().toInt() + "%"
                            }
                            tv_username.text = data.useraccount
                            tv_user_phone.text = data.mobile
                            if (!data.headimage.isNullOrEmpty()) {
                                // The URL is file_root + headimage without its leading "/" + "?a="
                                // + the change counter. For example "/head/x.jpg" with counter 3
                                // gives file_root + "head/x.jpg?a=3". The counter and the disabled
                                // memory cache make a changed avatar load fresh.
                                Picasso.get().load(OSSUploadFileUtils.file_root + data.headimage!!.removePrefix("/") + "?a=" + getHeaderChangeNum())
                                        .centerCrop()
                                        .resize(200, 200)
                                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                                        .error(R.drawable.home_defaut_icon)
                                        .into(niv_user_icon)
                            }
                            if (!data.nickname.isNullOrEmpty()) {
                                tv_nick_name.text = data.nickname
                            }
                            // Identity and real name are copied into the shared UserInfoObject so
                            // other screens can read them.
                            if (!TextUtils.isEmpty(data.identity)) {
                                UserInfoObject.identity = data.identity.toString()
                            }
                            if (!TextUtils.isEmpty(data.realname)) {
                                UserInfoObject.getisBankName = data.realname.toString()
                            }

                            if (!TextUtils.isEmpty(data.bankNum)) {
                                tv_bank_number.text = String.format(getString(R.string.back_list_text_30), data.bankNum)
                            } else {
                                tv_bank_number.text = String.format(getString(R.string.back_list_text_30), "0")
                            }
                            // The gender string is used directly as an index into the select_sex
                            // array. For example "1" picks the array's second entry. "-1" and
                            // empty leave the label unchanged.
                            if (!data.gender.isNullOrEmpty() && data.gender != "-1") {
                                tv_user_sex.text = resources.getStringArray(R.array.select_sex)[Integer.parseInt(data.gender!!)]
                            }
                            if (!data.email.isNullOrEmpty()) {
                                tv_user_email.text = data.email
                            }
                            // The address is shown, and addressString is set, only when a province
                            // is present. A set addressString stops the row from opening the
                            // picker again.
                            if (!data.province.isNullOrEmpty()) {
                                tv_user_addr.text = data.province + data.city + data.region + data.town
                                addressString = data.province + data.city + data.region + data.town
                            }
                            // Stored for the payout handlers and the ID card row, which branch on
                            // "0", "1", "2" and "3".
                            realstateString = data.realstate
                            UserInfoObject.getisIdCard = data.realstate + ""
                            UserInfoObject.getisBankId = data.bankstate + ""
                            // The name stored under getisBankName is the real name only for status
                            // "1". Otherwise it is the sp_text_1 string, replacing any value set a
                            // few lines above.
                            if (realstateString.equals("1")) UserInfoObject.getisBankName = data.realname + ""
                            else
                            UserInfoObject.getisBankName = getString(R.string.sp_text_1)
                            // realstate must be non-null here because of the !!. The label chosen
                            // below covers only the four known statuses, and any other value keeps
                            // the previous text.
                            UserInfoObject.getisIdCard = data.realstate!!
                            if (data.realstate.equals("0")) {
                                tv_user_id_card.text = getString(R.string.user_text_1)
                            } else if (data.realstate.equals("2")) {
                                tv_user_id_card.text = getString(R.string.user_text_3)

                            } else if (data.realstate.equals("1")) {
                                tv_user_id_card.text = getString(R.string.user_text_2)
                            } else if (data.realstate.equals("3")) {
                                tv_user_id_card.text = getString(R.string.user_text_20)
                            }

                        }
                    }

                    // Network failures are ignored here, and the screen keeps its previous values.
                    override fun onSelfFailure(t: Throwable) {
                    }


                })


        // 获取钱包信息.
        getMyPurseInfo()
    }

     /**
      * Verification status from the last profile reply. While it is null, each equals check below
      * is false, so the payout rows do nothing.
      */
     var realstateString: String? = null


    /**
     * Coming back from the nickname, sex, email, phone or card screens reloads everything, so the
     * edits made there show up.
     */
    override fun onRestart() {
        super.onRestart()

        loadData()
    }

    /**
     * Keeps the camera target path if the activity is destroyed while the camera app is in front.
     * onActivityResult needs it to find the photo.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("pathname", pathname)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        pathname = savedInstanceState.getString("pathname")
    }

    /**
     * Both branches show the local image at once and then upload it. A cancelled pick or capture
     * changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == HEADER_CAMERA) {//相机回调
            if (resultCode == Activity.RESULT_OK) {
                // For the camera case, pathname is the file chosen in toCamera, restored if the
                // activity was recreated in the meantime.
                Picasso.get().load(File(pathname))
                        .into(niv_user_icon)
                upLoadImg()
            }
        } else if (requestCode == HEADER_START_PICK) {//相册回调
            if (resultCode == Activity.RESULT_OK) {
                // Turns the gallery's content Uri into a filesystem path for the upload. The
                // result intent must carry data because of the !!.
                pathname = RealPathFromUriUtils.getRealPathFromUri(this, data!!.data)
                Picasso.get().load(File(pathname))
                        .into(niv_user_icon)
                upLoadImg()
            }
        }
    }

    /**
     * Uploads the file at pathname with "head" as the first argument and the MD5 of the user id
     * plus ".jpg" as the object name. Each upload for a user reuses the same name. On success the
     * relative path is saved through modifyHeader.
     */
    private fun upLoadImg() {
        OSSUploadFileUtils.upLoadFile("head", pathname, EncryptionUtils.md5(UserInfoObject.userId) + ".jpg", object : OSSUploadFileUtils.UploadImageListener {
            override fun uploadSuccess(url: String?, relativePath: String) {
                modifyHeader(relativePath)
            }

            override fun uploadFailed() {
                showToast(getString(R.string.common_msg_ossFail))
            }
        })
    }


    /**
     * modify head image url.
     * @param url
     */
    fun modifyHeader(url: String) {
        // Saves the uploaded image's relative path through the shared profile-update call.
        // minetype 1 selects the avatar update, while changeAddress uses 5 on the same endpoint.
        val req = PbmuiReq()
        req.headimage = url
        req.minetype = 1
        val client = RetrofitClient.getNetWorkApi()
        client.yauPbmui(ConvertToBody.convertToBody(req)).enqueue(object : MyCallBack<PbmuiResp> {
            override fun onSelfRespone(call: Call<PbmuiResp>, response: Response<PbmuiResp>, body: PbmuiResp) {
                // The reload is only enqueued here, and the counter below is bumped right away,
                // before the response arrives. The rebuilt header URL therefore already carries
                // the new counter. This runs whether or not body.isSuccess() is true.
                loadData()
                setHeaderChangeNum(getHeaderChangeNum() + 1)
            }

            override fun onSelfFailure(t: Throwable) {
            }

        })
    }

    /*—————————————————地址选择方法——————————————————*/

    override fun onAddressSelected(province: Province?, city: City?, county: County?, street: Street?) {
        // Only province is required; city, county and street may be null. A level left out of
        // this selection is cleared, so no earlier name appears in addressString.
        dialogB!!.dismiss()
        // The province is required because of the !!. An empty province name keeps the previous
        // provinceString, while the lower levels are always replaced.
        if (!TextUtils.isEmpty(province!!.name)) {
            this.provinceString = province.name
        }
        this.cityString = if (city != null && !TextUtils.isEmpty(city.name)) city.name else ""
        this.countyString = if (county != null && !TextUtils.isEmpty(county.name)) county.name else ""
        this.streetString = if (street != null && !TextUtils.isEmpty(street.name)) street.name else ""
        // The text is built from the local fields and shown only after changeAddress gets a
        // successful server reply.
        changeAddress(province, city, county, street)
    }

    /**
     * Loads the cities whose parent is the chosen province. On an error reply the message is shown
     * and an empty list is still pushed, which clears the city column.
     */
    override fun onProvinceSelected(province: Province?) {
        val req = MktPbarencReq()
        req.parentId = province!!.id.toString()
        req.countryCode = UserInfoObject.addressCodeTwo.replace("+", "")
        val client = RetrofitClient.getNetWorkApi()
        client.getMktPbarenc(ConvertToBody.convertToBody(req)).enqueue(object : MyCallBack<MktPbarencResp> {
            override fun onSelfRespone(call: Call<MktPbarencResp>, response: Response<MktPbarencResp>, body: MktPbarencResp) {
                // Each result row maps to the picker model: id to id, parentId to the province
                // link, and localName to the displayed name.
                val cityList = ArrayList<City>()
                if (body.isSuccess()) {
                    for (items in body.toData()) {
                        var city = City()
                        city.province_id = items.parentId
                        city.id = items.id
                        city.name = items.localName
                        cityList.add(city)

                    }
                } else {
                    showToast(body.msg)
                }
                // Runs after both branches, so the picker always gets a list for this level.
                dialogB!!.selector.setCities(cityList)
            }

            override fun onSelfFailure(t: Throwable) {
            }
        })
    }

    /**
     * Same lookup one level down: counties whose parent is the chosen city, with an empty list on
     * an error reply.
     */
    override fun onCitySelected(city: City?) {
        val req = MktPbarencReq()
        req.parentId = city!!.id.toString()
        req.countryCode = UserInfoObject.addressCodeTwo.replace("+", "")
        val client = RetrofitClient.getNetWorkApi()
        client.getMktPbarenc(ConvertToBody.convertToBody(req)).enqueue(object : MyCallBack<MktPbarencResp> {
            override fun onSelfRespone(call: Call<MktPbarencResp>, response: Response<MktPbarencResp>, body: MktPbarencResp) {
                val countyList = ArrayList<County>()
                if (body.isSuccess()) {
                    for (items in body.toData()) {
                        var county = County()
                        county.city_id = items.parentId
                        county.id = items.id
                        county.name = items.localName
                        countyList.add(county)
                    }
                } else {
                    showToast(body.msg)
                }
                // The county list is handed to the selector's setCountries method.
                dialogB!!.selector.setCountries(countyList)
            }

            override fun onSelfFailure(t: Throwable) {
            }
        })
    }

    /**
     * Last level of the cascade: streets whose parent is the chosen county, mapped in the same
     * way.
     */
    override fun onCountySelected(county: County?) {
        val req = MktPbarencReq()
        req.parentId = county!!.id.toString()
        req.countryCode = UserInfoObject.addressCodeTwo.replace("+", "")
        val client = RetrofitClient.getNetWorkApi()
        client.getMktPbarenc(ConvertToBody.convertToBody(req)).enqueue(object : MyCallBack<MktPbarencResp> {
            override fun onSelfRespone(call: Call<MktPbarencResp>, response: Response<MktPbarencResp>, body: MktPbarencResp) {

                val streetList = ArrayList<Street>()
                if (body.isSuccess()) {
                    for (items in body.toData()) {
                        var street = Street()
                        street.id = items.id
                        street.county_id = items.parentId
                        street.name = items.localName
                        streetList.add(street)
                    }
                } else {
                    showToast(body.msg)
                }

                // After the streets are set, the dialog reports the finished choice through
                // onAddressSelected.
                dialogB!!.selector.setStreets(streetList)
            }

            override fun onSelfFailure(t: Throwable) {
            }
        })
    }

    /**
     * Starts the picker with the entries under parentId, called with "0" from the address row. The
     * dialog is shown only when the lookup succeeds, and the province list is always replaced,
     * even with an empty one.
     */
    fun getOneAddress(parentId: String) {
        // Created once and then reused, so a reopened picker keeps this activity as its listener.
        if (dialogB == null) {
            dialogB = BottomSelectorDialog(this)
            dialogB!!.setOnAddressSelectedListener(this)
        }
        val req = MktPbarencReq()
        req.parentId = parentId
        req.countryCode = UserInfoObject.addressCodeTwo.replace("+", "")
        val client = RetrofitClient.getNetWorkApi()
        client.getMktPbarenc(ConvertToBody.convertToBody(req)).enqueue(object : MyCallBack<MktPbarencResp> {
            override fun onSelfRespone(call: Call<MktPbarencResp>, response: Response<MktPbarencResp>, body: MktPbarencResp) {
                val provinceList = ArrayList<Province>()
                if (body.isSuccess()) {
                    for (items in body.toData()) {
                        var province = Province()
                        province.id = items.id
                        province.parentId = items.parentId
                        province.name = items.localName
                        provinceList.add(province)
                    }
                    dialogB!!.show()
                } else {
                    showToast(body.msg)
                }
                dialogB!!.selector.setProvinces(provinceList)
            }

            override fun onSelfFailure(t: Throwable) {
            }
        })
    }

    /**
     * 修改地址
     */
     fun changeAddress(province: Province?, city: City?, county: County?, street: Street?) {

        // Sends the chosen levels as names and ids with minetype 5. A null city or county is left
        // out, and a street is sent only when it has a name.
        val req = PbmuiReq()
        req.minetype = 5
        req.province = province!!.name
        req.provincekey = province.id.toString()
        if (city != null) {
            req.city = city.name
            req.citykey = city.id.toString()
        }
        if (county != null) {
            req.region = county.name
            req.regionkey = county.id.toString()
        }
        if (street != null && !TextUtils.isEmpty(street.name)) {
            req.town = street.name
            req.townkey = street.id.toString()
        }

        val client = RetrofitClient.getNetWorkApi()
        client.yauPbmui(ConvertToBody.convertToBody(req)).enqueue(object : MyCallBack<PbmuiResp> {
            override fun onSelfRespone(call: Call<PbmuiResp>, response: Response<PbmuiResp>, body: PbmuiResp) {
                // Only a successful reply updates the displayed address. On failure the server
                // message is shown and the old text stays.
                if (body.isSuccess()) {
                    addressString = provinceString + cityString + countyString + streetString
                    tv_user_addr.text = addressString
                } else {
                    showToast(body.msg)
                }
            }

            override fun onSelfFailure(t: Throwable) {
            }
        })

    }


    /**
     * 我的钱包信息初始化,获取账户信息
     */
    fun getMyPurseInfo() {
        // Fetches the wallet and refreshes the three payout rows. The bind and unbind calls all
        // end by calling this again.
        val model = MyPurseModel()
        val client = RetrofitClient.getNetWorkApi()
        client.yauPbqum(ConvertToBody.convertToBody(model)).enqueue(object : MyCallBack<MyPurseResp> {
            @SuppressLint("SetTextI18n")
            override fun onSelfRespone(call: Call<MyPurseResp>, response: Response<MyPurseResp>, body: MyPurseResp) {
                if (body.isSuccess()) {
                    myPurseBeans = body.toData()
                    if (!TextUtils.isEmpty(myPurseBeans!!.bankno)) {
                        // Shows the last four characters of the card number, so bankno needs at
                        // least four. For example "1234567890123456" gives "3456" and the row
                        // reads "<bankname>(3456)".
                        var bankStr = myPurseBeans!!.bankno?.substring(myPurseBeans!!.bankno!!.length - 4, myPurseBeans!!.bankno!!.length)
                        tv_wy.text = myPurseBeans!!.bankname + "(" + bankStr + ")"
                    } else tv_wy.text = getString(R.string.my_purse_text_51)
                    // WeChat is shown as bound with its nickname in brackets only when wxNickName
                    // is non-empty.
                    if (!TextUtils.isEmpty(myPurseBeans!!.wxNickName)) {
                        tv_wx.text = getString(R.string.my_purse_text_49).toString() + "(" + myPurseBeans!!.wxNickName + ")"
                    } else
                        tv_wx.text = getString(R.string.my_purse_text_5)
                    // Alipay is shown with its number in brackets when zfbNumber is non-empty.
                    // Otherwise the row gets the same unbound text as the bank row.
                    if (!TextUtils.isEmpty(myPurseBeans!!.zfbNumber)) {
                        tv_ali.text = getString(R.string.my_purse_text_10).toString() + "(" + myPurseBeans!!.zfbNumber + ")"
                    } else
                        tv_ali.text = getString(R.string.my_purse_text_51)

                }
            }

            override fun onSelfFailure(t: Throwable) {
            }
        })
    }

    /**
     * 判断是否实名和是否有银行卡
     */
    fun getIsCardBank() {
        // Statuses "0" and "1" continue to the card flow, while "2" and "3" show the
        // verify-identity dialog. Any other value does nothing. myPurseBeans must already be
        // loaded because of the !!.
        if (realstateString.equals("1") || realstateString.equals("0")) {
            // With a card on file, the dialog passes the card number and bank name and answers
            // "add" or "delete". Without one, BankAddActivity opens with stateString "0".
            if (myPurseBeans!!.bankname != null && myPurseBeans!!.bankname!!.length > 0) {
                EditSystemDialogFragmentHelper.showBankDialog(supportFragmentManager, object : IDialogResultListener<String> {
                    override fun onDataResult(result: String) {

                        // "add" opens BankAddActivity with stateString "1", while the no-card path
                        // below uses "0".
                        if (result == "add") {

                            //添加
                            val intent = Intent()
                            intent.setClass(this@UserInformationActivity, BankAddActivity::class.java)
                            intent.putExtra("stateString", "1")
                            startActivity(intent)


                        } else if (result == "delete") {
                            //点击删除
                            AddMyBank()
                        }

                    }

                }, true, myPurseBeans!!.bankno, myPurseBeans!!.bankname)
            } else {
                val intent = Intent()
                intent.setClass(this@UserInformationActivity, BankAddActivity::class.java)
                intent.putExtra("stateString", "0")
                startActivity(intent)
            }
        } else if (realstateString.equals("3") || realstateString.equals("2")) {
            getShowIdCardDialog()
        }
    }

    /**
     * 解绑银行卡
     */
    fun AddMyBank() {
        // Sends status "1" on the wallet's bank endpoint and refreshes the wallet after a
        // successful reply. A failure is silent.
        val model = MyPurseModel()
        model.status = "1"
        val client = RetrofitClient.getNetWorkApi()
        client.yauPbmbs(ConvertToBody.convertToBody(model)).enqueue(object : MyCallBack<MyPurseResp> {
            @SuppressLint("SetTextI18n")
            override fun onSelfRespone(call: Call<MyPurseResp>, response: Response<MyPurseResp>, body: MyPurseResp) {
                if (body.isSuccess()) {
                    getMyPurseInfo()
                }
            }

            override fun onSelfFailure(t: Throwable) {
            }
        })
    }

    /**
     * 判断是否实名和是否有支付宝
     */
    fun getIsCardzfb() {
        // Same status gate as the bank flow. A null zfbNumber opens the manual-entry screen with
        // the wallet nickname, an empty one starts Alipay auth directly, and a non-empty one shows
        // the dialog.
        if (realstateString.equals("1") || realstateString.equals("0")) {
            if (myPurseBeans!!.zfbNumber != null) {
                if (myPurseBeans!!.zfbNumber!!.length > 0) {
                    EditSystemDialogFragmentHelper.showZfbDialog(supportFragmentManager, object : IDialogResultListener<String> {
                        override fun onDataResult(result: String) {
                            if (result == "delete") {
                                //点击删除支付宝

                                getZfbInfo("", "")

                            } else if (result == "add") {
                                //点击修改支付宝
                                getAutoInfoMessage()

                            }

                        }
                    }, true, myPurseBeans!!.zfbNumber)

                } else {
                    // The account field exists but is empty, so authorization starts straight
                    // away.
                    getAutoInfoMessage()
                }
            } else {
                val intent = Intent(this, AddZfbNumberActivity::class.java)
                intent.putExtra("name", myPurseBeans!!.nickname)
                startActivity(intent)
            }
        } else if (realstateString.equals("3") || realstateString.equals("2")) {
            getShowIdCardDialog()
        }
    }

    /**
     * Binds an Alipay account with paytype "2" and refreshes the wallet after a successful reply.
     * The delete action in getIsCardzfb calls it with two empty strings.
     */
    private fun getZfbInfo(zfbUserId: String, authCode: String) {
        val model = MyPurseModel()

        model.zfbUserId = zfbUserId
        model.authCode = authCode
        // paytype "2" goes with the Alipay fields here, and getWxInfo sends paytype "1" on the
        // same endpoint.
        model.paytype = "2"
        val client = RetrofitClient.getNetWorkApi()
        client.getYauPbuum(ConvertToBody.convertToBody(model))
                .enqueue(object : MyCallBack<MyPurseResp> {
                    @SuppressLint("SetTextI18n")
                    override fun onSelfRespone(call: Call<MyPurseResp>, response: Response<MyPurseResp>, body: MyPurseResp) {
                        if (body.isSuccess()) {
                            getMyPurseInfo()
                        }
                    }

                    override fun onSelfFailure(t: Throwable) {
                    }
                })
    }

    /**
     * The WeChat check comes first. Without WeChat installed only a toast shows, whatever the
     * verification status.
     */
    fun getIsCardWx() {

        if (umShareAPI!!.isInstall(this@UserInformationActivity, SHARE_MEDIA.WEIXIN)) {
            if (realstateString.equals("1") || realstateString.equals("0")) {
                if (myPurseBeans!!.wxNickName != null && myPurseBeans!!.wxNickName!!.length > 0) {
                    EditSystemDialogFragmentHelper.showWXDialog(supportFragmentManager, object : IDialogResultListener<String> {
                        override fun onDataResult(it: String) {
                            if (it == "delete") {
                                //点击删除微信
                                getWxInfo("", "")

                            } else if (it == "add") {
                                //点击修改微信
                                umShareAPI!!.getPlatformInfo(this@UserInformationActivity, SHARE_MEDIA.WEIXIN, authListener)
                            }

                        }
                    }, true, myPurseBeans!!.wxNickName)

                } else {
                    // No nickname on file, so the WeChat login starts directly, and authListener
                    // completes the binding.
                    umShareAPI!!.getPlatformInfo(this@UserInformationActivity, SHARE_MEDIA.WEIXIN, authListener)
                }
            } else if (realstateString.equals("3") || realstateString.equals("2")) {
                getShowIdCardDialog()
            }
        } else {
            ToastUtil.showToast(this@UserInformationActivity, R.string.my_purse_text_6)
        }
    }

    /**
     * Sends the WeChat nickname and openid with paytype "1" and refreshes the wallet after a
     * successful reply. The delete action sends two empty strings.
     */
    private fun getWxInfo(name: String, openId: String) {
        val model = MyPurseModel()
        model.wxnickname = name
        model.wxopenid = openId
        model.paytype = "1"
        val client = RetrofitClient.getNetWorkApi()
        client.getYauPbuum(ConvertToBody.convertToBody(model))
                .enqueue(object : MyCallBack<MyPurseResp> {
                    @SuppressLint("SetTextI18n")
                    override fun onSelfRespone(call: Call<MyPurseResp>, response: Response<MyPurseResp>, body: MyPurseResp) {
                        if (body.isSuccess()) {
                            getMyPurseInfo()
                        }
                    }

                    override fun onSelfFailure(t: Throwable) {
                    }
                })
    }

    /**
     * Asks the server for the Alipay auth string, then runs AuthTask.authV2 on a new thread. The
     * result map is handed to mHandler through a Message.
     */
    private fun getAutoInfoMessage() {
        val model = MyPurseModel()
        val client = RetrofitClient.getNetWorkApi()
        client.getYauPbqac(ConvertToBody.convertToBody(model))
                .enqueue(object : MyCallBack<MyPurseResp> {
                    override fun onSelfRespone(call: Call<MyPurseResp>, response: Response<MyPurseResp>, body: MyPurseResp) {
                        if (body.isSuccess()) {
                            // authInfo may be null if the reply has no data, and it is still
                            // passed to authV2.
                            val authInfo = body.toData()?.authInfo
                            // 支付宝授权在子线程执行, 结果交给 mHandler 处理
                            Thread(Runnable {
                                val result = AuthTask(this@UserInformationActivity).authV2(authInfo, true)
                                val msg = Message()
                                msg.what = SDK_AUTH_FLAG
                                msg.obj = result
                                // msg.obj carries the map returned by authV2, which handleMessage
                                // casts back to a Map before building the AuthResult.
                                mHandler.sendMessage(msg)
                            }).start()
                        } else {
                            showToast(body.msg)
                        }
                    }

                    override fun onSelfFailure(t: Throwable) {
                    }
                })
    }

    /**
     * Shown when the verification status is "2" or "3". Only a "yes" answer opens IdCardActivity
     * with stateString "0", and any other answer just closes the dialog.
     */
    private fun getShowIdCardDialog() {
        EditSystemDialogFragmentHelper.showNoIdCardDialog(supportFragmentManager, object : IDialogResultListener<String> {
            override fun onDataResult(it: String) {
                if (it == "yes") {
                    val intent = Intent()
                    intent.setClass(this@UserInformationActivity, IdCardActivity::class.java)
                    intent.putExtra("stateString", "0")
                    startActivity(intent)
                }
            }
        }, true)
    }

}
