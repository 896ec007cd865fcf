// Stand-in for Android-PickerView's OptionsPickerBuilder (b.b.a.a$a, obfuscated; not served): keeps
// the title; the colours and sizes are taken and not used.
package b.b.a;

import android.content.Context;

public class a$a {
    private final Context context;
    private final a.b_2 listener;
    private String title;

    public a$a(Context context, a.b_2 listener) {
        this.context = context;
        this.listener = listener;
    }

    /** setTitleText */
    public a$a O(String title) {
        this.title = title;
        return this;
    }

    /** setSubmitColor */
    public a$a L(int color) {
        return this;
    }

    /** setCancelColor */
    public a$a J(int color) {
        return this;
    }

    /** setContentTextSize */
    public a$a K(int size) {
        return this;
    }

    /** setTitleSize */
    public a$a N(int size) {
        return this;
    }

    /** setTitleColor */
    public a$a M(int color) {
        return this;
    }

    /** build */
    public a I() {
        return new a(context, listener, title);
    }
}
