/*
 * Builds Picasso requests for images under the OSS file root. Full http URLs load as given, and
 * relative paths are joined to the root without their leading slash. Ids are hashed with MD5 into
 * head/ or shop/ file names. Avatar and shop loaders crop to a fixed square and show a fallback
 * drawable on error.
 */
package com.common.extension

import com.basiclib.utils.EncryptionUtils
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator

import org.fc.yunpay.user.R
import org.fc.yunpay.user.threePart.ali_oss.OSSUploadFileUtils

/**
 * Appended as the "a" query value by the loaders below; reassigning it changes their URLs, so
 * Picasso treats them as new images.
 */
var headerChangeNum: Long = System.currentTimeMillis()


/**
 * @param path oss的相对地址
 */
fun Picasso.loadOssPerfix(path:String?):RequestCreator{
   // A null or empty path loads the root itself, and "/x/y.jpg" becomes root + "x/y.jpg".
   return if(path.isNullOrEmpty()) load(OSSUploadFileUtils.file_root)
    else if(path!!.startsWith("http")) {
        load(path)
    }else load( OSSUploadFileUtils.file_root+path!!.removePrefix("/"))
}

fun Picasso.loadOtherHeaderWithId(id: String): RequestCreator {
    // The same id always yields the same file name, root + "head/<md5>.jpg".
    val md5Id = EncryptionUtils.md5(id)
    val url: String = OSSUploadFileUtils.file_root + "head/$md5Id.jpg"
    return load(url).centerCrop().resize(400, 400).error(R.drawable.home_defaut_icon)
}

/**
 * @param path  同学头像的 path
 */
fun Picasso.loadOtherHeaderWithPath(path: String): RequestCreator = if (path.startsWith("http")) {
    load(path).resize(400, 400).centerCrop().error(R.drawable.home_defaut_icon)
} else {
    load(
        OSSUploadFileUtils.file_root + path.removePrefix("/")
    ).centerCrop().resize(400, 400).error(R.drawable.home_defaut_icon)
}


/**
 * 加载别人店铺的图片
 * @param id 店铺的 ID
 */
fun Picasso.loadShopIconWithId(id: String?): RequestCreator {
    val md5Id = EncryptionUtils.md5(id)
    val url: String = OSSUploadFileUtils.file_root + "shop/$md5Id.jpg"
    return load(url).centerCrop().resize(400, 400).error(R.drawable.business_store_default)
}

/**
 * 加载别人店铺的图片
 * @param path 店铺的相对地址
 */
fun Picasso.loadShopIconWithPath(path: String? = ""): RequestCreator {
    // The default "" does not start with http, so it loads the root alone; a null argument throws
    // at !!.
    return if (path!!.startsWith("http")) {
        load(path).centerCrop().resize(400, 400).error(R.drawable.business_store_default)
    } else {
        load(
            OSSUploadFileUtils.file_root + path.removePrefix("/")
        )
            .centerCrop().resize(400, 400)
            .error(R.drawable.business_store_default)
    }
}




/**
 * 根据path加载头像
 */
fun Picasso.loadHeaderOss(path: String?)=load(OSSUploadFileUtils.file_root+path!!.removePrefix("/")+"?a="+ headerChangeNum).centerCrop().resize(200,200)

/**
 *  根据path加载
 */
fun Picasso.loadOss(path: String?)=load(OSSUploadFileUtils.file_root+path!!.removePrefix("/")+"?a="+ headerChangeNum)

/**
 *  根据用户id加载自己的头像
 */
fun Picasso.loadSelfHeaderIdOss(userId: String?)=load((OSSUploadFileUtils.getHeaderUrlWithId(userId) +"?a=" + headerChangeNum)).centerCrop().resize(200,200)
