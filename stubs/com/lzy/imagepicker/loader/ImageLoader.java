// Stand-in for com.lzy.imagepicker.loader.ImageLoader (image-loading hook of the image picker library), which is not served.
// The app supplies the implementation (Picasso based) through ImagePicker.setImageLoader.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
