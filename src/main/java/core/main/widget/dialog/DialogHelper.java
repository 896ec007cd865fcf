package core.main.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * A plain dialog around a screen's own content view.
 */
public final class DialogHelper {
    private DialogHelper() {
    }

    public static Dialog createDialog(Activity activity, View view, boolean cancelable) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }
}
