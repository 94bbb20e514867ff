/*
 * Lets the user rate a shop with one to five stars, write a text review and send it to the server.
 * initView works out which shop is meant, either from a serialized store item or from separate
 * merchant, shop and stream-number extras, and loads the shop icon to match. It also sets the
 * activity as the click listener on the five star views and wires the publish action. Star clicks
 * reach onNoShakeClick, which updates scoreMark and the star images. commitToService checks the
 * score and the trimmed text, builds a ShopPbfplReq whose fields depend on which extras arrived,
 * and on a successful reply closes the screen and posts a BillsItemChangeSatusEvent.
 */
package org.fc.yunpay.user.ui.activity

import android.text.Editable
import android.view.View
import com.basiclib.base.BaseActivity
import com.basiclib.extension.showToast
import com.basiclib.listener.TextWatcherAfter
import com.basiclib.utils.EncryptionUtils
import com.common.extension.setLeftImageOnclick
import com.common.extension.setRedRightText
import com.common.extension.setTitleText
import com.mirinix.common.UserInfoObject
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.activity_comment.*
import org.fc.yunpay.user.R
import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.ShopPbfplReq
import org.fc.yunpay.user.net.model.ShopPbfplResp
import org.fc.yunpay.user.net.model.ShopPbsouResp
import org.fc.yunpay.user.threePart.ali_oss.OSSUploadFileUtils
import org.fc.yunpay.user.threePart.eventbus.BillsItemChangeSatusEvent
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response

class CommentActivity : BaseActivity() {

    var merchantId: String? = null
    var shopId: String? = null
    var streamno: String? = null

    /**
     * When non-null, this item picks the icon-loading branch in initView and the request fields in
     * commitToService, where commitsource becomes "0".
     */
    var storeItem: ShopPbsouResp.Data.StoreItem? = null
    /**
     * Starts at "5", so publishing without tapping any star sends a score of 5.
     */
    var scoreMark = "5"

    override fun getLayoutId(): Int {
        return R.layout.activity_comment
    }

    override fun initView() {
        // The extra is cast only when present, because casting null to the non-null StoreItem type
        // would throw.
        if (intent.getSerializableExtra("parameter_store_item") != null) {
            storeItem =
                    intent.getSerializableExtra("parameter_store_item") as ShopPbsouResp.Data.StoreItem
        }

        merchantId = intent.getStringExtra("parameter_merchant_id")
        shopId = intent.getStringExtra("parameter_bill_shop_id")
        streamno = intent.getStringExtra("parameter_bill_stream_no")

        if(storeItem != null) {
            Picasso.get().let {
                val photo_url = storeItem!!.img
                //加载店铺图标
                val request = if (!photo_url.isNullOrEmpty()) {
                    // Absolute http or https URLs load as they are. Relative paths lose one
                    // leading slash and are appended to the OSS root, so "/logo/a.png" becomes
                    // file_root + "logo/a.png".
                    if (photo_url!!.startsWith("http")) {
                        it.load(photo_url)
                    } else {
                        it.load(OSSUploadFileUtils.file_root + photo_url.removePrefix("/"))
                    }
                } else {
                    //加载默认
                    it.load(OSSUploadFileUtils.file_root)
                }

                request.into(niv_merchant_icon)
            }
        } else {
            // Without a store item, the icon URL comes from the MD5 of the merchant id, as
            // file_root + "shop/" + hash + ".jpg", resized to 400 by 400. A null id falls back to
            // an empty string so md5 never gets null, and a failed load shows the default store
            // drawable.
            Picasso
                    .get()
                    .load(OSSUploadFileUtils.file_root + "shop/" + EncryptionUtils.md5(merchantId ?: "") + ".jpg")
                    .centerCrop().resize(400, 400).error(R.drawable.business_store_default)
                    .into(niv_merchant_icon)
        }

        setLeftImageOnclick {
            finish()
        }

        setTitleText(R.string.page_title_Comment)
        setRedRightText(
            resources.getString(R.string.text_label_publish)
        ) { commitToService() }

        cb_1.setOnClickListener(this)

        cb_2.setOnClickListener(this)

        cb_3.setOnClickListener(this)

        cb_4.setOnClickListener(this)

        cb_5.setOnClickListener(this)

        // The counter shows the raw length against 100, for example "42/100". It counts untrimmed
        // text, while commitToService checks the length after trimming.
        et_input.addTextChangedListener(object : TextWatcherAfter() {
            override fun afterTextChanged(s: Editable?) {

                val str = s.toString()
                tv_input_limit.text = "${str.length}/100"

            }
        })
    }

    private fun commitToService() {
        if (scoreMark.isNullOrEmpty()) {
            showToast(getString(R.string.CommentActivity_toast1))
            return
        }

        // The text is trimmed before the checks, so input of only whitespace counts as empty. A
        // 100-character body padded with spaces still passes the limit below.
        var content: String = et_input.text.toString()

        content = content.trim()

        if (content.isEmpty()) {
            showToast(getString(R.string.toastEmptyHint))
            return
        }

        if (content.length > 100) {
            showToast(getString(R.string.CommentActivity_text3))
            return
        }
        // The request needs score and content on both paths. Only the shop-identity fields differ
        // between the two paths.
        var req = ShopPbfplReq()

        req.score = scoreMark
        req.content = content

        // On the store-item path no stream number is sent and commitsource is "0". On the bill
        // path, which uses the three intent extras, streamno is included and commitsource is "1".
        if (storeItem != null) {
            req.shopid = storeItem?.shopid
            req.merchantid = storeItem?.merchantid

            req.commitsource = "0"

        } else {
            req.merchantid = merchantId
            req.shopid = shopId
            req.streamno = streamno
            req.commitsource = "1"
        }


        // Nickname and avatar URL are copied only when non-empty; otherwise these request fields
        // stay at whatever ShopPbfplReq defaults to.
        if (!UserInfoObject.nickName.isNullOrEmpty()) {
            req.nickname = UserInfoObject.nickName

        }

        if (!UserInfoObject.userHeaderUrl.isNullOrEmpty()) {
            req.headimg = UserInfoObject.userHeaderUrl
        }

        RetrofitClient.getNetWorkApi().shopPbfpl(ConvertToBody.convertToBody(req))
            .enqueue(object : MyCallBack<ShopPbfplResp> {
                override fun onSelfRespone(
                    call: Call<ShopPbfplResp>,
                    response: Response<ShopPbfplResp>,
                    body: ShopPbfplResp
                ) {

                    // The server message is toasted on success and on failure alike. Only on
                    // success does the screen close and the event go out, so subscribers can react
                    // to the new comment.
                    showToast(body.msg)
                    if (body.isSuccess()) {
                        finish()
                        EventBus
                            .getDefault()
                            .post(BillsItemChangeSatusEvent())
                    }
                }

                override fun onSelfFailure(t: Throwable) {
                }
            })
    }

    override fun loadData() {

    }

    /**
     * Each branch sets scoreMark to its star number and marks that star and every star before it
     * as checked, with the rest unchecked. For example, cb_3 gives "3", with stars 1 to 3 checked
     * and 4 to 5 unchecked, plus the matching satisfaction label.
     */
    override fun onNoShakeClick(v: View) {
        when (v.id) {
            R.id.cb_1 -> {
                scoreMark = "1"
                cb_1.setImageResource(R.drawable.star_checked)
                cb_2.setImageResource(R.drawable.star_unchecked)
                cb_3.setImageResource(R.drawable.star_unchecked)
                cb_4.setImageResource(R.drawable.star_unchecked)
                cb_5.setImageResource(R.drawable.star_unchecked)
                tv_satisfaction.text = getString(R.string.satisfaction_1)
            }
            R.id.cb_2 -> {
                scoreMark = "2"
                cb_1.setImageResource(R.drawable.star_checked)
                cb_2.setImageResource(R.drawable.star_checked)
                cb_3.setImageResource(R.drawable.star_unchecked)
                cb_4.setImageResource(R.drawable.star_unchecked)
                cb_5.setImageResource(R.drawable.star_unchecked)
                tv_satisfaction.text = getString(R.string.satisfaction_2)
            }
            R.id.cb_3 -> {
                scoreMark = "3"
                cb_1.setImageResource(R.drawable.star_checked)
                cb_2.setImageResource(R.drawable.star_checked)
                cb_3.setImageResource(R.drawable.star_checked)
                cb_4.setImageResource(R.drawable.star_unchecked)
                cb_5.setImageResource(R.drawable.star_unchecked)
                tv_satisfaction.text = getString(R.string.satisfaction_3)
            }
            R.id.cb_4 -> {
                scoreMark = "4"
                cb_1.setImageResource(R.drawable.star_checked)
                cb_2.setImageResource(R.drawable.star_checked)
                cb_3.setImageResource(R.drawable.star_checked)
                cb_4.setImageResource(R.drawable.star_checked)
                cb_5.setImageResource(R.drawable.star_unchecked)
                tv_satisfaction.text = getString(R.string.satisfaction_4)
            }
            R.id.cb_5 -> {
                scoreMark = "5"
                cb_1.setImageResource(R.drawable.star_checked)
                cb_2.setImageResource(R.drawable.star_checked)
                cb_3.setImageResource(R.drawable.star_checked)
                cb_4.setImageResource(R.drawable.star_checked)
                cb_5.setImageResource(R.drawable.star_checked)
                tv_satisfaction.text = getString(R.string.satisfaction_5)
            }
        }

    }
}
