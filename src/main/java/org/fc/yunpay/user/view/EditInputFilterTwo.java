package org.fc.yunpay.user.view;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Input filter for money amounts: digits with at most one point and at most two digits after it,
 * no leading zeros ("05" is refused) and at most MAX_INTEGER_DIGITS digits before the point. A
 * point typed first becomes "0.". Deleting is always allowed.
 */
public class EditInputFilterTwo implements InputFilter {

    private static final int MAX_INTEGER_DIGITS = 9;
    private static final Pattern AMOUNT = Pattern.compile("^(0|[1-9]\\d{0," + (MAX_INTEGER_DIGITS - 1) + "})(\\.\\d{0,2})?$");

    public EditInputFilterTwo() {
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (end <= start) {
            return null;
        }
        String inserted = source.subSequence(start, end).toString();
        String result = dest.subSequence(0, dstart) + inserted + dest.subSequence(dend, dest.length());
        if (AMOUNT.matcher(result).matches()) {
            return null;
        }
        if (".".equals(inserted) && dstart == 0 && AMOUNT.matcher("0" + result).matches()) {
            return "0.";
        }
        return "";
    }
}
