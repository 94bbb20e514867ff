/*
 * init sets a numeric password input type, a six-character length filter, no visible cursor, no
 * long press and no background. onMeasure makes the boxes square unless the height is fixed.
 * onSelectionChanged moves any caret or selection back to the end, so typing and deleting always
 * work on the last digit. onDraw does not call the base drawing at all. It draws only the six
 * boxes, the dots for the digits typed so far, and a highlighted box for the next digit while
 * focused.
 */
package org.fc.yunpay.user.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * Six-digit payment password field drawn as six separate boxes; each typed digit shows as a dot
 * in its box. The text itself (getText) holds the digits. The cursor always stays at the end.
 */
public class SeparatedEditText extends AppCompatEditText {

    /**
     * Used by the length filter, the measuring and the drawing, so all three agree on the number
     * of boxes.
     */
    private static final int LENGTH = 6;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint activeBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private float spacing;
    private float corner;
    private float dotRadius;

    public SeparatedEditText(Context context) {
        super(context);
        init();
    }

    public SeparatedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SeparatedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Called from every constructor after the base constructor, so the paints and sizes are
        // ready before the first measure or draw.
        spacing = dp(8);
        corner = dp(4);
        dotRadius = dp(5);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(dp(1));
        boxPaint.setColor(Color.parseColor("#FFD6D7D9"));
        activeBoxPaint.setStyle(Paint.Style.STROKE);
        activeBoxPaint.setStrokeWidth(dp(1));
        activeBoxPaint.setColor(Color.parseColor("#FFE70000"));
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.parseColor("#FF333740"));
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        // With long press off, no select or paste menu can bring in text the boxes do not show.
        setLongClickable(false);
        // Without the background, the only thing drawn is the boxes.
        setBackground(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With a height that is not fixed the boxes are square.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int width = getMeasuredWidth();
            // With width 340, no padding and spacing 8, each box side is (340 - 40) / 6 = 50.
            float boxSide = (width - getPaddingLeft() - getPaddingRight() - spacing * (LENGTH - 1)) / LENGTH;
            // A view too narrow for the spacing gives a negative side, which is clamped to 0, so
            // the height is just the padding.
            int height = (int) Math.max(boxSide, 0) + getPaddingTop() + getPaddingBottom();
            // Under AT_MOST the square height is capped by the size the parent allows.
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(width, height);
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        CharSequence text = getText();
        // The setSelection call runs this method again, but then both ends equal the length, so it
        // stops after one round.
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The digits are never drawn as text, only as dots in the boxes.
        int length = getText() == null ? 0 : getText().length();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        float boxWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - spacing * (LENGTH - 1)) / LENGTH;
        // Each box is inset by half the stroke width so its outline is not cut at the view's
        // edges.
        float half = boxPaint.getStrokeWidth() / 2f;
        for (int i = 0; i < LENGTH; i++) {
            float boxLeft = left + i * (boxWidth + spacing);
            box.set(boxLeft + half, top + half, boxLeft + boxWidth - half, bottom - half);
            // With 3 digits, box index 3 is highlighted. With all 6, min(6, 5) keeps the last box
            // highlighted. Without focus, none is.
            boolean active = isFocused() && i == Math.min(length, LENGTH - 1);
            canvas.drawRoundRect(box, corner, corner, active ? activeBoxPaint : boxPaint);
            // The first length boxes each get one dot in their centre.
            if (i < length) {
                canvas.drawCircle(box.centerX(), box.centerY(), dotRadius, dotPaint);
            }
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
