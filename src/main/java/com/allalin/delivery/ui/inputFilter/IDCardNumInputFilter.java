package com.allalin.delivery.ui.inputFilter;

import android.text.InputFilter;
import android.text.Spanned;

public class IDCardNumInputFilter implements InputFilter{

    private String allow="0123456789Xx";

    /**
     * Passes source only when every inserted character is in allow, so typed or pasted digits, X
     * and x pass.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source.toString().matches("[" + allow + "]*")){
            return source;
        }else {
            return "";
        }
    }
}
