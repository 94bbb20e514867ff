package org.fc.yunpay.user.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.fc.yunpay.user.threePart.ali_oss.OSSUploadFileUtils;

/**
 * Picasso image loading. Paths that do not start with "http" (which covers https) are taken
 * relative to OSSUploadFileUtils.file_root, as in GlideImageUrl.
 */
public class PicassoImageUrl {

    /**
     * Loads the image with no placeholder. A null or empty path leaves the view unchanged.
     */
    public static void UrlGetImage(String userpoits, ImageView imageView) {
        if (TextUtils.isEmpty(userpoits)) {
            return;
        }
        Picasso.get().load(fullUrl(userpoits)).into(imageView);
    }

    /**
     * Loads the image with loadid shown while loading and errorid on failure. A null or empty path
     * shows errorid.
     */
    public static void UrlGetImage(int loadid, int errorid, String userpoits, ImageView imageView) {
        if (TextUtils.isEmpty(userpoits)) {
            imageView.setImageResource(errorid);
            return;
        }
        Picasso.get().load(fullUrl(userpoits))
                .placeholder(loadid)
                .error(errorid)
                .into(imageView);
    }

    /**
     * Like UrlGetImage(int, int, String, ImageView), decoded at width × height pixels (centre
     * cropped) to save memory in long lists.
     */
    public static void UrlGetImage(int loadid, int errorid, String userpoits, ImageView imageView, int width, int height) {
        if (TextUtils.isEmpty(userpoits)) {
            imageView.setImageResource(errorid);
            return;
        }
        RequestCreator creator = Picasso.get().load(fullUrl(userpoits))
                .placeholder(loadid)
                .error(errorid)
                .config(Bitmap.Config.RGB_565);
        if (width > 0 && height > 0) {
            creator.resize(width, height).centerCrop();
        }
        creator.into(imageView);
    }

    /**
     * Banner images: rounded corners of round pixels, no memory cache and no fade.
     */
    public static void UrlGetImageCropSquareTransformation(int loadid, int errorid, String userpoits, ImageView imageView, int round) {
        if (TextUtils.isEmpty(userpoits)) {
            imageView.setImageResource(errorid);
            return;
        }
        Picasso.get().load(fullUrl(userpoits))
                .placeholder(loadid)
                .error(errorid)
                .transform(new RoundTransform(round))
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .noFade()
                .into(imageView);
    }

    /**
     * Avatars: cut to a circle.
     */
    public static void UrlGetImageCircle(int loadid, int errorid, String userpoits, ImageView imageView) {
        if (TextUtils.isEmpty(userpoits)) {
            imageView.setImageResource(errorid);
            return;
        }
        Picasso.get().load(fullUrl(userpoits))
                .placeholder(loadid)
                .error(errorid)
                .transform(new CircleTransform())
                .noFade()
                .into(imageView);
    }

    private static String fullUrl(String userpoits) {
        if (userpoits.startsWith("http")) {
            return userpoits;
        }
        return OSSUploadFileUtils.file_root + userpoits;
    }
}
