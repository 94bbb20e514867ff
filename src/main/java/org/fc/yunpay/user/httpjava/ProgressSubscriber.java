/*
 * Rx subscriber for HttpResultjava responses that reports each outcome to a SubscriberListener,
 * tagged with a request-type string. It can also show a cancelable loading dialog through
 * ProgressDialogHandler. onStart shows the dialog when the network is connected, and onNext and
 * onError dismiss it. onError sorts failures by exception type and HTTP status, reporting most to
 * the crash reporter before calling onFailure. Cancelling the dialog calls onCancel and then
 * unsubscribes.
 */
package org.fc.yunpay.user.httpjava;

import android.content.Context;

import com.aliyun.common.utils.ToastUtil;
import com.basiclib.utils.WZLog;
import com.blankj.utilcode.util.SPUtils;
import com.hjq.toast.ToastUtils;
import com.mirinix.common.UserInfoObject;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.EOFException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.common.MyApplication;
import org.fc.yunpay.user.utils.NetworkUtilsjava;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public class ProgressSubscriber<T> extends Subscriber<HttpResultjava<T>> implements ProgressCancelListener  {
    private SubscriberListener mSubscriberOnNextListener;

    private Context mContext;
    private String mReqType="";
    private ProgressDialogHandler mProgressDialogHandler;
    /**
     * When true, onNext shows an unsuccessful result's message as a toast.
     */
    private boolean mIsShowAlert=false;

    private boolean mIsShowLoadingDlg=false;

    /**
     * This constructor leaves mProgressDialogHandler null, so no loading dialog is ever shown.
     */
    public ProgressSubscriber(String reqType, SubscriberListener mSubscriberOnNextListener, Context context) {
        this.mContext = context;
        mReqType=reqType;
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
    }

    public ProgressSubscriber(String reqType,SubscriberListener mSubscriberOnNextListener, Context context,boolean isShowLoadingDlg) {
        this.mContext = context;
        mReqType=reqType;

        this.mIsShowLoadingDlg=isShowLoadingDlg;
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        // The dialog is cancelable, with this subscriber as its cancel listener.
        if(mIsShowLoadingDlg)
            mProgressDialogHandler = new ProgressDialogHandler(mContext, this, true);
    }

    @Override
    public void onStart() {
        // The dialog is shown only when the network is reported connected.
        if(!NetworkUtilsjava.isNetConnected(MyApplication.mContext)){
            if(this.isUnsubscribed()){
                this.unsubscribe();
            }
        }else {
            showProgressDialog();
        }

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        dismissProgressDialog();
        if(e instanceof EOFException){//服务器挂了
            callNetworkError(mReqType,e);
            WZLog.e( "服务器驾崩啦！后台接口返回数据格式错误");
            CrashReport.postCatchedException(new Exception("后台接口返回数据格式错误："+mReqType));
        }else if (e instanceof SocketTimeoutException) {//超时
            callNetworkError(mReqType,e);
            CrashReport.postCatchedException(new Exception("后台超时："+mReqType));
        }else if (e instanceof ConnectException) {
            callNetworkError(mReqType,e);
            CrashReport.postCatchedException(new Exception("后台超时："+mReqType));
        }else if (e instanceof UnknownHostException) {
            ToastUtils.show("地址错误!");
            callNetworkError(mReqType,e);
            CrashReport.postCatchedException(new Exception("后台地址错误："+mReqType));
        }else if (e instanceof HttpException) {
            HttpException error = (HttpException) e;

            // 406 is treated as an expired login. The listener receives an exception with message
            // "406", the user is logged out, the stored KEY_INTENT_COTENT value is emptied and a
            // toast is shown.
            if(error.code()==406){//登入过期
                mSubscriberOnNextListener.onFailure(mReqType,new Exception("406"));
                UserInfoObject.INSTANCE.logout();
                SPUtils.getInstance().put("KEY_INTENT_COTENT", "");
                ToastUtil.showToast(MyApplication.mContext, MyApplication.mContext.getString(R.string.UpgradeDialog_token_over));
            }else if(error.code()==500){//服务器挂了
                mSubscriberOnNextListener.onFailure(mReqType,new Exception("系统修复，请稍后。"));
                WZLog.e( "服务器驾崩啦！服务器接口错误");
                CrashReport.postCatchedException(new Exception("服务器驾崩啦，后台接口错误："+mReqType));
            }else{//网络中断
                callNetworkError(mReqType,e);
                WZLog.e( "网络中断，请检查服务器及您的网络是否正常");
                CrashReport.postCatchedException(new Exception("网络问题："+mReqType));
            }
        }else{
            // Exceptions of any other type are reported as they are, not wrapped with the request
            // type.
            CrashReport.postCatchedException(e);
            callNetworkError(mReqType,e);
            setShowAlert(true);
        }
    }
    private void callNetworkError(String reqType,Throwable e){
        if(mSubscriberOnNextListener!=null){
            mSubscriberOnNextListener.onFailure(reqType,e);
        }
    }

    @Override
    public void onNext(HttpResultjava<T> t) {
        dismissProgressDialog();
        // A null result only logs and shows a toast; the listener receives neither callback.
        if(t==null) {
            CrashReport.postCatchedException(new Exception("后台接口报错："+mReqType));

            ToastUtils.show("系统修复中,请稍后...");
            WZLog.e( "服务器错误");
            return;
        }
        // Successful and unsuccessful results both go to onSuccess, so the listener must check
        // isSuccess itself; the only difference is the optional toast.
        if(t.isSuccess()){  //执行形参中的回调方法
            if(mSubscriberOnNextListener!=null)
                mSubscriberOnNextListener.onSuccess(mReqType,t);
        }else{
            if(this.mIsShowAlert){
                ToastUtils.show(t.getMessage());
            }

            if(mSubscriberOnNextListener!=null) {
                mSubscriberOnNextListener.onSuccess(mReqType,t);
            }
        }
    }

    private void showProgressDialog(){
        if(mProgressDialogHandler != null){
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    private void dismissProgressDialog(){
        if(mProgressDialogHandler != null){
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            // Nulling the handler turns later dismiss calls into no-ops, for example onError after
            // onCancelProgress.
            mProgressDialogHandler =null;
        }
    }


    /**
     * 取消dialog时，取消订阅
     */
    @Override
    public void onCancelProgress() {
        // The listener is told first, then the dialog is dismissed, then the subscription is
        // cancelled if it is still active.
        if(mSubscriberOnNextListener!=null){
            mSubscriberOnNextListener.onCancel(mReqType);
        }
        dismissProgressDialog();
        if (!this.isUnsubscribed()) {
            this.unsubscribe();
        }
    }

    public void setShowAlert(boolean falg){
        this.mIsShowAlert=falg;
    }
}
