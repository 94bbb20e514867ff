// Stand-in for com.lzy.imagepicker.ui.ImageGridActivity (image grid screen of the image picker library), which is not served.
// Instead of its own grid it opens the system picker (ACTION_GET_CONTENT, else ACTION_PICK; plus the camera when
// ImagePicker.setShowCamera(true)), copies each picked image into the app cache so it has a file path, and returns
// them as ArrayList<ImageItem> under ImagePicker.EXTRA_RESULT_ITEMS with result code ImagePicker.RESULT_CODE_ITEMS.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's screen, which first asks for storage permission and then lists the device's
 * images in its own grid, this one asks no permission and shows no grid of its own.
 */
public class ImageGridActivity extends Activity {

    private static final int REQUEST_SYSTEM_PICK = 1;
    private static final String STATE_WAITING = "waiting";

    private boolean waiting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        waiting = savedInstanceState != null && savedInstanceState.getBoolean(STATE_WAITING);
        if (!waiting) {
            openSystemPicker();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_WAITING, waiting);
    }

    private void openSystemPicker() {
        ImagePicker picker = ImagePicker.getInstance();
        Intent get = new Intent(Intent.ACTION_GET_CONTENT);
        get.setType("image/*");
        get.addCategory(Intent.CATEGORY_OPENABLE);
        get.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, picker.getSelectLimit() > 1);
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pick.setType("image/*");

        Intent chosen = get.resolveActivity(getPackageManager()) != null ? get
                : pick.resolveActivity(getPackageManager()) != null ? pick : null;
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        boolean withCamera = picker.isShowCamera() && camera.resolveActivity(getPackageManager()) != null;
        if (chosen == null && !withCamera) {
            // nothing on the device can supply an image
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent launch;
        if (chosen == null) {
            launch = camera;
        } else if (withCamera) {
            launch = Intent.createChooser(chosen, null);
            launch.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        } else {
            launch = chosen;
        }
        try {
            startActivityForResult(launch, REQUEST_SYSTEM_PICK);
            waiting = true;
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SYSTEM_PICK) {
            return;
        }
        waiting = false;
        ArrayList<ImageItem> items = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            int limit = ImagePicker.getInstance().getSelectLimit();
            for (Uri uri : pickedUris(data)) {
                // Picks past the select limit are dropped here without notice, whereas the
                // library's grid stops the user from checking more images than the limit.
                if (items.size() >= limit) break;
                ImageItem item = copyToCache(uri);
                if (item != null && !items.contains(item)) {
                    items.add(item);
                }
            }
            // a camera app without an output uri returns a small bitmap
            Object photo = data.getExtras() != null ? data.getExtras().get("data") : null;
            // A camera shot therefore comes back only as the small thumbnail the camera app puts
            // in the result, whereas the library gives the camera an output file and returns the
            // full-size photo.
            if (items.isEmpty() && photo instanceof Bitmap) {
                ImageItem item = saveBitmap((Bitmap) photo);
                if (item != null) items.add(item);
            }
        }
        if (items.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
            setResult(ImagePicker.RESULT_CODE_ITEMS, result);
        }
        finish();
    }

    private static List<Uri> pickedUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) uris.add(uri);
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    private File cacheDir() {
        File dir = new File(getCacheDir(), "imagepicker");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private ImageItem copyToCache(Uri uri) {
        ContentResolver resolver = getContentResolver();
        String name = displayName(uri);
        String mime = resolver.getType(uri);
        String ext = mime != null && mime.startsWith("image/") ? "." + mime.substring(6) : ".jpg";
        if (name == null) {
            name = "image" + ext;
        }
        File out = new File(cacheDir(), System.nanoTime() + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_"));
        InputStream in = null;
        OutputStream os = null;
        try {
            in = resolver.openInputStream(uri);
            if (in == null) return null;
            os = new FileOutputStream(out);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                os.write(buf, 0, n);
            }
        } catch (IOException | SecurityException e) {
            out.delete();
            return null;
        } finally {
            close(in);
            close(os);
        }
        return item(out, name, mime != null ? mime : "image/jpeg");
    }

    private ImageItem saveBitmap(Bitmap bitmap) {
        File out = new File(cacheDir(), System.nanoTime() + "_photo.jpg");
        OutputStream os = null;
        try {
            os = new FileOutputStream(out);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os)) {
                out.delete();
                return null;
            }
        } catch (IOException e) {
            out.delete();
            return null;
        } finally {
            close(os);
        }
        return item(out, out.getName(), "image/jpeg");
    }

    private static ImageItem item(File file, String name, String mime) {
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        item.name = name;
        item.size = file.length();
        item.mimeType = mime;
        item.addTime = System.currentTimeMillis();
        return item;
    }

    private String displayName(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getLastPathSegment();
        }
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
            // providers that don't answer the query still give their stream
        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
