/*
 * Returns the text of the most recent toast for tests. It first runs pending main-looper work,
 * returns null when no toast was shown, and falls back to Robolectric's own text lookup when the
 * toast has no custom view. Otherwise it searches that view's tree for text.
 */
package com.solvetia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;

/**
 * Reads the latest toast: utilcode's ToastUtils shows its text in a view of its own, which
 * ShadowToast.getTextOfLatestToast does not see.
 */
public final class Toasts {
    private Toasts() {
    }

    public static String latestText() {
        // Toasts posted to the main thread exist only once the looper has run, so idling must come
        // before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View view = ShadowToast.getLatestToast().getView();
        return view == null ? ShadowToast.getTextOfLatestToast() : textIn(view);
    }

    /**
     * Depth-first search in child order. A TextView returns its text even when empty, but inside a
     * ViewGroup an empty or null result is skipped and the next child is tried, so the first
     * non-empty text wins.
     */
    private static String textIn(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = textIn(((ViewGroup) view).getChildAt(i));
                if (text != null && !text.isEmpty()) {
                    return text;
                }
            }
        }
        return null;
    }
}
