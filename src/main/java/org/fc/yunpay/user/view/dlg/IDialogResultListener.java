package org.fc.yunpay.user.view.dlg;

/**
 * @describe:返回值
 */
public interface IDialogResultListener<T> {
    /**
     * 返回值
     */
    void onDataResult(T data);
}
