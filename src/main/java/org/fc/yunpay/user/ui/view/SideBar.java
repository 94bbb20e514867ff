/*
 * Draws the 27 labels in equal vertical cells inside the padding and maps the finger's y to the
 * same cells. The field touched links touch handling to drawing: the touch code sets it and
 * invalidates, and onDraw paints that cell red and bold. The listener and the big-letter view are
 * optional, and both are told only when the touched cell changes.
 */
package org.fc.yunpay.user.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Letter index on the right of the contact list ("A" to "Z" and "#"). Touching or sliding over it
 * reports the letter under the finger and shows it in the optional big-letter view.
 */
public class SideBar extends View {

    /**
     * Told about the letter under the finger, e.g. "C".
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int normalColor = Color.parseColor("#FF5D6473");
    private final int touchedColor = Color.parseColor("#FFE70000");
    /**
     * -1 means no cell is touched; any other value is an index into LETTERS.
     */
    private int touched = -1;
    private OnTouchingLetterChangedListener listener;
    private TextView letterView;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    /**
     * View that shows the touched letter in large while the finger is down (hidden otherwise).
     */
    public void setTextView(TextView letterView) {
        this.letterView = letterView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (height <= 0) {
            return;
        }
        // Example: 540 px of inner height gives cells of 20 px each.
        float cell = height / (float) LETTERS.length;
        float x = getWidth() / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == touched ? touchedColor : normalColor);
            paint.setFakeBoldText(i == touched);
            float centerY = getPaddingTop() + cell * i + cell / 2f;
            // Ascent is negative, so subtracting half of ascent plus descent centres the glyph on
            // centerY instead of sitting it on the baseline.
            canvas.drawText(LETTERS[i], x, centerY - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: with top padding 0 and height 540, y = 45 gives 45/540*27 = 2.25, truncated to
        // 2, which is "C". Past the bottom the index is 27 or more and is dropped below. A point
        // up to one cell above the top truncates toward zero and so counts as "A".
        int index = height <= 0 ? -1 : (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting touched means the next touch reports its letter again, even if it is
                // the same one.
                touched = -1;
                if (letterView != null) {
                    letterView.setVisibility(View.INVISIBLE);
                }
                invalidate();
                return true;
            default:
                // Moves inside the cell already touched neither notify nor redraw.
                if (index >= 0 && index < LETTERS.length && index != touched) {
                    touched = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    if (letterView != null) {
                        letterView.setText(LETTERS[index]);
                        letterView.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                return true;
        }
    }
}
