// Stand-in for com.sahooz.library.SideBar (the letter index bar of the country picker library), which is not served.
// Draws its indexes top to bottom; touching or sliding reports the letter under the finger, lifting reports a reset.
package com.sahooz.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class SideBar extends View {

    public interface OnLetterChangeListener {
        void onLetterChange(String letter);

        void onReset();
    }

    /** The index entries, top to bottom; starts as "A".."Z". */
    public final ArrayList<String> indexes = new ArrayList<>();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int textColor;
    private final int selectedColor;
    private int selected = -1;
    private OnLetterChangeListener listener;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        for (char c = 'A'; c <= 'Z'; c++) {
            indexes.add(String.valueOf(c));
        }
        textColor = context.getResources().getColor(R.color.sahooz_side_bar_text);
        selectedColor = context.getResources().getColor(R.color.sahooz_side_bar_selected);
        paint.setTextSize(context.getResources().getDimension(R.dimen.sahooz_side_bar_text_size));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Inserts an index entry at a position (clamped to the list). */
    public void addIndex(String index, int position) {
        int at = Math.max(0, Math.min(position, indexes.size()));
        indexes.add(at, index);
        invalidate();
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = indexes.size();
        if (count == 0) {
            return;
        }
        float top = getPaddingTop();
        float cell = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) count;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selected ? selectedColor : textColor);
            paint.setFakeBoldText(i == selected);
            canvas.drawText(indexes.get(i), x, top + cell * i + cell / 2f + baselineShift, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = indexes.size();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (count == 0) {
                    return true;
                }
                float usable = getHeight() - getPaddingTop() - getPaddingBottom();
                int index = usable <= 0 ? 0 : (int) ((event.getY() - getPaddingTop()) / usable * count);
                index = Math.max(0, Math.min(index, count - 1));
                if (index != selected) {
                    selected = index;
                    invalidate();
                    if (listener != null) {
                        listener.onLetterChange(indexes.get(index));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selected = -1;
                invalidate();
                if (listener != null) {
                    listener.onReset();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
