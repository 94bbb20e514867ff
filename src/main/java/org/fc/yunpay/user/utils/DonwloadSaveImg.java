/*
 * Fetches the image with one OkHttpClient that all calls share, decodes the bytes into a bitmap
 * and passes it to the gallery saver. An empty url, an HTTP error, a missing body, an I/O error,
 * undecodable bytes or a failed save all end in the failure toast.
 */
package org.fc.yunpay.user.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.hjq.toast.ToastUtils;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.threePart.ali_oss.OSSUploadFileUtils;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Saves a picture a web page points at into the gallery.
 */
public class DonwloadSaveImg {

    /**
     * Built on first use by client(); the synchronized getter keeps concurrent downloads from
     * building two clients.
     */
    private static OkHttpClient client;

    /**
     * Downloads url on a background thread and stores it through
     * ShareFromAcivityUtil.saveImageToGallery under "img" + md5(url). A path without "http" is
     * taken relative to the file storage root. The outcome is shown as a toast.
     */
    public static void donwloadImg(final Context context, final String url) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show(R.string.failed);
            return;
        }
        // The background thread holds the application context, not the caller's.
        final Context appContext = context.getApplicationContext();
        // "https" links also start with "http"; a path such as "a/b.png" becomes file_root +
        // "a/b.png".
        final String fullUrl = url.startsWith("http") ? url : OSSUploadFileUtils.file_root + url;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = download(fullUrl);
                boolean saved = bitmap != null
                        && ShareFromAcivityUtil.saveImageToGallery(appContext, "img" + EncryptionUtils.md5(fullUrl), bitmap);
                ToastUtils.show(saved ? R.string.Save_Successful : R.string.failed);
            }
        }).start();
    }

    private static Bitmap download(String url) {
        try {
            Request request = new Request.Builder().url(url).build();
            Response response = client().newCall(request).execute();
            try {
                ResponseBody body = response.body();
                // A non-2xx reply or a missing body gives null, and the finally block still closes
                // the response.
                if (!response.isSuccessful() || body == null) {
                    return null;
                }
                byte[] bytes = body.bytes();
                // decodeByteArray returns null for data it cannot read, which the caller reports
                // as a failure.
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } finally {
                response.close();
            }
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
