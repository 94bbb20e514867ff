/*
 * Application entry point that prepares process-wide services: it installs MultiDex, sets global
 * refresh header and footer factories, then in onCreate starts sound, analytics and push, sharing,
 * crash capture, OSS upload and the camera file-URI policy. The companion holds the application
 * instance and a main-thread Handler for use from other classes. The per-activity language switch
 * is registered only in the main process, because Application.onCreate runs again in each process
 * the app starts.
 */
package org.fc.yunpay.user.common

import android.app.ActivityManager
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.support.annotation.RequiresApi
import android.support.multidex.MultiDex
import android.util.Log

import com.alibaba.sdk.android.oss.OSSClient
import com.basiclib.BasicLibComponant
import com.basiclib.base.BaseActivity
import com.basiclib.utils.AppManager
import com.basiclib.utils.LibAppUtils
import com.basiclib.utils.SWLog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.PushAgent
import com.umeng.message.inapp.InAppMessageManager

import org.android.agoo.huawei.HuaWeiRegister
import org.android.agoo.mezu.MeizuRegister
import org.android.agoo.oppo.OppoRegister
import org.android.agoo.vivo.VivoRegister
import org.android.agoo.xiaomi.MiPushRegistar
import org.fc.yunpay.user.R
import org.fc.yunpay.user.threePart.ali_oss.OSSUploadFileUtils
import org.fc.yunpay.user.threePart.umeng.SelfPushUtils
import org.fc.yunpay.user.threePart.umeng.ShareUtils
import org.fc.yunpay.user.utils.CatchException
import org.fc.yunpay.user.utils.MultipleLanguageUtils
import org.fc.yunpay.user.utils.SoundUtils

class MyApplication: Application() {

    companion object {
        /**
         * Assigned at the start of onCreate; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var mContext: MyApplication
        /**
         * Bound to the main Looper, so any Runnable posted here runs on the UI thread.
         */
        var handler: Handler = Handler(Looper.getMainLooper())

    }

    var ossClient: OSSClient? = null
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Runs before onCreate, so classes in secondary dex files can already be loaded when the
        // SDK setup in onCreate runs.
        MultiDex.install(this)
    }

    /**
     * Runs at construction, before attachBaseContext and onCreate, so every SmartRefreshLayout
     * created later without its own header or footer gets these defaults.
     */
    init {
        SmartRefreshLayout.setDefaultRefreshHeaderCreater { context, layout ->
            layout.setPrimaryColorsId(R.color.white, android.R.color.darker_gray)//全局设置主题颜色
            ClassicsHeader(context)//指定为经典Header
        }
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreater { context, layout ->
            //指定为经典Footer
            ClassicsFooter(context).setDrawableSize(20f)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Set first so that getAppName and other users of the companion can reach the instance
        // during the rest of setup.
        mContext = this
        BasicLibComponant.init(this)
        SoundUtils.init()//短音音效初始化
        //init友盟
        initUmeng()

        SelfPushUtils.initPush(this)

        ShareUtils.init()

        catchCrash()

        // The final false turns off the SDK's debug mode.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        // Only the main process gets the callback; other processes of the app skip the language
        // handling.
        if (LibAppUtils.isAppMainProgress()){
            this.registerActivityLifecycleCallbacks(object :ActivityLifecycleCallbacks{
                override fun onActivityPaused(activity: Activity?) {
                }
                override fun onActivityResumed(activity: Activity?) {
                }
                override fun onActivityStarted(activity: Activity?) {
                }
                override fun onActivityDestroyed(activity: Activity?) {
                }
                override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {
                }
                override fun onActivityStopped(activity: Activity?) {
                }
                override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
                    if (activity==null)return
                    // Only BaseActivity subclasses get the saved language; when none is stored the
                    // activity keeps the system locale.
                    if (activity is BaseActivity){//改变用户设置的语言
                        var userSetLanguage=MultipleLanguageUtils.getUserSetLanguage()
                        if (userSetLanguage!=null){
                            MultipleLanguageUtils.changeAppLanguage(activity,userSetLanguage)
                        }
                    }
                }
            })
        }

        // API 18 matches the @RequiresApi level declared on takePicture70Bug.
        if (Build.VERSION.SDK_INT >= 18) {
            takePicture70Bug()
        }
        OSSUploadFileUtils.init()
    }

    /**
     * catch error
     */
    private fun catchCrash() {
        CatchException.init()
    }

    /**
     * init友盟推送等...
     */
    private fun initUmeng(){
        // UMConfigure.init must come before PushAgent.register, because registration uses the
        // configured app key and message secret.
        UMConfigure.setLogEnabled(false)
        //应用内消息调试模式
        InAppMessageManager.getInstance(this)
                .setInAppMsgDebugMode(true)

        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "B-Union", UMConfigure.DEVICE_TYPE_PHONE
                , "YOUR_UMENG_MESSAGE_SECRET")

        PushAgent.getInstance(this).register(object : IUmengRegisterCallback {

            override fun onSuccess(s: String) {
                // On success s is the device token the push service issued.
                Log.e("dyy", "--->>> onSuccess, s is $s")
            }

            override fun onFailure(s: String, s1: String) {
                SWLog.e("dyy", "--->>> onFailure, s is $s, s1 is $s1")
            }
        })

        // The vendor channels are registered after the main push agent, so devices from those
        // makers can also receive pushes through their own services.
        MiPushRegistar.register(this,"YOUR_MI_APP_ID","YOUR_MI_APP_KEY")

        HuaWeiRegister.register(this)

        MeizuRegister.register(this,"填写您在魅族后台APP对应的app id","填写您在魅族后台APP对应的app key")

        OppoRegister.register(this,"YOUR_OPPO_APP_KEY","YOUR_OPPO_APP_SECRET")

        VivoRegister.register(this)

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
    }

    /**
     * 获得当前进程的名字
     */
    fun getAppName(pid: Int): String? {
        // Walks this app's running processes and returns the name of the one whose pid matches, or
        // null if none does; for example passing android.os.Process.myPid() gives the current
        // process name.
        val am = mContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val l = am.runningAppProcesses
        val i = l.iterator()
        while (i.hasNext()) {
            val info = i.next()
            try {
                if (info.pid == pid)
                    return info.processName
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return null
    }


    /**
     * 退出应用
     */
    fun exit() {
        // Delegates to AppManager, which handles closing the activities and ending the app.
        AppManager.getAppManager().AppExit()
    }

    /**
     * android 7.0系统解决拍照的问题
     */
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private fun takePicture70Bug() {
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()
    }
}
