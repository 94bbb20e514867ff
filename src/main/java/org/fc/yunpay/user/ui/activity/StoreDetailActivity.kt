/*
 * Shows merchant details in a vertical list backed by MerchantDetailAdapter and sends a shop
 * detail request through shopPbsjx. initView builds the list and its adapter before loadData runs
 * the request. The response and failure callbacks do not touch the list or the screen.
 */
package org.fc.yunpay.user.ui.activity

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.basiclib.base.BaseActivity
import kotlinx.android.synthetic.main.activity_store_detail.*
import org.fc.yunpay.user.R
import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.ShopPbsjxReq
import org.fc.yunpay.user.net.model.ShopPbsjxResp
import org.fc.yunpay.user.ui.adapter.MerchantDetailAdapter
import retrofit2.Call
import retrofit2.Response

class StoreDetailActivity : BaseActivity() {

    override fun initView() {

        initRecyclerView(rv_recyclerview)
    }

    override fun loadData() {

        // shopid is the only field set on the request before it is converted to a body.
        val shopReq = ShopPbsjxReq()
        shopReq.shopid = ""
        RetrofitClient.getNetWorkApi().shopPbsjx(ConvertToBody.convertToBody(shopReq)).enqueue(object : MyCallBack<ShopPbsjxResp> {
            override fun onSelfRespone(call: Call<ShopPbsjxResp>, response: Response<ShopPbsjxResp>, body: ShopPbsjxResp) {
            }

            override fun onSelfFailure(t: Throwable) {

            }
        })

    }

    /**
     * Assigned only in initRecyclerView, which initView calls, so reading it before initView
     * throws UninitializedPropertyAccessException.
     */
    lateinit var itemAdapter: MerchantDetailAdapter
    /**
     * 设置商户详情的RecyclerView
     *
     * @param mRvList 商户详情列表
     */
    private fun initRecyclerView(mRvList: RecyclerView) {
        //创建默认的线性LayoutManager
        val layoutManager = LinearLayoutManager(this)
        // A default LinearLayoutManager lays the items out vertically, one per row.
        mRvList.layoutManager = layoutManager

        itemAdapter = MerchantDetailAdapter()

        mRvList.adapter = itemAdapter

    }

    override fun onNoShakeClick(v: View) {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_store_detail
    }
}
