/*
 * Lets the image picker load local files with Picasso. displayImage shows the file at path scaled
 * into width by height, while preview and cache clearing do nothing.
 */
package org.fc.yunpay.user.threePart.imagePicker;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.lzy.imagepicker.loader.ImageLoader;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;

public class PicassoImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        File f = new File(path);
        Uri imageUri = Uri.fromFile(f);

        // Skipping both memory cache read and write keeps picker images out of Picasso's memory
        // cache, and centerInside keeps the whole image within the box.
        Picasso.get().load(imageUri).resize(width, height).centerInside().memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {

    }

    @Override
    public void clearMemoryCache() {

    }
}
