/*
 * Builds a confirm dialog from dialog_delete with a caller-set title, message and button text. It
 * reports the choice through a DeleteDialogInterface set with OnDeleteBtn.
 */
package com.allalin.delivery.ui.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.allalin.delivery.R;
import com.allalin.delivery.ui.interf.DeleteDialogInterface;

/**
 * A confirm dialog: the button reports true and leaves closing to the caller; cancel reports false
 * and closes it.
 */
public class DeleteDialog extends Dialog {
    /**
     * Null until OnDeleteBtn is called; clicks before that report nothing, although cancel still
     * closes the dialog.
     */
    private DeleteDialogInterface listener;

    public DeleteDialog(Context context, String title, String message, String buttonText) {
        super(context);
        setContentView(R.layout.dialog_delete);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.tv_dialog_message)).setText(message);
        TextView sure = (TextView) findViewById(R.id.btn_dialog_sure);
        sure.setText(buttonText);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The dialog stays open here, so the listener decides when to dismiss it.
                    listener.isDelete(true);
                }
            }
        });
        findViewById(R.id.btn_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the listener runs, so a listener reacting to false finds the
                // dialog already closed.
                dismiss();
                if (listener != null) {
                    listener.isDelete(false);
                }
            }
        });
    }

    public void OnDeleteBtn(DeleteDialogInterface listener) {
        this.listener = listener;
    }
}
