/*
 * Paging contract: refresh and loadMore deliver a page through a callback.
 */
package org.fc.yunpay.user.presenter

interface ListPresenter<T> {
    fun loadMore(callBack:((T) -> Unit))
    fun refresh(callBack:((T) -> Unit))
    var pageNo:Int
    var pageSize:Int
}
