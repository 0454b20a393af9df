package com.zenvenor.appsorianasf.core.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets an amount field take digits with at most one decimal point and, after it, at most the set
 * number of decimals (setDigits). An edit that would break that is refused.
 */
public class DecimalDigitsInputFilter implements InputFilter {

    private int digits = 2;

    public void setDigits(int digits) {
        this.digits = digits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
        String pattern = digits > 0 ? "\\d*(\\.\\d{0," + digits + "})?" : "\\d*";
        return result.matches(pattern) ? null : "";
    }
}
