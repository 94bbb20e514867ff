/*
 * setProgress clamps the value and asks for a redraw. onMeasure asks for just enough height for
 * one line of label text, the gap and the bar. onDraw places the bar on the bottom padding edge
 * and the label above the end of the filled part. The label is pushed inward so it never leaves
 * the bar's span.
 */
package org.fc.yunpay.user.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Horizontal download progress bar (0 to 100) with a small "NN%" label riding above the end of the
 * filled part.
 */
public class FollowProgressBar extends View {

    private static final int MAX = 100;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float barHeight;
    private final float labelGap;
    private int progress;

    public FollowProgressBar(Context context) {
        this(context, null);
    }

    public FollowProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sizes are turned into pixels once, in the constructor, so they scale with screen
        // density.
        barHeight = dp(4);
        labelGap = dp(4);
        trackPaint.setColor(Color.parseColor("#FFE9E9E9"));
        progressPaint.setColor(Color.parseColor("#FFE70000"));
        textPaint.setColor(Color.parseColor("#FFE70000"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    /**
     * Sets the progress, kept within 0..100, and redraws.
     */
    public void setProgress(int progress) {
        // For example, 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The font ascent is negative, so descent - ascent is the line height. The width takes
        // whatever the parent offers.
        int wanted = (int) Math.ceil(fm.descent - fm.ascent + labelGap + barHeight) + getPaddingTop() + getPaddingBottom();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // The bar is barHeight tall and sits on the bottom padding edge; the label uses the space
        // above it.
        float top = bottom - barHeight;
        float radius = barHeight / 2f;
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // With left 0, right 200 and progress 30, end is 60.
        float end = left + (right - left) * progress / MAX;
        // At 0 no filled part is drawn, so no zero-width rounded rect appears at the left edge.
        if (progress > 0) {
            rect.set(left, top, end, bottom);
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
        String label = progress + "%";
        float textWidth = textPaint.measureText(label);
        // Centred on end, then kept between left and right - textWidth. At 0 the label starts at
        // left. At 100 it ends exactly at right.
        float x = Math.max(left, Math.min(end - textWidth / 2f, right - textWidth));
        // The baseline is placed so the text's descent sits labelGap above the bar's top.
        float y = top - labelGap - textPaint.getFontMetrics().descent;
        canvas.drawText(label, x, y, textPaint);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
