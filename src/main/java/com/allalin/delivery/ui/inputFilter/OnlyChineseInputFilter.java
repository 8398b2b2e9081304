/*
 * Rejects inserted text unless every character lies in the range U+4E00 to U+9FA5.
 */
package com.allalin.delivery.ui.inputFilter;

import android.text.InputFilter;
import android.text.Spanned;

public class OnlyChineseInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Mixed pasted text is dropped whole, not trimmed.
        if (!source.toString().matches("[\u4e00-\u9fa5]+")){
            return "";
        }
        return source;
    }
}
