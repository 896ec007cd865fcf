/*
 * Dialog built in onCreate from a layout id and a list of view ids. Each listed view gets this
 * dialog as its click listener, and onClick passes the dialog and the clicked view to the optional
 * listener. The listener decides whether to dismiss; clicks are dropped while no listener is set.
 */
package app.core.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;

/**
 * A menu that slides up from the bottom of the screen: the given layout, whose items (by id) are
 * reported to the listener when clicked.
 */
public class BottomMenuDialog extends Dialog implements View.OnClickListener {
    private final int layoutResId;
    private final int[] itemIds;
    private OnBottomMenuItemClickListener listener;

    public BottomMenuDialog(Activity activity, @LayoutRes int layoutResId, int[] itemIds) {
        super(activity);
        this.layoutResId = layoutResId;
        this.itemIds = itemIds;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutResId);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Pins the window to the bottom edge at full width, only as tall as the layout needs.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        for (int id : itemIds) {
            // Every id in itemIds must exist in the layout, or findViewById returns null here.
            findViewById(id).setOnClickListener(this);
        }
    }

    public void setOnBottomMenuItemClickListener(OnBottomMenuItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onBottomMenuItemClick(this, view);
        }
    }

    public interface OnBottomMenuItemClickListener {
        void onBottomMenuItemClick(BottomMenuDialog dialog, View contentView);
    }
}
