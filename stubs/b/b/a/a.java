// Stand-in for Android-PickerView's OptionsPickerView (b.b.a.a, obfuscated; not served): a list
// dialog of the options that reports the picked index to the select listener.
package b.b.a;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import java.util.List;

public class a {
    private final Context context;
    private final b_2 listener;
    private final String title;
    private List<?> options;

    a(Context context, b_2 listener, String title) {
        this.context = context;
        this.listener = listener;
        this.title = title;
    }

    /** setPicker */
    public void x(List<?> options) {
        this.options = options;
    }

    /** show */
    public void s() {
        CharSequence[] items = new CharSequence[options.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(options.get(i));
        }
        new AlertDialog.Builder(context).setTitle(title)
                .setItems(items, (dialog, which) -> listener.a(which, 0, 0, null))
                .setNegativeButton("取消", null)
                .show();
    }

    /** OnOptionsSelectListener.onOptionsSelect */
    public interface b_2 {
        void a(int options1, int options2, int options3, View view);
    }
}
