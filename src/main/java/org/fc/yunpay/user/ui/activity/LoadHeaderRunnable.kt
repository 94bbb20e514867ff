/*
 * Loads the locally stored user avatar file and shows it in the activity's rounded icon view,
 * switching back to the UI thread for the view update.
 */
package org.fc.yunpay.user.ui.activity

import android.graphics.Bitmap

import com.mirinix.common.UserInfoObject
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso

import java.io.File

import org.fc.yunpay.user.R

class LoadHeaderRunnable(private val activity: UserInformationActivity) : Runnable {

    override fun run() {
        val localImageFile = UserInfoObject.userHeader
        var bitmap: Bitmap? = null
        var existFile = File(localImageFile)
        // A file that does not exist reports length 0, so nothing is loaded and the current icon
        // stays.
        if (existFile.length() > 0) {
            // Picasso's get() decodes synchronously and is not allowed on the main thread, so this
            // runs off it.
            bitmap = Picasso.get().load(existFile)
                .get()
        }
        if (bitmap != null) {
            activity.runOnUiThread{
                activity.findViewById<RoundedImageView>(R.id.niv_user_icon)
                    .setImageBitmap(bitmap)
            }
        }

    }
}
