/*
 * Supplies a ViewPager with one rounded, full-size image page for each entry in banners, and
 * routes a tap on a page according to the entry's type. instantiateItem builds each page, attaches
 * it to the container and returns the page view itself as the key. isViewFromObject matches that
 * key by equality, and destroyItem later removes the same view from the container. Taps act only
 * when UserInfoObject.isLogin is true; otherwise the login screen opens and the hosting activity
 * finishes.
 */
package org.fc.yunpay.user.ui.adapter

import android.app.Activity
import android.content.Intent
import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.basiclib.utils.BundleUtils
import com.basiclib.utils.DensityUtil
import com.hjq.toast.ToastUtils
import com.mirinix.common.UserInfoObject
import com.shehuan.niv.NiceImageView
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator

import org.fc.yunpay.user.R
import org.fc.yunpay.user.activityjava.LoginActivityJava
import org.fc.yunpay.user.activityjava.ShopDetailsActivity
import org.fc.yunpay.user.activityjava.ShopsDetailsActivity
import org.fc.yunpay.user.activityjava.webview.WebViewActivity
import org.fc.yunpay.user.common.MyApplication
import org.fc.yunpay.user.net.model.ShopPbsouResp
import org.fc.yunpay.user.net.model.SysPbadsResp
import org.fc.yunpay.user.threePart.ali_oss.OSSUploadFileUtils
import org.fc.yunpay.user.utils.IntentUtils

class BusinessBannerAdapter(var activity: Activity) : PagerAdapter() {

    /**
     * getCount reads this list live, so under PagerAdapter rules a caller that replaces or edits
     * it must call notifyDataSetChanged before the pager reflects the change.
     */
    var banners: MutableList<SysPbadsResp.Data> = mutableListOf()
    override fun getCount(): Int = banners.size


    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = NiceImageView(container.context)
        view.isCircle(false)//是否显示为圆形
        view.setCornerRadius(DensityUtil.dp2px(MyApplication.mContext, 4F))//设置圆角大小
        view.scaleType = ImageView.ScaleType.FIT_XY//缩放类型
        val picasso = Picasso.get()
        // Chooses the image source in three cases: an empty or null img loads
        // OSSUploadFileUtils.file_root alone, and a value starting with "http" loads as given.
        // Anything else is appended to file_root without its leading slash, so "/a/b.jpg" becomes
        // file_root + "a/b.jpg".
        val creator: RequestCreator = if (banners[position].img.isNullOrEmpty()) {
            picasso.load(OSSUploadFileUtils.file_root)
        } else {
            if (banners[position].img!!.startsWith("http")) {
                picasso.load(banners[position].img)
            } else {
                picasso.load(OSSUploadFileUtils.file_root + banners[position].img!!.removePrefix("/"))
            }
        }
        creator.error(R.drawable.business_banner_default)
            .into(view)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        container.addView(view)
        view.setOnClickListener(object : View.OnClickListener {
            // position is captured when the page is built, so the click reads whatever entry sits
            // at that index of banners at the moment of the tap.
            override fun onClick(v: View?) {
                val isLogin = UserInfoObject.isLogin!!
                if (isLogin) {
                    // Type "3" does nothing on a tap, and types other than "1" to "4" fall through
                    // every check and also do nothing.
                    if ("3" == banners[position].type) return
                    if ("2" == banners[position].type) {
                        val adValue = banners[position].adValue
                        // For type "2", adValue holds a merchant id and a shop id joined by a
                        // comma. Values shorter than three characters, or without a comma, show
                        // toast_text_1 instead of opening a shop.
                        if (adValue!!.length < 3) {
                            ToastUtils.show(activity.getString(R.string.toast_text_1))
                        } else {
                            if (adValue.contains(",")) {
                                val merchantid = adValue.substring(0, adValue.indexOf(","))
                                // Takes everything after the first comma: for "12,34" the slice
                                // from the comma is ",34", and dropping its first character gives
                                // "34", while merchantid above is "12".
                                val shopId = adValue.substring(adValue.indexOf(","), adValue.length).substring(1, adValue.substring(adValue.indexOf(","), adValue.length).length)
                                val intent = Intent(MyApplication.mContext, ShopsDetailsActivity::class.java)
                                val storeItem = ShopPbsouResp.Data.StoreItem()
                                storeItem.merchantid = merchantid
                                storeItem.shopid = shopId
                                intent.putExtras(BundleUtils.createWith("parameter_store_item", storeItem))
                                activity.startActivity(intent)
                            } else {
                                ToastUtils.show(MyApplication.mContext.getString(R.string.toast_text_1))
                            }

                        }
                        return
                    }
                    if ("1" == banners[position].type) {//H5网页
                        WebViewActivity.startActivity(activity, banners[position].title, banners[position].adValue, banners[position].expand)
                        return
                    }
                    if ("4" == banners[position].type) {//商铺
                        val intent = Intent(activity, ShopDetailsActivity::class.java)
                        // For type "4", the whole of adValue is the shop id, sent under the
                        // "shopId" extra.
                        intent.putExtra("shopId", banners[position].adValue);
                        activity.startActivity(intent)
                        return
                    }
                } else {
                    IntentUtils.gotoActivity(activity, LoginActivityJava::class.java)
                    activity.finish()
                }
            }
        })
        return view

    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View?)
    }

    override fun isViewFromObject(view: View, ob: Any): Boolean {
        return view == ob
    }

}
