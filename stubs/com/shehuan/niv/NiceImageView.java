// Stand-in for the outside library class com.shehuan.niv.NiceImageView, written from the app's
// callers.
package com.shehuan.niv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;
import android.util.AttributeSet;

/** ImageView drawn as a circle or with rounded corners. */
public class NiceImageView extends ImageView {

    private boolean mIsCircle = false;
    private int mCornerRadius = 0;
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();

    public NiceImageView(Context context) {
        this(context, null);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiceImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** true: the image is clipped to the largest centred circle. */
    public void isCircle(boolean isCircle) {
        mIsCircle = isCircle;
        invalidate();
    }

    /** Corner radius in pixels (used when not a circle). */
    public void setCornerRadius(int cornerRadius) {
        mCornerRadius = cornerRadius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w > 0 && h > 0 && (mIsCircle || mCornerRadius > 0)) {
            mClipPath.reset();
            if (mIsCircle) {
                mClipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
            } else {
                mRect.set(0, 0, w, h);
                mClipPath.addRoundRect(mRect, mCornerRadius, mCornerRadius, Path.Direction.CW);
            }
            int save = canvas.save();
            canvas.clipPath(mClipPath);
            super.onDraw(canvas);
            canvas.restoreToCount(save);
        } else {
            super.onDraw(canvas);
        }
    }
}
