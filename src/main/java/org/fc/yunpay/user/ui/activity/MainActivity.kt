/*
 * Hosts the app's four main tabs as fragments in one container and, after login, runs a chain of
 * startup requests. Checking a bottom radio button hides every fragment and then adds or shows the
 * one for that tab. The share tab needs location permission and an enabled provider, and the
 * message and mine tabs need a login. After login, loadData runs a version check, then the
 * notice/ad request, then two clipboard lookups, and ends in getEventBusString, which sets
 * isShowCopy so every later onResume repeats the clipboard lookups. EventBus handlers registered
 * in initView can switch tabs, restyle the home button or route push clicks, and the network
 * callbacks swap the content for an empty view.
 */
package org.fc.yunpay.user.ui.activity

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import android.widget.RadioButton
import android.widget.Toast

import com.aliyun.qupaiokhttp.FileDownloadCallback
import com.aliyun.qupaiokhttp.HttpRequest
import com.basiclib.base.BaseActivity
import com.basiclib.extension.showToastAtMainThread
import com.basiclib.listener.FRDialogBtnListener
import com.basiclib.utils.SWLog
import com.common.SPUtils
import com.common.extension.registerWithAutoUn
import com.mirinix.common.UserInfoObject
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission

import java.io.File

import kotlinx.android.synthetic.main.activity_main.*

import org.fc.yunpay.user.R
import org.fc.yunpay.user.activityjava.LoginActivityJava
import org.fc.yunpay.user.beans.AppDownload
import org.fc.yunpay.user.beans.MainEventBusBeans
import org.fc.yunpay.user.beans.RadioButtonBeans
import org.fc.yunpay.user.common.MainTab
import org.fc.yunpay.user.common.MyApplication
import org.fc.yunpay.user.fragmentjava.HomeFragmentJava
import org.fc.yunpay.user.fragmentjava.HomeFragmentShopJava
import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.VersionApp
import org.fc.yunpay.user.net.model.VersionAppModel
import org.fc.yunpay.user.net.model.YauPbqaaModel
import org.fc.yunpay.user.net.model.YauPbqaaResp
import org.fc.yunpay.user.net.model.YauPbqgsModel
import org.fc.yunpay.user.net.model.YauPbqgsResp
import org.fc.yunpay.user.net.model.YauPbqscModel
import org.fc.yunpay.user.net.model.YauPbqscResp
import org.fc.yunpay.user.threePart.eventbus.PushEvent
import org.fc.yunpay.user.threePart.umeng.SelfPushUtils
import org.fc.yunpay.user.ui.fragment.BusinessFragment
import org.fc.yunpay.user.ui.fragment.MessageFragment
import org.fc.yunpay.user.ui.view.CommonHintDialog
import org.fc.yunpay.user.utils.ClipBoardUtil
import org.fc.yunpay.user.utils.LocationTools
import org.fc.yunpay.user.utils.LocationUtils
import org.fc.yunpay.user.utils.SDCardUtils
import org.fc.yunpay.user.utils.Sessionjava
import org.fc.yunpay.user.view.VersionUpdateDialog
import org.fc.yunpay.user.view.dlg.EditSystemDialogFragmentHelper
import org.fc.yunpay.user.view.dlg.IDialogResultListener
import org.fc.yunpay.user.view.dlg.NewsDialogFragmentHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Response

class MainActivity : BaseActivity() {

    /**
     * The one location-settings prompt; toSetting dismisses any prompt still showing before it
     * builds a new one, so only one is visible at a time.
     */
    var dialog: CommonHintDialog? = null


    /**
     * Each tab fragment is created on first access and the same instance is reused; it is added to
     * fl_main_content once and after that only hidden and shown.
     */
    val homeFragment: HomeFragmentShopJava by lazy { HomeFragmentShopJava.newInstance() }
    val businessFragment: BusinessFragment by lazy { BusinessFragment() }
    val messageFragment: MessageFragment by lazy { MessageFragment() }
    val userCenterFragment: HomeFragmentJava by lazy { HomeFragmentJava.newInstance() }
    /**
     * Id of the tab last shown. When a switch to the share tab is refused, the code checks this id
     * again to go back to the tab that was showing.
     */
    var lastIndex = R.id.main_home
    /**
     * Supplies the content layout to BaseActivity and, in the same call, sets the base class's
     * net-listening flag to false.
     */
    override fun getLayoutId(): Int {
        setIslistenerNet(false)
        return R.layout.activity_main
    }
    override fun onNoShakeClick(v: View) {

    }
    /**
     * Maps a MainTab ordinal to its radio button id for switchTab, so the order of MainTab's
     * constants must match these keys; for example, SHARE_FRAGMENT must have ordinal 1 to check
     * rb_main_share.
     */
    val indexs = mutableMapOf(
            0 to R.id.main_home,
            1 to R.id.rb_main_share,
            2 to R.id.rb_main_branch,
            3 to R.id.rb_main_mine
    )

    override fun initView() {
        // Registration makes the @Subscribe handlers below receive PushEvent, RadioButtonBeans and
        // String events on the main thread.
        EventBus.getDefault().registerWithAutoUn(this)

        // Each check change builds one transaction that hides every fragment the manager holds and
        // then shows the chosen one. The share tab commits it from its permission callback; every
        // other branch commits at the end of the listener.
        rg_main_bottom_menu.setOnCheckedChangeListener { _, checkedId ->
            val transaction = supportFragmentManager.beginTransaction()
            val fragments = supportFragmentManager.fragments
            for (item in fragments) {
                transaction.hide(item)
            }
            // A new LocationUtils is made on every tab change, and its callback stores the latest
            // coordinates in UserInfoObject for any tab to read.
            var locationUtils = LocationUtils()

            locationUtils.getInstance(this)
            locationUtils.setOnStringLanAndLng {
                lat, lng ->
                UserInfoObject.locallat = lat
                UserInfoObject.locallng = lng

            }
            // The home button shows only an icon, with empty text and a text size of 0, while home
            // is selected. Every other tab sets the enabled icon and the main_tab_0 label at 11sp
            // again.
            when (checkedId) {
                R.id.main_home -> {
                    lastIndex = R.id.main_home
                    val drawable = resources.getDrawable(R.drawable.main_home_icon_one)
                    rb_main_home.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null)
                    rb_main_home.text = ""
                    rb_main_home.textSize = 0F
                    if (!homeFragment.isAdded) {
                        transaction.add(R.id.fl_main_content, homeFragment)
                    }
                    transaction.show(homeFragment)
                }
                R.id.rb_main_share -> {


                    val drawable = resources.getDrawable(R.drawable.home_tab1_enable)
                    rb_main_home.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null)
                    rb_main_home.setText(R.string.main_tab_0)
                    rb_main_home.textSize = 11F

                    // Asks for both fine and coarse location. The fragment switch happens only
                    // inside onGranted, after a location provider has been found.
                    AndPermission.with(this)
                            .runtime()
                            .permission(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                            .onGranted(object : Action<List<String>> {
                                override fun onAction(data: List<String>?) {
                                    // Permission callbacks can arrive off the main thread, so the
                                    // fragment transaction and the view changes are moved onto the
                                    // UI thread.
                                    this@MainActivity.runOnUiThread {

                                        if (LocationTools.hasProvider()) {
                                            LocationTools.getLocation()
                                            lastIndex = R.id.rb_main_share
                                            if (!businessFragment.isAdded) {
                                                transaction.add(R.id.fl_main_content, businessFragment)
                                            }
                                            transaction.show(businessFragment)
                                            transaction.commitAllowingStateLoss()
                                        } else {
                                            toSetting()
                                            // With location off, the settings prompt is shown and
                                            // the previous tab is checked again. That fires this
                                            // listener once more, and it shows the old tab in a
                                            // new transaction.
                                            rg_main_bottom_menu.check(lastIndex)
                                        }
                                    }
                                }

                            })
                            .onDenied(object : Action<List<String>> {
                                override fun onAction(data: List<String>?) {
                                    // Both permissions are read again because onDenied can run
                                    // when only one was refused. For example, fine granted with
                                    // coarse refused gives a flag of false, so the toast shows and
                                    // the previous tab comes back.
                                    var flag: Boolean = ContextCompat.checkSelfPermission(this@MainActivity, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this@MainActivity, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                                    if (!flag) {
                                        var string1: String = getString(R.string.MainActivity_toast3)
                                        showToastAtMainThread(this, string1)
                                        rg_main_bottom_menu.check(lastIndex)
                                    }
                                }
                            })
                            .start()
                    // the transaction is committed once the permission is granted
                    return@setOnCheckedChangeListener
                }
                R.id.rb_main_branch -> {
                    // isLogin is force-unwrapped. When the user is not logged in, lastIndex stays
                    // the same and getLogin leaves this activity; the hiding transaction is still
                    // committed below.
                    if (UserInfoObject.isLogin!!) {
                        val drawable = resources.getDrawable(R.drawable.home_tab1_enable)
                        rb_main_home.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null)
                        rb_main_home.setText(R.string.main_tab_0)
                        rb_main_home.textSize = 11F
                        lastIndex = R.id.rb_main_branch
                        if (!messageFragment.isAdded) {
                            transaction.add(R.id.fl_main_content, messageFragment)
                        }
                        transaction.show(messageFragment)


                    } else {
                        getLogin()
                    }
                }
                R.id.rb_main_mine -> {
                    if (UserInfoObject.isLogin!!) {
                        val drawable = resources.getDrawable(R.drawable.home_tab1_enable)
                        rb_main_home.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null)
                        rb_main_home.setText(R.string.main_tab_0)
                        rb_main_home.textSize = 11F
                        lastIndex = R.id.rb_main_mine
                        if (!userCenterFragment.isAdded) {
                            transaction.add(R.id.fl_main_content, userCenterFragment)
                        }
                        transaction.show(userCenterFragment)
                    } else {
                        getLogin()
                    }
                }
            }

            // Commits for the home, branch and mine branches. commitAllowingStateLoss does not
            // throw when it runs after the state has been saved.
            transaction.commitAllowingStateLoss()
        }
        //默认显示第一个fragment
        supportFragmentManager.beginTransaction().add(R.id.fl_main_content, homeFragment).show(homeFragment).commitAllowingStateLoss()
    }

    /**
     * Stays false until getEventBusString finishes the startup chain. After that, each onResume
     * starts the clipboard lookups again from getCopyDialogShareShop.
     */
    var isShowCopy = false
    /**
     * On confirm, opens the system location-source settings with request code 1001 and dismisses
     * the prompt; cancel only dismisses it.
     */
    fun toSetting() {
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
        dialog = CommonHintDialog(this)?.apply {
            this.hintInfo = getString(R.string.MainActivity_str1)
            this.frDialogBtnListener = object : FRDialogBtnListener {
                override fun onCancel(dialog: Dialog) {
                    dialog.dismiss()
                }

                override fun onConfirm(dialog: Dialog) {
                    var intent: Intent = Intent("android.settings.LOCATION_SOURCE_SETTINGS")
                    this@MainActivity.startActivityForResult(intent, 1001)
                    dialog.dismiss()
                }

            }
            this.show()
        }

    }

    override fun onResume() {
        super.onResume()
        if (isShowCopy) {
            getCopyDialogShareShop()
        }
    }

    /**
     * Reads the coordinates again whenever the activity comes back from being stopped, for example
     * after the location settings screen opened by toSetting.
     */
    override fun onRestart() {
        super.onRestart()
        var locationUtils = LocationUtils()
        locationUtils.getInstance(this@MainActivity)
        locationUtils.setOnStringLanAndLng {
            lat, lng ->
            UserInfoObject.locallat = lat
            UserInfoObject.locallng = lng

        }
    }

    override fun loadData() {
        // A tap on the home button also posts "10". The String handler in this class ignores that
        // value, so only other subscribers act on it.
        rb_main_home.setOnClickListener {
            EventBus.getDefault().post("10")
        }
        // Logged in: the version check and the parameter fetch are both enqueued, and they run
        // independently. Not logged in: only the "detele" bean is posted, and isShowCopy stays
        // false, so onResume does no clipboard lookups.
        if (UserInfoObject.isLogin!!) {
            getAppUpdateDownload()

            getYauPbqpi()
        } else {
            var beans: MainEventBusBeans = MainEventBusBeans()
            beans.setType("detele")
            EventBus.getDefault().post(beans)
        }


    }

    /**
     * Checking the button fires the radio group's listener, so a call here goes through the same
     * login and permission rules as a tap. An ordinal with no entry in indexs makes the
     * force-unwrap throw.
     */
    fun switchTab(tab: MainTab) {
        val o = indexs[tab.ordinal]
        (findViewById(o!!) as RadioButton).isChecked = true
    }


    /**
     * Time of the last back press that showed the exit toast; 0 means the first press always shows
     * the toast.
     */
    var mExitUtcMs: Long = 0

    override fun onBackPressed() {
        // Press twice within 2000 ms to exit. For example, a press at 10,000 ms stores that time;
        // a press at 11,500 ms gives 1,500, which is 2000 or less, so the app exits; a press at
        // 12,500 ms gives 2,500, so the toast shows again and the time is replaced.
        if (System.currentTimeMillis() - mExitUtcMs > 2 * 1000) {
            mExitUtcMs = System.currentTimeMillis()
            Toast.makeText(this, getString(R.string.MainActivity_toast1), Toast.LENGTH_SHORT).show()
            return
        } else
            (application as MyApplication).exit()
    }

    /**
     * Shows the content again and reloads every tab fragment already added. Reading isAdded
     * creates a lazy fragment instance but does not add it.
     */
    override fun showHasNetView() {
        var empty_net = ll_empty_net
        empty_net.visibility = View.GONE

        var showHasNetView = fl_main_content
        showHasNetView.visibility = View.VISIBLE




        if (homeFragment.isAdded) {
            homeFragment.loaddata()
        }
        if (businessFragment.isAdded) {
            businessFragment.loadData()
        }
        if (messageFragment.isAdded) {
            messageFragment.loadData()
        }
        if (userCenterFragment.isAdded) {
            userCenterFragment.loaddata()
        }

    }

    /**
     * The base behaviour runs first, then the content container is hidden behind the empty-network
     * view.
     */
    override fun showNullNetView() {
        super.showNullNetView()
        var empty_net = ll_empty_net
        empty_net.visibility = View.VISIBLE

        var showHasNetView = fl_main_content
        showHasNetView.visibility = View.GONE


    }

    /**
     * Push clicks are passed to SelfPushUtils with this activity as the context, on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventMathed(event: PushEvent) {
        SelfPushUtils.selfHandleClickMessage(this, event.message)
    }

    /**
     * Changes only how the home button looks, not the selected tab: "1" and "2" pick one of two
     * icon-only drawables, and any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventMathed(event: RadioButtonBeans) {
        if (event.getEvent().equals("1")) {
            val drawable = resources.getDrawable(R.drawable.main_home_icon_one)
            rb_main_home.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null)
            rb_main_home.text = ""
            rb_main_home.textSize = 0F
        } else if (event.getEvent().equals("2")) {
            val drawable = resources.getDrawable(R.drawable.main_home_icon_two)
            rb_main_home.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null)
            rb_main_home.text = ""
            rb_main_home.textSize = 0F
        }
    }

    /**
     * "BusinessDistrict" and "HomeShopDistrict" first check the tab through switchTab, which runs
     * the listener. If the fragment is already added, replace then removes every other fragment
     * from fl_main_content, so those tabs are added again the next time they are chosen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventMathed(event: String) {
        if (event.equals("BusinessDistrict")) {
            switchTab(MainTab.SHARE_FRAGMENT)
            val fragments = supportFragmentManager.fragments
            for (item in fragments) {
                supportFragmentManager.beginTransaction().hide(item)
            }
            if (businessFragment.isAdded) {
                supportFragmentManager.beginTransaction().replace(R.id.fl_main_content, businessFragment).show(businessFragment).commitAllowingStateLoss()
            } else {
                supportFragmentManager.beginTransaction().show(businessFragment).commitAllowingStateLoss()
            }
        } else if (event.equals("HomeShopDistrict")) {

            switchTab(MainTab.HOME_FRAGMENT)
            val fragments = supportFragmentManager.fragments
            for (item in fragments) {
                supportFragmentManager.beginTransaction().hide(item)
            }
            if (homeFragment.isAdded) {
                supportFragmentManager.beginTransaction().replace(R.id.fl_main_content, homeFragment).show(homeFragment).commitAllowingStateLoss()
            } else {
                supportFragmentManager.beginTransaction().show(homeFragment).commitAllowingStateLoss()
            }
        }
    }

    /**
     * 版本更新请求
     */

    var updateDialog: VersionUpdateDialog? = null

    /**
     * Holds the data from the last successful version response.
     */
    var toData: VersionAppModel.Data? = null


    /**
     * Sends the installed versionName. A successful body goes to showUpdateDialog; a failure or an
     * unsuccessful body skips straight to getNotificationAdvertisement. Only onSelfFailure and
     * onSelfRespone move the chain along.
     */
    fun getAppUpdateDownload() {
        var app: VersionApp = VersionApp()
        var packageCode = packageCode(this)
        app.version = packageCode
        var netWorkApi = RetrofitClient.getNetWorkApi()
        var body = ConvertToBody.convertToBody(app)
        netWorkApi.getAppVersion(body)
                .enqueue(object : MyCallBack<VersionAppModel> {
                    override fun onFailure(call: Call<VersionAppModel>, t: Throwable) {
                        super.onFailure(call, t)

                    }

                    override fun onResponse(call: Call<VersionAppModel>, response: Response<VersionAppModel>) {
                        super.onResponse(call, response)
                    }

                    override fun onSelfFailure(t: Throwable) {
                        getNotificationAdvertisement()
                    }

                    override fun onSelfRespone(call: Call<VersionAppModel>, response: Response<VersionAppModel>, body: VersionAppModel) {

                        if (body.isSuccess()) {
                            var download: AppDownload = AppDownload()
                            toData = body.toData()
                            // A successful body is assumed to carry data; a null toData() makes
                            // these force-unwraps throw.
                            download.setDesc(toData!!.desc)
                            download.setIsforce(toData!!.isforce)
                            download.setIsupdate(toData!!.isupdate)
                            download.setUrl(toData!!.url)
                            download.setVersion(toData!!.version)
                            showUpdateDialog(download)
                        } else {
                            getNotificationAdvertisement()
                        }
                    }
                })
    }

    /**
     * Returns versionName, not versionCode; for example, a versionName of 2.1.0 is sent as it is.
     * If the package lookup fails, it returns an empty string.
     */
    fun packageCode(context: Context): String {
        var pm: PackageManager = context.getPackageManager();
        try {
            var pi: PackageInfo = pm.getPackageInfo(context.packageName, 0);
            return pi.versionName.toString();
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace();
        }
        return "";
    }

    private fun showUpdateDialog(versionInfo: AppDownload) {
        // Only an isupdate of exactly "1" shows the dialog; anything else moves on to the notice
        // request. Cancel closes the dialog and continues the chain. Forced update and confirm
        // start a download to B-union.apk under FILE_PATH, but only when the URL is not empty;
        // with an empty URL the dialog stays open and nothing happens.
        if (versionInfo.getIsupdate() == "1") {
            updateDialog = VersionUpdateDialog(this)
                    .setLatestVersionInfo(versionInfo)
                    .setOnItemUpdateClickListener { view ->
                        when (view.id) {
                            R.id.tv_cancel -> {
                                updateDialog!!.dismiss()
                                getNotificationAdvertisement()
                            } R.id.tv_forced_updates, R.id.tv_confirm -> {


                            val file = File(Sessionjava.Constant.FILE_PATH + "/B-union.apk")
                            if (versionInfo.getUrl().length > 0) {
                                downApk(versionInfo.getUrl(), file)
                            }
                        }
                        }


                    }
            updateDialog!!.show()
        } else {
            getNotificationAdvertisement()
        }

    }

    private fun downApk(url: String, target: File) {
        // Download progress is shown in updateDialog, which must already exist, since
        // showUpdateDialog creates it before any button can call this. None of these callbacks
        // continue the startup chain.
        HttpRequest.download(url, target, object : FileDownloadCallback() {
            override fun onStart() {
                super.onStart()
                //准备下载
                updateDialog!!.isDownLoad(true)
            }

            override fun onProgress(progress: Int, networkSpeed: Long) {
                super.onProgress(progress, networkSpeed)

                updateDialog!!.setDownLoadNumber(progress)
            }

            override fun onDone() {
                super.onDone()
                updateDialog!!.isDownLoad(false)
                // The downloaded file is installed only if it passes isSignedAsThisApp; otherwise
                // it is deleted.
                if (isSignedAsThisApp(target)) {
                    SDCardUtils.installApk(MyApplication.mContext, target.absolutePath)
                } else {
                    target.delete()
                }

            }

            override fun onFailure() {
                super.onFailure()
                // The dialog leaves its downloading state, so the user can retry or cancel and
                // continue.
                updateDialog?.isDownLoad(false)
                Toast.makeText(this@MainActivity, "Download failed", Toast.LENGTH_SHORT).show()
            }
        });
    }

    /**
     * Reads the package name and signatures from the archive and from the installed app. Any
     * missing piece gives false. The result is true only when the package names match and the two
     * signature sets are equal, ignoring order and duplicates.
     */
    private fun isSignedAsThisApp(apk: File): Boolean {
        val pm = packageManager
        val archiveInfo = pm.getPackageArchiveInfo(apk.absolutePath, PackageManager.GET_SIGNATURES) ?: return false
        if (archiveInfo.packageName != packageName) return false
        val apkSignatures = archiveInfo.signatures
        val appSignatures = try {
            pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
        // An empty signature array from the archive is refused here, because two empty sets would
        // otherwise compare as equal.
        if (apkSignatures == null || appSignatures == null || apkSignatures.isEmpty()) return false
        return apkSignatures.toSet() == appSignatures.toSet()
    }


    /**
     * go to app store
     */
    fun rateNow(context: Context) {
        // Opens the Play Store app page for this package; if no app can handle that, opens the web
        // page; if neither resolves, nothing opens. NEW_TASK lets a context that is not an
        // Activity start the intent.
        try {
            val rateIntent = Intent(Intent.ACTION_VIEW)
            rateIntent.data = Uri.parse("market://details?id=" + packageName)
            rateIntent.setPackage("com.android.vending")
            rateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (rateIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(rateIntent)
            } else {
                val rateIntentOnWeb = Intent(Intent.ACTION_VIEW)
                rateIntentOnWeb.data = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
                if (rateIntentOnWeb.resolveActivity(context.packageManager) != null) {
                    context.startActivity(rateIntentOnWeb)
                }
            }
        } catch (e: ActivityNotFoundException) {
        }

    }

    /**
     * SWGWAPP广告
     */
    fun getNotificationAdvertisement() {
        // Clears RedH5Url and asks for notices with platType "4". A non-empty list shows the
        // notice dialog, and only a "delete" result goes on to getCopyDialogShareShop. An empty
        // list, an unsuccessful body or a failure goes there straight away. A null list makes the
        // force-unwrap throw.
        SWLog.e("SWAPP广告、通知")
        UserInfoObject.RedH5Url = ""
        var toData: YauPbqaaModel = YauPbqaaModel()
        toData.platType = "4"
        var netWorkApi = RetrofitClient.getNetWorkApi()
        var body = ConvertToBody.convertToBody(toData)
        netWorkApi.getNotificationAdvertisement(body)
                .enqueue(object : MyCallBack<YauPbqaaResp> {
                    override fun onFailure(call: Call<YauPbqaaResp>, t: Throwable) {
                        super.onFailure(call, t)
                    }

                    override fun onResponse(call: Call<YauPbqaaResp>, response: Response<YauPbqaaResp>) {
                        super.onResponse(call, response)
                    }

                    override fun onSelfFailure(t: Throwable) {
                        getCopyDialogShareShop()
                    }

                    override fun onSelfRespone(call: Call<YauPbqaaResp>, response: Response<YauPbqaaResp>, body: YauPbqaaResp) {
                        if (body.isSuccess()) {
                            var response: YauPbqaaResp.Data = body.toData()
                            if (response.list!!.size > 0) {
                                NewsDialogFragmentHelper.showIsNoticeAppAllDialog(this@MainActivity.supportFragmentManager, object : IDialogResultListener<String> {
                                    override fun onDataResult(result: String?) {
                                        if (result == "delete") {
                                            getCopyDialogShareShop()
                                        }
                                    }

                                }, false, response)
                            } else {
                                getCopyDialogShareShop()
                            }
                        } else {
                            getCopyDialogShareShop()
                        }
                    }
                })
    }

    /**
     * 拼多多复制
     */
    fun getCopyDialog() {
        // Posting to the decor view runs the clipboard read and the request later on the main
        // thread's queue. The pasted text is read before the request, so clearing the clipboard on
        // success does not change it.
        window.decorView.post {
            SWLog.e("SW搜索（拼多多、京东、淘宝）平台内容")
            SWLog.e("COPY", ClipBoardUtil.paste())
            var paste = ClipBoardUtil.paste()
            var model: YauPbqscModel = YauPbqscModel()
            model.setSearchContent("")
            var netWorkApi = RetrofitClient.getNetWorkApi()
            var body = ConvertToBody.convertToBody(model)
            netWorkApi.yauPbqsc(body)
                    .enqueue(object : MyCallBack<YauPbqscResp> {
                        override fun onFailure(call: Call<YauPbqscResp>, t: Throwable) {
                            super.onFailure(call, t)

                        }

                        override fun onResponse(call: Call<YauPbqscResp>, response: Response<YauPbqscResp>) {
                            super.onResponse(call, response)
                        }

                        override fun onSelfFailure(t: Throwable) {
                            getEventBusString()
                        }

                        override fun onSelfRespone(call: Call<YauPbqscResp>, response: Response<YauPbqscResp>, body: YauPbqscResp) {
                            if (body.isSuccess()) {
                                ClipBoardUtil.clear()
                                var data: YauPbqscResp.Data = body.toData()
                                // For each item whose getUnionPath() is "pinduoduo", every
                                // occurrence of the pasted text is removed from its URL before the
                                // URL is stored. For example, a URL of "X" followed by the pasted
                                // text is saved as "X".
                                for (item in data.getList()!!) {
                                    if (item.getUnionPath() == "pinduoduo") {
                                        var s: String = item.getUnionUrl()!!
                                        var s1: String = s.replace(paste, "")
                                        SPUtils.saveValue("HOME_SHOP_H5_PDD_URL", s1)
                                    }
                                }
                                // With nothing pasted, the chain ends at once. Otherwise the
                                // search dialog is shown, and any result ends the chain.
                                if (TextUtils.isEmpty(paste)) {
                                    getEventBusString()
                                } else {
                                    EditSystemDialogFragmentHelper.showIsSearchDialog(this@MainActivity.supportFragmentManager, object : IDialogResultListener<String> {
                                        override fun onDataResult(result: String) {
                                            getEventBusString()
                                        }
                                    }, false, paste, data)
                                }
                            } else {
                                getEventBusString()
                            }

                        }
                    })
        }
    }

    /**
     * Ends the startup chain: it posts the "detele" bean and turns on the clipboard lookups for
     * every later onResume.
     */
    fun getEventBusString() {
        var beans: MainEventBusBeans = MainEventBusBeans()
        beans.setType("detele")
        EventBus.getDefault().post(beans)
        isShowCopy = true
    }

    /**
     * 商品查询SW
     */
    fun getCopyDialogShareShop() {

        // Runs on the main thread's queue like getCopyDialog and always hands over to it. Empty
        // clipboard text skips the request. A successful lookup of the text as a short URL clears
        // the clipboard and shows the shop dialog, and any result from that dialog continues the
        // chain.
        window.decorView.post {

            SWLog.e("COPY", ClipBoardUtil.paste())
            var paste = ClipBoardUtil.paste()
            var model: YauPbqgsModel = YauPbqgsModel()
            model.setShortUrl(paste)
            if (!TextUtils.isEmpty(paste)) {

                var netWorkApi = RetrofitClient.getNetWorkApi()
                var body = ConvertToBody.convertToBody(model)
                netWorkApi.yauPbqgs(body)
                        .enqueue(object : MyCallBack<YauPbqgsResp> {
                            override fun onFailure(call: Call<YauPbqgsResp>, t: Throwable) {
                                super.onFailure(call, t)

                            }

                            override fun onResponse(call: Call<YauPbqgsResp>, response: Response<YauPbqgsResp>) {
                                super.onResponse(call, response)
                            }

                            override fun onSelfFailure(t: Throwable) {
                                getCopyDialog()
                            }

                            override fun onSelfRespone(call: Call<YauPbqgsResp>, response: Response<YauPbqgsResp>, body: YauPbqgsResp) {
                                if (body.isSuccess()) {
                                    ClipBoardUtil.clear()

                                    var data: YauPbqgsResp.Data = body.toData()
                                    EditSystemDialogFragmentHelper.showIsSearchShopDialog(this@MainActivity.supportFragmentManager, object : IDialogResultListener<String> {
                                        override fun onDataResult(result: String) {
                                            getCopyDialog()
                                        }
                                    }, false, paste, data)
                                } else {
                                    getCopyDialog()
                                }
                            }
                        })
            } else {
                getCopyDialog()

            }

        }

    }

    /**
     * Fetches the value of the "bonus.auto.status" parameter into UserInfoObject.isShowRedSingin.
     * Only a successful body changes it, and a failure leaves it unchanged.
     */
    fun getYauPbqpi() {
        var model: YauPbqgsModel = YauPbqgsModel()
        model.setParamName("bonus.auto.status")
        var netWorkApi = RetrofitClient.getNetWorkApi()
        var body = ConvertToBody.convertToBody(model)
        netWorkApi.yauPbqpi(body)
                .enqueue(object : MyCallBack<YauPbqgsResp> {
                    override fun onFailure(call: Call<YauPbqgsResp>, t: Throwable) {
                        super.onFailure(call, t)

                    }

                    override fun onResponse(call: Call<YauPbqgsResp>, response: Response<YauPbqgsResp>) {
                        super.onResponse(call, response)
                    }

                    override fun onSelfFailure(t: Throwable) {
                    }

                    override fun onSelfRespone(call: Call<YauPbqgsResp>, response: Response<YauPbqgsResp>, body: YauPbqgsResp) {
                        if (body.isSuccess()) {
                            UserInfoObject.isShowRedSingin = body.toData().getParamVal()
                        }

                    }
                })
    }

    /**
     * Opens the login screen and finishes this activity, so Back from login does not return to
     * this instance.
     */
    fun getLogin() {
        startActivity(LoginActivityJava::class.java)
        finish()
    }
}
