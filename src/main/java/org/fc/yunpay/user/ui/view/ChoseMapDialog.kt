/*
 * Bottom-anchored sheet that hands a destination to an installed map app. The Google row builds a
 * geo URI from lat, lng and storeName, and the Baidu row builds a baidumap navigation URI from
 * queryAddress. Both rows read these fields at click time, so the caller sets them before a row is
 * tapped. Each row first checks that the app's package is installed. If it is missing, the row
 * shows a toast and dismisses without calling the listener. Otherwise it starts the app, stores
 * the choice in selectType and calls frDialogBtnListener.onConfirm, leaving the dialog open.
 */
package org.fc.yunpay.user.ui.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.widget.TextView
import com.basiclib.extension.showToast
import com.basiclib.listener.FRDialogBtnListener
import com.basiclib.utils.LibAppUtils
import net.sourceforge.UI.view.FullScreenDialog
import org.fc.yunpay.user.R
import org.fc.yunpay.user.common.MyApplication

class ChoseMapDialog(context: Context) : FullScreenDialog(context) {
    companion object {
        //tencent
        const val GAODE = "tengxun"
        //baidu
        const val BAIDU = "baidu"
    }

    init {
        this.contentGravity = Gravity.BOTTOM
    }

    var frDialogBtnListener: FRDialogBtnListener? = null
    //选择的地图app
    var selectType: String? = null
    //目的地经纬度
    var lat: String = ""
    var lng: String = ""
    //商家名称
    var storeName: String = ""
    //百度目的地文本
    var queryAddress:String?=null

    override fun initView() {
        //谷歌地图
        this.findViewById<TextView>(R.id.tv_google_map).setOnClickListener {
            //判断谷歌地图是否安装
            if (!LibAppUtils.isInstalled(MyApplication.mContext, "com.google.android.apps.maps")) {
                this.showToast( context.getString( R.string.ChoseMapDialog_google))
                dismiss()
                return@setOnClickListener
            }
            //方式:坐标点
            val locationUri = Uri.parse("geo:$lat,$lng?q=" + Uri.encode(storeName))
            val locationIntent = Intent(Intent.ACTION_VIEW, locationUri)
            // Pinning the package skips the app chooser, and the install check above means the
            // target exists.
            locationIntent.setPackage("com.google.android.apps.maps")
            ownerActivity.startActivity(locationIntent)
            selectType = GAODE
            frDialogBtnListener?.onConfirm(this)
        }
        //百度
        this.findViewById<TextView>(R.id.tv_baidu).setOnClickListener {
            if (!LibAppUtils.isInstalled(MyApplication.mContext, "com.baidu.BaiduMap")) {
                this.showToast("未安装百度地图")
                dismiss()
                return@setOnClickListener
            }
            val intent = Intent()
            // A null queryAddress is sent as an empty query.
            intent.data = Uri.parse("baidumap://map/navi?query=" + Uri.encode(queryAddress.orEmpty()) + "&src=andr.baidu.openAPIdemo")
            ownerActivity.startActivity(intent)
            selectType = BAIDU
            frDialogBtnListener?.onConfirm(this)
        }
        this.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
    }

    override fun getContentView(): Int = R.layout.dialog_chose_map

}
