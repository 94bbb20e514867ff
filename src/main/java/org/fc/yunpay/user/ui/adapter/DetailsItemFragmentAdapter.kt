/*
 * Binds each row of a detail list for a BaseQuickAdapter. Each row shows a formatted time, a name,
 * a signed amount with a unit, an optional round head image and an arrow. When a row has an order
 * number, tapping it toggles that row: expanding sends a request through RetrofitClient and, when
 * the reply arrives, showView fills extra text lines picked by detailtype and the row's dtype;
 * collapsing hides those lines. The fields detailtype, beforeUnit and afterUnit are set by the
 * owner of the adapter and are read when rows are bound or tapped. A tag stored on the item view
 * under R.id.iv_up_or_down links each reply to the expansion that asked for it, so a reply that
 * arrives after a collapse or a later expansion is dropped.
 */
package org.fc.yunpay.user.ui.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.basiclib.BasicLibComponant
import com.basiclib.extension.showToast
import com.basiclib.utils.SWLog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import org.fc.yunpay.user.R
import org.fc.yunpay.user.common.MyApplication
import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.AssetDetailItemResp
import org.fc.yunpay.user.net.model.YauPbqmdResp
import org.fc.yunpay.user.net.model.YauPbqsdReq
import org.fc.yunpay.user.utils.GlideImageUrl
import org.fc.yunpay.user.utils.StringUtils
import retrofit2.Call
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Rows are YauPbqmdResp.Data.DetailItem objects bound into item_details_fragment views. The
 * adapter keeps no per-row state of its own: expansion state lives in each click listener and in
 * the item view's tag.
 */
class DetailsItemFragmentAdapter : BaseQuickAdapter<YauPbqmdResp.Data.DetailItem, BaseViewHolder> {
    /**
     * Read only when a row is tapped and passed as a string. If it is still null, toString() gives
     * "null", which matches none of the branches in showView, so only the currency line is filled.
     */
    var detailtype: String? = null
    /**
     * Used as a prefix only when afterUnit is null or empty; otherwise it is ignored.
     */
    var beforeUnit: String? = null
    /**
     * When non-empty it takes precedence and is appended after the number, e.g. "+" + "12.50" +
     * "pts" gives "+12.50pts".
     */
    var afterUnit: String? = null
    /**
     * Overwritten on every convert call, so after a bind it holds the unsigned value of the last
     * row bound, not of any particular row.
     */
    var dvalue: String? = null

    /**
     * The layout must contain every view id used below, including the optional detail lines and
     * the arrow iv_up_or_down.
     */
    constructor() : super(R.layout.item_details_fragment)
    /**
     * Called for each row bind. item.dtime and item.dvalue must be non-null, or the !! throws.
     * dtime must also parse as a Long, or parseLong throws NumberFormatException.
     */
    override fun convert(helper: BaseViewHolder, item: YauPbqmdResp.Data.DetailItem) {
        // Keeps this holder from being handed to another item. That way its expanded lines, its
        // tag token and its listener's toggle state are not shown under a different row.
        helper.setIsRecyclable(false)
        // No locale or time zone is given, so the device defaults are used.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // The value is read as epoch milliseconds, because Date(long) takes milliseconds.
        val time = java.lang.Long.parseLong(item.dtime!!)
        helper.setText(R.id.tv_order_time, simpleDateFormat.format(Date(time)))
        helper.setText(R.id.tv_oder_name, item.dname)
        var priciperStr = ""
        // Only a leading "-" gives a minus sign. Every other value, including "0", is shown with
        // "+".
        if (item.dvalue!!.startsWith("-")) {
            priciperStr = "-"
        } else {
            priciperStr = "+"
        }
        // Strips one leading minus so the sign is not doubled, e.g. "-12.50" becomes "12.50" and
        // the row shows "-12.50" plus the unit.
        dvalue = item.dvalue!!.removePrefix("-")
        if (!afterUnit.isNullOrEmpty()) {
            helper.setText(R.id.tv_count, priciperStr +
                    "" + dvalue + afterUnit)
        } else {
            // With beforeUnit "$" and dvalue "-12.50" this shows "-$12.50". A null beforeUnit adds
            // nothing.
            helper.setText(R.id.tv_count, priciperStr + (beforeUnit ?: "") + dvalue)
        }

        // The colour follows only the computed sign, not the numeric value.
        if ("+" == priciperStr) {
            helper.setTextColor(R.id.tv_count, Color.parseColor("#19BF75"))
        } else {
            helper.setTextColor(R.id.tv_count, Color.parseColor("#ff171717"))
        }
        val headImage = helper.getView<RoundedImageView>(R.id.iv_image)
        // A load is started only for a non-empty URL. The same drawable is passed as both the
        // placeholder and the error image.
        if (!item.dheadimg.isNullOrEmpty()) {
            GlideImageUrl.UrlGetImageCircleCrop(MyApplication.mContext, R.drawable.home_defaut_icon,
                    R.drawable.home_defaut_icon, item.dheadimg, headImage)
        }
        // Rows without an order number get no listener, so they can never expand or send a detail
        // request.
        if (!item.dorderno.isNullOrEmpty()) {
            helper.setOnClickListener(R.id.ll_item, object : View.OnClickListener {
                // The toggle state belongs to this listener object: 0 means collapsed and 1 means
                // expanded. convert makes a new listener, starting at 0, on every bind.
                internal var typeInt = 0
                override fun onClick(v: View) {
                    if (typeInt == 0) {
                        typeInt = 1
                        helper.setImageResource(R.id.iv_up_or_down, R.drawable.item_up)
                        // A new Any() on each expansion is a unique token. showView captures it
                        // and compares it by identity when the reply arrives.
                        helper.itemView.setTag(R.id.iv_up_or_down, Any())
                        // A null or empty icon becomes "", so the later icon!! cannot throw and
                        // showView leaves req.icon unset. item.dtype and item.dorderno must be
                        // non-null here.
                        var icon = if (TextUtils.isEmpty(item.icon)) "" else item.icon
                        showView(detailtype.toString(), item.dtype!!, icon!!, item.dorderno!!, helper, item)
                    } else {
                        typeInt = 0
                        helper.setImageResource(R.id.iv_up_or_down, R.drawable.item_down)
                        // Clearing the tag makes any reply still in flight for this row fail the
                        // check in onSelfRespone, so it cannot reopen collapsed lines.
                        helper.itemView.setTag(R.id.iv_up_or_down, null)
                        // In this helper, setGone with false hides the view. Every line that
                        // showView can make visible is hidden here, including the currency line
                        // that is shown on each successful reply.
                        helper.setGone(R.id.tv_account_number, false)
                        helper.setGone(R.id.tv_money_number, false)
                        helper.setGone(R.id.tv_money_type, false)
                        helper.setGone(R.id.tv_money_one, false)
                        helper.setGone(R.id.tv_money_two, false)
                        helper.setGone(R.id.tv_money_three, false)
                        helper.setGone(R.id.tv_mark_asset, false)

                    }

                }
            })
        }

    }

    /**
     * 刷新 ui
     */
    private fun showView(detailtype: String, dtype: String, icon: String, dorderno: String, helper: BaseViewHolder, item: YauPbqmdResp.Data.DetailItem) {
        // Sends the detail request for one row and fills that row's extra lines from the reply.
        // The reply is asynchronous, so all view changes happen in the callback and only if the
        // row is still in the same expansion.
        var req = YauPbqsdReq()
        req.dtype = dtype
        req.detailtype = detailtype
        req.dorderno = dorderno
        // When the icon is empty the request keeps whatever default YauPbqsdReq gives it.
        if (!TextUtils.isEmpty(icon)) {
            req.icon = icon
        }

        // Read at send time; the listener has just stored a new token, so it is normally non-null
        // here.
        val expandToken = helper.itemView.getTag(R.id.iv_up_or_down)
        // The request body is built by ConvertToBody from req. enqueue returns at once, and the
        // result arrives later through MyCallBack's onSelfRespone or onSelfFailure.
        RetrofitClient.getNetWorkApi().yauPbqsd(ConvertToBody.convertToBody(req)).enqueue(object : MyCallBack<AssetDetailItemResp> {
            override fun onSelfRespone(call: Call<AssetDetailItemResp>, response: Response<AssetDetailItemResp>, body: AssetDetailItemResp) {
                // Drops the reply unless the token seen at send time is still on the view. For
                // example: expand, collapse, then expand again before the first reply arrives. The
                // first reply then sees the second Any and is discarded, and only the second reply
                // fills the lines.
                if (expandToken == null || helper.itemView.getTag(R.id.iv_up_or_down) !== expandToken) return
                // A reply that is not successful shows its message as a toast, and no detail line
                // is made visible.
                if (!body.isSuccess()) {
                    showToast(body.msg)
                    return
                }
                val data = body.toData()
                // Made visible before data is checked, so a successful reply with null data shows
                // this line with whatever text it already had.
                helper.setVisible(R.id.tv_money_type, true)

                if (data != null) {
                    // Codes "1" through "8" each insert a different label into the
                    // asset_detail_item_text_11 template. Any other code leaves the line's
                    // previous text.
                    if (data.currencyType == "1") {
                        helper.setText(R.id.tv_money_type, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_11), BasicLibComponant.context.getString(R.string.asset_detail_item_text_1)))
                    } else if (data.currencyType == "2") {
                        helper.setText(R.id.tv_money_type, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_11), BasicLibComponant.context.getString(R.string.asset_detail_item_text_2)))
                    } else if (data.currencyType == "3") {
                        helper.setText(R.id.tv_money_type, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_11), BasicLibComponant.context.getString(R.string.asset_detail_item_text_3)))
                    } else if (data.currencyType == "4") {
                        helper.setText(R.id.tv_money_type, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_11), BasicLibComponant.context.getString(R.string.asset_detail_item_text_4)))
                    } else if (data.currencyType == "5") {
                        helper.setText(R.id.tv_money_type, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_11), BasicLibComponant.context.getString(R.string.asset_detail_item_text_5)))
                    } else if (data.currencyType == "6") {
                        helper.setText(R.id.tv_money_type, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_11), BasicLibComponant.context.getString(R.string.asset_detail_item_text_6)))
                    } else if (data.currencyType == "7") {
                        helper.setText(R.id.tv_money_type, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_11), BasicLibComponant.context.getString(R.string.asset_detail_item_text_7)))
                    } else if (data.currencyType == "8") {
                        helper.setText(R.id.tv_money_type, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_11), BasicLibComponant.context.getString(R.string.asset_detail_item_text_8)))
                    }
                }
                // A successful reply without data ends here, after showing only the currency line.
                if (data == null) return
                // This is the detailtype parameter captured at tap time, which shadows the field.
                // Values other than "1" to "4" fill nothing beyond the currency line.
                when (detailtype) {
                    "1" -> {
                        // From here on data is asserted non-null. A successful body without data
                        // returns before these branches.
                        if (item.dtype == "36") {
                            // Under "1", dtypes 36 and 37 show only the account line, each with
                            // its own template. Dtypes 10 and 33 show only the amount. Every other
                            // dtype shows both the amount and the account line.
                            helper.setVisible(R.id.tv_account_number, true)
                            helper.setText(R.id.tv_account_number, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_19), StringUtils.itemIsNull(data!!.loginName)))
                        } else if (item.dtype == "37") {

                            helper.setVisible(R.id.tv_account_number, true)
                            helper.setText(R.id.tv_account_number, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_20), StringUtils.itemIsNull(data!!.loginName)))
                        } else if (item.dtype == "10" || item.dtype == "33") {
                            helper.setVisible(R.id.tv_money_number, true)
                            helper.setText(R.id.tv_money_number, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_10), StringUtils.itemIsNull(data!!.amount)))
                        } else {
                            helper.setVisible(R.id.tv_money_number, true)
                            helper.setVisible(R.id.tv_account_number, true)
                            helper.setText(R.id.tv_money_number, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_10), StringUtils.itemIsNull(data!!.amount)))
                            helper.setText(R.id.tv_account_number, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_18), StringUtils.itemIsNull(data!!.loginName)))
                        }
                    }
                    "2" -> {
                        // Logs the dtype through SWLog at error level, each time a reply is
                        // handled under this branch.
                        SWLog.e("====" + item.dtype)

                        // Under "2", dtypes 11 and 2 show the account and amount lines, each with
                        // its own account template. Dtype 12 and the group 7, 15, 19, 20, 21, 22
                        // show only the amount. A dtype matching none of these conditions adds
                        // nothing before the mark check.
                        if (item.dtype == "11") {
                            helper.setVisible(R.id.tv_account_number, true)
                            helper.setVisible(R.id.tv_money_number, true)
                            helper.setText(R.id.tv_account_number, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_23), StringUtils.itemIsNull(data!!.loginName)))
                            helper.setText(R.id.tv_money_number, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_10), StringUtils.itemIsNull(data!!.amount)))
                        } else if (item.dtype == "2") {
                            helper.setVisible(R.id.tv_account_number, true)
                            helper.setVisible(R.id.tv_money_number, true)
                            helper.setText(R.id.tv_money_number, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_10), StringUtils.itemIsNull(data!!.amount)))
                            helper.setText(R.id.tv_account_number, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_22), StringUtils.itemIsNull(data!!.loginName)))

                        } else if (item.dtype == "12") {
                            helper.setVisible(R.id.tv_money_number, true)
                            helper.setText(R.id.tv_money_number, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_10), StringUtils.itemIsNull(data!!.amount)))
                        } else if ("7" == item.dtype || "15" == item.dtype || "19" == item.dtype
                                || "20" == item.dtype || "21" == item.dtype || "22" == item.dtype) {
                            helper.setVisible(R.id.tv_money_number, true)
                            helper.setText(R.id.tv_money_number, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_10), StringUtils.itemIsNull(data!!.amount)))
                        } else if (item.dtype == "1") {
                            // Dtypes 1, 3, and 4 or 9 fill the same four lines, amount, fee,
                            // actual amount and a fixed text. They differ only in which fixed
                            // string goes into tv_money_three.
                            helper.setVisible(R.id.tv_money_number, true)
                            helper.setVisible(R.id.tv_money_one, true)
                            helper.setVisible(R.id.tv_money_two, true)
                            helper.setVisible(R.id.tv_money_three, true)
                            helper.setText(R.id.tv_money_number, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_13), StringUtils.itemIsNull(data!!.amount)))
                            helper.setText(R.id.tv_money_one, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_25), StringUtils.itemIsNull(data!!.feeAmount)))
                            helper.setText(R.id.tv_money_two, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_14), StringUtils.itemIsNull(data!!.actualAmount)))
                            helper.setText(R.id.tv_money_three, BasicLibComponant.context.getString(R.string.asset_detail_item_text_17_1))
                        } else if (item.dtype == "3") {
                            helper.setVisible(R.id.tv_money_number, true)
                            helper.setVisible(R.id.tv_money_one, true)
                            helper.setVisible(R.id.tv_money_two, true)
                            helper.setVisible(R.id.tv_money_three, true)
                            helper.setText(R.id.tv_money_number, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_13), StringUtils.itemIsNull(data!!.amount)))
                            helper.setText(R.id.tv_money_one, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_25), StringUtils.itemIsNull(data!!.feeAmount)))
                            helper.setText(R.id.tv_money_two, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_14), StringUtils.itemIsNull(data!!.actualAmount)))
                            helper.setText(R.id.tv_money_three, BasicLibComponant.context.getString(R.string.asset_detail_item_text_17_2))


                        } else if (item.dtype == "4" || item.dtype == "9") {
                            helper.setVisible(R.id.tv_money_number, true)
                            helper.setVisible(R.id.tv_money_one, true)
                            helper.setVisible(R.id.tv_money_two, true)
                            helper.setVisible(R.id.tv_money_three, true)
                            helper.setText(R.id.tv_money_number, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_13), StringUtils.itemIsNull(data!!.amount)))
                            helper.setText(R.id.tv_money_one, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_25), StringUtils.itemIsNull(data!!.feeAmount)))
                            helper.setText(R.id.tv_money_two, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_14), StringUtils.itemIsNull(data!!.actualAmount)))
                            helper.setText(R.id.tv_money_three, BasicLibComponant.context.getString(R.string.asset_detail_item_text_17_3))


                        }
                        // Under "2" the mark line appears for any dtype when mark is non-empty. It
                        // is hidden again on collapse.
                        if (!TextUtils.isEmpty(data!!.mark)) {
                            helper.setVisible(R.id.tv_mark_asset, true)
                            helper.setText(R.id.tv_mark_asset, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_10_1), StringUtils.itemIsNull(data!!.mark)))
                        }
                    }
                    "3" -> {
                        // Logs the dtype through SWLog at error level, each time a reply is
                        // handled under this branch.
                        SWLog.e("====" + item.dtype)
                        // Under "3" the checks are separate ifs rather than one chain. The dtype
                        // sets they test do not overlap, so each dtype fills at most one of these
                        // blocks, plus the mark line.
                        if (item.dtype == "5") {
                            helper.setVisible(R.id.tv_account_number, true)
                            helper.setText(R.id.tv_account_number, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_19), StringUtils.itemIsNull(data!!.loginName)))
                        } else if (item.dtype == "6") {
                            helper.setVisible(R.id.tv_account_number, true)
                            helper.setText(R.id.tv_account_number, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_20), StringUtils.itemIsNull(data!!.loginName)))
                        }
                        // These dtypes show only the amount line, using the same template as the
                        // single-amount cases in the other branches.
                        if ("11" == item.dtype || "8" == item.dtype || "15" == item.dtype
                                || "16" == item.dtype || "17" == item.dtype || "18" == item.dtype
                                || "13" == item.dtype || "14" == item.dtype) {
                            helper.setVisible(R.id.tv_money_number, true)
                            helper.setText(R.id.tv_money_number, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_10), StringUtils.itemIsNull(data!!.amount)))
                        }
                        // Shown only when mark is non-empty, the same rule as under "2".
                        if (!TextUtils.isEmpty(data!!.mark)) {
                            helper.setVisible(R.id.tv_mark_asset, true)
                            helper.setText(R.id.tv_mark_asset, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_10_1), StringUtils.itemIsNull(data!!.mark)))
                        }
                        if (item.dtype == "1") {
                            helper.setVisible(R.id.tv_money_number, true)
                            helper.setVisible(R.id.tv_money_one, true)
                            helper.setVisible(R.id.tv_money_two, true)
                            helper.setVisible(R.id.tv_money_three, true)
                            helper.setText(R.id.tv_money_number, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_13), StringUtils.itemIsNull(data!!.amount)))
                            helper.setText(R.id.tv_money_one, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_25), StringUtils.itemIsNull(data!!.feeAmount)))
                            helper.setText(R.id.tv_money_two, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_14), StringUtils.itemIsNull(data!!.actualAmount)))
                            helper.setText(R.id.tv_money_three, BasicLibComponant.context.getString(R.string.asset_detail_item_text_15_1))

                        }
                        // Unlike the mark check above, dtype "3" makes the mark line visible and
                        // rewrites it even when mark is empty. In that case the text is whatever
                        // StringUtils.itemIsNull returns for it.
                        if (item.dtype == "3") {
                            helper.setVisible(R.id.tv_money_number, true)
                            helper.setVisible(R.id.tv_money_one, true)
                            helper.setVisible(R.id.tv_money_two, true)
                            helper.setVisible(R.id.tv_money_three, true)
                            helper.setVisible(R.id.tv_mark_asset, true)
                            helper.setText(R.id.tv_money_number, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_13), StringUtils.itemIsNull(data!!.amount)))
                            helper.setText(R.id.tv_money_one, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_25), StringUtils.itemIsNull(data!!.feeAmount)))
                            helper.setText(R.id.tv_money_two, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_14), StringUtils.itemIsNull(data!!.actualAmount)))
                            helper.setText(R.id.tv_money_three, BasicLibComponant.context.getString(R.string.asset_detail_item_text_15_2))
                            helper.setText(R.id.tv_mark_asset, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_10_1), StringUtils.itemIsNull(data!!.mark)))


                        }
                        // Same four lines as for dtypes "1" and "3" above, differing only in the
                        // fixed text.
                        if (item.dtype == "4" || item.dtype == "10") {
                            helper.setVisible(R.id.tv_money_number, true)
                            helper.setVisible(R.id.tv_money_one, true)
                            helper.setVisible(R.id.tv_money_two, true)
                            helper.setVisible(R.id.tv_money_three, true)
                            helper.setText(R.id.tv_money_number, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_13), StringUtils.itemIsNull(data!!.amount)))
                            helper.setText(R.id.tv_money_one, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_25), StringUtils.itemIsNull(data!!.feeAmount)))
                            helper.setText(R.id.tv_money_two, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_14), StringUtils.itemIsNull(data!!.actualAmount)))
                            helper.setText(R.id.tv_money_three, BasicLibComponant.context.getString(R.string.asset_detail_item_text_15_3))

                        }
                        // Hides the currency line that was shown before the branch. tv_money_one
                        // then carries the receive time in place of a fee.
                        if (item.dtype == "19" || item.dtype == "20") {
                            helper.setVisible(R.id.tv_money_type, false)
                            helper.setVisible(R.id.tv_money_one, true)
                            helper.setText(R.id.tv_money_one, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_43), StringUtils.itemIsNull(data!!.receiveTime)))

                        }
                    }
                    "4" -> {
                        // Logs the dtype through SWLog at error level, each time a reply is
                        // handled under this branch.
                        SWLog.e("====" + item.dtype)
                        // Under "4" this is one else-if chain, so exactly one block runs. Because
                        // the final else also shows the amount, every dtype here shows at least
                        // the amount line.
                        if (item.dtype == "9") {
                            helper.setVisible(R.id.tv_money_number, true)
                            helper.setVisible(R.id.tv_money_one, true)
                            helper.setVisible(R.id.tv_money_two, true)
                            helper.setVisible(R.id.tv_money_three, true)
                            helper.setText(R.id.tv_money_number, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_13), StringUtils.itemIsNull(data!!.amount)))
                            helper.setText(R.id.tv_money_one, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_25), StringUtils.itemIsNull(data!!.feeAmount)))
                            helper.setText(R.id.tv_money_two, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_14), StringUtils.itemIsNull(data!!.actualAmount)))
                            helper.setText(R.id.tv_money_three, BasicLibComponant.context.getString(R.string.asset_detail_item_text_15_4_1))

                        } else if (item.dtype == "10") {
                            // Same four lines as dtype "9" above, differing only in the fixed
                            // text.
                            helper.setVisible(R.id.tv_money_number, true)
                            helper.setVisible(R.id.tv_money_one, true)
                            helper.setVisible(R.id.tv_money_two, true)
                            helper.setVisible(R.id.tv_money_three, true)
                            helper.setText(R.id.tv_money_number, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_13), StringUtils.itemIsNull(data!!.amount)))
                            helper.setText(R.id.tv_money_one, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_25), StringUtils.itemIsNull(data!!.feeAmount)))
                            helper.setText(R.id.tv_money_two, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_14), StringUtils.itemIsNull(data!!.actualAmount)))
                            helper.setText(R.id.tv_money_three, BasicLibComponant.context.getString(R.string.asset_detail_item_text_15_5))

                        } else if (item.dtype == "11" || item.dtype == "15") {
                            // Same four lines as dtype "9" above, differing only in the fixed
                            // text.
                            helper.setVisible(R.id.tv_money_number, true)
                            helper.setVisible(R.id.tv_money_one, true)
                            helper.setVisible(R.id.tv_money_two, true)
                            helper.setVisible(R.id.tv_money_three, true)
                            helper.setText(R.id.tv_money_number, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_13), StringUtils.itemIsNull(data!!.amount)))
                            helper.setText(R.id.tv_money_one, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_25), StringUtils.itemIsNull(data!!.feeAmount)))
                            helper.setText(R.id.tv_money_two, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_14), StringUtils.itemIsNull(data!!.actualAmount)))
                            helper.setText(R.id.tv_money_three, BasicLibComponant.context.getString(R.string.asset_detail_item_text_15_6))

                        } else if (item.dtype == "3" || item.dtype == "4") {
                            // Dtypes 3 and 4 add the account line, using a template not used
                            // elsewhere in this method.
                            helper.setVisible(R.id.tv_account_number, true)
                            helper.setVisible(R.id.tv_money_number, true)
                            helper.setText(R.id.tv_money_number, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_10), StringUtils.itemIsNull(data!!.amount)))
                            helper.setText(R.id.tv_account_number, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_24), StringUtils.itemIsNull(data!!.loginName)))

                        } else if (item.dtype == "1" || item.dtype == "13") {
                            // Dtypes 1 and 13 show only the amount, the same output as the final
                            // else.
                            helper.setVisible(R.id.tv_money_number, true)
                            helper.setText(R.id.tv_money_number, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_10), StringUtils.itemIsNull(data!!.amount)))

                        } else {
                            helper.setVisible(R.id.tv_money_number, true)
                            helper.setText(R.id.tv_money_number, String.format(BasicLibComponant.context.getString(R.string.asset_detail_item_text_10), StringUtils.itemIsNull(data!!.amount)))
                        }
                    }
                }
            }

            // A failed call changes nothing on screen. The row stays marked expanded with its
            // arrow flipped but no detail lines, until it is tapped again to collapse.
            override fun onSelfFailure(t: Throwable) {

            }

        })
    }
}
