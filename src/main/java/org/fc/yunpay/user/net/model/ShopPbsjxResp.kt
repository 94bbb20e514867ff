package org.fc.yunpay.user.net.model

/**
 * 商家图片详情
 *
 */

class ShopPbsjxResp : BaseResp(){

    class Data{

        var photos:List<PhotoItem>?=null// 商家相册

    }

    /**
     * Element type of Data.photos, declared beside Data rather than inside it.
     */
    class PhotoItem{

        var photosort:String?=null// 相册分类0: 户内环境摄影 1:商品拍摄  2:可爱的员工
        var detailimg:String?=null// 图片详细
    }
}
