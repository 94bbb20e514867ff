// Stands in for the device camera of the QR scan screen (EasyCaptureActivity). There is no camera
// on a JVM, so this source hands the screen still pictures instead of preview frames: a picture
// set with setFrame/setFrameUri (tests), else one named by the EXTRA_FRAME_URI extra of the
// screen's intent. Decoding the picture is the screen's own, real job.
package org.fc.yunpay.camera;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;

/**
 * A camera that "sees" one still picture per start(). Frames are delivered on the main thread,
 * after start() returns, like preview callbacks of a real camera.
 */
public final class CameraStandIn {

    /** Intent extra (String form of a content:, file: or android.resource: URI) with the picture. */
    public static final String EXTRA_FRAME_URI = "camera_stand_in_frame_uri";

    /** Receives the pictures the stand-in camera sees. */
    public interface FrameCallback {
        void onFrame(Bitmap frame);
    }

    private static Bitmap nextFrame;
    private static Uri nextFrameUri;
    /** The started camera, which gets pictures set while it runs. */
    private static CameraStandIn active;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private FrameCallback callback;
    private boolean open;

    private CameraStandIn(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Puts a picture in front of the camera; the next start() (or the running one) delivers it. */
    public static void setFrame(Bitmap frame) {
        synchronized (CameraStandIn.class) {
            nextFrame = frame;
            nextFrameUri = null;
        }
        deliverToActive();
    }

    /** Like setFrame, with a picture read from uri when it is delivered. */
    public static void setFrameUri(Uri uri) {
        synchronized (CameraStandIn.class) {
            nextFrameUri = uri;
            nextFrame = null;
        }
        deliverToActive();
    }

    private static void deliverToActive() {
        CameraStandIn camera;
        synchronized (CameraStandIn.class) {
            camera = active;
        }
        if (camera != null) {
            camera.deliverPending();
        }
    }

    /** Takes the picture away again. */
    public static synchronized void clear() {
        nextFrame = null;
        nextFrameUri = null;
    }

    /** Opens the camera for a screen; the intent may carry EXTRA_FRAME_URI. */
    public static CameraStandIn open(Context context, Intent intent) {
        CameraStandIn camera = new CameraStandIn(context);
        if (intent != null) {
            String uri = intent.getStringExtra(EXTRA_FRAME_URI);
            synchronized (CameraStandIn.class) {
                if (uri != null && nextFrame == null && nextFrameUri == null) {
                    nextFrameUri = Uri.parse(uri);
                }
            }
        }
        return camera;
    }

    /**
     * Starts the preview: the current picture, if any, goes to callback once. Each picture is
     * delivered one time only; a later setFrame while started is delivered too.
     */
    public void start(FrameCallback callback) {
        this.callback = callback;
        this.open = true;
        synchronized (CameraStandIn.class) {
            active = this;
        }
        deliverPending();
    }

    /** Stops the preview; no frame is delivered until start() again. */
    public void stop() {
        open = false;
        callback = null;
        mainHandler.removeCallbacksAndMessages(null);
        synchronized (CameraStandIn.class) {
            if (active == this) {
                active = null;
            }
        }
    }

    private void deliverPending() {
        final Bitmap frame;
        final Uri uri;
        synchronized (CameraStandIn.class) {
            frame = nextFrame;
            uri = nextFrameUri;
            nextFrame = null;
            nextFrameUri = null;
        }
        if (frame == null && uri == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!open || callback == null) {
                    return;
                }
                Bitmap picture = frame != null ? frame : readPicture(context, uri);
                if (picture != null) {
                    callback.onFrame(picture);
                }
            }
        });
    }

    /** Reads a picture from a URI, or null when it cannot be read. */
    public static Bitmap readPicture(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
