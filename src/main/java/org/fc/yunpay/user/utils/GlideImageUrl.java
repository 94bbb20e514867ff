/*
 * Loads remote images into ImageViews. Each method turns a path not starting with "http" into a
 * full URL and requests it with placeholder and error images plus a shape or size option. The
 * Picasso overload does this by prefixing "http:", the others by prefixing
 * OSSUploadFileUtils.file_root. The Glide image methods skip the memory cache and hand the result
 * to a SimpleTarget that sets the drawable on the view. The GIF methods load straight into the
 * view.
 */
package org.fc.yunpay.user.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import org.fc.yunpay.user.threePart.ali_oss.OSSUploadFileUtils;

public class GlideImageUrl {
    public static void UrlGetImageCircle(final int loadid, final int errorid, final String userpoits, ImageView imageView) {
        // A null path returns at once and leaves the view's current image.
        if (userpoits == null) {
            return;
        }
        String url = userpoits;
        if (!userpoits.startsWith("http")) {
            url = "http:" + userpoits;
        }

                // Decodes as RGB_565, two bytes per pixel with no alpha. It neither reads nor
                // writes Picasso's memory cache, and shows the result without a fade.
                Picasso.get().load(url)
                        .placeholder(loadid)
                        .error(errorid)
                        .config(Bitmap.Config.RGB_565)//默认图片原生的存储大小,以最低的存储方式
                        .transform(new RoundTransform(20))//裁剪圆角
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE) //关闭内存缓存机制
                        .noFade()//关闭渐入效果
                        .into(imageView);

    }

    public static void UrlGetImage(Context context, final int loadid, final int errorid, final String userpoits, ImageView imageView) {
        // This overload has no null check, so userpoits must be non-null; a null throws
        // NullPointerException at startsWith.
        String url = userpoits;
        if (!userpoits.startsWith("http")) {
            url = OSSUploadFileUtils.file_root+userpoits;
        }

        // Neither the memory cache nor the disk cache is used, so every call fetches the image
        // again.
        RequestOptions requestOptions = new RequestOptions().placeholder(loadid).error(errorid)
                .skipMemoryCache(true).fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        imageView.setImageDrawable(resource);
                    }
                });

    }

    public static void UrlGetImageCache(Context context, final int loadid, final int errorid, final String userpoits, ImageView imageView) {
        if (userpoits == null) {
            return;
        }
        String url = userpoits;
        if (!userpoits.startsWith("http")) {
            url = OSSUploadFileUtils.file_root+userpoits;
        }

        RequestOptions requestOptions = new RequestOptions().placeholder(loadid).error(errorid)
                .skipMemoryCache(true).fitCenter().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context)
                .asDrawable()
                .load(url)
                .apply(requestOptions)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        imageView.setImageDrawable(resource);
                    }
                });

    }


    public static void UrlGetImageNoErrer(Context context, final String userpoits, ImageView imageView) {
        if (userpoits == null) {
            return;
        }
        String url = userpoits;
        if (!userpoits.startsWith("http")) {
            url = OSSUploadFileUtils.file_root+userpoits;
        }

        // No placeholder or error image is set, so the view keeps its current content until a
        // drawable arrives.
        RequestOptions requestOptions = new RequestOptions()
                .skipMemoryCache(true).fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        imageView.setImageDrawable(resource);
                    }
                });
    }

    public static void UrlGetImageCircleCrop(Context context, final int loadid, final int errorid, final String userpoits, ImageView imageView) {
        if (userpoits == null) {
            return;
        }
        String url = userpoits;
        if (!userpoits.startsWith("http")) {
            url = OSSUploadFileUtils.file_root+userpoits;
        }

        // circleCrop clips the loaded image to a circle.
        RequestOptions requestOptions = new RequestOptions().placeholder(loadid).error(errorid)
                .skipMemoryCache(true).fitCenter().centerCrop()
                .circleCrop()/*设置圆形使用*/
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        imageView.setImageDrawable(resource);
                    }
                });

    }
    public static void UrlGetImageCircle(Context context, final int loadid, final int errorid, final String userpoits, ImageView imageView,int round,int width,int height) {
        if (userpoits == null) {
            return;
        }
        String url = userpoits;
        if (!userpoits.startsWith("http")) {
            url = OSSUploadFileUtils.file_root+userpoits;
        }

        // Rounds the corners with radius round pixels and requests the image at width × height.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(round)).override(width, height).placeholder(loadid).error(errorid)
                .skipMemoryCache(true).fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        imageView.setImageDrawable(resource);
                    }
                });

    }

    public static void UrlGifImage(Context context, final String url, ImageView imageButton) {
        if (url == null) {
            return;
        }
        String urls = url;
        if (!url.startsWith("http")) {
            urls = OSSUploadFileUtils.file_root+url;
        }
        // Loads the GIF directly into the view with asGif, so Glide drives the view itself instead
        // of going through a SimpleTarget.
        Glide.with(context).asGif().load(urls).into(imageButton);
    }

    public static void UrlGifImage(Context context, final Integer sourche, ImageView imageButton) {
        if (sourche == null) {
            return;
        }
      // The Integer is passed to Glide as a resource id; null returns without loading.
      Glide.with(context).asGif().load(sourche).into(imageButton);
    }
}
