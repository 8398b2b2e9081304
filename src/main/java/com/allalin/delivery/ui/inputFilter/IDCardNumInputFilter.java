package com.allalin.delivery.ui.inputFilter;

import android.text.InputFilter;
import android.text.Spanned;

public class IDCardNumInputFilter implements InputFilter{

    private String allow="0123456789Xx";

    /**
     * Passes source only when the whole inserted text is a contiguous run of allow, so single
     * digits, X and x pass.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (allow.contains(source)){
            return source;
        }else {
            return "";
        }
    }
}
