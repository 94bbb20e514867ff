/*
 * Share-poster dialog that fills dialog_share_two from one poster item and the current user. It
 * loads the poster image and the user's circular avatar, shows the nickname or a fallback string,
 * and draws a QR code. The QR content is the item's extent when present, otherwise the share URL
 * with the user's invite code appended. The share rows only forward taps to the listener, which
 * the caller assigns.
 */
package org.fc.yunpay.user.ui.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.basiclib.utils.SWLog
import com.common.extension.headerChangeNum
import com.mirinix.common.UserInfoObject
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso

import net.sourceforge.UI.view.FullScreenDialog

import org.fc.yunpay.user.R
import org.fc.yunpay.user.beans.SharePosterBeans
import org.fc.yunpay.user.presenter.AppH5UrlConfig
import org.fc.yunpay.user.threePart.ali_oss.OSSUploadFileUtils
import org.fc.yunpay.user.utils.CircleTransform
import org.fc.yunpay.user.utils.zxing.CodeUtils

class ShareDialogTwo : FullScreenDialog {

    /**
     * Set by the constructor; initView dereferences it and its image with !!, so both must be
     * non-null when the view is built.
     */
    var listBean:SharePosterBeans.ListBean?=null


    lateinit var listener: ShareClickListener

    public interface ShareClickListener {
        fun onWeChat()
        fun onSave()
        fun onFaceBook()
        fun onWeChatCircle()
    }

    constructor(context: Context, listBean: SharePosterBeans.ListBean) : super(context) {
        contentGravity = Gravity.BOTTOM
        this.listBean = listBean
        SWLog.e(listBean.toString())
    }

    var string:String?=null

    override fun initView() {
        // One leading slash is removed from the image path before joining it to file_root, and the
        // headerChangeNum query makes the URL string change whenever that value does; NO_CACHE
        // skips the memory-cache lookup.
        Picasso.get()
            .load(OSSUploadFileUtils.file_root+ listBean!!.image!!.removePrefix("/")+"?a=$headerChangeNum")
            .placeholder(R.drawable.item_icon_bg_t)
            .error(R.drawable.item_icon_bg_t)
            .memoryPolicy(MemoryPolicy.NO_CACHE)
            .into(findViewById<ImageView>(R.id.imageView_iv))

        // NO_STORE on top of NO_CACHE also keeps the avatar bitmap out of Picasso's memory cache.
        Picasso.get()
            .load(OSSUploadFileUtils.file_root + UserInfoObject.userHeaderUrl)
            .placeholder(R.drawable.home_defaut_icon)
            .error(R.drawable.home_defaut_icon)
            .transform(CircleTransform())
            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
            .noFade()
            .into(findViewById<RoundedImageView>(R.id.niv_user_icon))
        if (!UserInfoObject.nickName.isNullOrEmpty()){
            findViewById<TextView>(R.id.tv_name).text = UserInfoObject.nickName
        }else{
            findViewById<TextView>(R.id.tv_name).text = context.getString(R.string.share_poster_text_10)
        }


    // A null or empty extent takes the fallback branch.
    if (!listBean!!.extent.isNullOrEmpty()){
        CodeUtils.createQRCode(findViewById<ImageView>(R.id.iv_qr_two),listBean!!.extent)
    }else{
        // With share URL U and invite code AB7 the QR encodes U?referrer=AB7; the code is inserted
        // without URL encoding.
        AppH5UrlConfig.loadShareUrl{
            CodeUtils.createQRCode(findViewById<ImageView>(R.id.iv_qr_two),"$it?referrer=${UserInfoObject.inviteCode}")
        }
    }



        findViewById<TextView>(R.id.tv_wechat).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_save).setOnClickListener {
            listener.onSave()
        }
        findViewById<TextView>(R.id.tv_facebook).setOnClickListener {
            listener.onFaceBook()
        }
        findViewById<TextView>(R.id.tv_wechat).setOnClickListener {
            listener.onWeChat()
        }
        findViewById<TextView>(R.id.tv_wechat_circle).setOnClickListener {
            listener.onWeChatCircle()
        }
    }

    override fun getContentView(): Int {
        return R.layout.dialog_share_two
    }
}
