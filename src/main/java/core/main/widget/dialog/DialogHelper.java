/*
 * Wraps a content view in a plain Dialog; one flag decides both back-press cancelling and
 * dismissal on an outside touch.
 */
package core.main.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

/**
 * Makes a plain dialog around a content view.
 */
public final class DialogHelper {
    private DialogHelper() {
    }

    public static Dialog createDialog(Activity activity, View content, boolean cancelable) {
        Dialog dialog = new Dialog(activity);
        // A view can have only one parent, so a reused view is detached from its earlier one
        // before it becomes the dialog's content.
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        dialog.setContentView(content);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }
}
