/*
 * Inflates the layout without a parent and pins the dialog's window to the bottom edge at full
 * width and content height. getView exposes the inflated root, so callers can find its children
 * and attach listeners before or after showing.
 */
package com.allalin.delivery.ui.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A dialog at the bottom of the screen showing the given layout.
 */
public class BottomPhotoDialog extends Dialog {
    private final View view;

    public BottomPhotoDialog(Context context, int layoutId) {
        super(context);
        view = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(view);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public View getView() {
        return view;
    }
}
