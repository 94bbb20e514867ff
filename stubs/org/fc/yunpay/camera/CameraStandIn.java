// Stands in for the device camera of the QR scan screen (EasyCaptureActivity). There is no camera
// on a JVM, so this source hands the screen still pictures instead of preview frames: a picture
// set with setFrame (tests). Decoding the picture is the screen's own, real job.
package org.fc.yunpay.camera;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

/**
 * A camera that "sees" one still picture per start(). Frames are delivered on the main thread,
 * after start() returns, like preview callbacks of a real camera.
 */
public final class CameraStandIn {

    /** Receives the pictures the stand-in camera sees. */
    public interface FrameCallback {
        void onFrame(Bitmap frame);
    }

    private static Bitmap nextFrame;
    /** The started camera, which gets pictures set while it runs. */
    private static CameraStandIn active;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private FrameCallback callback;
    private boolean open;

    /** Puts a picture in front of the camera; the next start() (or the running one) delivers it. */
    public static void setFrame(Bitmap frame) {
        CameraStandIn camera;
        synchronized (CameraStandIn.class) {
            nextFrame = frame;
            camera = active;
        }
        if (camera != null) {
            camera.deliverPending();
        }
    }

    /** Takes the picture away again. */
    public static synchronized void clear() {
        nextFrame = null;
    }

    /** Opens the camera for a screen. */
    public static CameraStandIn open(Context context, Intent intent) {
        return new CameraStandIn();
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
        synchronized (CameraStandIn.class) {
            frame = nextFrame;
            nextFrame = null;
        }
        if (frame == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (open && callback != null) {
                    callback.onFrame(frame);
                }
            }
        });
    }
}
