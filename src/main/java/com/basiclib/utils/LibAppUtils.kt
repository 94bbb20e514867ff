package com.basiclib.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Process
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import com.basiclib.BasicLibComponant
import java.io.File
import java.io.FileOutputStream

object LibAppUtils {

    /**
     * Opens the dialer with the number filled in; the user still has to press call. Nothing
     * happens for an empty number or a null context.
     */
    fun call(context: Context?, phone: String?) {
        if (context == null || phone.isNullOrBlank()) {
            return
        }
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()))
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    fun copyText(text: String?) {
        val cm = BasicLibComponant.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
    }

    fun getAppVersionName(ctx: Context): String {
        return try {
            ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    /**
     * Compares two version names part by part between the dots, so "2.0" is higher than "1.9.9";
     * a missing part counts as 0. Both must hold only digits and dots, or toInt throws.
     */
    fun compareVersion(a: String, b: String): Int {
        val x = a.split(".").map { it.toInt() }
        val y = b.split(".").map { it.toInt() }
        for (i in 0 until maxOf(x.size, y.size)) {
            val d = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
            if (d != 0) return d
        }
        return 0
    }

    /**
     * Maker and model of the device, e.g. "Google Pixel 3".
     */
    fun getDeviceName(ctx: Context?): String {
        val manufacturer = Build.MANUFACTURER ?: ""
        val model = Build.MODEL ?: ""
        return if (model.startsWith(manufacturer, true)) model else "$manufacturer $model".trim()
    }

    fun hideSoftKeyboard(activity: Activity?) {
        if (activity == null) {
            return
        }
        val view = activity.currentFocus ?: activity.window?.peekDecorView() ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * True when the current process is the app's main process (its name is the package name).
     * If the process can not be found in the running list, it is taken as the main one.
     */
    fun isAppMainProgress(): Boolean {
        val context = BasicLibComponant.context
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager? ?: return true
        val pid = Process.myPid()
        val processes = am.runningAppProcesses ?: return true
        for (info in processes) {
            if (info.pid == pid) {
                return info.processName == context.packageName
            }
        }
        return true
    }

    fun isInstalled(ctx: Context?, pkg: String?): Boolean {
        if (ctx == null || pkg.isNullOrEmpty()) {
            return false
        }
        return try {
            ctx.packageManager.getPackageInfo(pkg, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun isNetworkConnected(): Boolean {
        return try {
            val cm = BasicLibComponant.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val info = cm?.activeNetworkInfo
            info != null && info.isConnected
        } catch (e: SecurityException) {
            // Without ACCESS_NETWORK_STATE the state is unknown; assume connected.
            true
        }
    }

    /**
     * Writes the bitmap as PNG into the public Pictures folder and asks the media scanner to add
     * it to the gallery. Returns the file written.
     */
    fun saveBitmap(bitmap: Bitmap, fileName: String): File {
        @Suppress("DEPRECATION")
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val file = File(dir, fileName)
        FileOutputStream(file).use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            it.flush()
        }
        BasicLibComponant.context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
        return file
    }

    /**
     * Draws the view into a new bitmap of its size. For a scroll view the whole content is drawn,
     * not only the visible part. A view that has not been laid out is measured first.
     */
    fun viewToBitmap(view: View): Bitmap {
        var width = view.width
        var height = view.height
        if (view is ScrollView && view.childCount > 0) {
            height = view.getChildAt(0).height
        } else if (view is HorizontalScrollView && view.childCount > 0) {
            width = view.getChildAt(0).width
        }
        if (width <= 0 || height <= 0) {
            val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(spec, spec)
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            width = view.measuredWidth
            height = view.measuredHeight
        }
        val bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val background = view.background
        if (background == null) {
            canvas.drawColor(Color.WHITE)
        }
        view.draw(canvas)
        return bitmap
    }
}
