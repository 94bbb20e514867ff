/*
 * Runs per-tag countdowns on the main thread with RxJava intervals, keeping each live subscription
 * in map under its tag. Starting a countdown under a tag already in map disposes the older
 * subscription, so a tag has at most one running countdown; cancelJob disposes and removes it. The
 * downWithTextView overloads resolve a Lifecycle and Activity and all end in the first one, which
 * disables the TextView, shows the seconds left, re-enables it with a fixed text on the last tick
 * and cancels the tag on ON_DESTROY.
 */
package org.fc.yunpay.user.utils

import android.app.Activity
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.widget.TextView
import com.basiclib.utils.SWLog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.fc.yunpay.user.R
import org.fc.yunpay.user.common.MyApplication
import java.util.concurrent.TimeUnit

object CountDownHelp {

    /**
     * Holds only the latest subscription from startJob; downWithTextView never sets it.
     */
    var disposable:Disposable? = null;
    var map:MutableMap<String,Disposable> = mutableMapOf();

    fun  startJob(tag:String,count:Int,action:(Int)-> Unit){
        // First tick comes after one second and take(count+1) emits count down to 0; e.g. count 3
        // passes 3, 2, 1, 0 to action at seconds 1 to 4.
        disposable = Observable.interval(1,1,TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    SWLog.e(tag+it);
                    (count -it).toInt()
                }.take(count+1L)
                .subscribe {
                    action(it)
                }
        // put returns the subscription previously stored for the tag, which is disposed so only
        // the new one keeps running.
        map.put(tag,disposable!!)?.dispose()
    }


    fun cancelJob(tag:String){
        map[tag]?.dispose();
        map.remove(tag);
    }


    @RequiresApi(Build.VERSION_CODES.M)
    fun downWithTextView(tag: String,count:Int,textView:TextView,lifecycle: Lifecycle,activity: Activity){

        // Cancels whichever countdown holds this tag once the lifecycle reaches ON_DESTROY.
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun destory(){
                cancelJob(tag);
            }

        })


        textView.isEnabled = false
        // Zero initial delay with take(count) emits count-1 down to 0; e.g. count 3 shows 2 at
        // second 0, 1 at second 1, then at second 2 restores the button.
        val disposable2 = Observable.interval(0,1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    SWLog.e(tag + it)
                    count - it.toInt() - 1
                }.take(count.toLong())
                .subscribe {
                    // Only the final tick is zero, so the view stays disabled until then.
                    if (it != 0) {
                        textView.text = "" + it
                        textView.setTextColor(activity.getColor(R.color.color_B9BECB))
                    } else {
                        textView.text =MyApplication.mContext.getString(R.string.login_text_16)
                        textView.setTextColor(activity.getColor(R.color.color_E70000))
                        textView.isEnabled = true
                    }
                }
        map.put(tag,disposable2)?.dispose();

    }

    /**
     * Needs API M because the shared overload calls Activity.getColor.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun downWithTextView(tag: String,count:Int,textView:TextView,fragment: Fragment){
        var activity = fragment.activity
        // With no attached activity no countdown starts and the view keeps its state.
        if (activity != null){
            val lifecycle = fragment.lifecycle
            downWithTextView(tag,count,textView,lifecycle, activity)
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun downWithTextView(tag: String,count:Int,textView:TextView,activiy:AppCompatActivity){
        val lifecycle = activiy.lifecycle
        downWithTextView(tag,count,textView,lifecycle, activiy)
    }
}
