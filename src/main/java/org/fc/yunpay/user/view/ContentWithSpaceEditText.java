/*
 * Each edit goes through afterTextChanged into format, which takes the digits from the whole text,
 * keeps at most 19 of them, puts a space before every fourth digit after the start, writes the
 * result back and puts the cursor behind the same digit as before. The formatting flag is shared
 * between format and the watcher. It makes the afterTextChanged call caused by format's own
 * replace return at once.
 */
package org.fc.yunpay.user.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * Bank card number field: only digits are kept and a space is shown after every four of them
 * ("6222 0212 3456 7890 123"), while getTextWithoutSpace gives the bare number.
 */
public class ContentWithSpaceEditText extends AppCompatEditText {

    private static final int GROUP = 4;
    private static final int MAX_DIGITS = 19;

    private boolean formatting;

    public ContentWithSpaceEditText(Context context) {
        super(context);
        init();
    }

    public ContentWithSpaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContentWithSpaceEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Five groups of 4, 4, 4, 4 and 3 digits need four spaces, so 19 + 18 / 4 = 23 characters.
        int maxChars = MAX_DIGITS + (MAX_DIGITS - 1) / GROUP;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxChars)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // True only while format's own replace runs; without this check the rewrite would
                // run format again inside itself.
                if (formatting) {
                    return;
                }
                format(s);
            }
        });
    }

    /**
     * The digits as typed, without the grouping spaces.
     */
    public String getTextWithoutSpace() {
        Editable text = getText();
        return text == null ? "" : text.toString().replace(" ", "");
    }

    private void format(Editable s) {
        String current = s.toString();
        // If there is no selection (-1), the loop below runs zero times and the cursor ends at 0.
        int selection = getSelectionEnd();
        // Digits in front of the cursor, so the cursor stays behind the same digit.
        int digitsBeforeCursor = 0;
        for (int i = 0; i < Math.min(selection, current.length()); i++) {
            if (Character.isDigit(current.charAt(i))) {
                digitsBeforeCursor++;
            }
        }
        StringBuilder digits = new StringBuilder();
        // Digits past the 19th are dropped; for example, 25 pasted digits keep only the first 19.
        for (int i = 0; i < current.length() && digits.length() < MAX_DIGITS; i++) {
            char c = current.charAt(i);
            if (Character.isDigit(c)) {
                digits.append(c);
            }
        }
        StringBuilder formatted = new StringBuilder();
        int newSelection = 0;
        for (int i = 0; i < digits.length(); i++) {
            // A space goes before digit indexes 4, 8, 12 and 16, never before the first digit.
            if (i > 0 && i % GROUP == 0) {
                formatted.append(' ');
            }
            formatted.append(digits.charAt(i));
            // With "12345" and the cursor at 5, digitsBeforeCursor is 5. At i = 4 the text is
            // "1234 5", so newSelection is 6.
            if (i + 1 <= digitsBeforeCursor) {
                newSelection = formatted.length();
            }
        }
        // Stops when the text is already in shape, so the text and the cursor the user placed are
        // left alone.
        if (formatted.toString().equals(current)) {
            return;
        }
        formatting = true;
        s.replace(0, s.length(), formatted);
        formatting = false;
        // Clamped to the new length in case the text got shorter.
        setSelection(Math.min(newSelection, s.length()));
    }
}
