package com.solvetia.widget.dialog;

import android.app.Activity;
import android.app.Dialog;

/**
 * A dialog over the detail screen.
 */
public class DetailDialog extends Dialog {
    public DetailDialog(Activity activity) {
        super(activity);
    }
}
