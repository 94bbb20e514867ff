/*
 * Store share card: the caller fills the store fields, then initView loads three images and three
 * texts into the card. Each share row renders the ll_container view to a bitmap and hands it to
 * the listener. All three images follow one rule for choosing their URL and fall back to
 * store_details_default_bg when loading fails. Sharing, saving and any use of the bitmap are left
 * to the listener.
 */
package org.fc.yunpay.user.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.basiclib.utils.LibAppUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso

import net.sourceforge.UI.view.FullScreenDialog

import org.fc.yunpay.user.R
import org.fc.yunpay.user.threePart.ali_oss.OSSUploadFileUtils

class StoreShareDialog(context: Context): FullScreenDialog(context) {
    /**
     * These fields are read only inside initView, so values assigned after it runs never reach the
     * views.
     */
    var topBg:String? = null
    var storeIcon:String? = null
    var storeBanner:String? = null
    var storeDescription:String? = null
    var storeName:String? = null
    var storeAddress:String? = null
    lateinit var listener:ShareClickListener

    public interface ShareClickListener{
        fun onWeChat(bitmap: Bitmap)
        fun onWhatsApp(bitmap: Bitmap)
        fun onSave(bitmap: Bitmap)
        fun onFaceBook(bitmap: Bitmap)
    }

    init {
        contentGravity = Gravity.BOTTOM
    }

    override fun initView() {
        val llContainer = findViewById<LinearLayout>(R.id.ll_container)
        // The bitmap is taken at tap time, so it captures whatever images have finished loading by
        // then.
        findViewById<TextView>(R.id.tv_save).setOnClickListener {
            listener.onSave(LibAppUtils.viewToBitmap(llContainer))
        }
        findViewById<TextView>(R.id.tv_facebook).setOnClickListener {
            listener.onFaceBook(LibAppUtils.viewToBitmap(llContainer))
        }
        findViewById<TextView>(R.id.tv_wechat).setOnClickListener {
            listener.onWeChat(LibAppUtils.viewToBitmap(llContainer))
        }
        findViewById<TextView>(R.id.tv_whatsapp).setOnClickListener {
            listener.onWhatsApp(LibAppUtils.viewToBitmap(llContainer))
        }
        Picasso.get().apply {
            (topBg?.let {
                if (it.isNotEmpty()){
                    var url = if (it.startsWith("http")){
                        load(it)
                    }else{
                        load(OSSUploadFileUtils.file_root + it.removePrefix("/"))
                    }
                    url
                }else{
                    load(OSSUploadFileUtils.file_root)
                }
            } ?: load(OSSUploadFileUtils.file_root)).error(R.drawable.store_details_default_bg)
                .into(findViewById<RoundedImageView>(R.id.iv_top_bg))
            (storeIcon?.let {
                if (it.isNotEmpty()){
                    var url = if (it.startsWith("http")){
                        load(it)
                    }else{
                        load(OSSUploadFileUtils.file_root + it.removePrefix("/"))
                    }
                    url
                }else{
                    load(OSSUploadFileUtils.file_root)
                }
            } ?: load(OSSUploadFileUtils.file_root)).error(R.drawable.store_details_default_bg)
                .into(findViewById<ImageView>(R.id.iv_icon))
            (storeBanner?.let {
                if (it.isNotEmpty()){
                    var url = if (it.startsWith("http")){
                        load(it)
                    }else{
                        load(OSSUploadFileUtils.file_root + it.removePrefix("/"))
                    }
                    url
                }else{
                    load(OSSUploadFileUtils.file_root)
                }
            } ?: load(OSSUploadFileUtils.file_root)).error(R.drawable.store_details_default_bg)
                .into(findViewById<ImageView>(R.id.iv_banner))
        }
        // A null field leaves the TextView empty, since setText treats null as empty text.
        findViewById<TextView>(R.id.tv_name).text = storeName
        findViewById<TextView>(R.id.tv_address).text = storeAddress
        findViewById<TextView>(R.id.tv_description).text = storeDescription
    }

    override fun getContentView(): Int {
        return R.layout.dialog_store_share
    }
}
