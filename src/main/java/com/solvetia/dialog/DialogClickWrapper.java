package com.solvetia.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ViewTreeObserver;

/**
 * A dialog button listener that lets go of the listener it wraps once the dialog's window is gone, so a
 * dialog kept by the system does not hold its screen.
 */
public final class DialogClickWrapper implements DialogInterface.OnClickListener {
    private DialogInterface.OnClickListener delegate;

    private DialogClickWrapper(DialogInterface.OnClickListener delegate) {
        this.delegate = delegate;
    }

    public static DialogClickWrapper wrap(DialogInterface.OnClickListener delegate) {
        return new DialogClickWrapper(delegate);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (delegate != null) {
            delegate.onClick(dialog, which);
        }
    }

    public void bindTo(Dialog dialog) {
        dialog.getWindow().getDecorView().getViewTreeObserver()
                .addOnWindowAttachListener(new ViewTreeObserver.OnWindowAttachListener() {
                    @Override
                    public void onWindowAttached() {
                    }

                    @Override
                    public void onWindowDetached() {
                        delegate = null;
                    }
                });
    }
}
