// Stand-in for com.umeng.socialize.media.UMImage (image content of the Umeng share SDK), which is not served.
// Holds a bitmap, or a drawable resource loaded on demand, plus an optional thumbnail.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class UMImage {

    public enum CompressStyle {
        SCALE, QUALITY
    }

    /** How the image is shrunk before it is handed to the platform. */
    public CompressStyle compressStyle = CompressStyle.SCALE;

    private final Context context;
    private Bitmap bitmap;
    private final int resId;
    private UMImage thumb;

    public UMImage(Context context, Bitmap bitmap) {
        this.context = context;
        this.bitmap = bitmap;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    /** The image itself; a resource image is decoded the first time. */
    public Bitmap asBitmap() {
        if (bitmap == null && resId != 0 && context != null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        }
        return bitmap;
    }
}
