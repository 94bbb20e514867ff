/*
 * Runs a feedback screen. It loads the feedback categories from the server into a single-choice
 * list, takes 10 to 50 characters of text, and takes up to four pictures from an image picker. On
 * submit it uploads each picture to OSS and then posts the text, the chosen category's config
 * value and the joined relative paths. The upload callbacks share ossImgPath with commitToService,
 * and the request is sent only once every picture has reported a path.
 */
package org.fc.yunpay.user.ui.activity

import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.view.View

import com.basiclib.base.BaseActivity
import com.basiclib.extension.showToast
import com.basiclib.listener.TextWatcherAfter
import com.common.extension.setLeftImageOnclick
import com.common.extension.setRedRightText
import com.common.extension.setTitleBackground
import com.common.extension.setTitleText
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.ImageGridActivity
import com.mirinix.common.UserInfoObject

import kotlinx.android.synthetic.main.activity_opinion_back.*

import org.fc.yunpay.user.R
import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.QuePbfeedReq
import org.fc.yunpay.user.net.model.QuePbfeedResp
import org.fc.yunpay.user.net.model.SysPbconfReq
import org.fc.yunpay.user.net.model.SysPbconfResp
import org.fc.yunpay.user.threePart.ali_oss.OSSUploadFileUtils
import org.fc.yunpay.user.ui.adapter.OpinionBackOptAdapter
import org.fc.yunpay.user.ui.adapter.RecommentImgAdapter

import retrofit2.Call
import retrofit2.Response

/**
 * 意见反馈
 */
class OpinionBackActivity : BaseActivity() {
    override fun onNoShakeClick(v: View) {
    }

    override fun initView() {

        setLeftImageOnclick {
            finish()
        }
        setTitleText(R.string.page_title_OpinionBack)
        setTitleBackground(resources.getColor(R.color.white))
        setRedRightText(getString(R.string.btn_ti_jiao)) {
            // A negative currentCheck means no category is selected, and commitToService indexes
            // the option list with currentCheck, so this check must come first.
            if (backOptAdapter.currentCheck < 0) {
                showToast(this@OpinionBackActivity,getString(R.string.OpinionBackActivity_toast1))
                return@setRedRightText
            }
            if (et_content.text.toString().isEmpty()) {
                showToast(this@OpinionBackActivity,getString(R.string.OpinionBackActivity_text2))
                return@setRedRightText
            }
            // These length checks and the counter use the untrimmed text, while commitToService
            // sends the trimmed text.
            if (et_content.text.toString().length<10) {
                showToast(this@OpinionBackActivity,getString(R.string.RegisterStepNameActivity_toast2))
                return@setRedRightText
            }
            if (et_content.text.toString().length>50) {
                showToast(this@OpinionBackActivity,getString(R.string.CommentActivity_text3))
                return@setRedRightText
            }
            // The list starts as just the add tile, so a size of 1 or less means no picture is
            // attached; at least one picture is required.
            if (recommentImgAdapter.data.size <= 1) {
                showToast(this@OpinionBackActivity,getString(R.string.OpinionBackActivity_text4))
                return@setRedRightText
            }
            uploadOss()

        }
        et_content.addTextChangedListener(object :TextWatcherAfter(){
            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()
                // Shows the live length against the 50-character limit that is enforced on submit,
                // for example "12/50".
                tv_word_num.text = text.length.toString()+"/50"

            }
        })
        rv_opt_recyclerview.layoutManager = LinearLayoutManager(this)
        backOptAdapter = OpinionBackOptAdapter()
        rv_opt_recyclerview.adapter = backOptAdapter

        rv_recyclerview.layoutManager = GridLayoutManager(this, 3)
        recommentImgAdapter = RecommentImgAdapter(ArrayList())
        rv_recyclerview.adapter = recommentImgAdapter
        // A child click removes that entry. If the list was full with four pictures and no add
        // tile, the add tile is appended again so more can be picked.
        recommentImgAdapter.setOnItemChildClickListener { adapter, view, position ->
            recommentImgAdapter.remove(position)
            if (recommentImgAdapter.data.last().currentType != RecommentImgAdapter.DataMultiItemEntity.TYPE_ADD) {
                recommentImgAdapter.addData(RecommentImgAdapter.DataMultiItemEntity(RecommentImgAdapter.DataMultiItemEntity.TYPE_ADD))
            }


        }

        // Only the add tile opens the picker; onActivityResult handles the result.
        recommentImgAdapter.setOnItemClickListener { adapter, view, position ->
            val item = recommentImgAdapter.getItem(position)!!
            if (item.currentType == RecommentImgAdapter.DataMultiItemEntity.TYPE_ADD) {
                startActivityForResult(ImageGridActivity::class.java, 1001)
            }
        }
        // Seeds the grid with the add tile alone; inserts go in front of it so it stays last while
        // present.
        recommentImgAdapter.setNewData(mutableListOf(RecommentImgAdapter.DataMultiItemEntity(RecommentImgAdapter.DataMultiItemEntity.TYPE_ADD)))
    }

    /**
     * Starts one OSS upload per picture entry; the success callback for the last expected path
     * triggers commitToService.
     */
    private fun uploadOss() {
        if (recommentImgAdapter.data.size <= 1) {
            commitToService()
            return
        }
        // Cleared so that paths from an earlier submit attempt do not count toward this one.
        ossImgPath.clear()
        var imgCount: Int
        // The number of expected uploads leaves out a trailing add tile, for example [img, img,
        // add] gives 2 and four pictures gives 4.
        if (recommentImgAdapter.data.last().currentType == RecommentImgAdapter.DataMultiItemEntity.TYPE_ADD) {
            imgCount = recommentImgAdapter.data.size - 1

        } else {
            imgCount = recommentImgAdapter.data.size
        }
        recommentImgAdapter.data.forEachIndexed { index, it ->
            if (it.currentType == RecommentImgAdapter.DataMultiItemEntity.TYPE_IMG) {
                // The object name is userId, then the current millis, then "_" and the list index;
                // the index keeps names distinct when uploads start in the same millisecond.
                OSSUploadFileUtils.upLoadFile("common",
                    it.imageSource,
                    UserInfoObject.userId + System.currentTimeMillis() + "_" + index + ".jpg",
                    object : OSSUploadFileUtils.UploadImageListener {
                        override fun uploadSuccess(url: String?, relativePath: String?) {
                            if (relativePath.isNullOrEmpty()) {
                                showToast(this, getString(R.string.common_msg_ossFail))
                                return
                            }
                            ossImgPath.add(relativePath!!)
                            // The submit fires when the collected count reaches imgCount. If one
                            // upload fails or returns no path, the count never reaches imgCount
                            // and nothing is posted. Paths are stored in completion order, not
                            // grid order.
                            if (ossImgPath.size == imgCount) {
                                commitToService()
                            }

                        }

                        override fun uploadFailed() {
                            showToast(this, getString(R.string.common_msg_ossFail))

                        }

                    })
            }

        }



    }

    private fun commitToService() {
        val createTransferReq = QuePbfeedReq()
        createTransferReq.content = et_content.text.toString().trim()
        // The category is sent as the configValue of the selected option.
        createTransferReq.type = backOptAdapter.data[backOptAdapter.currentCheck].configValue

        if (ossImgPath.isNotEmpty()) {
            // Joins the paths with commas, for example [a, b] becomes ",a,b" and then "a,b" after
            // the prefix is removed; photos stays unset when there are no paths.
            var imgParth = ""
            ossImgPath.forEach {
                imgParth += "," + it
            }
            imgParth = imgParth.removePrefix(",")
            createTransferReq.photos = imgParth
        }
        RetrofitClient.getNetWorkApi().quePbfeed(ConvertToBody.convertToBody(createTransferReq))
            .enqueue(object :
                MyCallBack<QuePbfeedResp> {
                override fun onSelfRespone(
                    call: Call<QuePbfeedResp>,
                    response: Response<QuePbfeedResp>,
                    body: QuePbfeedResp
                ) {
                    // On success the screen closes; otherwise it stays open with the server
                    // message so the user can submit again. A network failure is ignored silently.
                    if (body.isSuccess()) {
                        showToast(this, body.msg)
                        finish()
                    } else {
                        showToast(this, body.msg)
                    }
                }

                override fun onSelfFailure(t: Throwable) {
                }

            })

    }

    override fun loadData() {
        val sysPbconfReq = SysPbconfReq()
        // Asks for the "feedback" config group; on success its entries become the selectable
        // categories.
        sysPbconfReq.group = "feedback"
        RetrofitClient.getNetWorkApi().sysPbconf(ConvertToBody.convertToBody(sysPbconfReq))
            .enqueue(object :
                MyCallBack<SysPbconfResp> {
                override fun onSelfRespone(
                    call: Call<SysPbconfResp>,
                    response: Response<SysPbconfResp>,
                    body: SysPbconfResp
                ) {

                    if (body.isSuccess()) {
                        backOptAdapter.setNewData(body.toData())
                    }

                }

                override fun onSelfFailure(t: Throwable) {}

            })

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_opinion_back
    }

    /**
     * The option list; its currentCheck is the selected category's index.
     */
    lateinit var backOptAdapter: OpinionBackOptAdapter
    /**
     * Holds picture entries followed by an optional add tile, at most four entries after a pick.
     */
    lateinit var recommentImgAdapter: org.fc.yunpay.user.ui.adapter.RecommentImgAdapter
    /**
     * Relative OSS paths of the pictures uploaded in the current submit attempt.
     */
    var ossImgPath = mutableListOf<String>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the result code is checked, not requestCode 1001.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) { //添加图片返回
            if (data != null) {
                val images = data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS) as ArrayList<ImageItem>
                val addImgs = mutableListOf<RecommentImgAdapter.DataMultiItemEntity>()
                images.forEach {
                    val dataMultiItemEntity = RecommentImgAdapter.DataMultiItemEntity(RecommentImgAdapter.DataMultiItemEntity.TYPE_IMG)
                    dataMultiItemEntity.imageSource = it.path
                    addImgs.add(dataMultiItemEntity)
                }
                // New pictures go in at index 0 so the add tile stays at the end.
                recommentImgAdapter.data.addAll(0, addImgs)
                // Caps the list at four entries. For example, with [o1, o2, add], picking three
                // gives [n1, n2, n3, o1, o2, add], which is cut to [n1, n2, n3, o1]. The add tile
                // drops out until a picture is removed.
                if (recommentImgAdapter.data.size > 4) {
                    recommentImgAdapter.data.removeAll(recommentImgAdapter.data.subList(4, recommentImgAdapter.data.size))
                }
                recommentImgAdapter.notifyDataSetChanged()
            }
        }
    }
}
