/*
 * Portrait dialog with a text field and a send button: each tap on send hands the trimmed text to
 * the listener, if one is set. The dialog takes its context separately and records the given
 * activity as its owner.
 */
package com.solvetia.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import com.solvetia.R;

/**
 * The barrage input in portrait: the text is handed to the listener on send.
 */
public class BarrageDialog extends Dialog {
    private OnSendListener listener;

    public BarrageDialog(Activity activity, Context context) {
        super(context);
        setOwnerActivity(activity);
        setContentView(R.layout.dialog_barrage);
        EditText input = findViewById(R.id.et_barrage);
        // With no listener set, a tap on send does nothing. This code never closes the dialog, so
        // that is left to the listener.
        findViewById(R.id.tv_send).setOnClickListener(v -> {
            if (listener != null) {
                // The text is trimmed, so input made only of spaces reaches the listener as an
                // empty string.
                listener.onSend(input.getText().toString().trim());
            }
        });
    }

    public void setOnSendListener(OnSendListener listener) {
        this.listener = listener;
    }

    public interface OnSendListener {
        void onSend(String text);
    }
}
