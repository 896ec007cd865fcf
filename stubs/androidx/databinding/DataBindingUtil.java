// Stand-in for the data-binding runtime (not served here): inflates a layout and makes the binding
// class that the compiler would name for it, <manifest package>.databinding.<LayoutInCamelCase>Binding.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

public final class DataBindingUtil {
    private static final Map<View, ViewDataBinding> BINDINGS = new WeakHashMap<>();

    private DataBindingUtil() {
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        T binding = inflate(activity.getLayoutInflater(), layoutId, null, false);
        activity.setContentView(binding.getRoot());
        return binding;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent) {
        View root = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent) {
            root = parent.getChildAt(parent.getChildCount() - 1);
        }
        String name = inflater.getContext().getResources().getResourceEntryName(layoutId);
        StringBuilder className = new StringBuilder(inflater.getContext().getPackageName()).append(".databinding.");
        for (String part : name.split("_")) {
            if (!part.isEmpty()) {
                className.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        try {
            return (T) Class.forName(className.append("Binding").toString()).getConstructor(View.class)
                    .newInstance(root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No binding class for layout " + name, e);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(View view) {
        return (T) BINDINGS.get(view);
    }

    /**
     * Here it finds only a binding whose root is this exact view; the library's findBinding also
     * searches the view's parents.
     */
    public static <T extends ViewDataBinding> T findBinding(View view) {
        return getBinding(view);
    }

    /**
     * Returns the id's digits here, while the library returns the name of the BR field.
     */
    public static String convertBrIdToString(int id) {
        return String.valueOf(id);
    }

    static void remember(View root, ViewDataBinding binding) {
        BINDINGS.put(root, binding);
    }
}
