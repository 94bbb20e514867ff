/*
 * A TextView that widens the gaps between characters. Each setText or setSpacing call rebuilds the
 * shown text from the stored original, putting a non-breaking space between neighbours unless both
 * are ASCII letters. Each inserted space is then narrowed or widened by a horizontal scale span
 * based on the spacing value. getText returns the stored original, so callers never see the
 * inserted spaces.
 */
package org.fc.yunpay.user.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 根据系数设置空格距离
 */
@SuppressLint("AppCompatCustomView")
public class ChangeTextViewSpace extends TextView {
    /**
     * Each inserted space is drawn at (spacing + 1) / 10 of its normal width, so the default 0
     * gives 0.1 and 9 gives full width.
     */
    private float spacing = Spacing.NORMAL;
    private CharSequence originalText;

    public class Spacing {
        /*** 正常间距   */
        public static final float NORMAL = 0.0f;
    }

    public ChangeTextViewSpace(Context context) {
        super(context);
    }

    public ChangeTextViewSpace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChangeTextViewSpace(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public float getSpacing() {
        return this.spacing;
    }

    public void setSpacing(float paramFloat) {
        this.spacing = paramFloat;
        applySpacing();
    }

    @Override
    public void setText(CharSequence paramCharSequence, TextView.BufferType paramBufferType) {
        // Null is stored as empty text so applySpacing always has a string to walk. The buffer
        // type argument is ignored and the text is always set as spannable.
        this.originalText = paramCharSequence == null ? "" : paramCharSequence;
        applySpacing();
    }

    @Override
    public CharSequence getText() {
        return this.originalText;
    }

    /**
     * Builds the spaced text in one pass and adds the spans in a second pass. For "ab1" the
     * builder ends as "ab", NBSP, "1", because only the pair b,1 needs a gap.
     */
    private void applySpacing() {
        if (this.originalText == null) return;
        StringBuilder localStringBuilder = new StringBuilder();
        for (int i = 0; ; ) {

            if (i >= this.originalText.length()) {
                SpannableString localSpannableString = new SpannableString(localStringBuilder.toString());
                // With fewer than two original characters no space can have been inserted, so no
                // span is set.
                if (localStringBuilder.toString().length() > 1) {
                    // 缩放插入的每个空格
                    for (int k = 0, j = 1; k + 1 < this.originalText.length(); k++, j++) {
                        if (!(isEnglish(""+this.originalText.charAt(k))&&isEnglish(""+this.originalText.charAt(k + 1)))) {
                            localSpannableString.setSpan(new ScaleXSpan((this.spacing + 1.0F) / 10f), j, j + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            j++;
                        }
                    }
                }
                super.setText(localSpannableString, BufferType.SPANNABLE);
                return;
            } else {
                localStringBuilder.append(this.originalText.charAt(i));
                if (i + 1 >= this.originalText.length()) {
                    i++;
                } else {
                    int j = i + 1;
                    if (isEnglish(""+this.originalText.charAt(i))&&isEnglish(""+this.originalText.charAt(j))){
                        i++;
                    }else {
                        localStringBuilder.append('\u00A0');
                        i++;
                    }
                }
            }

        }
    }

    /**
     * 判断字符串是否为英文字符串
     */
    public static boolean isEnglish(String charaString) {
        // Called with one-character strings and true for ASCII letters only. An empty string also
        // matches, since * allows zero letters.
        return charaString.matches("^[a-zA-Z]*");
    }
}
